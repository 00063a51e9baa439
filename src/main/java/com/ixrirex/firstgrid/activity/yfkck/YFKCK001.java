/*
 * Shows a paged list of JXSYJB records, filtered by the ZZJGID value stored in preferences and
 * YJLX "0", fetched fifteen per page through YFKCKNet. onCreate binds the views, sets the paging
 * defaults, adds a spacer header, installs the pull handlers and requests page 1. Each successful
 * response does one of three things: it replaces the rows on page 1, appends them on later pages,
 * or adds an "all loaded" footer when an empty page arrives while the total is non-zero. That
 * footer's text then blocks load-more. Tapping a row opens YFKCK002 with that record, and a result
 * carrying a true "tag" reloads from page 1.
 */
package com.ixrirex.firstgrid.activity.yfkck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.YFKCKNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.model.YFKCKModel001;
import com.ixrirex.firstgrid.model.tablemodel.JXSYJB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**收款总览*/
public class YFKCK001  extends BaseActivity {
    @BindView(R.id.uinavigationView)
    BaseNavigationView uinavigationView;
    @BindView(R.id.lv_auditing)
    ListView lvAuditing;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.no_data)
    FGTextView noData;
    private Context mContext;
    /**
     * Total reported by the last applied response; while it is 0, checkCanDoLoadMore refuses to
     * load more.
     */
    private int totalData;
    /**
     * Query paging options reused for every request; only the Page entry is rewritten before each
     * call.
     */
    private Map<String, String> pagingParam;
    /**
     * Rows shown by the list; the adapter is built on this same instance, so clear/addAll followed
     * by notifyDataSetChanged is enough to update the screen.
     */
    private List<JXSYJB> jxsyjbList = new ArrayList<>();
    private Map<String, Object> mapParam;
    private YFKCK001Adapter ygglAdapter;
    /**
     * 1-based page number that the next load-more or refresh builds on.
     */
    private int page;
    /**
     * Configured in initView but attached only as a footer; text equal to the "all loaded" string
     * is the state that stops load-more, and empty text re-enables it.
     */
    private FGTextView tv_header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yfkck001);
        // Binding must come before initView and initEvent, which both use the bound views.
        ButterKnife.bind(this);
        mContext = this;
        initData();
        initView();
        initEvent();
        getPaymentList();
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorZhuse), false);
    }

    private void initData() {
        // Paging starts at page 1 with 15 rows per page, using the default sort key in descending
        // order.
        page = 1;
        String easrlyPage = String.valueOf(page);
        pagingParam = new HashMap<String, String>();
        pagingParam.put("PageSize", "15");
        pagingParam.put("Page", easrlyPage);
        pagingParam.put("SortBy", "default");
        pagingParam.put("SortOrder", "desc");
        mapParam = new HashMap<String, Object>();
    }

    private void initView() {
        // A 4-pixel spacer header takes list position 0, which is why item clicks subtract 1
        // before indexing jxsyjbList.
        FGTextView fgtv = new FGTextView(mContext);
        fgtv.setHeight(4);
        lvAuditing.addHeaderView(fgtv);
        // Footer for the "all loaded" message; it is only styled here and is added to the list
        // when an empty page arrives.
        tv_header = new FGTextView(mContext);
        tv_header.setHeight(120);
        tv_header.setGravity(Gravity.CENTER);
        tv_header.setTextColor(mContext.getResources().getColor(R.color.colorWenzi3));
        tv_header.setTextSize(16);
    }

    private void initEvent() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.collectionMoneyPandect));
        uinavigationView.setClickCallback(navigationClick);
        //初始化侦听器
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            //上拉加载更多
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // After 1800 ms the pull indicator is closed, then the next page is requested.
                // page itself stays on the next page only once that request succeeds.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrClassicFrameLayout.refreshComplete();
                        page = page + 1;
                        getPaymentList();
                        // getPaymentList reads page synchronously into the Page parameter and
                        // requestPage, so decrementing here does not change what was requested:
                        // from page 2 it sends Page=3 and page returns to 2 until success sets it
                        // to 3.
                        page = page - 1;
                    }
                }, 1800);
            }

            //下拉刷新
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // refreshData waits its own 1800 ms, so the reload is sent about 3600 ms
                        // after the pull-down begins.
                        refreshData();
                    }
                }, 1800);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Nothing to page through when the server reported no records.
                if (totalData == 0) {
                    return false;
                }
                String str = mContext.getString(R.string.All_load_has_been_completed);
                CharSequence str2 = tv_header.getText();
                // Once the footer shows the "all loaded" text, pull-ups are refused until
                // refreshData or a returning detail screen clears it.
                if (str.equals(str2)) {
                    return false;

                }
                // Otherwise the pull-to-refresh library's default check decides.
                return super.checkCanDoLoadMore(frame, content, footer);
            }
        });
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.refreshComplete();
                //清除"已全部加载"提示
                tv_header.setText("");
                lvAuditing.removeFooterView(tv_header);
                //从第一页重新加载
                page = 1;
                // With page at 1, the success handler replaces jxsyjbList instead of appending to
                // it.
                getPaymentList();
            }
        }, 1800);
    }

    /**
     * 返回 的点击事件
     */
    private BaseNavigationView.ClickCallback navigationClick = new BaseNavigationView.ClickCallback() {
        @Override
        public void onBackClick() {
            finish();
        }

        @Override
        public void onRightClick() {

        }
    };

    /**
     * 无数据时显示空数据提示
     */
    private void checkData() {
        // Shows the empty-data view when no rows are held, for example after a page-1 response
        // with a total of 0.
        if (jxsyjbList.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
    }

    /**
     * 获取收款list
     */
    public void getPaymentList() {
        // The shared Page entry is overwritten with the current page on every call.
        pagingParam.put("Page", String.valueOf(page));
        // Captured before the request because the load-more runnable decrements page right after
        // this method returns; success writes it back so page matches the page actually applied.
        final int requestPage = page;
        JXSYJB jxsyjb = new JXSYJB();
        // Filter sent under the "JXSYJB" key: SJXSID taken from the stored ZZJGID, and YJLX fixed
        // to "0".
        jxsyjb.setSJXSID(BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()));
        jxsyjb.setYJLX("0");
        mapParam.put("JXSYJB", jxsyjb);
        // Only onSuccess is overridden here, so a failed request leaves the rows and page as they
        // are.
        YFKCKNet.getPaymentList(mapParam, pagingParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                page = requestPage;
                YFKCKModel001 yfkckModel001 = (YFKCKModel001) data;
                if (yfkckModel001 != null && yfkckModel001.getJXSYJB() != null) {
                    List<JXSYJB> list = yfkckModel001.getJXSYJB();
                    totalData = yfkckModel001.getTotal();
                    // An empty page with a non-zero total means paging ran past the end. For
                    // example, with a total of 15 and a page size of 15, page 2 returns nothing,
                    // so the footer is added and the rows stay unchanged.
                    if (list.isEmpty() && totalData != 0) {
                        tv_header.setText(mContext.getResources().getString(R.string.All_load_has_been_completed));
                        tv_header.getGravity();
                        lvAuditing.addFooterView(tv_header, null, false);

                    } else {
                        // Page 1 replaces the rows and later pages append them; an empty first
                        // page with total 0 also lands here and clears the list.
                        if (page == 1) {
                            jxsyjbList.clear();
                            jxsyjbList.addAll(list);
                        } else {
                            jxsyjbList.addAll(list);
                        }
                        // The adapter is created on the first response that reaches this branch
                        // and is only notified afterwards.
                        if (ygglAdapter != null) {
                            ygglAdapter.notifyDataSetChanged();
                        } else {
                            ygglAdapter = new YFKCK001Adapter(jxsyjbList, mContext);
                            lvAuditing.setAdapter(ygglAdapter);

                        }
                        checkData();
                        // The listener is set again on every applied response; it reads jxsyjbList
                        // at click time, so it sees the current rows.
                        lvAuditing.setOnItemClickListener(new NoDoubleItemClickListener(){

                            @Override
                            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position,long id) {
                                // Position 0 is the spacer header, so position 3 maps to
                                // jxsyjbList.get(2).
                                if (position > 0) {
                                    Intent intent = new Intent(mContext, YFKCK002.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("JXSYJB", (Serializable) jxsyjbList.get(position - 1));
                                    intent.putExtra("bundle", bundle);
                                    // Request code 100 is the one onActivityResult checks for.
                                    startActivityForResult(intent, 100);
                                }
                            }
                        });
                    }

                } else {
                    // A null model or a null row list leaves the rows untouched and only updates
                    // the empty-data view.
                    checkData();
                }
            }


        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the detail screen returns result code 100 with a true "tag" extra; any
        // other result leaves the list as it is.
        if (requestCode == 100 && resultCode == 100) {
            boolean tag = data.getBooleanExtra("tag", false);
            if (tag) {
                // Same reset as refreshData, but without its 1800 ms delay: the footer is cleared,
                // page is set to 1, and the rows are replaced on success.
                ptrClassicFrameLayout.refreshComplete();
                //清除"已全部加载"提示
                tv_header.setText("");
                lvAuditing.removeFooterView(tv_header);
                //从第一页重新加载
                page = 1;
                getPaymentList();
            }
        }
    }
}

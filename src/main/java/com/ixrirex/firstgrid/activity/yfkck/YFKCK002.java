/*
 * Shows the paged YJMXB lines for the one JXSYJB record that YFKCK001 passes in the "bundle"
 * extra, fetched fifteen per page through YFKCKNet. onCreate binds the views, reads that record,
 * sets the title from it, adds a spacer header, installs the pull handlers and requests page 1.
 * Each successful response replaces the rows on page 1, appends them on later pages, or adds an
 * "all loaded" footer when an empty page arrives while the total is non-zero. That footer's text
 * stops load-more until a pull-down refresh clears it. YFKCK002Adapter renders the rows from the
 * same list instance.
 */
package com.ixrirex.firstgrid.activity.yfkck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.YFKCKNet;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.model.YFKCKModel002;
import com.ixrirex.firstgrid.model.tablemodel.JXSYJB;
import com.ixrirex.firstgrid.model.tablemodel.YJMXB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收款明细
 */

public class YFKCK002 extends BaseActivity {
    @BindView(R.id.uinavigationView)
    BaseNavigationView uinavigationView;
    @BindView(R.id.lv_auditing)
    ListView lvAuditing;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    private Context mContext;
    /**
     * Total reported by the last applied response; 0 disables load-more.
     */
    private int totalData;
    private Map<String, String> pagingParam;
    private List<YJMXB> yjmxbList = new ArrayList<>();
    private Map<String, Object> mapParam;
    private YFKCK002Adapter ygglAdapter;
    /**
     * 1-based page number sent with the next request.
     */
    private int page;
    /**
     * Footer for the "all loaded" message; its text is the state checkCanDoLoadMore reads.
     */
    private FGTextView tv_header;
    /**
     * Record handed in by the caller; its SJXSID, ZJXSID and YJLX form the detail filter, and its
     * JGMC becomes the title.
     */
    private JXSYJB jxsyjb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yfkck002);
        // Binding must come first, because initData already sets the title on the bound navigation
        // view.
        ButterKnife.bind(this);
        mContext = this;
        initData();
        initView();
        initEvent();
        getPaymentListDetail();
    }

    private void initData() {
        page = 1;
        String easrlyPage = String.valueOf(page);
        pagingParam = new HashMap<String, String>();
        pagingParam.put("PageSize", "15");
        pagingParam.put("Page", easrlyPage);
        pagingParam.put("SortBy", "default");
        pagingParam.put("SortOrder", "desc");
        mapParam = new HashMap<String, Object>();
        Intent intent = getIntent();
        // Expects the extras to hold a Bundle under "bundle" that carries a JXSYJB under "JXSYJB",
        // as YFKCK001 puts them.
        Bundle bundle = (Bundle) intent.getExtras().get("bundle");
        jxsyjb = (JXSYJB) bundle.getSerializable("JXSYJB");
        String JGMC = jxsyjb.getJGMC();
        // The title is set here only when JGMC is non-empty.
        if (!StringUtils.isEmpty(JGMC)) {
            uinavigationView.setStrTitle(jxsyjb.getJGMC());
        }
    }

    private void initView() {
        FGTextView fgtv = new FGTextView(mContext);
        fgtv.setHeight(4);
        // Spacer header at position 0, as in YFKCK001's list.
        lvAuditing.addHeaderView(fgtv);
        tv_header = new FGTextView(mContext);
        tv_header.setHeight(120);
        tv_header.setGravity(Gravity.CENTER);
        tv_header.setTextColor(mContext.getResources().getColor(R.color.colorWenzi3));
        tv_header.setTextSize(16);
    }

    private void initEvent() {
        uinavigationView.setClickCallback(navigationClick);
        //初始化侦听器
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            //上拉加载更多
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrClassicFrameLayout.refreshComplete();
                        // Here page advances before the request and stays advanced, with no
                        // restore step; from page 1 it becomes 2 and Page=2 is sent.
                        page = page + 1;
                        getPaymentListDetail();
                    }
                }, 1800);
            }

            //下拉刷新
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // refreshData waits a further 1800 ms, about 3600 ms in total from
                        // pull-down to request.
                        refreshData();
                    }
                }, 1800);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // No paging when the server reported no records.
                if (totalData == 0) {
                    return false;
                }
                String str = mContext.getString(R.string.All_load_has_been_completed);
                CharSequence str2 = tv_header.getText();
                // The "all loaded" footer text blocks further pull-ups until refreshData clears
                // it.
                if (str.equals(str2)) {
                    return false;

                }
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
                // Closes the indicator, clears the footer text that blocks load-more, and restarts
                // at page 1 so the next success replaces yjmxbList.
                ptrClassicFrameLayout.refreshComplete();
                //清除"已全部加载"提示
                tv_header.setText("");
                lvAuditing.removeFooterView(tv_header);
                //从第一页重新加载
                page = 1;
                getPaymentListDetail();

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
     * 获取预付款明细
     */
    public void getPaymentListDetail() {
        // The shared Page entry is overwritten with the current page on each call.
        pagingParam.put("Page", String.valueOf(page));
        YJMXB yjmxb = new YJMXB();
        // The filter copies three ids from the passed record and adds fixed SZLX "1" and THZT "0";
        // it is sent under the "YJMXB" key.
        yjmxb.setSJXSID(jxsyjb.getSJXSID());
        yjmxb.setZJXSID(jxsyjb.getZJXSID());
        yjmxb.setYJLX(jxsyjb.getYJLX());
        yjmxb.setSZLX("1");
        yjmxb.setTHZT("0");
        mapParam.put("YJMXB", yjmxb);
        YFKCKNet.getPaymentListDetail(mapParam, pagingParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                YFKCKModel002 yfkckModel002 = (YFKCKModel002) data;
                if (yfkckModel002 != null && yfkckModel002.getYJMXB() != null) {
                    List<YJMXB> list = yfkckModel002.getYJMXB();
                    totalData = yfkckModel002.getTotal();
                    // An empty page with a non-zero total marks the end: the "all loaded" footer
                    // is added and the rows stay as they are.
                    if (list.isEmpty() && totalData != 0) {
                        tv_header.setText(mContext.getResources().getString(R.string.All_load_has_been_completed));
                        tv_header.getGravity();
                        lvAuditing.addFooterView(tv_header, null, false);

                    } else {
                        // Page 1 replaces the rows and later pages append them; this screen has no
                        // empty-data view and no item click.
                        if (page == 1) {
                            yjmxbList.clear();
                            yjmxbList.addAll(list);
                        } else {
                            yjmxbList.addAll(list);
                        }
                        // The adapter is created on the first applied response and only notified
                        // afterwards, since it reads yjmxbList directly.
                        if (ygglAdapter != null) {
                            ygglAdapter.notifyDataSetChanged();
                        } else {
                            ygglAdapter = new YFKCK002Adapter(yjmxbList, mContext);
                            lvAuditing.setAdapter(ygglAdapter);
                        }
                    }

                }
            }
        });
    }


}

/*
 * Shows a paged list of YJMXB records fetched through YFKCKNet.getPaymentListDetail, in one of two
 * modes chosen by the tab string: the ReceiptsMoney label, or any other value, which is treated as
 * the refund view. onCreate turns the tab and the JXSYJB into a fixed filter map and a paging map.
 * onCreateView binds the views, wires pull-to-refresh and load-more, then starts the first
 * request. refreshData and loadMoreData move the shared page counter and call getPageData, whose
 * callback merges results into yjmxbList, which the adapter reads directly. isLoadingData lets one
 * request run at a time, and isFragmentAlive stops callbacks from touching views after
 * onDestroyView.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.YFKCKNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.YFKCKModel002;
import com.ixrirex.firstgrid.model.tablemodel.JXSYJB;
import com.ixrirex.firstgrid.model.tablemodel.YJMXB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YJGL002Fragment extends Fragment {

    @BindView(R.id.ptr_classic_frame_layout) PtrClassicFrameLayout ptrClassicFrameLayout;

    @BindView(R.id.listView) ListView listView;

    @BindView(R.id.no_data) FGTextView noData;

    /**
     * Built in initUI over the same yjmxbList instance, so list changes appear after
     * notifyDataSetChanged without handing data to the adapter again.
     */
    private Adapter adapter;

    /**
     * 数据列表
     */
    private List<YJMXB> yjmxbList = new ArrayList<>();

    /**
     * 当前tab (已收款|已退款)
     */
    private String tab = "";

    /**
     * 服务器查询入参
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Paging inputs sent with every request; after onCreate only "Page" changes, rewritten by
     * getPageData before each call.
     */
    private Map<String, String> pagingParam = new HashMap<>();

    /**
     * Read only in onCreate, to fill the SJXSID and ZJXSID filter values.
     */
    private JXSYJB jxsyjb;

    /**
     * 页码
     */
    private int page = 1;

    /**
     * 是否正在进行数据请求
     */
    private boolean isLoadingData = false;
    /**
     * fragment生命周期变量
     */
    private boolean isFragmentAlive = false;

    /**
     * Runs the 1.5-second fallback calls to refreshComplete; onDestroyView removes all of its
     * pending callbacks.
     */
    private Handler handler = new Handler();

    /**
     * 页脚（列表已加载完全）
     */
    FGTextView allLoadedFootView;

    Unbinder unbinder;

    /**
     * Tab and JXSYJB are kept in the arguments, so a recreated fragment gets them back. The JXSYJB
     * must be non-null before onCreate runs, because onCreate reads its IDs.
     */
    public static YJGL002Fragment getInstance(String tab, JXSYJB jxsyjb) {
        // The fields are set directly and also stored in the arguments; onCreate overwrites both
        // fields from the arguments whenever a bundle exists.
        YJGL002Fragment fragment = new YJGL002Fragment().setTab(tab).setJxsyjb(jxsyjb);
        Bundle args = new Bundle();
        args.putString("tab", tab);
        args.putSerializable("JXSYJB", jxsyjb);
        fragment.setArguments(args);
        return fragment;
    }

    public YJGL002Fragment setTab(String tab) {
        this.tab = tab;
        return this;
    }

    public YJGL002Fragment setJxsyjb(JXSYJB jxsyjb) {
        this.jxsyjb = jxsyjb;
        return this;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take priority over values from setTab and setJxsyjb; a fragment made with the
        // bare constructor and the setters keeps the setter values.
        if (getArguments() != null) {
            tab = getArguments().getString("tab");
            jxsyjb = (JXSYJB) getArguments().getSerializable("JXSYJB");
        }
        // The tab is compared with the localized ReceiptsMoney text, so the caller must pass that
        // same resource string; any other value, including empty or null, selects the refund
        // filter below.
        if (getString(R.string.ReceiptsMoney).equals(tab)) {//已收款
            Map<String, Object> map = new HashMap<>();
            map.put("SZLX", "1");
            // SJXSID is left out of the map when it is null, while ZJXSID is always sent, either
            // as its string form or as an empty string.
            if (jxsyjb.getSJXSID() != null) {
                map.put("SJXSID", jxsyjb.getSJXSID());
            }
            map.put(
                "ZJXSID", jxsyjb.getZJXSID() != null ? jxsyjb.getZJXSID().toString() : ""
            );
            // THZT is set only in the receipts filter; the refund filter has no THZT key.
            map.put("THZT", "0");//退货状态
            map.put("YJLX", "1");
            params.put("YJMXB", map);
        } else {// 已退款
            Map<String, Object> map = new HashMap<>();
            // SZLX goes out here as a two-element list, while the receipts filter sends the single
            // string "1".
            map.put("SZLX", Arrays.asList("0", "2"));
            if (jxsyjb.getSJXSID() != null) {
                map.put("SJXSID", jxsyjb.getSJXSID());
            }
            map.put(
                "ZJXSID", jxsyjb.getZJXSID() != null ? jxsyjb.getZJXSID().toString() : ""
            );
            map.put("YJLX", "1");
            params.put("YJMXB", map);
        }

        // Page size 15 and the sort settings never change after this; Page starts at "1" and is
        // replaced on each request.
        pagingParam.put("PageSize", "15");
        pagingParam.put("Page", "1");
        pagingParam.put("SortOrder", "desc");
        pagingParam.put("SortBy", "default");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kpcx001_fragment, container, false);
        // Binding must come before initUI, which dereferences the bound pull-to-refresh layout and
        // list view.
        unbinder = ButterKnife.bind(this, view);
        // Set before refreshData so the alive check in the callbacks does not drop the first
        // response.
        isFragmentAlive = true;
        initUI();
        refreshData();

        return view;
    }

    @Override
    public void onDestroyView() {
        isFragmentAlive = false;
        // Clearing pending Runnables before unbinding keeps a delayed refreshComplete from running
        // on a released view; a request still in flight is stopped by the isFragmentAlive check
        // instead.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // BOTH enables pull-down refresh and pull-up load-more; checkCanDoLoadMore then narrows
        // when load-more is allowed.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }

            @Override public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMoreData();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // No load-more on an empty list, so a first page with no rows cannot lead to a
                // request for page 2.
                if (yjmxbList.size() == 0) {
                    return false;
                }
                // allLoadedFootView is the only footer ever added, so a count above zero means an
                // empty page was already reached; the footer is removed only when a later page-1
                // request returns rows.
                if (listView.getFooterViewsCount() > 0) {// 列表全部加载完成
                    return false;
                }
                return super.checkCanDoLoadMore(frame, content, footer);
            }
        });

        adapter = new Adapter(getActivity(), yjmxbList);
        listView.setAdapter(adapter);
        // Created once, but added to the list only when a page after the first comes back empty,
        // and then as a non-selectable footer.
        allLoadedFootView = new FGTextView(getActivity());
        allLoadedFootView.setHeight(DensityUtil.dip2px(getContext(), 30));
        allLoadedFootView.setGravity(Gravity.CENTER);
        allLoadedFootView.setTextColor(Color.parseColor("#808080"));
        allLoadedFootView.setTextSize(14);
        allLoadedFootView.setText(getResources().getString(R.string.All_load_has_been_completed));
    }

    /**
     * 刷新数据
     */
    private void refreshData() {//ptr refresh
        // A pull that arrives during a running request is dropped; the flag is cleared only in the
        // network callbacks.
        if (isLoadingData) {
            return;
        }
        isLoadingData = true;
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).setProgressBar("");
        }
        // Resetting to page 1 makes the success callback clear the old rows before adding the new
        // ones.
        page = 1;
        getPageData(page);
        //延迟1.5s后停止刷新
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.refreshComplete();
            }
        }, 1500);
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {//ptr loadMore
        if (isLoadingData) {
            return;
        }
        isLoadingData = true;
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).setProgressBar("");
        }
        // Page is raised before the request and lowered again in the callbacks when the page comes
        // back empty or the request fails; for example, on page 2 a failed load of page 3 returns
        // the counter to 2, so the next pull asks for page 3 again.
        page += 1;
        getPageData(page);
        //延迟1.5s后停止加载
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.refreshComplete();
            }
        }, 1500);
    }

    /**
     * 从服务器获取数据
     */
    private void getPageData(int pageIndex) {
        // The page number travels as a string in the shared pagingParam; the callbacks read the
        // page field, not pageIndex.
        pagingParam.put("Page", String.valueOf(pageIndex));
        YFKCKNet.getPaymentListDetail(
            params, pagingParam, true, new ABSHttpCallback() {
                @Override public void onSuccess(Object model) {
                    super.onSuccess(model);
                    // Once onDestroyView has run, the callback skips all list and view work.
                    if (!isFragmentAlive) {
                        return;
                    }
                    List<YJMXB> data = null;
                    if (model != null) {
                        data = ((YFKCKModel002)model).getYJMXB();
                    }
                    // A null model, a null list and an empty list are handled alike. After page 1
                    // this marks the end of the data: for example, an empty page 4 sets page back
                    // to 3 and adds the footer, which disables load-more. On page 1 the old rows
                    // are cleared and the no-data text is shown.
                    if (data == null || data.size() == 0) {
                        if (page > 1) {
                            page -= 1;
                            listView.addFooterView(allLoadedFootView, null, false);
                        } else {
                            yjmxbList.clear();
                            noData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        noData.setVisibility(View.GONE);
                        // A page-1 result replaces the rows and drops the end-of-list footer so
                        // load-more works again; later pages are appended to the rows already
                        // shown.
                        if (page == 1) {
                            yjmxbList.clear();
                            listView.removeFooterView(allLoadedFootView);
                        }
                        yjmxbList.addAll(data);
                    }
                    // Runs on every successful response, so the list view picks up the clears and
                    // appends made to the shared list.
                    adapter.notifyDataSetChanged();

                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity)getActivity()).closeProgress();
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    // Clearing the flag lets refreshData and loadMoreData start a new request.
                    isLoadingData = false;
                }

                @Override public void onFailure(long code, String message) {
                    super.onFailure(code, message);
                    if (!isFragmentAlive) {
                        return;
                    }
                    // Undoes the increment from loadMoreData so the failed page is requested again
                    // next time; on page 1 the counter stays at 1 and the rows already shown are
                    // kept.
                    if (page > 1) {
                        page -= 1;
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity)getActivity()).closeProgress();
                    }
                    isLoadingData = false;
                }
            }
        );
    }

    /**
     * 适配器
     */
    class Adapter extends BaseAdapter {
        /**
         * Used only in getView, to load the date label string.
         */
        private Context context;
        private LayoutInflater layoutInflater;

        /**
         * This is the fragment's yjmxbList itself, so the count and rows follow every change the
         * fragment makes.
         */
        private List<YJMXB> objects;

        public Adapter(Context context, List<YJMXB> data) {
            this.context = context;
            this.layoutInflater = LayoutInflater.from(context);
            this.objects = data;
        }

        @Override public int getCount() {
            return objects == null ? 0 : objects.size();
        }

        @Override public Object getItem(int position) {
            return objects == null ? null : objects.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // New rows are inflated without a parent; recycled rows reuse the ViewHolder kept
                // in the view's tag, so the lookups run once per row view.
                convertView = layoutInflater.inflate(R.layout.item_yfkck002, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }

            // Both tab branches write the same label, deposit and amount views, with their texts
            // and colours, because a recycled row may still show values from another position.
            YJMXB obj = objects.get(position);

            // 单据编号
            viewHolder.tv_money_id.setText(Util.objectTostring(obj.getSJBH()));

            // 已收款
            if (getString(R.string.ReceiptsMoney).equals(tab)) {
                //标签
                viewHolder.tv_unit.setText(getString(R.string.DoneReceiptsMoney));
                viewHolder.tv_unit.setTextColor(
                    ColorStateList.valueOf(Color.parseColor("#a58fe2"))
                );
                //涉及
                viewHolder.deposit.setText(getString(R.string.moneyDepositWithColon));
                //金额
                if (obj.getJE() == null) {
                    // A null JE shows "0" instead of an empty cell.
                    viewHolder.tv_money.setText("0");
                } else {
                    // The pattern groups thousands and keeps at most two decimals with no trailing
                    // zeros: 1234567.891 becomes "1,234,567.89", 1500.5 becomes "1,500.5" and
                    // 20.00 becomes "20".
                    DecimalFormat df = new DecimalFormat(",###.##");
                    viewHolder.tv_money.setText(df.format(obj.getJE()));
                }
                //颜色
                viewHolder.tv_money.setTextColor(
                    ColorStateList.valueOf(Color.parseColor("#a58fe2"))
                );
            } else {// 已退款
                //标签
                viewHolder.tv_unit.setText(getString(R.string.DoneRefundMoney));
                viewHolder.tv_unit.setTextColor(
                    ColorStateList.valueOf(Color.parseColor("#11cd6e"))
                );
                //涉及
                viewHolder.deposit.setText(getString(R.string.PrepareToPay));
                //金额
                if (obj.getJE() == null) {
                    viewHolder.tv_money.setText("0");
                } else {
                    DecimalFormat df = new DecimalFormat(",###.##");
                    viewHolder.tv_money.setText(df.format(obj.getJE()));
                }
                //颜色
                viewHolder.tv_money.setTextColor(
                    ColorStateList.valueOf(Color.parseColor("#11cd6e"))
                );
            }
            // 收款人
            viewHolder.tv_money_person.setText(Util.objectTostring(obj.getYHXM()));
            // 备注
            viewHolder.tv_reamrk_work.setText(Util.objectTostring(obj.getMS()));
            // 时间
            viewHolder.tv_moeny_date.setText(
                context.getResources().getString(R.string.payeeWayDateWithColon)
                    + Util.dateStringWithFormat(
                    Util.objectTostring(obj.getCJSJ()), "yyyy-MM-dd"
                )
            );

            return convertView;
        }

        /**
         * Built once per inflated row and reached again through the row's tag.
         */
        private class ViewHolder {
            //图标
            private TextView iv_money_tag;
            //单据编号
            private TextView tv_money_id;
            //标签
            private TextView tv_unit;
            //涉及(单位或押金)
            private TextView deposit;
            //金额
            private TextView tv_money;
            //收款人(退款人)
            private TextView getMoneyPeople;
            private TextView tv_money_person;
            //备注名称
            private TextView remark;
            private TextView tv_reamrk_work;
            //收款(退款)时间
            private TextView tv_moeny_date;

            public ViewHolder(View view) {
                iv_money_tag = (TextView)view.findViewById(R.id.iv_money_tag);
                tv_money_id = (TextView)view.findViewById(R.id.tv_money_id);
                tv_unit = (TextView)view.findViewById(R.id.tv_unit);
                deposit = (TextView)view.findViewById(R.id.deposit);
                tv_money = (TextView)view.findViewById(R.id.tv_money);
                getMoneyPeople = (TextView)view.findViewById(R.id.getMoneyPeople);
                tv_money_person = (TextView)view.findViewById(R.id.tv_money_person);
                remark = (TextView)view.findViewById(R.id.remark);
                tv_reamrk_work = (TextView)view.findViewById(R.id.tv_reamrk_work);
                tv_moeny_date = (TextView)view.findViewById(R.id.tv_moeny_date);
            }
        }
    }
}

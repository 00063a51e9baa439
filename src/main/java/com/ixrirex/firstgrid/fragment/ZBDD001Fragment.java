/*
 * Shows the orders for one tab as a refresh-only list, fetched through GJDDNet.GetToolsOrderList
 * with a fixed filter whose stateCode comes from the tab label. onCreate builds the params once.
 * onCreateView binds the views, wires pull-to-refresh and item clicks, then loads the data. Each
 * successful response replaces the contents of ddbAPIList, which MyAdapter reads directly. Tapping
 * a row opens ZBDD002 with the tab label and the order's GUID. isLoadingData lets one request run
 * at a time, and isFragmentAlive stops callbacks from touching views after onDestroyView.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.zbdd.ZBDD002;
import com.ixrirex.firstgrid.api.GJDDNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel001;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZBDD001Fragment extends Fragment {

    @BindView(R.id.ptr) PtrClassicFrameLayout ptrClassicFrameLayout;

    @BindView(R.id.listView) ListView listView;

    @BindView(R.id.noData) FGTextView noData;

    /**
     * Shares ddbAPIList and receives the tab value once, at construction; the tab does not change
     * after onCreate, so that value stays current.
     */
    private MyAdapter adapter;

    /**
     * 订单数据列表
     */
    private List<GJModel001.OrderBean> ddbAPIList = new ArrayList<>();

    /**
     * 当前tab
     */
    private String tab;

    /**
     * 服务器查询入参
     */
    private Map<String, Object> params = new HashMap<>();

    /**
     * 是否正在进行数据请求
     */
    private boolean isLoadingData = false;
    /**
     * fragment生命周期变量
     */
    private boolean isFragmentAlive = false;

    /**
     * Runs the delayed refreshComplete calls; onDestroyView removes all of its pending callbacks.
     */
    private Handler handler = new Handler();

    Unbinder unbinder;

    /**
     * The tab is stored in the arguments, so a recreated fragment can read it back, and it is also
     * put on the field through setTab.
     */
    public static ZBDD001Fragment getInstance(String tab) {
        ZBDD001Fragment fragment = new ZBDD001Fragment();
        Bundle args = new Bundle();
        args.putString("tab", tab);
        fragment.setArguments(args);
        return fragment.setTab(tab);
    }

    public ZBDD001Fragment setTab(String tab) {
        this.tab = tab;
        return this;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tab set through setTab before onCreate takes priority; the arguments fill it only when
        // it is still null, as after the system recreates the fragment.
        if (tab == null && getArguments() != null) {
            tab = getArguments().getString("tab");
        }
        params.put("businessId", "10232");
        // The tab label maps to stateCode: waitingCheck gives "0", rechecked gives "1", and any
        // other value, null included, gives "2"; the first two match only the exact localized
        // resource text.
        params.put(
            "stateCode",
            getString(R.string.waitingCheck).equals(tab) ? "0" : getString(R.string.rechecked).equals(tab) ? "1" : "2"
        );
        params.put("identity", "lower");
        params.put("DDLX", "G");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shys001_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        isFragmentAlive = true;
        initUI();
        refreshData();

        return view;
    }

    @Override public void onDestroyView() {
        isFragmentAlive = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 初始化UI
     */
    private void initUI() {

        // REFRESH allows only pull-down; with checkCanDoLoadMore returning false and an empty
        // onLoadMoreBegin, nothing is paged and each request fetches the whole list.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }

            @Override public void onLoadMoreBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return false;
            }
        });

        adapter = new MyAdapter(getContext(), tab, ddbAPIList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header views, so the click position indexes ddbAPIList directly.
                GJModel001.OrderBean orderBean = ddbAPIList.get(position);
                Intent intent = new Intent(getActivity(), ZBDD002.class);
                // The next screen receives the tab's display text as "state" and the GUID's string
                // form as "DDID".
                intent.putExtra("state", tab);
                intent.putExtra("DDID", orderBean.getGUID().toString());
                startActivity(intent);
            }
        });
    }

    /**
     * 刷新数据
     */
    public void refreshData() {//ptr refresh
        // Public so the host can trigger a reload; a call made while a request is in flight is
        // dropped, not queued.
        if (isLoadingData) {
            return;
        }
        isLoadingData = true;
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).setProgressBar("");
        }
        // The request starts before the 1.5-second fallback below, which ends the refresh
        // animation even if no callback has arrived yet.
        loadData();

        //延迟1.5s后停止刷新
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
    private void loadData() {
        GJDDNet.GetToolsOrderList(
            params, null, new ABSHttpCallback() {
                @Override public void onSuccess(Object json) {
                    super.onSuccess(json);
                    if (!isFragmentAlive) {
                        return;
                    }
                    GJModel001 gjModel001 = (GJModel001)json;
                    // A null model, a null orders list and an empty one all count as no data: the
                    // rows are cleared, the no-data text is shown, and the same cleanup as the
                    // normal path runs before the early return.
                    if (gjModel001 == null || gjModel001.getOrders() == null || gjModel001.getOrders().size() == 0) {
                        ddbAPIList.clear();
                        adapter.notifyDataSetChanged();
                        noData.setVisibility(View.VISIBLE);
                        ptrClassicFrameLayout.refreshComplete();
                        if (getActivity() instanceof BaseActivity) {
                            ((BaseActivity)getActivity()).closeProgress();
                        }
                        isLoadingData = false;
                        return;
                    }
                    noData.setVisibility(View.GONE);
                    // Each response replaces the previous rows entirely instead of appending to
                    // them.
                    ddbAPIList.clear();
                    ddbAPIList.addAll(gjModel001.getOrders());
                    adapter.notifyDataSetChanged();
                    ptrClassicFrameLayout.refreshComplete();
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity)getActivity()).closeProgress();
                    }
                    isLoadingData = false;
                }

                @Override public void onFailure(long code, String message) {
                    super.onFailure(code, message);
                    if (!isFragmentAlive) {
                        return;
                    }
                    // On failure the rows already shown are kept; only the animation, the progress
                    // bar and the loading flag are reset.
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
     * Static, so it holds no reference to the fragment; everything it shows comes from the list
     * and tab passed to the constructor.
     */
    static class MyAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater layoutInflater;
        private String tab;
        private List<GJModel001.OrderBean> objects;

        public MyAdapter(Context context, String tab, List<GJModel001.OrderBean> objects) {
            this.context = context;
            this.layoutInflater = LayoutInflater.from(context);
            this.tab = tab;
            this.objects = objects;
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
                // An inflated row keeps its ViewHolder in the tag, so the view lookups run once
                // per row view, not on every bind.
                convertView = layoutInflater.inflate(R.layout.zbdd001_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }

            GJModel001.OrderBean orderBean = objects.get(position);
            // The icon resource, label text and text colour come from the bean's DDLXTB, DDLXMC
            // and DDLXYS methods, each given the bean's DDLX value.
            viewHolder.ivOrderIcon.setImageResource(orderBean.DDLXTB(orderBean.getDDLX()));
            viewHolder.tvOrderType.setText(orderBean.DDLXMC(orderBean.getDDLX()));
            viewHolder.tvOrderType.setTextColor(orderBean.DDLXYS(orderBean.getDDLX()));
            viewHolder.tvOrderValue.setText(Util.objectTostring(orderBean.getGUID()));
            viewHolder.tvGhf.setText(Util.objectTostring(orderBean.getSHJXSMC()));
            // The creation time is passed as a string to Util.dateStringWithFormat and shown to
            // the minute.
            viewHolder.tvXDRQValue.setText(
                Util.dateStringWithFormat(Util.objectTostring(orderBean.getCJSJ()), "yyyy-MM-dd HH:mm")
            );
            // The status column shows the tab label itself, the same for every row of this
            // fragment.
            viewHolder.tvOrderStatus.setText(tab);

            return convertView;
        }

        /**
         * Lookups run once per inflated row, in the constructor.
         */
        static class ViewHolder {
            ImageView ivOrderIcon;
            FGTextView tvOrderType;
            FGTextView tvOrderTitle;
            FGTextView tvOrderValue;
            FGTextView tvGhf;
            FGTextView tvXDRQTitle;
            FGTextView tvXDRQValue;
            FGTextView tvOrderStatus;

            ViewHolder(View view) {
                ivOrderIcon = (ImageView)view.findViewById(R.id.iv_order_icon);
                tvOrderType = (FGTextView)view.findViewById(R.id.tv_order_type);
                tvOrderTitle = (FGTextView)view.findViewById(R.id.tv_order_title);
                tvOrderValue = (FGTextView)view.findViewById(R.id.tv_order_value);
                tvGhf = (FGTextView)view.findViewById(R.id.tv_ghf);
                tvXDRQTitle = (FGTextView)view.findViewById(R.id.tv_XDRQ_Title);
                tvXDRQValue = (FGTextView)view.findViewById(R.id.tv_XDRQ_Value);
                tvOrderStatus = (FGTextView)view.findViewById(R.id.tv_order_status);
            }
        }
    }
}

/*
 * Shows a pull-to-refresh list of tool orders for one tab, fetched through
 * GJDDNet.GetToolsOrderList, and opens HSSQ002 for a tapped row. The tab title is kept in the
 * arguments Bundle, and onCreate uses it to choose the stateCode request parameter. onCreateView
 * binds the views, wires the list and starts the first load, and each pull-down reloads. The
 * isLoadingData flag keeps one request in flight at a time. The isFragmentAlive flag is set in
 * onCreateView and cleared in onDestroyView, so a callback that arrives after that never touches
 * released views.
 */
package com.ixrirex.firstgrid.activity.hssq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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

public class HSSQ001Fragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.noData)
    FGTextView noData;
    private MyAdapter adapter;
    /**
     * MyAdapter holds this same list, so loadData edits it in place and then calls
     * notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<GJModel001.OrderBean> ddbAPIList = new ArrayList<>();
    /**
     * Besides choosing stateCode, the tab title is the status text of every row and is passed to
     * HSSQ002 as "state".
     */
    private String tab = "";
    /**
     * Request body for every load; it is filled once in onCreate and reused unchanged on each
     * refresh.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Set by refreshData and cleared in every branch of both callbacks, so a refresh requested
     * while one is pending is dropped.
     */
    private boolean isLoadingData = false;
    private boolean isFragmentAlive = false;
    /**
     * Runs the delayed refreshComplete on the main thread; its queue is emptied in onDestroyView.
     */
    private Handler handler = new Handler();

    /**
     * The empty Bundle must be set before setTitle, because setTitle writes into getArguments()
     * only when it is non-null; the title then survives the fragment being recreated from its
     * arguments.
     */
    public static HSSQ001Fragment getInstance(String title) {
        HSSQ001Fragment sf = new HSSQ001Fragment();
        sf.setArguments(new Bundle());
        sf.setTitle(title);
        return sf;
    }

    public HSSQ001Fragment setTitle(String title) {
        this.tab = title;
        if (getArguments() != null) {
            getArguments().putString("title", title);
        }
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Keeps the current field value when the arguments hold no "title" key.
            tab = getArguments().getString("title", tab);
        }

        params.put("businessId", "10258");
        // The waitApply tab asks for stateCode "0"; any other title, including an empty one, asks
        // for "1".
        params.put("stateCode", getString(R.string.waitApply).equals(tab) ? "0" : "1");
        params.put("identity", "lower");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shys001_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Must be true before refreshData runs, or the response would be discarded without
        // updating the views.
        isFragmentAlive = true;

        initUI();
        refreshData();

        return view;
    }

    @Override
    public void onDestroyView() {
        // The flag is cleared and pending handler posts are removed first, so neither a late
        // callback nor the 1500 ms refreshComplete touches ptrClassicFrameLayout after unbind
        // nulls it.
        isFragmentAlive = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initUI() {
        // Pull-down refresh only; checkCanDoLoadMore returning false keeps the load-more footer
        // from starting, which is why onLoadMoreBegin is empty.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);//设置为只有刷新没有加载更多
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return false;
            }
        });

        adapter = new MyAdapter(getContext(), tab, ddbAPIList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes ddbAPIList directly because no header views are added to the
                // ListView.
                GJModel001.OrderBean ddbAPI = ddbAPIList.get(position);
                Intent it = new Intent(getActivity(), HSSQ002.class);
                it.putExtra("state", tab);
                it.putExtra("DDID", ddbAPI.getGUID().toString());
                it.putExtra("WLDH", ddbAPI.getWLDH());
                startActivity(it);
            }
        });
    }

    /**
     * Public so the host can trigger a reload. A call made while a load is pending does nothing,
     * and the pull header is then closed by the pending request's callback.
     */
    public void refreshData() {
        if (isLoadingData) return;
        isLoadingData = true;
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setProgressBar("");
        }
        loadData();

        // Closes the pull header after 1500 ms whether or not the request has finished; the
        // callbacks call refreshComplete again when the response arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.refreshComplete();
            }
        }, 1500);
    }

    private void loadData() {
        GJDDNet.GetToolsOrderList(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object model) {
                super.onSuccess(model);
                // The response can arrive after `onDestroyView`. At that point the views are null,
                // so nothing is touched except the loading state.
                if (!isFragmentAlive) {
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).closeProgress();
                    }
                    isLoadingData = false;
                    return;
                }
                GJModel001 model001 = (GJModel001) model;
                // A null model, a null list and an empty list all count as no data: the old rows
                // are cleared and the noData text is shown.
                if (model001 == null || model001.getOrders() == null || model001.getOrders().size() == 0) {
                    ddbAPIList.clear();
                    adapter.notifyDataSetChanged();
                    noData.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.refreshComplete();
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).closeProgress();
                    }
                    isLoadingData = false;
                    return;
                }
                // Replaces the whole list instead of appending to it, because every load fetches
                // the full list with the same params.
                noData.setVisibility(View.GONE);
                ddbAPIList.clear();
                ddbAPIList.addAll(model001.getOrders());
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).closeProgress();
                }
                isLoadingData = false;
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isFragmentAlive) {
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).closeProgress();
                    }
                    isLoadingData = false;
                    return;
                }
                // On failure the previous rows and the noData state stay as they were; only the
                // header, the progress bar and the flag are reset.
                ptrClassicFrameLayout.refreshComplete();
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).closeProgress();
                }
                isLoadingData = false;
            }
        });
    }


    /**
     * Static, so it holds no fragment reference; it reads the fragment's list through the
     * reference passed to its constructor.
     */
    private static class MyAdapter extends BaseAdapter {

        private List<GJModel001.OrderBean> objects;

        private LayoutInflater layoutInflater;
        private Context context;
        private String tab;

        public MyAdapter(Context context, String tab, List<GJModel001.OrderBean> objects) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
            this.tab = tab;
            this.objects = objects;
        }

        @Override
        public int getCount() {
            return objects == null ? 0 : objects.size();
        }

        @Override
        public Object getItem(int position) {
            return objects == null ? null : objects.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when the ListView has none to recycle; the ViewHolder is kept
            // in the row's tag so recycled rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.hssq001_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            GJModel001.OrderBean ddb = objects.get(position);

            // Icon, type name and type colour all come from the order's own DDLX value through
            // OrderBean helpers.
            holder.ivOrderIcon.setImageResource(ddb.DDLXTB(ddb.getDDLX()));
            holder.tvOrderType.setText(ddb.DDLXMC(ddb.getDDLX()));
            holder.tvOrderType.setTextColor(ddb.DDLXYS(ddb.getDDLX()));
            holder.tvOrderValue.setText(Util.objectTostring(ddb.getGUID()));
            holder.tvJxsValue.setText(Util.objectTostring(ddb.getSHJXSMC()));
            holder.tvYyValue.setText(Util.objectTostring(ddb.getYYMC()));
            // The creation time is first turned into a string and then reformatted by Util to the
            // "yyyy-MM-dd HH:mm" pattern.
            holder.tvXdsjValue.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd HH:mm"));
            // Every row shows the tab title as its status, because one fragment lists orders of a
            // single state.
            holder.tvOrderStatus.setText(tab);

            return convertView;
        }

        /**
         * Caches the child views of hssq001_item, looked up by id once when the row is inflated.
         */
        static class ViewHolder {
            ImageView ivOrderIcon;
            FGTextView tvOrderType;
            FGTextView tvWlOrderTitle;
            FGTextView tvOrderTitle;
            FGTextView tvOrderValue;
            FGTextView tvJxsValue;
            FGTextView tvYyTitle;
            FGTextView tvYyValue;
            FGTextView tvXdsjTitle;
            FGTextView tvXdsjValue;
            FGTextView tvOrderStatus;

            ViewHolder(View view) {
                ivOrderIcon = view.findViewById(R.id.iv_order_icon);
                tvOrderType = view.findViewById(R.id.tv_order_type);
                tvWlOrderTitle = view.findViewById(R.id.tv_wl_order_title);
                tvOrderTitle = view.findViewById(R.id.tv_order_title);
                tvOrderValue = view.findViewById(R.id.tv_order_value);
                tvJxsValue = view.findViewById(R.id.tv_jxs_value);
                tvYyTitle = view.findViewById(R.id.tv_yy_title);
                tvYyValue = view.findViewById(R.id.tv_yy_value);
                tvXdsjTitle = view.findViewById(R.id.tv_xdsj_title);
                tvXdsjValue = view.findViewById(R.id.tv_xdsj_value);
                tvOrderStatus = view.findViewById(R.id.tv_order_status);
            }
        }
    }


}

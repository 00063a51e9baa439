/*
 * Shows a pull-to-refresh list of orders fetched through GJDDNet for one tab, and opens SHYS002
 * for a tapped order. The tab string is kept in the arguments and decides the stateCode that is
 * sent. onCreateView binds the views, marks the fragment alive and calls refreshData. refreshData
 * ignores calls while a load is running, shows the progress bar and calls loadData. The callbacks
 * of loadData refill the shared ddbAPIList that the adapter reads, close the progress and clear
 * the loading flag, and isFragmentAlive lets late callbacks skip view work.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.shys.SHYS002;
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

public class SHYS001Fragment extends Fragment {


    ListView listView;
    FGTextView noData;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    Unbinder unbinder;
    private MyAdapter adapter;
    /**
     * The same list instance is handed to MyAdapter, so loadData clears and refills it in place
     * and then notifies the adapter; assigning a new list to this field would leave the adapter
     * showing the old one.
     */
    private List<GJModel001.OrderBean> ddbAPIList = new ArrayList<>();
    /**
     * Compared against a string resource to choose stateCode, and shown as the status text of
     * every row.
     */
    private String tab = "";
    /**
     * Built once in onCreate and sent unchanged with every refresh.
     */
    private Map<String, Object> params = new HashMap<String, Object>();
    /**
     * Set by refreshData and cleared on every return path of both loadData callbacks; while it is
     * true, further refresh requests are ignored.
     */
    private boolean isLoadingData = false;
    /**
     * True between onCreateView and onDestroyView; the callbacks check it before touching any
     * view.
     */
    private boolean isFragmentAlive = false;

    public SHYS001Fragment() {
    }

    /**
     * Builds the fragment and stores the tab title that selects which order state is requested,
     * also in the arguments, so a recreated fragment asks for the same state.
     */
    public static SHYS001Fragment getInstance(String tab) {
        SHYS001Fragment fragment = new SHYS001Fragment().setTitle(tab);
        Bundle args = new Bundle();
        args.putString("tab", tab);
        fragment.setArguments(args);
        return fragment;
    }

    public SHYS001Fragment setTitle(String tab) {
        this.tab = tab;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument wins over a value set through setTitle, so a fragment recreated by the
        // system gets its tab back; if the arguments hold no "tab", tab becomes null.
        if (getArguments() != null) tab = getArguments().getString("tab");
        params.put("businessId", "10257");
        // A tab equal to the WaitingCheckAndAccept string sends stateCode "0"; any other tab, null
        // included, sends "1".
        params.put("stateCode", getString(R.string.WaitingCheckAndAccept).equals(tab) ? "0" : "1");
        params.put("identity",  "lower");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shys001_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Set before refreshData so that a fast response still updates the views.
        isFragmentAlive = true;
        initUI();
        // Each newly created view hierarchy starts a fresh load.
        refreshData();

        return view;
    }


    @Override
    public void onDestroyView() {
        isFragmentAlive = false;
        // Drops any pending refreshComplete posted by refreshData, which would otherwise run
        // against an unbound layout.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        // After unbind the view fields must not be used, which is why isFragmentAlive is cleared
        // before this point.
        unbinder.unbind();
    }

    private void initUI() {
        // REFRESH mode, together with checkCanDoLoadMore returning false, allows only pull-down
        // refresh, so the list is never paged.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return false;
            }
        });

        // The adapter copies tab at creation, so a later change to tab does not change the status
        // text of the rows.
        adapter = new MyAdapter(getContext(), tab, ddbAPIList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes ddbAPIList directly; this holds because no header views are
                // added to the list here.
                GJModel001.OrderBean ddbAPI = ddbAPIList.get(position);

                Intent intent = new Intent(getActivity(), SHYS002.class);
                intent.putExtra("state", tab);
                // toString is called on the GUID, so the order's GUID must not be null here.
                intent.putExtra("DDID", ddbAPI.getGUID().toString());
                intent.putExtra("WLDH", ddbAPI.getWLDH());

                startActivity(intent);
            }
        });
    }

    public void refreshData() {
        // A pull or call made while a request is pending returns at once and posts no delayed
        // close; the earlier request's callback and runnable close the header.
        if (isLoadingData)
            return;

        isLoadingData = true;
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).setProgressBar("");

        loadData();

        // Closes the pull header after 1500 ms even if the request has not answered yet; the
        // callbacks call refreshComplete again when they finish.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs only while the view exists, because onDestroyView removes every callback
                // from handler.
                ptrClassicFrameLayout.refreshComplete();
            }
        }, 1500);

    }

    private void loadData() {

        GJDDNet.GetToolsOrderList(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                // The response can arrive after onDestroyView has unbound the views, so this
                // returns before any view is touched; the loading dialog is closed and the next
                // refreshData may load again.
                if (!isFragmentAlive) {
                    if (getActivity() instanceof BaseActivity)
                        ((BaseActivity) getActivity()).closeProgress();
                    isLoadingData = false;
                    return;
                }
                GJModel001 mdl = (GJModel001) data;
                // A null model, a null order list and an empty order list all take this path;
                // clearing the list removes stale rows before the no-data text is shown.
                if (mdl == null || mdl.getOrders() == null || mdl.getOrders().size() == 0) {
                    ddbAPIList.clear();
                    adapter.notifyDataSetChanged();
                    noData.setVisibility(View.VISIBLE);

                    ptrClassicFrameLayout.refreshComplete();
                    if (getActivity() instanceof BaseActivity)
                        ((BaseActivity) getActivity()).closeProgress();
                    isLoadingData = false;

                    return;
                }

                // For a non-empty result, the no-data text is hidden and the list contents are
                // replaced as a whole.
                noData.setVisibility(View.GONE);
                ddbAPIList.clear();
                ddbAPIList.addAll(mdl.getOrders());

                adapter.notifyDataSetChanged();

                ptrClassicFrameLayout.refreshComplete();

                if (getActivity() instanceof BaseActivity)
                    ((BaseActivity) getActivity()).closeProgress();
                isLoadingData = false;
            }


            @Override
            public void onFailure( long errorNumber, String message) {
                super.onFailure(errorNumber,message);
                // Same guard as in onSuccess: no view is touched once the view has been destroyed.
                if (!isFragmentAlive) {
                    if (getActivity() instanceof BaseActivity)
                        ((BaseActivity) getActivity()).closeProgress();
                    isLoadingData = false;
                    return;
                }
                // On failure the previous rows and the no-data state stay as they were; only the
                // header and the progress are closed.
                ptrClassicFrameLayout.refreshComplete();

                if (getActivity() instanceof BaseActivity)
                    ((BaseActivity) getActivity()).closeProgress();
                isLoadingData = false;
            }
        });
    }

    /**
     * Handler() binds to the looper of the thread that creates the fragment, so the posted
     * runnables run on that thread.
     */
    private Handler handler = new Handler();


    /**
     * Static, so it holds no reference to the fragment; it reads the fragment's list directly, so
     * getCount reflects the current size once notifyDataSetChanged is called.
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
            // A position outside the list makes List.get throw.
            return objects == null ? null : objects.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids do not stay with the same order across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A recycled row reuses the holder stored in its tag, so findViewById runs once per
            // inflated row.
            if (convertView == null) {
                // Inflating with a null parent means the layout_ attributes on the item's root are
                // not applied.
                convertView = layoutInflater.inflate(R.layout.shys001_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            GJModel001.OrderBean modol = objects.get(position);
           // The order type code picks the icon, the type name and the text colour through the
           // bean's own lookup methods.
           viewHolder.ivOrderIcon.setImageResource(modol.DDLXTB(modol.getDDLX()));
            viewHolder.tvOrderType.setText(modol.DDLXMC(modol.getDDLX()));
            viewHolder.tvOrderType.setTextColor(modol.DDLXYS(modol.getDDLX()));
            viewHolder.tvWlOrderValue.setText(Util.objectTostring(modol.getWLDH()));
            viewHolder.tvOrderValue.setText(Util.objectTostring(modol.getGUID()));
            viewHolder.tvJxsValue.setText(Util.objectTostring(modol.getSHJXSMC()));
            viewHolder.tvYyValue.setText(Util.objectTostring(modol.getYYMC()));
            // The creation time is converted to a string and then reformatted to year-month-day
            // hour:minute.
            viewHolder.tvXdsjValue.setText(Util.dateStringWithFormat(Util.objectTostring(modol.getCJSJ()), "yyyy-MM-dd HH:mm"));
            // Every row shows the fragment's tab as its status, not a state taken from the order.
            viewHolder.tvOrderStatus.setText(tab);

            return convertView;
        }

        /**
         * Holds the child views of one inflated row so that getView can fill them without looking
         * them up again.
         */
        static class ViewHolder {

            ImageView ivOrderIcon;
            FGTextView tvOrderType;
            FGTextView tvWlOrderTitle;
            FGTextView tvWlOrderValue;
            FGTextView tvOrderTitle;
            FGTextView tvOrderValue;
            FGTextView tvJxsValue;
            FGTextView tvYyTitle;
            FGTextView tvYyValue;
            FGTextView tvXdsjTitle;
            FGTextView tvXdsjValue;
            FGTextView tvOrderStatus;

            ViewHolder(View view) {

                ivOrderIcon = (ImageView) view.findViewById(R.id.iv_order_icon);
                tvOrderType = (FGTextView) view.findViewById(R.id.tv_order_type);
                tvWlOrderTitle = (FGTextView) view.findViewById(R.id.tv_wl_order_title);
                tvWlOrderValue = (FGTextView) view.findViewById(R.id.tv_wl_order_value);
                tvOrderTitle = (FGTextView) view.findViewById(R.id.tv_order_title);
                tvOrderValue = (FGTextView) view.findViewById(R.id.tv_order_value);
                tvJxsValue = (FGTextView) view.findViewById(R.id.tv_jxs_value);
                tvYyTitle = (FGTextView) view.findViewById(R.id.tv_yy_title);
                tvYyValue = (FGTextView) view.findViewById(R.id.tv_yy_value);
                tvXdsjTitle = (FGTextView) view.findViewById(R.id.tv_xdsj_title);
                tvXdsjValue = (FGTextView) view.findViewById(R.id.tv_xdsj_value);
                tvOrderStatus = (FGTextView) view.findViewById(R.id.tv_order_status);
            }
        }
    }
}

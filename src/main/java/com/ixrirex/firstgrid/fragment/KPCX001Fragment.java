/*
 * A list fragment that runs in one of two modes, chosen by its "tab" argument. When the tab equals
 * the MadeInvoice string, it pages through KPNet.GetYiKaiPiaoJiLu results into kpList, shown by
 * YKPAdapter; otherwise it pages through DBNet.DiaoBoShenHeLieBiao results into ddbList, shown by
 * WKPAdapter. onCreate builds the filter map params and the paging map; onCreateView binds the
 * views and starts the first refresh; the pull-to-refresh layout then drives refreshData and
 * loadMoreData, which both go through getPageData. The isLoadingData flag allows one request at a
 * time. jumpToSearchActivity opens KPCX002 with the current filters, and its result flows through
 * onActivityResult into searchResult, which rebuilds params and reloads page 1.
 */
package com.ixrirex.firstgrid.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.kpcx.KPCX002;
import com.ixrirex.firstgrid.activity.skcx.SKCX002;
import com.ixrirex.firstgrid.api.DBNet;
import com.ixrirex.firstgrid.api.KPNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.DDB;
import com.ixrirex.firstgrid.model.KPModel001;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KPCX001Fragment extends Fragment {

    /**
     * Rows for the MadeInvoice mode. YKPAdapter holds this same list instance, so the callbacks
     * change it in place and call notifyDataSetChanged; reassigning the field would leave the
     * adapter showing a stale list.
     */
    private List<KPModel001.XSKPBEntity> kpList = new ArrayList<>();
    /**
     * Rows for the other mode, shared by reference with WKPAdapter in the same way as kpList.
     */
    private List<DDB> ddbList = new ArrayList<>();

    /**
     * Mode selector, compared against getString(R.string.MadeInvoice) in every branch of this
     * class. onCreate restores it from the arguments, so it survives the fragment being recreated.
     */
    private String tab = "";

    /**
     * Request-body filters. In MadeInvoice mode the keys are flat. In the other mode there is a
     * single "DDB" key holding a one-element list of condition maps. searchResult replaces the
     * whole map.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Built only in MadeInvoice mode, carrying the preference ZZJGID under "ID". It stays null in
     * the other mode, whose request passes null directly.
     */
    private Map<String, String> urlParams = null;
    /**
     * PageSize, Page, SortBy and SortOrder for each request; getPageData rewrites Page before
     * every call.
     */
    private Map<String, String> pagingParam = new HashMap<>();
    /**
     * Filter values are kept as strings, as KPCX002 returns them. The id and time values are
     * turned into new BigInteger when params is built, so a non-empty value must be a decimal
     * integer string or construction throws NumberFormatException. A null or empty value leaves
     * that filter out.
     */
    private String DDID = "";
    /**
     * Selected type codes. This same list object is placed into params, so clearing and refilling
     * it changes what the next request sends. Holding all four codes of DDLXALL means no
     * narrowing, as jumpToSearchActivity checks.
     */
    private List<String> DDLX = new ArrayList<>();
    private String CJJXSID = null;
    private String CJJXSIDMC = null;
    private String QSSJ = null;
    private String JSSJ = null;
    private String SSQSSJ = null;
    private String SSJSSJ = null;
    private String KPQSSJ = null;
    private String KPJSSJ = null;
    private String FPHM = null;
    /**
     * The last page requested. getPageData sets it before the call, and the callbacks step it back
     * when a later page comes back empty or fails.
     */
    private int page = 1;
    /**
     * The full set of four type codes, used as the starting value and as the reset when a search
     * returns no types.
     */
    private List<String> DDLXALL;
    private List<String> DDLXNameALL;
    /**
     * Set before each request and cleared only inside the network callbacks, so refreshes or
     * load-mores triggered while a call is in flight are dropped.
     */
    private boolean isLoadingData = false;

    /**
     * Factory that creates the fragment and routes the name through setTab, so the mode is both
     * set on the field and stored in the arguments.
     */
    public static KPCX001Fragment getInstance(String name){
        return new KPCX001Fragment().setTab(name);
    }

    /**
     * Stores the name in the arguments Bundle so onCreate can read it back after the system
     * recreates the fragment with its no-arg constructor. Returns this so getInstance can chain
     * it.
     */
    public KPCX001Fragment setTab(String name){
        this.tab = name;
        Bundle args = new Bundle();
        args.putString("tab", name);
        setArguments(args);
        return this;
    }

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.no_data)
    FGTextView noData;

    /**
     * Releases the ButterKnife bindings in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Footer shown once a later page comes back empty. While it is attached, checkCanDoLoadMore
     * refuses further load-more.
     */
    FGTextView allLoadedFootView;

    private YKPAdapter ykpAdapter;
    private WKPAdapter wkpAdapter;
    /**
     * True from onCreateView until onDestroyView. Callbacks check it so a late response does not
     * touch views that have been unbound.
     */
    private boolean isFragmentAlive = false;
    /**
     * Posts the 1500 ms fallback refreshComplete calls; onDestroyView clears its queue.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take precedence over the field, which is how a recreated instance gets its
        // mode back.
        if (getArguments() != null) {
            tab = getArguments().getString("tab");
        }
        if (getString(R.string.MadeInvoice).equals(tab)){
            urlParams = new HashMap<>();
            // Concatenating with "" turns the preference value into a String, whatever type the
            // getter returns.
            urlParams.put("ID", ""+ PreferenceController.getPreferenceZZJGID());

            DDLXALL = Arrays.asList("1","2","9","C");
            DDLX.clear();
            DDLX.addAll(DDLXALL);

            params.put("DDLX",DDLX);
            // At this point the filter fields still hold their initial empty or null values, so
            // these guards skip. The same construction is repeated in searchResult, where the
            // fields have real values.
            if (!TextUtils.isEmpty(DDID)){
                params.put("GUID",DDID);
            }
            if (!TextUtils.isEmpty(CJJXSID)){
                params.put("GHDWID",new BigInteger(CJJXSID));
            }
            if (!TextUtils.isEmpty(QSSJ)){
                params.put("START_TIME",new BigInteger(QSSJ));
            }
            if (!TextUtils.isEmpty(JSSJ)){
                params.put("STOP_TIME",new BigInteger(JSSJ));
            }
            if (!TextUtils.isEmpty(SSQSSJ)){
                params.put("SSQSSJ",new BigInteger(SSQSSJ));
            }
            if (!TextUtils.isEmpty(SSJSSJ)){
                params.put("SSJSSJ",new BigInteger(SSJSSJ));
            }
            // Any old date range is dropped before rebuilding. The nested map is created lazily:
            // with KPQSSJ empty and KPJSSJ set, it is created in the second block and holds only
            // kssj_end_time.
            params.remove("other_condition");
            Map<String, BigInteger> other_condition = null;
            if (!TextUtils.isEmpty(KPQSSJ)){
                other_condition = new HashMap<>();
                other_condition.put("kssj_start_time", new BigInteger(KPQSSJ));
                params.put("other_condition",other_condition);
            }
            if (!TextUtils.isEmpty(KPJSSJ)){
                if(other_condition == null){
                    other_condition = new HashMap<>();
                    params.put("other_condition",other_condition);
                }
                other_condition.put("kssj_end_time", new BigInteger(KPJSSJ));
            }
            if (!TextUtils.isEmpty(FPHM)){
                params.put("FPHM",FPHM);
            }
            // MadeInvoice results are sorted by KPSJ and the other mode by CJSJ, both in
            // descending order as set below.
            pagingParam.put("SortBy", "KPSJ");
        }else {
            DDLXALL = Arrays.asList("1","2","9","C");
            DDLX.clear();
            DDLX.addAll(DDLXALL);

            // In this mode every condition sits in one map wrapped in a single-element list under
            // "DDB". Operator conditions are two-element lists such as [">", 0] or ["!=", "4"].
            List<Map<String, Object>> params_List = new ArrayList<>();
            Map<String, Object> tmp = new HashMap<>();
            tmp.put("SHJXSID",PreferenceController.getPreferenceZZJGID());
            // Fixed conditions that apply whatever the user searches: WKPJE greater than 0, and
            // DDZT not equal to "4" below.
            tmp.put("WKPJE", Arrays.asList(">", 0));
            tmp.put("DDLX", DDLX);
            if (!TextUtils.isEmpty(DDID)){
                // The id is wrapped in % wildcards for a substring match: DDID "123" gives
                // ["like", "%123%"]. MadeInvoice mode instead sends GUID as the exact value.
                tmp.put("DDB.GUID", Arrays.asList("like", "%"+DDID+"%"));//订单编号
            }
            if (!TextUtils.isEmpty(CJJXSID)){
                tmp.put("CJJXSID",new BigInteger(CJJXSID));//公司名称id
            }
            if (!TextUtils.isEmpty(QSSJ)){
                tmp.put("QSSJ",new BigInteger(QSSJ));//起始时间
            }
            if (!TextUtils.isEmpty(JSSJ)){
                tmp.put("JSSJ",new BigInteger(JSSJ));//截至时间
            }
            if (!TextUtils.isEmpty(SSQSSJ)){
                tmp.put("SSQSSJ",new BigInteger(SSQSSJ));
            }
            if (!TextUtils.isEmpty(SSJSSJ)){
                tmp.put("SSJSSJ",new BigInteger(SSJSSJ));
            }
            tmp.put("DDZT", Arrays.asList("!=", "4"));

            params_List.add(tmp);
            params.put("DDB",params_List);

            pagingParam.put("SortBy", "CJSJ");
        }

        // Page is fixed at 15 rows. Page "1" is only the starting value, since getPageData
        // overwrites it.
        pagingParam.put("PageSize","15");
        pagingParam.put("Page","1");
        pagingParam.put("SortOrder","desc");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.kpcx001_fragment, container, false);
        // Views must be bound before initUI and refreshData use them. isFragmentAlive is set
        // before the first request so its callback is not ignored.
        unbinder = ButterKnife.bind(this, root);
        isFragmentAlive = true;
        initUI();
        // This runs every time the view is created, so coming back to the fragment reloads page 1.
        refreshData();
        return root;
    }

    @Override
    public void onDestroyView() {
        // The flag is cleared and pending runnables are dropped before unbinding, so neither a
        // queued refreshComplete nor a late network callback reaches the unbound views.
        isFragmentAlive = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initUI(){
        // BOTH turns on pull-down refresh and pull-up load-more, which map to refreshData and
        // loadMoreData.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMoreData();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load-more is refused when the current mode's list is empty, and when a footer is
                // attached, meaning everything has loaded. Only otherwise does the default scroll
                // check decide.
                if (getString(R.string.MadeInvoice).equals(tab)){
                    if(kpList.size() == 0){return false;}
                }else {
                    if(ddbList.size() == 0){return false;}
                }
                if(listView.getFooterViewsCount()>0){
                    return false;
                }
                return super.checkCanDoLoadMore(frame, content, footer);
            }
        });
        if (getString(R.string.MadeInvoice).equals(tab)){
            ykpAdapter = new YKPAdapter(getActivity(), kpList);
            listView.setAdapter(ykpAdapter);
        }else {
            wkpAdapter = new WKPAdapter(getActivity(), ddbList);
            listView.setAdapter(wkpAdapter);
        }
        // The position is used directly as an index into the mode's list. This holds because there
        // is no header, and the only footer is added as non-selectable. Both modes open SKCX002:
        // "state" is true for MadeInvoice rows, and a null FWHTID is sent as "".
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SKCX002.class);
                if (getString(R.string.MadeInvoice).equals(tab)){
                    intent.putExtra("DDID", Util.objectTostring(kpList.get(position).getDDID()));
                    intent.putExtra("state", true);
                    intent.putExtra("FWHTID", "");
                }else {
                    intent.putExtra("DDID", Util.objectTostring(ddbList.get(position).getGUID()));
                    intent.putExtra("state", false);
                    String FWHTID = ddbList.get(position).getFWHTID();
                    intent.putExtra("FWHTID", FWHTID == null ? "" : FWHTID);
                }

                startActivity(intent);
            }
        });
        // Built once and reused; the callbacks add it and remove it as pages load.
        allLoadedFootView = new FGTextView(getActivity());
        // The 30 dp height is converted to pixels for the current screen density.
        allLoadedFootView.setHeight(DensityUtil.dip2px(getContext(),30));
        allLoadedFootView.setGravity(Gravity.CENTER);
        allLoadedFootView.setTextColor(Color.parseColor("#808080"));
        allLoadedFootView.setTextSize(14);
        allLoadedFootView.setText(getResources().getString(R.string.All_load_has_been_completed));
    }

    private void refreshData(){
        // An early return here posts no fallback, but the request already in flight still calls
        // refreshComplete in its callback while the fragment is alive.
        if (isLoadingData){return;}
        isLoadingData = true;
        if (getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).setProgressBar("");
        }
        // Page is reset so getPageData asks for page 1, and the success callback then replaces the
        // list rather than appending to it.
        page = 1;
        getPageData(1);
        // Closes the pull indicator after 1500 ms even if the callback has not arrived yet; the
        // callbacks also call refreshComplete when they finish.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.refreshComplete();
            }
        }, 1500);
    }

    private void loadMoreData(){
        if (isLoadingData){return;}
        isLoadingData = true;
        if (getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).setProgressBar("");
        }
        // Requests the page after the last one loaded. With page 2 loaded it asks for 3. If page 3
        // is empty, the callback steps page back to 2 and attaches the footer.
        getPageData(page + 1);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.refreshComplete();
            }
        }, 1500);
    }

    private void getPageData(int _page){
        // The field is set before the call because both callbacks read page, not _page, to decide
        // between replacing, appending and rolling back.
        page = _page;
        pagingParam.put("Page", String.valueOf(page));
        if (getString(R.string.MadeInvoice).equals(tab)){
            KPNet.GetYiKaiPiaoJiLu(params, urlParams, pagingParam, true, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    if(!isFragmentAlive){return;}
                    // A null response is treated the same as an empty page.
                    List<KPModel001.XSKPBEntity> item = data != null ? ((KPModel001) data).getXSKPB() : null;
                    int itemCount = item == null ? 0 : item.size();
                    // An empty later page means the end has been reached: page is rolled back and
                    // the footer is attached. An empty first page clears the list and shows
                    // noData.
                    if (itemCount == 0){
                        if (page > 1){
                            page--;
                            listView.addFooterView(allLoadedFootView, null, false);
                        }else {
                            kpList.clear();
                            noData.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // On page 1 the rows replace the list and the footer is removed, which
                        // re-enables load-more. Later pages append.
                        noData.setVisibility(View.GONE);
                        if (page == 1){
                            kpList.clear();
                            listView.removeFooterView(allLoadedFootView);
                        }
                        kpList.addAll(item);
                    }
                    ykpAdapter.notifyDataSetChanged();
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).closeProgress();
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    isLoadingData = false;
                }
                @Override
                public void onFailure(long code, String msg) {
                    // On failure a later page is rolled back so the next load-more retries the
                    // same number. The list and footer stay as they were.
                    super.onFailure(code, msg);
                    if(!isFragmentAlive){return;}
                    if (page > 1) {
                        page--;
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).closeProgress();
                    }
                    isLoadingData = false;
                }
            });
        }else {
            // Mirrors the MadeInvoice branch, with no URL parameters and the rows read from
            // CRKModel004.getDDB into ddbList.
            DBNet.DiaoBoShenHeLieBiao(params, null, pagingParam, true, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    if(!isFragmentAlive){return;}
                    List<DDB> item = data != null ? ((CRKModel004) data).getDDB() : null;
                    int itemCount = item == null ? 0 : item.size();
                    // Same end-of-data rule as above: roll back and attach the footer on later
                    // pages, clear and show noData on page 1.
                    if (itemCount == 0){
                        if (page > 1){
                            page--;
                            listView.addFooterView(allLoadedFootView, null, false);
                        }else {
                            ddbList.clear();
                            noData.setVisibility(View.VISIBLE);
                        }
                    }else {
                        noData.setVisibility(View.GONE);
                        if (page == 1){
                            ddbList.clear();
                            listView.removeFooterView(allLoadedFootView);
                        }
                        ddbList.addAll(item);
                    }
                    wkpAdapter.notifyDataSetChanged();
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).closeProgress();
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    isLoadingData = false;
                }
                @Override
                public void onFailure(long code, String msg) {
                    // Same rollback as the other failure path: only a later page number is
                    // decremented.
                    super.onFailure(code, msg);
                    if(!isFragmentAlive){return;}
                    if(page > 1) {
                        page--;
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).closeProgress();
                    }
                    isLoadingData = false;
                }
            });
        }
    }

    /**
     * Static adapter reading the fragment's kpList by reference. getItemId is simply the position.
     */
    static class YKPAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater layoutInflater;
        private List<KPModel001.XSKPBEntity> objects;

        public YKPAdapter(Context context, List<KPModel001.XSKPBEntity> data) {
            this.context = context;
            this.layoutInflater = LayoutInflater.from(context);
            this.objects = data;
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
            ViewHolder viewHolder = null;
            // Recycled rows reuse the ViewHolder stored in the view's tag, so findViewById runs
            // only when a row is first inflated.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.kpcx001_item1, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            KPModel001.XSKPBEntity entity = (KPModel001.XSKPBEntity) getItem(position);
            viewHolder.tvFPHValue.setText(Util.objectTostring(entity.getFPHM()));  //发票号
            viewHolder.tvFPRQValue.setText(Util.dateStringWithFormat(Util.objectTostring(entity.getKPSJ()), "yyyy-MM-dd"));  //开票时间

            viewHolder.tvGSMC.setText(Util.objectTostring(entity.getGHDW()));

            // A null amount shows "0". Otherwise the pattern adds grouping and at most two
            // decimals, dropping trailing zeros: 1234567.891 becomes "1,234,567.89" and 12.5
            // becomes "12.5".
            if (entity.getXSDKPJE() == null) {
                viewHolder.tvKPJEValue.setText("0");  //金额
            } else {
                DecimalFormat df = new DecimalFormat(",###.##");  //数据格式化
                String money = df.format(entity.getXSDKPJE());
                viewHolder.tvKPJEValue.setText(money);
            }

            viewHolder.tvKPRValue.setText(Util.objectTostring(entity.getKPR()));  //开票人
            return convertView;
        }

        private class ViewHolder {
            private FGTextView tvFPHValue;
            private FGTextView tvFPRQValue;
            private FGTextView tvGSMC;
            private FGTextView tvKPJEValue;
            private FGTextView tvKPRValue;

            public ViewHolder(View view) {
                tvFPHValue = view.findViewById(R.id.tv_FPH_Value);
                tvFPRQValue = view.findViewById(R.id.tv_FPRQ_Value);
                tvGSMC = view.findViewById(R.id.tv_GSMC);
                tvKPJEValue = view.findViewById(R.id.tv_KPJE_Value);
                tvKPRValue = view.findViewById(R.id.tv_KPR_Value);
            }
        }
    }

    /**
     * Static adapter reading the fragment's ddbList by reference, with the same ViewHolder
     * recycling as YKPAdapter.
     */
    static class WKPAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater layoutInflater;
        private List<DDB> objects;

        public WKPAdapter(Context context, List<DDB> data) {
            this.context = context;
            this.layoutInflater = LayoutInflater.from(context);
            this.objects = data;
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
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.kpcx001_item2, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            DDB entity = (DDB) getItem(position);
            viewHolder.tvDDBHValue.setText(Util.objectTostring(entity.getGUID()));  //订单编号
            viewHolder.tvCJRQValue.setText(Util.dateStringWithFormat(Util.objectTostring(entity.getCJSJ()), "yyyy-MM-dd"));

            // Both the label text and its color come from DDB methods keyed by the row's DDLX code
            // as a string.
            viewHolder.tvDDMC.setText(entity.DDLXMC(Util.objectTostring(entity.getDDLX())));
            viewHolder.tvDDMC.setTextColor(entity.DDLXYS(Util.objectTostring(entity.getDDLX())));

            viewHolder.tvGSMC.setText(Util.objectTostring(entity.getCJJXSMC()));

            viewHolder.tvYKPJEValue.setText("0");

            // WSZJE and ZJE below use the same rule as the YKPAdapter amount: "0" when null,
            // otherwise grouped with at most two decimals.
            if (entity.getWSZJE() == null) {
                viewHolder.tvWYKPJEValue.setText("0");
            } else {
                DecimalFormat df = new DecimalFormat(",###.##");
                String money = df.format(entity.getWSZJE());
                viewHolder.tvWYKPJEValue.setText(money);
            }
            if (entity.getZJE() == null) {
                viewHolder.tvZJEValue.setText("0");
            } else {
                DecimalFormat df = new DecimalFormat(",###.##");
                String money = df.format(entity.getZJE());
                viewHolder.tvZJEValue.setText(money);
            }
            return convertView;
        }

        private class ViewHolder {
            private FGTextView tvDDBHValue;
            private FGTextView tvCJRQValue;
            private FGTextView tvDDMC;
            private FGTextView tvGSMC;
            private FGTextView tvYKPJEValue;
            private FGTextView tvWYKPJEValue;
            private FGTextView tvZJEValue;

            public ViewHolder(View view) {
                tvDDBHValue = view.findViewById(R.id.tv_DDBH_Value);
                tvCJRQValue = view.findViewById(R.id.tv_CJRQ_Value);
                tvDDMC = view.findViewById(R.id.tv_DDMC);
                tvGSMC = view.findViewById(R.id.tv_GSMC);
                tvYKPJEValue = view.findViewById(R.id.tv_YKPJE_Value);
                tvWYKPJEValue = view.findViewById(R.id.tv_WYKPJE_Value);
                tvZJEValue = view.findViewById(R.id.tv_ZJE_Value);
            }
        }
    }

    /**
     * Public entry for the host screen. It passes only the non-empty current filters so KPCX002
     * can prefill its form. Request code 1 marks MadeInvoice mode and 2 the other mode. Only
     * MadeInvoice mode also sends the KPQSSJ and KPJSSJ range, FPHM and the isFPHM flag.
     */
    public void jumpToSearchActivity(){
        if (getString(R.string.MadeInvoice).equals(tab)){
            Intent intent = new Intent(getActivity(), KPCX002.class);
            if (!TextUtils.isEmpty(DDID)){
                intent.putExtra("DDID",DDID);//代表订单编号
            }
            // Fewer than four codes means the user narrowed the types, and only the first code is
            // passed on: ["2","9"] sends "2". get(0) cannot fail here, because onCreate and
            // searchResult refill DDLX with DDLXALL whenever no type is chosen.
            if (DDLX.size() < 4){
                intent.putExtra("DDLX",DDLX.get(0));//代表订单类型
            }
            if (!TextUtils.isEmpty(CJJXSID)){
                intent.putExtra("CJJXSID",CJJXSID);
                intent.putExtra("CJJXSIDMC",CJJXSIDMC);
            }
            if (!TextUtils.isEmpty(QSSJ)){
                intent.putExtra("QSSJ",QSSJ);
            }
            if (!TextUtils.isEmpty(JSSJ)){
                intent.putExtra("JSSJ",JSSJ);
            }
            if (!TextUtils.isEmpty(SSQSSJ)){
                intent.putExtra("SSQSSJ",SSQSSJ);
            }
            if (!TextUtils.isEmpty(SSJSSJ)){
                intent.putExtra("SSJSSJ",SSJSSJ);
            }
            if (!TextUtils.isEmpty(KPQSSJ)){
                intent.putExtra("KPQSSJ",KPQSSJ);
            }
            if (!TextUtils.isEmpty(KPJSSJ)){
                intent.putExtra("KPJSSJ",KPJSSJ);
            }
            intent.putExtra("isFPHM",true);
            if (!TextUtils.isEmpty(FPHM)){
                intent.putExtra("FPHM", FPHM);
            }
            startActivityForResult(intent, 1);
        }else {
            Intent intent = new Intent(getActivity(), KPCX002.class);
            if (!TextUtils.isEmpty(DDID)) {
                intent.putExtra("DDID", DDID);//代表订单编号
            }
            // Same single-code rule as the MadeInvoice branch.
            if (DDLX.size() < 4){
                intent.putExtra("DDLX",DDLX.get(0));//代表订单类型
            }
            if (!TextUtils.isEmpty(CJJXSID)) {
                intent.putExtra("CJJXSID", CJJXSID);
                intent.putExtra("CJJXSIDMC", CJJXSIDMC);
            }
            if (!TextUtils.isEmpty(QSSJ)) {
                intent.putExtra("QSSJ", QSSJ);
            }
            if (!TextUtils.isEmpty(JSSJ)) {
                intent.putExtra("JSSJ", JSSJ);
            }
            if (!TextUtils.isEmpty(SSQSSJ)) {
                intent.putExtra("SSQSSJ", SSQSSJ);
            }
            if (!TextUtils.isEmpty(SSJSSJ)) {
                intent.putExtra("SSJSSJ", SSJSSJ);
            }
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes feed the same handler, and tab decides how the result is read. A
        // result other than RESULT_OK leaves the filters unchanged.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            searchResult(data);
        }else if(requestCode == 2 && resultCode == Activity.RESULT_OK){
            searchResult(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Overwrites every filter with what the result Intent carries. A key missing from the Intent
     * becomes null, which removes that filter instead of keeping the old value.
     */
    public void searchResult(Intent data){
        List<String> dDLX = data.getStringArrayListExtra("DDLX");
        // A missing or empty type list resets to all four codes, so DDLX is never left empty.
        if(dDLX == null || dDLX.size() == 0){
            DDLX.clear();
            DDLX.addAll(DDLXALL);
        }else {
            DDLX.clear();
            DDLX.addAll(dDLX);
        }
        DDID = data.getStringExtra("DDID");
        CJJXSID = data.getStringExtra("CJJXSID");
        CJJXSIDMC = data.getStringExtra("CJJXSIDMC");
        QSSJ = data.getStringExtra("QSSJ");
        JSSJ = data.getStringExtra("JSSJ");
        SSQSSJ = data.getStringExtra("SSQSSJ");
        SSJSSJ = data.getStringExtra("SSJSSJ");
        KPQSSJ = data.getStringExtra("KPQSSJ");
        KPJSSJ = data.getStringExtra("KPJSSJ");

        // Replaced with a fresh map so no key from the previous search survives. The next
        // getPageData reads the new map.
        params = new HashMap<>();
        if (getString(R.string.MadeInvoice).equals(tab)){
            // FPHM is read only in MadeInvoice mode, the only mode whose request sends it.
            FPHM = data.getStringExtra("FPHM");
            params.put("DDLX",DDLX);
            if (!TextUtils.isEmpty(DDID)) {
                params.put("GUID",DDID);
            }
            if (!TextUtils.isEmpty(CJJXSID)){
                params.put("GHDWID",new BigInteger(CJJXSID));
            }
            if (!TextUtils.isEmpty(QSSJ)){
                params.put("START_TIME",new BigInteger(QSSJ));
            }
            if (!TextUtils.isEmpty(JSSJ)){
                params.put("STOP_TIME",new BigInteger(JSSJ));
            }
            if (!TextUtils.isEmpty(SSQSSJ)){
                params.put("SSQSSJ",new BigInteger(SSQSSJ));
            }
            if (!TextUtils.isEmpty(SSJSSJ)){
                params.put("SSJSSJ",new BigInteger(SSJSSJ));
            }
            params.remove("other_condition");
            Map<String, BigInteger> other_condition = null;
            if (!TextUtils.isEmpty(KPQSSJ)){
                other_condition = new HashMap<>();
                other_condition.put("kssj_start_time", new BigInteger(KPQSSJ));
                params.put("other_condition", other_condition);
            }
            if (!TextUtils.isEmpty(KPJSSJ)){
                if(other_condition == null){
                    other_condition = new HashMap<>();
                    params.put("other_condition",other_condition);
                }
                other_condition.put("kssj_end_time", new BigInteger(KPJSSJ));
            }
            if (!TextUtils.isEmpty(FPHM)){
                params.put("FPHM",FPHM);
            }
        }else {
            // Rebuilds the same single-element "DDB" condition list as onCreate, now with the
            // returned filter values.
            List<Map<String, Object>> params_List = new ArrayList<>();
            Map<String, Object> tmp = new HashMap<>();
            tmp.put("SHJXSID",PreferenceController.getPreferenceZZJGID());
            tmp.put("WKPJE", Arrays.asList(">", 0));
            tmp.put("DDLX", DDLX);
            if (!TextUtils.isEmpty(DDID)){
                tmp.put("DDB.GUID", Arrays.asList("like", "%"+DDID+"%"));//订单编号
            }
            if (!TextUtils.isEmpty(CJJXSID)){
                tmp.put("CJJXSID",new BigInteger(CJJXSID));//公司名称id
            }
            if (!TextUtils.isEmpty(QSSJ)){
                tmp.put("QSSJ",new BigInteger(QSSJ));//起始时间
            }
            if (!TextUtils.isEmpty(JSSJ)){
                tmp.put("JSSJ",new BigInteger(JSSJ));//截至时间
            }
            if (!TextUtils.isEmpty(SSQSSJ)){
                tmp.put("SSQSSJ",new BigInteger(SSQSSJ));
            }
            if (!TextUtils.isEmpty(SSJSSJ)){
                tmp.put("SSJSSJ",new BigInteger(SSJSSJ));
            }
            tmp.put("DDZT", Arrays.asList("!=", "4"));

            params_List.add(tmp);
            params.put("DDB",params_List);
        }
        // Reloads from page 1 with the new filters. If a request is still in flight, refreshData
        // returns early and the new filters apply only on the next refresh.
        refreshData();
    }
}

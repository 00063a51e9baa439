/*
 * Shows a paged, pull-to-refresh list of order-center records and lets the user narrow it with an
 * order-number search and a side filter drawer. Filter values live in fields, and resetParams
 * copies them into mapParam. refreshData or loadMoreData then call getData, which sends mapParam
 * plus pageParam through DDZXNet.GetOrderCenterSummary. The callback ends in onGetDataSuccess or
 * onGetDataFailure, which update showList, the page counter and the end footer, and clear
 * isLoadingData so the next request can start. Tapping a row opens DDZX002 for that record, and
 * the static DDLX helpers map order-type codes to labels, colors and icons for the row adapter.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.DDZXNet;
import com.ixrirex.firstgrid.base.BaseFilterFragment;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.model.DDZXModel001;
import com.ixrirex.firstgrid.model.tablemodel.OrderCenterDDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.KeyboardUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnTouchListener only for the search field, so that touching it opens the in-app
 * KeyboardUtil keyboard instead of the system one.
 */
public class DDZX001 extends BaseActivity  implements View.OnTouchListener{

    /**
     * Created lazily on the first touch of the search field and null until then, so every use
     * checks it first.
     */
    private KeyboardUtil keyboardUtil=null;
    @BindView(com.ixrirex.firstgrid_android.R.id.bnv_top)
    BaseNavigationViewNew navigationView;
    @BindView(com.ixrirex.firstgrid_android.R.id.drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(com.ixrirex.firstgrid_android.R.id.layout_root)
    LinearLayout rootView;
    @BindView(com.ixrirex.firstgrid_android.R.id.et_search)
    FGEditText etSearch;
    @BindView(com.ixrirex.firstgrid_android.R.id.iv_filter)
    ImageView ivFilter;
    @BindView(com.ixrirex.firstgrid_android.R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(com.ixrirex.firstgrid_android.R.id.list_view)
    ListView listView;
    @BindView(com.ixrirex.firstgrid_android.R.id.v_status_bar)
    View vStatusBar;
    @BindView(com.ixrirex.firstgrid_android.R.id.layout_right_menu)
    FrameLayout layoutRightMenu;

    /**
     * 必须传
     */
    private Map<String, Object> mapParam = new HashMap<>();
    /**
     * Paging and sort arguments sent with every request. After initParams only the "Page" entry
     * changes, and getData rewrites it before each call.
     */
    private Map<String, String> pageParam = new HashMap<>();
    /**
     * 数据总量
     **/
    private int totalData = 0;
    /**
     * 当前数据页
     **/
    private int page = 1;
    /**
     * 展示的数据
     */
    private List<OrderCenterDDB> showList = new ArrayList<>();

    /**
     * Built over showList itself, so the list is updated by mutating showList and then calling
     * notifyDataSetChanged.
     */
    private OrderCenterAdapter adapter;

    /**
     * Set by refreshData and loadMoreData and cleared only in onGetDataSuccess or
     * onGetDataFailure, so at most one page request is in flight. A refresh or load-more that
     * arrives while one is running is dropped, not queued.
     */
    private boolean isLoadingData = false;
    /**
     * One "all loaded" footer is reused across loads. It is removed before each add, so it never
     * appears twice.
     */
    private FGTextView footerItemView;

    /**
     * Set false in onDestroy so that network callbacks arriving after the screen is gone return
     * without touching views.
     */
    private boolean isActivityAlive = false;
    /**
     * Posts the delayed refreshComplete calls. Its pending callbacks are cleared in onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * These filter values are the ones last received in onFilterComplete. A null or empty value
     * means no filter for that field.
     */
    private List<String> DDLX = null;//订单类型
    private BigInteger JXSID = null;//经销商ID
    private String orderStartDate = null; //订货开始日期
    private String orderEndDate = null; //订货截至日期
    private String operateStartDate = null; //手术开始日期
    private String operateEndDate = null; //手术截至日期
    private BigInteger YYID = null;//医院编码
    private String doctor = null; //手术医生
    private String patinet = null; //手术患者

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddzx001);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarStyle(this.getWindow(), true,getResources().getColor(R.color.transparent));
        StatusBarUtils.setStatusBarLightMode(this.getWindow(),true);
        // Must be true before refreshData runs, because the callbacks drop results while it is
        // false.
        isActivityAlive = true;

        // initParams has to run before refreshData so that pageParam and the default type list are
        // in place for the first request.
        initParams();
        initUI();
        refreshData();
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        // Removes the pending 1500 ms refreshComplete runnables so they do not run against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        releaseInputMethodManager();
        super.onDestroy();
    }

    private void initUI(){
        // Tapping empty space in the root layout hides the soft input.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInputWindow();
            }
        });
        navigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // The system keyboard is suppressed for the search field. Input comes from the
        // KeyboardUtil keyboard opened in onTouch.
        etSearch.setShowSoftInputOnFocus(false);
        etSearch.setOnTouchListener(this);

        // Footer view built in code. It is attached to the list only when no further page is
        // expected.
        footerItemView = new FGTextView(this);
        footerItemView.setHeight(120);
        footerItemView.setGravity(Gravity.CENTER);
        footerItemView.setTextColor(Color.parseColor("#808080"));
        footerItemView.setTextSize(16);
        // Pulling down reloads from page 1 and pulling up loads the next page. Both go through the
        // isLoadingData guard.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMoreData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load-more is refused when the last response reported no records.
                if (totalData == 0) {
                    return false;
                }
                // It is also refused while the end footer is attached, which happens once every
                // record is loaded or a page comes back empty.
                if ((listView.getFooterViewsCount() > 0)) {
                    return false;
                }
                return super.checkCanDoLoadMore(frame, content, footer);
            }
        });
        adapter = new OrderCenterAdapter(DDZX001.this, showList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes showList directly. The footer is added as non-selectable, so
                // its clicks do not reach this listener.
                OrderCenterDDB ddb = showList.get(position);
                Intent intent = new Intent(DDZX001.this,DDZX002.class);
                // The whole record goes along as "DDB", together with its GUID as a string, its
                // order-type code, and the status text worked out from the logistics state and
                // completion fields.
                intent.putExtra("DDB", ddb);
                intent.putExtra("DDID", Util.objectTostring(ddb.getGUID()));
                intent.putExtra("ddlx", ddb.getDDLX());
                intent.putExtra("state",ddb.DDZXDDZT(ddb.getWl_state(),ddb.getWl_complete()));
                startActivity(intent);
            }
        });
        listView.setAdapter(adapter);

        ivFilter.setVisibility(View.VISIBLE);
        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the system input and the custom keyboard are closed before the drawer
                // opens, so neither one covers it.
                hideSoftInputWindow();
                if(keyboardUtil!=null){
                    keyboardUtil.hideKeyboard();
                }
                drawerLayout.openDrawer(layoutRightMenu);
            }
        });
        ViewGroup.LayoutParams params = layoutRightMenu.getLayoutParams();
        // The drawer takes two thirds of the screen width, for example 720 px on a screen 1080 px
        // wide.
        params.width = (DensityUtil.getScreenW(this))*2/3;
        layoutRightMenu.setLayoutParams(params);
        int statusHeight = DensityUtil.getStatusHeight(this);
        // The status-bar spacer gets the real status bar height, but never less than 30 dp. A 24
        // dp status bar still gives a 30 dp spacer, while a 40 dp one is used as is.
        if( statusHeight < DensityUtil.dip2px(this,30)){
            ViewGroup.LayoutParams statusParams = vStatusBar.getLayoutParams();
            statusParams.height =  DensityUtil.dip2px(this,30);
            vStatusBar.setLayoutParams(statusParams);
        }else {
            ViewGroup.LayoutParams statusParams = vStatusBar.getLayoutParams();
            statusParams.height =  statusHeight;
            vStatusBar.setLayoutParams(statusParams);
        }
        // Locked closed, so edge swipes cannot open the drawer. Only the filter icon's openDrawer
        // call opens it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The filter fragment fills the drawer. If getInstance returns null, no transaction runs
        // and the drawer stays empty.
        BaseFilterFragment fragment = BaseFilterFragment.getInstance(true, DDZX001FilterFragment.class);
        if (fragment != null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(com.ixrirex.firstgrid_android.R.id.layout_right_menu, fragment)
                        .commit();
        }
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // Hides the soft input as soon as the drawer starts settling, whether it is
                // opening or closing.
                if(newState== DrawerLayout.STATE_SETTLING){
                    hideSoftInputWindow();
                }
            }
        });
    }
    /**
     * Creates the custom keyboard on the first touch and shows it for the touched field with no
     * decimal-point key. Returning false leaves the touch to the EditText, so it still takes focus
     * and places the cursor.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if(keyboardUtil == null){
            keyboardUtil = new KeyboardUtil(this, DDZX001.this,this);
        }

        keyboardUtil.showKeyboard( (EditText)v,ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT);
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
    }

    /**
     * Only the done key is handled here. It closes both keyboards, rebuilds mapParam so the
     * current search text is sent as "GUID", and reloads from page 1.
     */
    @Override
    public void keyPressed(int primaryCode){
        super.keyPressed(primaryCode);
        switch(primaryCode){
            case Keyboard.KEYCODE_DONE:
                hideSoftInputWindow();
                if(keyboardUtil!=null){
                    keyboardUtil.hideKeyboard();
                }

                // resetParams must run before refreshData, or the request would carry the search
                // text and filters from the previous rebuild.
                resetParams();
                refreshData();
                break;
        }

    }
    /**
     * Sets 15 records per page sorted "default", descending, and the default order-type list that
     * is sent when no type filter is chosen. resetParams falls back to the same seven codes.
     */
    private void initParams(){
        pageParam.put("PageSize", "15");
        pageParam.put("Page", "1");
        pageParam.put("SortBy", "default");
        pageParam.put("SortOrder", "desc");
        page = 1;
        mapParam.put("DDLX", Arrays.asList("0","1","2","5","7","8","B"));
    }
    /**
     * Rebuilds mapParam from the search text and the filter fields. Each key is put when its value
     * is present and removed when it is null or empty, so a cleared filter stops being sent.
     */
    private  void resetParams(){
        if(DDLX!=null && DDLX.size()>0){
            mapParam.put("DDLX", DDLX);
        }else {
            mapParam.put("DDLX", Arrays.asList("0","1","2","5","7","8","B"));
        }
        // A non-empty search box is sent as "GUID" and an empty one removes the key. The text is
        // passed as typed, without trimming.
        if(TextUtils.isEmpty(etSearch.getText().toString())) {
            if(mapParam.containsKey("GUID")){
                mapParam.remove("GUID");
            }
        }else {
            mapParam.put("GUID", etSearch.getText().toString());
        }
        if(JXSID==null) {
            if(mapParam.containsKey("CJJXSID")){
                mapParam.remove("CJJXSID");
            }
        }else {
            mapParam.put("CJJXSID", JXSID);
        }
        if(TextUtils.isEmpty(orderStartDate)) {
            if(mapParam.containsKey("KSSJ")){
                mapParam.remove("KSSJ");
            }
        }else {
            // The date strings become BigInteger values, and new BigInteger throws
            // NumberFormatException for any text that is not a plain integer.
            mapParam.put("KSSJ", new BigInteger(orderStartDate));
        }
        if(TextUtils.isEmpty(orderEndDate)) {
            if(mapParam.containsKey("JSSJ")){
                mapParam.remove("JSSJ");
            }
        }else {
            mapParam.put("JSSJ", new BigInteger(orderEndDate));
        }
        if(TextUtils.isEmpty(operateStartDate)) {
            if(mapParam.containsKey("SSKSSJ")){
                mapParam.remove("SSKSSJ");
            }
        }else {
            mapParam.put("SSKSSJ", new BigInteger(operateStartDate));
        }
        if(TextUtils.isEmpty(operateEndDate)) {
            if(mapParam.containsKey("SSJSSJ")){
                mapParam.remove("SSJSSJ");
            }
        }else {
            mapParam.put("SSJSSJ", new BigInteger(operateEndDate));
        }
        if(YYID==null) {
            if(mapParam.containsKey("YYID")){
                mapParam.remove("YYID");
            }
        }else {
            mapParam.put("YYID", YYID);
        }
        if(TextUtils.isEmpty(doctor)) {
            if(mapParam.containsKey("YSXM")){
                mapParam.remove("YSXM");
            }
        }else {
            mapParam.put("YSXM", doctor);
        }
        if(TextUtils.isEmpty(patinet)) {
            if(mapParam.containsKey("BRXM")){
                mapParam.remove("BRXM");
            }
        }else {
            mapParam.put("BRXM", patinet);
        }
    }

    /**
     * Stores the drawer's filter values, closes the drawer and updates the filter icon. It reloads
     * only when at least one value differs from the stored one.
     */
    public void onFilterComplete(List<String> DDLX, BigInteger JXSID, String orderStartDate,String orderEndDate,
                                 String operateStartDate,String operateEndDate,BigInteger YYID,String doctor,String patinet){
        boolean needRefresh = false;
        // The type list counts as changed when exactly one of the old and new lists is null or
        // empty. Old null with new ["0"] triggers a refresh, while old null with new empty does
        // not.
        if((DDLX==null || DDLX.size()==0) && (this.DDLX != null && this.DDLX.size()>0)||((this.DDLX==null || this.DDLX.size()==0) && DDLX!= null && DDLX.size()>0)){
            needRefresh = true;
        }else if(DDLX!=null && DDLX.size()>0 &&this.DDLX != null && this.DDLX.size()>0){
            // Two non-empty lists are compared by size, then element by element in order. So
            // ["0","2"] against ["2","0"] counts as a change even though the same types are
            // selected.
            if(DDLX.size()!=this.DDLX.size()){
                needRefresh = true;
            }else {
                for (int i=0;i<DDLX.size();i++){
                    if(!DDLX.get(i).equals(this.DDLX.get(i))){
                        needRefresh=true;
                        break;
                    }
                }
            }
        }
        // Every other field is compared as the string Util.objectTostring gives for each side.
        // Once one field differs, the !needRefresh test skips the remaining checks.
        if(!needRefresh && !Util.objectTostring(JXSID).equals(Util.objectTostring(this.JXSID))){
            needRefresh = true;
        }
        if(!needRefresh && !Util.objectTostring(orderStartDate).equals(Util.objectTostring(this.orderStartDate))){
            needRefresh = true;
        }
        if(!needRefresh && !Util.objectTostring(orderEndDate).equals(Util.objectTostring(this.orderEndDate))){
            needRefresh = true;
        }
        if(!needRefresh && !Util.objectTostring(operateStartDate).equals(Util.objectTostring(this.operateStartDate))){
            needRefresh = true;
        }
        if(!needRefresh && !Util.objectTostring(operateEndDate).equals(Util.objectTostring(this.operateEndDate))){
            needRefresh = true;
        }
        if(!needRefresh && !Util.objectTostring(YYID).equals(Util.objectTostring(this.YYID))){
            needRefresh = true;
        }
        if(!needRefresh && !Util.objectTostring(doctor).equals(Util.objectTostring(this.doctor))){
            needRefresh = true;
        }
        if(!needRefresh && !Util.objectTostring(patinet).equals(Util.objectTostring(this.patinet))){
            needRefresh = true;
        }
        // The new values are stored whether or not anything changed, so resetParams later reads
        // the latest ones.
        this.DDLX = DDLX;
        this.JXSID = JXSID;
        this.orderStartDate = orderStartDate;
        this.orderEndDate = orderEndDate;
        this.operateStartDate = operateStartDate;
        this.operateEndDate = operateEndDate;
        this.YYID = YYID;
        this.doctor = doctor;
        this.patinet = patinet;

        drawerLayout.closeDrawer(layoutRightMenu);

        // The plain icon is shown only when every filter is empty, and any set value shows the
        // finished icon. The search text plays no part in this choice.
        if((DDLX==null || DDLX.size()==0) && JXSID==null && TextUtils.isEmpty(orderStartDate) && TextUtils.isEmpty(orderEndDate)&&
                TextUtils.isEmpty(operateStartDate)&&TextUtils.isEmpty(operateEndDate)&& YYID==null && TextUtils.isEmpty(doctor)&&TextUtils.isEmpty(patinet)){
            ivFilter.setImageResource(R.mipmap.icon_choose);
        }else {
            ivFilter.setImageResource(R.mipmap.icon_choose_finished);
        }
        // When nothing changed, no request is made. Text typed into the search box is picked up
        // only when this call or the done key runs resetParams.
        if(needRefresh){
            resetParams();
            refreshData();
        }
    }

    /**
     * Starts again from page 1. If a request is already running, the call returns at once without
     * showing the progress bar.
     */
    private void refreshData() {
        if (isLoadingData) {
            return;
        }
        isLoadingData = true;
        setProgressBar("");
        page = 1;
        getData(page);
        // Stops the pull-to-refresh header after 1.5 s even if the response has not arrived yet.
        // The result handlers also stop it when they run.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.refreshComplete();
            }
        }, 1500);
    }

    /**
     * Moves page forward before the request. If that page fails or comes back empty, the result
     * handlers step it back, so a failed page is requested again on the next pull-up.
     */
    private void loadMoreData() {
        if (isLoadingData) {
            return;
        }
        isLoadingData = true;
        setProgressBar("");
        page++;
        getData(page);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.refreshComplete();
            }
        }, 1500);
    }

    private void getData(int page) {
        String strPage = String.valueOf(page);
        // pageParam is a shared map, so the page number written here stays in it until the next
        // call.
        pageParam.put("Page", strPage);
        DDZXNet.GetOrderCenterSummary(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                // The activity may already be finished when the response arrives, and then the
                // result is dropped.
                if (!isActivityAlive) {
                    return;
                }
                // The response object is cast to DDZXModel001. A null model is handled like a
                // failed request, so the guard flag and the progress state are still reset.
                DDZXModel001 model = (DDZXModel001) t;
                if (model == null) {
                    onGetDataFailure();
                } else {
                    onGetDataSuccess(model.getDDB(),
                            model.getTotal());
                }
            }

            @Override
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (!isActivityAlive) {
                    return;
                }
                onGetDataFailure();
            }
        });
    }

    /**
     * With PageSize 15 and a total of 32, pages 1, 2 and 3 bring 15, 15 and 2 rows. After page 3,
     * showList holds 32, which equals totalData, so the footer is added and load-more is refused
     * from then on.
     */
    private void onGetDataSuccess(List<OrderCenterDDB> dataList, int total) {
        if (!isActivityAlive) {
            return;
        }

        // totalData is overwritten by each response, including empty ones, and checkCanDoLoadMore
        // reads it.
        this.totalData = total;

            if (dataList == null || dataList.size() == 0) {
                // An empty later page means the previous page was the last. page is moved back and
                // the footer shown, and the rows already loaded stay.
                if (this.page > 1) {
                    this.page--;
                    listView.removeFooterView(footerItemView);
                    footerItemView.setText(getString(R.string.All_load_has_been_completed));
                    footerItemView.getGravity();
                    listView.addFooterView(footerItemView, null, false);
                }else {
                    // An empty first page clears the old rows, so a refresh with no matches shows
                    // an empty list with only the footer.
                    showList.clear();
                    listView.removeFooterView(footerItemView);
                    footerItemView.setText(getString(R.string.All_load_has_been_completed));
                    footerItemView.getGravity();
                    listView.addFooterView(footerItemView, null, false);
                }
            } else {
                // The footer is removed first. Page 1 replaces the rows and later pages append to
                // them.
                listView.removeFooterView(footerItemView);
                if (this.page == 1) {
                        showList.clear();
                }

                showList.addAll(dataList);
                // This is an equality test. If the loaded count skips past totalData, no footer is
                // added here, and the next empty page adds it instead.
                if (showList.size() == this.totalData) {
                    footerItemView.setText(getString(R.string.All_load_has_been_completed));
                    footerItemView.getGravity();
                    listView.addFooterView(footerItemView, null, false);
                }

            }
        // Runs for every outcome, so the list redraws after a clear as well as after an append.
        adapter.notifyDataSetChanged();

        closeProgress();
        ptrClassicFrameLayout.refreshComplete();
        // Cleared last, which lets refreshData and loadMoreData start requests again.
        this.isLoadingData = false;
    }

    /**
     * Undoes the page step of a failed load-more so that the same page is requested next time.
     * Rows already shown and totalData stay as they are.
     */
    protected void onGetDataFailure() {

        if (!isActivityAlive) {
            return;
        }

        if (this.page > 1) {
            this.page--;
        }

        ptrClassicFrameLayout.refreshComplete();
        closeProgress();
        this.isLoadingData = false;
    }

    /**
     * Maps an order-type code to a color read through Constants.mContext, which must be set before
     * the call. "7" and "8" share one color. Any other code, including null and "1", falls through
     * to the default color.
     */
    public static  int DDLXColor(String ddlx){
        if ("0".equals(ddlx)){
            return Constants.mContext.getResources().getColor(R.color.second);
        } else if ("2".equals(ddlx)){
            return Constants.mContext.getResources().getColor(R.color.colorTuiHuiBtn);
        } else if ("3".equals(ddlx)){
            return Constants.mContext.getResources().getColor(R.color.purple);
        } else if ("5".equals(ddlx)){
            return Constants.mContext.getResources().getColor(R.color.consignment);
        } else if ("7".equals(ddlx)||"8".equals(ddlx)){
            return Constants.mContext.getResources().getColor(R.color.colorDiaoBoDingDan);
        }else if ("B".equals(ddlx)){
            return Constants.mContext.getResources().getColor(R.color.return_order);
        }else {
            return Constants.mContext.getResources().getColor(R.color.forth);
        }
    }


    /**
     * Works like DDLXColor but returns a drawable id. Unknown codes get icon_wlfh_bh.
     */
    public static  int DDLXTB(String ddlx){
        if ("0".equals(ddlx)){
            return R.drawable.icon_wlfh_ph;
        } else if ("2".equals(ddlx)){
            return R.drawable.icon_wlfh_sh_3x;
        } else if ("3".equals(ddlx)){
            return R.drawable.icon_wlfh_jh;
        } else if ("5".equals(ddlx)){
            return R.drawable.icon_jscg_dd;
        } else if ("7".equals(ddlx)||"8".equals(ddlx)){
            return R.drawable.tbdd_icon;
        }else if ("B".equals(ddlx)){
            return R.drawable.icon_tuihuo_ddlx;
        }else {
            return R.drawable.icon_wlfh_bh;
        }
    }


    /**
     * Returns the label for an order-type code. Unlike the color and icon helpers, it also maps
     * "D" to the same label as "2". The adapter compares these labels to choose a row's layout.
     */
    public static  String DDLXText(String ddlx){
        if ("0".equals(ddlx)){
            return Constants.mContext.getString(R.string.ph);
        } else if ("2".equals(ddlx)|| "D".equals(ddlx)){
            return Constants.mContext.getString(R.string.ss);
        } else if ("3".equals(ddlx)){
            return Constants.mContext.getString(R.string.jd);
        } else if ("5".equals(ddlx)){
            return Constants.mContext.getString(R.string.js);
        } else if ("7".equals(ddlx)||"8".equals(ddlx)){
            return Constants.mContext.getString(R.string.tb);
        }else if("B".equals(ddlx)){
            return Constants.mContext.getString(R.string.return_good);
        }else {
            return Constants.mContext.getString(R.string.bh);
        }
    }
    /**
     * Adapter over the list it is given, which here is the activity's showList. Changes made to
     * that list show after notifyDataSetChanged.
     */
    static class OrderCenterAdapter extends BaseAdapter {
        protected Context context;
        protected LayoutInflater layoutInflater;
        protected  List<OrderCenterDDB> objects;

        public OrderCenterAdapter(Context context, List<OrderCenterDDB> objects) {
            this.context = context;
            this.layoutInflater = LayoutInflater.from(context);
            this.objects = objects;
        }

        @Override
        public int getCount() {
            return objects==null?0: objects.size();
        }

        @Override
        public Object getItem(int position) {
            return objects==null?null: objects.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates item_order_list only when no recycled view is passed in. It keeps the child
         * views in a ViewHolder stored as the view's tag, so recycled rows skip the findViewById
         * lookups.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {

            OrderCenterDDB ddb = objects.get(position);

            ViewHolder viewHolder =null;
            if(view==null){
                view = layoutInflater.inflate(R.layout.item_order_list,null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder)view.getTag();
            }

            bindViewHolder(ddb,viewHolder);

            return view;
        }

        /**
         * The layout is chosen by comparing the DDLXText label with the localized R.string.ss, so
         * codes "2" and "D" get the operation layout and every other code gets the normal one. The
         * allocation layout stays hidden in both cases.
         */
        private  void  bindViewHolder(OrderCenterDDB ddb,ViewHolder viewHolder){
            // Visibilities and texts are set on every bind, because a recycled row still shows the
            // previous row's state.
            viewHolder.tvExtraTopInfo.setVisibility(View.GONE);
            viewHolder.tvOrderId.setText(Util.objectTostring(ddb.getGUID()));
            String ddlx = DDZX001.DDLXText(ddb.getDDLX());
            viewHolder.tvOrderType.setText(ddlx);
            if (ddlx.equals(Constants.mContext.getResources().getString(R.string.ss))){
                viewHolder.tvOrderType.setTextColor(Constants.mContext.getResources().getColor(R.color.operation_red));
                viewHolder.tvOrderType.setBackgroundResource(R.drawable.bg_main_fourside_red_yellow);
                viewHolder.layoutOperation.setVisibility(View.VISIBLE);
                viewHolder.layoutNormal.setVisibility(View.GONE);
                viewHolder.layoutAllocation.setVisibility(View.GONE);


                // The buyer line is hidden when the creating dealer id and the hospital id print
                // the same. Otherwise it shows the dealer name.
                if (Util.objectTostring(ddb.getCJJXSID()).equals(Util.objectTostring(ddb.getYYID()))){
                    viewHolder.tvBuyer.setVisibility(View.GONE);
                    viewHolder.tvBuyer.setText("");
                }
                else {
                    viewHolder.tvBuyer.setVisibility(View.VISIBLE);
                    viewHolder.tvBuyer.setText(Constants.mContext.getString(R.string.purchaser2)+Util.objectTostring(ddb.getCJJXSMC()));
                }
                viewHolder.tvHospitalName.setText(Constants.mContext.getString(R.string.hospitalName2)+Util.objectTostring(ddb.getYYMC()));
                viewHolder.tvDoctorName.setText(Constants.mContext.getString(R.string.operationDoctor2)+Util.objectTostring(ddb.getYSXM()));
                viewHolder.tvOperationDate.setText(Constants.mContext.getString(R.string.OperationDateWithColon)+Util.dateStringWithFormat(Util.objectTostring(ddb.getSSRQ()),"yyyy/MM/dd"));

                // The required arrival time is shown only when DHRQ is present and greater than
                // zero. Null or zero prints "-".
                if (ddb.getDHRQ() != null)
                    if (ddb.getDHRQ().compareTo(BigInteger.ZERO)>0){
                        viewHolder.tvNeedArriveTimeOperation.setText(Constants.mContext.getString(R.string.requireSendArriveDate3)+Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()),"yyyy/MM/dd HH:mm"));
                    }else {
                        viewHolder.tvNeedArriveTimeOperation.setText(Constants.mContext.getString(R.string.requireSendArriveDate3)+"-");
                    }
                else {
                    viewHolder.tvNeedArriveTimeOperation.setText(Constants.mContext.getString(R.string.requireSendArriveDate3)+"-");
                }

                viewHolder.tvOperationName.setText(Constants.mContext.getString(R.string.ckfh_ssmc)+ Util.objectTostring(ddb.getSSMC()));
                viewHolder.tvProductType.setText(Constants.mContext.getString(R.string.productionType3)+Util.objectTostring(ddb.getSSLXMC()));
            }
            else {
                // Non-operation rows are styled by label: one style for the "tb" label, one for
                // returns, and one for everything else.
                if (ddlx.equals(Constants.mContext.getResources().getString(R.string.tb))){
                    viewHolder.tvOrderType.setTextColor(Constants.mContext.getResources().getColor(R.color.commit_blue));
                    viewHolder.tvOrderType.setBackgroundResource(R.drawable.bg_main_fourside_service_blue);
                }else if (ddlx.equals(Constants.mContext.getResources().getString(R.string.return_good))){
                    viewHolder.tvOrderType.setTextColor(Constants.mContext.getResources().getColor(R.color.return_color));
                    viewHolder.tvOrderType.setBackgroundResource(R.drawable.bg_main_fourside_return_gray);
                }else {
                    viewHolder.tvOrderType.setTextColor(Constants.mContext.getResources().getColor(R.color.orange_yellow_word));
                    viewHolder.tvOrderType.setBackgroundResource(R.drawable.bg_main_fourside_orange_yellow);
                }
                viewHolder.layoutNormal.setVisibility(View.VISIBLE);
                viewHolder.layoutAllocation.setVisibility(View.GONE);
                viewHolder.layoutOperation.setVisibility(View.GONE);

                viewHolder.tvCompanyName.setText(Util.objectTostring(ddb.getCJJXSMC()));

            }

            // The service tag appears only when FWHTID prints as a non-empty string.
            if (!StringUtils.isEmpty(Util.objectTostring(ddb.getFWHTID()))){
                viewHolder.tvServiceTag.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tvServiceTag.setVisibility(View.GONE);
            }
            viewHolder.tvTransformTag.setVisibility(View.GONE);
            viewHolder.tvCreateTime.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()),"yyyy/MM/dd"));
            // The status text comes from the same DDZXDDZT call the click handler passes to
            // DDZX002, and an empty result is shown as "-".
            String ddzt = ddb.DDZXDDZT(ddb.getWl_state(),ddb.getWl_complete());
            if (TextUtils.isEmpty(ddzt))
                ddzt = "-";
            viewHolder.tvStatus.setText(ddzt);
       }


        /**
         * Holds the child views of one item_order_list row. They are looked up once in the
         * constructor and reused each time the row is rebound.
         */
        static  class ViewHolder{
            FGTextView tvOrderId;
            TextView  tvOrderType;
            TextView tvServiceTag;
            TextView tvTransformTag;
            FGTextView tvExtraTopInfo;

            FGTextView tvCompanyName;
            LinearLayout layoutNormal;
            FGTextView tvBuyer;
            FGTextView tvHospitalName;
            FGTextView tvDoctorName;
            FGTextView tvOperationDate;
            FGTextView tvNeedArriveTimeOperation;
            FGTextView tvProductType;
            FGTextView tvOperationName;
            LinearLayout layoutOperation;
            ImageView iconAlloctIn;
            FGTextView tvAlloctIn;
            LinearLayout layoutAlloctIn;
            ImageView iconAlloctOut;
            FGTextView tvAlloctOut;
            LinearLayout layoutAlloctOut;
            LinearLayout layoutWarehoouse;
            FGTextView tvNeedArriveTimeAllocation;
            LinearLayout layoutAllocation;
            FGTextView tvCreateTime;
            FGTextView tvStatus;

            ViewHolder(View view){
                tvOrderId = (FGTextView) view.findViewById(R.id.tv_order_id);
                tvOrderType = (TextView) view.findViewById(R.id.tv_order_type);
                tvServiceTag = (TextView) view.findViewById(R.id.tv_service_tag);
                tvTransformTag = (TextView) view.findViewById(R.id.tv_transform_tag);
                tvExtraTopInfo = (FGTextView)view.findViewById(R.id.tv_extra_top_info);

                tvCompanyName = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_company_name);
                layoutNormal = (LinearLayout) view.findViewById(R.id.layout_normal);
                tvBuyer = (FGTextView) view.findViewById(R.id.tv_buyer);
                tvHospitalName = (FGTextView) view.findViewById(R.id.tv_hospital_name);
                tvDoctorName = (FGTextView) view.findViewById(R.id.tv_doctor_name);
                tvOperationDate = (FGTextView) view.findViewById(R.id.tv_operation_date);
                tvNeedArriveTimeOperation = (FGTextView) view.findViewById(R.id.tv_need_arrive_time_operation);
                tvProductType = (FGTextView) view.findViewById(R.id.tv_product_type);
                tvOperationName = (FGTextView) view.findViewById(R.id.tv_operation_name);
                layoutOperation = (LinearLayout) view.findViewById(R.id.layout_operation);
                iconAlloctIn = (ImageView) view.findViewById(R.id.icon_alloct_in);
                tvAlloctIn = (FGTextView) view.findViewById(R.id.tv_alloct_in);
                layoutAlloctIn = (LinearLayout) view.findViewById(R.id.layout_alloct_in);
                iconAlloctOut = (ImageView) view.findViewById(R.id.icon_alloct_out);
                tvAlloctOut = (FGTextView) view.findViewById(R.id.tv_alloct_out);
                layoutAlloctOut = (LinearLayout) view.findViewById(R.id.layout_alloct_out);
                layoutWarehoouse = (LinearLayout) view.findViewById(R.id.layout_warehoouse);
                tvNeedArriveTimeAllocation = (FGTextView) view.findViewById(R.id.tv_need_arrive_time_allocation);
                layoutAllocation = (LinearLayout) view.findViewById(R.id.layout_allocation);
                tvCreateTime = (FGTextView) view.findViewById(R.id.tv_create_time);
                tvStatus = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_status);
            }
        }
    }

}

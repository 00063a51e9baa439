/*
 * Shows a pull-to-refresh list of sales orders fetched once from SSBTBBNet, with a search box and
 * a separate filter screen. initData sends the first non-empty ID from the launch intent plus the
 * time range, then copies the reply into several working lists. Typing narrows the shown rows one
 * character at a time. The navigation bar's right button opens BTBB002 with distinct option values
 * from all loaded rows. Its result runs a chain of filter methods that ends in transferData, and
 * then the current search text is applied again.
 */
package com.ixrirex.firstgrid.activity.ssbtbb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.SSBTBBNet;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.XSBBModel001;
import com.ixrirex.firstgrid.model.tablemodel.Data;
import com.ixrirex.firstgrid.model.tablemodel.OperaName;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ClearEditText;
import com.ixrirex.firstgrid.ui.RingView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BTBB001 extends BaseActivity {
    /**
     * Request code for the BTBB002 filter screen; onActivityResult reacts only to results that
     * carry it.
     */
    private static final int REQUESTCODE = 1;
    /**
     * Created on the first non-empty server reply and reused afterwards; null before that, so
     * every notify call checks it.
     */
    private MyAdapter mAdapter;
    private List<OperaName> operationName = new ArrayList<>();
    /**
     * Rows the adapter shows right now. The text watcher, getDataList, the clear button and
     * transferData all rewrite it in place.
     */
    private List<Data> ddbAPIList = new ArrayList<>();
    /**
     * Working set for the search box: getDataList replaces it with the rows that matched the last
     * character, so each typed character narrows the previous result.
     */
    private List<Data> refreshApiList = new ArrayList<>();
    /**
     * Baseline after the last filter run: clearing or emptying the search text restores ddbAPIList
     * from it.
     */
    private List<Data> returnApiList = new ArrayList<>();
    /**
     * Every row loaded from the server. The filter chain always starts from it and the BTBB002
     * option lists come from it, so filters never stack on a previous filter result.
     */
    private List<Data> allApiList = new ArrayList<>();
    private String startTime;
    private String endTime;
    private PtrFrameLayout ptrFrame;
    /**
     * Footer text view; only the refresh handler touches it, clearing it and removing it from the
     * list.
     */
    private FGTextView tv;
    private Context mContext;
    private String PPID;
    private String YWXMC;
    private String YWXID;
    private String SSLXID;
    private String QYID;
    private String YYID;
    private String XSRYID;
    /**
     * When non-empty, getView hides every row whose CJJXSMC differs from it.
     */
    private String supplierName;


    /**
     * Distinct values per field, rebuilt on each right-button tap and passed to BTBB002 as
     * serializable extras.
     */
    private ArrayList<String> ssbtbbDealer = new ArrayList<>();
    private ArrayList<String> ssbtbbHospital = new ArrayList<>();
    private ArrayList<String> ssbtbbBusinessLine = new ArrayList<>();
    private ArrayList<String> ssbtbbBrand = new ArrayList<>();
    private ArrayList<String> ssbtbbProductType = new ArrayList<>();
    private ArrayList<String> ssbtbbOperationName = new ArrayList<>();

    /**
     * Filter choices returned by BTBB002. They are sent back on the next open and read by the
     * matching stage of the filter chain, where an empty tag lets every row through.
     */
    private String startTimeTag;

    private String endTimeTag;

    private String shjxsmcTag;

    private String hospitalTag;

    private String businessLineTag;

    private String brandTag;

    private String productTypeTag;

    private String operationNameTag;

    private String mTitle;
    @BindView(R.id.uinavigationView)
    BaseNavigationView uinavigationView;
    @BindView(R.id.et_wlh)
    ClearEditText etWlh;


    @BindView(R.id.list)
    ListView lv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and ButterKnife binding must come before initView and initEvent, which use the
        // bound views.
        setContentView(R.layout.xsbb001);
        ButterKnife.bind(this);
        mContext = this;
        initIntent();
        initView();
        initEvent();
        mTitle = mContext
                .getResources().getString(R.string.waitInnerRecheck);
        // Runs last because it reads the IDs that initIntent stored and sets the adapter on the
        // list that initView prepared.
        initData();

    }

    /**
     * Copies the launch extras into fields; any of them may be null, and initData treats null and
     * empty alike.
     */
    private void initIntent() {
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        PPID = getIntent().getStringExtra("PPID");
        YWXMC = getIntent().getStringExtra("YWXMC");
        YWXID = getIntent().getStringExtra("YWXID");
        SSLXID = getIntent().getStringExtra("SSLXID");
        QYID = getIntent().getStringExtra("QYID");
        YYID = getIntent().getStringExtra("YYID");
        XSRYID = getIntent().getStringExtra("XSRYID");


    }

    private void initView() {

        uinavigationView.setStrTitle(mContext
                .getResources().getString(R.string.ReportDetail));


        // The right button opens the filter screen; see onRightClick.
        uinavigationView.getBtnRight().setVisibility(View.VISIBLE);

        lv = (ListView) findViewById(R.id.list);
        // A 4-pixel, non-selectable header spacer; because of it, the click listener subtracts
        // getHeaderViewsCount from the position.
        FGTextView view = new FGTextView(this);
        view.setHeight(4);
        lv.addHeaderView(view, null, false);
        // A row opens its order's detail, BTBBXQ001, by the row's DDID (the spacer header is position 0).
        lv.setOnItemClickListener((parent, row, position, id) -> startActivity(new Intent(mContext, BTBBXQ001.class)
                .putExtra("DDID", String.valueOf(ddbAPIList.get(position - lv.getHeaderViewsCount()).getDDID()))));
        // Footer view styled here; no shown code adds it to the list, only the refresh handler
        // removes it.
        tv = new FGTextView(this);
        tv.setHeight(120);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(mContext.getResources().getColor(R.color.colorWenzi3));
        tv.setTextSize(16);
        ptrFrame = (PtrFrameLayout) findViewById(com.ixrirex.firstgrid_android.R.id.ptrClassicFrameLayout);
        // Hides the progress bar of the last entry in Constants.mainChain before this screen shows
        // its own.
        Constants.mainChain.get(Constants.mainChain.size() - 1).setProgressBarBeHide();


        //下拉刷新处理
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            // Load-more only closes the indicator after 1800 ms; checkCanDoLoadMore returns false,
            // so the pull-up gesture does not start it anyway.
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrame.refreshComplete();
                    }
                }, 1800);
            }

            // Pull-down does not fetch again: after 1800 ms it ends the refresh and removes the
            // footer, and the rows stay as they were.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrame.refreshComplete();
                        tv.setText("");
                        lv.removeFooterView(tv);
                    }
                }, 1800);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return false;
            }
        });
    }
    /**
     * The navigation bar handles back and the filter screen, the clear icon restores the
     * unsearched rows, and the text watcher runs the character search.
     */
    private void initEvent() {
        uinavigationView.setClickCallback(baseViewClickCallBack);
        etWlh.setClickCallback(clickCallback);
        etWlh.addTextChangedListener(textWatcher);//添加文字监听器
    }


    /**
     * Holds the views of one btbb_main_item row so getView skips findViewById on recycled rows;
     * the adapter writes the fields directly.
     */
    public final class ViewHolder {
        private RelativeLayout rl_relative;

        private TextView tv_tag_name;//标签名称

        private TextView tv_description;//物联号简述

        private TextView tv_hospital;//  申请医院

        private TextView tv_order_time;

        private TextView tv_company_below;//下级公司

        private TextView tv_delevier_time;//订货时间

        private TextView tv_sh_time;//收货时间

        private TextView tv_product_type;//产品类型

        private TextView tv_sh_name;//收货名称

        private TextView tv_show;//展示
        private TextView tv_state_up;//未上行
        private LinearLayout ll_content;

        private ImageView iv_hospital;

        private TextView tv_total_money;
        private TextView tv_total_money_operation;



        public TextView getTv_total_money() {
            return tv_total_money;
        }

        public void setTv_total_money(TextView tv_total_money) {
            this.tv_total_money = tv_total_money;
        }

        public TextView getTv_total_money_operation() {
            return tv_total_money_operation;
        }

        public void setTv_total_money_operation(
                TextView tv_total_money_operation) {
            this.tv_total_money_operation = tv_total_money_operation;
        }

        public RelativeLayout getRl_relative() {
            return rl_relative;
        }

        public void setRl_relative(RelativeLayout rl_relative) {
            this.rl_relative = rl_relative;
        }

        public TextView getTv_show() {
            return tv_show;
        }



        public void setTv_show(TextView tv_show) {
            this.tv_show = tv_show;
        }


        public LinearLayout getLl_content() {
            return ll_content;
        }

        public void setLl_content(LinearLayout ll_content) {
            this.ll_content = ll_content;
        }

        public ImageView getIv_hospital() {
            return iv_hospital;
        }

        public void setIv_hospital(ImageView iv_hospital) {
            this.iv_hospital = iv_hospital;
        }

        public TextView getTv_tag_name() {
            return tv_tag_name;
        }

        public void setTv_tag_name(TextView tv_tag_name) {
            this.tv_tag_name = tv_tag_name;
        }

        public TextView getTv_description() {
            return tv_description;
        }

        public void setTv_description(TextView tv_description) {
            this.tv_description = tv_description;
        }

        public TextView getTv_hospital() {
            return tv_hospital;
        }

        public void setTv_hospital(TextView tv_hospital) {
            this.tv_hospital = tv_hospital;
        }

        public TextView getTv_order_time() {
            return tv_order_time;
        }

        public void setTv_order_time(TextView tv_order_time) {
            this.tv_order_time = tv_order_time;
        }

        public TextView getTv_company_below() {
            return tv_company_below;
        }

        public void setTv_company_below(TextView tv_company_below) {
            this.tv_company_below = tv_company_below;
        }

        public TextView getTv_delevier_time() {
            return tv_delevier_time;
        }

        public void setTv_delevier_time(TextView tv_delevier_time) {
            this.tv_delevier_time = tv_delevier_time;
        }

        public TextView getTv_sh_time() {
            return tv_sh_time;
        }

        public void setTv_sh_time(TextView tv_sh_time) {
            this.tv_sh_time = tv_sh_time;
        }

        public TextView getTv_product_type() {
            return tv_product_type;
        }

        public void setTv_product_type(TextView tv_product_type) {
            this.tv_product_type = tv_product_type;
        }

        public TextView getTv_sh_name() {
            return tv_sh_name;
        }

        public void setTv_sh_name(TextView tv_sh_name) {
            this.tv_sh_name = tv_sh_name;
        }


    }

    //筛选出没有重复的数据
    private ArrayList<String> fliterDataRepeat(ArrayList<String> tempList, String data) {
        // Appends data only when no equal string is present yet, so first-seen order is kept.
        // Example: ["A"] plus "A" stays ["A"], and plus "B" becomes ["A","B"]. The same list is
        // returned, so callers may assign it back.
        boolean isRepeat = false;
        if(tempList == null||tempList.size() == 0){
            tempList.add(data);
            return tempList;
        }
        // Linear scan with equals, so the comparison is exact and case-sensitive.
        for (String temp:tempList) {
            if(temp.equals(data)){
                isRepeat = true;
                break;
            }
        }
        if (!isRepeat) {
            tempList.add(data);
        }
        return tempList;
    }
    //导航栏按钮点击回调
    private BaseNavigationView.ClickCallback baseViewClickCallBack = new BaseNavigationView.ClickCallback() {
        // Closes this screen without a result.
        @Override
        public void onBackClick() {
            finish();
        }

        // Passes the time range, the current tags and the distinct values of six fields to BTBB002
        // and waits for its result under REQUESTCODE.
        @Override
        public void onRightClick() {
            Intent intent = new Intent(BTBB001.this, BTBB002.class);
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            intent.putExtra("startTimeTag", startTimeTag);
            intent.putExtra("endTimeTag", endTimeTag);
            intent.putExtra("shjxsmcTag", shjxsmcTag);
            intent.putExtra("hospitalTag", hospitalTag);
            intent.putExtra("businessLineTag", businessLineTag);
            intent.putExtra("brandTag", brandTag);
            intent.putExtra("productTypeTag", productTypeTag);
            intent.putExtra("operationNameTag", operationNameTag);


            Bundle bundle = new Bundle();
            // Clears first so repeated taps rebuild the options instead of appending to the old
            // ones.
            ssbtbbDealer.clear();
            ssbtbbHospital.clear();
            ssbtbbBusinessLine.clear();
            ssbtbbBrand.clear();
            ssbtbbProductType.clear();
            ssbtbbOperationName.clear();

            // Options come from allApiList, not from the filtered rows, so the filter screen
            // always offers every value that was loaded. Empty fields add no option.
            if (allApiList != null && allApiList.size() != 0) {
                for (Data data:allApiList) {
                    if (!StringUtils.isEmpty(data.getSHJXSMC())) {
                        ssbtbbDealer = fliterDataRepeat(ssbtbbDealer,data.getSHJXSMC());
                    }
                    if(!StringUtils.isEmpty(data.getYYMC())){
                        ssbtbbHospital = fliterDataRepeat(ssbtbbHospital,data.getYYMC());
                    }
                    if(!StringUtils.isEmpty(data.getYWXMC())){
                        ssbtbbBusinessLine = fliterDataRepeat(ssbtbbBusinessLine,data.getYWXMC());
                    }
                    if(!StringUtils.isEmpty(data.getPPMC())){
                        ssbtbbBrand = fliterDataRepeat(ssbtbbBrand,data.getPPMC());
                    }
                    if(!StringUtils.isEmpty(data.getSSLXMC())){
                        ssbtbbProductType = fliterDataRepeat(ssbtbbProductType,data.getSSLXMC());
                    }
                    if(!StringUtils.isEmpty(data.getSSMC())){
                        ssbtbbOperationName = fliterDataRepeat(ssbtbbOperationName,data.getSSMC());
                    }

                }
            }

            // The filled lists go in a Bundle as Serializable extras next to the plain string
            // extras above.
            bundle.putSerializable("ssbtbbDealer", ssbtbbDealer);
            bundle.putSerializable("ssbtbbHospital", ssbtbbHospital);
            bundle.putSerializable("ssbtbbBusinessLine", ssbtbbBusinessLine);
            bundle.putSerializable("ssbtbbBrand", ssbtbbBrand);
            bundle.putSerializable("ssbtbbProductType", ssbtbbProductType);
            bundle.putSerializable("ssbtbbOperationName", ssbtbbOperationName);

            intent.putExtras(bundle);
            startActivityForResult(intent, REQUESTCODE);
        }
    };




    //清除搜索框的回调
    private ClearEditText.ClickCallback clickCallback = new ClearEditText.ClickCallback() {
        // Restores the last filter result. It copies returnApiList into ddbAPIList in place, so
        // the adapter, which reads that field, sees the change.
        @Override
        public void onClearClick() {
            ddbAPIList.clear();
            if (returnApiList.size() != 0) {
                for (Data post : returnApiList) {
                    ddbAPIList.add(post);
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * Runs the search on every edit, always starting from the post-filter baseline in
     * returnApiList.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            ddbAPIList.clear();
            refreshApiList.clear();
            // Refills the working set so the new text is matched against all filtered rows, not
            // against the previous search result.
            refreshApiList.addAll(returnApiList);
            // Empty text shows the whole baseline again, the same as the clear button.
            if (StringUtils.isEmpty(s)) {
                if (returnApiList.size() != 0) {
                    for (Data post : returnApiList) {
                        ddbAPIList.add(post);
                    }
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                String str = String.valueOf(s);
                char[] array = str.toCharArray();
                // Each character narrows the set in turn, so a row stays only if its DDID text
                // contains every typed character, in any order. Example: typing "12" keeps DDID
                // 213 as well as 12.
                for (int i = 0; i < s.length(); i++) {

                    getDataList(String.valueOf(array[i]));
                }

                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    //筛选出来的物流号数据
    private void getDataList(String obj) {
        // Keeps the rows of refreshApiList whose DDID text contains obj, and shows them.
        // refreshApiList is replaced by the matches, so a character with no match leaves both
        // lists empty and later characters match nothing. refreshApiList is refilled by the
        // initial load, by the text watcher and by transferData.
        ddbAPIList.clear();
        // An empty working set leaves ddbAPIList cleared, so nothing is shown.
        if (refreshApiList.size() == 0) {
            return;
        }
        // Matching uses the String.valueOf text of DDID and contains, so a single digit matches
        // anywhere in the number.
        for (Data post : refreshApiList) {
            if (String.valueOf(post.getDDID()).contains(obj)) {
                ddbAPIList.add(post);
            }
        }
        // 保存过滤后的数据，供下一个字符继续过滤
        if (ddbAPIList != null) {
            refreshApiList.clear();
            for (Data post : ddbAPIList) {
                refreshApiList.add(post);
            }
        }
    }

    /**
     * Shows the progress bar, builds the request parameters and loads the rows once. The reply
     * fills the working lists and creates or refreshes the adapter.
     */
    private void initData() {
        setProgressBarBeShow();
        setProgressBar("");
        Map<String, Object> params = new HashMap<>();
        // The six ID blocks keep only one ID. Each block that fires nulls all the others, so the
        // first non-empty one in the order PPID, YWXID, QYID, SSLXID, YYID, XSRYID wins. Example:
        // with QYID and YYID both set, only QYID is sent.
        if (!StringUtils.isEmpty(PPID)) {
            params.put("PPID", PPID);
            YWXID = null;
            QYID = null;
            SSLXID = null;
            YYID = null;
            XSRYID = null;
        }
        // YWXID is sent under the key YWXZFL, not under its own name.
        if (!StringUtils.isEmpty(YWXID)) {
            params.put("YWXZFL", YWXID);
            PPID = null;
            QYID = null;
            SSLXID = null;
            XSRYID = null;
            YYID = null;
        }
        if (!StringUtils.isEmpty(QYID)) {
            params.put("QYID", QYID);
            PPID = null;
            YWXID = null;
            SSLXID = null;
            YYID = null;
            XSRYID = null;
        }
        if (!StringUtils.isEmpty(SSLXID)) {
            params.put("SSLXID", SSLXID);
            PPID = null;
            YWXID = null;
            QYID = null;
            YYID = null;
            XSRYID = null;
        }
        if (!StringUtils.isEmpty(YYID)) {
            params.put("YYID", YYID);
            PPID = null;
            YWXID = null;
            QYID = null;
            SSLXID = null;
            XSRYID = null;
        }
        if (!StringUtils.isEmpty(XSRYID)) {
            params.put("XSRYID", XSRYID);
            PPID = null;
            YWXID = null;
            QYID = null;
            SSLXID = null;
            YYID = null;
        }
        // The time extras are parsed with Long.parseLong and sent as numbers; a non-numeric value
        // throws NumberFormatException here.
        if (!StringUtils.isEmpty(startTime)) {
            long start = Long.parseLong(startTime);
            params.put("start_time", start);
        }
        if (!StringUtils.isEmpty(endTime)) {
            long end = Long.parseLong(endTime);
            params.put("end_time", end);
        }
        // sale_flag is always true and is sent on every request.
        params.put("sale_flag", true);
        // Sends the parameters with no second argument; the callback receives the parsed
        // XSBBModel001.
        SSBTBBNet.kshStatementWithParams(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                XSBBModel001 baseApi = (XSBBModel001) response;
                // The field is reassigned to the response list, or to an empty list when there is
                // none. The adapter reads the field on every call, so it sees the new list.
                ddbAPIList = baseApi.getData() != null ? baseApi.getData() : new ArrayList<Data>();

                // With no rows it shows the NoData toast and hides the progress bar; the adapter
                // is not created, so the list stays empty.
                if (ddbAPIList == null  || ddbAPIList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    closeProgress();
                } else {

                    // The same row objects are appended to all three working lists, so each list
                    // holds its own references while ddbAPIList keeps the response list itself.
                    for (Data adpost : ddbAPIList) {
                        refreshApiList.add(adpost);
                        returnApiList.add(adpost);
                        allApiList.add(adpost);
                    }

                    // The adapter is created once and bound to the list; later replies only notify
                    // it.
                    if (mAdapter == null) {
                        mAdapter = new MyAdapter(BTBB001.this);
                        lv.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();

                    }
                    closeProgress();
                    // super.onSuccess is reached only when rows arrived, not in the empty branch.
                    super.onSuccess(response);
                }

            }
        });

    }
    /**
     * Reads ddbAPIList on every call instead of keeping its own copy, so reassigning or editing
     * that field and then notifying is enough to redraw.
     */
    private class MyAdapter extends BaseAdapter implements Serializable {

        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The row count follows ddbAPIList, which the search and the filters shrink in place.
            return ddbAPIList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates a row only when no recycled view is given. Every call then sets each text and
         * visibility again, because a recycled row still shows the state of its last position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A new row stores its ViewHolder as the view's tag; a recycled row reads it back.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.btbb_main_item, null);
                holder = new ViewHolder();

                holder.iv_hospital = (ImageView) convertView.findViewById(R.id.iv_hospital);
                holder.tv_tag_name = (TextView) convertView.findViewById(R.id.tv_tag_name);
                holder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
                holder.tv_hospital = (TextView) convertView.findViewById(R.id.tv_hospital);
                holder.tv_state_up = (TextView) convertView.findViewById(R.id.tv_state_up);
                holder.tv_order_time = (TextView) convertView.findViewById(R.id.tv_order_time);
                holder.tv_company_below = (TextView) convertView.findViewById(R.id.tv_company_below);
                holder.tv_delevier_time = (TextView) convertView.findViewById(R.id.tv_delevier_time);
                holder.tv_sh_time = (TextView) convertView.findViewById(R.id.tv_sh_time);
                holder.tv_product_type = (TextView) convertView.findViewById(R.id.tv_product_type);
                holder.tv_sh_name = (TextView) convertView.findViewById(R.id.tv_sh_name);
                holder.tv_show = (TextView) convertView.findViewById(R.id.tv_show);
                holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
                holder.rl_relative = (RelativeLayout) convertView.findViewById(R.id.rl_relative);
                holder.tv_total_money = (TextView) convertView.findViewById(R.id.tv_total_money);
                holder.tv_total_money_operation = (TextView) convertView.findViewById(R.id.tv_total_money_operation);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every row hides tv_state_up and gets the icon for the fixed code "2" and the same
            // tag label and color, whatever the row's data.
            holder.tv_state_up.setVisibility(View.GONE);
            String str = String.valueOf(ddbAPIList.get(position).getSPJE());
            holder.iv_hospital.setImageResource(DDLXTB("2"));
            holder.tv_tag_name.setText(mContext.getResources().getString(R.string.ckfh_ssdd));
            holder.tv_tag_name.setTextColor(mContext.getResources().getColor(R.color.colorTuiHuiBtn));
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_show.setVisibility(View.VISIBLE);
            // The sales-amount line is filled only when the string form of SPJE is non-empty; the
            // operation amount is then hidden.
            if (!StringUtils.isEmpty(str)) {
                // Two decimals with no grouping, for example 1234.5 becomes "1234.50", placed
                // between the SaleAccount and yuan strings.
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                holder.tv_total_money.setText(mContext.getResources().getString(R.string.SaleAccount)  + decimalFormat.format(ddbAPIList.get(position).getSPJE()) + mContext.getResources().getString(R.string.yuan));
                holder.tv_total_money.setTextSize(12);
                holder.tv_total_money.setVisibility(View.VISIBLE);
                holder.tv_total_money.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.tv_total_money_operation.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Sets a fresh top margin of 5, converted by RingView.dip2px, on the hospital text for
            // every bind.
            layoutParams.setMargins(0, RingView.dip2px(mContext,5), 0, 0);
            holder.tv_hospital.setLayoutParams(layoutParams);
            holder.tv_hospital.setText(Util.objectTostring(ddbAPIList.get(position).getSHJXSMC()));
            holder.tv_description.setText(getString(R.string.dh ) + " " + Util.objectTostring(ddbAPIList.get(position).getDDID()));
            holder.tv_order_time.setText(getString(R.string.ckfh_xsdb) +" " + ddbAPIList.get(position).getXSDB());
            holder.tv_company_below.setText(Util.objectTostring(ddbAPIList.get(position).getCJJXSMC()));
            // Order date and operation date go through Util.dateStringWithFormat with the pattern
            // yyyy/MM/dd HH:mm.
            holder.tv_delevier_time.setText(Util.dateStringWithFormat(Util.objectTostring(ddbAPIList.get(position).getDHRQ()), "yyyy/MM/dd HH:mm"));
            holder.tv_sh_time.setText(Util.dateStringWithFormat(Util.objectTostring(ddbAPIList.get(position).getSSRQ()), "yyyy/MM/dd HH:mm"));
            holder.tv_sh_time.setTextSize(14);
            holder.tv_product_type.setText(Util.objectTostring(ddbAPIList.get(position).getSSLXMC()));
            holder.tv_sh_name.setText(Util.objectTostring((ddbAPIList.get(position).getSSMC())));

            // When supplierName is set, a row is shown only if its CJJXSMC equals it exactly.
            if (!StringUtils.isEmpty(supplierName)) {
                if (ddbAPIList.get(position).getCJJXSMC().equals(supplierName)) {
                    convertView.setVisibility(View.VISIBLE);
                } else {
                    convertView.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

    }

    // 订单类型 图标
    public int DDLXTB(String ddlx) {
        // Maps a code string to a row icon. "7" and "8" share one icon, and any other value, null
        // included, gets icon_wlfh_bh. getView always passes "2".
        if ("0".equals(ddlx)) {
            return R.drawable.icon_wlfh_ph;
        } else if ("B".equals(ddlx)) {
            return R.drawable.return_order;
        } else if ("2".equals(ddlx)) {
            return R.drawable.icon_wlfh_sh_3x;
        } else if ("3".equals(ddlx)) {
            return R.drawable.icon_wlfh_jh;
        } else if ("5".equals(ddlx)) {
            return R.drawable.icon_jscg_dd;
        } else if ("7".equals(ddlx)) {
            return R.drawable.tbdd_icon;
        } else if ("8".equals(ddlx)) {
            return R.drawable.tbdd_icon;
        } else if ("9".equals(ddlx)) {
            return R.drawable.icon_jsjs;
        } else {
            return R.drawable.icon_wlfh_bh;
        }
    }


    /**
     * 筛选后数据接收
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to REQUESTCODE with RESULT_OK, so a cancelled filter screen leaves the tags
        // and the lists unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE) {
            if (resultCode == Activity.RESULT_OK) {

                startTimeTag = data.getStringExtra("startTimeTag");

                endTimeTag = data.getStringExtra("endTimeTag");

                shjxsmcTag = data.getStringExtra("shjxsmcTag");

                hospitalTag = data.getStringExtra("hospitalTag");

                businessLineTag = data.getStringExtra("businessLineTag");

                brandTag = data.getStringExtra("brandTag");

                productTypeTag = data.getStringExtra("productTypeTag");

                operationNameTag = data.getStringExtra("operationNameTag");

                // Runs the filter chain from allApiList and then applies the search-box text to
                // the result.
                startTimeList();
                showResult();
            }
        }
    }

    /**
     * First stage of the chain. Each stage builds a new list and passes it on: startTimeList,
     * ssjxsmcTag, hospitalTag, businessLineTag, brandTag, productTypeTag, operationNameTag,
     * transferData.
     */
    private void startTimeList() {
//开始结束 时间筛选
        List<Data> startTimeApiList = new ArrayList<>();
        for (Data post : allApiList) {
            // With neither time tag set, every row passes.
            if (StringUtils.isEmpty(startTimeTag) && StringUtils.isEmpty(endTimeTag)) {
                startTimeApiList.add(post);
            } else if (StringUtils.isEmpty(post.getSSRQ())) {
                startTimeApiList.add(post);
            } else {
                // SSRQ is cut down to yyyy-MM-dd and turned into midnight milliseconds, so rows
                // are compared by day only and the time of day is ignored.
                String time = Util.objectTostring(post.getSSRQ());
                String myTime = Util.dateStringWithFormat(time, "yyyy-MM-dd");
                Long longTime = dateToStamp(myTime);
                // Both ends are inclusive: a row on the same day as endTimeTag maps to the same
                // midnight value and passes end >= longTime.
                if (!StringUtils.isEmpty(startTimeTag) && !StringUtils.isEmpty(endTimeTag)) {
                    Long start = dateToStamp(startTimeTag);
                    Long end = dateToStamp(endTimeTag);
                    if (end >= longTime && longTime >= start) {
                        startTimeApiList.add(post);
                    }
                } else if (!StringUtils.isEmpty(startTimeTag)) {
                    // Only a start tag: rows from that day onward pass.
                    Long start = dateToStamp(startTimeTag);
                    if (longTime >= start) {
                        startTimeApiList.add(post);
                    }
                } else {
                    // Only an end tag: rows up to and including that day pass.
                    Long end = dateToStamp(endTimeTag);
                    if (longTime <= end) {
                        startTimeApiList.add(post);
                    }
                }

            }
        }
        ssjxsmcTag(startTimeApiList);

    }

    /**
     * Parses a yyyy-MM-dd string with the default time zone and returns the epoch milliseconds of
     * that day's midnight.
     */
    public static Long dateToStamp(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long ts = date.getTime();

        return ts;
    }

    /**
     * Keeps rows whose SHJXSMC equals shjxsmcTag exactly; an empty tag lets every row through.
     * While a tag is set, rows with an empty SHJXSMC are dropped.
     */
    private void ssjxsmcTag(List<Data> startTimeApiList) {
        List<Data> newListApi = new ArrayList<>();
        for (Data post : startTimeApiList) {
            if (!StringUtils.isEmpty(shjxsmcTag)) {

                if (!StringUtils.isEmpty(post.getSHJXSMC())) {
                    if (post.getSHJXSMC().equals(shjxsmcTag)) {

                        newListApi.add(post);
                    }
                }
            } else {
                newListApi.add(post);
            }
        }
        // Passes the dealer-filtered rows on to the hospital stage.
        hospitalTag(newListApi);
    }


    /**
     * Same rule as the dealer stage, applied to YYMC against hospitalTag.
     */
    private void hospitalTag(List<Data> newListApi) {

        List<Data> newListApi2 = new ArrayList<>();
        for (Data post : newListApi) {
            if (!StringUtils.isEmpty(hospitalTag)) {

                if (!StringUtils.isEmpty(post.getYYMC())) {
                    if (post.getYYMC().equals(hospitalTag)) {
                        newListApi2.add(post);
                    }
                }
            } else {
                newListApi2.add(post);
            }
        }
        businessLineTag(newListApi2);
    }

    //业务线
    private void businessLineTag(List<Data> newListApi) {

        // Same rule for YWXMC against businessLineTag; the result goes to brandTag.
        List<Data> newListApi2 = new ArrayList<>();
        for (Data post : newListApi) {
            if (!StringUtils.isEmpty(businessLineTag)) {

                if (!StringUtils.isEmpty(post.getYWXMC())) {
                    if (post.getYWXMC().equals(businessLineTag)) {
                        newListApi2.add(post);
                    }
                }
            } else {
                newListApi2.add(post);
            }
        }
        brandTag(newListApi2);
    }

    //品牌筛选

    private void brandTag(List<Data> newListApi) {

        // Same rule for PPMC against brandTag; the result goes to productTypeTag.
        List<Data> newListApi2 = new ArrayList<>();
        for (Data post : newListApi) {
            if (!StringUtils.isEmpty(brandTag)) {

                if (!StringUtils.isEmpty(post.getPPMC())) {
                    if (post.getPPMC().equals(brandTag)) {
                        newListApi2.add(post);
                    }
                }
            } else {
                newListApi2.add(post);
            }
        }
        productTypeTag(newListApi2);
    }

    //产品类型
    private void productTypeTag(List<Data> newListApi) {
        // Same rule for SSLXMC against productTypeTag; the result goes to operationNameTag.
        List<Data> newListApi2 = new ArrayList<>();
        for (Data post : newListApi) {
            if (!StringUtils.isEmpty(productTypeTag)) {

                if (!StringUtils.isEmpty(post.getSSLXMC())) {
                    if (post.getSSLXMC().equals(productTypeTag)) {
                        newListApi2.add(post);
                    }
                }
            } else {
                newListApi2.add(post);
            }
        }
        operationNameTag(newListApi2);
    }

    /**
     * Last field stage: matches SSMC against operationNameTag and hands the final list to
     * transferData.
     */
    private void operationNameTag(List<Data> newListApi) {
        List<Data> newListApi2 = new ArrayList<>();
        for (Data post : newListApi) {
            if (!StringUtils.isEmpty(operationNameTag)) {

                if (!StringUtils.isEmpty(post.getSSMC())) {
                    if (post.getSSMC().equals(operationNameTag)) {
                        newListApi2.add(post);
                    }
                }
            } else {
                newListApi2.add(post);
            }
        }
        transferData(newListApi2);
    }

    /**
     * Called after transferData has reset refreshApiList, so the existing search text narrows the
     * new filter result. Empty text skips the loop and keeps the full result.
     */
    private void showResult() {
        String str = String.valueOf(etWlh.getText().toString());
        char[] array = str.toCharArray();
        // Runs the same per-character narrowing as the text watcher, so a row must contain every
        // typed character in its DDID.
        for (int i = 0; i < etWlh.getText().toString().length(); i++) {
            getDataList(String.valueOf(array[i]));
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 传输数据：临时 视图数据  存储
     */
    private void transferData(List<Data> operationNameApiList) {
        // The result becomes the new baseline, search working set and shown rows; allApiList is
        // untouched, so the next filter run starts from all loaded rows.
        if (operationNameApiList.size() != 0) {
            returnApiList.clear();
            refreshApiList.clear();
            ddbAPIList.clear();
            for (Data post : operationNameApiList) {
                returnApiList.add(post);
                refreshApiList.add(post);
                ddbAPIList.add(post);
            }
        } else {
            // With no match all three lists are emptied, so the list shows no rows and clearing
            // the search has nothing to restore until the next filter run.
            returnApiList.clear();
            refreshApiList.clear();
            ddbAPIList.clear();

        }

    }

}

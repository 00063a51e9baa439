/*
 * Shows a list of sales orders loaded from the server for the dates, department, business line,
 * brand, order type and user passed in the launching intent, and lets the user narrow it through a
 * search box and a filter screen. onCreate reads the extras and wires the views and listeners,
 * then initData posts the query through KSHNet. The success callback fills ddbAPIList, which
 * MyAdapter reads directly for every row, and keeps returnApiList as the full result so that a
 * search can restart from it. KSHBB002 is opened for a result, and onActivityResult copies the
 * filters it returns into the same fields and calls initData again. Tapping a row opens XSBBXQ001
 * with that row's guid.
 */
package com.ixrirex.firstgrid.activity.kshbb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.KSHNet;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.XSBBMoneyModel001;
import com.ixrirex.firstgrid.model.tablemodel.Data;
import com.ixrirex.firstgrid.model.tablemodel.OperaName;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ClearEditText;
import com.ixrirex.firstgrid.ui.RingView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XSBB001 extends BaseActivity {

    @BindView(R.id.uinavigationView)
    BaseNavigationView uinavigationView;
    private static final long serialVersionUID = -6470574927973900325L;
    private Context mContext;
    private String mTitle;
    /**
     * Rows currently shown. MyAdapter reads this field on every call, so replacing it in onSuccess
     * or refilling it in place only needs notifyDataSetChanged afterwards.
     */
    private List<XSBBMoneyModel001.DDMX> ddbAPIList = new ArrayList<>();
    /**
     * Working copy that the search narrows one character at a time; getDataList rebuilds it from
     * its own matches so that each character filters the previous result.
     */
    private List<XSBBMoneyModel001.DDMX> refreshApiList = new ArrayList<>();
    /**
     * Full server result of the last load, copied before the supplier filter runs, so clearing or
     * emptying the search box can restore every row.
     */
    private List<XSBBMoneyModel001.DDMX> returnApiList = new ArrayList<>();
    private List<OperaName> operationName = new ArrayList<>();
    /**
     * Orders with distinct supplier ids. It is built from the first response only while empty, is
     * sent to KSHBB002, and is afterwards replaced by whatever list KSHBB002 returns.
     */
    private List<XSBBMoneyModel001.DDMX> ghfList = new ArrayList<>();
    /**
     * BMID and department_ids are both sent under the key xsqdid, and department_ids is put last,
     * so it wins when both are present.
     */
    private List<BigInteger> BMID;
    private List<BigInteger> department_ids;
    private MyAdapter mAdapter;
    /**
     * sslxid, ghf and productID are set only from the filter screen's result, so they are null on
     * the first load.
     */
    private String sslxid;
    private String ghf, productID;
    //标识
    private String startTimeTag, endTimeTag, ddlxidTag, ghfTag, ywxidTag, ppidTag, productTypeTag, sslxidTag;
    /**
     * When non-empty, rows whose ghf differs from this value are removed after each load and
     * hidden again in getView.
     */
    private String supplierName;

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int REQUESTCODE = 1;
    private String YHID;
    private String YWXID;
    private String PPID;
    private String YWXMC;
    private String startTime;
    private String endTime;
    private String DDLX;

    ListView lv;

    private PtrFrameLayout ptrFrame;
    private FGTextView tv;
    ClearEditText etWlh;
    /**
     * When true, initData adds GRYJ = 1 to the query.
     */
    private boolean GRYJ = false;

    /**
     * The order of the calls matters: initIntent fills the fields that initData sends, and
     * initView creates lv before the response callback sets its adapter on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xsbb001);
        ButterKnife.bind(this);
        mContext = this;
        initIntent();
        initView();
        initEvent();
        mTitle = mContext.getResources().getString(R.string.waitInnerRecheck);
        initData();
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorZhuse), false);
    }

    /**
     * getIntent().getExtras() is dereferenced, so the activity must be started with at least one
     * extra. Missing string extras stay null, and the two list extras are cast unchecked to
     * List<BigInteger>.
     */
    private void initIntent() {
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        PPID = getIntent().getStringExtra("PPID");
        YWXMC = getIntent().getStringExtra("YWXMC");
        DDLX = getIntent().getStringExtra("DDLX");
        YHID = getIntent().getStringExtra("YHID");
        YWXID = getIntent().getStringExtra("YWXID");
        BMID = (List<BigInteger>) getIntent().getSerializableExtra("BMID");
        GRYJ = getIntent().getBooleanExtra("GRYJ", false);
        department_ids = (List<BigInteger>) getIntent().getExtras().getSerializable("department_id");
    }

    private void initView() {
        uinavigationView.getBtnRight().setVisibility(View.VISIBLE);
        lv = (ListView) findViewById(R.id.list);
        // A 4-pixel spacer is added as a non-selectable header. It shifts the list's positions by
        // one against ddbAPIList, which is why the click listener subtracts the header count.
        FGTextView headerDis = new FGTextView(XSBB001.this);
        headerDis.setHeight(4);
        lv.addHeaderView(headerDis, null, false);
        // A row opens its order's detail, XSBBXQ001, by the row's guid (the spacer header is position 0).
        lv.setOnItemClickListener((parent, row, position, id) -> startActivity(new Intent(mContext, XSBBXQ001.class)
                .putExtra("DDID", String.valueOf(ddbAPIList.get(position - lv.getHeaderViewsCount()).getGuid()))));

        // A grey, centred footer text is styled here. A finished refresh clears its text and
        // removes it from the list.
        tv = new FGTextView(this);
        tv.setHeight(120);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#808080"));
        tv.setTextSize(16);

        ptrFrame = (PtrFrameLayout) findViewById(com.ixrirex.firstgrid_android.R.id.ptrClassicFrameLayout);
        Constants.mainChain.get(Constants.mainChain.size() - 1).setProgressBarBeHide();
        // Pull-to-refresh only ends its animation after 1800 ms and removes the footer; it does
        // not query again. checkCanDoLoadMore returns false, so load-more never starts.
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                ptrFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrame.refreshComplete();
                    }
                }, 1800);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                ptrFrameLayout.postDelayed(new Runnable() {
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

    private void initEvent() {
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Every current filter value, including the tag strings and supplierName, goes to
                // KSHBB002, so that it has the present selection and can send it back in its
                // result.
                Intent intent = new Intent(XSBB001.this, KSHBB002.class);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);

                intent.putExtra("ddlxid", DDLX);
                intent.putExtra("ywxid", YWXID);
                intent.putExtra("ppid", PPID);
                intent.putExtra("sslxid", sslxid);
                intent.putExtra("ghf", ghf);
                intent.putExtra("productID", productID);
                intent.putExtra("startTimeTag", startTimeTag);
                intent.putExtra("endTimeTag", endTimeTag);
                intent.putExtra("ddlxidTag", ddlxidTag);
                intent.putExtra("ghfTag", ghfTag);
                intent.putExtra("ywxidTag", ywxidTag);
                intent.putExtra("ppidTag", ppidTag);
                intent.putExtra("productTypeTag", productTypeTag);
                intent.putExtra("sslxidTag", sslxidTag);
                intent.putExtra("supplierName", supplierName);
                Bundle bundle = new Bundle();
                //将集合放入Bundle集合中去，serializable为了将类对象进行序列化
                bundle.putSerializable("operationName", (Serializable) operationName);
                bundle.putSerializable("ghfList", (Serializable) ghfList);
                //将Bundle集合放入intent意图当中去
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUESTCODE);
            }

        });

        // Clearing the box restores every row of the last load from returnApiList, including rows
        // that onSuccess removed for supplierName; getView hides those again.
        etWlh.setClickCallback(new ClearEditText.ClickCallback() {
            @Override
            public void onClearClick() {
                ddbAPIList.clear();
                for (XSBBMoneyModel001.DDMX wlhDDB : returnApiList) {
                    ddbAPIList.add(wlhDDB);
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        etWlh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke starts over from the full result: refreshApiList is reset to a
                // copy of returnApiList before any narrowing, so deleting a character widens the
                // list again.
                ddbAPIList.clear();
                refreshApiList.clear();
                for (XSBBMoneyModel001.DDMX wlhDDB : returnApiList) {
                    refreshApiList.add(wlhDDB);
                }
                if (StringUtils.isEmpty(s)) {
                    for (XSBBMoneyModel001.DDMX wlhDDB : returnApiList) {
                        ddbAPIList.add(wlhDDB);
                    }
                    if(mAdapter != null){
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Each character of the text narrows the rows in turn to those whose guid
                    // contains it, in any position and any order. For example, typing "31" keeps
                    // guid 1234 (it contains "3", then "1") as well as 3100. It is not a substring
                    // match on the whole text.
                    char[] keyWord = String.valueOf(s).toCharArray();
                    for (int i = 0; i < s.length(); i++) {
                        char charAt = keyWord[i];
                        String startWlh = String.valueOf(charAt);
                        getDataList(startWlh);
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Copies the entries of refreshApiList whose guid text contains startWlh into ddbAPIList, then
     * makes refreshApiList hold the same matches so that the next call filters only these. An
     * empty refreshApiList leaves ddbAPIList empty. The return value is always null, and
     * onTextChanged ignores it.
     */
    private List<Data> getDataList(String startWlh) {
        ddbAPIList.clear();
        if (refreshApiList.size() == 0) {
            return null;
        }
        for (XSBBMoneyModel001.DDMX wlhDDB : refreshApiList) {
            if (String.valueOf(wlhDDB.getGuid()).contains(startWlh)) {
                ddbAPIList.add(wlhDDB);
            }
        }
        // When a character matches nothing, refreshApiList becomes empty as well, so later
        // characters also match nothing and the list stays empty.
        if (ddbAPIList != null) {
            refreshApiList.clear();
            for (XSBBMoneyModel001.DDMX wlhDDB : ddbAPIList) {
                refreshApiList.add(wlhDDB);
            }
        }
        return null;
    }

    /**
     * Builds the query map from the current fields, adding each optional key only when its value
     * is non-empty, and posts it. Both the first load and every filter result come through here,
     * and the progress bar shown here is closed in onSuccess.
     */
    private void initData() {
        setProgressBar("");

        Map<String, Object> postParam = new HashMap<String, Object>();
        if (!StringUtils.isEmpty(this.YHID)) {
            // YHID must parse as a long, or Long.parseLong throws NumberFormatException.
            postParam.put("xsdbid", BigInteger.valueOf(Long.parseLong(this.YHID)));
        }
        if (this.BMID == null||this.BMID.size()==0) {
        } else {
            postParam.put("xsqdid", this.BMID);
        }
        List<String> lists = new ArrayList<String>();
        if (StringUtils.isEmpty(YWXID)) {
        } else {
            lists.add(this.YWXID);
            postParam.put("ywxid", lists);
        }

        List<String> listOne = new ArrayList<String>();
        if (StringUtils.isEmpty(PPID)) {
        } else {
            listOne.add(this.PPID);
            postParam.put("ppid", listOne);
        }
        // startTime and endTime are put in every case, even when null.
        postParam.put("startTime", this.startTime);
        postParam.put("endTime", this.endTime);
        if (StringUtils.isEmpty(DDLX)) {
        } else {
            postParam.put("ddlxid", this.DDLX);
        }

        // Without sslxid, productID alone is sent as a string. With sslxid, a two-element list is
        // sent with productID first, even when productID is null. For example, productID "4" and
        // sslxid "17" give ["4", "17"].
        if (StringUtils.isEmpty(sslxid)) {
            if (StringUtils.isEmpty(productID)) {
            } else {
                postParam.put("sslxid", this.productID);
            }
        } else {
            List<String> list = new ArrayList<String>();
            list.add(this.productID);
            list.add(this.sslxid);
            postParam.put("sslxid", list);
        }
        if (StringUtils.isEmpty(ghf)) {
        } else {
            postParam.put("ghf", this.ghf);
        }

        if (GRYJ) {
            postParam.put("GRYJ", 1);
        }
        // Put after BMID, so a department_id list from the intent replaces BMID under xsqdid.
        if (department_ids != null) {
            postParam.put("xsqdid", department_ids);
        }
        KSHNet.kshMoneyCountWithParams(postParam, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object type) {

                XSBBMoneyModel001 api = (XSBBMoneyModel001) type;

                // The response's own list becomes the shown list, and the copies below are taken
                // from it.
                ddbAPIList = api.getDdmx();

                // The supplier list is built only while it is empty, so it reflects the first
                // response and is otherwise left as KSHBB002 returned it. Ids are compared as text
                // through Util.objectTostring. For example, ghfids 5, 7, 5 keep the first order
                // with 5 and the one with 7.
                if (ghfList != null && ghfList.size() == 0) {
                    for (XSBBMoneyModel001.DDMX ddmxchild : ddbAPIList) {
                        if (ghfList == null || ghfList.size() == 0) {
                            ghfList.add(ddmxchild);

                        } else {
                            boolean found = false;
                            for (XSBBMoneyModel001.DDMX ghfDDMX : ghfList) {
                                if (Util.objectTostring(ddmxchild.getGhfid()).equals(Util.objectTostring(ghfDDMX.getGhfid()))) {
                                    found = true;
                                    break;
                                }
                            }
                            if (found == false) {
                                ghfList.add(ddmxchild);
                            }
                        }
                    }


                }
                // Both copies are taken before the supplier filter below, so search and clear work
                // on the whole response.
                refreshApiList.clear();
                returnApiList.clear();
                for (XSBBMoneyModel001.DDMX child : ddbAPIList) {
                    refreshApiList.add(child);
                    returnApiList.add(child);
                }
                // Rows whose ghf differs from supplierName are collected first and removed
                // afterwards, because removing inside the for-each over the same list would throw
                // ConcurrentModificationException. For example, suppliers A, B, A with
                // supplierName "A" leave A, A.
                if (StringUtils.isEmpty(supplierName)) {
                } else {
                    List<XSBBMoneyModel001.DDMX> list = new ArrayList<XSBBMoneyModel001.DDMX>();
                    for (XSBBMoneyModel001.DDMX ddmxchild : ddbAPIList) {
                        if (ddmxchild.getGhf().equals(supplierName)) {
                        } else {
                            list.add(ddmxchild);
                        }
                    }
                    if (list.size() == 0) {

                    } else {
                        for (XSBBMoneyModel001.DDMX ddmx : list) {
                            ddbAPIList.remove(ddmx);
                        }
                    }
                }
                // The first response creates the adapter and attaches it to lv; later responses
                // only notify it, because the adapter already reads the replaced ddbAPIList field.
                if (mAdapter == null) {
                    mAdapter = new MyAdapter(XSBB001.this);
                    lv.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }

                closeProgress();
                super.onSuccess(type);
            }

        });

    }


    /**
     * Reads the enclosing activity's ddbAPIList rather than holding its own copy. ListView wraps
     * it with the header, so the positions passed here already exclude the spacer and index
     * ddbAPIList directly.
     */
    private class MyAdapter extends BaseAdapter implements Serializable {
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * The count follows ddbAPIList, including rows that getView later sets to GONE.
         */
        @Override
        public int getCount() {
            return ddbAPIList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }


        /**
         * Each inflated row keeps its ViewHolder in its tag, so findViewById runs once per row
         * view. Because recycled rows keep their last state, each branch sets the visibility of
         * both money views and both containers.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.xsbb_main_item, null);
                holder = new ViewHolder();
                holder.iv_hospital = (ImageView) convertView
                        .findViewById(R.id.iv_hospital);
                holder.tv_tag_name = (TextView) convertView
                        .findViewById(R.id.tv_tag_name);
                holder.tv_description = (TextView) convertView
                        .findViewById(R.id.tv_description);
                holder.tv_hospital = (TextView) convertView
                        .findViewById(R.id.tv_hospital);
                holder.tv_state_up = (TextView) convertView
                        .findViewById(R.id.tv_state_up);

                holder.tv_order_time = (TextView) convertView
                        .findViewById(R.id.tv_order_time);
                holder.tv_company_below = (TextView) convertView
                        .findViewById(R.id.tv_company_below);
                holder.tv_delevier_time = (TextView) convertView
                        .findViewById(R.id.tv_delevier_time);
                holder.tv_sh_time = (TextView) convertView
                        .findViewById(R.id.tv_sh_time);
                holder.tv_product_type = (TextView) convertView
                        .findViewById(R.id.tv_product_type);
                holder.tv_sh_name = (TextView) convertView
                        .findViewById(R.id.tv_sh_name);

                holder.tv_show = (TextView) convertView
                        .findViewById(R.id.tv_show);

                holder.ll_content = (LinearLayout) convertView
                        .findViewById(R.id.ll_content);
                holder.rl_relative = (RelativeLayout) convertView
                        .findViewById(R.id.rl_relative);
                holder.tv_total_money = (TextView) convertView.findViewById(R.id.tv_total_money);
                holder.tv_total_money_operation = (TextView) convertView.findViewById(R.id.tv_total_money_operation);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            // The state text is hidden on every row this screen draws.
            holder.tv_state_up.setVisibility(View.GONE);

            String totalMoney = String.valueOf(ddbAPIList.get(position).getXszje());
            // The icon, label and label colour are set only when ddlx is non-empty, so a row
            // without a type keeps what its recycled view showed.
            if (!StringUtils.isEmpty(ddbAPIList.get(position).getDdlx())) {

                holder.iv_hospital.setImageResource(DDLXTB(ddbAPIList.get(position).getDdlx()));
                holder.tv_tag_name.setText(DDLXText(ddbAPIList.get(position).getDdlx()));
                holder.tv_tag_name.setTextColor(DDLXColor(ddbAPIList.get(position).getDdlx()));
            }

            // The layout branch is chosen by comparing DDLXText's label with the text of
            // R.string.ssddwz, so it depends on that mapping and on the string resources.
            if (DDLXText(ddbAPIList.get(position).getDdlx()).equals(getString(R.string.ssddwz))) {
                holder.ll_content.setVisibility(View.VISIBLE);
                holder.tv_show.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(totalMoney)) {
                    // The "#,###" format groups thousands and drops the fraction using half-even
                    // rounding, so 1234567.5 becomes "1,234,568" and 2.5 becomes "2".
                    DecimalFormat sdf = new DecimalFormat("#,###");
                    holder.tv_total_money_operation.setText(mContext.getResources().getString(R.string.SaleAccount)
                            + sdf.format(ddbAPIList.get(position).getXszje()) + mContext.getResources().getString(R.string.yuan));
                    holder.tv_total_money_operation.setTextSize(12);
                    holder.tv_total_money_operation.setVisibility(View.VISIBLE);
                    holder.tv_total_money.setVisibility(View.GONE);
                }
            } else {
                holder.tv_show = (TextView) convertView.findViewById(R.id.tv_show);

                holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
                holder.ll_content.setVisibility(View.GONE);
                holder.tv_show.setVisibility(View.VISIBLE);


                // Sets margins of 5 dp above tv_hospital and 8 dp above and below rl_relative,
                // converted to pixels by RingView.dip2px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, RingView.dip2px(mContext, 5), 0, 0);
                holder.tv_hospital.setLayoutParams(params);
                LinearLayout.LayoutParams paramsOne = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsOne.setMargins(0, RingView.dip2px(mContext, 8), 0, RingView.dip2px(mContext, 8));
                holder.rl_relative.setLayoutParams(paramsOne);

                if (!StringUtils.isEmpty(totalMoney)) {
                    DecimalFormat sdfOther = new DecimalFormat("#,###");
                    // Amounts for order type "B" get the return-goods label; every other type gets
                    // the sale label.
                    if (ddbAPIList.get(position).getDdlx().equals("B")) {
                        holder.tv_total_money.setText(mContext.getResources().getString(R.string.ReturnGoodAccount)
                                + sdfOther.format(ddbAPIList.get(position).getXszje()) + mContext.getResources().getString(R.string.yuan));
                    } else {
                        holder.tv_total_money.setText(mContext.getResources().getString(R.string.SaleAccount)
                                + sdfOther.format(ddbAPIList.get(position).getXszje()) + mContext.getResources().getString(R.string.yuan));
                    }

                    holder.tv_total_money.setTextSize(12);
                    holder.tv_total_money.setVisibility(View.VISIBLE);
                    holder.tv_total_money_operation.setVisibility(View.GONE);
                }



            }


            holder.tv_hospital.setText(Util.objectTostring(ddbAPIList.get(position).getGhf()));
            holder.tv_description.setText(getString(R.string.dh) + " " + Util.objectTostring(ddbAPIList.get(position).getGuid()));
            // Type "B" uses the return-time label and other types the order-time label. Both read
            // getXdrq and are formatted as "yyyy/MM/dd HH:mm" by Util.dateStringWithFormat.
            if (ddbAPIList.get(position).getDdlx().equals("B")) {
                holder.tv_order_time.setText(getString(R.string.thsj) + " " + Util.dateStringWithFormat(Util.objectTostring(ddbAPIList.get(position).getXdrq()), "yyyy/MM/dd HH:mm"));
            } else {
                holder.tv_order_time.setText(getString(R.string.xdsj) + " " + Util.dateStringWithFormat(Util.objectTostring(ddbAPIList.get(position).getXdrq()), "yyyy/MM/dd HH:mm"));
            }
            holder.tv_company_below.setText(Util.objectTostring(ddbAPIList.get(position).getGhf()));
            holder.tv_delevier_time.setText(Util.dateStringWithFormat(Util.objectTostring(ddbAPIList.get(position).getDhrq()), "yyyy/MM/dd HH:mm"));
            holder.tv_sh_time.setText(Util.dateStringWithFormat(Util.objectTostring(ddbAPIList.get(position).getXdrq()), "yyyy/MM/dd HH:mm"));
            holder.tv_sh_time.setTextSize(14);

            holder.tv_product_type.setText(Util.objectTostring(ddbAPIList.get(position).getSslxmc()));
            holder.tv_sh_name.setText(Util.objectTostring(ddbAPIList.get(position).getSsmc()));


            // When supplierName is set, a row for another supplier is set to GONE but still counts
            // in getCount. This covers rows brought back from returnApiList by the search box.
            if (!StringUtils.isEmpty(supplierName)) {
                if (ddbAPIList.get(position).getGhf().equals(supplierName)) {
                    convertView.setVisibility(View.VISIBLE);

                } else {
                    convertView.setVisibility(View.GONE);
                }
            }


            return convertView;

        }

    }

    /**
     * Holds the view references found once per inflated row; getView reads and writes these fields
     * directly.
     */
    public final class ViewHolder {
        private ImageView iv_hospital;
        private TextView tv_tag_name;
        private TextView tv_description;
        private TextView tv_hospital;
        private TextView tv_state_up;

        private TextView tv_order_time;
        private TextView tv_company_below;
        private TextView tv_delevier_time;
        private TextView tv_sh_time;
        private TextView tv_product_type;
        private TextView tv_sh_name;

        private TextView tv_show;

        private LinearLayout ll_content;

        private RelativeLayout rl_relative;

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

        public void setTv_total_money_operation(TextView tv_total_money_operation) {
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

    //订单tag标识color
    public int DDLXColor(String DDLXI) {
        // Maps an order-type code to the tag's text colour, and anything unlisted gets the last
        // colour. There is no "B" case here, so return orders get that colour even though DDLXTB
        // and DDLXText give them their own icon and label.
        if ("0".equals(DDLXI)) {
            return mContext.getResources().getColor(R.color.second);
        } else if ("2".equals(DDLXI)) {
            return mContext.getResources().getColor(R.color.colorTuiHuiBtn);
        } else if ("3".equals(DDLXI)) {
            return mContext.getResources().getColor(R.color.purple);
        } else if ("5".equals(DDLXI)) {
            return mContext.getResources().getColor(R.color.consignment);
        } else if ("7".equals(DDLXI) || "8".equals(DDLXI)) {
            //调拨订单
            return mContext.getResources().getColor(R.color.colorDiaoBoDingDan);
        } else if ("9".equals(DDLXI)) {
            return mContext.getResources().getColor(R.color.send_square);
        } else {
            //补货订单
            return mContext.getResources().getColor(R.color.forth);
        }
    }

    //订单tag标识显示图标
    public int DDLXTB(String STATUSI) {
        // Maps an order-type code to the tag's icon resource. Codes "7" and "8" share one icon,
        // and unlisted codes, including null, get the replenishment icon.
        if ("0".equals(STATUSI)) {
            return R.drawable.icon_wlfh_ph;
        } else if ("B".equals(STATUSI)) {
            //退货
            return R.drawable.return_order;
        } else if ("2".equals(STATUSI)) {
            return R.drawable.icon_wlfh_sh_3x;
        } else if ("3".equals(STATUSI)) {
            return R.drawable.icon_wlfh_jh;
        } else if ("5".equals(STATUSI)) {
            return R.drawable.icon_jscg_dd;
        } else if ("7".equals(STATUSI) || "8".equals(STATUSI)) {
            //调拨订单
            return R.drawable.tbdd_icon;
        } else if ("9".equals(STATUSI)) {
            return R.drawable.icon_jsjs;
        } else {
            //补货订单
            return R.drawable.icon_wlfh_bh;
        }
    }

    //订单tag标识文字
    public String DDLXText(String STATUSI) {
        // Maps an order-type code to the tag's label. getView also compares this label with
        // R.string.ssddwz to choose the row layout.
        if ("0".equals(STATUSI)) {
            return getString(R.string.phdd);
        } else if ("2".equals(STATUSI)) {
            return getString(R.string.ckfh_ssdd);
        } else if ("3".equals(STATUSI)) {
            return getString(R.string.jhdd);
        } else if ("5".equals(STATUSI)) {
            return getString(R.string.jsdd);
        } else if ("B".equals(STATUSI)) {
            //退货订单
            return getString(R.string.returnOrder);
        } else if ("7".equals(STATUSI) || "8".equals(STATUSI)) {
            //调拨订单
            return getString(R.string.FlittingOrder);
        } else if ("9".equals(STATUSI)) {
            return getString(R.string.send_square);
        } else {
            //补货订单
            return getString(R.string.ckfh_bhdd);

        }
    }

    //    处理从筛选界面，回传来的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only REQUESTCODE with RESULT_OK reloads, so backing out of the filter screen keeps the
        // current list. Every field is overwritten, so an extra missing from the result becomes
        // null, and a missing ghfList passes the null check in onSuccess.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUESTCODE:
                if (resultCode == RESULT_OK) {

                    startTime = data.getStringExtra("startTime");
                    endTime = data.getStringExtra("endTime");

                    DDLX = data.getStringExtra("ddlxid");
                    YWXID = data.getStringExtra("ywxid");
                    PPID = data.getStringExtra("ppid");
                    sslxid = data.getStringExtra("sslxid");
                    ghf = data.getStringExtra("ghf");
                    productID = data.getStringExtra("productID");
                    startTimeTag = data.getStringExtra("startTimeTag");
                    endTimeTag = data.getStringExtra("endTimeTag");
                    ddlxidTag = data.getStringExtra("ddlxidTag");
                    ghfTag = data.getStringExtra("ghfTag");
                    ywxidTag = data.getStringExtra("ywxidTag");
                    ppidTag = data.getStringExtra("ppidTag");
                    productTypeTag = data.getStringExtra("productTypeTag");
                    sslxidTag = data.getStringExtra("sslxidTag");
                    supplierName = data.getStringExtra("supplierName");

                    operationName = (List<OperaName>) data.getSerializableExtra("operationName");
                    ghfList = (List<XSBBMoneyModel001.DDMX>) data.getSerializableExtra("ghfList");

                    // Runs the query again with the returned filters.
                    initData();
                }
                break;
        }
    }
}

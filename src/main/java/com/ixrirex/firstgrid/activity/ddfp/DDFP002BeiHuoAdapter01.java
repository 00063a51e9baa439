/*
 * A sectioned list adapter for an order screen whose Context must be a DDFP002 activity, since
 * every click path casts to it. Section 0 is a header with message, warehouse and mention rows;
 * section 1 is order info; section 2 is one row per DDSPGLB item; section 3 holds the dispatch
 * button. Clicks carry integer tags 1 to 4 into clickListener, which starts GTYW003, DDSH006 or
 * GTYW002 for a result or asks the DDFP002ClickListener to create the dispatch order. The
 * warehouse selection (xnckbs, cangKuRecordList, selectedFpdmxbMap) is shared by setXnckb, the
 * DDSH006 intent, returnCKCK and returnFPDMXB. getSectionView(0) must run before setLeaveMsg,
 * setAtWho, setXnckb or getTZNR, because it assigns the text views those methods use.
 */
package com.ixrirex.firstgrid.activity.ddfp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ddsh.CKCJModel;
import com.ixrirex.firstgrid.activity.ddsh.DDSH006;
import com.ixrirex.firstgrid.activity.ddsh.FPDMXB;
import com.ixrirex.firstgrid.activity.ddsh.YZD_FPDMXB;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.activity.ssph.SSPH002SsxxViewHolder;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CKCK;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.DDSPGLB;
import com.ixrirex.firstgrid.model.tablemodel.XNCKB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DDFP002BeiHuoAdapter01 extends SectionAdapter {
    /**
     * Titles for the middle sections, read as section - 1 in getSectionView: section 1 maps to
     * index 0 (order info) and section 2 to index 1 (goods list).
     */
    private List<String> listSection = new ArrayList<>();
    private ArrayList<CKCJModel> xnckbs;
    private ArrayList<CKCJModel> cangKuRecordList;
    private HashMap<String, ArrayList<YZD_FPDMXB>> selectedFpdmxbMap = null;
    private Context context;
    private DDB ddb;
    private TextView tv_date, tv_word, tv_inside;
    private List<DDSPGLB> ddspglbList;
    private FGTextView ssdd_ssxx;
    private FGTextView tv_sssjbs;
    private FGTextView tv_brcwhbs;
    private FGTextView tv_zyhbs;
    private View shoushustction;
    /**
     * Opens SideMenu with the two section titles as "values", using request code 1 and the slide
     * animations. Clicks are ignored while the activity is sending.
     */
    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void onClick(View arg0) {

            if (((DDFP002) context).isSendingAction) return;
            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            intent.putExtra("isFromPag", "HSFH003");
            Bundle mBundle = new Bundle();
            // The unchecked cast holds because mData is always created as an ArrayList in the
            // constructor.
            ArrayList<String> selectedList = (ArrayList<String>) mData;
            mBundle.putSerializable("values", selectedList);
            intent.putExtras(mBundle);
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 1);
            activity.overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);

        }
    };
    /**
     * When false, getView hides the four extra views of the order-info row.
     */
    private boolean isShousu = false;
    private int wfpCount = 0;
    private int yfpCount = 0;
    private int typeCount = 0;
    private List<BigInteger> BTZR;
    private String TZNR;
    private Context mContext;
    private List<String> mData;
    private String yymc;

    /**
     * Totals the quantity counts from the item list. For example, WFPSL values 3, 0, 2 and YFPSL
     * values 1, 4, 0 give typeCount 2 (items with WFPSL above zero), wfpCount 5 and yfpCount 5.
     */
    public DDFP002BeiHuoAdapter01(Map<Integer, Integer> sectionPositionMap, final Context context, DDB ddb, List<DDSPGLB> ddspglbList) {
        super(sectionPositionMap);
        listSection.add(context.getString(R.string.orderInfo));
        listSection.add(context.getString(R.string.goodsList));
        this.ddb = ddb;
        this.context = context;
        this.ddspglbList = ddspglbList;
        mData = new ArrayList<>();
        mData.add(context.getString(R.string.orderInfo));
        mData.add(context.getString(R.string.goodsList));
        mContext = context;

        for (int i = 0; i < ddspglbList.size(); i++) {
            if (ddspglbList.get(i).getWFPSL() > 0) {
                typeCount++;
            }
            wfpCount += ddspglbList.get(i).getWFPSL();
            yfpCount += ddspglbList.get(i).getYFPSL();
        }
        String orderType = ddb.getDDLX();
        // For DDLX "7" or "8" with some YFPSL quantity, the first CKCK entry is preselected as the
        // only warehouse. Its id fills both CKID and GUID, the parent id is 0 and the level list
        // is ["0"]. cangKuRecordList starts as an empty list.
        if (("7".equals(orderType) || "8".equals(orderType)) && this.yfpCount > 0) {
            if (ddb.getCKCK() != null && ddb.getCKCK().size() > 0) {
                CKCJModel ckcjModel = new CKCJModel();
                XNCKB xnckb = new XNCKB();
                xnckb.setCKID(new BigDecimal(((DDB.CKCK) ddb.getCKCK().get(0)).getCKID().toString()));
                xnckb.setGUID(new BigDecimal(((DDB.CKCK) ddb.getCKCK().get(0)).getCKID().toString()));
                xnckb.setCKMC(((DDB.CKCK) ddb.getCKCK().get(0)).getCKMC());
                xnckb.setFJCKID(new BigDecimal("0"));
                ckcjModel.setXnckb(xnckb);
                cangKuRecordList = new ArrayList<CKCJModel>();
                List<String> ckcjList = new ArrayList<>();
                ckcjList.add("0");
                ckcjModel.setCkcjList(ckcjList);
                xnckbs = new ArrayList<>();
                xnckbs.add(ckcjModel);
            }
        }
    }

    /**
     * Writes to the header's tv_word, so this needs getSectionView(0) to have run first.
     */
    public void setLeaveMsg(String string) {
        tv_word.setText(string);
        this.TZNR = string;
    }

    /**
     * Keeps the chosen id list for getBNTZ and shows the display string in the header.
     */
    public void setAtWho(String string, List<BigInteger> list) {
        tv_date.setText(string);
        this.BTZR = list;
    }

    /**
     * Replaces all three selection fields before the null check, so a null list still clears the
     * stored selection. The warehouse names are joined with ", ": names A and B show as "A, B",
     * and a single name gets no separator.
     */
    public void setXnckb(ArrayList<CKCJModel> xnckbs, ArrayList<CKCJModel> cangKuRecordList,
                         HashMap<String, ArrayList<YZD_FPDMXB>> selectedFpdmxbMap) {
        this.xnckbs = xnckbs;
        this.cangKuRecordList = cangKuRecordList;
        this.selectedFpdmxbMap = selectedFpdmxbMap;

        if (xnckbs == null) {
            tv_inside.setText("");
            return;
        }

        StringBuffer xnckmc = new StringBuffer("");

        for (int i = 0; i < this.xnckbs.size(); i++) {
            xnckmc.append(Util.objectTostring(this.xnckbs.get(i).getXnckb().getCKMC()));
            if (i < this.xnckbs.size() - 1) {
                xnckmc.append(", ");
            }
        }

        tv_inside.setText(xnckmc.toString());
    }

    public ArrayList<CKCJModel> getXnckbs() {
        return this.xnckbs;
    }

    /**
     * Converts each selected warehouse into a CKCK whose id is the GUID as a string. Null entries
     * are skipped, and an empty list is returned when nothing is selected.
     */
    public ArrayList<CKCK> returnCKCK() {

        ArrayList<CKCK> ckckList = new ArrayList<CKCK>();

        if (xnckbs == null || xnckbs.size() <= 0) {
            return ckckList;
        }
        for (CKCJModel ckcj : xnckbs) {
            if (ckcj == null) {
                continue;
            }
            CKCK ck = new CKCK();
            ck.setCKID(ckcj.getXnckb().getGUID().toString());
            ck.setCKMC(ckcj.getXnckb().getCKMC());

            ckckList.add(ck);
        }
        return ckckList;
    }

    /**
     * Flattens every YZD_FPDMXB list in the map into its FPDMXB values. The result is null, not an
     * empty list, when the map is empty or every list is empty, so callers must handle null.
     */
    public ArrayList<FPDMXB> returnFPDMXB() {

        if (selectedFpdmxbMap == null || selectedFpdmxbMap.isEmpty()) {
            return null;
        }

        ArrayList<FPDMXB> fpdmxblist = new ArrayList<FPDMXB>();

        for (Map.Entry<String, ArrayList<YZD_FPDMXB>> entry : selectedFpdmxbMap.entrySet()) {

            if (entry.getKey() == null || entry.getValue() == null || entry.getValue() == null) continue;

            for (int i = 0; i < entry.getValue().size(); i++) {
                fpdmxblist.add(entry.getValue().get(i).getFpdmxb());
            }

        }

        if (fpdmxblist.size() == 0) return null;

        return fpdmxblist;
    }

    /**
     * 获取被@人id
     */
    public List<BigInteger> getBNTZ() {
        // Created lazily so callers never get null, even if setAtWho was never called.
        if (BTZR == null) {
            BTZR = new ArrayList<>();
        }
        return BTZR;
    }

    /**
     * 获取留言内容
     */
    public String getTZNR() {
        // Reads the live text of tv_word, not the TZNR field, so it reflects whatever the header
        // currently shows.
        return tv_word.getText().toString();
    }

    public void setNoOperation() {
        isShousu = false;
    }

    public void setYYMC(String yymc) {
        this.yymc = yymc;
    }

    @Override
    public Object getItem(int position) {
        // No row is backed by a model object. Rows are built from the section and position in
        // getView instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private DDFP002ClickListener ddfp002ClickListener = null;

    public void setDdfp002ClickListener(DDFP002ClickListener ddfp002ClickListener) {
        this.ddfp002ClickListener = ddfp002ClickListener;
    }

    /**
     * Dispatches on the Integer tag set in getView and getSectionView. Every case first drops the
     * click while the activity is sending, then shows a toast instead of acting when isFWSDD is
     * true.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void onClick(View arg0) {
            int id = (Integer) arg0.getTag();
            switch (id) {

                case 1:
                    if (((DDFP002) context).isSendingAction) return;

                    if (!((DDFP002) mContext).isFWSDD()) {

                        Intent intent = new Intent().setClass(mContext, GTYW003.class);
                        // Passes the current message text so GTYW003 can open with it. Request
                        // code 1 is shared with the side-menu launch.
                        intent.putExtra("dataLiuYan", tv_word.getText().toString());
                        ((DDFP002) mContext).startActivityForResult(intent, 1);
                    } else {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                    }
                    break;
                case 2:
                    if (((DDFP002) context).isSendingAction) return;
                    if (!((DDFP002) mContext).isFWSDD()) {
                        // Hands DDSH006 the current warehouse state and the WFPSL totals from the
                        // constructor, using request code 20. The FPDMXB map is only added when it
                        // has entries.
                        Intent intentCK = new Intent(context, DDSH006.class);
                        intentCK.putExtra("cangKuID", 0);
                        intentCK.putExtra("cangKuIDList", cangKuRecordList);
                        intentCK.putExtra("xnckbSelected", xnckbs);
                        if (selectedFpdmxbMap != null && !selectedFpdmxbMap.isEmpty()) {
                            intentCK.putExtra("selectedFpdmxbMap", selectedFpdmxbMap);
                        }
                        intentCK.putExtra("DDID", String.valueOf(ddb.getGUID()));
                        intentCK.putExtra("DDB", ddb);
                        intentCK.putExtra("WeiZhiDingZLS", typeCount);
                        intentCK.putExtra("WeiZhiDingJS", wfpCount);
                        ddb.getDDLX();
                        ((DDFP002) mContext).startActivityForResult(intentCK, 20);
                    } else {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                    }
                    break;
                case 3:
                    if (((DDFP002) context).isSendingAction) return;
                    if (!((DDFP002) mContext).isFWSDD()) {

                        // An empty list stands in for no prior selection, so GTYW002 always
                        // receives a list.
                        ArrayList<YHB> yhbList = ((DDFP002) mContext).getArrSelectData();
                        if (yhbList == null) {
                            yhbList = new ArrayList<>();
                        }

                        Intent intent = new Intent().setClass(mContext, GTYW002.class);
                        intent.putExtra("isOnlyBengongsi", false);
                        intent.putExtra("isOneSelect", false);
                        intent.putExtra("strGongyingShang", yymc);
                        intent.putExtra("arrSelectData", yhbList);

                        intent.putExtra("strJigou", context.getString(R.string.saleOrg2));
                        intent.putExtra("strTitleValue", context.getString(R.string.chooseAtSelect));
                        intent.putExtra("numJingxiaoshangID", String.valueOf(ddb.getCJJXSID()));
                        intent.putExtra("ChartGroup", true);
                        intent.putExtra("OrderId", ddb.getGUID().toString());
                        intent.putExtra("isCreateChartGroup", ((DDFP002) mContext).isCreateChartGroup());
                        intent.putExtra("isAddMembersToGroup", ((DDFP002) mContext).isAddMembersToGroup());

                        ((DDFP002) mContext).

                                startActivityForResult(intent, 2);

                    } else {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                    }
                    break;
                case 4:
                    if (((DDFP002) context).isSendingAction) return;
                    if (!((DDFP002) mContext).isFWSDD()) {
                        // At least one warehouse must be chosen before dispatch. Without a
                        // registered listener, the click does nothing.
                        if (xnckbs == null || xnckbs.size() == 0) {
                            ToastUtil.showToast(context.getString(R.string.haveNotChooseSendWarehouse));
                            return;
                        }

                        if (ddfp002ClickListener != null) {
                            ddfp002ClickListener.createDispatchOrder();
                        }

                    } else {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                    }
                    break;
            }
        }
    };

    @Override
    protected View getView(int section, int position, View convertView, ViewGroup parent) {
        switch (section) {
            case 0:
                // The row view is inflated only when convertView is null, so the fixed title text
                // is set once per inflated view.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ddsh_turn_data, null);
                    TextView tv_who = (TextView) convertView.findViewById(R.id.tv_who);
                    tv_who.setText(context.getString(R.string.datashei));
                }
                break;
            case 1:
                // The view holder is cached in the tag so a recycled row skips inflation. The
                // section-header click opens the side menu.
                SSPH002SsxxViewHolder headViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ddsh_ddxq_list_item_two, null);
                    ssdd_ssxx = (FGTextView) convertView.findViewById(R.id.ssdd_ssxx);
                    ssdd_ssxx.setText(context.getString(R.string.orderInfo));
                    tv_sssjbs = (FGTextView) convertView.findViewById(R.id.tv_sssjbs);
                    tv_brcwhbs = (FGTextView) convertView.findViewById(R.id.tv_brcwhbs);
                    tv_zyhbs = (FGTextView) convertView.findViewById(R.id.tv_zyhbs);
                    shoushustction = convertView.findViewById(R.id.shoushustction);
                    if (!isShousu) {
                        tv_sssjbs.setVisibility(View.GONE);
                        tv_brcwhbs.setVisibility(View.GONE);
                        tv_zyhbs.setVisibility(View.GONE);
                        shoushustction.setVisibility(View.GONE);
                    }
                    headViewHolder = new SSPH002SsxxViewHolder(convertView);

                    headViewHolder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    convertView.setTag(headViewHolder);
                } else {
                    headViewHolder = (SSPH002SsxxViewHolder) convertView.getTag();
                }
                headViewHolder.setData(ddb, sectionVisible(position));
                break;
            case 2:
                DDFP002DFPSPViewHolder bodyViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ddfp_dfp_spqd_item, null);
                    bodyViewHolder = new DDFP002DFPSPViewHolder(convertView);
                    convertView.setTag(bodyViewHolder);
                } else {
                    bodyViewHolder = (DDFP002DFPSPViewHolder) convertView.getTag();
                }
                // Goods items start at list position 2, so position 2 binds item 0. The divider
                // view is shown only on that first goods row.
                convertView.findViewById(R.id.shoushustction).setVisibility(position - 2 == 0 ? View.VISIBLE : View.GONE);
                bodyViewHolder.bindData(ddspglbList.get(position - 2));
                break;
            case 3:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ddsh_decide_through, null);
                    TextView tv_through = (TextView) convertView.findViewById(R.id.tv_through);
                    TextView tv_back = (TextView) convertView.findViewById(R.id.tv_back);
                    tv_through.setText(context.getString(R.string.dispatch));
                    tv_through.setTag(4);
                    tv_through.setOnClickListener(clickListener);
                    // INVISIBLE keeps the back button's space here, while getSectionView uses GONE
                    // for the same button.
                    tv_back.setVisibility(View.INVISIBLE);
                }
                break;
        }
        return convertView;
    }

    @Override
    public View getSectionView(int section) {
        // Builds a new header on each call and reassigns tv_word, tv_inside and tv_date, so later
        // setters write to the most recently built header. Tags 1, 2 and 3 route the three rows
        // into clickListener.
        if (section == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.ddsh_turn_data, null);
            ((TextView) view.findViewById(R.id.tv_who)).setText(context.getString(R.string.datashei));
            RelativeLayout rl_leave_msg = (RelativeLayout) view.findViewById(R.id.rl_leave_msg);
            rl_leave_msg.setTag(1);
            rl_leave_msg.setOnClickListener(clickListener);
            RelativeLayout rl_depot = (RelativeLayout) view.findViewById(R.id.rl_depot);
            rl_depot.setTag(2);
            rl_depot.setOnClickListener(clickListener);
            RelativeLayout rl_who = (RelativeLayout) view.findViewById(R.id.rl_at_who);
            rl_who.setTag(3);
            rl_who.setOnClickListener(clickListener);
            tv_word = (TextView) view.findViewById(R.id.tv_word);
            tv_inside = (TextView) view.findViewById(R.id.tv_inside);
            tv_date = (TextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_date);
            return view;
        } else if (section == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.ddsh_decide_through, null);
            TextView tv_through = (TextView) view.findViewById(R.id.tv_through);
            TextView tv_back = (TextView) view.findViewById(R.id.tv_back);
            tv_through.setText(context.getString(R.string.dispatch));
            tv_through.setTag(4);
            tv_through.setOnClickListener(clickListener);
            tv_back.setVisibility(View.GONE);
            return view;
        } else {
            // Sections other than 0 and 3 use listSection[section - 1] as the title, so only
            // sections 1 and 2 are valid here.
            View view = LayoutInflater.from(context).inflate(R.layout.shoushustction_two, null);
            ((FGTextView) view.findViewById(R.id.ssdd_ssxx)).setText(listSection.get(section - 1));
            view.setOnClickListener(gotoAnchorPointActivity);
            return view;

        }
    }

}

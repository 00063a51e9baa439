/*
 * Builds the rows of an order review list and turns taps on them into screen launches or host
 * callbacks. The hosting context is cast both to Activity and to DDSHAdapterHost. clickListener
 * and gotoAnchorPointActivity do nothing while the host reports that an action is being sent. The
 * host feeds choices back through setLeaveMsg, setAtWho and setXnckb, which write into header
 * views that only getSectionView(0) creates, so that header must exist before they are called. At
 * submit time the host reads the choices out through returnCKCK, returnFPDMXB, isCKHasKDG, getBNTZ
 * and getTZNR.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.activity.ssph.SSPH002RyxxViewHolder;
import com.ixrirex.firstgrid.activity.ssph.SSPH002SsxxViewHolder;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CKCK;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sectioned list adapter for the order review screen. Section 0 is the message, warehouse and @
 * header, 1 is operation info, 2 is staff info, 3 holds one row per CRKMXB goods line, and 4 is
 * the pass/return button bar. The context is the hosting review screen, DDSH002 or DDSH010.
 */
public class DDSH002Adaper extends SectionAdapter {
    /**
     * These hold views from the operation-info row. They are reassigned each time getView inflates
     * a new section 1 row, so they point at the latest one.
     */
    private View shoushustction;
    private FGTextView tv_sssjbs;
    private FGTextView tv_brcwhbs;
    private FGTextView tv_zyhbs;
    /**
     * The warehouse list handed in by setXnckb. It is passed back to DDSH006 as cangKuIDList when
     * the warehouse picker opens.
     */
    private ArrayList<CKCJModel> cangKuRecordList;
    private Context context;
    private List<CRKMXB> crkmxbList;
    private ArrayList<KWSPB> arrKWSPB;
    private TextView tv_through;
    private TextView tv_back;
    private TextView tv_word;
    private TextView tv_inside;
    private TextView tv_date;
    /**
     * Invoice-detail selections keyed by string, set by setXnckb. They are forwarded to DDSH006
     * only when non-empty, and returnFPDMXB flattens them.
     */
    private HashMap<String, ArrayList<YZD_FPDMXB>> selectedFpdmxbMap = null;
    private TextView tvSiblingReturn;
    private Context mContext;
    private DDB ddb;
    private String yymc;
    /**
     * The chosen shipping warehouses. Pass is refused with a toast while this is null or empty.
     */
    private ArrayList<CKCJModel> xnckbs;
    /**
     * Both constructors set this to false. When it is true, goods rows read one list slot earlier
     * (see getView case 3).
     */
    private boolean isJianHuo;
    /**
     * Holds the same three section titles as listSection and is sent to SideMenu as the values
     * extra.
     */
    private List<String> mData;
    /**
     * Titles for sections 1 to 3. getSectionView reads them at index section - 1.
     */
    private List<String> listSection = new ArrayList<String>();
    /**
     * Ids of the users chosen for @. setAtWho stores them and getBNTZ hands them out.
     */
    private List<BigInteger> BTZR;
    /**
     * Written by setLeaveMsg. getTZNR reads the text view instead of this field.
     */
    private String TZNR;
    /**
     * When non-empty, the message, warehouse, @, pass, return and sibling-return taps show the
     * serviceMerchantOrderCanNotBeTouch toast instead of acting.
     */
    private String FWHTID;
    /**
     * Read only when a section 1 row is first inflated, so setNoOperation must run before that row
     * is built to hide the surgery fields.
     */
    private boolean isShousu = true;

    /**
     * Both constructors fill the same two title lists and differ only in whether arrKWSPB is
     * stored. context and mContext hold the same object.
     */
    public DDSH002Adaper(Map<Integer, Integer> sectionPositions, Context context, DDB ddb, List<CRKMXB> crkmxbList, String FWHTID) {
        super(sectionPositions);
        listSection.add(context.getString(R.string.operationInfo));
        listSection.add(context.getString(R.string.staffInfo));
        listSection.add(context.getString(R.string.goodsList));
        this.ddb = ddb;
        this.FWHTID = FWHTID;
        this.context = context;
        this.crkmxbList = crkmxbList;
        this.isJianHuo = false;
        mData = new ArrayList<String>();
        mData.add(context.getString(R.string.operationInfo));
        mData.add(context.getString(R.string.staffInfo));
        mData.add(context.getString(R.string.goodsList));
        mContext = context;
    }

    public DDSH002Adaper(Map<Integer, Integer> sectionPositions, Context context, DDB ddb, List<CRKMXB> crkmxbList, ArrayList<KWSPB> KWSPBList, String FWHTID) {
        super(sectionPositions);
        listSection.add(context.getString(R.string.operationInfo));
        listSection.add(context.getString(R.string.staffInfo));
        listSection.add(context.getString(R.string.goodsList));
        this.ddb = ddb;
        this.FWHTID = FWHTID;
        this.context = context;
        this.crkmxbList = crkmxbList;
        this.arrKWSPB = KWSPBList;
        this.isJianHuo = false;
        mData = new ArrayList<String>();
        mData.add(context.getString(R.string.operationInfo));
        mData.add(context.getString(R.string.staffInfo));
        mData.add(context.getString(R.string.goodsList));
        mContext = context;
    }

    @Override
    protected View getView(int section, int position, View view, ViewGroup parent) {
        switch (section) {
            case 0:
                // Section 0 rows only get the caption text. The clickable message, warehouse and @
                // fields are wired in getSectionView(0).
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.ddsh_turn_data, null);
                    TextView tv_who = (TextView) view.findViewById(R.id.tv_who);
                    tv_who.setText(context.getString(R.string.datashei));
                }
                break;
            case 1:
                SSPH002SsxxViewHolder SsxxviewHolder;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.ddsh_ddxq_list_item, null);
                    RelativeLayout ssxx = (RelativeLayout) view.findViewById(R.id.rl_warehouse);
                    // The warehouse line of this layout is always hidden in the operation-info
                    // row.
                    ssxx.setVisibility(View.GONE);
                    tv_sssjbs = (FGTextView) view.findViewById(R.id.tv_sssjbs);
                    tv_brcwhbs = (FGTextView) view.findViewById(R.id.tv_brcwhbs);
                    tv_zyhbs = (FGTextView) view.findViewById(R.id.tv_zyhbs);
                    shoushustction = view.findViewById(R.id.shoushustction);
                    // Hides the surgery fields when setNoOperation was called before this row was
                    // inflated. A recycled row keeps the visibility it got when it was built.
                    if (isShousu == false) {
                        tv_sssjbs.setVisibility(View.GONE);
                        tv_brcwhbs.setVisibility(View.GONE);
                        tv_zyhbs.setVisibility(View.GONE);
                        shoushustction.setVisibility(View.GONE);
                    }

                    SsxxviewHolder = new SSPH002SsxxViewHolder(view);
                    // Tapping a row's section header opens the side menu of section titles.
                    SsxxviewHolder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    view.setTag(SsxxviewHolder);
                } else {
                    SsxxviewHolder = (SSPH002SsxxViewHolder) view.getTag();
                }
                SsxxviewHolder.setData(ddb, sectionVisible(position));
                break;
            case 2:
                SSPH002RyxxViewHolder holder = null;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.ssph_wlfh_ddxq_list_item, null);
                    holder = new SSPH002RyxxViewHolder(view);
                    holder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    view.setTag(holder);
                } else {
                    holder = (SSPH002RyxxViewHolder) view.getTag();
                }

                holder.setData(ddb, sectionVisible(position));
                break;
            case 3:
                DDSH002SpViewHolder viewHolder = null;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.ddsh_bhck_ckfh_ddxq_list_item, null);
                    viewHolder = new DDSH002SpViewHolder(view);
                    viewHolder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (DDSH002SpViewHolder) view.getTag();
                }
                // Maps the list position to a goods index. Position 3 reads crkmxbList.get(0) and
                // position 5 reads get(2); with isJianHuo set, position 5 reads get(1).
                int i = position - 3;
                if (isJianHuo) {
                    i = i - 1;
                }
                viewHolder.setData(crkmxbList.get(i), sectionVisible(position));
                break;
            case 4:
                if (view == null) {
                    // The button bar is wired only when it is first inflated; a recycled view
                    // keeps its listeners, colours and visibility.
                    view = LayoutInflater.from(context).inflate(R.layout.ddsh_decide_through, null);
                    tv_through = (TextView) view.findViewById(R.id.tv_through);
                    tv_back = (TextView) view.findViewById(R.id.tv_back);
                    // Tags 4 and 5 select the pass and return branches of clickListener.
                    tv_through.setTag(4);
                    tv_through.setOnClickListener(clickListener);
                    tv_back.setTag(5);
                    tv_back.setOnClickListener(clickListener);

                    tvSiblingReturn = (TextView) view.findViewById(R.id.tv_sibling_return);
                    // Shows the toast for a non-empty FWHTID; otherwise it hands the tap to the
                    // sibling-return listener if one is set.
                    tvSiblingReturn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if ( !StringUtils.isEmpty(FWHTID)){
                                ToastUtil.showToast(mContext.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                                return;
                            }
                            if (siblingReturnClickListener != null) {
                                siblingReturnClickListener.onSiblingReturnClick();
                            }
                        }
                    });

                    if (ddb != null){
                        // An SFTJZD of "1" hides the return button and shows the sibling-return
                        // button. Any other value, or a null ddb, leaves both as the layout
                        // defines them.
                        if ("1".equals(ddb.getSFTJZD())) {
                            tv_back.setVisibility(View.GONE);
                            tvSiblingReturn.setVisibility(View.VISIBLE);
                        }
                    }

                    // A non-empty FWHTID only greys the buttons here. The clicks are still
                    // received, and clickListener or the sibling-return listener above answers
                    // them with a toast.
                    if ( !StringUtils.isEmpty(FWHTID)){
                        tv_through.setBackgroundColor(context.getResources().getColor(R.color.gray));
                        tv_through.setTextColor(context.getResources().getColor(R.color.white));
                        tv_back.setBackgroundColor(context.getResources().getColor(R.color.gray));
                        tv_back.setTextColor(context.getResources().getColor(R.color.white));
                        tvSiblingReturn.setBackgroundColor(context.getResources().getColor(R.color.gray));
                        tvSiblingReturn.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }
                break;
            default:
                view = null;
                break;
        }
        return view;
    }

    @Override
    public View getSectionView(int section) {

        if (section == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.ddsh_decide_through, null);
            return view;
        }

        if (section == 0) {
            View ddCream = LayoutInflater.from(context).inflate(R.layout.ddsh_turn_data, null);
            TextView tv_who = (TextView) ddCream.findViewById(R.id.tv_who);
            tv_who.setText(context.getString(R.string.datashei));
            RelativeLayout rl_leave_msg = (RelativeLayout) ddCream.findViewById(R.id.rl_leave_msg);
            // Tags 1, 2 and 3 route these taps to the message, warehouse and @ branches of
            // clickListener.
            rl_leave_msg.setTag(1);
            rl_leave_msg.setOnClickListener(clickListener);
            RelativeLayout rl_warehouse = (RelativeLayout) ddCream.findViewById(R.id.rl_depot);
            rl_warehouse.setTag(2);
            rl_warehouse.setOnClickListener(clickListener);
            RelativeLayout rl_at_who = (RelativeLayout) ddCream.findViewById(R.id.rl_at_who);
            rl_at_who.setTag(3);
            rl_at_who.setOnClickListener(clickListener);

            // These three fields are assigned only here, and setLeaveMsg, setXnckb, setAtWho and
            // getTZNR use them. Each rebuild of the section 0 header points them at the new views.
            tv_word = (TextView) ddCream.findViewById(R.id.tv_word);
            tv_inside = (TextView) ddCream.findViewById(R.id.tv_inside);
            tv_date = (TextView) ddCream.findViewById(com.ixrirex.firstgrid_android.R.id.tv_date);
            return ddCream;
        }
        View ssxxSection = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
        FGTextView ssddView = (FGTextView) ssxxSection.findViewById(R.id.ssdd_ssxx);
        // Section 1 reads listSection.get(0), the operation-info title, and section 3 reads
        // get(2), the goods-list title.
        ssddView.setText(listSection.get(section - 1));

        ssxxSection.setOnClickListener(gotoAnchorPointActivity);
        return ssxxSection;

    }

    //跳转
    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {
        // Opens SideMenu with the three section titles and isFromPag "HSFH003", sliding it in with
        // the side-menu animations.
        @Override
        public void onClick(View view) {

            // The context must implement DDSHAdapterHost and also be an Activity; either cast
            // throws ClassCastException otherwise.
            if (((DDSHAdapterHost) context).isSendingAction()) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            intent.putExtra("isFromPag", "HSFH003");
            Bundle bundle = new Bundle();
            bundle.putSerializable("values", (ArrayList<String>) mData);
            intent.putExtras(bundle);
            Activity parent = (Activity) context;
            // Request code 1 is also used when clickListener opens the leave-message screen, so
            // results under code 1 can come from either.
            parent.startActivityForResult(intent, 1);
            parent.overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };
    /**
     * Dispatches on the view's Integer tag: 1 is message, 2 warehouse, 3 @, 4 pass and 5 return.
     * Each branch first returns while the host is sending, then shows the toast and stops when
     * FWHTID is non-empty.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch ((Integer) v.getTag()) {
                case 1: //留言
                    if (((DDSHAdapterHost) context).isSendingAction()) {
                        return;
                    }
                    if ( !StringUtils.isEmpty(FWHTID)){
                        ToastUtil.showToast(mContext.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                        break;
                    }
                    Intent i = new Intent().setClass(mContext, GTYW003.class);
                    i.putExtra("dataLiuYan", tv_word.getText().toString());
                    ((Activity) mContext).startActivityForResult(i, 1);
                    break;
                case 2://出货仓库
                    if (((DDSHAdapterHost) context).isSendingAction()) {
                        return;
                    }
                    if ( !StringUtils.isEmpty(FWHTID)){
                        ToastUtil.showToast(mContext.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                        break;
                    }
                    Intent intent = new Intent(context, DDSH006.class);
                    intent.putExtra("cangKuID", 0);
                    // Passes the current choices from setXnckb to DDSH006. The invoice map is
                    // added only when it is non-empty.
                    intent.putExtra("cangKuIDList", cangKuRecordList);
                    intent.putExtra("xnckbSelected", xnckbs);
                    if (null != selectedFpdmxbMap && !selectedFpdmxbMap.isEmpty()) {
                        intent.putExtra("selectedFpdmxbMap", selectedFpdmxbMap);
                    }
                    intent.putExtra("DDID", ddb.getGUID() + "");
                    intent.putExtra("DDB", ddb);
                    // WeiZhiDingZLS is the number of goods lines and WeiZhiDingJS is the sum of
                    // their DGSL. For example, two lines ordering 3 and 4 give 2 and 7.
                    intent.putExtra("WeiZhiDingZLS", crkmxbList.size());
                    int zls = 0;
                    for (int j = 0; j < crkmxbList.size(); j++) {
                        zls += crkmxbList.get(j).getDGSL();
                    }
                    intent.putExtra("WeiZhiDingJS", zls);

                    ((Activity) mContext).startActivityForResult(intent, 20);
                    break;
                case 3://@谁
                    if (((DDSHAdapterHost) context).isSendingAction()) {
                        return;
                    }
                    if ( !StringUtils.isEmpty(FWHTID)){
                        ToastUtil.showToast(mContext.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                        break;
                    }
                    ArrayList<YHB> arr = ((DDSHAdapterHost) mContext).getArrSelectData();
                    // A null list from the host is sent as an empty list.
                    if (arr == null) {
                        arr = new ArrayList<YHB>();
                    }
                    Intent iRen = new Intent().setClass(mContext, GTYW002.class);
                    iRen.putExtra("isOnlyBengongsi", false);
                    iRen.putExtra("isOneSelect", false);
                    iRen.putExtra("strGongyingShang", ddb.getCJJXSMC());
                    iRen.putExtra("arrSelectData", arr);
                    // A ZXFX whose string form is "0" labels the party as distributor; any other
                    // string form labels it as hospital.
                    iRen.putExtra("strJigou", "0".equals(Util.objectTostring(ddb.getZXFX())) ? context.getString(R.string.distributor) : context.getString(R.string.hospital));
                    iRen.putExtra("strTitleValue", context.getString(R.string.chooseAtSelect)); //"选择@人"
                    iRen.putExtra("numJingxiaoshangID", String.valueOf(ddb.getCJJXSID()));
                    iRen.putExtra("ChartGroup", true);//是否为群聊
                    iRen.putExtra("OrderId", ddb.getGUID().toString());

                    //为创建订单流程标识

                    iRen.putExtra("isCreateChartGroup", ((DDSHAdapterHost) mContext).isCreateChartGroup());

                    iRen.putExtra("isAddMembersToGroup", ((DDSHAdapterHost) mContext).isAddMembersToGroup());

                    ((Activity) mContext).startActivityForResult(iRen, 2);
                    break;
                case 4://通过

                    if (((DDSHAdapterHost) context).isSendingAction()) {
                        return;
                    }
                    if ( !StringUtils.isEmpty(FWHTID)) {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                        break;
                    }
                    // Pass needs at least one chosen warehouse. Otherwise the toast is shown and
                    // the listener is not called.
                    if (xnckbs == null || xnckbs.size() == 0) {
                        ToastUtil.showToast(context.getString(R.string.haveNotChooseSendWarehouse));//"还没有选择出货仓库！"
                        return;
                    }
                    if (ddshAdapterClickListener != null) {
                        ddshAdapterClickListener.onThroughClick();
                    }

                    break;
                // Return has no warehouse check and goes straight to the listener.
                case 5: //退回

                    if (((DDSHAdapterHost) context).isSendingAction()) {
                        return;
                    }
                    if ( !StringUtils.isEmpty(FWHTID)){
                        ToastUtil.showToast(mContext.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                        break;
                    }
                    if (ddshAdapterClickListener != null) {
                        ddshAdapterClickListener.onReturnClick();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Both listeners are optional. With none set, the taps end after the checks without any
     * further action.
     */
    private DDSHAdapterClickListener ddshAdapterClickListener = null;
    private DDSHSiblingReturnClickListener siblingReturnClickListener = null;

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setLeaveMsg(String msg) {
        tv_word.setText(msg);
        TZNR = msg;
    }

    /**
     * Shows bt in the header's tv_date view and keeps the id list for getBNTZ.
     */
    public void setAtWho(String bt, List<BigInteger> BTZR) {
        this.tv_date.setText(bt);
        this.BTZR = BTZR;
    }

    /**
     * Stores all three arguments and writes the chosen warehouse names into the header joined by
     * ", ", so names A, B and C show as "A, B, C". A null list clears the text, and an empty list
     * also leaves it empty.
     */
    public void setXnckb(ArrayList<CKCJModel> xnckbList, ArrayList<CKCJModel> cangKuIDList, HashMap<String, ArrayList<YZD_FPDMXB>> selectedFpdmxbMap) {
        this.xnckbs = xnckbList;
        this.cangKuRecordList = cangKuIDList;
        this.selectedFpdmxbMap = selectedFpdmxbMap;
        if(xnckbList == null){
            tv_inside.setText("");
        }else{
            StringBuffer buffer = new StringBuffer("");
            for (int i = 0; i < xnckbs.size(); i++) {
                buffer.append(Util.objectTostring(xnckbs.get(i).getXnckb().getCKMC()));
                if (i < xnckbs.size() - 1)
                    buffer.append(", ");
            }
            tv_inside.setText(buffer.toString());
        }
    }

    /**
     * Turns each non-null chosen warehouse into a CKCK carrying its GUID string and name. It
     * returns an empty list, never null, when nothing is chosen.
     */
    public ArrayList<CKCK> returnCKCK() {

        ArrayList<CKCK> ckck = new ArrayList<CKCK>();
        if (xnckbs != null && xnckbs.size() > 0) {
            for (CKCJModel xn : xnckbs) {
                if (xn == null) {
                    continue;
                }
                CKCK item = new CKCK();
                item.setCKID(xn.getXnckb().getGUID().toString());
                item.setCKMC(xn.getXnckb().getCKMC());
                ckck.add(item);
            }
        }
        return ckck;
    }

    /**
     * True when any non-null chosen warehouse has CKLX "K". It is false when no warehouse is
     * chosen.
     */
    public boolean isCKHasKDG (){
        boolean isCkHasKdg = false;
        if (xnckbs != null && xnckbs.size() > 0) {
            for (CKCJModel xn : xnckbs) {
                if (xn == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(xn.getXnckb().getCKLX()) && xn.getXnckb().getCKLX().equals("K")) {
                    isCkHasKdg = true;
                }
            }
        }
        return isCkHasKdg;
    }

    /**
     * Flattens every list in selectedFpdmxbMap into FPDMXB items, skipping null keys and null
     * lists. It returns null rather than an empty list, both when the map is null or empty and
     * when its lists hold nothing.
     */
    public ArrayList<FPDMXB> returnFPDMXB() {

        if (null != selectedFpdmxbMap && !selectedFpdmxbMap.isEmpty()) {
            ArrayList<FPDMXB> fpdmxbs = new ArrayList<FPDMXB>();
            for (Map.Entry<String, ArrayList<YZD_FPDMXB>> entry : selectedFpdmxbMap.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    if (entry.getValue() != null) {
                        for (int i = 0; i < entry.getValue().size(); i++)
                            fpdmxbs.add(entry.getValue().get(i).getFpdmxb());
                    }
                }
            }
            if (fpdmxbs.size() == 0) fpdmxbs = null;
            return fpdmxbs;
        } else {
            return null;
        }
    }

    /**
     * 获取@人的id
     */
    public List<BigInteger> getBNTZ() {
        // Never returns null. A missing list is replaced by an empty one that is kept, so later
        // callers share that same list.
        if (BTZR == null) BTZR = new ArrayList<BigInteger>();
        return BTZR;
    }

    public String getTZNR() {
        // Reads the header's text view rather than the TZNR field.
        return tv_word.getText().toString();
    }

    /**
     * 设置模板信息，不显示手术信息
     */
    public void setNoOperation() {
        isShousu = false;
    }

    public void setYYMC(String yymc) {
        this.yymc = yymc;
    }

    public void setDdshAdapterClickListener(DDSHAdapterClickListener listener) {
        this.ddshAdapterClickListener = listener;
    }

    public void setSiblingReturnClickListener(DDSHSiblingReturnClickListener listener) {
        this.siblingReturnClickListener = listener;
    }
}

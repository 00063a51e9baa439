/*
 * Supplies the views of a sectioned list for one order record (ddb): section 0 holds the
 * leave-message, warehouse and at-who rows, section 1 the order info, section 2 one row per CRKMXB
 * entry, and section 3 the pass, return and sibling-return buttons. Each click first asks the host
 * context, cast to DDSHAdapterHost, whether it is sending, and does nothing if so; a non-empty
 * FWHTID turns each action into a toast. Choices made in other screens come back through setXnckb,
 * setAtWho and setLeaveMsg. They are read out by returnCKCK, isCKHasKDG, returnFPDMXB, getBNTZ and
 * getTZNR.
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

public class DDSH004Adaper extends SectionAdapter {

    /**
     * Set only by the six-argument constructor.
     */
    private ArrayList<KWSPB> arrKWSPB;

    /**
     * The record shown in sections 1 and 3 and passed to DDSH006 and GTYW002; the warehouse and
     * at-who clicks call its getters, so it must be non-null by then.
     */
    private DDB ddb;

    //从订单列表进入正常数据，可以选仓库
    private ArrayList<CKCJModel> xnckbs;

    //订单为在仓库扣除过订单，用已处理的仓库
    private ArrayList<CKCJModel> cangKuRecordList;

    //保存指定发票代码匹配关系的数据，用于跳转时传递。
    private HashMap<String, ArrayList<YZD_FPDMXB>> selectedFpdmxbMap = null;
    /**
     * Stored by setYYMC.
     */
    private String yymc;
    /**
     * When non-empty, every action in clickListener and the sibling-return button shows the
     * serviceMerchantOrderCanNotBeTouch toast instead of running, and the section 3 buttons are
     * drawn gray.
     */
    private String FWHTID;

    /**
     * Backs the section 2 rows, indexed by position minus 2, and is also counted and summed for
     * DDSH006.
     */
    private List<CRKMXB> crkmxbList;

    /**
     * Both constructors set this to false and nothing else here changes it, so the extra one-row
     * shift in section 2 does not apply.
     */
    private boolean isJianHuo;

    /**
     * Both constructors assign the same Context to context and mContext, so the two are
     * interchangeable here; it must be an Activity that implements DDSHAdapterHost.
     */
    private Context context;

    private Context mContext;

    /**
     * The two section titles passed to SideMenu under "values"; it is created as an ArrayList, so
     * the cast in gotoAnchorPointActivity holds.
     */
    private List<String> mData;

    /**
     * Holds the same two titles as mData, filled in the constructors.
     */
    private List<String> listSection = new ArrayList<>();

    /**
     * Cleared by setNoOperation and read only when a section 1 row is inflated, so it must be
     * cleared before that row first appears for its four views to be hidden.
     */
    private boolean isShousu = true;
    /**
     * Opens SideMenu with the section titles as "values" under request code 1. Clicks are ignored
     * while the host is sending. context must be a DDSH002 or DDSH010, or the casts below throw.
     */
    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if( ((DDSHAdapterHost) context).isSendingAction() ){
                return;
            }

            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            intent.putExtra("isFromPag", "HSFH003");

            Bundle bundle = new Bundle();
            ArrayList<String> data = (ArrayList<String>) mData;
            bundle.putSerializable("values", data);
            intent.putExtras(bundle);
            Activity activity = (Activity) context;
            // Request code 1 is also used for the GTYW003 launch, so the host's onActivityResult
            // receives both under the same code.
            activity.startActivityForResult(intent, 1);
            activity.overridePendingTransition(R.anim.sidemenuin,
                    R.anim.sidemenuout);

        }
    };

    /**
     * Dispatches on the Integer tag of the clicked view: tags 1 to 3 come from the rows bound in
     * getSectionView(0), and tags 4 and 5 from the pass and back buttons in section 3; any other
     * tag matches no case and does nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch ((int) v.getTag()) {
                case 1://留言
                {

                    if( ((DDSHAdapterHost) context).isSendingAction() ){
                        return;
                    }

                    // Seeds GTYW003 with the message text currently shown in tv_word, which
                    // getSectionView(0) must already have bound.
                    if (StringUtils.isEmpty(FWHTID)) {
                        Intent inte = new Intent().setClass(mContext,
                                GTYW003.class);
                        inte.putExtra("dataLiuYan", tv_word.getText().toString());
                        ((Activity) mContext).startActivityForResult(inte, 1);
                    } else {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                    }
                    break;
                }
                case 2://仓库
                {
                    if( ((DDSHAdapterHost) context).isSendingAction() ){
                        return;
                    }

                    if (StringUtils.isEmpty(FWHTID)) {
                        // cangKuID is always 0 here; the current warehouse selections and any
                        // earlier selectedFpdmxbMap are passed so DDSH006 can show them, and the
                        // result comes back under request code 20.
                        Intent intent = new Intent(context, DDSH006.class);
                        intent.putExtra("cangKuID", 0);
                        intent.putExtra("cangKuIDList", cangKuRecordList);
                        intent.putExtra("xnckbSelected", xnckbs);

                        // The map extra is left out when it is null or empty, so DDSH006 then sees
                        // no such key at all.
                        if (selectedFpdmxbMap != null && !selectedFpdmxbMap.isEmpty()) {
                            intent.putExtra("selectedFpdmxbMap", selectedFpdmxbMap);
                        }

                        intent.putExtra("DDID", String.valueOf(ddb.getGUID()));
                        intent.putExtra("DDB", ddb);

                        // Passes the row count of crkmxbList, and below the total of its DGSL
                        // values.
                        intent.putExtra("WeiZhiDingZLS", crkmxbList.size());
                        {
                            // Adds each DGSL and casts the running sum to int after every
                            // addition; for example, three rows with DGSL 2, 3 and 5 give
                            // WeiZhiDingZLS 3 and WeiZhiDingJS 10, and an empty list gives 0 and
                            // 0.
                            int a = 0;
                            for (int i = 0; i < crkmxbList.size(); i++) {
                                a = (int) (a + crkmxbList.get(i).getDGSL());
                            }
                            intent.putExtra("WeiZhiDingJS", a);
                        }

                        ((Activity) mContext).startActivityForResult(intent, 20);
                    } else {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                    }
                    break;
                }
                case 3://@谁
                {
                    if( ((DDSHAdapterHost) context).isSendingAction() ){
                        return;
                    }

                    if (StringUtils.isEmpty(FWHTID)) {
                        ArrayList<YHB> arrSelectData;
                        {
                            // Earlier selections come from the host, so reopening GTYW002 shows
                            // them.
                            arrSelectData = ((DDSHAdapterHost) mContext).getArrSelectData();
                        }

                        // Replaced by an empty list so the extra is never null.
                        if (arrSelectData == null) {
                            arrSelectData = new ArrayList<YHB>();
                        }

                        Intent inte = new Intent().setClass(mContext,
                                GTYW002.class);
                        inte.putExtra("isOnlyBengongsi", false);
                        inte.putExtra("isOneSelect", false);
                        inte.putExtra("strGongyingShang", ddb.getCJJXSMC());
                        inte.putExtra("arrSelectData", arrSelectData);
                        inte.putExtra("strJigou", context.getString(R.string.saleOrg2));
                        inte.putExtra("strTitleValue", context.getString(R.string.chooseAtSelect));
                        inte.putExtra("numJingxiaoshangID", String.valueOf(ddb.getCJJXSID()));
                        inte.putExtra("ChartGroup", true);
                        inte.putExtra("OrderId", ddb.getGUID().toString());
                        // Both group flags are read from the host at click time.
                        inte.putExtra("isCreateChartGroup", ((DDSHAdapterHost) mContext).isCreateChartGroup());
                        inte.putExtra("isAddMembersToGroup", ((DDSHAdapterHost) mContext).isAddMembersToGroup());
                        ((Activity) mContext).startActivityForResult(inte, 2);
                    } else {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                    }
                    break;
                }
                case 4://通过
                {

                    if( ((DDSHAdapterHost) context).isSendingAction() ){
                        return;
                    }

                    if (StringUtils.isEmpty(FWHTID)) {
                        {
                            // Pass needs at least one warehouse set through setXnckb; with none,
                            // only a toast appears and the listener is not called.
                            if ( xnckbs == null || xnckbs.size() == 0) {
                                ToastUtil.showToast(context.getString(R.string.haveNotChooseSendWarehouse));
                            } else {

                                // With no listener set, a pass click that clears every check does
                                // nothing.
                                if (ddshAdapterClickListener != null) {
                                    ddshAdapterClickListener.onThroughClick();
                                }
                            }
                        }
                    } else {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                    }
                    break;
                }
                case 5://退回
                {
                    if( ((DDSHAdapterHost) context).isSendingAction() ){
                        return;
                    }

                    if (StringUtils.isEmpty(FWHTID)) {
                        if (ddshAdapterClickListener != null) {
                            ddshAdapterClickListener.onReturnClick();
                        }
                    } else {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                    }
                    break;
                }
            }

        }
    };

    /**
     * Null until setDdshAdapterClickListener is called, and checked before each call.
     */
    private DDSHAdapterClickListener ddshAdapterClickListener = null;

    /**
     * 同级退回
     */
    private DDSHSiblingReturnClickListener siblingReturnClickListener = null;

    /**
     * Leaves arrKWSPB null; both constructors add the same two titles to listSection and mData and
     * set isJianHuo to false.
     */
    public DDSH004Adaper(Map<Integer, Integer> sectionMap, Context con, DDB ddb, List<CRKMXB> crkmxbList) {
        super(sectionMap);
        listSection.add(con.getString(R.string.orderInfo));
        listSection.add(con.getString(R.string.goodsList));
        this.ddb = ddb;
        context = con;
        this.FWHTID = FWHTID;
        this.crkmxbList = crkmxbList;
        isJianHuo = false;

        mData = new ArrayList<>();
        mData.add(con.getString(R.string.orderInfo));
        mData.add(con.getString(R.string.goodsList));
        mContext = con;

    }

    /**
     * Also takes arrKWSPB and FWHTID; a non-empty FWHTID disables the order actions.
     */
    public DDSH004Adaper(Map<Integer, Integer> sectionMap, Context con, DDB ddb, List<CRKMXB> crkmxbList,
                         ArrayList<KWSPB> arrKWSPB, String FWHTID) {
        super(sectionMap);
        listSection.add(con.getString(R.string.orderInfo));
        listSection.add(con.getString(R.string.goodsList));

        this.ddb = ddb;
        this.FWHTID = FWHTID;
        context = con;
        this.crkmxbList = crkmxbList;
        this.arrKWSPB = arrKWSPB;
        isJianHuo = false;

        mData = new ArrayList<>();
        mData.add(con.getString(R.string.orderInfo));
        mData.add(con.getString(R.string.goodsList));
        mContext = con;

    }

    /**
     * Rows are built and wired only when convertView is null; recycled views in sections 0 and 3
     * are returned as they are, while sections 1 and 2 rebind their data through the holder kept
     * in the view's tag.
     */
    @Override
    protected View getView(int section, int position, View convertView, ViewGroup parent) {
        switch (section) {
            case 0: {
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ddsh_turn_data, null);
                    {
                        TextView tvWho = convertView.findViewById(R.id.tv_who);
                        tvWho.setText(context.getString(R.string.datashei));
                    }
                }
                break;
            }
            case 1: {
                SSPH002SsxxViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ddsh_ddxq_list_item_two, null);
                    {
                        // The warehouse row of this layout is always hidden here.
                        RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.rl_warehouse);
                        rl.setVisibility(View.GONE);

                        // These fields point at the most recently inflated section 1 view.
                        ssdd_ssxx = convertView.findViewById(R.id.ssdd_ssxx);
                        ssdd_ssxx.setText(context.getString(R.string.orderInfo));
                        tv_sssjbs = convertView.findViewById(R.id.tv_sssjbs);
                        tv_brcwhbs = convertView.findViewById(R.id.tv_brcwhbs);
                        tv_zyhbs = convertView.findViewById(R.id.tv_zyhbs);
                        shoushustction = convertView.findViewById(R.id.shoushustction);
                        // Applied only at inflation, so a later setNoOperation does not hide views
                        // that are already built.
                        if (!isShousu) {
                            tv_sssjbs.setVisibility(View.GONE);
                            tv_brcwhbs.setVisibility(View.GONE);
                            tv_zyhbs.setVisibility(View.GONE);
                            shoushustction.setVisibility(View.GONE);
                        }
                    }

                    holder = new SSPH002SsxxViewHolder(convertView);
                    holder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    convertView.setTag(holder);
                } else {
                    holder = (SSPH002SsxxViewHolder) convertView.getTag();
                }

                holder.setData(ddb, sectionVisible(position));

                break;
            }
            case 2: {
                DDSH002SpViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ddsh_bhck_ckfh_ddxq_list_item, null);
                    holder = new DDSH002SpViewHolder(convertView);
                    holder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    convertView.setTag(holder);
                } else {
                    holder = (DDSH002SpViewHolder) convertView.getTag();
                }

                // Position minus 2 is used as the list index, so position 2 reads crkmxbList index
                // 0 and position 4 reads index 2; an index past the end of the list throws
                // IndexOutOfBoundsException.
                int currentPosition = position - 2;
                if(isJianHuo)
                    currentPosition -= 1;
                holder.setData(crkmxbList.get(currentPosition), sectionVisible(position));

                break;
            }
            case 3: {
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ddsh_decide_through, null);
                    TextView tvThrough = convertView.findViewById(R.id.tv_through);
                    TextView tvBack = convertView.findViewById(R.id.tv_back);
                    // Tags 4 and 5 select the pass and return branches of clickListener.
                    tvThrough.setTag(4);
                    tvThrough.setOnClickListener(clickListener);
                    tvBack.setTag(5);
                    tvBack.setOnClickListener(clickListener);

                    //同级退回
                    TextView tvSiblingReturn = convertView.findViewById(R.id.tv_sibling_return);
                    // Calls the sibling-return listener directly, with the same sending and FWHTID
                    // checks as clickListener.
                    tvSiblingReturn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if( ((DDSHAdapterHost) context).isSendingAction() ){
                                return;
                            }
                            if (!StringUtils.isEmpty(FWHTID)) {
                                ToastUtil.showToast(mContext.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                                return;
                            }
                            if (siblingReturnClickListener != null) {
                                siblingReturnClickListener.onSiblingReturnClick();
                            }
                        }
                    });

                    //SFTJZD为"1"时只显示同级退回，隐藏退回
                    if (ddb != null && "1".equals(ddb.getSFTJZD())) {
                        // Otherwise the sibling-return button keeps the visibility the layout
                        // gives it.
                        tvBack.setVisibility(View.GONE);
                        tvSiblingReturn.setVisibility(View.VISIBLE);
                    }

                 /*
                所有点击事件失效，显示灰色按钮。
                */
                    if (!StringUtils.isEmpty(FWHTID)) {
                        // Only the colors change; the listeners stay attached and show the toast
                        // on click.
                        tvThrough.setBackgroundColor(context.getResources().getColor(R.color.gray));
                        tvThrough.setTextColor(context.getResources().getColor(R.color.white));
                        tvBack.setBackgroundColor(context.getResources().getColor(R.color.gray));
                        tvBack.setTextColor(context.getResources().getColor(R.color.white));
                        tvSiblingReturn.setBackgroundColor(context.getResources().getColor(R.color.gray));
                        tvSiblingReturn.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }
                break;
            }
            default:
                // Sections other than 0 to 3 get no view.
                convertView = null;
        }
        return convertView;
    }

    private FGTextView ssdd_ssxx;

    private TextView tv_word;
    private TextView tv_inside;
    private TextView tv_date;
    private FGTextView tv_sssjbs;
    private FGTextView tv_brcwhbs;
    private FGTextView tv_zyhbs;
    private View shoushustction;

    /**
     * Written by setLeaveMsg; getTZNR reads tv_word rather than this field.
     */
    private String TZNR;//通知内容
    /**
     * Set by setAtWho, or created empty by getBNTZ.
     */
    private List<BigInteger> BTZR;//被通知人

    @Override
    public Object getItem(int position) {
        // No item objects are exposed; rows take their data from ddb and crkmxbList directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each call inflates a new header; for section 0 it also rebinds tv_word, tv_inside and
     * tv_date to the new views, so the setters write only to the latest header.
     */
    @Override
    public View getSectionView(int section) {
        View view = null;
        if (section == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.ddsh_turn_data, null);
            {
                TextView tvWho = view.findViewById(R.id.tv_who);
                tvWho.setText(context.getString(R.string.datashei));
            }
            RelativeLayout rlLeaveMsg = view.findViewById(R.id.rl_leave_msg);
            // Tags 1 to 3 select the leave-message, warehouse and at-who branches of
            // clickListener.
            rlLeaveMsg.setTag(1);
            rlLeaveMsg.setOnClickListener(clickListener);
            RelativeLayout rlDepot = view.findViewById(R.id.rl_depot);
            rlDepot.setTag(2);
            rlDepot.setOnClickListener(clickListener);
            RelativeLayout rlAtWho = view.findViewById(R.id.rl_at_who);
            rlAtWho.setTag(3);
            rlAtWho.setOnClickListener(clickListener);
            tv_word = view.findViewById(R.id.tv_word);
            tv_inside = view.findViewById(R.id.tv_inside);
            tv_date = view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_date);

        } else if (section == 3) {
            // This copy of the button layout gets no listeners; the wired buttons come from
            // section 3 of getView.
            view = LayoutInflater.from(context).inflate(R.layout.ddsh_decide_through, null);
        } else {
            // Every section other than 0 and 3 shares this header, and a click on it opens
            // SideMenu.
            view = LayoutInflater.from(context).inflate(R.layout.shoushustction_two, null);
            view.setOnClickListener(gotoAnchorPointActivity);
        }

        return view;
    }

    /**
     * tv_word is bound only in getSectionView(0), so this must run after that header has been
     * built; TZNR keeps a copy of the text.
     */
    public void setLeaveMsg(String tzxx) {
        tv_word.setText(tzxx);
        TZNR = tzxx;
    }

    /**
     * Shows the names in tv_date and keeps the id list as BTZR, which getBNTZ returns; like
     * setLeaveMsg, it needs the section 0 header to exist.
     */
    public void setAtWho(String name, List<BigInteger> id) {
        tv_date.setText(name);
        BTZR = id;

    }

    /**
     * 设置选择的仓库
     *
     * @param xnckbList       用于主要业务仓库的选择。
     * @param cangKuIDList    用于服务合同内，在某个仓库里处理过订单。这里是仓库ID列表。
     * @param selectedFpdmxbMap 保存在这之前选择的数据。用于再次打开时显示已选择的数据。
     */
    public void setXnckb(ArrayList<CKCJModel> xnckbList, ArrayList<CKCJModel> cangKuIDList,
                         HashMap<String, ArrayList<YZD_FPDMXB>> selectedFpdmxbMap) {
        // The references are stored without copying, so later changes to the caller's lists show
        // up here.
        xnckbs = xnckbList;
        cangKuRecordList = cangKuIDList;
        this.selectedFpdmxbMap = selectedFpdmxbMap;

        // A null list clears the label, and an empty list also leaves it as an empty string.
        if (xnckbList == null) {
            tv_inside.setText("");
        } else {
            // Joins the CKMC of each entry with ", ", so two entries named A and B show "A, B".
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < xnckbs.size(); i++) {
                sb.append(Util.objectTostring(xnckbs.get(i).getXnckb().getCKMC()));
                if (i < xnckbs.size() - 1) {
                    sb.append(", ");
                }
            }
            tv_inside.setText(sb.toString());
        }
    }

    /**
     * Builds one CKCK per non-null entry, carrying the warehouse GUID as a string and its name; a
     * null or empty selection gives an empty list, never null.
     */
    public ArrayList<CKCK> returnCKCK() {
        ArrayList<CKCK> list = new ArrayList<>();
        if (xnckbs != null && xnckbs.size() > 0) {
            for (CKCJModel row : xnckbs) {
                if (row != null) {
                    CKCK ck = new CKCK();
                    ck.setCKID(row.getXnckb().getGUID().toString());
                    ck.setCKMC(row.getXnckb().getCKMC());
                    list.add(ck);
                }
            }
        }
        return list;
    }

    /**
     * 判断选择的仓库是否含有客仓
     */
    public boolean isCKHasKDG() {
        // Scans every non-null entry and reports true if any has CKLX equal to "K"; a null or
        // empty selection, or one with other types, gives false.
        boolean isHas = false;
        if (xnckbs != null && xnckbs.size() > 0) {
            for (CKCJModel row : xnckbs) {
                if (row != null
                        && !(TextUtils.isEmpty(row.getXnckb().getCKLX()))
                        && (row.getXnckb().getCKLX()).equals("K")) {
                    isHas = true;
                }
            }
        }
        return isHas;
    }

    /**
     * Flattens every list in selectedFpdmxbMap into FPDMXB objects, skipping entries with a null
     * key or value, in HashMap iteration order. Returns null rather than an empty list when the
     * map is null or empty, or when it yields nothing, as with a map whose only value is an empty
     * list.
     */
    public ArrayList<FPDMXB> returnFPDMXB() {
        if (selectedFpdmxbMap != null && !selectedFpdmxbMap.isEmpty()) {

            ArrayList<FPDMXB> list = new ArrayList<>();
            for (Map.Entry<String, ArrayList<YZD_FPDMXB>> entry : selectedFpdmxbMap.entrySet()) {
                if (entry.getKey() != null
                        && entry.getValue() != null) {

                    if (entry.getValue() != null) {

                        for (int i = 0; i < entry.getValue().size(); i++) {
                            list.add(entry.getValue().get(i).getFpdmxb());
                        }
                    }
                }
            }
            if (list.size() == 0) {
                return null;
            } else {
                return list;
            }
        } else {
            return null;
        }
    }

    /**
     * Creates and stores an empty list when none was set, so callers always get the same non-null
     * list and their changes to it persist.
     */
    public List<BigInteger> getBNTZ() {
        if (BTZR == null) {
            BTZR = new ArrayList<>();
        }
        return BTZR;
    }

    /**
     * Reads the live text of tv_word, so it reflects setLeaveMsg and needs the section 0 header to
     * exist.
     */
    public String getTZNR() {
        return tv_word.getText().toString();
    }

    /**
     * Must be called before section 1 is first inflated; see isShousu.
     */
    public void setNoOperation() {
        isShousu = false;
    }

    public void setYYMC(String str) {
        yymc = str;
    }

    /**
     * This listener receives pass and return clicks after the checks in clickListener; without
     * one, those clicks do nothing.
     */
    public void setDdshAdapterClickListener(DDSHAdapterClickListener ddshAdapterClickListener) {
        this.ddshAdapterClickListener = ddshAdapterClickListener;
    }

    /**
     * 同级退回
     *
     * @param sReturnClickListener 同级退回点击监听
     */
    public void setSiblingReturnClickListener(DDSHSiblingReturnClickListener sReturnClickListener) {
        // Called from the section 3 sibling-return button after its sending and FWHTID checks.
        this.siblingReturnClickListener = sReturnClickListener;
    }
}

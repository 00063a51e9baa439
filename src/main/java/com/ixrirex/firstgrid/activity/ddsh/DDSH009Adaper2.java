/*
 * Adapter that lays out the order-review screen as four sections and fills them from one DDB order
 * and its CRKMXB goods list. Section 0 is a header with dealer, @-person, leave-message and remark
 * rows. Section 1 shows order info through SSPH002SsxxViewHolder, section 2 has one row per goods
 * line, and section 3 holds the turn-order button. getSectionView(0) keeps the header's text views
 * in fields, and the public setters write into those fields, so a setter does nothing to the
 * screen until that header has been built. Row clicks carry integer tags 1–5 that clickListener
 * sends on to the registered DDSH009Adaper1.OnItemClickListener, and section header clicks open
 * SideMenu for a result.
 */
package com.ixrirex.firstgrid.activity.ddsh;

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
import com.ixrirex.firstgrid.activity.ssph.SSPH002SsxxViewHolder;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.model.tablemodel.ZZJGB;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单审核数据
 */
public class DDSH009Adaper2 extends SectionAdapter {

    /**
     * Used to inflate layouts, read strings and colors, and start SideMenu;
     * gotoAnchorPointActivity casts it to Activity, so it must be one.
     */
    private Context context;
    private TextView tv_inside, tv_date, tv_word, tv_remark;
    // 修改备注
    private String remark = "";
    private DDB ddb;
    private View shoushustction;
    private FGTextView tv_sssjbs, tv_brcwhbs, tv_zyhbs, ssdd_ssxx;
    private boolean isShousu = true;

    /**
     * Receives the tag 1–5 clicks; while it is null, clicks on tagged rows are ignored.
     */
    private DDSH009Adaper1.OnItemClickListener onItemClickListener = null;

    private List<CRKMXB> crkmxbList;
    private ArrayList<KWSPB> arrKWSPB;

    /**
     * The two section titles that are sent to SideMenu under the key "values"; they are cast to
     * ArrayList there, which holds because they are created as one.
     */
    private List<String> mData;
    private Context mContext;
    /**
     * Both constructors set this to false and no method shown here changes it, so section 2 uses
     * position - 2 as the list index unchanged.
     */
    private boolean isJianHuo;
    private List<String> listSection = new ArrayList<>();
    /**
     * When this is not empty, the turn-order button is drawn gray with white text.
     */
    private String FWHTID;

    /**
     * ddb must be non-null, because the starting remark is read from its DDMS value; later calls
     * to setRemark replace it.
     */
    public DDSH009Adaper2(Map<Integer, Integer> sectionPositionMap, Context context, DDB ddb,
                          List<CRKMXB> crkmxbList, ArrayList<KWSPB> arrKWSPB, String FWHTID) {
        super(sectionPositionMap);
        this.listSection.add(context.getString(R.string.orderInfo));
        this.listSection.add(context.getString(R.string.goodsList));
        this.ddb = ddb;
        this.FWHTID = FWHTID;
        this.context = context;
        this.crkmxbList = crkmxbList;
        this.arrKWSPB = arrKWSPB;
        this.isJianHuo = false;
        mData = new ArrayList<>();
        mData.add(context.getString(R.string.orderInfo));
        mData.add(context.getString(R.string.goodsList));
        mContext = context;
        this.remark = ddb.getDDMS();
    }

    /**
     * Same setup without the stock list or FWHTID, so arrKWSPB is left null here.
     */
    public DDSH009Adaper2(Map<Integer, Integer> sectionPositionMap, Context context, DDB ddb,
                          List<CRKMXB> crkmxbList) {
        super(sectionPositionMap);
        this.listSection.add(context.getString(R.string.orderInfo));
        this.listSection.add(context.getString(R.string.goodsList));
        this.ddb = ddb;
        this.context = context;
        this.FWHTID = FWHTID;
        this.crkmxbList = crkmxbList;
        this.isJianHuo = false;
        mData = new ArrayList<>();
        mData.add(context.getString(R.string.orderInfo));
        mData.add(context.getString(R.string.goodsList));
        mContext = context;
        this.remark = ddb.getDDMS();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds one row per section, reusing convertView when it is not null; section numbers other
     * than 0–3 give back null.
     */
    @Override
    protected View getView(int section, int position, View convertView,
                           ViewGroup parent) {
        switch (section) {
            case 0:
                // The labels are set only when the view is first inflated; a recycled view already
                // has them.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ddsh_turn_data, null);
                    TextView tv_depot = (TextView) convertView.findViewById(R.id.tv_depot);
                    TextView tv_who = (TextView) convertView.findViewById(R.id.tv_who);
                    tv_depot.setText(context.getString(R.string.chooseDealers));
                    tv_who.setText(context.getString(R.string.datashei));
                }
                // The remark row is shown and its text rebound on every call, recycled or not, so
                // a remark stored by setRemark appears on the next redraw.
                RelativeLayout rl_remark = (RelativeLayout) convertView.findViewById(R.id.rl_remark);
                rl_remark.setVisibility(View.VISIBLE);
                TextView tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
                tv_remark.setText(Util.objectTostring(remark));

                break;
            case 1:
                SSPH002SsxxViewHolder sSPH002SsxxViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.ddsh_ddxq_list_item_two, null);
                    RelativeLayout rl_warehouse = (RelativeLayout) convertView.findViewById(R.id.rl_warehouse);
                    rl_warehouse.setVisibility(View.GONE);
                    ssdd_ssxx = (FGTextView) convertView.findViewById(R.id.ssdd_ssxx);
                    ssdd_ssxx.setText(context.getString(R.string.orderInfo));
                    tv_sssjbs = (FGTextView) convertView.findViewById(R.id.tv_sssjbs);
                    tv_brcwhbs = (FGTextView) convertView
                            .findViewById(R.id.tv_brcwhbs);
                    tv_zyhbs = (FGTextView) convertView.findViewById(R.id.tv_zyhbs);
                    shoushustction = convertView
                            .findViewById(R.id.shoushustction);

                    // isShousu is read only when a row is first inflated, so setNoOperation must
                    // run before section 1 is first drawn; rows already created keep their views
                    // visible.
                    if (!isShousu) {
                        tv_sssjbs.setVisibility(View.GONE);
                        tv_brcwhbs.setVisibility(View.GONE);
                        tv_zyhbs.setVisibility(View.GONE);
                        shoushustction.setVisibility(View.GONE);
                    }
                    sSPH002SsxxViewHolder = new SSPH002SsxxViewHolder(convertView);
                    // Clicking the row's section title opens the side menu, just as a section
                    // header does.
                    sSPH002SsxxViewHolder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    convertView.setTag(sSPH002SsxxViewHolder);
                } else {
                    sSPH002SsxxViewHolder = (SSPH002SsxxViewHolder) convertView.getTag();
                }
                // The holder built on first inflation is kept in the view's tag and reused here,
                // so ddb is rebound on every call.
                sSPH002SsxxViewHolder.setData(ddb, sectionVisible(position));
                break;
            case 2:
                DDSH002SpViewHolder dDSH002SpViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.ddsh_bhck_ckfh_ddxq_list_item, null);
                    dDSH002SpViewHolder = new DDSH002SpViewHolder(convertView);
                    dDSH002SpViewHolder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    convertView.setTag(dDSH002SpViewHolder);
                } else {
                    dDSH002SpViewHolder = (DDSH002SpViewHolder) convertView.getTag();
                }

                // Section 2 rows start at position 2, so position 2 reads crkmxbList item 0 and
                // position 5 reads item 3; a position past the list end throws
                // IndexOutOfBoundsException.
                int index = position - 2;
                dDSH002SpViewHolder.setData(crkmxbList.get(isJianHuo ? index - 1 : index), sectionVisible(position));

                break;
            case 3:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ddsh009_turn_order, null);
                    TextView tv_turn_order = (TextView) convertView.findViewById(R.id.tv_turn_order);
                    // Tag 5 sends the click to onItemTurnOrderClick.
                    tv_turn_order.setTag(5);
                    tv_turn_order.setOnClickListener(clickListener);
                    // The gray style is applied only when the button is first inflated, so a later
                    // change to FWHTID does not restyle an existing view.
                    if (!StringUtils.isEmpty(FWHTID)) {
                        tv_turn_order.setBackgroundColor(context.getResources().getColor(R.color.gray));
                        tv_turn_order.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }
                break;
            default:
                convertView = null;
                break;
        }
        return convertView;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each view given this listener must carry an Integer tag, because the cast unboxes
            // it; a tag outside 1–5 matches no case and is ignored.
            int i = (int) v.getTag();
            switch (i) {
                case 1:// 选择经销商
                    if (onItemClickListener != null)
                        onItemClickListener.onItemDealerClick();
                    break;
                case 2:
                    if (onItemClickListener != null)
                        onItemClickListener.onItemWhoClick();
                    break;
                case 3:
                    if (onItemClickListener != null)
                        onItemClickListener.onItemLeaveWordClick();
                    break;
                case 4:
                    if (onItemClickListener != null)
                        onItemClickListener.onItemRemarkClick();
                    break;
                case 5:
                    if (onItemClickListener != null)
                        onItemClickListener.onItemTurnOrderClick();
                    break;
            }
        }
    };

    /**
     * 打开侧边菜单
     */
    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {

        // Opens SideMenu with the section titles and "isFromPag" set to "HSFH003"; the hosting
        // Activity gets the answer in onActivityResult under request code 901.
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            intent.putExtra("isFromPag", "HSFH003");
            Bundle bundle = new Bundle();
            bundle.putSerializable("values", (ArrayList<String>) mData);
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent, 901);
            ((Activity) context).overridePendingTransition(R.anim.sidemenuin,
                    R.anim.sidemenuout);
        }
    };

    /**
     * Section 0 builds a fresh header on every call; sections 1 and 2, and any unknown section,
     * fall through to the shoushustction_two header, which opens the side menu.
     */
    @Override
    public View getSectionView(int section) {
        switch (section) {
            case 0:

                // Each call makes a new header and points the tv_ fields at it, so the setters
                // update only the most recently built header.
                View headView = LayoutInflater.from(context).inflate(R.layout.ddsh_turn_data, null);

                TextView tv_depot = (TextView) headView.findViewById(R.id.tv_depot);
                TextView tv_who = (TextView) headView.findViewById(R.id.tv_who);

                RelativeLayout rl_remark = (RelativeLayout) headView.findViewById(R.id.rl_remark);
                rl_remark.setVisibility(View.VISIBLE);

                tv_depot.setText(context.getString(R.string.chooseDealers));
                tv_who.setText(context.getString(R.string.datashei));
                RelativeLayout rl_depot = (RelativeLayout) headView.findViewById(R.id.rl_depot);
                // Tags 1–4 on these rows choose the listener callback in clickListener: dealer,
                // @-person, leave message, then remark.
                rl_depot.setTag(1);
                rl_depot.setOnClickListener(clickListener);


                RelativeLayout rl_at_who = (RelativeLayout) headView.findViewById(R.id.rl_at_who);
                rl_at_who.setTag(2);
                rl_at_who.setOnClickListener(clickListener);


                RelativeLayout rl_leave_msg = (RelativeLayout) headView.findViewById(R.id.rl_leave_msg);
                rl_leave_msg.setTag(3);
                rl_leave_msg.setOnClickListener(clickListener);


                rl_remark.setTag(4);
                rl_remark.setOnClickListener(clickListener);

                // selectJXS
                tv_inside = (TextView) headView.findViewById(R.id.tv_inside);
                // atWho
                tv_date = (TextView) headView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_date);
                // leave
                tv_word = (TextView) headView.findViewById(R.id.tv_word);
                // remark
                tv_remark = (TextView) headView.findViewById(R.id.tv_remark);
                // The header starts with the stored remark, so a value set before the header
                // existed still shows.
                tv_remark.setText(Util.objectTostring(remark));

                return headView;
            case 1:
                break;
            case 2:
                break;
            case 3:
                // This header gets no click listener; only the button inside the section 3 row
                // reacts to clicks.
                return LayoutInflater.from(context).inflate(R.layout.ddsh009_turn_order, null);
            default:
                break;
        }

        View shoushustction = LayoutInflater.from(context).inflate(R.layout.shoushustction_two, null);
        shoushustction.setOnClickListener(gotoAnchorPointActivity);
        return shoushustction;
    }

    /**
     * Hides the section 1 detail views; it affects only rows inflated after this call.
     */
    public void setNoOperation() {
        this.isShousu = false;
    }

    // 选择内部经销商
    public void setSelectJXS(ZZJGB zzjgb) {
        // A null organisation clears the dealer text to "", and otherwise its JGMC value is shown;
        // before getSectionView(0) runs, tv_inside is null and nothing changes.
        if (zzjgb == null) {
            if (tv_inside != null) {
                tv_inside.setText("");
            }
        } else {
            if (tv_inside != null) {
                tv_inside.setText(Util.objectTostring(zzjgb.getJGMC()));
            }
        }
    }

    // @某人
    public void setAtWho(String atWho) {
        if (tv_date != null) {
            tv_date.setText(atWho);
        }
    }

    // 备注
    public void setRemark(String remark) {
        // The remark is stored even when no header exists yet, so later calls to getView and
        // getSectionView show it.
        this.remark = remark;
        if (tv_remark != null) {
            tv_remark.setText(Util.objectTostring(remark));
        }
    }

    // 留言
    public void setLeaveWord(String leaveWord) {
        if (tv_word != null) {
            tv_word.setText(leaveWord);
        }
    }

    /**
     * 设置监听
     */
    public void setOnItemClickListener(DDSH009Adaper1.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

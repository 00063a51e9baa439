/*
 * Builds a sectioned detail list for one order (DDB): section 0 lists records from crkdbList,
 * sections 1 and 2 each show one block of order data, and section 3 lists rows of crkmxbList.
 * getView picks a layout and view holder per section, reuses holders through view tags, and maps
 * the list position back to an index into each list. Headers and record cells carry listeners that
 * start other activities for a result, so the context must be an Activity, and an SSPH002 for
 * record clicks.
 */
package com.ixrirex.firstgrid.activity.ssph;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW010_1;
import com.ixrirex.firstgrid.activity.gtyw.GTYW012;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SSPH002Adaper extends SectionAdapter {

    private Context context;
    private DDB ddb;
    private List<CRKMXB> crkmxbList;
    private List<CRKDB> crkdbList;
    /**
     * Null when built with the first constructor; only benCiJianHuoJiLu reads it, passing it on to
     * GTYW010_1.
     */
    private ArrayList<KWSPB> arrKWSPB;
    /**
     * True only from the second constructor; getView then hides the footer on the last real
     * record, since the extra row at position crkdbList.size() closes section 0, and shifts
     * section 3 indexes by one.
     */
    private boolean isJianHuo;
    /**
     * Header titles for sections 1 to 3, read by getSectionView at index position - 1.
     */
    private List<String> listSection = new ArrayList<>();
    /**
     * The same three titles, sent to SideMenu as its values; built as an ArrayList so the cast in
     * gotoAnchorPointActivity holds.
     */
    private List<String> mData;

    /**
     * 分组对应位置
     * <分组索引,分组集合位置>
     */
    public SSPH002Adaper(Map<Integer, Integer> sections, Context context, DDB ddb,
                         List<CRKMXB> crkmxbList, List<CRKDB> crkdbList) {
        super(sections);
        listSection.add(context.getString(R.string.operationInfo));
        listSection.add(context.getString(R.string.staffInfo));
        listSection.add(context.getString(R.string.pikingGoodsList));
        this.ddb = ddb;
        this.context = context;
        this.crkmxbList = crkmxbList;
        this.crkdbList = crkdbList;
        // Apart from this flag, the two constructors differ only in arrKWSPB.
        isJianHuo = false;
        // 侧边菜单显示的标题
        mData = new ArrayList<>();
        mData.add(context.getString(R.string.operationInfo));
        mData.add(context.getString(R.string.staffInfo));
        mData.add(context.getString(R.string.pikingGoodsList));
    }

    // 拣货模式
    public SSPH002Adaper(Map<Integer, Integer> sections, Context context, DDB ddb,
                         List<CRKMXB> crkmxbList, List<CRKDB> crkdbList, ArrayList<KWSPB> arrKWSPB) {
        super(sections);
        listSection.add(context.getString(R.string.operationInfo));
        listSection.add(context.getString(R.string.staffInfo));
        listSection.add(context.getString(R.string.pikingGoodsList));
        this.ddb = ddb;
        this.context = context;
        this.crkmxbList = crkmxbList;
        this.crkdbList = crkdbList;
        this.arrKWSPB = arrKWSPB;
        isJianHuo = true;
        // 侧边菜单显示的标题
        mData = new ArrayList<>();
        mData.add(context.getString(R.string.operationInfo));
        mData.add(context.getString(R.string.staffInfo));
        mData.add(context.getString(R.string.pikingGoodsList));
    }

    /**
     * 跳到锚点位置
     */
    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Opens SideMenu with mData and the tag "HSFH003" under request code 1, then plays the
            // side-menu slide animation; the cast requires the context to be an Activity.
            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            intent.putExtra("isFromPag", "HSFH003");
            Bundle bundle = new Bundle();
            bundle.putSerializable("values", (ArrayList<String>) mData);
            intent.putExtras(bundle);
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 1);
            activity.overridePendingTransition(R.anim.sidemenuin,
                    R.anim.sidemenuout);
        }
    };
    /**
     * 跳到拣货记录界面
     */
    View.OnClickListener clickJianHuoJiLu = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The cast below means this listener works only when the host is SSPH002; the result
            // returns under request code 1001.
            Intent intent = new Intent(context,
                    GTYW012.class);
            intent.putExtra("DDID", ddb.getGUID());
            Bundle bundle = new Bundle();
            bundle.putSerializable("DDB", ddb);
            // The clicked cell's text is the record GUID written by SSPH002JhViewHolder.setData,
            // so it doubles as the id sent as CKDH.
            intent.putExtra("CKDH", Util.objectTostring(((FGTextView) v).getText()));
            intent.putExtras(bundle);
            ((SSPH002) context).startActivityForResult(intent, 1001);
        }
    };
    /**
     * 本次拣货记录
     */
    View.OnClickListener benCiJianHuoJiLu = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 跳转到GTYW010_1
            Intent intent = new Intent(context,
                    GTYW010_1.class);
            // Hands the order, arrKWSPB (null outside picking mode) and the whole crkmxbList to
            // GTYW010_1 under request code 1001.
            Bundle bundle = new Bundle();
            bundle.putSerializable("ddborderDeatilModel", ddb);
            bundle.putSerializable("arrKWSPB", arrKWSPB);
            // This cast throws ClassCastException unless the caller passed an ArrayList as
            // crkmxbList.
            bundle.putSerializable("arrChuKuDanHuiZongList",
                    (ArrayList<CRKMXB>) crkmxbList);
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent, 1001);
        }
    };

    @Override
    protected View getView(int section, int position, View view,
                           ViewGroup parent) {
        // Only the current section's holder is filled; each branch inflates its layout once and
        // later reads the holder back from the view's tag.
        SSPH002JhViewHolder jhViewHolder = null;
        SSPH002SsxxViewHolder ssxxViewHolder = null;
        SSPH002RyxxViewHolder mRyxxViewHolder = null;
        SSPH002SpViewHolder mSpViewHolder = null;
        switch (section) {
            case 0:
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.bhck_jhjl_item, null);
                    jhViewHolder = new SSPH002JhViewHolder(view);
                    view.setTag(jhViewHolder);
                } else {
                    jhViewHolder = (SSPH002JhViewHolder) view.getTag();
                }
                // The position equal to the list size is the row after the last record, filled
                // from preferences and wired to benCiJianHuoJiLu; with 3 records it is position 3.
                if (position == crkdbList.size()) {
                    jhViewHolder.getTvJHJL().setOnClickListener(benCiJianHuoJiLu);
                    jhViewHolder.setData(crkdbList.size());
                } else {
                    // The footer goes on the last record only, e.g. position 2 of 3 records.
                    boolean boolFoot = position != crkdbList.size() - 1 ? false : true;
                    boolFoot = isJianHuo ? false : boolFoot;
                    // sectionVisible decides whether this row shows its inline header, passed on
                    // as isFirst.
                    boolean boolHead = sectionVisible(position);
                    CRKDB mCrkdb = crkdbList.get(position);
                    jhViewHolder.getTvJHJL().setOnClickListener(clickJianHuoJiLu);
                    jhViewHolder.setData(mCrkdb, boolHead, boolFoot);
                }
                break;
            case 1:
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.ddsh_ddxq_list_item, null);
                    ssxxViewHolder = new SSPH002SsxxViewHolder(view);
                    ssxxViewHolder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    view.setTag(ssxxViewHolder);
                } else {
                    ssxxViewHolder = (SSPH002SsxxViewHolder) view.getTag();
                }
                ssxxViewHolder.setData(ddb, sectionVisible(position));
                break;
            case 2:
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.ssph_wlfh_ddxq_list_item, null);
                    mRyxxViewHolder = new SSPH002RyxxViewHolder(view);
                    mRyxxViewHolder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    view.setTag(mRyxxViewHolder);
                } else {
                    mRyxxViewHolder = (SSPH002RyxxViewHolder) view.getTag();
                }
                mRyxxViewHolder.setData(ddb, sectionVisible(position));
                break;
            case 3:
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.ssph_bhck_ckfh_ddxq_list_item, null);
                    mSpViewHolder = new SSPH002SpViewHolder(view);
                    mSpViewHolder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    view.setTag(mSpViewHolder);
                } else {
                    mSpViewHolder = (SSPH002SpViewHolder) view.getTag();
                }
                // 这个的position需要重新的分配
                int pos = position - crkdbList.size() - 2;
                pos = isJianHuo ? pos - 1 : pos;// 拣货模式下多一行本次拣货记录
                mSpViewHolder.setData(crkmxbList.get(pos), sectionVisible(position), true);
                break;
        }

        return view;
    }


    @Override
    public View getSectionView(int position) {
        // 拣货记录的分组头
        if (position == 0) {
            return LayoutInflater.from(context).inflate(
                    R.layout.bhck_jhjl_section, null);
        } else {
            // Sections 1 to 3 share one header layout: 1 gets operationInfo, 2 staffInfo, 3
            // pikingGoodsList; a larger position would throw IndexOutOfBoundsException.
            View view = LayoutInflater.from(context).inflate(
                    R.layout.shoushustction, null);
            FGTextView text = (FGTextView) view.findViewById(R.id.ssdd_ssxx);
            text.setText(listSection.get(position - 1));
            view.setOnClickListener(gotoAnchorPointActivity);
            return view;
        }
    }

    @Override
    public Object getItem(int i) {
        // No backing object is exposed per row, so callers get null for every index.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}

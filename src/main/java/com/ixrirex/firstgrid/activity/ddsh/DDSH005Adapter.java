/*
 * Binds a two-section order detail list and routes taps on it to other screens. Section 0 renders
 * the DDB with an SSPH002SsxxViewHolder, and section 1 renders one CRKMXB per row with an
 * SSDD002SpViewHolder. Each row view and every section header shares gotoAnchorPointActivity,
 * which opens SideMenu carrying the two section titles in mData. setNoOperation and
 * isShowReturnReason change how section 0 is drawn, so they have to be called before that row is
 * bound. Every click listener first asks the host whether an action is being sent, and drops the
 * tap if it is.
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

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW010;
import com.ixrirex.firstgrid.activity.gtyw.GTYW012;
import com.ixrirex.firstgrid.activity.ssdd.SSDD002SpViewHolder;
import com.ixrirex.firstgrid.activity.ssph.SSPH002SsxxViewHolder;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Order-detail list with two sections: section 0 is the order info row, and section 1 has one row
 * per CRKMXB. The click listeners cast the context to DDSHAdapterHost, so the adapter needs
 * DDSH002 or DDSH010 as its context.
 */
public class DDSH005Adapter extends SectionAdapter {
    private Context context;
    private DDB ddb;
    private boolean isJianHuo;
    private List<String> listSection = new ArrayList<String>();
    private List<CRKMXB> crkmxbList;
    private ArrayList<KWSPB> arrKWSPB;
    private List<String> mData;
    /**
     * Starts true. setNoOperation clears it, and section 0 then hides its tv_sssjbs, tv_brcwhbs,
     * tv_zyhbs and shoushustction views.
     */
    private boolean isShousu = true;
    /**
     * These views are captured from the section-0 view when it is inflated, so they point at the
     * most recently inflated copy of that row.
     */
    private FGTextView tv_sssjbs;
    private FGTextView tv_brcwhbs;
    private FGTextView tv_zyhbs;
    private View shoushustction;
    /**
     * Picks the three-argument setData overload for section 0 when true.
     */
    private boolean isShow;

    public DDSH005Adapter(Map<Integer, Integer> sectionPositionMap, Context context, DDB ddb, List<CRKMXB> crkmxbList) {
        super(sectionPositionMap);
        listSection.add(context.getString(R.string.orderInfo));
        listSection.add(context.getString(R.string.goodsList));
        this.ddb = ddb;
        this.context = context;
        this.crkmxbList = crkmxbList;
        isJianHuo = false;
        // mData is built as an ArrayList so that gotoAnchorPointActivity can cast it to ArrayList
        // for the Bundle.
        mData = new ArrayList<String>();
        mData.add(context.getString(R.string.orderInfo));
        mData.add(context.getString(R.string.goodsList));
    }

    /**
     * Same setup as the first constructor, plus arrKWSPB, which benCiJianHuoJiLu sends along. With
     * the first constructor arrKWSPB stays null.
     */
    public DDSH005Adapter(Map<Integer, Integer> sectionPositionMap, Context context, DDB ddb, List<CRKMXB> crkmxbList, ArrayList<KWSPB> arrKWSPB, String FWHTID) {
        super(sectionPositionMap);
        listSection.add(context.getString(R.string.orderInfo));
        listSection.add(context.getString(R.string.goodsList));
        this.ddb = ddb;
        this.context = context;
        this.crkmxbList = crkmxbList;
        this.arrKWSPB = arrKWSPB;
        isJianHuo = false;
        mData = new ArrayList<String>();
        mData.add(context.getString(R.string.orderInfo));
        mData.add(context.getString(R.string.goodsList));
    }

    @Override
    public Object getItem(int position) {
        // Rows come from ddb and crkmxbList through getView, so no item object is exposed here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected View getView(int section, int positionInSection, View convertView,
                           ViewGroup parent) {
        switch (section) {
            case 0:
                SSPH002SsxxViewHolder viewHolder;
                // Views are only built on a miss. A recycled view reuses the holder stored in its
                // tag.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.ddsh_ddxq_list_item_two, null);
                    RelativeLayout rlWarehouse = (RelativeLayout) convertView.findViewById(R.id.rl_warehouse);
                    rlWarehouse.setVisibility(View.GONE);
                    tv_sssjbs = (FGTextView) convertView.findViewById(R.id.tv_sssjbs);
                    tv_brcwhbs = (FGTextView) convertView.findViewById(R.id.tv_brcwhbs);
                    tv_zyhbs = (FGTextView) convertView.findViewById(R.id.tv_zyhbs);
                    shoushustction=convertView.findViewById(R.id.shoushustction);
                    // isShousu is checked only at inflation time. Calling setNoOperation after
                    // this row has been created does not hide views that already exist.
                    if (!isShousu) {
                        tv_sssjbs.setVisibility(View.GONE);
                        tv_brcwhbs.setVisibility(View.GONE);
                        tv_zyhbs.setVisibility(View.GONE);
                        shoushustction.setVisibility(View.GONE);
                    }
                    viewHolder = new SSPH002SsxxViewHolder(convertView);
                    viewHolder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (SSPH002SsxxViewHolder) convertView.getTag();
                }
                // isShow is read on every bind, so changing it takes effect the next time this row
                // is bound.
                if (isShow) {
                    viewHolder.setData(ddb, sectionVisible(positionInSection),true);
                } else {
                    viewHolder.setData(ddb, sectionVisible(positionInSection));
                }
                break;
            case 1://商品列表
                SSDD002SpViewHolder spViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.ssdd_bhck_ckfh_ddxq_list_item, null);
                    spViewHolder = new SSDD002SpViewHolder(convertView);
                    spViewHolder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    convertView.setTag(spViewHolder);
                } else {
                    spViewHolder = (SSDD002SpViewHolder) convertView.getTag();
                }
                // positionInSection is one ahead of the list index. For example, positionInSection
                // 1 reads crkmxbList[0], or positionInSection 2 reads it when isJianHuo is true.
                // Smaller positions would give a negative index and throw.
                int currentPosition = positionInSection - 1;
                if (isJianHuo) {
                    currentPosition = currentPosition - 1;
                }
                CRKMXB crkmxb = crkmxbList.get(currentPosition);
                spViewHolder.setData(crkmxb, sectionVisible(positionInSection));
                break;
        }
        return convertView;
    }

    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // While the host is sending an action, the tap is ignored and no screen opens.
            if (((DDSHAdapterHost) context).isSendingAction()) return;
            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            intent.putExtra("isFromPag", "HSFH003");
            Bundle bundle=new Bundle();
            // Passes the section titles under "values". Together with "isFromPag" set to
            // "HSFH003", this is what SideMenu receives. It is started with request code 1 and
            // custom slide animations.
            bundle.putSerializable("values",(ArrayList<String>) mData);
            intent.putExtras(bundle);
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 1);
            activity.overridePendingTransition(R.anim.sidemenuin,R.anim.sidemenuout);
        }
    };
    View.OnClickListener clickJianHuoJiLu = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (((DDSHAdapterHost) context).isSendingAction()) return;
            Intent intent = new Intent(context, GTYW012.class);
            intent.putExtra("DDID", ddb.getGUID());
            Bundle b = new Bundle();
            b.putSerializable("DDB", ddb);
            // The clicked view must be an FGTextView, because its text is sent as CKDH.
            FGTextView tv = (FGTextView) view;
            intent.putExtra("CKDH", Util.objectTostring(tv.getText()));
            intent.putExtras(b);
            ((Activity) context).startActivityForResult(intent, 1001);
        }
    };
    View.OnClickListener benCiJianHuoJiLu = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (((DDSHAdapterHost) context).isSendingAction()) return;
            Intent intent = new Intent(context, GTYW010.class);
            Bundle b = new Bundle();
            b.putSerializable("ddborderDeatilModel", ddb);
            b.putSerializable("arrKWSPB", arrKWSPB);
            // The cast succeeds only if the caller passed an ArrayList as crkmxbList. Any other
            // List type throws ClassCastException here.
            b.putSerializable("arrChuKuDanHuiZongList", (ArrayList<CRKMXB>) crkmxbList);
            intent.putExtras(b);
            ((Activity) context).startActivityForResult(intent, 1001);
        }
    };

    @Override
    public View getSectionView(int sectionId) {
        // Each call inflates a new header and ignores sectionId. Both sections therefore get the
        // same layout, and both open SideMenu when tapped.
        View tv = View
                .inflate(context, R.layout.shoushustction_two, null);
        tv.setOnClickListener(gotoAnchorPointActivity);
        return tv;
    }

    /**
     * Must run before section 0 is first inflated for the hiding to apply.
     */
    public void setNoOperation() {
        isShousu = false;
    }

    /**
     * Only affects later binds of section 0. Notify the adapter so the row redraws.
     */
    public void isShowReturnReason(boolean isShow) {
        this.isShow = isShow;
    }
}

/*
 * Builds the rows of a sectioned detail list for one order. Section 0 shows operation info and
 * section 1 shows staff info, both from one DDB, and section 2 shows one CRKMXB goods row per
 * position. Every row and every section header gets the same click listener, which opens SideMenu
 * with the three section titles so the user can jump to a section. The two constructors differ
 * only in whether picking mode is on and a KWSPB list is kept; picking mode shifts the goods index
 * back by one more. Two further listeners launch GTYW012 and GTYW010 with the order and list data,
 * each with request code 1001.
 */
package com.ixrirex.firstgrid.activity.ssdd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW010;
import com.ixrirex.firstgrid.activity.gtyw.GTYW012;
import com.ixrirex.firstgrid.activity.ssph.SSPH002;
import com.ixrirex.firstgrid.activity.ssph.SSPH002RyxxViewHolder;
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

public class SSDD003Adaper extends SectionAdapter {
    /**
     * Must be an Activity, because the anchor listener casts it to start the side menu; the
     * GTYW012 listener further needs it to be an SSPH002.
     */
    private Context context;
    /**
     * Order shown in sections 0 and 1 and handed to both record screens.
     */
    private DDB ddb;
    /**
     * Goods rows for section 2, indexed by the shifted position from getView; GTYW010 receives it
     * cast to ArrayList, so the list passed in must be one.
     */
    private List<CRKMXB> crkmxbList;
    /**
     * Set only by the picking constructor and null with the other one.
     */
    private ArrayList<KWSPB> arrKWSPB;
    /**
     * True only with the five-argument constructor; it adds the extra one-row shift for goods.
     */
    private boolean isJianHuo;

    /**
     * Section titles handed to SideMenu; built as an ArrayList because the anchor listener casts
     * it to one to put it in the Bundle.
     */
    private List<String> mData;

    /**
     * Header titles looked up by section number in getSectionView; the same three strings in the
     * same order as mData.
     */
    private List<String> listSection = new ArrayList<String>();

    /**
     * Non-picking constructor: arrKWSPB stays null and isJianHuo is false.
     */
    public SSDD003Adaper(Map<Integer, Integer> sectionPositionMap, Context context, DDB ddb, List<CRKMXB> crkmxbList) {
        super(sectionPositionMap);

        listSection.add(context.getString(R.string.operationInfo));
        listSection.add(context.getString(R.string.staffInfo));
        listSection.add(context.getString(R.string.goodsList));

        this.ddb = ddb;
        this.context = context;
        this.crkmxbList = crkmxbList;
        this.isJianHuo = false;

        mData = new ArrayList<String>();
        mData.add(context.getString(R.string.operationInfo));
        mData.add(context.getString(R.string.staffInfo));
        mData.add(context.getString(R.string.goodsList));
    }

    /**
     * Picking constructor: keeps the KWSPB list and turns on the extra goods offset.
     */
    public SSDD003Adaper(Map<Integer, Integer> sectionPositionMap, Context context, DDB ddb, List<CRKMXB> crkmxbList, ArrayList<KWSPB> arrKWSPB) {
        super(sectionPositionMap);

        listSection.add(context.getString(R.string.operationInfo));
        listSection.add(context.getString(R.string.staffInfo));
        listSection.add(context.getString(R.string.goodsList));

        this.ddb = ddb;
        this.context = context;
        this.crkmxbList = crkmxbList;
        this.arrKWSPB = arrKWSPB;
        this.isJianHuo = true;

        mData = new ArrayList<String>();
        mData.add(context.getString(R.string.operationInfo));
        mData.add(context.getString(R.string.staffInfo));
        mData.add(context.getString(R.string.goodsList));
    }

    /**
     * Reuses convertView when one is given and takes its holder from the tag, so a recycled view
     * must come from the same section's layout or the cast fails.
     */
    @Override
    protected View getView(int section, int position, View convertView, ViewGroup arg2) {
        switch (section) {
            case 0:
                SSPH002SsxxViewHolder ssxxViewHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ddsh_ddxq_list_item, null);
                    ssxxViewHolder = new SSPH002SsxxViewHolder(convertView);
                    ssxxViewHolder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    convertView.setTag(ssxxViewHolder);
                } else {
                    ssxxViewHolder = (SSPH002SsxxViewHolder) convertView.getTag();
                }

                boolean isSectionVisible = sectionVisible(position);
                ssxxViewHolder.setData(ddb, isSectionVisible, 0);
                break;

            case 1:
                SSPH002RyxxViewHolder ryxxViewHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ssph_wlfh_ddxq_list_item, null);
                    ryxxViewHolder = new SSPH002RyxxViewHolder(convertView);
                    ryxxViewHolder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    convertView.setTag(ryxxViewHolder);
                } else {
                    ryxxViewHolder = (SSPH002RyxxViewHolder) convertView.getTag();
                }

                boolean isSectionVisible1 = sectionVisible(position);
                ryxxViewHolder.setData(ddb, isSectionVisible1);
                break;

            case 2:
                SSDD002SpViewHolder spViewHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ssdd_bhck_ckfh_ddxq_list_item, null);
                    spViewHolder = new SSDD002SpViewHolder(convertView);
                    spViewHolder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    convertView.setTag(spViewHolder);
                } else {
                    spViewHolder = (SSDD002SpViewHolder) convertView.getTag();
                }

                // 商品行位于前两个分区之后；捡货模式下再偏移一行
                int dotPosition = position - 2;
                // Worked example: position 5 gives goods index 3 normally, or 2 in picking mode;
                // the result must lie within crkmxbList or get throws.
                if (isJianHuo) {
                    dotPosition = dotPosition - 1;
                }
                spViewHolder.setData(crkmxbList.get(dotPosition), sectionVisible(position));

                break;

            default:
                break;
        }

        return convertView;
    }

    /**
     * Inflates a new header view on every call, titles it from listSection by section number, and
     * makes it open the side menu like the rows do.
     */
    @Override
    public View getSectionView(int section) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
        FGTextView textView = (FGTextView) convertView.findViewById(R.id.ssdd_ssxx);
        textView.setText(listSection.get(section));
        convertView.setOnClickListener(gotoAnchorPointActivity);
        return convertView;
    }

    /**
     * Returns null for every position; rows are built from the section data instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * The position itself serves as the row id.
     */
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    //锚点跳转
    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //页面跳转
            Intent s_intent = new Intent();
            // Opens SideMenu with HSFH003 under isFromPag and the section titles under values;
            // request code 1 marks this result in the Activity's onActivityResult.
            s_intent.setClass(context, SideMenu.class);
            s_intent.putExtra("isFromPag", "HSFH003");//传递当前是哪个页面

            Bundle bundle = new Bundle();
            ArrayList<String> values = (ArrayList<String>) mData;
            // 存放数据
            bundle.putSerializable("values", values);
            s_intent.putExtras(bundle);

            // The side menu's slide-in animation is applied right after it starts.
            Activity a = (Activity) context;
            a.startActivityForResult(s_intent, 1);
            a.overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };

    /**
     * Opens GTYW012 with the order GUID as DDID, the order as DDB and the clicked view's text as
     * CKDH, so the clicked view must be an FGTextView and context an SSPH002.
     */
    View.OnClickListener clickJianHuoJiLu = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, GTYW012.class);

            intent.putExtra("DDID", ddb.getGUID());
            Bundle bundle = new Bundle();
            bundle.putSerializable("DDB", ddb);
            intent.putExtra("CKDH", Util.objectTostring(((FGTextView) v).getText()));
            intent.putExtras(bundle);
            ((SSPH002) context).startActivityForResult(intent, 1001);
        }
    };

    /**
     * 本次捡货记录 事件
     */
    View.OnClickListener benCiJianHuoJiLu = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends the order, the KWSPB list and the goods list to GTYW010 in one Bundle under
            // three separate keys.
            Intent intent = new Intent(context, GTYW010.class);
            Bundle b = new Bundle();
            b.putSerializable("ddborderDeatilModel", ddb);
            b.putSerializable("arrKWSPB", arrKWSPB);
            b.putSerializable("arrChuKuDanHuiZongList", (ArrayList<CRKMXB>) crkmxbList);
            intent.putExtras(b);
            ((Activity) context).startActivityForResult(intent, 1001);
        }
    };
}

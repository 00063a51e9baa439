/*
 * Feeds the section list of ZYDD003 with two sections, with row counts taken from the map passed
 * in. Section 0 inflates ddsh_ddxq_list_item with an SSPH002SsxxViewHolder, and section 1 inflates
 * ssph_wlfh_ddxq_list_item with an SSPH002RyxxViewHolder; both are filled from the same OrderBean.
 * Section titles come from listSection, while mData holds the same two strings for the side menu.
 * Section headers and each row's section view all share gotoAnchorPointActivity, which starts
 * SideMenu for result with request code 1 so that ZYDD003.onActivityResult can scroll to the
 * chosen section.
 */
package com.ixrirex.firstgrid.activity.zydd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ssph.SSPH002RyxxViewHolder;
import com.ixrirex.firstgrid.activity.ssph.SSPH002SsxxViewHolder;
import com.ixrirex.firstgrid.model.GJModel001;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单详情list adaper
 */
public class ZYDD003Adaper extends SectionAdapter {

    private Context context;
    /**
     * Sent to SideMenu through a cast to ArrayList<String>, so it must stay an ArrayList.
     */
    private List<String> mData;
    /**
     * Indexed by section number in getSectionView, so only sections 0 and 1 have titles.
     */
    private List<String> listSection = new ArrayList<String>();
    private GJModel001.OrderBean ddb;
    private List<CRKMXB> crkmxbList;
    private ArrayList<KWSPB> arrKWSPB;
    private boolean isJianHuo;

    public ZYDD003Adaper(Map<Integer, Integer> sectionInfo,
                         Context cont, GJModel001.OrderBean ddb, List<CRKMXB> crkmxbs,
                         ArrayList<KWSPB> arr) {
        super(sectionInfo);

        listSection.add(cont.getString(R.string.operationInfo));
        listSection.add(cont.getString(R.string.staffInfo));
        this.ddb = ddb;
        this.context = cont;
        crkmxbList = crkmxbs;
        arrKWSPB = arr;
        isJianHuo = true;

        mData = new ArrayList<String>();
        mData.add(cont.getString(R.string.operationInfo));
        mData.add(cont.getString(R.string.staffInfo));
    }

    @Override
    public Object getItem(int position) {
        // No backing item objects exist; getView builds each row from ddb.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    //分区头点击事件
    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            intent.putExtra("isFromPag", "HSFH003");
            Bundle bundle = new Bundle();
            bundle.putSerializable("values", (ArrayList<String>) mData);
            intent.putExtras(bundle);

            // The context must be an Activity, as ZYDD003 passes itself, or this cast throws
            // ClassCastException.
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 1);
            activity.overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);

        }
    };

    @Override
    protected View getView(int section, int position, View convertView, ViewGroup parent) {
        switch (section) {
            case 0: {// 手术信息
                // A holder is made only for a freshly inflated view. A recycled convertView must
                // carry the holder of its own section, because the tag is cast by section below.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ddsh_ddxq_list_item, null);
                    SSPH002SsxxViewHolder vh = new SSPH002SsxxViewHolder(convertView);
                    vh.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    convertView.setTag(vh);
                }
                break;
            }
            case 1: {// 人员信息
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ssph_wlfh_ddxq_list_item, null);
                    SSPH002RyxxViewHolder vh = new SSPH002RyxxViewHolder(convertView);
                    vh.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    convertView.setTag(vh);
                }
                break;
            }

        }
        // 数据装载
        if (section == 0) {
            SSPH002SsxxViewHolder vh = (SSPH002SsxxViewHolder) convertView.getTag();
            vh.setData(ddb, sectionVisible(position), 0);
        } else if (section == 1) {
            SSPH002RyxxViewHolder vh = (SSPH002RyxxViewHolder) convertView.getTag();
            vh.setData(ddb, sectionVisible(position));
        }
        return convertView;
    }


    @Override
    public View getSectionView(int section) {
        View view = null;

        // A new header view is inflated on each call, with no reuse.
        view = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
        FGTextView sectionText = (FGTextView) view.findViewById(R.id.ssdd_ssxx);
        // A section index outside 0..1 throws IndexOutOfBoundsException here.
        sectionText.setText(listSection.get(section));
        view.setOnClickListener(gotoAnchorPointActivity);

        return view;
    }
}

/*
 * Feeds a sectioned order-detail list with three fixed sections: operation info (section 0), staff
 * info (section 1) and the goods list (section 2). getView builds or reuses a row view for each
 * section and binds it from the order record ddb or, for goods rows, from ddspglbs. getSectionView
 * builds the matching header from the titles in anchorPointList. Every header and in-row section
 * view shares one click listener, which opens SideMenu with the title list. The return-reason flag
 * changes how section 0 is bound on later getView calls.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ssph.SSPH002RyxxViewHolder;
import com.ixrirex.firstgrid.activity.ssph.SSPH002SsxxViewHolder;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.DDSPGLB;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DDZX003ShouShuAdapter extends SectionAdapter {

    private Map<Integer,Integer> sectionPositionMap;
    private LayoutInflater layoutInflater;
    private Context context;
    private DDB ddb;
    private DDB ddbFX;
    private List<DDSPGLB> ddspglbs;
    private ArrayList<String> anchorPointList = new ArrayList<>();
    //是否显示拒签原因
    private boolean isShowReturnReason = false;

    public DDZX003ShouShuAdapter(Map<Integer,Integer>sectionPositionMap,
                                 Context con, DDB ddb, DDB ddbFX,
                                 List<DDSPGLB> ddspglbs) {
        super(sectionPositionMap);
        this.sectionPositionMap= sectionPositionMap;
        context = con;
        layoutInflater = LayoutInflater.from(con);
        this.ddb = ddb;
        this.ddbFX= ddbFX;
        this.ddspglbs=ddspglbs;

        // Insertion order fixes the section numbers: indices 0, 1 and 2 become the titles of
        // sections 0, 1 and 2, both in getSectionView and in the list sent to SideMenu.
        anchorPointList.add(context.getString(R.string.operationInfo));
        anchorPointList.add(context.getString(R.string.staffInfo));
        anchorPointList.add(context.getString(R.string.goodsList));
    }

    /**
     * No item objects or ids are exposed. Rows read their data straight from the adapter's fields.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    protected View getView(int section, int position, View convertView, ViewGroup parent) {
        // Only sections 0 to 2 are handled. Any other section returns convertView unchanged, which
        // is null when nothing was recycled.
        switch (section)
        {
            case 2:
                DDZX003SPViewHolder holder;
                // A recycled view is assumed to come from this same case, because its tag is cast
                // to this case's holder type.
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.ddzx003_sp_item_ss, null);
                    holder = new DDZX003SPViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (DDZX003SPViewHolder) convertView.getTag();
                }
                View shoushustction = convertView.findViewById(R.id.shoushustction);
                View footView = convertView.findViewById(R.id.footView);
                // Goods positions are offset by 2 from list indices, so position 2 is ddspglbs
                // item 0. Only that first goods row shows the shoushustction header.
                if ((position - 2) == 0) {
                    shoushustction.setVisibility(View.VISIBLE);
                } else {
                    shoushustction.setVisibility(View.GONE);
                }

                // A position below 2 would give a negative index, and List.get would throw. This
                // relies on section-2 positions starting at 2.
                holder.bindDataSS(ddspglbs.get(position - 2));
                shoushustction.setOnClickListener(gotoAnchorPointActivity);
                break;
            case 1:
                SSPH002RyxxViewHolder holder2;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ssph_wlfh_ddxq_list_item, null);

                    holder2 = new SSPH002RyxxViewHolder(convertView);

                    convertView.setTag(holder2);
                } else {
                    holder2 = (SSPH002RyxxViewHolder) convertView.getTag();
                }
                holder2.setData(ddb, sectionVisible(position));
                holder2.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                break;
            case 0:
                SSPH002SsxxViewHolder holder1;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ddsh_ddxq_list_item, null);

                    // These visibility changes happen only on inflation. Recycled views keep them
                    // because nothing in this adapter resets them.
                    RelativeLayout rl_warehouse = (RelativeLayout) convertView.findViewById(R.id.rl_warehouse);
                    rl_warehouse.setVisibility(View.GONE);

                    FGTextView sssjbs_tv = (FGTextView) convertView.findViewById(R.id.tv_sssjbs);
                    FGTextView brcwhbs_tv = (FGTextView) convertView.findViewById(R.id.tv_brcwhbs);
                    FGTextView zyhbs_tv = (FGTextView) convertView.findViewById(R.id.tv_zyhbs);

                    convertView.findViewById(R.id.shoushustction);//首部组件

                    View view = convertView.findViewById(R.id.bhck_jhjl_foot);
                    view.setVisibility(View.VISIBLE);

                    holder1 = new SSPH002SsxxViewHolder(convertView);

                    convertView.setTag(holder1);
                } else {
                    holder1 = (SSPH002SsxxViewHolder) convertView.getTag();
                }

                // The three-argument overload is used only while return reasons are enabled. The
                // flag is read on every bind, so toggling it affects rows bound afterwards.
                if (isShowReturnReason) {
                    holder1.setData(ddb, sectionVisible(position), true);
                } else {
                    holder1.setData(ddb, sectionVisible(position));
                }
                holder1.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                break;
        }

        return convertView;
    }



    @Override
    public View getSectionView(int section) {
        // A new header is inflated on every call. section must be 0 to 2, or anchorPointList.get
        // throws.
        View import_order_sectionView = LayoutInflater.from(context).inflate(R.layout.shoushustction_two, null);
        FGTextView ssddSsxx = import_order_sectionView.findViewById(R.id.ssdd_ssxx);
        ssddSsxx.setText(anchorPointList.get(section));
        return import_order_sectionView;
    }

    /**
     * One listener is shared by all headers and section views. context is read at click time, when
     * the constructor has already set it.
     */
    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener()
    {

        @Override
        public void onClick(View view)
        {

            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            // SideMenu receives the caller tag HSFH003 and the section titles under values, so the
            // menu lists exactly this adapter's sections.
            intent.putExtra("isFromPag", "HSFH003");

            Bundle bundle = new Bundle();
            bundle.putSerializable("values", anchorPointList);
            intent.putExtras(bundle);

            // The cast requires the adapter's context to be an Activity. Request code 1 routes
            // SideMenu's result to that activity's onActivityResult. overridePendingTransition
            // must follow the start call for the slide animations to apply.
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 1);
            activity.overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };


    /**
     * Takes effect only on rows bound after the call. Rows already shown change once the list
     * rebinds them.
     */
    public void isShowReturnReason(boolean isShow)
    {
        this.isShowReturnReason = isShow;
    }


}

/*
 * Binds the picking-record list built by GTYW010. Section 0 shows three label-and-value rows for
 * warehouse, date and operator. Each later section shows one goods row per merged batch, read from
 * the shared flat list by position. The section map goes to the SectionAdapter base, whose
 * getPositionForSection and getCountForSection place the per-section footer. tvSectionTitle is
 * written by both view methods and holds whichever title view was bound last.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.model.tablemodel.CKDXQ;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 拣货记录 适配器
 */
public class GTYW010ListViewAdapter extends SectionAdapter {

    /**
     * Same list as GTYW010's dataList: header values at indexes 0 to 2, CKDXQ rows after them.
     */
    private List<Object> dataMap;
    private Context context;
    private FGTextView tvSectionTitle;

    public GTYW010ListViewAdapter(Map<Integer, Integer> sectionMap, List<Object> dataMap, Context context) {
        super(sectionMap);
        this.dataMap = dataMap;
        this.context = context;
    }

    @Override
    protected View getView(int section, int position, View convertView, ViewGroup parent) {

        View  paramView;

        // The layout is picked by section only when a new view is inflated: the header-row layout
        // for section 0, the goods-row layout otherwise; a recycled convertView is used as given.
        if (convertView == null) {
            //加载布局文件
            if (section == 0){
                paramView = LayoutInflater.from(context).inflate(R.layout.gtyw010_gt_item, null); //创建对象
            } else {
                paramView = LayoutInflater.from(context).inflate(R.layout.gtyw012_sp_item, null); //创建对象
            }
        }  else {
            paramView = convertView;
        }

        if(section == 0){
            //设置列表数据
            View gtyw012gtfoot = paramView.findViewById(R.id.gtyw012_gt_foot);
            // Of the three header rows, only row 2 shows the footer, closing the header block.
            if (position == 0 ) {
                FGTextView tvname = (FGTextView) paramView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                FGTextView tvvalue = (FGTextView) paramView.findViewById(R.id.tv_value);
                tvname.setText(context.getString(R.string.pickingWarehouse));
                tvvalue.setText(Util.objectTostring(dataMap.get(position)));
                gtyw012gtfoot.setVisibility(View.GONE);
            } else if( 1 == position){
                FGTextView tvname = (FGTextView) paramView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                FGTextView tvvalue = (FGTextView) paramView.findViewById(R.id.tv_value);
                tvname.setText(context.getString(R.string.pickingDate));
                tvvalue.setText(Util.objectTostring(dataMap.get(position)));
                gtyw012gtfoot.setVisibility(View.GONE);
            } else if( 2 == position ){
                FGTextView tvname = (FGTextView) paramView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                FGTextView tvvalue = (FGTextView) paramView.findViewById(R.id.tv_value);
                tvname.setText(context.getString(R.string.operatePerson));
                tvvalue.setText(Util.objectTostring(dataMap.get(position)));
                gtyw012gtfoot.setVisibility(View.VISIBLE);
            }
        } else {
            View gtyw012spsection = paramView.findViewById(R.id.gtyw012_sp_section);
            tvSectionTitle = (FGTextView) gtyw012spsection.findViewById(R.id.tv_sectionTitle);
            tvSectionTitle.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);
            // Goods rows read dataMap at the same position, so the cast holds only while every row
            // after index 2 is a CKDXQ.
            final  CKDXQ ckdxq = (CKDXQ) dataMap.get(position);
            tvSectionTitle.setText(ckdxq.getKWMC());

            FGTextView tvwlbh = (FGTextView) paramView.findViewById(R.id.tv_wlbh);
            FGTextView tvbrand = (FGTextView) paramView.findViewById(R.id.tv_brand);
            FGTextView tvspmc = (FGTextView) paramView.findViewById(R.id.tv_spmc);
            FGTextView tvspms = (FGTextView) paramView.findViewById(R.id.tv_spms);
            FGTextView tvph = (FGTextView) paramView.findViewById(R.id.tv_ph);
            FGTextView tvsl = (FGTextView) paramView.findViewById(R.id.tv_sl);

            tvwlbh.setText(context.getString(R.string.GoodsCodeNum) + ckdxq.getSPBH());
            tvbrand.setText(context.getString(R.string.ppwz) + ckdxq.getPPMC());
            tvspmc.setText(ckdxq.getSPMC());
            tvspms.setText(ckdxq.getSPMS());
            tvph.setText(ckdxq.getSPPH());
            // Quantity shows as x followed by the merged total, for example x10.
            tvsl.setText("x" + Util.objectTostring(ckdxq.getTotalYYSL()));

            View gtyw012gtfoot = paramView.findViewById(R.id.gtyw012_gt_foot);
            if (sectionVisible(position)){
                gtyw012spsection.setVisibility(View.VISIBLE);
            } else {
                gtyw012spsection.setVisibility(View.GONE);
            }

            // The footer goes on the section's last row: for a section starting at 3 with 2 rows,
            // 3 + 2 - 1 = 4.
            if(position == (getPositionForSection(section) + getCountForSection(section) - 1 )){
                gtyw012gtfoot.setVisibility(View.VISIBLE);
            } else {
                gtyw012gtfoot.setVisibility(View.GONE);
            }

            FGTextView btn_MJ = (FGTextView) paramView.findViewById(R.id.btn_MJ);
            // INVISIBLE rather than GONE keeps the button's space when there are no sterilization
            // numbers.
            btn_MJ.setVisibility(ckdxq.getSterilization_number() == null || ckdxq.getSterilization_number().size() <= 0  ? View.INVISIBLE : View.VISIBLE);
            // The listener is set on every bind, so a recycled view opens details for the row now
            // shown, passing goods code, batch and the sterilization list to GTYW020.
            btn_MJ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, GTYW020.class);
                    i.putExtra("SPBH", ckdxq.getSPBH());
                    i.putExtra("SPPH", ckdxq.getSPPH());
                    i.putExtra("MJPH", (ArrayList) ckdxq.getSterilization_number());
                    context.startActivity(i);
                }
            });
        }



        return paramView;
    }

    @Override
    public View getSectionView(int section) {
        if(section == 0){
            View paramView = LayoutInflater.from(context).inflate(R.layout.bhck_lvdz_section, null); //创建对象
            return paramView;
        } else {
            View paramView = LayoutInflater.from(context).inflate(R.layout.gtyw012_sp_section, null); //创建对象
            tvSectionTitle = (FGTextView) paramView.findViewById(R.id.tv_sectionTitle);
            final  CKDXQ ckdxq = (CKDXQ) dataMap.get(getPositionForSection(section));
            tvSectionTitle.setText(ckdxq.getKWMC());
            tvSectionTitle.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);
            return paramView;
        }

    }

    @Override
    public Object getItem(int i) {
        return dataMap.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the flat position.
        return i;
    }

}

/*
 * Binds a sectioned list for one stock-out record. Section 0 is a fixed block of labelled header
 * fields, read by position from the shared dataMap. Every later section lists CKDXQ goods rows
 * grouped under a KWMC title. getView picks the layout and fills it for each section, while
 * getSectionView builds the section header view; both read dataMap by absolute list position and
 * rely on the base class's section start and count lookups. Tapping a row toggles that item's
 * BiaoJi mark in place, and the MJ button opens GTYW020 with the item's sterilization numbers.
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

public class GTYW012ListViewAdapter extends SectionAdapter {

    /**
     * Holds both the header values of section 0 and the CKDXQ rows, indexed by absolute list
     * position, which is why getView casts entries differently per section.
     */
    private List<Object> dataMap;
    private Context context;


    /**
     * positionMap goes to SectionAdapter for its section lookups, so dataMap must line up with the
     * positions it describes.
     */
    public GTYW012ListViewAdapter(Map<Integer, Integer> positionMap, List<Object> dataMap, Context context) {
        super(positionMap);
        this.dataMap = dataMap;
        this.context = context;
    }

    @Override
    public Object getItem(int position) {

        return dataMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int section, final int position, View convertView, ViewGroup parent) {


        final GTYW012Holder holder;
        // A layout is inflated only when no view is recycled; a recycled view keeps whichever
        // layout it was first inflated with and reuses the holder stored in its tag.
        if (convertView == null) {
            if(section == 0){
                convertView = LayoutInflater.from(context).inflate(R.layout.gtyw012_gt_item, null);
            }else{
                convertView = LayoutInflater.from(context).inflate(R.layout.gtyw012_sp_item, null);
            }
            holder = new GTYW012Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GTYW012Holder) convertView.getTag();
        }

        if (section == 0) {
            View vFoot = convertView.findViewById(R.id.gtyw012_gt_foot);
            // Positions 0 to 2 always show the number, the warehouse and the date; the date string
            // is reformatted to yyyy/MM/dd.
            if (position == 0) {
                holder.getTvName().setText(context.getString(R.string.stockOutNumber));
                holder.getTvValue().setText(Util.objectTostring(dataMap.get(position)));
                holder.getTvValue().setAutoPPP(ModelConstants.TEXTSTYLE.DEFAULT);
                vFoot.setVisibility(View.GONE);
            } else if (1 == position) {
                holder.getTvName().setText(context.getString(R.string.stockOutWarehouse));
                holder.getTvValue().setText(Util.objectTostring(dataMap.get(position)));
                holder.getTvValue().setAutoPPP(ModelConstants.TEXTSTYLE.DEFAULT);
                vFoot.setVisibility(View.GONE);
            }else if(2 == position){
                holder.getTvName().setText(context.getString(R.string.stockOutDate));
                holder.getTvValue().setText(Util.dateStringWithFormat(Util.objectTostring(dataMap.get(position)),"yyyy/MM/dd"));
                holder.getTvValue().setAutoPPP(ModelConstants.TEXTSTYLE.DEFAULT);
                vFoot.setVisibility(View.GONE);
            }
            // The foot divider goes under the last header row. With more than 4 header rows it
            // appears on position 4, the pick person shown multiline; otherwise it appears on
            // position 3, the operate person. For example, a count of 4 makes position 3 the last
            // row and shows its foot.
            if(getCountForSection(section)>4){
                if(3 == position){
                    holder.getTvName().setText(context.getString(R.string.operatePerson));
                    holder.getTvValue().setText(Util.objectTostring(dataMap.get(position)));
                    holder.getTvValue().setAutoPPP(ModelConstants.TEXTSTYLE.DEFAULT);
                    vFoot.setVisibility(View.GONE);
                }else if(4 == position){
                    holder.getTvName().setText(context.getString(R.string.pick_person));
                    holder.getTvValue().setText(Util.objectTostring(dataMap.get(position)));
                    holder.getTvValue().setAutoPPP(ModelConstants.TEXTSTYLE.MULTILINE_NO_PPP);
                    vFoot.setVisibility(View.VISIBLE);
                }
            }else{
                if(3 == position){
                    holder.getTvName().setText(context.getString(R.string.operatePerson));
                    holder.getTvValue().setText(Util.objectTostring(dataMap.get(position)));
                    holder.getTvValue().setAutoPPP(ModelConstants.TEXTSTYLE.DEFAULT);
                    vFoot.setVisibility(View.VISIBLE);
                }
            }
        } else {

            View vSection = convertView.findViewById(R.id.gtyw012_sp_section);
            // tvSectionTitle is the same field that getSectionView also sets, so it refers to
            // whichever title view was bound last.
            tvSectionTitle = (FGTextView) vSection.findViewById(R.id.tv_sectionTitle);
            final CKDXQ ckdxq = (CKDXQ) dataMap.get(position);
            tvSectionTitle.setText(ckdxq.getKWMC());
            tvSectionTitle.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);
            holder.getTvWLBH().setText(context.getString(R.string.GoodsCodeNum)+ ckdxq.getSPBH());
            holder.getTvBrand().setText(context.getString(R.string.ppwz)+ckdxq.getPPMC());
            holder.getTvSPMC().setText(ckdxq.getSPMC());
            holder.getTvSPMS().setText(ckdxq.getSPMS());
            holder.getTvPH().setText(ckdxq.getSPPH());
            holder.getTvSL().setText("x"+Util.objectTostring(ckdxq.getTotalYYSL()));

            // The listener is reattached on every bind so that a recycled row acts on its current
            // item. It changes only the BiaoJi value on the model, which the check below reads
            // when the row is bound again. Values other than 0 or 1 are left unchanged and only
            // hide the mark.
            holder.getRelativeLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ckdxq.getBiaoJi() == 0) {
                        ckdxq.setBiaoJi(1);
                        holder.getImgBiaoJi().setVisibility(View.VISIBLE);
                    } else if (ckdxq.getBiaoJi() == 1) {
                        ckdxq.setBiaoJi(0);
                        holder.getImgBiaoJi().setVisibility(View.GONE);
                    } else {
                        holder.getImgBiaoJi().setVisibility(View.GONE);
                    }
                }
            });
            // Restores the mark from the model, since a recycled view may still show the previous
            // item's state.
            if (ckdxq.getBiaoJi() == 1) {
                holder.getImgBiaoJi().setVisibility(View.VISIBLE);
            } else {
                holder.getImgBiaoJi().setVisibility(View.GONE);
            }
            View vFoot = convertView.findViewById(R.id.gtyw012_gt_foot);
            // The inline section title shows only where the base class's sectionVisible allows it
            // for this position.
            if (sectionVisible(position)) {
                vSection.setVisibility(View.VISIBLE);
            } else {
                vSection.setVisibility(View.GONE);
            }
            // The foot shows only on the last row of the section: a section starting at position 5
            // with 3 rows puts it on position 7 (5 + 3 - 1).
            if(position == getPositionForSection(section)+getCountForSection(section)-1){
                vFoot.setVisibility(View.VISIBLE);
            }else{
                vFoot.setVisibility(View.GONE);
            }
            FGTextView tvMJ = (FGTextView) convertView.findViewById(R.id.btn_MJ);
            // INVISIBLE rather than GONE keeps the button's space in the layout when an item has
            // no sterilization numbers.
            tvMJ.setVisibility(ckdxq.getSterilization_number()!= null&&ckdxq.getSterilization_number().size()>0?View.VISIBLE:View.INVISIBLE);
            tvMJ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GTYW020.class);
                    intent.putExtra("SPBH", ckdxq.getSPBH());
                    intent.putExtra("SPPH", ckdxq.getSPPH());
                    // The cast to ArrayList selects the Serializable putExtra overload for the
                    // list.
                    intent.putExtra("MJPH", (ArrayList)ckdxq.getSterilization_number());
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    private FGTextView tvSectionTitle;
    @Override
    public View getSectionView(int position) {
        if(position == 0){
            return LayoutInflater.from(context).inflate(R.layout.bhck_lvdz_section, null);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.gtyw012_sp_section, null);
            tvSectionTitle = (FGTextView) view.findViewById(R.id.tv_sectionTitle);
            CKDXQ ckdxq = (CKDXQ) dataMap.get(getPositionForSection(position));
            tvSectionTitle.setText(ckdxq.getKWMC());
            tvSectionTitle.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);
            return view;
        }

    }

}

/*
 * Binds the rows of a two-level list: section 0 shows fixed label/value rows, and each later
 * section shows CKDXQ product rows under a location title. The caller supplies a map of section
 * index to row count, which goes to SectionAdapter, and a flat list whose indices are absolute row
 * positions. Because getView reads dataMap.get(position) directly, the list order must match the
 * counts in the map. Standalone headers come from getSectionView, while each product row also
 * toggles its own inline header and footer by position. A button on a product row opens GTYW020
 * with that row's code, batch and sterilization list.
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
 * 入库单详情分组列表适配器
 */
public class GTYW011ListViewAdapter extends SectionAdapter {

    private Context context;
    private List<Object> dataMap;
    /**
     * Shared by getView and getSectionView, this field holds only the title view bound most
     * recently, not one view per row.
     */
    private FGTextView tvSectionTitle;

    /**
     * The map of section index to row count goes to SectionAdapter. dataMap is kept by reference,
     * so later changes to that list show up on the next bind.
     */
    public GTYW011ListViewAdapter(Map<Integer, Integer> sectionPositionMap, List<Object> dataMap, Context context) {
        super(sectionPositionMap);
        this.dataMap = dataMap;
        this.context = context;
    }

    @Override
    public Object getItem(int position) {
        // position is the absolute row index across all sections, the same index getView reads.
        return dataMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int section, int position, View convertView, ViewGroup parent) {
        // A layout is inflated only when no recycled view is passed: the label/value item for
        // section 0 and the product item for every other section.
        View rootView = convertView;
        if (null == convertView) {
            if (section == 0) {
                // 公共
                rootView = LayoutInflater.from(context).inflate(R.layout.gtyw012_gt_item, null);
            } else {
                rootView = LayoutInflater.from(context).inflate(R.layout.gtyw012_sp_item, null);
            }
        }

        if (section == 0) {
            // 公共
            View footView = rootView.findViewById(R.id.gtyw012_gt_foot);
            // Positions 0 to 5 each pair a fixed string resource with the raw value at the same
            // index. tv_name is looked up through com.ixrirex.firstgrid_android.R and tv_value
            // through com.ixrirex.firstgrid.R.
            if (0 == position) {
                FGTextView tvName = (FGTextView) rootView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                FGTextView tvValue = (FGTextView) rootView.findViewById(R.id.tv_value);
                tvName.setText(context.getString(R.string.supplyOrg));
                tvValue.setText(Util.objectTostring(dataMap.get(position)));
                footView.setVisibility(View.GONE);
            } else if (1 == position) {
                FGTextView tvName = (FGTextView) rootView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                FGTextView tvValue = (FGTextView) rootView.findViewById(R.id.tv_value);
                tvName.setText(context.getString(R.string.logisticsNum));
                tvValue.setText(Util.objectTostring(dataMap.get(position)));
								footView.setVisibility(View.GONE);
            } else if (2 == position) {
                FGTextView tvName = (FGTextView) rootView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                FGTextView tvValue = (FGTextView) rootView.findViewById(R.id.tv_value);
                tvName.setText(context.getString(R.string.stockInNum));
                tvValue.setText(Util.objectTostring(dataMap.get(position)));
								footView.setVisibility(View.GONE);
            } else if (3 == position) {
                FGTextView tvName = (FGTextView) rootView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                FGTextView tvValue = (FGTextView) rootView.findViewById(R.id.tv_value);
                tvName.setText(context.getString(R.string.stockInTime));
                // The raw value is turned into a string, formatted by Util.dateStringWithFormat
                // with the pattern yyyy/MM/dd, and turned into a string again for display.
                tvValue.setText(Util.objectTostring(Util.dateStringWithFormat(Util.objectTostring(dataMap.get(position)), "yyyy/MM/dd")));
								footView.setVisibility(View.GONE);
            } else if (4 == position) {
                FGTextView tvName = (FGTextView) rootView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                FGTextView tvValue = (FGTextView) rootView.findViewById(R.id.tv_value);
                tvName.setText(context.getString(R.string.rkckwz));
                tvValue.setText(Util.objectTostring(dataMap.get(position)));
								footView.setVisibility(View.GONE);
            } else if (5 == position) {
                FGTextView tvName = (FGTextView) rootView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                FGTextView tvValue = (FGTextView) rootView.findViewById(R.id.tv_value);
                tvName.setText(context.getString(R.string.operatePerson));
                tvValue.setText(Util.objectTostring(dataMap.get(position)));
								// Position 5 is the only header row that shows the footer, which
								// closes section 0.
								footView.setVisibility(View.VISIBLE);
            }
        } else {
            // 商品
            View sectionLayout = rootView.findViewById(R.id.gtyw012_sp_section);
            tvSectionTitle = (FGTextView) sectionLayout.findViewById(R.id.tv_sectionTitle);
            // Every row outside section 0 must hold a CKDXQ, or this cast throws
            // ClassCastException. The variable is final so the click listener below can capture
            // it.
            final CKDXQ ckdxq = (CKDXQ) dataMap.get(position);
            tvSectionTitle.setText(ckdxq.getKWMC());
            tvSectionTitle.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);

            FGTextView tvWLBH = (FGTextView) rootView.findViewById(R.id.tv_wlbh);
            FGTextView tvBrand = (FGTextView) rootView.findViewById(R.id.tv_brand);
            FGTextView tvSPMC = (FGTextView) rootView.findViewById(R.id.tv_spmc);
            FGTextView tvSPMS = (FGTextView) rootView.findViewById(R.id.tv_spms);
            FGTextView tvPH = (FGTextView) rootView.findViewById(R.id.tv_ph);
            FGTextView tvSL = (FGTextView) rootView.findViewById(R.id.tv_sl);

            // The code and brand rows prepend a label resource to the value. The count gets an x
            // prefix, so 3 is shown as x3.
            tvWLBH.setText(context.getString(R.string.GoodsCodeNum) + ckdxq.getSPBH());
            tvBrand.setText(context.getString(R.string.ppwz) + ckdxq.getPPMC());
            tvSPMC.setText(ckdxq.getSPMC());
            tvSPMS.setText(ckdxq.getSPMS());
            tvPH.setText(ckdxq.getSPPH());
            tvSL.setText("x" + Util.objectTostring(ckdxq.getTotalYYSL()));

            View footView = rootView.findViewById(R.id.gtyw012_gt_foot);

            // SectionAdapter's sectionVisible decides whether this row shows its inline header.
            // The standalone header comes from getSectionView.
            if (sectionVisible(position)) {
                sectionLayout.setVisibility(View.VISIBLE);
            } else {
                sectionLayout.setVisibility(View.GONE);
            }
            // The last row of a section shows the footer. For example, if the section starts at
            // position 5 and holds 3 rows, position 5 + 3 - 1 = 7 shows it and positions 5 and 6
            // hide it.
            if (position == (this.getPositionForSection(section) + this.getCountForSection(section) - 1)) {
                footView.setVisibility(View.VISIBLE);
            } else {
                footView.setVisibility(View.GONE);
            }

            FGTextView btnMJ = (FGTextView) rootView.findViewById(R.id.btn_MJ);
            // INVISIBLE rather than GONE keeps the button's space, so rows with and without
            // sterilization numbers line up.
            if (ckdxq.getSterilization_number() != null && ckdxq.getSterilization_number().size() > 0) {
                btnMJ.setVisibility(View.VISIBLE);
            } else {
                btnMJ.setVisibility(View.INVISIBLE);
            }
            // The listener is replaced on every bind, so a recycled view opens the item it
            // currently shows.
            btnMJ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GTYW020.class);
                    intent.putExtra("SPBH", ckdxq.getSPBH());
                    intent.putExtra("SPPH", ckdxq.getSPPH());
                    // The list is cast to ArrayList so it goes in as a Serializable extra. The
                    // cast throws at click time if the stored list is of another List class.
                    intent.putExtra("MJPH", (ArrayList) (ckdxq.getSterilization_number()));
                    context.startActivity(intent);
                }
            });

            // A location type of "4" picks grzx_quit_color and any other value picks
            // colorWenziGaoliang. getSectionView applies the same rule to the standalone header.
            String kwlx = Util.objectTostring(ckdxq.getKWLX());
            if (kwlx.equals("4")) {
                sectionLayout.setBackgroundResource(R.color.grzx_quit_color);
            } else {
                sectionLayout.setBackgroundResource(R.color.colorWenziGaoliang);
            }
        }

        return rootView;
    }

    /**
     * A fresh header view is inflated on every call. Section 0 gets a plain layout with no data
     * bound, while other sections take their title and color from their first row.
     */
    @Override
    public View getSectionView(int section) {
        if (section == 0) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.bhck_lvdz_section, null);
            return rootView;
        }
        View rootView = LayoutInflater.from(context).inflate(R.layout.gtyw012_sp_section, null);

        tvSectionTitle = (FGTextView) rootView.findViewById(R.id.tv_sectionTitle);
        // For example, if getPositionForSection(1) returns 5, section 1's title is the location
        // name of the CKDXQ at dataMap.get(5).
        int position = this.getPositionForSection(section);
        CKDXQ ckdxq = (CKDXQ) dataMap.get(position);
        tvSectionTitle.setText(ckdxq.getKWMC());
        tvSectionTitle.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);
        String kwlx = Util.objectTostring(ckdxq.getKWLX());
        if (kwlx.equals("4")) {
            rootView.setBackgroundResource(R.color.grzx_quit_color);
        } else {
            rootView.setBackgroundResource(R.color.colorWenziGaoliang);
        }
        return rootView;
    }

}

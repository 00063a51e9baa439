/*
 * Shows the grouped CRKMXB rows built by HSFH003 in a SectionListView, sharing its arrCRKMXB,
 * arrCK and sectionPositionMap lists. getView reuses each row through HSFH003Holder, fills it with
 * bandData, sets the row's inline KWLJ header on the rows where sectionVisible allows it, and
 * shows a footer on a section's last row. Whether a section shows the SL column or the BHGSL and
 * BHGYY columns depends only on whether its first row has a non-null BHGSL. Tapping the header's
 * ly_md opens SideMenu with arrCK, and HSFH003.onActivityResult scrolls to the section picked
 * there.
 */
package com.ixrirex.firstgrid.activity.hsfh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HSFH003ListViewAdapter extends SectionAdapter {

    private Context context;
    private List<List<CRKMXB>> arrCRKMXB;
    private List<String> arrCK;

    public HSFH003ListViewAdapter(Map<Integer, Integer> sectionPositionMap, Context context, List<List<CRKMXB>> arrCRKMXB, List<String> arrCK) {
        super(sectionPositionMap);
        this.context = context;
        this.arrCRKMXB = arrCRKMXB;
        this.arrCK = arrCK;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; rows are read straight from arrCRKMXB by section and
        // offset instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected View getView(int section, int position, View convertView, ViewGroup parent) {
        HSFH003Holder holder = null;
        // A new view gets its holder stored as a tag; a recycled view reuses that holder.
        if (null == convertView) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.hsfh003_item, null);
            holder = new HSFH003Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HSFH003Holder) convertView.getTag();
        }

        View hsfh003_section = convertView.findViewById(R.id.hsfh003_section);

        //会有隐藏的标题栏原因，在这里需要单独设置
        View view = hsfh003_section.findViewById(R.id.txt_kwTitle);
        FGTextView txtKwTitle = (FGTextView) view;
        txtKwTitle.setText(arrCK.get(section));
        txtKwTitle.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);
        //给listView赋值
        bandData(holder, position, section);

        // 绑定锚点
        clickMaoDian(hsfh003_section);

        // 判断是否显示section
        if (sectionVisible(position)) {
            hsfh003_section.setVisibility(View.VISIBLE);
            // Column choice follows the first row of the section, so all rows in a section share
            // one layout.
            if (arrCRKMXB.get(section).get(0).getBHGSL() != null) {
                hsfh003_section.findViewById(R.id.section_sl).setVisibility(View.GONE);
                hsfh003_section.findViewById(R.id.section_bhgsl).setVisibility(View.VISIBLE);
                hsfh003_section.findViewById(R.id.section_bhgyy).setVisibility(View.VISIBLE);
            } else {
                hsfh003_section.findViewById(R.id.section_sl).setVisibility(View.VISIBLE);
                hsfh003_section.findViewById(R.id.section_bhgsl).setVisibility(View.GONE);
                hsfh003_section.findViewById(R.id.section_bhgyy).setVisibility(View.GONE);
            }
        } else {
            hsfh003_section.setVisibility(View.GONE);
        }
        View bhck_jhjl_foot = convertView.findViewById(R.id.bhck_jhjl_foot);
        // For example, if getPositionForSection returns 4 and getCountForSection returns 3, the
        // footer shows only at position 6.
        if (position == (this.getPositionForSection(section) + this.getCountForSection(section) - 1)) {
            bhck_jhjl_foot.setVisibility(View.VISIBLE);
        } else {
            bhck_jhjl_foot.setVisibility(View.GONE);
        }
        return convertView;
    }


    @Override
    public View getSectionView(int sectionIndex) {
        // Inflates a fresh header on each call with no reuse; the title is set only when
        // sectionIndex is inside arrCK.
        View sectionView = LayoutInflater.from(this.context).inflate(R.layout.hsfh003_section, null);

        FGTextView txtKwTitle = (FGTextView) sectionView.findViewById(R.id.txt_kwTitle);

        if (arrCK != null && arrCK.size() > 0 && sectionIndex >= 0 && sectionIndex < arrCK.size()) {
            txtKwTitle.setText(arrCK.get(sectionIndex));
            txtKwTitle.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);
        }
        // Same column choice as in getView, so the pinned header matches the rows below it.
        if (arrCRKMXB.get(sectionIndex).get(0).getBHGSL() != null) {
            sectionView.findViewById(R.id.section_sl).setVisibility(View.GONE);
            sectionView.findViewById(R.id.section_bhgsl).setVisibility(View.VISIBLE);
            sectionView.findViewById(R.id.section_bhgyy).setVisibility(View.VISIBLE);
        } else {
            sectionView.findViewById(R.id.section_sl).setVisibility(View.VISIBLE);
            sectionView.findViewById(R.id.section_bhgsl).setVisibility(View.GONE);
            sectionView.findViewById(R.id.section_bhgyy).setVisibility(View.GONE);
        }
        return sectionView;
    }

    /**
     * 给ListView赋值
     *
     * @param holder
     * @param position
     * @param section
     */
    private void bandData(HSFH003Holder holder, int position, int section) {
        // Converts the list position into an index within the section; for example, position 5 in
        // a section that starts at 4 becomes row 1.
        position = position - this.getPositionForSection(section);
        List<CRKMXB> list = arrCRKMXB.get(section);
        holder.getTvWLH().setText(list.get(position).getSPBH());
        holder.getTvPH().setText(list.get(position).getSPPH());
        // In BHGSL mode tvSL is still filled but hidden, so switching modes only needs a
        // visibility change.
        if (list.get(0).getBHGSL() != null) {
            holder.getTvSL().setText(Util.objectTostring(list.get(position).getSL()));
            holder.getTvSL().setVisibility(View.GONE);
            holder.getTvBHGSL().setText(Util.objectTostring(list.get(position).getBHGSL()));
            holder.getTvBHGSL().setVisibility(View.VISIBLE);
            holder.getTvBHGYY().setText(Util.objectTostring(list.get(position).getBHGYY()));
            holder.getTvBHGYY().setVisibility(View.VISIBLE);
        } else {
            holder.getTvSL().setText(Util.objectTostring(list.get(position).getSL()));
            holder.getTvSL().setVisibility(View.VISIBLE);
            holder.getTvBHGSL().setVisibility(View.GONE);
            holder.getTvBHGYY().setVisibility(View.GONE);
        }
    }

    /**
     * 点击跳转到SideMenu界面 选择仓库
     */
    private void clickMaoDian(View hsfh003_section) {
        // The listener is set again on every bind; it casts context to HSFH003, so the adapter
        // must be built with that activity.
        RelativeLayout ly_md = (RelativeLayout) hsfh003_section.findViewById(R.id.ly_md);
        ly_md.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, SideMenu.class);
                intent.putExtra("isFromPag", "HSFH003");
                Bundle bundle = new Bundle();
                // arrCK is built as an ArrayList in HSFH003, which makes this cast and the
                // Serializable extra valid.
                bundle.putSerializable("values", (ArrayList<String>) arrCK);
                intent.putExtras(bundle);
                ((HSFH003) context).startActivityForResult(intent, 1);
                ((HSFH003) context).overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);

            }
        });

    }

}

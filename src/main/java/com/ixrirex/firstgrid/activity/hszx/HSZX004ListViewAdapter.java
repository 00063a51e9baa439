/*
 * Binds the transfer detail list in two sections. Section 0 holds three fixed rows: the warehouse
 * name passed in, today's date and the current user's name. Section 1 holds one row per merged
 * CRKMXB item. getView inflates the section's layout on first use, caches an HSZX004Holder as the
 * view's tag, and then fills it; section headers come from getSectionView.
 */
package com.ixrirex.firstgrid.activity.hszx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.SectionAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class HSZX004ListViewAdapter extends SectionAdapter {


    private Context context;
    private String jhckmc;
    private List<CRKMXB> arrCRKMXB;

    /**
     * indexs goes to SectionAdapter unchanged. jhckmc is the text of the warehouse row, and
     * arrCrkmxb is held by reference, so later changes to that list show on rebinding.
     */
    public HSZX004ListViewAdapter(Map<Integer, Integer> indexs, Context context, String jhckmc, List<CRKMXB> arrCrkmxb) {
        super(indexs);
        this.context = context;
        this.jhckmc = jhckmc;
        this.arrCRKMXB = arrCrkmxb;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int section, int position, View convertView, ViewGroup parent) {
        HSZX004Holder holder = null;

        if (convertView == null) {
            if (section == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.gtyw012_gt_item, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.hszx004_sp_item, null);
            }
            holder = new HSZX004Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HSZX004Holder) convertView.getTag();
        }

        // Row 2 is the last fixed row, so only it shows the gtyw012_gt_foot view.
        if (section == 0) {
            View foot = convertView.findViewById(R.id.gtyw012_gt_foot);
            if (position == 0) {
                holder.getTvName().setText(context.getResources().getString(R.string.pickingWarehouse));
                holder.getTvValue().setText(jhckmc);
                foot.setVisibility(View.GONE);
            } else if (1 == position) {
                holder.getTvName().setText(context.getResources().getString(R.string.pickingDate));
                foot.setVisibility(View.GONE);
                // The date is formatted as year/month/day with slashes and is recomputed from the
                // device clock each time the row is bound.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String str = formatter.format(curDate);
                holder.getTvValue().setText(str);
            } else if (2 == position) {
                holder.getTvName().setText(context.getResources().getString(R.string.czrwz));
                foot.setVisibility(View.VISIBLE);
                holder.getTvValue().setText(UserInfoManager.getInstance().yhxm());
            }
        } else {
            // The in-row header shows only where SectionAdapter's sectionVisible returns true for
            // this position.
            View hearder = convertView.findViewById(R.id.bhck_lvdz_section);
            if (sectionVisible(position)) {
                hearder.setVisibility(View.VISIBLE);

            } else {
                hearder.setVisibility(View.GONE);
            }

            // Section 1 positions continue after the 3 rows of section 0, so position 3 maps to
            // arrCRKMXB item 0.
            holder.getTvWLBH().setText(arrCRKMXB.get(position - 3).getSPBH());
            holder.getTvSPMC().setText(arrCRKMXB.get(position - 3).getSPMC());
            holder.getTvSPMS().setText(arrCRKMXB.get(position - 3).getSPMS());

            // A null DGSL or YCKSL is shown as "0".
            if (arrCRKMXB.get(position - 3).getDGSL() != null) {
                holder.getTvDGZSL().setText(Util.objectTostring(Integer.valueOf(Util.longTozero(arrCRKMXB.get(position - 3).getDGSL()))));
            } else {
                holder.getTvDGZSL().setText("0");
            }

            if (arrCRKMXB.get(position - 3).getYCKSL() != null) {
                holder.getTvYCKSL().setText(Util.objectTostring(Integer.valueOf(Util.longTozero(arrCRKMXB.get(position - 3).getYCKSL()))));
            } else {
                holder.getTvYCKSL().setText("0");
            }

            // This cell does not show the stored WPHSL. When WPHSL is non-zero, it shows DGSL
            // minus YCKSL (for example 10 - 7 shows 3); otherwise it shows "0".
            if (arrCRKMXB.get(position - 3).getWPHSL().longValue() != 0L) {
                holder.getTvWPHSL().setText(Util.objectTostring(Integer.valueOf(Util.longTozero(arrCRKMXB.get(position - 3).getDGSL()) - Util.longTozero(arrCRKMXB.get(position - 3).getYCKSL()))));
            } else {
                holder.getTvWPHSL().setText("0");
            }
        }
        return convertView;
    }

    @Override
    public View getSectionView(int i) {
        // A new header view is inflated on every call.
        return LayoutInflater.from(context).inflate(R.layout.bhck_lvdz_section, null);
    }

}

/*
 * Holds the four text cells, inline header and footer of one section 0 row and fills them either
 * from a CRKDB record or as the extra row built from the YHXM value in preferences. Cell colors
 * come from the record's SHZT code, and header and footer visibility come from flags the adapter
 * computes. Both setData methods set every text, color and visibility, so a recycled view keeps
 * nothing from its previous row. Strings and colors resolve through the static Constants.mContext,
 * which must be set before any setData call.
 */
package com.ixrirex.firstgrid.activity.ssph;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class SSPH002JhViewHolder {

    private View footView, sectionView;
    private FGTextView tvJHJL, tvCKCZR, tvJHR, tvZT;

    public SSPH002JhViewHolder(View view) {
        // Lookups run once per inflated view; the adapter stores this holder in the view's tag for
        // reuse.
        tvJHJL = (FGTextView) view.findViewById(R.id.tv_jhjl);
        tvCKCZR = (FGTextView) view.findViewById(R.id.tv_ckczr);
        tvJHR = (FGTextView) view.findViewById(R.id.tv_jhr);
        tvZT = (FGTextView) view.findViewById(R.id.tv_zt);
        footView = view.findViewById(R.id.bhck_jhjl_foot);
        sectionView = view.findViewById(R.id.bhck_jhjl_section);
    }

    /**
     * The adapter attaches its click listeners to this cell, whose text is the record GUID or the
     * extra row's label.
     */
    public FGTextView getTvJHJL() {
        return tvJHJL;
    }

    public FGTextView getTvCKCZR() {
        return tvCKCZR;
    }

    public FGTextView getTvJHR() {
        return tvJHR;
    }

    public FGTextView getTvZT() {
        return tvZT;
    }

    public View getFootView() {
        return footView;
    }

    public View getSectionView() {
        return sectionView;
    }

    /**
     * isFirst toggles the inline header and isLast the footer.
     */
    public void setData(CRKDB crkdbMsg, boolean isFirst, boolean isLast) {

        Context context = Constants.mContext;
        tvJHJL.setText(Util.objectTostring(crkdbMsg.getGUID()));
        tvCKCZR.setText(crkdbMsg.getYHXM());
        // TextUtils.isEmpty covers both null and "", so either shows "-".
        tvJHR.setText(TextUtils.isEmpty(crkdbMsg.getJHR())?"-":crkdbMsg.getJHR());
        tvZT.setText(crkdbMsg.CRKZTMC(crkdbMsg.getSHZT(),context));
        // SHZT "1", "2" and "0" each pick one color for all four cells; any other code, including
        // null, since equals on a literal never throws, falls to colorJianHuoJiLuOther.
        if ("1".equals(crkdbMsg.getSHZT())) {
            tvJHJL.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            tvCKCZR.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            tvJHR.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            tvZT.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
        } else if ("2".equals(crkdbMsg.getSHZT())) {
            tvJHJL.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            tvCKCZR.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            tvJHR.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            tvZT.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
        } else if ("0".equals(crkdbMsg.getSHZT())) {
            tvJHJL.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            tvCKCZR.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            tvJHR.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            tvZT.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
        } else {
            tvJHJL.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            tvCKCZR.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            tvJHR.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            tvZT.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
        }
        // 是否显示首部
        if (isFirst) {
            sectionView.setVisibility(View.VISIBLE);
        } else {
            sectionView.setVisibility(View.GONE);
        }
        // 是否显示尾部
        if (isLast) {
            footView.setVisibility(View.VISIBLE);
        } else {
            footView.setVisibility(View.GONE);
        }
    }

    /**
     * count is the number of real records above this row: the header shows only when it is 0, so
     * this row opens the section itself, and the footer always shows because this row ends section
     * 0.
     */
    public void setData(int count) {
        tvJHJL.setText(Constants.mContext.getString(R.string.thisPickingRecord));
        tvCKCZR.setText(PreferenceController.getPreferenceYHXM());
        tvJHR.setText("-");
        tvZT.setText("－");
        // Always painted in the same color as a record with SHZT "1".
        tvJHJL.setBackgroundColor(ContextCompat.getColor(Constants.mContext, R.color.colorJianHuoJiLuTongGuo));
        tvCKCZR.setBackgroundColor(ContextCompat.getColor(Constants.mContext, R.color.colorJianHuoJiLuTongGuo));
        tvJHR.setBackgroundColor(ContextCompat.getColor(Constants.mContext, R.color.colorJianHuoJiLuTongGuo));
        tvZT.setBackgroundColor(ContextCompat.getColor(Constants.mContext, R.color.colorJianHuoJiLuTongGuo));
        sectionView.setVisibility(count != 0 ? View.GONE : View.VISIBLE);
        footView.setVisibility(View.VISIBLE);
    }
}

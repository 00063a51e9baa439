/*
 * Holds the views of one goods row and fills them from a CRKMXB line: number and brand with
 * localized captions, name, description and ordered quantity. It also shows or hides the row's own
 * section header, whose caption the constructor fixes to the goods-list title.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class DDSH002SpViewHolder {
    private FGTextView tvBH;
    private FGTextView tvPPMC;
    private FGTextView tvSPMC;
    private FGTextView tvSPMS;
    private FGTextView tvDGZS;
    private FGTextView tvDFHSL;
    private FGTextView tvWJHSL;
    private FGTextView tvYFHSL;
    private FGTextView tvYJHSL;
    private View sectionView;

    /**
     * The header caption is set once here, so setData only toggles the header's visibility.
     */
    public DDSH002SpViewHolder(View view) {
        tvBH = (FGTextView) view.findViewById(R.id.tv_wlbh);
        tvPPMC = (FGTextView) view.findViewById(R.id.tv_ppmc);
        tvSPMC = (FGTextView) view.findViewById(R.id.tv_spmc);
        tvSPMS = (FGTextView) view.findViewById(R.id.tv_spms);
        tvDGZS = (FGTextView) view.findViewById(R.id.tv_dgzs);
        sectionView = view.findViewById(R.id.shoushustction);
        FGTextView ssxxView = (FGTextView) view.findViewById(R.id.ssdd_ssxx);
        ssxxView.setText(view.getContext().getString(R.string.goodsList));//"商品列表"
    }

    public FGTextView getTvBH() {
        return tvBH;
    }

    public FGTextView getTvPPMC() {
        return tvPPMC;
    }

    public FGTextView getTvSPMC() {
        return tvSPMC;
    }

    public FGTextView getTvSPMS() {
        return tvSPMS;
    }

    public FGTextView getTvDGZS() {
        return tvDGZS;
    }

    public FGTextView getTvYFHSL() {
        return tvYFHSL;
    }

    public FGTextView getTvDFHSL() {
        return tvDFHSL;
    }

    public FGTextView getTvWJHSL() {
        return tvWJHSL;
    }

    public FGTextView getTvYJHSL() {
        return tvYJHSL;
    }

    public View getSectionView() {
        return sectionView;
    }

    public void setData(CRKMXB crkmxb, boolean isSectionVisible) {
        // Captions come from Constants.mContext, not from the row's view, so that context must be
        // set before rows are bound. Each caption is followed directly by its value, with no
        // separator added here.
        tvBH.setText(Constants.mContext.getString(R.string.GoodsCodeNum) + crkmxb.getSPBH()); //商品编号：
        tvPPMC.setText(Constants.mContext.getString(R.string.ppwz) + crkmxb.getPPMC()); //品牌：
        tvSPMC.setText(crkmxb.getSPMC());
        tvSPMS.setText(crkmxb.getSPMS());
        tvDGZS.setText(Util.objectTostring(crkmxb.getDGSL()));
        // The adapter decides per position whether this row shows the goods-list header.
        if (isSectionVisible) {
            sectionView.setVisibility(View.VISIBLE);
        } else {
            sectionView.setVisibility(View.GONE);
        }
    }
}

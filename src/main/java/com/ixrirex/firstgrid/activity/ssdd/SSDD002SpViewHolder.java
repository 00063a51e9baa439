/*
 * View holder for one goods row of a list. The constructor looks up every label in a row view once
 * and sets the row's fixed section title. setData then fills those labels from a CRKMXB record and
 * shows the divider only under the last row. The getters give other code direct access to the same
 * views.
 */
package com.ixrirex.firstgrid.activity.ssdd;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class SSDD002SpViewHolder {
    /**
     * 物料编号
     */
    private FGTextView tvBH;
    /**
     * 品牌名称
     */
    private FGTextView tvPPMC;
    /**
     * 商品名称
     */
    private FGTextView tvSPMC;
    /**
     * 商品描述
     */
    private FGTextView tvSPMS;
    /**
     * 进货数量
     */
    private FGTextView tvDGZS;

    /**
     * 已分货数量
     */
    private FGTextView tvYFHSL;
    /**
     * 待分货数量
     */
    private FGTextView tvDFHSL;
    /**
     * 未禁供货数量（未配货数量）
     */
    private FGTextView tvWJHSL;
    /**
     * 已禁供货数量（既配货数量）
     */
    private FGTextView tvYJHSL;

    /**
     * 分割线
     */
    private View sectionView;

    /**
     * Runs once per inflated row, so later data binding skips the findViewById lookups.
     */
    public SSDD002SpViewHolder(View convertView) {
        tvBH = (FGTextView) convertView.findViewById(R.id.tv_wlbh);
        tvPPMC = (FGTextView) convertView.findViewById(R.id.tv_brand);
        tvSPMC = (FGTextView) convertView.findViewById(R.id.tv_spmc);
        tvSPMS = (FGTextView) convertView.findViewById(R.id.tv_spms);
        tvDGZS = (FGTextView) convertView.findViewById(R.id.tv_dgzs);
        tvYFHSL = (FGTextView) convertView.findViewById(R.id.tv_yfh);
        tvDFHSL = (FGTextView) convertView.findViewById(R.id.tv_dfh);
        tvWJHSL = (FGTextView) convertView.findViewById(R.id.tv_wjh);
        tvYJHSL = (FGTextView) convertView.findViewById(R.id.tv_yjh);
        sectionView = convertView.findViewById(R.id.shoushustction);
        FGTextView ssdd_ssxx = (FGTextView) convertView.findViewById(R.id.ssdd_ssxx);
        // The section title comes from the shared Constants.mContext rather than the row's own
        // context. It is set once here because it never changes between records.
        ssdd_ssxx.setText(Constants.mContext.getString(R.string.goodsList));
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

    //绑定数据和控件
    public void setData(CRKMXB crkmxb, boolean isLast) {
        // The code and brand fields get a localized label prefix from the view's context. For
        // example, the label text followed by the goods number forms a single string.
        tvBH.setText(tvBH.getContext().getString(R.string.GoodsCodeNum) + crkmxb.getSPBH());
        tvPPMC.setText(tvPPMC.getContext().getString(R.string.ppwz) + crkmxb.getPPMC());
        tvSPMC.setText(crkmxb.getSPMC());
        tvSPMS.setText(crkmxb.getSPMS());
        // The five quantity fields go through Util.objectTostring instead of being passed directly
        // to setText.
        tvDGZS.setText(Util.objectTostring(crkmxb.getDGSL()));
        tvYFHSL.setText(Util.objectTostring(crkmxb.getYFHSL()));
        tvDFHSL.setText(Util.objectTostring(crkmxb.getDFHSL()));
        tvWJHSL.setText(Util.objectTostring(crkmxb.getWPHSL()));
        tvYJHSL.setText(Util.objectTostring(crkmxb.getYJHSL()));
        // Both branches set visibility, because a recycled row that was once last would otherwise
        // keep showing its divider.
        if (isLast) {
            sectionView.setVisibility(View.VISIBLE);
        } else {
            sectionView.setVisibility(View.GONE);
        }
    }
}

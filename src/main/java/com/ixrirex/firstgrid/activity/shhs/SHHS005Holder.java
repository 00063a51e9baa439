/*
 * Holds references to the views of one inflated layout so callers can reach them through getters
 * instead of repeating findViewById. The constructor looks every view up once from the given root
 * and casts it. The getters return those cached references, and two setters let a caller replace
 * the tvSPMC and tvSPMS references afterwards.
 */
package com.ixrirex.firstgrid.activity.shhs;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

class SHHS005Holder {
    private FGTextView tvWLBH;// 物料编号
    private FGTextView tvPPMC;// 品牌名称
    private FGTextView tvSPMC;// 商品名称
    private FGTextView tvSPMS;
    private FGTextView tvPH;// 批号
    private FGTextView cksl;
    private FGTextView bcsy;
    private FGTextView bchs;
    private FGTextView tv_bhgsl;// 不合格数量
    private FGTextView tv_bhgyy;
    /**
     * The two FGEditText fields are the only editable views cached here; every other field is an
     * FGTextView.
     */
    private FGEditText et_bhgsl;
    private FGEditText et_bhgyy;
    /**
     * The btn_ fields are declared as FGTextView, so their getters return text views despite the
     * prefix.
     */
    private FGTextView btn_BCSY_MJ;
    private FGTextView btn_BCHS_MJ;
    private FGTextView btn_BHGSL_MJ;

    /**
     * findViewById returns null for an id missing from the layout, which leaves that field null. A
     * view of a different class throws ClassCastException at its cast. Each lookup runs once here
     * and the result is reused through the getters.
     */
    protected SHHS005Holder(View convertView) {
        tvWLBH = (FGTextView) convertView.findViewById(R.id.tv_wlbh);
        tvPPMC = (FGTextView) convertView.findViewById(R.id.tv_ppmc);
        tvSPMC = (FGTextView) convertView.findViewById(R.id.tv_spmc);
        tvSPMS = (FGTextView) convertView.findViewById(R.id.tv_spms);
        tvPH = (FGTextView) convertView.findViewById(R.id.tv_ph);
        cksl = (FGTextView) convertView.findViewById(R.id.tv_cksl);
        bcsy = (FGTextView) convertView.findViewById(R.id.tv_bcsy);
        bchs = (FGTextView) convertView.findViewById(R.id.tv_bchs);
        tv_bhgsl= (FGTextView) convertView.findViewById(R.id.tv_bhgsl);
        tv_bhgyy= (FGTextView) convertView.findViewById(R.id.tv_bhgyy);
        et_bhgsl= (FGEditText) convertView.findViewById(R.id.et_bhgsl);
        et_bhgyy= (FGEditText) convertView.findViewById(R.id.et_bhgyy);
        btn_BCSY_MJ = (FGTextView) convertView.findViewById(R.id.btn_BCSY_MJ);
        btn_BCHS_MJ = (FGTextView) convertView.findViewById(R.id.btn_BCHS_MJ);
        btn_BHGSL_MJ = (FGTextView) convertView.findViewById(R.id.btn_BHGSL_MJ);
    }

    public FGTextView getTvWLBH() {
        return tvWLBH;
    }

    public FGTextView getTvPPMC() {
        return tvPPMC;
    }

    public FGTextView getTvSPMC() {
        return tvSPMC;
    }

    /**
     * Replaces only the cached reference and leaves the layout untouched, so later getTvSPMC calls
     * return the new view rather than the one found in the constructor.
     */
    public void setTvSPMC(FGTextView tvSPMC) {
        this.tvSPMC = tvSPMC;
    }

    public FGTextView getTvPH() {
        return tvPH;
    }

    public FGTextView getTvSPMS() {
        return tvSPMS;
    }

    /**
     * Like setTvSPMC, this swaps only the reference that getTvSPMS returns afterwards.
     */
    public void setTvSPMS(FGTextView tvSPMS) {
        this.tvSPMS = tvSPMS;
    }

    public FGTextView getCksl() {
        return cksl;
    }

    public FGTextView getBcsy() {
        return bcsy;
    }

    public FGTextView getBchs() {
        return bchs;
    }

    public FGTextView getTv_bhgsl() {
        return tv_bhgsl;
    }

    public FGTextView getTv_bhgyy() {
        return tv_bhgyy;
    }

    public FGEditText getEt_bhgsl() {
        return et_bhgsl;
    }

    public FGEditText getEt_bhgyy() {
        return et_bhgyy;
    }

    public FGTextView getBtn_BCSY_MJ() {
        return btn_BCSY_MJ;
    }

    public FGTextView getBtn_BCHS_MJ() {
        return btn_BCHS_MJ;
    }

    public FGTextView getBtn_BHGSL_MJ() {
        return btn_BHGSL_MJ;
    }
}

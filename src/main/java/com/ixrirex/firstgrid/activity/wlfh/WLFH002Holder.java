/*
 * Binds one inflated item view to typed references for its child widgets. The constructor runs
 * every lookup once, against the view it is given, and stores each result in a private field. The
 * getters then hand back those same references without searching again. No field is reassigned
 * after construction, so a holder stays tied to the view it was built from, and callers fill or
 * toggle widgets only through the getters.
 */
package com.ixrirex.firstgrid.activity.wlfh;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * Package-private, so only code in this package can create a holder or read its widgets.
 */
class WLFH002Holder {

    /**
     * Each field stays null if its id is absent from the view given to the constructor, because
     * findViewById returns null for an unknown id; the matching getter then returns null as well.
     */
    private TextView tvWLBH;
    /**
     * The only field typed as FGTextView, so the element with id tv_ppmc must be that class or a
     * subclass, or the constructor's cast fails.
     */
    private FGTextView tvPPMC;
    private TextView tvSPMC;
    private TextView tvDFHSL;
    private RelativeLayout rysp;
    private ImageView imgPH;
    private LinearLayout linearLayout;
    private TextView tvCKDH;
    private TextView tvFHZT;
    private ImageView imgCheckBox;
    private TextView tvWLDH;
    private TextView tvCKCK;
    private TextView tvFHRQ;
    private LinearLayout ly;
    private TextView tvFGX;
    private TextView tvYYMC;
    private TextView tvShr;
    private TextView tvShck;
    private TextView tvShdz;
    private TextView tvYqshsj;
    private TextView tvSssj;
    private TextView tvCPLX;
    private TextView tvSSMC;

    /**
     * Getters return the cached reference as is, with no lookup and no null check, so a missing id
     * surfaces only when the caller uses the result.
     */
    public TextView getTvWLBH() {
        return tvWLBH;
    }

    public FGTextView getTvPPMC() {
        return tvPPMC;
    }

    public TextView getTvSPMC() {
        return tvSPMC;
    }

    public TextView getTvDFHSL() {
        return tvDFHSL;
    }

    public RelativeLayout getRysp() {
        return rysp;
    }

    public ImageView getImgPH() {
        return imgPH;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public TextView getTvCKDH() {
        return tvCKDH;
    }

    public TextView getTvFHZT() {
        return tvFHZT;
    }

    public ImageView getImgCheckBox() {
        return imgCheckBox;
    }

    public TextView getTvWLDH() {
        return tvWLDH;
    }

    public TextView getTvCKCK() {
        return tvCKCK;
    }

    public TextView getTvFHRQ() {
        return tvFHRQ;
    }

    public LinearLayout getLy() {
        return ly;
    }

    public TextView getTvFGX() {
        return tvFGX;
    }

    public TextView getTvYYMC() {
        return tvYYMC;
    }

    public TextView getTvShr() {
        return tvShr;
    }

    public TextView getTvShck() {
        return tvShck;
    }

    public TextView getTvShdz() {
        return tvShdz;
    }

    public TextView getTvYqshsj() {
        return tvYqshsj;
    }

    public TextView getTvSssj() {
        return tvSssj;
    }

    public TextView getTvCPLX() {
        return tvCPLX;
    }

    public TextView getTvSSMC() {
        return tvSSMC;
    }

    /**
     * These getters read the second field group declared below; Java lets methods use fields
     * declared later in the class body, so this ordering changes nothing.
     */
    public TextView getTvCPX() {
        return tvCPX;
    }

    public TextView getTvSsbw() {
        return tvSsbw;
    }

    public TextView getTvRl() {
        return tvRl;
    }

    public TextView getTvSjhm() {
        return tvSjhm;
    }

    public TextView getTvBZ() {
        return tvBZ;
    }

    public TextView getTvSsys1() {
        return tvSsys1;
    }

    public TextView getTvSsys2() {
        return tvSsys2;
    }

    public TextView getTvSsys3() {
        return tvSsys3;
    }

    public TextView getTvSsys4() {
        return tvSsys4;
    }

    public TextView getTvBrxm() {
        return tvBrxm;
    }

    public TextView getTvXb() {
        return tvXb;
    }

    public TextView getTvZyh() {
        return tvZyh;
    }

    public TextView getTvBrcwh() {
        return tvBrcwh;
    }

    /**
     * These three return layout containers rather than text views; the holder keeps containers for
     * rl_ys2 to rl_ys4 only, with none for the group holding tv_ssys1.
     */
    public RelativeLayout getRlYs2() {
        return rlYs2;
    }

    public RelativeLayout getRlYs3() {
        return rlYs3;
    }

    public RelativeLayout getRlYs4() {
        return rlYs4;
    }

    /**
     * Second group of cached widgets, filled by the same constructor as the first group.
     */
    private TextView tvCPX;
    private TextView tvSsbw;
    private TextView tvRl;
    private TextView tvSjhm;
    private TextView tvBZ;
    private TextView tvSsys1;
    private TextView tvSsys2;
    private TextView tvSsys3;
    private TextView tvSsys4;
    private TextView tvBrxm;
    private TextView tvXb;
    private TextView tvZyh;
    private TextView tvBrcwh;
    private RelativeLayout rlYs2;
    private RelativeLayout rlYs3;
    private RelativeLayout rlYs4;

    /**
     * The view must already contain these ids. Each cast throws ClassCastException here if a
     * widget's actual type differs, so a layout mismatch fails at construction instead of at a
     * later getter call.
     */
    public WLFH002Holder(View view) {

        tvWLBH = (TextView) view.findViewById(R.id.tv_wlbh);
        tvPPMC = (FGTextView) view.findViewById(R.id.tv_ppmc);
        tvSPMC = (TextView) view.findViewById(R.id.tv_spmc);
        tvDFHSL = (TextView) view.findViewById(R.id.tv_dfhsl);
        rysp = (RelativeLayout) view.findViewById(R.id.ry_sp);
        // The field name and the id differ here: imgPH is bound to img_jt, so renaming that id
        // means updating this line.
        imgPH = (ImageView) view.findViewById(R.id.img_jt);
        // linearLayout is bound to ly_ph, not to an id that matches its field name.
        linearLayout = (LinearLayout) view.findViewById(R.id.ly_ph);
        tvCKDH = (TextView) view.findViewById(R.id.tv_ckdh);
        tvFHZT = (TextView) view.findViewById(R.id.tv_fhzt);
        imgCheckBox = (ImageView) view.findViewById(R.id.img_checkBox);
        tvWLDH = (TextView) view.findViewById(R.id.tv_wldh);
        // tvCKCK reads tv_mrck, an id that does not match the field name.
        tvCKCK = (TextView) view.findViewById(R.id.tv_mrck);
        tvFHRQ = (TextView) view.findViewById(R.id.tv_fhrq);
        // ly is bound to ly_fgx, the id that sits beside tv_fgx on the next line.
        ly = (LinearLayout) view.findViewById(R.id.ly_fgx);
        tvFGX = (TextView) view.findViewById(R.id.tv_fgx);
        tvYYMC = (TextView) view.findViewById(R.id.tv_yymc);
        tvShr = (TextView) view.findViewById(R.id.tv_shr);
        tvShck = (TextView) view.findViewById(R.id.tv_shck);
        tvShdz = (TextView) view.findViewById(R.id.tv_shdz);
        tvYqshsj = (TextView) view.findViewById(R.id.tv_yqshsj);
        tvSssj = (TextView) view.findViewById(R.id.tv_sssj);
        tvCPLX = (TextView) view.findViewById(R.id.tv_cplx);
        tvSSMC = (TextView) view.findViewById(R.id.tv_ssmc);
        tvCPX = (TextView) view.findViewById(R.id.tv_cpx);
        tvSsbw = (TextView) view.findViewById(R.id.tv_ssbw);
        tvRl = (TextView) view.findViewById(R.id.tv_rl);
        tvSjhm = (TextView) view.findViewById(R.id.tv_sjhm);
        // tvBZ is bound to tv_ddbz.
        tvBZ = (TextView) view.findViewById(R.id.tv_ddbz);
        tvSsys1 =  (TextView)view.findViewById(R.id.tv_ssys1);
        tvSsys2 =  (TextView)view.findViewById(R.id.tv_ssys2);
        tvSsys3 =  (TextView)view.findViewById(R.id.tv_ssys3);
        tvSsys4 =  (TextView)view.findViewById(R.id.tv_ssys4);
        tvBrxm =  (TextView)view.findViewById(R.id.tv_brxm);
        tvXb = (TextView)view.findViewById(R.id.tv_xb);
        tvZyh = (TextView)view.findViewById(R.id.tv_zyh);
        tvBrcwh = (TextView)view.findViewById(R.id.tv_brcwh);
        // The containers are cast to RelativeLayout, so each rl_ys id must name a RelativeLayout
        // or a subclass of it.
        rlYs2 = (RelativeLayout)view.findViewById(R.id.rl_ys2);
        rlYs3 = (RelativeLayout)view.findViewById(R.id.rl_ys3);
        rlYs4 = (RelativeLayout)view.findViewById(R.id.rl_ys4);
    }
}

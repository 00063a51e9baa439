/*
 * Looks up a fixed set of text, image and layout views inside one row view at construction and
 * hands them back through getters, so callers search for each view only once and then reuse the
 * cached reference. The constructor finds each view by id within convertView and casts it to
 * FGTextView, FGImageView or RelativeLayout. A view whose id is absent leaves its field null,
 * while a view of another type makes the cast throw ClassCastException. No field is reassigned
 * after construction, so each getter returns the same object on every call.
 */
package com.ixrirex.firstgrid.activity.hsfh;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * Package-private, so only classes in this package can create or read it.
 */
class HSFHHolder {

    /**
     * The fields fall into the same groups as the constructor's blank-line blocks. A row layout
     * that lacks a whole group only leaves those fields null.
     */
    private FGTextView tvShr;//收货人
    private FGTextView tvShck;//收货仓库
    private FGTextView tvShdz;//收货地址
    private FGTextView tvYqshsj;//要求收货时间
    private FGTextView tvSssj;
    private FGTextView tvSsbw;

    private FGTextView tvRl;
    private FGTextView tvSjhm;
    private FGTextView tvSsys1;
    private FGTextView tvSsys2;
    private FGTextView tvSsys3;
    private FGTextView tvSsys4;
    private FGTextView tvBrxm;
    private FGTextView tvXb;
    private FGTextView tvZyh;
    private FGTextView tvBrcwh;
    /**
     * These must be RelativeLayout views in the layout, or the constructor's cast throws.
     */
    private RelativeLayout rlYs2;
    private RelativeLayout rlYs3;
    private RelativeLayout rlYs4;

    private FGTextView tvJHJL;
    private FGTextView tvCKCZR;//仓库操作人
    private FGTextView tvSJR;//送件人
    private FGTextView tvZT;//状态
    private FGImageView imgCheckBox;//进货记录前选择
    /**
     * Filled from id jhxz, which does not match the field name, and returned by getRelativeLayout.
     */
    private RelativeLayout relativeLayout;
    private RelativeLayout ryczrColor;
    private RelativeLayout rydhColor;
    private RelativeLayout ryztColor;
    private RelativeLayout rysjrColor;

    /**
     * Filled from id tv_wlbh, not an id named after the field.
     */
    private FGTextView tvBH;//编号
    private FGTextView tvPPMC;//品牌名称
    private FGTextView tvSPMC;//商品名称
    private FGTextView tvSPMS;//商品描述
    private FGTextView tvPH;//批号
    private FGTextView tvWHS;//未核收
    private FGTextView tvCK;//出库
    private FGTextView tvYSY;
    private FGTextView tvYFH;
    private FGTextView tvYHS;//已核收

    /**
     * convertView must be the inflated row. Every lookup searches only its subtree, so views with
     * these ids elsewhere are not found and those fields stay null.
     */
    public HSFHHolder(View convertView) {

        // findViewById returns null for an absent id, and the cast lets null through, so nothing
        // fails here. A missing view only shows up where a caller first uses that getter's result.
        tvShr = (FGTextView) convertView.findViewById(R.id.tv_shr);
        tvShck = (FGTextView) convertView.findViewById(R.id.tv_shck);
        tvShdz = (FGTextView) convertView.findViewById(R.id.tv_shdz);
        tvYqshsj = (FGTextView) convertView.findViewById(R.id.tv_yqshsj);
        tvSssj = (FGTextView) convertView.findViewById(R.id.tv_sssj);
        tvSsbw = (FGTextView) convertView.findViewById(R.id.tv_ssbw);

        tvRl = (FGTextView) convertView.findViewById(R.id.tv_rl);
        tvSjhm = (FGTextView) convertView.findViewById(R.id.tv_sjhm);
        tvSsys1 = (FGTextView) convertView.findViewById(R.id.tv_ssys1);
        tvSsys2 = (FGTextView) convertView.findViewById(R.id.tv_ssys2);
        tvSsys3 = (FGTextView) convertView.findViewById(R.id.tv_ssys3);
        tvSsys4 = (FGTextView) convertView.findViewById(R.id.tv_ssys4);
        tvBrxm = (FGTextView) convertView.findViewById(R.id.tv_brxm);
        tvXb = (FGTextView) convertView.findViewById(R.id.tv_xb);
        tvZyh = (FGTextView) convertView.findViewById(R.id.tv_zyh);
        tvBrcwh = (FGTextView) convertView.findViewById(R.id.tv_brcwh);
        rlYs2 = (RelativeLayout) convertView.findViewById(R.id.rl_ys2);
        rlYs3 = (RelativeLayout) convertView.findViewById(R.id.rl_ys3);
        rlYs4 = (RelativeLayout) convertView.findViewById(R.id.rl_ys4);

        tvJHJL = (FGTextView) convertView.findViewById(R.id.tv_jhjl);
        tvCKCZR = (FGTextView) convertView.findViewById(R.id.tv_ckczr);
        tvSJR = (FGTextView) convertView.findViewById(R.id.tv_sjr);
        tvZT = (FGTextView) convertView.findViewById(R.id.tv_zt);
        imgCheckBox = (FGImageView) convertView.findViewById(R.id.img_checkBox);
        // Field names differ from their ids here: relativeLayout comes from jhxz and rysjrColor
        // from ry_sjr.
        relativeLayout = (RelativeLayout) convertView.findViewById(R.id.jhxz);
        ryczrColor = (RelativeLayout) convertView.findViewById(R.id.ry_czrcolor);
        rydhColor = (RelativeLayout) convertView.findViewById(R.id.ry_dhcolor);
        rysjrColor = (RelativeLayout) convertView.findViewById(R.id.ry_sjr);
        ryztColor = (RelativeLayout) convertView.findViewById(R.id.ry_ztcolor);

        // tvBH reads id tv_wlbh, so renaming the field does not affect which view is found.
        tvBH = (FGTextView) convertView.findViewById(R.id.tv_wlbh);
        tvPPMC = (FGTextView) convertView.findViewById(R.id.tv_ppmc);
        tvSPMC = (FGTextView) convertView.findViewById(R.id.tv_spmc);
        tvSPMS = (FGTextView) convertView.findViewById(R.id.tv_spms);
        tvPH = (FGTextView) convertView.findViewById(R.id.tv_ph);
        tvWHS = (FGTextView) convertView.findViewById(R.id.tv_whs);
        tvCK = (FGTextView) convertView.findViewById(R.id.tv_ck);
        tvYSY = (FGTextView) convertView.findViewById(R.id.tv_ysy);
        tvYFH = (FGTextView) convertView.findViewById(R.id.tv_yfh);
        tvYHS = (FGTextView) convertView.findViewById(R.id.tv_yhs);

    }

    /**
     * Getters only return the cached reference and never search again. A view replaced in the
     * hierarchy after construction is therefore not seen.
     */
    public FGTextView getTvShr() {
        return tvShr;
    }

    public FGTextView getTvShck() {
        return tvShck;
    }

    public FGTextView getTvShdz() {
        return tvShdz;
    }

    public FGTextView getTvYqshsj() {
        return tvYqshsj;
    }

    public FGTextView getTvSssj() {
        return tvSssj;
    }

    public FGTextView getTvSsbw() {
        return tvSsbw;
    }

    public FGTextView getTvRl() {
        return tvRl;
    }

    public FGTextView getTvSjhm() {
        return tvSjhm;
    }

    public FGTextView getTvSsys1() {
        return tvSsys1;
    }

    public FGTextView getTvSsys2() {
        return tvSsys2;
    }

    public FGTextView getTvSsys3() {
        return tvSsys3;
    }

    public FGTextView getTvSsys4() {
        return tvSsys4;
    }

    public FGTextView getTvBrxm() {
        return tvBrxm;
    }

    public FGTextView getTvXb() {
        return tvXb;
    }

    public FGTextView getTvZyh() {
        return tvZyh;
    }

    public FGTextView getTvBrcwh() {
        return tvBrcwh;
    }

    public RelativeLayout getRlYs2() {
        return rlYs2;
    }

    public RelativeLayout getRlYs3() {
        return rlYs3;
    }

    public RelativeLayout getRlYs4() {
        return rlYs4;
    }

    public FGTextView getTvJHJL() {
        return tvJHJL;
    }

    public FGTextView getTvCKCZR() {
        return tvCKCZR;
    }

    public FGTextView getTvSJR() {
        return tvSJR;
    }

    public FGTextView getTvZT() {
        return tvZT;
    }

    public RelativeLayout getRydhColor() {
        return rydhColor;
    }

    public RelativeLayout getRyczrColor() {
        return ryczrColor;
    }

    public RelativeLayout getRysjrColor() {
        return rysjrColor;
    }

    public RelativeLayout getRyztColor() {
        return ryztColor;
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

    public FGTextView getTvPH() {
        return tvPH;
    }

    public FGTextView getTvWHS() {
        return tvWHS;
    }

    public FGTextView getTvCK() {
        return tvCK;
    }

    public FGTextView getTvYSY() {
        return tvYSY;
    }

    public FGTextView getTvYFH() {
        return tvYFH;
    }

    public FGTextView getTvYHS() {
        return tvYHS;
    }

    /**
     * Returns the FGImageView found by id img_checkBox, the only image view the holder keeps.
     */
    public FGImageView getImgCheckBox() {
        return imgCheckBox;
    }

    /**
     * Returns the layout found by id jhxz; the getter name gives no hint of that id.
     */
    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }
}

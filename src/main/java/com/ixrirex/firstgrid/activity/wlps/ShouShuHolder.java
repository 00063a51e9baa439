/*
 * Caches the child views of one inflated layout so callers can fill them again and again without
 * repeating findViewById. The constructor does every lookup once against the passed convertView
 * and stores the results in fields. The getters then hand back those same references. The holder
 * keeps only views and no data, so it stays tied to the one convertView it was built from.
 */
package com.ixrirex.firstgrid.activity.wlps;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * The class is package-private, so it and its unmodified fields are reachable only from code in
 * the wlps package.
 */
class ShouShuHolder {
    //收货人
    private FGTextView tvShr;
    //收货仓库
    private FGTextView tvShck;
    //收货地址
    private FGTextView tvShdz;
    //要求收货时间
    private FGTextView tvYqshsj;

    private FGTextView tvSssj;
    private FGTextView tvSsbw;
    //日龄
    private FGTextView tvRl;
    //手机号码
    private FGTextView tvSjhm;

    //订单备注
    private RelativeLayout rlOrderRemark;
    /**
     * This is kept apart from rlOrderRemark: the container is the whole remark row, and this view
     * holds only its value text.
     */
    private FGTextView tvOrderRemarkValue;

    //商家名称
    private FGTextView tvSJMCTitle;
    private FGTextView tvSJMCValue;

    //产品
    private FGTextView tvCPTitle;
    private FGTextView tvCPValue;

    //配送备注
    private RelativeLayout rlPSBZ;
    private FGTextView tvPSBZTitle;
    private FGTextView tvPSBZValue;
    private FGImageView ivJump;

    //商品编号
    FGTextView tvSPBHTitle;
    FGTextView tvSPBHValue;
    //商品品牌
    FGTextView tvSPPPTitle;
    FGTextView tvSPPPValue;
    //商品名称
    FGTextView tvSPMC;
    //投保数量
    FGTextView tvTBSLTitle;
    FGTextView tvTBSLValue;

    View vLineBottom;
    RelativeLayout rlFJXX;
    FGTextView tvFJXXTitle;
    FGImageView ivFJXX;
    FGImageView iv_FJXX_Tag;

    /**
     * Every lookup searches convertView, so it must be inflated from a layout holding all these
     * ids. If an id is absent, findViewById returns null and the field stays null. If a view of
     * another type sits under a matching id, the cast throws ClassCastException here.
     */
    public ShouShuHolder(View convertView){
        tvShr = (FGTextView)convertView.findViewById(R.id.tv_shr);
        tvShck= (FGTextView)convertView.findViewById(R.id.tv_shck);
        tvShdz = (FGTextView)convertView.findViewById(R.id.tv_shdz);
        tvYqshsj = (FGTextView)convertView.findViewById(R.id.tv_yqshsj);

        tvSssj = (FGTextView)convertView.findViewById(R.id.tv_sssj);
        tvSsbw = (FGTextView)convertView.findViewById(R.id.tv_ssbw);
        tvRl = (FGTextView)convertView.findViewById(R.id.tv_rl);
        tvSjhm = (FGTextView)convertView.findViewById(R.id.tv_sjhm);


        rlOrderRemark = (RelativeLayout)convertView.findViewById(R.id.rl_order_mark);
        tvOrderRemarkValue = (FGTextView)convertView.findViewById(R.id.tv_remark_value);


        tvSJMCTitle = (FGTextView)convertView.findViewById(R.id.tv_SJMC_Title);
        tvSJMCValue = (FGTextView)convertView.findViewById(R.id.tv_tv_SJMC_Value);

        tvCPTitle = (FGTextView)convertView.findViewById(R.id.tv_CP_Title);
        tvCPValue = (FGTextView)convertView.findViewById(R.id.tv_CP_Value);

        rlPSBZ = (RelativeLayout)convertView.findViewById(R.id.rl_PSBZ);
        tvPSBZTitle = (FGTextView)convertView.findViewById(R.id.tv_PSBZ_Title);
        tvPSBZValue = (FGTextView)convertView.findViewById(R.id.tv_PSBZ_Value);
        ivJump = (FGImageView)convertView.findViewById(R.id.iv_jump);

        // The attachment group is looked up like the rows above, but it is exposed only through
        // its package-private fields.
        rlFJXX = (RelativeLayout)convertView.findViewById(R.id.rl_FJXX);
        tvFJXXTitle = (FGTextView)convertView.findViewById(R.id.tv_FJXX_Title);
        ivFJXX = (FGImageView)convertView.findViewById(R.id.iv_FJXX);
        iv_FJXX_Tag = (FGImageView)convertView.findViewById(R.id.iv_FJXX_Tag);


        tvSPBHTitle= (FGTextView)convertView.findViewById(R.id.tv_SPBH_Title);
        tvSPBHValue= (FGTextView)convertView.findViewById(R.id.tv_SPBH_Value);
        tvSPPPTitle= (FGTextView)convertView.findViewById(R.id.tv_SPPP_Title);
        tvSPPPValue= (FGTextView)convertView.findViewById(R.id.tv_SPPP_Value);
        tvSPMC = (FGTextView)convertView.findViewById(R.id.tv_SPMC);
        tvTBSLTitle= (FGTextView)convertView.findViewById(R.id.tv_TBSL_Title);
        tvTBSLValue = (FGTextView)convertView.findViewById(R.id.tv_TBSL_Value);
        // There is no cast here, so any view type under this id is accepted.
        vLineBottom = convertView.findViewById(R.id.v_line_bottom);

    }

    /**
     * Getters return the references cached by the constructor, so each call returns the same
     * object and does no new lookup.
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

    public RelativeLayout getRlOrderRemark() {
        return rlOrderRemark;
    }

    public FGTextView getTvOrderRemarkValue() {
        return tvOrderRemarkValue;
    }

    public FGTextView getTvSJMCTitle() {
        return tvSJMCTitle;
    }

    public FGTextView getTvSJMCValue() {
        return tvSJMCValue;
    }

    public FGTextView getTvCPTitle() {
        return tvCPTitle;
    }

    public FGTextView getTvCPValue() {
        return tvCPValue;
    }

    public RelativeLayout getRlPSBZ() {
        return rlPSBZ;
    }

    public FGTextView getTvPSBZTitle() {
        return tvPSBZTitle;
    }

    public FGTextView getTvPSBZValue() {
        return tvPSBZValue;
    }

    public FGImageView getIvJump() {
        return ivJump;
    }

    public FGTextView getTvSPBHTitle() {
        return tvSPBHTitle;
    }

    public FGTextView getTvSPBHValue() {
        return tvSPBHValue;
    }

    /**
     * Only the value view of this pair has a getter; its title view does not.
     */
    public FGTextView getTvSPPPValue() {
        return tvSPPPValue;
    }

    public FGTextView getTvSPMC() {
        return tvSPMC;
    }

    public FGTextView getTvTBSLTitle() {
        return tvTBSLTitle;
    }

    public FGTextView getTvTBSLValue() {
        return tvTBSLValue;
    }

    public View getvLineBottom() {
        return vLineBottom;
    }
}

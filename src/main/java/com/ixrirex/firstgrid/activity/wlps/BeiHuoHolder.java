/*
 * Caches the child views of one row layout so code in this package can fill a row without
 * repeating findViewById lookups. The constructor resolves every field once from the view it is
 * given, and the holder then stays tied to that view. Most widgets are reachable through getters,
 * while the package-private fields are read directly by same-package code. The holder stores no
 * row data of its own, only references into the view hierarchy it was built from.
 */
package com.ixrirex.firstgrid.activity.wlps;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * Plain holder with no Android base type; its only state is the view references set in the
 * constructor.
 */
class BeiHuoHolder {
    private FGTextView tvName;               //收货人
    private FGTextView tvPhoneNum;           //手机号
    private FGTextView tvSHDZ;              //收货地址
    private FGTextView tvSHDZXX;            //收货地址详细
    private FGTextView tvSHSJ;             //收货时间
    private FGTextView tvSJMCTitle;         //商家名称标题
    private FGTextView tvSJMCValue;         //商家名称值
    private FGTextView tvCPTitle;           //车牌标题
    private FGTextView tvCPValue;           //车牌值
    private RelativeLayout rlPSBZ;          //配送备注
    private FGTextView tvPSBZTitle;         //配送备注标题
    private FGTextView tvPSBZValue;         //配送备注值
    private FGImageView ivJump;             //跳转图片

    /**
     * These fields are package-private, so same-package code reads them directly. rlFJXX,
     * tvFJXXTitle, ivFJXX, iv_FJXX_Tag and tvSPPPTitle have no getter, so this is the only way to
     * reach them.
     */
    FGTextView tvSPBHTitle;          //商品编号标题
    FGTextView tvSPBHValue;          //商品编号值
    FGTextView tvSPPPValue;          //商品品牌值
    FGTextView tvSPMC;                 //商品名称
    FGTextView tvTBSLTitle;         //投保数量标题
    FGTextView tvTBSLValue;          //投保数量值

    RelativeLayout rlFJXX;
    FGTextView tvFJXXTitle;
    FGImageView ivFJXX;
    FGImageView iv_FJXX_Tag;
    FGTextView tvSPPPTitle;                 //商品品牌标题


    View vLineBottom;


    /**
     * Every lookup searches only the hierarchy under convertView. If that layout lacks an id,
     * findViewById returns null and the field stays null. If an id belongs to a view of another
     * class, the cast throws ClassCastException when the holder is built, not later when the view
     * is used.
     */
    public BeiHuoHolder(View convertView) {
        tvName = (FGTextView) convertView.findViewById(R.id.tv_shr);
        tvPhoneNum = (FGTextView) convertView.findViewById(R.id.tv_sjh);
        tvSHDZ = (FGTextView) convertView.findViewById(R.id.tv_shdz);
        tvSHDZXX = (FGTextView) convertView.findViewById(R.id.tv_shdzxx);
        tvSHSJ = (FGTextView) convertView.findViewById(R.id.tv_shsj);
        tvSJMCTitle = (FGTextView) convertView.findViewById(R.id.tv_SJMC_Title);
        tvSJMCValue = (FGTextView) convertView.findViewById(R.id.tv_tv_SJMC_Value);
        tvCPTitle = (FGTextView) convertView.findViewById(R.id.tv_CP_Title);
        tvCPValue = (FGTextView) convertView.findViewById(R.id.tv_CP_Value);
        // The remark row is kept as its container, so a caller can hide the whole row instead of
        // just its text.
        rlPSBZ = (RelativeLayout) convertView.findViewById(R.id.rl_PSBZ);
        tvPSBZTitle = (FGTextView) convertView.findViewById(R.id.tv_PSBZ_Title);
        tvPSBZValue = (FGTextView) convertView.findViewById(R.id.tv_PSBZ_Value);
        ivJump = (FGImageView) convertView.findViewById(R.id.iv_jump);



        // The attachment container and its images are resolved here like the other views, but they
        // have no getters.
        rlFJXX = (RelativeLayout) convertView.findViewById(R.id.rl_FJXX);
        tvFJXXTitle = (FGTextView) convertView.findViewById(R.id.tv_FJXX_Title);
        ivFJXX = (FGImageView) convertView.findViewById(R.id.iv_FJXX);
        iv_FJXX_Tag = (FGImageView) convertView.findViewById(R.id.iv_FJXX_Tag);
        tvSPBHTitle = (FGTextView) convertView.findViewById(R.id.tv_SPBH_Title);
        tvSPBHValue = (FGTextView) convertView.findViewById(R.id.tv_SPBH_Value);
        tvSPPPTitle = (FGTextView) convertView.findViewById(R.id.tv_SPPP_Title);
        tvSPPPValue = (FGTextView) convertView.findViewById(R.id.tv_SPPP_Value);
        tvSPMC = (FGTextView) convertView.findViewById(R.id.tv_SPMC);
        tvTBSLTitle = (FGTextView) convertView.findViewById(R.id.tv_TBSL_Title);
        tvTBSLValue = (FGTextView) convertView.findViewById(R.id.tv_TBSL_Value);

        // No cast here, so the divider may be any View subclass in the layout.
        vLineBottom = convertView.findViewById(R.id.v_line_bottom);
    }

    public FGTextView getTvName() {
        return tvName;
    }

    public FGTextView getTvPhoneNum() {
        return tvPhoneNum;
    }

    public FGTextView getTvSHDZ() {
        return tvSHDZ;
    }

    public FGTextView getTvSHDZXX() {
        return tvSHDZXX;
    }

    public FGTextView getTvSHSJ() {
        return tvSHSJ;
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

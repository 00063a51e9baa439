/*
 * Holds the views of one goods-list row and fills them from a DDSPGLBBean. Text comes from
 * Util.objectTostring, and the unit price and total are worked out with BigDecimal and shown after
 * the RMB string. It reads strings through the shared Constants.mContext instead of a context
 * passed in.
 */
package com.ixrirex.firstgrid.activity.skcx;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.SKDDModel006;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigDecimal;

public class SKCX002SPMXViewHolder {
    FGTextView ssddSsxx,tvDGSLTitle,tvDGSLValue,tvSPBHTitle,tvSPBHVale,tvSPMC,tvSPMS;
    FGImageView imageView8;
    FGTextView tvZJEValue,tvXSSLTitle,tvXSSLValue,tvX,tvDJValue;
    View sectionFoot;

    public SKCX002SPMXViewHolder(View view) {
        ssddSsxx = view.findViewById(R.id.ssdd_ssxx);//商品清单

        imageView8 = view.findViewById(R.id.imageView8); //指示图片
        tvDGSLTitle = view.findViewById(R.id.tv_DGSL_Title); //代管数量
        tvDGSLValue = view.findViewById(R.id.tv_DGSL_Value);//代管数量值
        tvSPBHTitle = view.findViewById(R.id.tv_SPBH_Title);//商品编号
        tvSPBHVale = view.findViewById(R.id.tv_SPBH_Vale);//商品编号值
        tvSPMC = view.findViewById(R.id.tv_SPMC);//商品名称
        tvSPMS = view.findViewById(R.id.tv_SPMS);//商品描述
        tvZJEValue = view.findViewById(R.id.tv_ZJE_Value);//总金额
        tvXSSLTitle = view.findViewById(R.id.tv_XSSL_Title);//销售数量标题
        tvXSSLValue = view.findViewById(R.id.tv_XSSL_Value);//销售数量值
        tvX = view.findViewById(R.id.tv_X);//乘号
        tvDJValue = view.findViewById(R.id.tv_DJ_Value);//单价
        sectionFoot = view.findViewById(R.id.section_foot);//section分割线

        // The section title is set here when the row is built and set again in bindData, so a
        // reused row keeps the goods-list title.
        ssddSsxx.setText(Constants.mContext.getString(R.string.goodsList));
    }

    public void bindData(SKDDModel006.DDSPGLBBean ddspglbBean) {
        ssddSsxx.setText(Constants.mContext.getString(R.string.goodsList));//商品清单
        String RMB = Constants.mContext.getString(R.string.RMB);

        tvSPBHVale.setText(Util.objectTostring(ddspglbBean.getSPBH()));//商品编号
        tvSPMC.setText(Util.objectTostring(ddspglbBean.getSPMC()));//商品名称
        tvSPMS.setText(Util.objectTostring(ddspglbBean.getSPMS()));//商品描述
        // The ordered quantity SL gets an "x " prefix, while the total below uses JSZSL, the value
        // shown in tvXSSLValue.
        tvDGSLValue.setText("x " + Util.objectTostring(ddspglbBean.getSL()));//订单数量
        tvXSSLValue.setText(Util.objectTostring(ddspglbBean.getJSZSL()));//销售数量
        // A null unit price shows as 0; otherwise it is rounded half-up to three places and turned
        // into a double, so 12.3456 shows as 12.346 and 12.5 as 12.5.
        double pmhsdj=ddspglbBean.getPMHSDJ() == null ? 0: ddspglbBean.getPMHSDJ().setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        tvDJValue.setText(RMB+pmhsdj);//单价
        //数量为空时按零计算总金额
        BigDecimal sl=ddspglbBean.getJSZSL() == null ? new BigDecimal("0") : new BigDecimal(ddspglbBean.getJSZSL());
        // The scale mode 4 is BigDecimal.ROUND_HALF_UP, matching the unit price. With price 12.5
        // and quantity 3 the total is 37.500, shown as 37.5 after the double conversion. A null
        // price gives 0 whatever the quantity.
        double zje =ddspglbBean.getPMHSDJ() == null ? 0: ddspglbBean.getPMHSDJ().multiply(sl).setScale(3, 4).doubleValue();
        tvZJEValue.setText(RMB+ zje);//销售总金额
    }

    public FGTextView getSsddSsxx() {
        return ssddSsxx;
    }

    public FGImageView getImageView8() {
        return imageView8;
    }

    public FGTextView getTvDGSLTitle() {
        return tvDGSLTitle;
    }

    public FGTextView getTvDGSLValue() {
        return tvDGSLValue;
    }

    public FGTextView getTvSPBHTitle() {
        return tvSPBHTitle;
    }

    public FGTextView getTvSPBHVale() {
        return tvSPBHVale;
    }

    public FGTextView getTvSPMC() {
        return tvSPMC;
    }

    public FGTextView getTvSPMS() {
        return tvSPMS;
    }

    public FGTextView getTvZJEValue() {
        return tvZJEValue;
    }

    public FGTextView getTvXSSLTitle() {
        return tvXSSLTitle;
    }

    public FGTextView getTvXSSLValue() {
        return tvXSSLValue;
    }

    public FGTextView getTvX() {
        return tvX;
    }

    public FGTextView getTvDJValue() {
        return tvDJValue;
    }

    public View getSectionFoot() {
        return sectionFoot;
    }

}

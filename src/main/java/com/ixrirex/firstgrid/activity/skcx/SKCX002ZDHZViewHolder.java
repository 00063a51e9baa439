/*
 * Shows a summary block for an order from a SKDDModel001.ZDHZBean. The constructor finds a header
 * plus nine title/value pairs and sets the header text. bindData fills each value view with the
 * RMB string followed by the amount, or "-" when that amount is null. Title views are only looked
 * up and never written, and this holder has no getters, so its package-private fields are reached
 * from within the package.
 */
package com.ixrirex.firstgrid.activity.skcx;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.SKDDModel001;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * 账单汇总
 */

public class SKCX002ZDHZViewHolder {
    /**
     * Header view, set again on every bind before the null check, so its text is right even when
     * the item is null.
     */
    FGTextView ssddSsxx;
    FGImageView imageView8;
    FGTextView tvYSJETitle;
    FGTextView tvYSJEValue;
    /**
     * The SPJE value view is filled from getZJE, not from a getter named after SPJE.
     */
    FGTextView tvSPJETitle;
    FGTextView tvSPJEValue;
    FGTextView tvZKJETitle;
    FGTextView tvZKJEValue;
    FGTextView tvFJFYTitle;
    FGTextView tvFJFYValue;
    FGTextView tvYKPJETitle;
    FGTextView tvYKPJEValue;
    FGTextView tvWKPJETitle;
    FGTextView tvWKPJEValue;
    /**
     * The YSKJE and WSKJE value views are filled from getYSZJE and getWSZJE.
     */
    FGTextView tvYSKJETitle;
    FGTextView tvYSKJEValue;
    FGTextView tvWSKJETitle;
    FGTextView tvWSKJEValue;
    FGTextView tvHZJETitle;
    FGTextView tvHZJEValue;

    /**
     * Every id below must exist in rootView with the cast type. ssdd_ssxx is used at once, so if
     * it is absent the failure shows up here rather than at the first bind.
     */
    public SKCX002ZDHZViewHolder(View rootView) {
        ssddSsxx = (FGTextView) rootView.findViewById(R.id.ssdd_ssxx);
        imageView8 = (FGImageView) rootView.findViewById(R.id.imageView8);
        tvYSJETitle = (FGTextView) rootView.findViewById(R.id.tv_YSJE_Title);
        tvYSJEValue = (FGTextView) rootView.findViewById(R.id.tv_YSJE_Value);
        tvSPJETitle = (FGTextView) rootView.findViewById(R.id.tv_SPJE_Title);
        tvSPJEValue = (FGTextView) rootView.findViewById(R.id.tv_SPJE_Value);
        tvZKJETitle = (FGTextView) rootView.findViewById(R.id.tv_ZKJE_Title);
        tvZKJEValue = (FGTextView) rootView.findViewById(R.id.tv_ZKJE_Value);
        tvFJFYTitle = (FGTextView) rootView.findViewById(R.id.tv_FJFY_Title);
        tvFJFYValue = (FGTextView) rootView.findViewById(R.id.tv_FJFY_Value);
        tvYKPJETitle = (FGTextView) rootView.findViewById(R.id.tv_YKPJE_Title);
        tvYKPJEValue = (FGTextView) rootView.findViewById(R.id.tv_YKPJE_Value);
        tvWKPJETitle = (FGTextView) rootView.findViewById(R.id.tv_WKPJE_Title);
        tvWKPJEValue = (FGTextView) rootView.findViewById(R.id.tv_WKPJE_Value);
        tvYSKJETitle = (FGTextView) rootView.findViewById(R.id.tv_YSKJE_Title);
        tvYSKJEValue = (FGTextView) rootView.findViewById(R.id.tv_YSKJE_Value);
        tvWSKJETitle = (FGTextView) rootView.findViewById(R.id.tv_WSKJE_Title);
        tvWSKJEValue = (FGTextView) rootView.findViewById(R.id.tv_WSKJE_Value);
        tvHZJETitle = (FGTextView) rootView.findViewById(R.id.tv_HZJE_Title);
        tvHZJEValue = (FGTextView) rootView.findViewById(R.id.tv_HZJE_Value);

        //构造赋予默认值
        ssddSsxx.setText(Constants.mContext.getString(R.string.BillSummary));
    }

    /**
     * A null ZDHZItem resets only the header; all value views keep whatever text they had before.
     */
    public void bindData(SKDDModel001.ZDHZBean ZDHZItem) {
        //构造赋予默认值
        ssddSsxx.setText(Constants.mContext.getString(R.string.BillSummary));

        if (ZDHZItem != null) {
            // Each amount follows one rule: null shows "-", and any other value shows the RMB
            // string followed by Util.objectTostring of that value. So a null ZKJE reads "-",
            // while a zero ZKJE still gets the RMB prefix.
            String rmb = Constants.mContext.getString(R.string.RMB);
            //应收金额
            tvYSJEValue.setText(ZDHZItem.getYSJE() == null ? "-" : rmb + Util.objectTostring(ZDHZItem.getYSJE()));
            //商品金额
            tvSPJEValue.setText(ZDHZItem.getZJE() == null ? "-" : rmb + Util.objectTostring(ZDHZItem.getZJE()));
            //折扣金额
            tvZKJEValue.setText(ZDHZItem.getZKJE() == null ? "-" : rmb + Util.objectTostring(ZDHZItem.getZKJE()));
            //附加费用金额
            tvFJFYValue.setText(ZDHZItem.getFJFY() == null ? "-" : rmb + Util.objectTostring(ZDHZItem.getFJFY()));
            //已开票金额
            tvYKPJEValue.setText(ZDHZItem.getYKPJE() == null ? "-" : rmb + Util.objectTostring(ZDHZItem.getYKPJE()));
            //未开票金额
            tvWKPJEValue.setText(ZDHZItem.getWKPJE() == null ? "-" : rmb + Util.objectTostring(ZDHZItem.getWKPJE()));
            //已收账金额
            tvYSKJEValue.setText(ZDHZItem.getYSZJE() == null ? "-" : rmb + Util.objectTostring(ZDHZItem.getYSZJE()));
            //未收账金额
            tvWSKJEValue.setText(ZDHZItem.getWSZJE() == null ? "-" : rmb + Util.objectTostring(ZDHZItem.getWSZJE()));
            //账单合计
            tvHZJEValue.setText(ZDHZItem.getHZJE() == null ? "-" : rmb + Util.objectTostring(ZDHZItem.getHZJE()));
        }
    }
}

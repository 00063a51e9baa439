/*
 * Fills one row of another detail list from a SKDDModel002.YSKMXBean, in the same way as the
 * neighbouring row holder. Views are looked up once from a root view and the header text is set in
 * the constructor. bindData then writes a type label, the CRKDID and the YSZJE amount. This row
 * has no FPHM column, and getters expose the looked-up views.
 */
package com.ixrirex.firstgrid.activity.skcx;

import android.view.View;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.SKDDModel002;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;

public class SKCX002YSKMXViewHolder {
    /**
     * Header view; bindData sets its text again, so a reused holder keeps the header.
     */
    FGTextView ssddSsxx;
    FGImageView imageView8;
    FGTextView tvZDLXTitle;
    FGTextView tvCKDHTitle;
    FGTextView tvYSKJETitle;
    LinearLayout layoutTitles;
    FGTextView tvZDLXValue;
    FGTextView tvCKDHValue;
    /**
     * Shows the bean's YSZJE value after the RMB string, even though the field is named YSKJE.
     */
    FGTextView tvYSKJEValue;
    LinearLayout layoutItemContent;

    public SKCX002YSKMXViewHolder(View rootView) {
        ssddSsxx = (FGTextView) rootView.findViewById(R.id.ssdd_ssxx);
        imageView8 = (FGImageView) rootView.findViewById(R.id.imageView8);
        tvZDLXTitle = (FGTextView) rootView.findViewById(R.id.tv_ZDLX_Title);
        tvCKDHTitle = (FGTextView) rootView.findViewById(R.id.tv_CKDH_Title);
        tvYSKJETitle = (FGTextView) rootView.findViewById(R.id.tv_YSKJE_Title);
        layoutTitles = (LinearLayout) rootView.findViewById(R.id.layout_titles);
        tvZDLXValue = (FGTextView) rootView.findViewById(R.id.tv_ZDLX_Value);
        tvCKDHValue = (FGTextView) rootView.findViewById(R.id.tv_CKDH_Value);
        tvYSKJEValue = (FGTextView) rootView.findViewById(R.id.tv_YSKJE_Value);
        layoutItemContent = (LinearLayout) rootView.findViewById(R.id.layout_item_content);

        //构造赋予默认值
        ssddSsxx.setText(Constants.mContext.getString(R.string.YiShouKuanMingXi));
    }

    /**
     * yskmxBean is read without a null check, so it must be non-null. The title views and layouts
     * are not touched here.
     */
    public void bindData(SKDDModel002.YSKMXBean yskmxBean) {
        //构造赋予默认值
        ssddSsxx.setText(Constants.mContext.getString(R.string.YiShouKuanMingXi));
        String rmb = Constants.mContext.getString(R.string.RMB);
        //转递类型
        String ZDLX = Constants.mContext.getString(R.string.AdditionalPay);
        // Type and number apply the same rule to CRKDID: null or 0 gives AdditionalPay and "-",
        // while 305 gives GoodsPay and "305".
        if (yskmxBean.getCRKDID() != null && yskmxBean.getCRKDID().compareTo(BigInteger.ZERO) != 0) {
            ZDLX = Constants.mContext.getString(R.string.GoodsPay);
        }
        tvZDLXValue.setText(ZDLX);
        //出入库单号
        String CRKDH = "-";
        if (yskmxBean.getCRKDID() != null && !yskmxBean.getCRKDID().equals(BigInteger.ZERO)) {
            CRKDH = Util.objectTostring(yskmxBean.getCRKDID());
        }
        tvCKDHValue.setText(CRKDH);
        //已收账金额
        tvYSKJEValue.setText(rmb + Util.objectTostring(yskmxBean.getYSZJE()));
    }

    /**
     * Each getter returns the view found in the constructor; none of the views is looked up again.
     */
    public FGTextView getSsddSsxx() {
        return ssddSsxx;
    }

    public FGImageView getImageView8() {
        return imageView8;
    }

    public FGTextView getTvZDLXTitle() {
        return tvZDLXTitle;
    }

    public FGTextView getTvCKDHTitle() {
        return tvCKDHTitle;
    }

    public FGTextView getTvYSKJETitle() {
        return tvYSKJETitle;
    }

    public LinearLayout getLayoutTitles() {
        return layoutTitles;
    }

    public FGTextView getTvZDLXValue() {
        return tvZDLXValue;
    }

    public FGTextView getTvCKDHValue() {
        return tvCKDHValue;
    }

    public FGTextView getTvYSKJEValue() {
        return tvYSKJEValue;
    }

    public LinearLayout getLayoutItemContent() {
        return layoutItemContent;
    }
}

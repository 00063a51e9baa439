/*
 * Fills one row of a detail list from a SKDDModel004.YKPMXBean. The constructor looks up the row's
 * header, title and value views once from a root view and sets the header text. bindData then
 * writes the bean's FPHM, a type label, the CRKDID and the YKPJE amount into the value views.
 * Getters hand out the looked-up views, and every string lookup goes through the static
 * Constants.mContext.
 */
package com.ixrirex.firstgrid.activity.skcx;

import android.view.View;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.SKDDModel004;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;

public class SKCX002YKPMXViewHolder {
    /**
     * Header view whose text is set both in the constructor and in bindData, so a newly built
     * holder and a rebound one show the same header.
     */
    FGTextView ssddSsxx;
    FGImageView imageView8;
    FGTextView tvFPHTitle;
    FGTextView tvZDLXTitle;
    FGTextView tvCKDHTitle;
    FGTextView tvYKPJETitle;
    LinearLayout layoutTitles;
    FGTextView tvFPHValue;
    FGTextView tvZDLXValue;
    FGTextView tvCKDHValue;
    FGTextView tvYKPJEValue;
    LinearLayout layoutItemContent;

    /**
     * The root view must hold every id below with a view of the cast type, because each result is
     * cast. ssdd_ssxx must also be present, because its text is set straight away.
     */
    public SKCX002YKPMXViewHolder(View rootView) {
        ssddSsxx = (FGTextView) rootView.findViewById(R.id.ssdd_ssxx);
        imageView8 = (FGImageView) rootView.findViewById(R.id.imageView8);
        tvFPHTitle = (FGTextView) rootView.findViewById(R.id.tv_FPH_Title);
        tvZDLXTitle = (FGTextView) rootView.findViewById(R.id.tv_ZDLX_Title);
        tvCKDHTitle = (FGTextView) rootView.findViewById(R.id.tv_CKDH_Title);
        tvYKPJETitle = (FGTextView) rootView.findViewById(R.id.tv_YKPJE_Title);
        layoutTitles = (LinearLayout) rootView.findViewById(R.id.layout_titles);
        tvFPHValue = (FGTextView) rootView.findViewById(R.id.tv_FPH_Value);
        tvZDLXValue = (FGTextView) rootView.findViewById(R.id.tv_ZDLX_Value);
        tvCKDHValue = (FGTextView) rootView.findViewById(R.id.tv_CKDH_Value);
        tvYKPJEValue = (FGTextView) rootView.findViewById(R.id.tv_YKPJE_Value);
        layoutItemContent = (LinearLayout) rootView.findViewById(R.id.layout_item_content);

        //构造赋予默认值
        ssddSsxx.setText(Constants.mContext.getString(R.string.YiKaiPiaoMingXi));
    }

    /**
     * ykpmxBean is read directly, so it must be non-null. Only the header and the four value views
     * are written; the title views and both layouts keep the state their layout gives them.
     */
    public void bindData(SKDDModel004.YKPMXBean ykpmxBean) {
        //构造赋予默认值
        ssddSsxx.setText(Constants.mContext.getString(R.string.YiKaiPiaoMingXi));
        //发票号
        tvFPHValue.setText(Util.objectTostring(ykpmxBean.getFPHM()));
        //转递类型
        String rmb = Constants.mContext.getString(R.string.RMB);
        String ZDLX = Constants.mContext.getString(R.string.AdditionalPay);
        // A non-null, nonzero CRKDID picks GoodsPay, and otherwise AdditionalPay stays. The number
        // column below uses the same test with equals, which gives the same answer as compareTo
        // for BigInteger, so type and number always agree: a CRKDID of 0 or null gives
        // AdditionalPay and "-", while 12 gives GoodsPay and "12".
        if (ykpmxBean.getCRKDID() != null && ykpmxBean.getCRKDID().compareTo(BigInteger.ZERO) != 0) {
            ZDLX = Constants.mContext.getString(R.string.GoodsPay);
        }
        tvZDLXValue.setText(ZDLX);
        //出入库单号
        String CRKDH = "-";
        if (ykpmxBean.getCRKDID() != null && !ykpmxBean.getCRKDID().equals(BigInteger.ZERO)) {
            CRKDH = Util.objectTostring(ykpmxBean.getCRKDID());
        }
        tvCKDHValue.setText(CRKDH);
        //已开票金额
        tvYKPJEValue.setText(rmb + Util.objectTostring(ykpmxBean.getYKPJE()));
    }

    /**
     * Each getter returns the view found in the constructor and does not look it up again.
     */
    public FGTextView getSsddSsxx() {
        return ssddSsxx;
    }

    public FGImageView getImageView8() {
        return imageView8;
    }

    public FGTextView getTvFPHTitle() {
        return tvFPHTitle;
    }

    public FGTextView getTvZDLXTitle() {
        return tvZDLXTitle;
    }

    public FGTextView getTvCKDHTitle() {
        return tvCKDHTitle;
    }

    public FGTextView getTvYKPJETitle() {
        return tvYKPJETitle;
    }

    public LinearLayout getLayoutTitles() {
        return layoutTitles;
    }

    public FGTextView getTvFPHValue() {
        return tvFPHValue;
    }

    public FGTextView getTvZDLXValue() {
        return tvZDLXValue;
    }

    public FGTextView getTvCKDHValue() {
        return tvCKDHValue;
    }

    public FGTextView getTvYKPJEValue() {
        return tvYKPJEValue;
    }

    public LinearLayout getLayoutItemContent() {
        return layoutItemContent;
    }
}

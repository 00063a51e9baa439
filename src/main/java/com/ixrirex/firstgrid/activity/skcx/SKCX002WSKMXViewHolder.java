/*
 * Caches the views of one row inflated from the skcx_wskmx_item layout and fills them from a
 * WSZMXBean. The adapter creates one holder per inflated view and keeps it in the view's tag. It
 * calls bindData for each row and toggles getLayoutTitles so the column titles appear only on the
 * section's first entry. All label strings are read through Constants.mContext, so that context
 * has to be set before a holder is built.
 */
package com.ixrirex.firstgrid.activity.skcx;

import android.view.View;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.SKDDModel003;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;

public class SKCX002WSKMXViewHolder {
    FGTextView ssddSsxx;
    FGImageView imageView8;
    FGTextView tvZDLXTitle;
    FGTextView tvCKDHTitle;
    FGTextView tvWSKJETitle;
    LinearLayout layoutTitles;
    FGTextView tvZDLXValue;
    FGTextView tvCKDHValue;
    FGTextView tvWSKJEValue;
    LinearLayout layoutItemContent;

    /**
     * Resolves every child once at inflation time, so later rebinds reuse the cached references.
     * The section title is written here and rewritten on every bindData call.
     */
    public SKCX002WSKMXViewHolder(View convertView) {
        ssddSsxx = (FGTextView)convertView.findViewById(R.id.ssdd_ssxx);
        imageView8 = (FGImageView)convertView.findViewById(R.id.imageView8);
        tvZDLXTitle = (FGTextView)convertView.findViewById(R.id.tv_ZDLX_Title);
        tvCKDHTitle = (FGTextView)convertView.findViewById(R.id.tv_CKDH_Title);
        tvWSKJETitle = (FGTextView)convertView.findViewById(R.id.tv_WSKJE_Title);
        layoutTitles = (LinearLayout)convertView.findViewById(R.id.layout_titles);
        tvZDLXValue = (FGTextView)convertView.findViewById(R.id.tv_ZDLX_Value);
        tvCKDHValue = (FGTextView)convertView.findViewById(R.id.tv_CKDH_Value);
        tvWSKJEValue = (FGTextView)convertView.findViewById(R.id.tv_WSKJE_Value);
        layoutItemContent = (LinearLayout)convertView.findViewById(R.id.layout_item_content);

        ssddSsxx.setText(Constants.mContext.getString(R.string.WeiShouKuanMingXi));
    }

    public void bindData(SKDDModel003.WSZMXBean wszmxBean) {
        ssddSsxx.setText(Constants.mContext.getString(R.string.WeiShouKuanMingXi));

        String RMB = Constants.mContext.getString(R.string.RMB);
        // A null or zero CRKDID classifies the entry as an additional payment, and any other value
        // as a goods payment. For example, CRKDID 0 gives the AdditionalPay label, while 7 gives
        // the GoodsPay label.
        String ZDLX = wszmxBean.getCRKDID()==null||wszmxBean.getCRKDID().compareTo(BigInteger.ZERO)==0?
                        Constants.mContext.getString(R.string.AdditionalPay):
                        Constants.mContext.getString(R.string.GoodsPay);

        tvZDLXValue.setText(ZDLX);
        // Repeats the null-or-zero check to print a dash when there is no id. A CRKDID of 7 is
        // shown as 7, and 0 is shown as -.
        tvCKDHValue.setText(wszmxBean.getCRKDID()==null||wszmxBean.getCRKDID().equals(BigInteger.ZERO)?
                "-"
                :Util.objectTostring(wszmxBean.getCRKDID()));
        // The amount from getWSZJE is appended directly after the RMB resource text, so 120 shows
        // as that prefix immediately followed by 120.
        tvWSKJEValue.setText(RMB+Util.objectTostring(wszmxBean.getWSZJE()));
    }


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

    public FGTextView getTvWSKJETitle() {
        return tvWSKJETitle;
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

    public FGTextView getTvWSKJEValue() {
        return tvWSKJEValue;
    }

    public LinearLayout getLayoutItemContent() {
        return layoutItemContent;
    }
}

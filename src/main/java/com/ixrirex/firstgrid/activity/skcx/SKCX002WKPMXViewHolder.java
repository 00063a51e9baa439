/*
 * Caches the views of one row inflated from the skcx_wkpmx_item layout and fills them from a
 * WKPMXBean. The adapter builds one holder per inflated view, stores it in the view's tag, and
 * calls bindData for each row it shows. It uses getLayoutTitles to show the column titles only on
 * a section's first row. Labels come from Constants.mContext, which must already be set when the
 * holder is built.
 */
package com.ixrirex.firstgrid.activity.skcx;

import android.view.View;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.SKDDModel005;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;

public class SKCX002WKPMXViewHolder {
    FGTextView ssddSsxx;
    FGImageView imageView8;
    FGTextView tvZDLXTitle;
    FGTextView tvCKDHTitle;
    FGTextView tvWKPJETitle;
    LinearLayout layoutTitles;
    FGTextView tvZDLXValue;
    FGTextView tvCKDHValue;
    FGTextView tvWKPJEValue;
    LinearLayout layoutItemContent;

    /**
     * Looks up every child view once, so rebinding a recycled row skips findViewById. The header
     * title is set here and set again in bindData.
     */
    public SKCX002WKPMXViewHolder(View convertView) {
        ssddSsxx = (FGTextView)convertView.findViewById(R.id.ssdd_ssxx);
        imageView8 = (FGImageView)convertView.findViewById(R.id.imageView8);
        tvZDLXTitle = (FGTextView)convertView.findViewById(R.id.tv_ZDLX_Title);
        tvCKDHTitle = (FGTextView)convertView.findViewById(R.id.tv_CKDH_Title);
        tvWKPJETitle = (FGTextView)convertView.findViewById(R.id.tv_WKPJE_Title);
        layoutTitles = (LinearLayout)convertView.findViewById(R.id.layout_titles);
        tvZDLXValue = (FGTextView)convertView.findViewById(R.id.tv_ZDLX_Value);
        tvCKDHValue = (FGTextView)convertView.findViewById(R.id.tv_CKDH_Value);
        tvWKPJEValue = (FGTextView)convertView.findViewById(R.id.tv_WKPJE_Value);
        layoutItemContent = (LinearLayout)convertView.findViewById(R.id.layout_item_content);

        ssddSsxx.setText(Constants.mContext.getString(R.string.WeiKaiPiaoMingXi));
    }

    public void bindData(SKDDModel005.WKPMXBean wkpmxBean) {
        ssddSsxx.setText(Constants.mContext.getString(R.string.WeiKaiPiaoMingXi));

        String RMB = Constants.mContext.getString(R.string.RMB);
        // A CRKDID that is null or zero marks the entry as an additional payment, and any other
        // value as a goods payment. For example, 0 yields the AdditionalPay text and 42 yields the
        // GoodsPay text.
        String ZDLX = wkpmxBean.getCRKDID()==null||wkpmxBean.getCRKDID().compareTo(BigInteger.ZERO)==0?
                Constants.mContext.getString(R.string.AdditionalPay):
                Constants.mContext.getString(R.string.GoodsPay);

        tvZDLXValue.setText(ZDLX);
        // The same null-or-zero test shows a dash in place of an id, so 42 shows as 42 and 0 shows
        // as -.
        tvCKDHValue.setText(wkpmxBean.getCRKDID()==null||wkpmxBean.getCRKDID().equals(BigInteger.ZERO)?
                "-"
                :Util.objectTostring(wkpmxBean.getCRKDID()));
        // The RMB resource text is prepended with no separator, so an amount of 50 shows as that
        // prefix directly followed by 50.
        tvWKPJEValue.setText(RMB+Util.objectTostring(wkpmxBean.getWKPJE()));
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

    public FGTextView getTvWKPJETitle() {
        return tvWKPJETitle;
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

    public FGTextView getTvWKPJEValue() {
        return tvWKPJEValue;
    }

    public LinearLayout getLayoutItemContent() {
        return layoutItemContent;
    }
}

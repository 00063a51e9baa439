/*
 * Caches the views of one section-0 header row so TBSQ002Adapter finds them once per inflated view
 * and binds through the getters each time that view is reused. The constructor resolves every view
 * by id from the given root; a missing id leaves its field null, and a view of another type makes
 * the cast throw ClassCastException.
 */
package com.ixrirex.firstgrid.activity.tbsq;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class TBSQ002DDXXHolder
{
    FGTextView tvTCCKValue;
    FGTextView tvYQSDRQValue;
    FGTextView tvSQRValue;
    /**
     * Bound to R.id.tv_SHRQ_Value despite its spelling, and returned by getTvSHRQValue.
     */
    FGTextView tvSHQRValue;
    FGTextView tvRemarkValue;
    RelativeLayout layoutTBCK;
    /**
     * rl_apply, rl_delivery and rl_remark are exposed through getters, while TBSQ002Adapter's
     * getView uses only layoutTBCK and rl_check among the layouts.
     */
    RelativeLayout rl_apply;
    RelativeLayout rl_delivery;
    RelativeLayout rl_check;
    RelativeLayout rl_remark;

    public TBSQ002DDXXHolder(View convertView)
    {
        tvTCCKValue       = (FGTextView) convertView.findViewById(R.id.tv_TCCK_Value);
        tvYQSDRQValue     = (FGTextView) convertView.findViewById(R.id.tv_YQSDRQ_Value);
        tvSQRValue        = (FGTextView) convertView.findViewById(R.id.tv_SQR_Value);
        tvSHQRValue       = (FGTextView) convertView.findViewById(R.id.tv_SHRQ_Value);
        tvRemarkValue     = (FGTextView) convertView.findViewById(R.id.tv_Remark_Value);
        layoutTBCK        = (RelativeLayout) convertView.findViewById(R.id.layout_tbck);
        rl_apply          = (RelativeLayout)convertView.findViewById(R.id.rl_apply);
        rl_delivery       = (RelativeLayout)convertView.findViewById(R.id.rl_delivery);
        rl_check          = (RelativeLayout)convertView.findViewById(R.id.rl_check);
        rl_remark         = (RelativeLayout)convertView.findViewById(R.id.rl_remark);
    }



    public FGTextView getTvYQSDRQValue()
    {
        return tvYQSDRQValue;
    }


    public FGTextView getTvSQRValue()
    {
        return tvSQRValue;
    }




    public FGTextView getTvRemarkValue()
    {
        return tvRemarkValue;
    }


    public FGTextView getTvSHRQValue()
    {
        return tvSHQRValue;
    }




    /**
     * TBSQ002Adapter sets a click listener on this row on every bind and hides it for some type
     * values.
     */
    public RelativeLayout getLayoutTBCK()
    {
        return layoutTBCK;
    }

    public RelativeLayout getRL_apply()
    {
        return rl_apply;
    }

    public RelativeLayout getRL_delivery()
    {
        return rl_delivery;
    }
    public RelativeLayout getRL_check()
    {
        return rl_check;
    }
    public RelativeLayout getRL_remark()
    {
        return rl_remark;
    }
    public FGTextView getTvTCCKValue()
    {
        return tvTCCKValue;
    }
}

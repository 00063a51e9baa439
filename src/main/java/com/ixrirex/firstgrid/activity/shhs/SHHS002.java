package com.ixrirex.firstgrid.activity.shhs;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;

/**
 * Post-surgery recovery detail: the order opened from SHHS001 and the goods sent out for it.
 */
public class SHHS002 extends BaseCommon002Activity {

    @Override
    protected String getTitleText() {
        return getString(R.string.SummaryOfSurgicalRecovery);
    }
}

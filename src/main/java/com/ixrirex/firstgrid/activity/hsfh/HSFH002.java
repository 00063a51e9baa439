package com.ixrirex.firstgrid.activity.hsfh;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;

/**
 * Receipt re-check detail: the order opened from HSFH001 or HSZX001 and its recovered (inbound) goods.
 */
public class HSFH002 extends BaseCommon002Activity {

    @Override
    protected String getTitleText() {
        return getString(R.string.operationReceiveRecheckSummary);
    }

    @Override
    protected String getCKRK() {
        return "1";
    }
}

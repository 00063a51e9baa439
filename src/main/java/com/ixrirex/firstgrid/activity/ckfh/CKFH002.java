package com.ixrirex.firstgrid.activity.ckfh;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;

/**
 * Outbound re-check detail: the order opened from CKFH001 or TBFUHE001 and its outbound goods.
 */
public class CKFH002 extends BaseCommon002Activity {

    @Override
    protected String getTitleText() {
        return getString(R.string.ckfhTitle);
    }
}

package com.ixrirex.firstgrid.activity.wlfh;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;

/**
 * Logistics shipping detail: the order opened from WLFH001 or TBFAHUO001 (id under "ddid") and its outbound goods.
 */
public class WLFH002 extends BaseCommon002Activity {

    @Override
    protected String getTitleText() {
        return getString(R.string.wlfhTitle);
    }
}

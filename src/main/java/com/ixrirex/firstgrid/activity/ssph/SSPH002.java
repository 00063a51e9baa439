package com.ixrirex.firstgrid.activity.ssph;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;

/**
 * Surgery order picking detail: the order opened from SSPH001 and its outbound goods.
 */
public class SSPH002 extends BaseCommon002Activity {

    @Override
    protected String getTitleText() {
        return getString(R.string.titleshoushupeihuo);
    }
}

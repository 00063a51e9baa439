package com.ixrirex.firstgrid.activity.bhck;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;

/**
 * Stock-up outbound detail: the order opened from BHCK001 and its outbound goods.
 */
public class BHCK002 extends BaseCommon002Activity {

    @Override
    protected String getTitleText() {
        return getString(R.string.titlebeihuochuku);
    }
}

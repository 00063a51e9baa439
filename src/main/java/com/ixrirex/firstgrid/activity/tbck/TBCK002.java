package com.ixrirex.firstgrid.activity.tbck;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;

/**
 * Transfer outbound detail: the transfer order opened from TBCK001 and its outbound goods.
 */
public class TBCK002 extends BaseCommon002Activity {

    @Override
    protected String getTitleText() {
        return getString(R.string.FlittingStockOut);
    }
}

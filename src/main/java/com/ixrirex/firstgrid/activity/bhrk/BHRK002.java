package com.ixrirex.firstgrid.activity.bhrk;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;

/**
 * Stock-up receiving detail: the order opened from BHRK001 (id under "numDDID") and the goods shipped for it.
 */
public class BHRK002 extends BaseCommon002Activity {

    @Override
    protected String getTitleText() {
        return getString(R.string.ReceiveGoodsStockIn);
    }
}

package com.ixrirex.firstgrid.activity.bhrk;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;

/**
 * Stock-in entry for one order: the order and the goods shipped for it. GTYW001 returns the picked storage location to it.
 */
public class BHRK003 extends BaseCommon002Activity {

    @Override
    protected String getTitleText() {
        return getString(R.string.ReceiveGoodsStockIn);
    }
}

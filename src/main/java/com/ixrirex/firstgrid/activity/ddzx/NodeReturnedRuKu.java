/*
 * Node for a finished returned stock-in step with no status enum. Name and status text come from
 * the same string resource, and the icon is always status_finished.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;

import java.math.BigInteger;

public class NodeReturnedRuKu extends Node {

    public NodeReturnedRuKu(Node parent, BigInteger time) {
        super(parent);
        name = Constants.mContext.getString(R.string.HasReturnStockIn);
        statusStr = Constants.mContext.getString(R.string.HasReturnStockIn);
        this.time = time;
        iconId = R.mipmap.status_finished;
    }
}

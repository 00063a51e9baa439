/*
 * A status node for a cancelled entry. Its name and status text both use the HasCanceled string,
 * it carries the given time, and it uses the close icon. Constants.mContext must already be set,
 * since both strings come from it.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;

import java.math.BigInteger;

public class NodeCanceled extends Node {
    public NodeCanceled(Node topParent, BigInteger time) {
        super(topParent);
        name = Constants.mContext.getString(R.string.HasCanceled);
        statusStr = Constants.mContext.getString(R.string.HasCanceled);
        this.time = time;
        iconId = R.mipmap.status_close;
    }
}

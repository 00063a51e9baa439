/*
 * Node for a check step with three states, each mapped to a localized status string and an icon.
 * The constructor and setStatus apply the same mapping, so statusStr and iconId match the stored
 * status after either call. Both read strings through Constants.mContext, which must already be
 * set.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;

import java.math.BigInteger;

public class NodeFuHe extends Node{
    public enum Status {
        FUHE_WAITING,
        FUHE_RETURN,
        FUHE_THROUGH
    }

    /**
     * Change this only via setStatus so that statusStr and iconId stay in step with it.
     */
    private Status status;

    public NodeFuHe(Node parent, Status status, BigInteger time) {
        super(parent);
        name = Constants.mContext.getString(R.string.warehouseOut_check);
        this.status = status;
        this.time = time;
        // FUHE_WAITING and null both reach the final branch, which gives the waiting text and
        // status_wait.
        if (this.status == Status.FUHE_THROUGH) {
            statusStr = Constants.mContext.getString(R.string.innerRechecked);
            iconId = R.mipmap.status_finished;
        } else if (this.status == Status.FUHE_RETURN) {
            statusStr = Constants.mContext.getString(R.string.RecheckandReturn);
            iconId = R.mipmap.status_back;
        } else {
            statusStr = Constants.mContext.getString(R.string.waitInnerRecheck);
            iconId = R.mipmap.status_wait;
        }
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Example: setStatus(FUHE_RETURN) swaps in the RecheckandReturn text and status_back, while
     * name and time are left as built.
     */
    public void setStatus(Status status) {
        this.status = status;
        if (this.status == Status.FUHE_THROUGH) {
            statusStr = Constants.mContext.getString(R.string.innerRechecked);
            iconId = R.mipmap.status_finished;
        } else if (this.status == Status.FUHE_RETURN) {
            statusStr = Constants.mContext.getString(R.string.RecheckandReturn);
            iconId = R.mipmap.status_back;
        } else {
            statusStr = Constants.mContext.getString(R.string.waitInnerRecheck);
            iconId = R.mipmap.status_wait;
        }
    }
}

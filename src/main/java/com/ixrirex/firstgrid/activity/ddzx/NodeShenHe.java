/*
 * Node for an order audit step that may be waiting, passed or sent back, shown with a localized
 * status string and an icon. status_back marks the sent-back case. The constructor and setStatus
 * share one mapping, so both must change together.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;

import java.math.BigInteger;

public class NodeShenHe extends Node{
    public enum Status {
        SHENHE_WAITING,
        SHENHE_RETURN,
        SHENHE_THROUGH
    }

    /**
     * After construction only setStatus writes this, which keeps statusStr and iconId in line with
     * it.
     */
    private Status status;

    public NodeShenHe(Node parent, Status status, BigInteger time) {
        super(parent);
        name = Constants.mContext.getString(R.string.OrderAudit);
        this.status = status;
        this.time = time;
        // SHENHE_RETURN has its own branch, so only it gets status_back; SHENHE_WAITING and null
        // share the waiting display.
        if (this.status == Status.SHENHE_THROUGH) {
            statusStr = Constants.mContext.getString(R.string.rechecked);
            iconId = R.mipmap.status_finished;
        } else if (this.status == Status.SHENHE_RETURN) {
            statusStr = Constants.mContext.getString(R.string.recheckRefuse);
            iconId = R.mipmap.status_back;
        } else {
            statusStr = Constants.mContext.getString(R.string.waitingCheck);
            iconId = R.mipmap.status_wait;
        }
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        if (this.status == Status.SHENHE_THROUGH) {
            statusStr = Constants.mContext.getString(R.string.rechecked);
            iconId = R.mipmap.status_finished;
        } else if (this.status == Status.SHENHE_RETURN) {
            statusStr = Constants.mContext.getString(R.string.recheckRefuse);
            iconId = R.mipmap.status_back;
        } else {
            statusStr = Constants.mContext.getString(R.string.waitingCheck);
            iconId = R.mipmap.status_wait;
        }
    }
}

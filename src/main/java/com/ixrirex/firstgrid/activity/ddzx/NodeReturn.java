/*
 * Node for a return step with two states, waiting or returned, each shown as a localized string
 * and an icon. Its name is a fixed literal rather than a looked-up string, and time is set once at
 * construction.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;

import java.math.BigInteger;

public class NodeReturn extends Node{
    public enum Status {
        RETURN_WAITING,
        RETURN_THROUGH
    }

    private Status status;

    public NodeReturn(Node parent, Status status, BigInteger time) {
        super(parent);
        name = "CheckConfirm";
        this.status = status;
        this.time = time;
        // Only RETURN_THROUGH counts as done, so RETURN_WAITING and null both show the waiting
        // text and status_wait.
        if (this.status == Status.RETURN_THROUGH) {
            statusStr = Constants.mContext.getString(R.string.returned);
            iconId = R.mipmap.status_finished;
        } else {
            statusStr = Constants.mContext.getString(R.string.WaitingReturn);
            iconId = R.mipmap.status_wait;
        }
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Applies the same two-way mapping as the constructor and leaves name and time unchanged.
     */
    public void setStatus(Status status) {
        this.status = status;
        if (this.status == Status.RETURN_THROUGH) {
            statusStr = Constants.mContext.getString(R.string.returned);
            iconId = R.mipmap.status_finished;
        } else {
            statusStr = Constants.mContext.getString(R.string.WaitingReturn);
            iconId = R.mipmap.status_wait;
        }
    }
}

/*
 * Node for an audit confirmation step with two states, waiting or confirmed, each shown as a
 * localized string and an icon. Its name is a fixed literal, and setStatus redoes the display that
 * the constructor first sets.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;

import java.math.BigInteger;

public class NodeShenHeQueRen extends Node{
    public enum Status {
        SHENHEQUEREN_WAITING,
        SHENHEQUEREN_THROUGH
    }

    /**
     * Only this class writes it, through the constructor and setStatus.
     */
    private Status status;

    public NodeShenHeQueRen(Node parent, Status status, BigInteger time) {
        super(parent);
        name = "CheckConfirm";
        this.status = status;
        this.time = time;
        // Anything but SHENHEQUEREN_THROUGH, null included, shows the WaitingCheckConfirm string
        // and status_wait.
        if (this.status == Status.SHENHEQUEREN_THROUGH) {
            statusStr = Constants.mContext.getString(R.string.CheckedConfirm);
            iconId = R.mipmap.status_finished;
        } else {
            statusStr = Constants.mContext.getString(R.string.WaitingCheckConfirm);
            iconId = R.mipmap.status_wait;
        }
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        if (this.status == Status.SHENHEQUEREN_THROUGH) {
            statusStr = Constants.mContext.getString(R.string.CheckedConfirm);
            iconId = R.mipmap.status_finished;
        } else {
            statusStr = Constants.mContext.getString(R.string.WaitingCheckConfirm);
            iconId = R.mipmap.status_wait;
        }
    }
}

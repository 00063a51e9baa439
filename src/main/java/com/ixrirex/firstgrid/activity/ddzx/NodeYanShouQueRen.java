/*
 * Node for a test check confirmation step with waiting and confirmed states, each shown as a
 * localized string and an icon resource. The name is a fixed literal, and time and the first
 * display are set in the constructor. Later state changes go through setStatus so that the text
 * and icon follow.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;

import java.math.BigInteger;

public class NodeYanShouQueRen extends Node{
    public enum Status {
        YANSHOUQUEREN_WAITING,
        YANSHOUQUEREN_THROUGH
    }

    private Status status;

    public NodeYanShouQueRen(Node parent, Status status, BigInteger time) {
        super(parent);
        name = "TestCheckConfirm";
        this.status = status;
        this.time = time;
        // Any state other than YANSHOUQUEREN_THROUGH, null included, gives WaitingTestCheckConfirm
        // and status_wait.
        if (this.status == Status.YANSHOUQUEREN_THROUGH) {
            statusStr = Constants.mContext.getString(R.string.TestCheckedConfirm);
            iconId = R.mipmap.status_finished;
        } else {
            statusStr = Constants.mContext.getString(R.string.WaitingTestCheckConfirm);
            iconId = R.mipmap.status_wait;
        }
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        if (this.status == Status.YANSHOUQUEREN_THROUGH) {
            statusStr = Constants.mContext.getString(R.string.TestCheckedConfirm);
            iconId = R.mipmap.status_finished;
        } else {
            statusStr = Constants.mContext.getString(R.string.WaitingTestCheckConfirm);
            iconId = R.mipmap.status_wait;
        }
    }
}

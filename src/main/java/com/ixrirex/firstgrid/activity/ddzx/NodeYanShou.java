/*
 * Node for a two-state test check step, waiting or passed, with each state mapped to a localized
 * string and an icon. The name is a fixed literal, and setStatus repeats the constructor's
 * mapping.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;

import java.math.BigInteger;

public class NodeYanShou extends Node{
    public enum Status {
        YANSHOU_WAITING,
        YANSHOU_THROUGH
    }

    private Status status;

    public NodeYanShou(Node parent, Status status, BigInteger time) {
        super(parent);
        name = "CheckConfirm";
        this.status = status;
        this.time = time;
        // YANSHOU_WAITING and null both fall to the else branch and show the waiting display.
        if (this.status == Status.YANSHOU_THROUGH) {
            statusStr = Constants.mContext.getString(R.string.TestChecked);
            iconId = R.mipmap.status_finished;
        } else {
            statusStr = Constants.mContext.getString(R.string.WaitingTestCheck);
            iconId = R.mipmap.status_wait;
        }
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Only status, statusStr and iconId change here; name and time stay as built.
     */
    public void setStatus(Status status) {
        this.status = status;
        if (this.status == Status.YANSHOU_THROUGH) {
            statusStr = Constants.mContext.getString(R.string.TestChecked);
            iconId = R.mipmap.status_finished;
        } else {
            statusStr = Constants.mContext.getString(R.string.WaitingTestCheck);
            iconId = R.mipmap.status_wait;
        }
    }
}

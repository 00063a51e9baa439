/*
 * Node for a picking step that is waiting, partly picked or fully picked, showing a localized
 * status string and a matching icon. setStatus reuses the constructor's mapping, so a node can be
 * advanced in place without being rebuilt.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;

import java.math.BigInteger;

public class NodeJianHuo extends Node{
    public enum Status {
        JIANHUO_WAITING,
        JIANHUO_PART,
        JIANHUO_ALL
    }

    /**
     * statusStr and iconId are derived from this, so send updates through setStatus.
     */
    private Status status;

    public NodeJianHuo(Node parent, Status status, BigInteger time) {
        super(parent);
        name = Constants.mContext.getString(R.string.jianhuo);
        this.status = status;
        this.time = time;
        // JIANHUO_PART maps to status_part and JIANHUO_ALL to status_finished; everything else,
        // including null, maps to status_wait.
        if (this.status == Status.JIANHUO_PART) {
            statusStr = Constants.mContext.getString(R.string.PickedPartGoods);
            iconId = R.mipmap.status_part;
        } else if (this.status == Status.JIANHUO_ALL) {
            statusStr = Constants.mContext.getString(R.string.PickedGoods);
            iconId = R.mipmap.status_finished;
        } else {
            statusStr = Constants.mContext.getString(R.string.WaitingPickGoods);
            iconId = R.mipmap.status_wait;
        }
    }

    public Status getStatus() {
        return status;
    }

    /**
     * name and time keep their constructor values, and only the state, text and icon change.
     */
    public void setStatus(Status status) {
        this.status = status;
        if (this.status == Status.JIANHUO_PART) {
            statusStr = Constants.mContext.getString(R.string.PickedPartGoods);
            iconId = R.mipmap.status_part;
        } else if (this.status == Status.JIANHUO_ALL) {
            statusStr = Constants.mContext.getString(R.string.PickedGoods);
            iconId = R.mipmap.status_finished;
        } else {
            statusStr = Constants.mContext.getString(R.string.WaitingPickGoods);
            iconId = R.mipmap.status_wait;
        }
    }
}

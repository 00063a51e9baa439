/*
 * A shipping status node. Its status is one of not sent, partly sent or sent, and each status is
 * mapped to a status string and an icon. The constructor and setStatus use the same mapping, so
 * the text and icon always follow the latest status. Its name comes from the wlfhTitle resource
 * through Constants.mContext, which must already be set.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;

import java.math.BigInteger;

public class NodeFaHuo extends Node {
    public enum Status {
        FAHUO_WAITING,
        FAHUO_PART,
        FAHUO_ALL
    }

    private Status status;

    public NodeFaHuo(Node topParent, Status status, BigInteger time) {
        super(topParent);
        name = Constants.mContext.getString(R.string.wlfhTitle);
        this.status = status;
        this.time = time;
        // FAHUO_PART and FAHUO_ALL are checked explicitly. Every other value, FAHUO_WAITING or
        // null, shows the not-sent text and the wait icon.
        if (this.status == Status.FAHUO_PART) {
            statusStr = Constants.mContext.getString(R.string.logistics_partSend);
            iconId = R.mipmap.status_part;
        } else if (this.status == Status.FAHUO_ALL) {
            statusStr = Constants.mContext.getString(R.string.logistics_send);
            iconId = R.mipmap.status_finished;
        } else {
            statusStr = Constants.mContext.getString(R.string.logistics_unsend);
            iconId = R.mipmap.status_wait;
        }

    }

    public Status getStatus() {
        return status;
    }

    /**
     * Reapplies the same status-to-text-and-icon mapping as the constructor, so statusStr and
     * iconId never fall out of step with a status changed after construction.
     */
    public void setStatus(Status status) {
        this.status = status;
        if (this.status == Status.FAHUO_PART) {
            statusStr = Constants.mContext.getString(R.string.logistics_partSend);
            iconId = R.mipmap.status_part;
        } else if (this.status == Status.FAHUO_ALL) {
            statusStr = Constants.mContext.getString(R.string.logistics_send);
            iconId = R.mipmap.status_finished;
        } else {
            statusStr = Constants.mContext.getString(R.string.logistics_unsend);
            iconId = R.mipmap.status_wait;
        }
    }
}

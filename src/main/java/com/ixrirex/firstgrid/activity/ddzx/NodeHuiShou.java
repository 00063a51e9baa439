/*
 * Node for a recovery step that can be waiting, partly done or fully done, each shown with its own
 * localized text and icon. setStatus repeats the constructor's mapping, so an edit to one branch
 * must be copied to the other.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;

import java.math.BigInteger;

public class NodeHuiShou extends Node{
    public enum Status {
        HUISHOU_WAITING,
        HUISHOU_PART,
        HUISHOU_ALL
    }

    /**
     * Drives statusStr and iconId, so assign it through setStatus rather than directly to keep
     * them in agreement.
     */
    private Status status;

    public NodeHuiShou(Node parent, Status status, BigInteger time) {
        super(parent);
        name = Constants.mContext.getString(R.string.Recovery);
        this.status = status;
        this.time = time;
        // HUISHOU_PART picks status_part, HUISHOU_ALL picks status_finished, and anything else,
        // null included, picks status_wait.
        if (this.status == Status.HUISHOU_PART) {
            statusStr = Constants.mContext.getString(R.string.operationRecceive_partDo);
            iconId = R.mipmap.status_part;
        } else if (this.status == Status.HUISHOU_ALL) {
            statusStr = Constants.mContext.getString(R.string.operationRecceive_do);
            iconId = R.mipmap.status_finished;
        } else {
            statusStr = Constants.mContext.getString(R.string.operationRecceive_undo);
            iconId = R.mipmap.status_wait;
        }
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Example: moving from HUISHOU_WAITING to HUISHOU_ALL swaps status_wait for status_finished.
     */
    public void setStatus(Status status) {
        this.status = status;
        if (this.status == Status.HUISHOU_PART) {
            statusStr = Constants.mContext.getString(R.string.operationRecceive_partDo);
            iconId = R.mipmap.status_part;
        } else if (this.status == Status.HUISHOU_ALL) {
            statusStr = Constants.mContext.getString(R.string.operationRecceive_do);
            iconId = R.mipmap.status_finished;
        }else {
            statusStr = Constants.mContext.getString(R.string.operationRecceive_undo);
            iconId = R.mipmap.status_wait;
        }
    }
}

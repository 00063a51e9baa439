/*
 * Node for a stock-in step that is waiting, partly stocked in or fully stocked in, each tied to a
 * localized status string and an icon. The constructor fixes name and time and sets the first
 * display, and setStatus redoes the display whenever the state moves on.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;

import java.math.BigInteger;

public class NodeRuKu extends Node{
    public enum Status {
        RUKU_WAITING,
        RUKU_PART,
        RUKU_ALL
    }

    /**
     * Assign this through setStatus so that statusStr and iconId never lag behind its value.
     */
    private Status status;

    public NodeRuKu(Node parent, Status status, BigInteger time) {
        super(parent);
        name = Constants.mContext.getString(R.string.stockIn);
        this.status = status;
        this.time = time;
        // Example: RUKU_PART gives status_part, while a null status falls through to the waiting
        // string and status_wait.
        if (this.status == Status.RUKU_PART) {
            statusStr = Constants.mContext.getString(R.string.stockIn_partHaveStockIn);
            iconId = R.mipmap.status_part;
        } else if (this.status == Status.RUKU_ALL) {
            statusStr = Constants.mContext.getString(R.string.stockIn_haveStockIn);
            iconId = R.mipmap.status_finished;
        } else {
            statusStr = Constants.mContext.getString(R.string.stockIn_waitingStockIn);
            iconId = R.mipmap.status_wait;
        }
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        if (this.status == Status.RUKU_PART) {
            statusStr = Constants.mContext.getString(R.string.stockIn_partHaveStockIn);
            iconId = R.mipmap.status_part;
        } else if (this.status == Status.RUKU_ALL) {
            statusStr = Constants.mContext.getString(R.string.stockIn_haveStockIn);
            iconId = R.mipmap.status_finished;
        } else {
            statusStr = Constants.mContext.getString(R.string.stockIn_waitingStockIn);
            iconId = R.mipmap.status_wait;
        }
    }
}

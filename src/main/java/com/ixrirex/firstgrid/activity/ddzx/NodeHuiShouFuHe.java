/*
 * Node for a recovery recheck step with waiting, partial and complete states, each turned into a
 * status string from Constants.mContext and an icon resource. The constructor sets name, time and
 * the first display, and setStatus later redoes only the display for a new state.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;

import java.math.BigInteger;

public class NodeHuiShouFuHe extends Node{
    public enum Status {
        HUISHOUFUHE_WAITING,
        HUISHOUFUHE_PART,
        HUISHOUFUHE_ALL
    }

    /**
     * Source of the display fields, which are recomputed only when this is set through the
     * constructor or setStatus.
     */
    private Status status;

    public NodeHuiShouFuHe(Node parent, Status status, BigInteger time) {
        super(parent);
        name = Constants.mContext.getString(R.string.operationReceiveRecheckSummary);
        this.status = status;
        this.time = time;
        // Values that match neither branch, null included, fall to the WaitingRecycleRecheck
        // string and status_wait.
        if (this.status == Status.HUISHOUFUHE_PART) {
            statusStr = Constants.mContext.getString(R.string.PartRecycleRechecked);
            iconId = R.mipmap.status_part;
        } else if (this.status == Status.HUISHOUFUHE_ALL) {
            statusStr = Constants.mContext.getString(R.string.RecycleRechecked);
            iconId = R.mipmap.status_finished;
        } else {
            statusStr = Constants.mContext.getString(R.string.WaitingRecycleRecheck);
            iconId = R.mipmap.status_wait;
        }
    }

    public Status getStatus() {
        return status;
    }

    /**
     * The name and time set in the constructor are left unchanged here.
     */
    public void setStatus(Status status) {
        this.status = status;
        if (this.status == Status.HUISHOUFUHE_PART) {
            statusStr = Constants.mContext.getString(R.string.PartRecycleRechecked);
            iconId = R.mipmap.status_part;
        } else if (this.status == Status.HUISHOUFUHE_ALL) {
            statusStr = Constants.mContext.getString(R.string.RecycleRechecked);
            iconId = R.mipmap.status_finished;
        }else {
            statusStr = Constants.mContext.getString(R.string.WaitingRecycleRecheck);
            iconId = R.mipmap.status_wait;
        }
    }
}

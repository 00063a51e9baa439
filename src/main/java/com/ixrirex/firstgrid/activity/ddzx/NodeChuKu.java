/*
 * A stock-out status node. Its status is one of waiting, partly out or all out, and each status is
 * mapped to a status string and an icon. The constructor and setStatus use the same mapping, so
 * the text and icon follow whatever status is set last. The name is the fixed literal "StockOut"
 * rather than a string resource. Constants.mContext must be set before either method runs.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;

import java.math.BigInteger;

public class NodeChuKu extends Node {
    public enum Status {
        CHUKU_WAITING,
        CHUKU_PART,
        CHUKU_ALL
    }

    private Status status;

    public NodeChuKu(Node topParent, Status status, BigInteger time) {
        super(topParent);
        name = "StockOut";
        this.status = status;
        this.time = time;

        // Only CHUKU_PART and CHUKU_ALL are matched explicitly. Any other value, including
        // CHUKU_WAITING and null, gets the waiting text and icon.
        if (this.status == Status.CHUKU_PART) {
            statusStr = Constants.mContext.getString(R.string.stockWarehouseOut_partStockout);
            iconId = R.mipmap.status_part;
        } else if (this.status == Status.CHUKU_ALL) {
            statusStr = Constants.mContext.getString(R.string.hadStockOutCount);
            iconId = R.mipmap.status_finished;
        } else {
            statusStr = Constants.mContext.getString(R.string.stockWarehouseOut_waitingStockout);
            iconId = R.mipmap.status_wait;
        }
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Recomputes statusStr and iconId along with status, so changing the status also changes what
     * the node shows. A null status again falls to the waiting case.
     */
    public void setStatus(Status status) {
        this.status = status;
        if (this.status == Status.CHUKU_PART) {
            statusStr = Constants.mContext.getString(R.string.stockWarehouseOut_partStockout);
            iconId = R.mipmap.status_part;
        } else if (this.status == Status.CHUKU_ALL) {
            statusStr = Constants.mContext.getString(R.string.hadStockOutCount);
            iconId = R.mipmap.status_finished;
        } else {
            statusStr = Constants.mContext.getString(R.string.stockWarehouseOut_waitingStockout);
            iconId = R.mipmap.status_wait;
        }
    }
}

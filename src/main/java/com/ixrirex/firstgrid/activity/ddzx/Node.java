package com.ixrirex.firstgrid.activity.ddzx;

import java.math.BigInteger;

/**
 * One step of an order's progress in the order center. Subclasses fill the step name, the status
 * text, the time the step was done (null while it is not) and the status icon.
 */
public abstract class Node {

    protected Node parent;
    protected String name;
    protected String statusStr;
    protected BigInteger time;
    protected int iconId;

    public Node(Node parent) {
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public BigInteger getTime() {
        return time;
    }

    public int getIconId() {
        return iconId;
    }
}

/*
 * Holds one FPDMXB record together with four long quantity counters and a start/end int index
 * pair, with no computation or checks. Each setter stores its value exactly as given, so keeping
 * the counts consistent with each other is up to the callers. Every counter and index is 0 and the
 * record is null until something is set.
 */
package com.ixrirex.firstgrid.activity.ddfp;

import com.ixrirex.firstgrid.model.tablemodel.FPDMXB;

public class DDYFPModel {
    private long SL;//数量
    private long YFPSL;//已分配数量
    private long WFPSL;//待分配数量
    private long DJSL;//冻结数量
    /**
     * Kept by reference: the getter returns the same object that was passed in, not a copy.
     */
    private FPDMXB fpdmxb;

    /**
     * Start and end are stored separately, and nothing here checks that start is at or below end.
     */
    private int startIndex;
    private int endIndx;

    public long getSL() {
        return SL;
    }

    public void setSL(long SL) {
        this.SL = SL;
    }

    public long getYFPSL() {
        return YFPSL;
    }

    public void setYFPSL(long YFPSL) {
        this.YFPSL = YFPSL;
    }

    public long getWFPSL() {
        return WFPSL;
    }

    public void setWFPSL(long WFPSL) {
        this.WFPSL = WFPSL;
    }

    public long getDJSL() {
        return DJSL;
    }

    public void setDJSL(long DJSL) {
        this.DJSL = DJSL;
    }

    public FPDMXB getFpdmxb() {
        return fpdmxb;
    }

    public void setFpdmxb(FPDMXB fpdmxb) {
        this.fpdmxb = fpdmxb;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndx() {
        return endIndx;
    }

    public void setEndIndx(int endIndx) {
        this.endIndx = endIndx;
    }
}

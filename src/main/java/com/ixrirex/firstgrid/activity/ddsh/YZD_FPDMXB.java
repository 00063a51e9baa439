/*
 * Pairs a long DGSL with an FPDMXB record for serialization. DGSL defaults to 0 and fpdmxb to null
 * until their setters run.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import java.io.Serializable;

public class YZD_FPDMXB implements Serializable {
    private long DGSL;
    private FPDMXB fpdmxb;

    public long getDGSL() {
        return DGSL;
    }

    public void setDGSL(long DGSL) {
        this.DGSL = DGSL;
    }

    public FPDMXB getFpdmxb() {
        return fpdmxb;
    }

    public void setFpdmxb(FPDMXB fpdmxb) {
        this.fpdmxb = fpdmxb;
    }
}

/*
 * Pairs a long KCSL with an FPDMXB record for serialization. KCSL defaults to 0 and fpdmxb to null
 * until their setters run.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import java.io.Serializable;

public class ZD_FPDMXB implements Serializable {
    private long KCSL;
    private FPDMXB fpdmxb;

    public long getKCSL() {
        return KCSL;
    }

    public void setKCSL(long KCSL) {
        this.KCSL = KCSL;
    }

    public FPDMXB getFpdmxb() {
        return fpdmxb;
    }

    public void setFpdmxb(FPDMXB fpdmxb) {
        this.fpdmxb = fpdmxb;
    }
}

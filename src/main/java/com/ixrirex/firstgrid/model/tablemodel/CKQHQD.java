/*
 * Serializable holder of three strings and two BigDecimal quantities, DGSL and QHSL, with plain
 * getters and setters and no arithmetic between them.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigDecimal;

public class CKQHQD implements Serializable {
    private String SPMS;
    private String SPBH;
    /**
     * The BigDecimal fields start as null, not zero, so any sum or difference of DGSL and QHSL
     * worked out elsewhere must guard against unset values first.
     */
    private BigDecimal DGSL;
    private BigDecimal QHSL;
    private String SPMC;

    public String getSPMS() {
        return SPMS;
    }

    public void setSPMS(String SPMS) {
        this.SPMS = SPMS;
    }

    public String getSPBH() {
        return SPBH;
    }

    public void setSPBH(String SPBH) {
        this.SPBH = SPBH;
    }

    public BigDecimal getDGSL() {
        return DGSL;
    }

    public void setDGSL(BigDecimal DGSL) {
        this.DGSL = DGSL;
    }

    public BigDecimal getQHSL() {
        return QHSL;
    }

    public void setQHSL(BigDecimal QHSL) {
        this.QHSL = QHSL;
    }

    public String getSPMC() {
        return SPMC;
    }

    public void setSPMC(String SPMC) {
        this.SPMC = SPMC;
    }
}

/*
 * Holds one storage location shown as a group header by CKPC003Adapter: its type, id and display
 * name.
 */
package com.ixrirex.firstgrid.activity.ckpc;

import java.math.BigInteger;

/**
 * 出库批次-003：库位
 */
public class CKPC003GroupModel {

    private String KWLX; //库位类型，4为不良品
    private BigInteger KWID;
    private String KWMC;

    public String getKWLX() {
        return KWLX;
    }

    public void setKWLX(String KWLX) {
        this.KWLX = KWLX;
    }

    public BigInteger getKWID() {
        return KWID;
    }

    public void setKWID(BigInteger KWID) {
        this.KWID = KWID;
    }

    public String getKWMC() {
        return KWMC;
    }

    public void setKWMC(String KWMC) {
        this.KWMC = KWMC;
    }

    /**
     * 是否是不良品库位
     */
    public boolean isBlewGrade() {
        // Calls equals on KWLX, so KWLX must be set; a null type throws NullPointerException.
        return getKWLX().equals("4");
    }
}

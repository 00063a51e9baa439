/*
 * Holds one record of eleven abbreviated fields, eight BigInteger and three String, each with a
 * plain getter and setter and no other logic. Every field starts as null until its setter runs.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

public class TJD implements Serializable {

    /**
     * All ids are BigInteger, so compare them with equals, not ==, which checks only object
     * identity.
     */
    private BigInteger KWID;
    private String SPBH;
    private String SPPH;
    private BigInteger YXQZ;
    private BigInteger SCRQ;
    /**
     * BigInteger is immutable, so arithmetic such as add returns a new value that must be stored
     * again through setKCSL to take effect.
     */
    private BigInteger KCSL;
    private BigInteger WQJXSID;
    private String KWLJ;
    private BigInteger SPID;
    private BigInteger SPPHID;
    /**
     * show_owner_id is the only lower-case field; bean tools read getShow_owner_id and
     * setShow_owner_id as the property show_owner_id.
     */
    private BigInteger show_owner_id;
    public BigInteger getKWID() {
        return KWID;
    }

    public void setKWID(BigInteger KWID) {
        this.KWID = KWID;
    }

    public String getSPBH() {
        return SPBH;
    }

    public void setSPBH(String SPBH) {
        this.SPBH = SPBH;
    }

    public String getSPPH() {
        return SPPH;
    }

    public void setSPPH(String SPPH) {
        this.SPPH = SPPH;
    }

    public BigInteger getYXQZ() {
        return YXQZ;
    }

    public void setYXQZ(BigInteger YXQZ) {
        this.YXQZ = YXQZ;
    }

    public BigInteger getSCRQ() {
        return SCRQ;
    }

    public void setSCRQ(BigInteger SCRQ) {
        this.SCRQ = SCRQ;
    }

    public BigInteger getKCSL() {
        return KCSL;
    }

    public void setKCSL(BigInteger KCSL) {
        this.KCSL = KCSL;
    }

    public BigInteger getWQJXSID() {
        return WQJXSID;
    }

    public void setWQJXSID(BigInteger WQJXSID) {
        this.WQJXSID = WQJXSID;
    }

    public String getKWLJ() {
        return KWLJ;
    }

    public void setKWLJ(String KWLJ) {
        this.KWLJ = KWLJ;
    }

    public BigInteger getSPID() {
        return SPID;
    }

    public void setSPID(BigInteger SPID) {
        this.SPID = SPID;
    }

    public BigInteger getSPPHID() {
        return SPPHID;
    }

    public void setSPPHID(BigInteger SPPHID) {
        this.SPPHID = SPPHID;
    }

    public BigInteger getShow_owner_id() {
        return show_owner_id;
    }

    public void setShow_owner_id(BigInteger show_owner_id) {
        this.show_owner_id = show_owner_id;
    }
}

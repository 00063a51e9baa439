/*
 * Holds one entry of quantity, date-like and identifier values for a product as a serializable
 * bean, with every field set and read directly and no checks.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

public class KWSPDetailProperty implements Serializable {
    /**
     * YYSL : 2988
     * KCSL : 4683
     * WQJXSID : 1000000000000000
     * SPPHID : 1823131554827700
     * SPPH : 4717441
     * YXQZ : 1047571243368200
     * SCRQ : 1286991360165900
     */

    private int YYSL;//预约数量
    /**
     * KCSL is a BigInteger while YYSL above is an int, so comparing them needs a conversion. For
     * example, with YYSL 5 and KCSL 8, BigInteger.valueOf(getYYSL()).compareTo(getKCSL()) gives a
     * negative result. KCSL may be null, while YYSL defaults to 0.
     */
    private BigInteger KCSL;
    /**
     * YXQZ and SCRQ are BigInteger here, whereas KCPDMXBBean keeps YXQZ as Object, so copying
     * values between the two classes needs a cast or conversion.
     */
    private BigInteger YXQZ;
    private BigInteger SCRQ;
    private String SPPH;//商品批号
    private BigInteger WQJXSID;
    private BigInteger SPPHID;

    private BigInteger show_owner_id;

    public String getSPPH() {
        return SPPH;
    }

    public void setSPPH(String SPPH) {
        this.SPPH = SPPH;
    }

    public int getYYSL() {
        return YYSL;
    }

    public void setYYSL(int YYSL) {
        this.YYSL = YYSL;
    }

    public BigInteger getKCSL() {
        return KCSL;
    }

    public void setKCSL(BigInteger KCSL) {
        this.KCSL = KCSL;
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

    public BigInteger getWQJXSID() {
        return WQJXSID;
    }

    public void setWQJXSID(BigInteger WQJXSID) {
        this.WQJXSID = WQJXSID;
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

/*
 * Holds one product entry within a location's stock data, with scalar quantity fields and a list
 * of KWSPDetailProperty entries, each field exposed through a plain getter and setter.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class KWSPDetail implements Serializable{

    /**
     * SPBH :
     * totalYYSL : 2988
     * SPLX : 标准品
     * SPID : 1101901891750000
     * KWSPDetailProperty : [{"YYSL":2988,"KCSL":4683,"WQJXSID":1000000000000000,"SPPHID":1823131554827700,"SPPH":"4717441","YXQZ":1047571243368200,"SCRQ":1286991360165900}]
     * SXSL : 0
     * totalKCSL : 0
     */

    private String SPBH;
    /**
     * totalYYSL is a primitive int while SXSL and totalKCSL are BigInteger, so totalYYSL reads 0
     * when absent but the other two read null. Comparing them needs a conversion such as
     * BigInteger.valueOf(getTotalYYSL()).
     */
    private int totalYYSL;//该品在该库位下占用数量
    private String SPLX;
    private BigInteger SPID;
    /**
     * Like the list in KWSPB, this field has the same name as its element type; the getter returns
     * the stored list itself, so changes through it affect this object.
     */
    private List<KWSPDetailProperty> KWSPDetailProperty;
    private BigInteger SXSL;//实物数量
    private BigInteger totalKCSL;//可用数量

    public String getSPBH() {
        return SPBH;
    }

    public void setSPBH(String SPBH) {
        this.SPBH = SPBH;
    }

    public int getTotalYYSL() {
        return totalYYSL;
    }

    public void setTotalYYSL(int totalYYSL) {
        this.totalYYSL = totalYYSL;
    }

    public BigInteger getTotalKCSL() {
        return totalKCSL;
    }

    public void setTotalKCSL(BigInteger totalKCSL) {
        this.totalKCSL = totalKCSL;
    }

    public BigInteger getSXSL() {
        return SXSL;
    }

    public void setSXSL(BigInteger SXSL) {
        this.SXSL = SXSL;
    }

    public String getSPLX() {
        return SPLX;
    }

    public void setSPLX(String SPLX) {
        this.SPLX = SPLX;
    }

    public BigInteger getSPID() {
        return SPID;
    }

    public void setSPID(BigInteger SPID) {
        this.SPID = SPID;
    }

    public List<KWSPDetailProperty> getKWSPDetailProperty() {
        return KWSPDetailProperty;
    }

    public void setKWSPDetailProperty(List<KWSPDetailProperty> KWSPDetailProperty) {
        this.KWSPDetailProperty = KWSPDetailProperty;
    }
}

/*
 * Holds one device record as a serializable bean of identifier, code, name, location-text and
 * status fields plus a pickCode string, each reached through a plain getter and setter that
 * neither validates nor transforms the value.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

public class KDGModel implements Serializable {

    private BigInteger GUID;
    private String KDGDM;//设备编码 | 取件码绑定使用
    private String KDGMC;
    private String S;
    private String SS;
    private String QX;
    private String DZ;
    private String XZBM;
    /**
     * XZQHID is a boxed Integer, narrower than the BigInteger identifiers around it, so values
     * above Integer.MAX_VALUE (2147483647) cannot be stored, and an unset value is null rather
     * than 0.
     */
    private Integer XZQHID;
    private BigInteger JXSID;
    private BigInteger CKID;
    private String ZTBS;
    private String SSQJRSJHM;

    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public String getKDGDM() {
        return KDGDM;
    }

    public void setKDGDM(String KDGDM) {
        this.KDGDM = KDGDM;
    }

    public String getKDGMC() {
        return KDGMC;
    }

    public void setKDGMC(String KDGMC) {
        this.KDGMC = KDGMC;
    }

    public String getS() {
        return S;
    }

    /**
     * The parameter s differs from the field S only by case, so the assignment needs no this
     * qualifier; renaming the parameter to S would make the line assign the parameter to itself
     * and leave the field unchanged.
     */
    public void setS(String s) {
        S = s;
    }

    public String getSS() {
        return SS;
    }

    public void setSS(String SS) {
        this.SS = SS;
    }

    public String getQX() {
        return QX;
    }

    public void setQX(String QX) {
        this.QX = QX;
    }

    public String getDZ() {
        return DZ;
    }

    public void setDZ(String DZ) {
        this.DZ = DZ;
    }

    public String getXZBM() {
        return XZBM;
    }

    public void setXZBM(String XZBM) {
        this.XZBM = XZBM;
    }

    public Integer getXZQHID() {
        return XZQHID;
    }

    public void setXZQHID(Integer XZQHID) {
        this.XZQHID = XZQHID;
    }

    public BigInteger getJXSID() {
        return JXSID;
    }

    public void setJXSID(BigInteger JXSID) {
        this.JXSID = JXSID;
    }

    public BigInteger getCKID() {
        return CKID;
    }

    public void setCKID(BigInteger CKID) {
        this.CKID = CKID;
    }

    public String getZTBS() {
        return ZTBS;
    }

    public void setZTBS(String ZTBS) {
        this.ZTBS = ZTBS;
    }

    public String getSSQJRSJHM() {
        return SSQJRSJHM;
    }

    public void setSSQJRSJHM(String SSQJRSJHM) {
        this.SSQJRSJHM = SSQJRSJHM;
    }

    /**
     * pickCode is declared after the other accessors and, unlike the other fields, uses lower
     * camel case, so its bean property name is pickCode.
     */
    private String pickCode;

    public String getPickCode() {
        return pickCode;
    }

    public void setPickCode(String pickCode) {
        this.pickCode = pickCode;
    }
}

/*
 * Holds one record's column values as a plain mutable bean, with setters declared before getters
 * and no logic in either. Unlike the other beans in this package, it does not implement
 * Serializable, so Java serialization of an instance throws NotSerializableException.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.math.BigInteger;

public class XZQHB {
    private String SS;
    /**
     * The two numeric columns are BigInteger, and the other eight are String.
     */
    private BigInteger CJSJ;
    private String ZTBS;
    private String S;
    private String XZBM;
    private String CJ;
    private String QX;
    private BigInteger GUID;
    private String CJR;
    private BigInteger FJID;

    public void setSS(String SS) {
        this.SS = SS;
    }

    public void setCJSJ(BigInteger CJSJ) {
        this.CJSJ = CJSJ;
    }

    public void setZTBS(String ZTBS) {
        this.ZTBS = ZTBS;
    }

    /**
     * The parameter is the lowercase s, so the assignment reaches field S without this; names
     * differing only in case are distinct in Java.
     */
    public void setS(String s) {
        S = s;
    }

    public void setXZBM(String XZBM) {
        this.XZBM = XZBM;
    }

    public void setCJ(String CJ) {
        this.CJ = CJ;
    }

    public void setQX(String QX) {
        this.QX = QX;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public void setCJR(String CJR) {
        this.CJR = CJR;
    }

    public void setFJID(BigInteger FJID) {
        this.FJID = FJID;
    }

    public String getSS() {
        return SS;
    }

    public BigInteger getCJSJ() {
        return CJSJ;
    }

    public String getZTBS() {
        return ZTBS;
    }

    public String getS() {
        return S;
    }

    public String getXZBM() {
        return XZBM;
    }

    public String getCJ() {
        return CJ;
    }

    public String getQX() {
        return QX;
    }

    public BigInteger getGUID() {
        return GUID;
    }

    public String getCJR() {
        return CJR;
    }

    public BigInteger getFJID() {
        return FJID;
    }
}

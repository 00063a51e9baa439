/*
 * Groups item, price and descriptive fields into a serializable bean whose private fields each
 * have a get/set pair with no validation or conversion. No constructor is declared, so every field
 * starts null until its setter runs.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

public class SPJGB implements Serializable{
    private BigInteger SPID;
    private String DDLX;
    private String SPBH;
    /**
     * JG is a BigInteger, so it holds only whole numbers, whereas ZBJG is a BigDecimal that can
     * carry fractional digits. Converting a BigDecimal into JG's type with toBigInteger drops the
     * fraction, so 12.75 becomes 12.
     */
    private BigInteger JG;
    /**
     * SCRQ and YXQZ are unconstrained BigIntegers; nothing here checks one against the other.
     */
    private BigInteger SCRQ;
    private BigInteger YXQZ;//有效期止
    private String ZCZBM;//注册证编码
    private String SCQYMC;//生产企业名称
    private String PPMC;//品牌名称
    private String SPMC;//商品名称
    private String SPMS;//商品描述
    private String GG;//规格
    private String XH;//型号
    /**
     * BigDecimal.equals also compares scale, so 5.0 and 5.00 are unequal, while compareTo treats
     * them as equal.
     */
    private BigDecimal ZBJG;
    private String ZBBH;//招标编号

    public BigDecimal getZBJG() {
        return ZBJG;
    }

    public void setZBJG(BigDecimal ZBJG) {
        this.ZBJG = ZBJG;
    }

    public String getZBBH() {
        return ZBBH;
    }

    public void setZBBH(String ZBBH) {
        this.ZBBH = ZBBH;
    }

    public BigInteger getSPID() {
        return SPID;
    }

    public void setSPID(BigInteger SPID) {
        this.SPID = SPID;
    }

    public String getDDLX() {
        return DDLX;
    }

    public void setDDLX(String DDLX) {
        this.DDLX = DDLX;
    }

    public String getSPBH() {
        return SPBH;
    }

    public void setSPBH(String SPBH) {
        this.SPBH = SPBH;
    }

    public BigInteger getJG() {
        return JG;
    }

    public void setJG(BigInteger JG) {
        this.JG = JG;
    }

    public BigInteger getSCRQ() {
        return SCRQ;
    }

    public void setSCRQ(BigInteger SCRQ) {
        this.SCRQ = SCRQ;
    }

    public BigInteger getYXQZ() {
        return YXQZ;
    }

    public void setYXQZ(BigInteger YXQZ) {
        this.YXQZ = YXQZ;
    }

    public String getZCZBM() {
        return ZCZBM;
    }

    public void setZCZBM(String ZCZBM) {
        this.ZCZBM = ZCZBM;
    }

    public String getSCQYMC() {
        return SCQYMC;
    }

    public void setSCQYMC(String SCQYMC) {
        this.SCQYMC = SCQYMC;
    }

    public String getPPMC() {
        return PPMC;
    }

    public void setPPMC(String PPMC) {
        this.PPMC = PPMC;
    }

    public String getSPMS() {
        return SPMS;
    }

    public void setSPMS(String SPMS) {
        this.SPMS = SPMS;
    }

    public String getSPMC() {
        return SPMC;
    }

    public void setSPMC(String SPMC) {
        this.SPMC = SPMC;
    }

    public String getGG() {
        return GG;
    }

    public void setGG(String GG) {
        this.GG = GG;
    }

    public String getXH() {
        return XH;
    }

    public void setXH(String XH) {
        this.XH = XH;
    }
}

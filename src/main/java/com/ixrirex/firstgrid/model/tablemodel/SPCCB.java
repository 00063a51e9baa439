/*
 * Holds one record of item, location and stock values as a mutable serializable bean. Each private
 * field has a public get/set pair that stores or returns the value unchanged, with no checks or
 * conversion. No constructor is declared, so a new instance has every reference field null and
 * ISZK false until setters run. List fields keep the exact list passed to their setter and hand
 * that same list back. The nested DetailBean is the element type of the detail list.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so the objects placed in KCXX, KWLJSZ and
 * detail must themselves be serializable at runtime, or writing this bean fails with
 * NotSerializableException.
 */
public class SPCCB implements Serializable{
    /**
     * The numeric fields are BigInteger, which is immutable, so one value can be shared between
     * beans without one bean being able to change it for another.
     */
    private BigInteger GUID;
    private BigInteger CKID;
    private BigInteger KWID;
    private BigInteger CJ;
    private String SPMC;
    private String SPMS;
    private String SPBH;
    private String SPPH;
    private BigInteger WQJXSID;
    private String WQJXSMC;
    private BigInteger CKJXSID; //仓库经销商id
    private BigInteger SCRQ;
    private BigInteger YXQZ;
    /**
     * SL here is a nullable BigInteger, while DetailBean's SL is a primitive long. Copying from
     * this one into that one needs a null check first. longValue silently keeps only the low 64
     * bits of a larger value, where longValueExact throws instead.
     */
    private BigInteger SL;
    private BigInteger KCSL;
    private BigInteger SPPHID;
    private BigInteger SPID;
    /**
     * The field has the same simple name as its element type; in the type argument KCXX names the
     * class, which the getter and setter spell out in full.
     */
    private ArrayList<KCXX> KCXX;
    private BigInteger WFPSL;
    private boolean ISZK;
    private BigInteger CJSJ;
    private BigInteger SPPPID;
    private String SPPPMC;//小类名
    private String JGMC;//供应商名称
    private String SZDZ;//省级行政区域
    private BigInteger XZQHID;//行政区域id
    private String ZCZBM;//厂次注册编码
    private BigInteger DGSL;//待供应
    private BigInteger WFPSLX;//未分配数量历史
    private BigInteger max_stock;//存量上限
    private BigInteger FJKWID;
    private BigInteger FJCKID;
    private BigInteger show_owner_id; //owner_id
    private String CKMC; //仓库名称
    private String KWMC;
    private String KWLX; //库位类型
    private String PPMC; //品牌名称
    private String recall ; //召回状态
    private BigInteger number;
    //路径
    private String KWLJ;
    /**
     * Stored apart from KWLJ: setting either one never changes the other, so code that keeps both
     * must set both.
     */
    private List<String> KWLJSZ;
    /**
     * The only BigDecimal field, so it can hold fractional digits where the BigInteger fields
     * cannot. Its equals also compares scale, so 1.0 and 1.00 are unequal, while compareTo treats
     * them as equal.
     */
    private BigDecimal price;
    /**
     * Nothing here derives this list from KCXX or from the outer SPPH and SL, so it holds only
     * what setDetail was given.
     */
    private ArrayList<SPCCB.DetailBean> detail;

    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public BigInteger getFJCKID() {
        return FJCKID;
    }

    public void setFJCKID(BigInteger FJCKID) {
        this.FJCKID = FJCKID;
    }

    public BigInteger getFJKWID() {
        return FJKWID;
    }

    public void setFJKWID(BigInteger FJKWID) {
        this.FJKWID = FJKWID;
    }

    public BigInteger getCKID() {
        return CKID;
    }

    public void setCKID(BigInteger CKID) {
        this.CKID = CKID;
    }

    public BigInteger getKWID() {
        return KWID;
    }

    public void setKWID(BigInteger KWID) {
        this.KWID = KWID;
    }

    public BigInteger getCJ() {
        return CJ;
    }

    public void setCJ(BigInteger CJ) {
        this.CJ = CJ;
    }

    public String getSPMC() {
        return SPMC;
    }

    public void setSPMC(String SPMC) {
        this.SPMC = SPMC;
    }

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

    public String getSPPH() {
        return SPPH;
    }

    public void setSPPH(String SPPH) {
        this.SPPH = SPPH;
    }

    public BigInteger getWQJXSID() {
        return WQJXSID;
    }

    public void setWQJXSID(BigInteger WQJXSID) {
        this.WQJXSID = WQJXSID;
    }

    public String getWQJXSMC() {
        return WQJXSMC;
    }

    public void setWQJXSMC(String WQJXSMC) {
        this.WQJXSMC = WQJXSMC;
    }

    public BigInteger getCKJXSID() {
        return CKJXSID;
    }

    public void setCKJXSID(BigInteger CKJXSID) {
        this.CKJXSID = CKJXSID;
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

    public BigInteger getSL() {
        return SL;
    }

    public void setSL(BigInteger SL) {
        this.SL = SL;
    }

    public BigInteger getKCSL() {
        return KCSL;
    }

    public void setKCSL(BigInteger KCSL) {
        this.KCSL = KCSL;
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

    /**
     * Returns the stored list itself, not a copy, or null if setKCXX was never called.
     */
    public ArrayList<com.ixrirex.firstgrid.model.tablemodel.KCXX> getKCXX() {
        return KCXX;
    }

    /**
     * Keeps the caller's reference, so later edits to that list show through getKCXX.
     */
    public void setKCXX(ArrayList<com.ixrirex.firstgrid.model.tablemodel.KCXX> KCXX) {
        this.KCXX = KCXX;
    }

    public boolean getISZK() {
        return ISZK;
    }

    public void setISZK(boolean ISZK) {
        this.ISZK = ISZK;
    }

    public BigInteger getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(BigInteger CJSJ) {
        this.CJSJ = CJSJ;
    }

    public String getJGMC() {
        return JGMC;
    }

    public void setJGMC(String JGMC) {
        this.JGMC = JGMC;
    }

    public BigInteger getSPPPID() {
        return SPPPID;
    }

    public void setSPPPID(BigInteger SPPPID) {
        this.SPPPID = SPPPID;
    }

    public String getSPPPMC() {
        return SPPPMC;
    }

    public void setSPPPMC(String SPPPMC) {
        this.SPPPMC = SPPPMC;
    }

    public String getSZDZ() {
        return SZDZ;
    }

    public void setSZDZ(String SZDZ) {
        this.SZDZ = SZDZ;
    }

    public BigInteger getXZQHID() {
        return XZQHID;
    }

    public void setXZQHID(BigInteger XZQHID) {
        this.XZQHID = XZQHID;
    }

    public String getZCZBM() {
        return ZCZBM;
    }

    public void setZCZBM(String ZCZBM) {
        this.ZCZBM = ZCZBM;
    }

    public BigInteger getDGSL() {
        return DGSL;
    }

    public void setDGSL(BigInteger DGSL) {
        this.DGSL = DGSL;
    }

    public BigInteger getWFPSL() {
        return WFPSL;
    }

    public void setWFPSL(BigInteger WFPSL) {
        this.WFPSL = WFPSL;
    }

    public BigInteger getWFPSLX() {
        return WFPSLX;
    }

    public void setWFPSLX(BigInteger WFPSLX) {
        this.WFPSLX = WFPSLX;
    }

    public BigInteger getMax_stock() {
        return max_stock;
    }

    public void setMax_stock(BigInteger max_stock) {
        this.max_stock = max_stock;
    }

    /**
     * Same rule as getKCXX: the live list comes back, possibly null.
     */
    public ArrayList<SPCCB.DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(ArrayList<SPCCB.DetailBean> detail) {
        this.detail = detail;
    }

    public String getKWMC() {
        return KWMC;
    }

    public void setKWMC(String KWMC) {
        this.KWMC = KWMC;
    }

    public String getCKMC() {
        return CKMC;
    }

    public void setCKMC(String CKMC) {
        this.CKMC = CKMC;
    }

    public String getKWLX() {
        return KWLX;
    }

    public void setKWLX(String KWLX) {
        this.KWLX = KWLX;
    }

    public String getPPMC() {
        return PPMC;
    }

    public void setPPMC(String PPMC) {
        this.PPMC = PPMC;
    }

    public BigInteger getNumber() {
        return number;
    }

    public void setNumber(BigInteger number) {
        this.number = number;
    }

    public String getKWLJ() {
        return KWLJ;
    }

    public void setKWLJ(String KWLJ) {
        this.KWLJ = KWLJ;
    }

    public List<String> getKWLJSZ() {
        return KWLJSZ;
    }

    /**
     * Accepts any List implementation; when this bean is serialized, the chosen implementation
     * must be serializable too.
     */
    public void setKWLJSZ(List<String> KWLJSZ) {
        this.KWLJSZ = KWLJSZ;
    }

    public BigInteger getShow_owner_id() {
        return show_owner_id;
    }

    public void setShow_owner_id(BigInteger show_owner_id) {
        this.show_owner_id = show_owner_id;
    }

    public String getRecall() {
        return recall;
    }

    public void setRecall(String recall) {
        this.recall = recall;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    /**
     * Static, so instances hold no hidden link to an enclosing SPCCB and can be created with new
     * SPCCB.DetailBean() alone. It implements Serializable so a detail list of them can be written
     * along with the outer bean.
     */
    public static class DetailBean implements Serializable{
        private String SPPH;
        /**
         * A primitive long, so a new DetailBean reports 0 rather than null, and an unset count
         * looks the same as a real zero.
         */
        private long SL;
        /**
         * SPPH and SPPHID are set separately, with no check that the two agree.
         */
        private BigInteger SPPHID;
        public BigInteger getSPPHID() {
            return SPPHID;
        }

        public void setSPPHID(BigInteger SPPHID) {
            this.SPPHID = SPPHID;
        }
        public String getSPPH() {
            return SPPH;
        }

        public void setSPPH(String SPPH) {
            this.SPPH = SPPH;
        }

        public long getSL() {
            return SL;
        }

        public void setSL(long SL) {
            this.SL = SL;
        }
    }
}

/*
 * Mutable data holder of string, BigInteger and long fields plus four lists of SterilizationNumber
 * entries, all reached through plain getters and setters with no checks or derived values. Unlike
 * the other holders in this package, it does not implement Serializable, so writing it with Java
 * object serialization would throw NotSerializableException.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.math.BigInteger;
import java.util.List;

/**
 * Accessor names mirror the field names exactly, including the upper-case and snake_case ones, so
 * a reflection-based bean mapper would see property names such as KWID or show_owner_id taken
 * straight from them.
 */
public class CKDXQ {

    private BigInteger KWID;
    private String KWMC;
    private String KWLX;
    private String SPBH;
    private String SPMC;
    private String PPMC;
    private String SPMS;
    private String SPPH;
    /**
     * The primitive long totals read as 0 when never set, whereas KCSL is a BigInteger that stays
     * null, so code reading KCSL must handle null while the totals can be added directly.
     */
    private long totalYYSL;
    private long totalSXSL;
    private BigInteger KCSL;
    private String SPLX;
    private BigInteger WQJXSID;
    private BigInteger SPID;
    private BigInteger SPPHID;
    /**
     * A primitive int that defaults to 0; this class gives no meaning to any particular value.
     */
    private int biaoJi;
    private BigInteger show_owner_id;
    /**
     * Held as a String rather than a boolean, so any yes/no check on it has to be a string
     * comparison.
     */
    private String is_sterilization;
    /**
     * Four separate lists of the same element type. Each setter stores the caller's list reference
     * as given, and each getter returns that same reference, so edits through either side change
     * this object; a list never set is null, not empty.
     */
    private List<SterilizationNumber> sterilization_number;
    private List<SterilizationNumber> sterilization_number_bchs;
    private List<SterilizationNumber> sterilization_number_bcsy;
    private List<SterilizationNumber> sterilization_number_bhgs;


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

    public String getSPBH() {
        return SPBH;
    }

    public void setSPBH(String SPBH) {
        this.SPBH = SPBH;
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

    public String getSPPH() {
        return SPPH;
    }

    public void setSPPH(String SPPH) {
        this.SPPH = SPPH;
    }

    public long getTotalYYSL() {
        return totalYYSL;
    }

    public void setTotalYYSL(long totalYYSL) {
        this.totalYYSL = totalYYSL;
    }

    public long getTotalSXSL() {
        return totalSXSL;
    }

    public void setTotalSXSL(long totalSXSL) {
        this.totalSXSL = totalSXSL;
    }

    public BigInteger getKCSL() {
        return KCSL;
    }

    public void setKCSL(BigInteger KCSL) {
        this.KCSL = KCSL;
    }

    public String getSPLX() {
        return SPLX;
    }

    public void setSPLX(String SPLX) {
        this.SPLX = SPLX;
    }

    public BigInteger getWQJXSID() {
        return WQJXSID;
    }

    public void setWQJXSID(BigInteger WQJXSID) {
        this.WQJXSID = WQJXSID;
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

    public String getPPMC() {
        return PPMC;
    }

    public void setPPMC(String PPMC) {
        this.PPMC = PPMC;
    }

    public int getBiaoJi() {
        return biaoJi;
    }

    public void setBiaoJi(int biaoJi) {
        this.biaoJi = biaoJi;
    }

    public BigInteger getShow_owner_id() {
        return show_owner_id;
    }

    public void setShow_owner_id(BigInteger show_owner_id) {
        this.show_owner_id = show_owner_id;
    }

    public String getIs_sterilization() {
        return is_sterilization;
    }

    public void setIs_sterilization(String is_sterilization) {
        this.is_sterilization = is_sterilization;
    }

    public List<SterilizationNumber> getSterilization_number() {
        return sterilization_number;
    }

    public void setSterilization_number(List<SterilizationNumber> sterilization_number) {
        this.sterilization_number = sterilization_number;
    }

    public List<SterilizationNumber> getSterilization_number_bchs() {
        return sterilization_number_bchs;
    }

    public void setSterilization_number_bchs(List<SterilizationNumber> sterilization_number_bchs) {
        this.sterilization_number_bchs = sterilization_number_bchs;
    }

    public List<SterilizationNumber> getSterilization_number_bcsy() {
        return sterilization_number_bcsy;
    }

    public void setSterilization_number_bcsy(List<SterilizationNumber> sterilization_number_bcsy) {
        this.sterilization_number_bcsy = sterilization_number_bcsy;
    }

    public List<SterilizationNumber> getSterilization_number_bhgs() {
        return sterilization_number_bhgs;
    }

    public void setSterilization_number_bhgs(List<SterilizationNumber> sterilization_number_bhgs) {
        this.sterilization_number_bhgs = sterilization_number_bhgs;
    }

    public String getKWLX() {
        return KWLX;
    }

    public void setKWLX(String KWLX) {
        this.KWLX = KWLX;
    }
}

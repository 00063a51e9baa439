/*
 * Bundles item fields with several lists, a count and a text flag into a serializable bean whose
 * private fields each have a plain get/set pair. No constructor is declared, so every list starts
 * null and SPCount starts at 0. Lists are stored and returned by reference. Nothing here keeps
 * SPCount in step with the size of any list, so a caller updating one must update the other
 * itself.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class SPDetail implements Serializable{


    private BigInteger SPID;
    private String SPBH;
    private String SPPH;
    private BigInteger SPPHID;
    private BigInteger SPPPID;
    private String PPMC;
    private BigInteger WQJXSID;
    private String WQJXSMC;
    /**
     * Declared with the fully qualified class name because the field shares its simple name with
     * its element type; the getter and setter use the simple name for the same class.
     */
    private List<com.ixrirex.firstgrid.model.tablemodel.SPDetailProperty> SPDetailProperty;
    private int SPCount;
    private List<KWSPGLB.UniqueCodeBean> uniqueCodeList;
    private BigInteger show_owner_id; //owner_id
    //是否消毒
    private String is_sterilization;
    //消毒数量表
    private List<SterilizationNumber> sterilization_number;


    public BigInteger getSPPPID() {
        return SPPPID;
    }

    public void setSPPPID(BigInteger SPPPID) {
        this.SPPPID = SPPPID;
    }


    public String getSPBH() {
        return SPBH;
    }

    public void setSPBH(String SPBH) {
        this.SPBH = SPBH;
    }

    public BigInteger getSPID() {
        return SPID;
    }

    public void setSPID(BigInteger SPID) {
        this.SPID = SPID;
    }

    public String getSPPH() {
        return SPPH;
    }

    public void setSPPH(String SPPH) {
        this.SPPH = SPPH;
    }

    public BigInteger getSPPHID() {
        return SPPHID;
    }

    public void setSPPHID(BigInteger SPPHID) {
        this.SPPHID = SPPHID;
    }



    public List<SPDetailProperty> getSPDetailProperty() {
        return SPDetailProperty;
    }

    public void setSPDetailProperty(List<SPDetailProperty> SPDetailProperty) {
        this.SPDetailProperty = SPDetailProperty;
    }

    public int getSPCount() {
        return SPCount;
    }

    public void setSPCount(int SPCount) {
        this.SPCount = SPCount;
    }

    /**
     * Returns the stored list reference, so a caller edits this bean's list directly; null if
     * never set.
     */
    public List<KWSPGLB.UniqueCodeBean> getUniqueCodeList() {
        return uniqueCodeList;
    }

    public void setUniqueCodeList(List<KWSPGLB.UniqueCodeBean> uniqueCodeList) {
        this.uniqueCodeList = uniqueCodeList;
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

    public BigInteger getShow_owner_id() {
        return show_owner_id;
    }

    public void setShow_owner_id(BigInteger show_owner_id) {
        this.show_owner_id = show_owner_id;
    }

    public String getPPMC() {
        return PPMC;
    }

    public void setPPMC(String PPMC) {
        this.PPMC = PPMC;
    }

    /**
     * Held as a String rather than a boolean, so it may be null or any text. Callers must compare
     * the text themselves instead of testing it as a flag.
     */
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
}

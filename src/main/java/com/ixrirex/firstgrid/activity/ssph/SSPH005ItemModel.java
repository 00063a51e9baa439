/*
 * Serializable data holder for one group of goods: an ID and name pair (YPTMBID, YPTMBMC), a
 * warehouse ID and name, a location ID and name, a KWLJ string with its KWLJSZ list, and the goods
 * in the group. The expanded flag holds UI state only and starts as false. Because the class is
 * Serializable, it can be placed in an Intent or Bundle. That succeeds only if the List instances
 * assigned to KWLJSZ and goods, and their elements, are serializable too. Getters return the
 * stored references themselves, so changes made through a returned list show up in this object.
 */
package com.ixrirex.firstgrid.activity.ssph;

import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemModel;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class SSPH005ItemModel implements Serializable {
    private BigInteger YPTMBID;
    private String YPTMBMC;
    private BigInteger CKID;
    private String CKMC;
    private BigInteger KWID;
    private String KWMC;
    private String KWLJ;
    private List<String> KWLJSZ;
    /**
     * Items of the same type that SSPH005ChildAdapter displays as its rows.
     */
    private List<GTYW017ItemModel> goods;
    /**
     * Only setExpanded changes this value; nothing in this class toggles it.
     */
    private boolean expanded;

    public BigInteger getYPTMBID() {
        return YPTMBID;
    }

    public void setYPTMBID(BigInteger YPTMBID) {
        this.YPTMBID = YPTMBID;
    }

    public String getYPTMBMC() {
        return YPTMBMC;
    }

    public void setYPTMBMC(String YPTMBMC) {
        this.YPTMBMC = YPTMBMC;
    }

    public BigInteger getCKID() {
        return CKID;
    }

    public void setCKID(BigInteger CKID) {
        this.CKID = CKID;
    }

    public String getCKMC() {
        return CKMC;
    }

    public void setCKMC(String CKMC) {
        this.CKMC = CKMC;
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

    public String getKWLJ() {
        return KWLJ;
    }

    public void setKWLJ(String KWLJ) {
        this.KWLJ = KWLJ;
    }

    public List<String> getKWLJSZ() {
        return KWLJSZ;
    }

    public void setKWLJSZ(List<String> KWLJSZ) {
        this.KWLJSZ = KWLJSZ;
    }

    public List<GTYW017ItemModel> getGoods() {
        return goods;
    }

    public void setGoods(List<GTYW017ItemModel> goods) {
        this.goods = goods;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}

/*
 * Plain holder for one child row. It keeps the positions that tie it to an expanded parent barcode
 * and a location entry, the nullable warehouse and location identity and path fields, and a list
 * of child index entries. Getters and setters only store and return values; nothing is checked or
 * copied, and the int positions default to 0 until set.
 */
package com.ixrirex.firstgrid.activity.ssph;

import java.math.BigInteger;
import java.util.List;

public class SSPH004ChildItemModel {

    /**
     * 当前展开的父条码对应的位置
     * */
    private int yptmcPosition;


    private int kuweiPosition;
    /**
     * 仓库ID nullable
     */
    private BigInteger CKID;
    /**
     * 仓库名称 nullable
     */
    private String CKMC;
    /**
     * 库位ID nullable
     */
    private BigInteger KWID;
    /**
     * 库位名称 nullable
     */
    private String KWMC;
    /**
     * 库位路径 nullable
     */
    private String KWLJ;
    /**
     * 库位路径算值 nullable
     */
    private List<String> KWLJSZ;

    /**
     * 子条码
     * */
    private List<SSPH004ChildItemIndexModel>childIndexList;

    public int getYptmcPosition() {
        return yptmcPosition;
    }

    public void setYptmcPosition(int yptmcPosition) {
        this.yptmcPosition = yptmcPosition;
    }

    public int getKuweiPosition() {
        return kuweiPosition;
    }
    public void setKuweiPosition(int kuweiPosition) {
        this.kuweiPosition = kuweiPosition;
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

    /**
     * Returns the stored list itself, so changes made through it also change this model.
     */
    public List<String> getKWLJSZ() {
        return KWLJSZ;
    }

    public void setKWLJSZ(List<String> KWLJSZ) {
        this.KWLJSZ = KWLJSZ;
    }

    /**
     * Returns the stored list itself and may be null, since no initializer creates it.
     */
    public List<SSPH004ChildItemIndexModel> getChildIndexList() {
        return childIndexList;
    }

    public void setChildIndexList(List<SSPH004ChildItemIndexModel> childIndexList) {
        this.childIndexList = childIndexList;
    }
}

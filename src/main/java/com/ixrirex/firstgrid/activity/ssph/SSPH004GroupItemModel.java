/*
 * Plain holder for one group row. It keeps a parent barcode ID and name, its position, and the
 * SSPH004ChildItemModel rows under it, with getters and setters that store values unchanged.
 */
package com.ixrirex.firstgrid.activity.ssph;

import java.math.BigInteger;
import java.util.List;

public class SSPH004GroupItemModel {

    /**
     * 父条码ID
     */
    private BigInteger YPTMBID;
    /**
     * 子条码名称
     */
    private String YPTMBMC;

    /**
     * Child rows of this group; null until set, since nothing initializes it.
     */
    private List<SSPH004ChildItemModel>childItemModelList;
    /**
     * 当前展开的父条码对应的位置
     * */
    private int yptmcPosition;


    public int getYptmcPosition() {
        return yptmcPosition;
    }

    public void setYptmcPosition(int yptmcPosition) {
        this.yptmcPosition = yptmcPosition;
    }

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

    public List<SSPH004ChildItemModel> getChildItemModelList() {
        return childItemModelList;
    }

    public void setChildItemModelList(List<SSPH004ChildItemModel> childItemModelList) {
        this.childItemModelList = childItemModelList;
    }
}

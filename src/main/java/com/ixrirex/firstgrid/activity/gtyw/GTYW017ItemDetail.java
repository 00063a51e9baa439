/*
 * A Serializable data holder with no logic: warehouse, location and product ids, the
 * GTYW017ItemModel rows for them, a specified-batch flag defaulting to false, and two list
 * positions plus a count for the screen. Serializing it also requires the concrete list held in
 * detail to be serializable.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

/**
 * 指定批号，搜索商品中需要用到的数据model
 **/
public class GTYW017ItemDetail implements Serializable{
    // 仓库id
    private BigInteger CKID;
    // 库位id
    private BigInteger KWID;
    // 商品id
    private BigInteger SPID;
    // 单子明细
    private List<GTYW017ItemModel> detail;
    // 是否是指定批号
    private boolean isZDPH = false;
    // 记录当前被点选的库位所在位置
    private int kuweiPosition;
    /**
     * This is a second saved list position alongside kuweiPosition, and it defaults to 0 when
     * never set.
     */
    private int yptmcPosition;
    // 下属列表的数量
    private int size;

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

    public BigInteger getSPID() {
        return SPID;
    }

    public void setSPID(BigInteger SPID) {
        this.SPID = SPID;
    }

    public boolean isZDPH() {
        return isZDPH;
    }

    public void setZDPH(boolean ZDPH) {
        isZDPH = ZDPH;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this object.
     */
    public List<GTYW017ItemModel> getDetail() {
        return detail;
    }

    public void setDetail(List<GTYW017ItemModel> detail) {
        this.detail = detail;
    }

    /**
     * size is set on its own and is never derived from detail, so nothing here keeps the two in
     * step.
     */
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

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
}

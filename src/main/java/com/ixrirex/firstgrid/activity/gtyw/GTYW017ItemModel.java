/*
 * A Serializable row wrapping one JHTJDB record with YJSL, WJSL and KJSL counts, a specified-batch
 * flag and an optional list of unique codes. hasUniqueCode is its only logic.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPGLB;

import java.io.Serializable;
import java.util.List;

/**
 * Description:Tag汇总（针对指定批号和非指定批号搜索的model）
 */
public class GTYW017ItemModel implements Serializable {
    private JHTJDB JHTJDB;
    // 是否是指定批号
    private boolean isZDPH = false;
    private long YJSL;
    private long WJSL;
    private List<KWSPGLB.UniqueCodeBean> uniqueCodeList;
    // 可拣商品数量
    private long KJSL;

    /**
     * Fields keep their defaults until set: null objects, false for the flag and 0 for the counts.
     */
    public GTYW017ItemModel() {
    }

    public boolean isZDPH() {
        return isZDPH;
    }

    public void setZDPH(boolean ZDPH) {
        isZDPH = ZDPH;
    }

    public long getKJSL() {
        return KJSL;
    }

    public void setKJSL(long KJSL) {
        this.KJSL = KJSL;
    }

    public long getYJSL() {
        return YJSL;
    }

    public void setYJSL(long YJSL) {
        this.YJSL = YJSL;
    }

    public long getWJSL() {
        return WJSL;
    }

    public void setWJSL(long WJSL) {
        this.WJSL = WJSL;
    }

    public JHTJDB getJHTJDB() {
        return JHTJDB;
    }

    public void setJHTJDB(JHTJDB JHTJDB) {
        this.JHTJDB = JHTJDB;
    }

    public List<KWSPGLB.UniqueCodeBean> getUniqueCodeList() {
        return uniqueCodeList;
    }

    public void setUniqueCodeList(List<KWSPGLB.UniqueCodeBean> uniqueCodeList) {
        this.uniqueCodeList = uniqueCodeList;
    }

    /**
     * Returns false both when the list is null and when it is empty, so callers need no separate
     * null check.
     */
    public boolean hasUniqueCode() {
        if (getUniqueCodeList() != null && getUniqueCodeList().size() > 0) {
            return true;
        }
        return false;
    }
}

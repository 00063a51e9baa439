/*
 * Holds four Integer values as a serializable bean with plain accessors and no computation.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;

/**
 * 吨位页面model
 */

public class MZLModel implements Serializable {
    /**
     * Boxed Integer, so each of the four values can be null when unset; unboxing a null one into
     * an int throws NullPointerException.
     */
    private Integer KCZL; //库存重量
    private Integer KCSL; //库存数量
    private Integer XQZL; //需求重量
    private Integer XQSL; //需求数量

    public Integer getKCZL() {
        return KCZL;
    }

    public void setKCZL(Integer KCZL) {
        this.KCZL = KCZL;
    }

    public Integer getKCSL() {
        return KCSL;
    }

    public void setKCSL(Integer KCSL) {
        this.KCSL = KCSL;
    }

    public Integer getXQZL() {
        return XQZL;
    }

    public void setXQZL(Integer XQZL) {
        this.XQZL = XQZL;
    }

    public Integer getXQSL() {
        return XQSL;
    }

    public void setXQSL(Integer XQSL) {
        this.XQSL = XQSL;
    }
}

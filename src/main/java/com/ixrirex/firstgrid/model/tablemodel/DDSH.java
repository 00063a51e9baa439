/*
 * Serializable bean of three String values with plain getters and setters. Each starts null and is
 * assigned without checks.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;

/**
 * 蓝单子中审核的基本信息
 */

public class DDSH implements Serializable {
    private String SHZT;
    private String SHYJ;
    private String SHLX;
    public String getSHZT() {
        return SHZT;
    }

    public void setSHZT(String SHZT) {
        this.SHZT = SHZT;
    }

    public String getSHYJ() {
        return SHYJ;
    }

    public void setSHYJ(String SHYJ) {
        this.SHYJ = SHYJ;
    }

    public String getSHLX() {
        return SHLX;
    }

    public void setSHLX(String SHLX) {
        this.SHLX = SHLX;
    }
}

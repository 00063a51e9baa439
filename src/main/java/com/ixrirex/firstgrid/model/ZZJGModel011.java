/*
 * Holds three independent values in a BaseModel subclass, a boxed Long QYM and the strings SHJD
 * and SHXX, each with plain accessors.
 */
package com.ixrirex.firstgrid.model;

public class ZZJGModel011 extends BaseModel<ZZJGModel011> {
    /**
     * Boxed Long, so QYM stays null until setQYM is called.
     */
    private Long QYM;
    private String SHJD;
    private String SHXX;

    public Long getQYM() {
        return QYM;
    }

    public void setQYM(Long QYM) {
        this.QYM = QYM;
    }

    public String getSHJD() {
        return SHJD;
    }

    public void setSHJD(String SHJD) {
        this.SHJD = SHJD;
    }

    public String getSHXX() {
        return SHXX;
    }

    public void setSHXX(String SHXX) {
        this.SHXX = SHXX;
    }
}

/*
 * Holds three String values as a plain bean, each read and written through a direct getter and
 * setter, and it does not implement Serializable.
 */
package com.ixrirex.firstgrid.model.tablemodel;

public class YHYZMB {
    private String SYSJHM;
    private String SJHM;
    private String YZM;

    public String getSYSJHM() {
        return SYSJHM;
    }

    public void setSYSJHM(String SYSJHM) {
        this.SYSJHM = SYSJHM;
    }

    public String getSJHM() {
        return SJHM;
    }

    public void setSJHM(String SJHM) {
        this.SJHM = SJHM;
    }

    public String getYZM() {
        return YZM;
    }

    public void setYZM(String YZM) {
        this.YZM = YZM;
    }
}

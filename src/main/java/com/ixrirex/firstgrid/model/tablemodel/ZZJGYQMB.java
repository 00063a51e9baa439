/*
 * Serializable record of seven fields, four String and three Long, each exposed through a plain
 * getter and setter that store and return the value as given, with no checks, defaults or
 * conversion.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;

public class ZZJGYQMB implements Serializable {
    private String GUID;
    private String YZMC;
    /**
     * The Long fields are boxed, so they start as null, and auto-unboxing one that was never set
     * throws NullPointerException.
     */
    private Long ZZJGID;
    private Long SCSJ;
    private Long SYSJ;
    private String SFSY;
    private String SYSJHM;

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public Long getZZJGID() {
        return ZZJGID;
    }

    public void setZZJGID(Long ZZJGID) {
        this.ZZJGID = ZZJGID;
    }

    public String getYZMC() {
        return YZMC;
    }

    public void setYZMC(String YZMC) {
        this.YZMC = YZMC;
    }

    public Long getSCSJ() {
        return SCSJ;
    }

    public void setSCSJ(Long SCSJ) {
        this.SCSJ = SCSJ;
    }

    public String getSYSJHM() {
        return SYSJHM;
    }

    public void setSYSJHM(String SYSJHM) {
        this.SYSJHM = SYSJHM;
    }

    public String getSFSY() {
        return SFSY;
    }

    public void setSFSY(String SFSY) {
        this.SFSY = SFSY;
    }

    public Long getSYSJ() {
        return SYSJ;
    }

    public void setSYSJ(Long SYSJ) {
        this.SYSJ = SYSJ;
    }
}

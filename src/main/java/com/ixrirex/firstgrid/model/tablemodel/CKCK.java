/*
 * Serializable bean holding two strings, CKID and CKMC, each set and read only through a plain
 * getter and setter with no checks.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;

public class CKCK implements Serializable {
    private String CKID;
    private String CKMC;

    public String getCKID() {
        return CKID;
    }

    public void setCKID(String CKID) {
        this.CKID = CKID;
    }

    public String getCKMC() {
        return CKMC;
    }

    public void setCKMC(String CKMC) {
        this.CKMC = CKMC;
    }
}

/*
 * Holds one boolean flag, DSFSHZT, read through isDSFSHZT; it reads false until set.
 */
package com.ixrirex.firstgrid.model;

public class CRKModel032 extends BaseModel<CRKModel032> {
    private boolean DSFSHZT;

    public boolean isDSFSHZT() {
        return DSFSHZT;
    }

    public void setDSFSHZT(boolean DSFSHZT) {
        this.DSFSHZT = DSFSHZT;
    }
}

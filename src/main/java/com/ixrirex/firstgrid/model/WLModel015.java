/*
 * Carries a single WLDH string, which is null until setWLDH is called.
 */
package com.ixrirex.firstgrid.model;

public class WLModel015 extends BaseModel<WLModel015> {

    private String WLDH;

    public String getWLDH() {
        return WLDH;
    }

    public void setWLDH(String WLDH) {
        this.WLDH = WLDH;
    }
}

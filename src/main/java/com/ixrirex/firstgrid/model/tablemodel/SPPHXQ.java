/*
 * Pairs a text value with an int count and a list of SterilizationNumber entries, exposed through
 * get/set pairs. Unlike the other beans beside it, it does not implement Serializable.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.util.List;

public class SPPHXQ {
    private String SPPH;
    /**
     * Package-private rather than private, so classes in this package can read or write SL
     * directly and bypass setSL. As an int it starts at 0.
     */
    int SL;
    private List<SterilizationNumber> sterilization_number;

    public String getSPPH() {
        return SPPH;
    }

    public void setSPPH(String SPPH) {
        this.SPPH = SPPH;
    }

    public int getSL() {
        return SL;
    }

    public void setSL(int SL) {
        this.SL = SL;
    }

    public List<SterilizationNumber> getSterilization_number() {
        return sterilization_number;
    }

    public void setSterilization_number(List<SterilizationNumber> sterilization_number) {
        this.sterilization_number = sterilization_number;
    }
}

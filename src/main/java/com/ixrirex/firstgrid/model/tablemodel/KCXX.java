package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * Stock of a goods item at one location: the quantity (SL) and the location path (KWLJ).
 */
public class KCXX implements Serializable {
    private BigInteger SL;
    private String KWLJ;

    public BigInteger getSL() {
        return SL;
    }

    public String getKWLJ() {
        return KWLJ;
    }
}

/*
 * Carries a list of BigInteger values plus two single BigInteger values in a serializable bean
 * with plain get/set pairs and no checks.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class SPJCXXB implements Serializable{
    private List<BigInteger> ID;
    private BigInteger MCJXSID;
    private BigInteger MRJXSID;//目的经销商iD

    public BigInteger getMRJXSID() {
        return MRJXSID;
    }

    public void setMRJXSID(BigInteger MRJXSID) {
        this.MRJXSID = MRJXSID;
    }
    /**
     * Returns the list given to setID itself, or null if none was set, so edits through it change
     * this bean.
     */
    public List<BigInteger> getID() {
        return ID;
    }

    public void setID(List<BigInteger> ID) {
        this.ID = ID;
    }

    public BigInteger getMCJXSID() {
        return MCJXSID;
    }

    public void setMCJXSID(BigInteger MCJXSID) {
        this.MCJXSID = MCJXSID;
    }
}

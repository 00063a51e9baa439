/*
 * Holds one list of DDKJBZ rows and extends nothing, storing and returning the caller's reference.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.DDKJBZ;

import java.util.List;

public class DDKJBZModel {
    /**
     * In expressions inside this class, a bare DDKJBZ means this field rather than the type.
     */
    private List<DDKJBZ> DDKJBZ;

    public List<DDKJBZ> getDDKJBZ() {
        return DDKJBZ;
    }

    public void setDDKJBZ(List<DDKJBZ> DDKJBZ) {
        this.DDKJBZ = DDKJBZ;
    }
}

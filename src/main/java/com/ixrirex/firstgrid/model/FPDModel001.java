/*
 * Holds one FPDB record and a list of FPDMXB records, set and read through plain accessors.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.FPDB;
import com.ixrirex.firstgrid.model.tablemodel.FPDMXB;

import java.util.List;

public class FPDModel001 extends BaseModel<FPDModel001> {

    private FPDB FPDB;
    private List<FPDMXB> FPDMXB;

    /**
     * The fully qualified tablemodel names point to the same imported types as the field
     * declarations; the getters return the stored references unchanged.
     */
    public com.ixrirex.firstgrid.model.tablemodel.FPDB getFPDB() {
        return FPDB;
    }

    public void setFPDB(com.ixrirex.firstgrid.model.tablemodel.FPDB FPDB) {
        this.FPDB = FPDB;
    }

    public List<com.ixrirex.firstgrid.model.tablemodel.FPDMXB> getFPDMXB() {
        return FPDMXB;
    }

    public void setFPDMXB(List<com.ixrirex.firstgrid.model.tablemodel.FPDMXB> FPDMXB) {
        this.FPDMXB = FPDMXB;
    }
}

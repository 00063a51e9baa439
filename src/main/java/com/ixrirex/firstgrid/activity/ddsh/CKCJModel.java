/*
 * Serializable holder that pairs a list of strings with one XNCKB record. Java serialization of an
 * instance also writes the list and the record, so both must be serializable when it runs.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import com.ixrirex.firstgrid.model.tablemodel.XNCKB;

import java.io.Serializable;
import java.util.List;

public class CKCJModel implements Serializable {
    private List<String> ckcjList;
    private XNCKB xnckb;

    public List<String> getCkcjList() {
        return ckcjList;
    }

    public void setCkcjList(List<String> ckcjList) {
        this.ckcjList = ckcjList;
    }

    public XNCKB getXnckb() {
        return xnckb;
    }

    public void setXnckb(XNCKB xnckb) {
        this.xnckb = xnckb;
    }
}

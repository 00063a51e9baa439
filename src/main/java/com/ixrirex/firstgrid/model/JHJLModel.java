/*
 * Holds a BigInteger KWID, a String KWMC and an ArrayList of CKDXQ rows from the tablemodel
 * package, each with a plain getter and setter.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.CKDXQ;

import java.math.BigInteger;
import java.util.ArrayList;

public class JHJLModel extends BaseModel<JHJLModel> {
    private BigInteger KWID;
    private String KWMC;
    /**
     * Declared as ArrayList rather than List, so setCKDXQ accepts only an ArrayList or a subclass.
     * The field has the same name as its element type.
     */
    private ArrayList<CKDXQ> CKDXQ;

    public BigInteger getKWID() {
        return KWID;
    }

    public void setKWID(BigInteger KWID) {
        this.KWID = KWID;
    }

    public String getKWMC() {
        return KWMC;
    }

    public void setKWMC(String KWMC) {
        this.KWMC = KWMC;
    }

    public ArrayList<CKDXQ> getCKDXQ() {
        return CKDXQ;
    }

    public void setCKDXQ(ArrayList<CKDXQ> CKDXQ) {
        this.CKDXQ = CKDXQ;
    }
}

/*
 * Holds one record with a GUID and a JGMC, plus CKID, CKJXSID, CKMC and an MZLModel.
 * KZFJGModel.jgModelMap2List reads the GUID and JGMC of the first record in each list to label the
 * group it builds. Every field starts null and changes only through its setter.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.MZLModel;

import java.math.BigInteger;

public class KZFJGModel001 extends BaseModel<KZFJGModel001> {

    private BigInteger GUID;
    private String JGMC;
    private BigInteger CKID;
    private BigInteger CKJXSID;
    private String CKMC;
    private MZLModel MZL;

    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public String getJGMC() {
        return JGMC;
    }

    public void setJGMC(String JGMC) {
        this.JGMC = JGMC;
    }

    public BigInteger getCKID() {
        return CKID;
    }

    public void setCKID(BigInteger CKID) {
        this.CKID = CKID;
    }

    public BigInteger getCKJXSID() {
        return CKJXSID;
    }

    public void setCKJXSID(BigInteger CKJXSID) {
        this.CKJXSID = CKJXSID;
    }

    public String getCKMC() {
        return CKMC;
    }

    public void setCKMC(String CKMC) {
        this.CKMC = CKMC;
    }

    public MZLModel getMZL() {
        return MZL;
    }

    public void setMZL(MZLModel MZL) {
        this.MZL = MZL;
    }
}

/*
 * Holds two BigInteger quantities named QJSL and SHSL, a list of reason entities and one tool
 * detail entity. It is Serializable so it can travel in an Intent or Bundle. Writing it succeeds
 * only if the reasons list and the tool object are serializable too; otherwise a
 * NotSerializableException is thrown.
 */
package com.ixrirex.firstgrid.activity.hssq;

import com.ixrirex.firstgrid.model.GJModel003;
import com.ixrirex.firstgrid.model.GJModel004;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class SignBadModel implements Serializable {

    /**
     * BigInteger allows quantities of any size. Every field stays null until its setter is called.
     */
    private BigInteger QJSL;
    private BigInteger SHSL;
    private List<GJModel004.ReasonsEntity> reasons;
    private GJModel003.DetailsEntity tool;

    public BigInteger getQJSL() {
        return QJSL;
    }

    public void setQJSL(BigInteger QJSL) {
        this.QJSL = QJSL;
    }

    public BigInteger getSHSL() {
        return SHSL;
    }

    public void setSHSL(BigInteger SHSL) {
        this.SHSL = SHSL;
    }

    public List<GJModel004.ReasonsEntity> getReasons() {
        return reasons;
    }

    public void setReasons(List<GJModel004.ReasonsEntity> reasons) {
        this.reasons = reasons;
    }

    public GJModel003.DetailsEntity getTool() {
        return tool;
    }

    public void setTool(GJModel003.DetailsEntity tool) {
        this.tool = tool;
    }
}

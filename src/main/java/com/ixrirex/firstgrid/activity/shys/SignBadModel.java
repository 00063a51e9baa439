/*
 * Serializable holder for two BigInteger counts, a list of reasons and a tool entry. The accessors
 * are plain, with no checks, so any field may be null.
 */
package com.ixrirex.firstgrid.activity.shys;

import com.ixrirex.firstgrid.model.GJModel003;
import com.ixrirex.firstgrid.model.GJModel004;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class SignBadModel implements Serializable {

   /**
    * Stored as BigInteger, so callers compare the counts with compareTo or equals, not ==.
    */
   private BigInteger QJSL;
    private BigInteger SHSL;
    /**
     * For serialization to succeed, the list and the tool object must be serializable as well.
     */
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

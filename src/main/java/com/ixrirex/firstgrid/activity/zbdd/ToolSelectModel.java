/*
 * Holds one GJModel009.ToolsEntity together with a BigInteger SL value. Serializable lets it be
 * passed in Intent or Bundle extras, which works only if the wrapped entity is serializable too.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import com.ixrirex.firstgrid.model.GJModel009;

import java.io.Serializable;
import java.math.BigInteger;

public class ToolSelectModel implements Serializable {
    private GJModel009.ToolsEntity toolsEntity;
    private BigInteger SL;

    public BigInteger getSL() {
        return SL;
    }

    public void setSL(BigInteger SL) {
        this.SL = SL;
    }

    public GJModel009.ToolsEntity getToolsEntity() {
        return toolsEntity;
    }

    public void setToolsEntity(GJModel009.ToolsEntity toolsEntity) {
        this.toolsEntity = toolsEntity;
    }
}

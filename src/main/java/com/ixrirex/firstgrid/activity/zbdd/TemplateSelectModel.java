/*
 * Pairs one GJModel011.TemplatesEntity with a BigInteger SL value. Because it is Serializable it
 * can be put into Intent or Bundle extras, but serializing it only succeeds if the wrapped entity
 * is serializable as well.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import com.ixrirex.firstgrid.model.GJModel011;

import java.io.Serializable;
import java.math.BigInteger;

public class TemplateSelectModel implements Serializable{

    private GJModel011.TemplatesEntity templatesEntity;
    private BigInteger SL;

    public BigInteger getSL() {
        return SL;
    }

    public void setSL(BigInteger SL) {
        this.SL = SL;
    }

    public GJModel011.TemplatesEntity getTemplatesEntity() {
        return templatesEntity;
    }

    public void setTemplatesEntity(GJModel011.TemplatesEntity templatesEntity) {
        this.templatesEntity = templatesEntity;
    }
}

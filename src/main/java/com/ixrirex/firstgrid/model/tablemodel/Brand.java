/*
 * Serializable holder for one brand row: a BigInteger id, a name and two further strings, JP and
 * SZ, each stored and returned exactly as set.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * 品牌表
 */
public class Brand implements Serializable {
    /**
     * BigInteger, so compare ids with equals; null until setBrand_id runs.
     */
    private BigInteger brand_id;
    /**
     * 品牌名称
     */
    private String brand_name;
    private String JP;
    private String SZ;

    public BigInteger getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(BigInteger brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getJP() {
        return JP;
    }

    public void setJP(String JP) {
        this.JP = JP;
    }

    public String getSZ() {
        return SZ;
    }

    public void setSZ(String SZ) {
        this.SZ = SZ;
    }
}

/*
 * Read-only accessor set, also Serializable, that CKB implements; CKB answers getName from CKMC,
 * the status method from CKZT and getKWLX with "-1".
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * 仓库与库位的公共接口
 */
public interface CKB_KWB_Father extends Serializable {

    String getKWLX();//库位类型

    int getZJ();

    BigInteger getGUID();

    boolean isService();

    String getJP();

    /**
     * 仓库或库位的状态
     */
    String getCKorKW_ZT();

    /**
     * 名称
     */
    String getName();
}

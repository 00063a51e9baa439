/*
 * Pair of int positions, a barcode position and a location position, with plain getters and
 * setters. Both fields read 0 until set.
 */
package com.ixrirex.firstgrid.activity.ssph;

public class SSPH004SelectedIndexModel {

    /**
     * 当前展开的父条码对应的crc位置
     * */
    private int yptmcPosition;


    private int kuweiPosition;

    public int getYptmcPosition() {
        return yptmcPosition;
    }

    public void setYptmcPosition(int yptmcPosition) {
        this.yptmcPosition = yptmcPosition;
    }

    public int getKuweiPosition() {
        return kuweiPosition;
    }

    public void setKuweiPosition(int kuweiPosition) {
        this.kuweiPosition = kuweiPosition;
    }
}

/*
 * Pairs one Goods object with three figures: the conut and totalSL counts and totalPrice. No
 * method derives one figure from another, so callers must keep them consistent whenever they
 * change any of them.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.Goods;

import java.io.Serializable;

public class MixtureGood implements Serializable {
    private Goods good;
    private int conut;
    private int totalSL;
    /**
     * Stored as a float, so values are binary approximations with about seven significant decimal
     * digits.
     */
    private float totalPrice;

    public Goods getGood() {
        return good;
    }

    public void setGood(Goods good) {
        this.good = good;
    }

    public int getConut() {
        return conut;
    }

    public void setConut(int conut) {
        this.conut = conut;
    }

    public int getTotalSL() {
        return totalSL;
    }

    public void setTotalSL(int totalSL) {
        this.totalSL = totalSL;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }
}

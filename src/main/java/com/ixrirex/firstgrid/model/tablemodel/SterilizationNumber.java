package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;

/**
 * One sterilization batch of a goods row: the batch number and how many pieces come from it.
 */
public class SterilizationNumber implements Serializable {
    private String number;
    private int qty;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}

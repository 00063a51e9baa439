package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of a sales report's list under its pie chart: the part's name, its amount and its
 * share as percent text such as "25%".
 */
public class KshbbBaseItem implements Serializable {
    private String name;
    private BigDecimal amount;
    private String percent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}

/*
 * Holds two SaleReport objects, sale_report and bt_report, each with its own getter and setter.
 * Both are stored by reference and start as null.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.SaleReport;

public class KSHBBModel001 extends BaseModel<KSHBBModel001> {



    private SaleReport sale_report;

    public SaleReport getBt_report() {
        return bt_report;
    }

    public void setBt_report(SaleReport bt_report) {
        this.bt_report = bt_report;
    }

    /**
     * This field is declared after its accessors. Field order in the source does not change how
     * the getter and setter above compile.
     */
    private SaleReport bt_report;

    public SaleReport getSale_report() {
        return sale_report;
    }

    public void setSale_report(SaleReport sale_report) {
        this.sale_report = sale_report;
    }
}

/*
 * Groups five independent lists: JHTJDB, XTFPMXB, commodity_stock, batNumber_stock and
 * unique_code. Each is stored and returned by reference, with no checks. CRKModel031 has the same
 * five lists plus JHZCB.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.BatNumberStock;
import com.ixrirex.firstgrid.model.tablemodel.CommodityStock;
import com.ixrirex.firstgrid.model.tablemodel.XTFPMXB;

import java.util.List;

public class CRKModel028 extends BaseModel<CRKModel028> {

    /**
     * JHTJDB is written with its full package because it is the only list element type here that
     * is not imported.
     */
    private List<com.ixrirex.firstgrid.model.tablemodel.JHTJDB> JHTJDB;
    private List<XTFPMXB> XTFPMXB;
    private List<CommodityStock> commodity_stock;
    private List<BatNumberStock> batNumber_stock;
    /**
     * Reuses CRKModel031's static UniqueCodeBean, so any field added to or removed from that
     * nested class also changes what this list holds.
     */
    private List<CRKModel031.UniqueCodeBean> unique_code;

    public List<com.ixrirex.firstgrid.model.tablemodel.JHTJDB> getJHTJDB() {
        return JHTJDB;
    }

    public void setJHTJDB(List<com.ixrirex.firstgrid.model.tablemodel.JHTJDB> JHTJDB) {
        this.JHTJDB = JHTJDB;
    }

    public List<XTFPMXB> getXTFPMXB() {
        return XTFPMXB;
    }

    public void setXTFPMXB(List<XTFPMXB> XTFPMXB) {
        this.XTFPMXB = XTFPMXB;
    }

    public List<CommodityStock> getCommodity_stock() {
        return commodity_stock;
    }

    public void setCommodity_stock(List<CommodityStock> commodity_stock) {
        this.commodity_stock = commodity_stock;
    }

    public List<BatNumberStock> getBatNumber_stock() {
        return batNumber_stock;
    }

    public void setBatNumber_stock(List<BatNumberStock> batNumber_stock) {
        this.batNumber_stock = batNumber_stock;
    }

    public List<CRKModel031.UniqueCodeBean> getUnique_code() {
        return unique_code;
    }

    public void setUnique_code(List<CRKModel031.UniqueCodeBean> unique_code) {
        this.unique_code = unique_code;
    }
}

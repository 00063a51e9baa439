/*
 * Carries three independent lists: SPCCB rows, CommodityStock entries and BatNumberStock entries.
 * Each list has its own getter and setter and stays null until set. Nothing here relates one list
 * to another.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.BatNumberStock;
import com.ixrirex.firstgrid.model.tablemodel.CommodityStock;
import com.ixrirex.firstgrid.model.tablemodel.SPCCB;

import java.util.List;

public class CKModel014 extends BaseModel<CKModel014> {
	private List<SPCCB> SPCCB;
	
	private List<CommodityStock> commodity_stock;

	public List<SPCCB> getSPCCB() {
		return SPCCB;
	}

	public void setSPCCB(List<SPCCB> SPCCB) {
		this.SPCCB = SPCCB;
	}

	public List<CommodityStock> getCommodity_stock() {
		return commodity_stock;
	}

	public void setCommodity_stock(List<CommodityStock> commodity_stock) {
		this.commodity_stock = commodity_stock;
	}

	/**
	 * Declared below the first two lists' accessors; like them, it stores the caller's list
	 * directly without copying.
	 */
	private List<BatNumberStock> batNumber_stock;

	public List<BatNumberStock> getBatNumber_stock() {
		return batNumber_stock;
	}

	public void setBatNumber_stock(List<BatNumberStock> batNumber_stock) {
		this.batNumber_stock = batNumber_stock;
	}

}

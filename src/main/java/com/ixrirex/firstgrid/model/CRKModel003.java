/*
 * Wraps a list of CRKMXB rows, stored and returned as given; BaseModel<CRKModel003> supplies a get
 * that creates an instance with a null list.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;

import java.util.List;

public class CRKModel003 extends BaseModel<CRKModel003> {
	private List<CRKMXB> CRKMXB;

	public List<CRKMXB> getCRKMXB() {
		return CRKMXB;
	}

	public void setCRKMXB(List<CRKMXB> CRKMXB) {
		this.CRKMXB = CRKMXB;
	}

}

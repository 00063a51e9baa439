/*
 * Wraps a list of TJD rows, stored and returned as given; the inherited get yields a new
 * CRKModel007 with a null list.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.TJD;

import java.util.List;

public class CRKModel007 extends BaseModel<CRKModel007> {
	private List<TJD> TJD;

	public List<TJD> getTJD() {
		return TJD;
	}

	public void setTJD(List<TJD> TJD) {
		this.TJD = TJD;
	}

}

/*
 * Wraps a list of CRKDB rows, whereas CRKModel002 holds a single CRKDB; the inherited get returns
 * a new instance with a null list.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.CRKDB;

import java.util.List;

public class CRKModel001 extends BaseModel<CRKModel001> {
	private List<CRKDB> CRKDB;

	public List<CRKDB> getCRKDB() {
		return CRKDB;
	}

	public void setCRKDB(List<CRKDB> CRKDB) {
		this.CRKDB = CRKDB;
	}

}

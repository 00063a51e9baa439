/*
 * Holds one CRKDB object rather than a list; setCRKDB replaces it and getCRKDB returns it, null
 * until set.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.CRKDB;

public class CRKModel002 extends BaseModel<CRKModel002> {
	private CRKDB CRKDB;

	public CRKDB getCRKDB() {
		return CRKDB;
	}

	public void setCRKDB(CRKDB CRKDB) {
		this.CRKDB = CRKDB;
	}

}

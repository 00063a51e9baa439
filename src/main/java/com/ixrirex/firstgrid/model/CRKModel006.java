/*
 * Wraps a list of JHTJDB rows, which stays null until setJHTJDB runs; the inherited get yields a
 * new CRKModel006.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;

import java.util.List;

public class CRKModel006 extends BaseModel<CRKModel006> {
	private List<JHTJDB> JHTJDB;

	public List<JHTJDB> getJHTJDB() {
		return JHTJDB;
	}

	public void setJHTJDB(List<JHTJDB> JHTJDB) {
		this.JHTJDB = JHTJDB;
	}

}

/*
 * Pairs a list of DDB rows with an int Total; DDB has no import, so it resolves within this
 * package.
 */
package com.ixrirex.firstgrid.model;

import java.util.List;

public class CRKModel004 extends BaseModel<CRKModel004> {
	private List<DDB> DDB;
	/**
	 * Total is a primitive int, so it reads 0 until set, and nothing ties it to the size of the
	 * DDB list.
	 */
	private int Total;
	public List<DDB> getDDB() {
		return DDB;
	}

	public void setDDB(List<DDB> DDB) {
		this.DDB = DDB;
	}

	public int getTotal() {
		return Total;
	}

	public void setTotal(int total) {
		Total = total;
	}

}

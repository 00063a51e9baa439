/*
 * Acts as a plain holder for a list of XZQHB rows; unlike its siblings it does not extend
 * BaseModel, so it has no inherited get.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.XZQHB;

import java.util.List;

public class CCGKModel002 {
	List<XZQHB> XZQHB;

	public List<XZQHB> getXZQHB() {
		return XZQHB;
	}

	public void setXZQHB(List<XZQHB> XZQHB) {
		this.XZQHB = XZQHB;
	}

}

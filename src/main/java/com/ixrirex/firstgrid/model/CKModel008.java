/*
 * Has the same structure as CKModel003: a single list of KWB rows stored and returned as given,
 * with BaseModel supplying get.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.KWB;

import java.util.List;

public class CKModel008 extends BaseModel<CKModel008> {
	private List<KWB> KWB;

	public List<KWB> getKWB() {
		return KWB;
	}

	public void setKWB(List<KWB> KWB) {
		this.KWB = KWB;
	}

}

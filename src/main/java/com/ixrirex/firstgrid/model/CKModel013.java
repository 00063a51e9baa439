/*
 * Wraps a list of SPCCB rows, the same element type as the first list in CKModel014; the inherited
 * get creates a CKModel013 with a null list.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.SPCCB;

import java.util.List;

public class CKModel013 extends BaseModel<CKModel013> {
	private List<SPCCB> SPCCB;

	public List<SPCCB> getSPCCB() {
		return SPCCB;
	}

	public void setSPCCB(List<SPCCB> SPCCB) {
		this.SPCCB = SPCCB;
	}

}

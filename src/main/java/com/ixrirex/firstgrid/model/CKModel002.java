/*
 * Wraps a list of CKB table rows; through BaseModel<CKModel002>, the inherited get returns a new
 * instance whose list is null.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.CKB;

import java.util.List;

public class CKModel002 extends BaseModel<CKModel002> {
	private List<CKB> CKB;

	public List<CKB> getCKB() {
		return CKB;
	}

	public void setCKB(List<CKB> CKB) {
		this.CKB = CKB;
	}

}

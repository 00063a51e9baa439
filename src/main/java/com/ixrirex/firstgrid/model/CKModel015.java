/*
 * Holds a list of BigInteger values under CKID; the list is stored and returned as given, and
 * BaseModel supplies get.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigInteger;
import java.util.List;

public class CKModel015 extends BaseModel<CKModel015> {
	private List<BigInteger> CKID;

	public List<BigInteger> getCKID() {
		return CKID;
	}

	public void setCKID(List<BigInteger> CKID) {
		this.CKID = CKID;
	}

}

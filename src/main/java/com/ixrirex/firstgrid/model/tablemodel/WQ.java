/*
 * Mutable bean of four BigInteger fields, each stored and returned unchanged by a plain getter and
 * setter.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.math.BigInteger;

public class WQ {
	
	/**
	 * Being BigInteger, these fields hold values beyond the long range without overflow, and each
	 * is null until set.
	 */
	private BigInteger GXSP;//商品ID
	private BigInteger PCQDH;//批次缺货表ID
	private BigInteger PJLDH;//盘缺溢表ID
	private BigInteger WDKC;//网店库存
	public BigInteger getWDKC() {
		return WDKC;
	}
	public void setWDKC(BigInteger wDKC) {
		WDKC = wDKC;
	}
	public BigInteger getPJLDH() {
		return PJLDH;
	}
	public void setPJLDH(BigInteger pJLDH) {
		PJLDH = pJLDH;
	}
	public BigInteger getPCQDH() {
		return PCQDH;
	}
	public void setPCQDH(BigInteger pCQDH) {
		PCQDH = pCQDH;
	}
	public BigInteger getGXSP() {
		return GXSP;
	}
	public void setGXSP(BigInteger gXSP) {
		GXSP = gXSP;
	}
	
}

/*
 * Holds a small mutable Serializable bean whose five BigInteger values and sterilization list
 * match JHTJDB fields of the same names and types, so values can be moved between the two through
 * matching getters and setters. No serialVersionUID is declared, so changing the fields changes
 * the derived serial version.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class JHZCB implements Serializable {

	private BigInteger CKID;
	private BigInteger KWID;
	private BigInteger SPPHID;
	private BigInteger SL;
	private BigInteger SPID;
	
	/**
	 * Stored by reference: the getter hands back the caller's own list.
	 */
	private List<SterilizationNumber> sterilization_number;
	public BigInteger getCKID() {
		return CKID;
	}
	public void setCKID(BigInteger cKID) {
		CKID = cKID;
	}
	public BigInteger getKWID() {
		return KWID;
	}
	public void setKWID(BigInteger kWID) {
		KWID = kWID;
	}
	public BigInteger getSPID() {
		return SPID;
	}
	public void setSPID(BigInteger sPID) {
		SPID = sPID;
	}
	public BigInteger getSPPHID() {
		return SPPHID;
	}
	public void setSPPHID(BigInteger sPPHID) {
		SPPHID = sPPHID;
	}
	public BigInteger getSL() {
		return SL;
	}
	public void setSL(BigInteger sL) {
		SL = sL;
	}
	public List<SterilizationNumber> getSterilization_number() {
		return sterilization_number;
	}
	public void setSterilization_number(List<SterilizationNumber> sterilization_number) {
		this.sterilization_number = sterilization_number;
	}
	
	
}

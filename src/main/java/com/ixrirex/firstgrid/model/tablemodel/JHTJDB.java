/*
 * Holds one row of values as a mutable JavaBean: private fields exposed through getter/setter
 * pairs, plus one derived check, isBlewGrade, that reads KWLX. Nothing is validated or copied, so
 * whatever a setter receives, including null or a caller-owned list, is stored and returned as is.
 * It implements Serializable without declaring a serialVersionUID, so the JVM derives one from the
 * class shape, and adding, removing or retyping fields stops objects serialized before the change
 * from being read back.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class JHTJDB implements Serializable {

	private String SPPH;
	private BigInteger CKID;
	private String CKMC;
	private String KWLX;
	private String KWLJ;
	/**
	 * The list is kept by reference: the setter stores the caller's list and the getter returns
	 * that same object, so a change made through either side shows up in this bean.
	 */
	private List<String> KWLJSZ;
	private String SPLX;
	private BigInteger SPID;
	private String SPMC;
	private String SPBH;
	private BigInteger SPPHID;
	private BigInteger SL;
	private BigInteger KWID;
	private BigInteger YXQZ;
    private BigInteger SCRQ;
    private BigInteger KCSL;
    private BigInteger WQJXSID;
	private String SPMS;
	private String KWMC;
	private String PPMC;
	private BigInteger SXSL;
	/**
	 * The field has the same name as its element type. Inside this class a bare PHXQ in an
	 * expression resolves to the field, not the class, so static members of PHXQ would need the
	 * fully qualified class name here.
	 */
	private List<PHXQ> PHXQ;
	/**
	 * JXSID is a String while WQJXSID and the other ...ID fields are BigInteger, so comparing them
	 * needs an explicit conversion; equals between a String and a BigInteger is always false.
	 */
	private String JXSID;
	/**
	 * ZSL is held as text while SL and SXSL are BigInteger; nothing here parses it, so a
	 * non-numeric value is stored without complaint.
	 */
	private String ZSL;
	private BigInteger YPTMBID;
	private String YPTMBMC;
    private BigInteger number;
    private BigInteger max_stock;
	/**
	 * ZCSL is a primitive long, so unlike the boxed fields it can't be null: it reads 0 until set,
	 * and an unset value can't be told apart from a real zero.
	 */
	private long ZCSL;
	private BigInteger show_owner_id;
	private String is_sterilization;
	private List<SterilizationNumber> sterilization_number;
	private List<SterilizationNumber> sterilization_number_zdph; //指定配货
	private List<SterilizationNumber> sterilization_number_wzdph; //未指定配货
	
	public BigInteger getCKID() {
		return CKID;
	}
	public void setCKID(BigInteger cKID) {
		// The parameter differs from the field only in the case of its first letter, which is why
		// the bare assignment reaches the field; the other setters written this way rely on the
		// same rule.
		CKID = cKID;
	}
	public String getKWMC() {
		return KWMC;
	}
	public void setKWMC(String kWMC) {
		KWMC = kWMC;
	}
	public String getCKMC() {
		return CKMC;
	}
	public void setCKMC(String cKMC) {
		CKMC = cKMC;
	}
	public String getKWLX() {
		return KWLX;
	}
	public void setKWLX(String kWLX) {
		KWLX = kWLX;
	}
	public String getPPMC() {
		return PPMC;
	}
	public void setPPMC(String pPMC) {
		PPMC = pPMC;
	}
	public BigInteger getSL() {
		return SL;
	}
	public void setSL(BigInteger sL) {
		SL = sL;
	}
	public BigInteger getNumber() {
		return number;
	}
	public void setNumber(BigInteger number) {
		this.number = number;
	}
	public BigInteger getMax_stock() {
		return max_stock;
	}
	public void setMax_stock(BigInteger max_stock) {
		this.max_stock = max_stock;
	}
	public long getZCSL() {
		return ZCSL;
	}
	public void setZCSL(long zCSL) {
		ZCSL = zCSL;
	}
	public BigInteger getSPPHID() {
		return SPPHID;
	}
	public void setSPPHID(BigInteger sPPHID) {
		SPPHID = sPPHID;
	}
	public BigInteger getKWID() {
		return KWID;
	}
	public void setKWID(BigInteger kWID) {
		KWID = kWID;
	}
	
	public String getSPBH() {
		return SPBH;
	}
	public void setSPBH(String sPBH) {
		SPBH = sPBH;
	}
	public String getSPPH() {
		return SPPH;
	}
	public void setSPPH(String sPPH) {
		SPPH = sPPH;
	}
	public BigInteger getYXQZ() {
		return YXQZ;
	}
	public void setYXQZ(BigInteger yXQZ) {
		YXQZ = yXQZ;
	}
	public BigInteger getSCRQ() {
		return SCRQ;
	}
	public void setSCRQ(BigInteger sCRQ) {
		SCRQ = sCRQ;
	}
    public BigInteger getKCSL() {
        return KCSL;
    }
    public void setKCSL(BigInteger kCSL) {
        KCSL = kCSL;
    }
    public BigInteger getWQJXSID() {
        return WQJXSID;
    }
    public void setWQJXSID(BigInteger wQJXSID) {
        WQJXSID = wQJXSID;
    }
	public BigInteger getSXSL() {
		return SXSL;
	}
	public void setSXSL(BigInteger SXSL) {
		// this. is needed because the parameter has the field's exact name; a bare SXSL = SXSL
		// would assign the parameter to itself and leave the field unchanged, and the same holds
		// for the YPTMBID and YPTMBMC setters.
		this.SXSL = SXSL;
	}
	public String getKWLJ() {
		return KWLJ;
	}
	public void setKWLJ(String kWLJ) {
		KWLJ = kWLJ;
	}
	public List<String> getKWLJSZ() {
		return KWLJSZ;
	}
	public void setKWLJSZ(List<String> kWLJSZ) {
		KWLJSZ = kWLJSZ;
	}
	public String getSPLX() {
		return SPLX;
	}
	public void setSPLX(String sPLX) {
		SPLX = sPLX;
	}
	public BigInteger getSPID() {
		return SPID;
	}
	public void setSPID(BigInteger sPID) {
		SPID = sPID;
	}
	public String getSPMS() {
		return SPMS;
	}
	public void setSPMS(String sPMS) {
		SPMS = sPMS;
	}
	public String getSPMC() {
		return SPMC;
	}
	public void setSPMC(String sPMC) {
		SPMC = sPMC;
	}
	public List<PHXQ> getPHXQ() {
		return PHXQ;
	}
	public void setPHXQ(List<PHXQ> pHXQ) {
		PHXQ = pHXQ;
	}
	public String getJXSID() {
		return JXSID;
	}
	public void setJXSID(String jXSID) {
		JXSID = jXSID;
	}
	public String getZSL() {
		return ZSL;
	}
	public void setZSL(String zSL) {
		ZSL = zSL;
	}

	public BigInteger getYPTMBID() {
		return YPTMBID;
	}

	public void setYPTMBID(BigInteger YPTMBID) {
		this.YPTMBID = YPTMBID;
	}

    public String getYPTMBMC() {
        return YPTMBMC;
    }

    public void setYPTMBMC(String YPTMBMC) {
        this.YPTMBMC = YPTMBMC;
    }

	public BigInteger getShow_owner_id() {
		return show_owner_id;
	}

	public void setShow_owner_id(BigInteger show_owner_id) {
		this.show_owner_id = show_owner_id;
	}

	/**
	 * Returns true only when KWLX is exactly the string "4": "4" gives true, while "04", " 4" or
	 * "5" give false. Because getKWLX() is dereferenced directly, calling this while KWLX is still
	 * null throws NullPointerException.
	 */
	public boolean isBlewGrade() {
		if(getKWLX().equals("4")){
			return true;
		}
		return false;
	}

	public String getIs_sterilization() {
		return is_sterilization;
	}
	public void setIs_sterilization(String is_sterilization) {
		this.is_sterilization = is_sterilization;
	}
	public List<SterilizationNumber> getSterilization_number() {
		return sterilization_number;
	}
	public void setSterilization_number(List<SterilizationNumber> sterilization_number) {
		this.sterilization_number = sterilization_number;
	}
	public List<SterilizationNumber> getSterilization_number_zdph() {
		return sterilization_number_zdph;
	}
	public void setSterilization_number_zdph(List<SterilizationNumber> sterilization_number_zdph) {
		this.sterilization_number_zdph = sterilization_number_zdph;
	}
	public List<SterilizationNumber> getSterilization_number_wzdph() {
		return sterilization_number_wzdph;
	}
	public void setSterilization_number_wzdph(List<SterilizationNumber> sterilization_number_wzdph) {
		this.sterilization_number_wzdph = sterilization_number_wzdph;
	}
	
}

/*
 * Holds a flat, serializable record made of many String, Long, BigInteger and BigDecimal fields,
 * each read and written through a plain getter and setter, plus display helpers that turn stored
 * single-character codes into localized text, a ColorStateList or a drawable resource ID. Some
 * helpers read a code passed as an argument and others read a status field that must already have
 * been filled through its setter, so callers fill the record before asking for display values.
 * Text comes from Android string resources, either through a Context argument or through the
 * shared static Constants.mContext, which must hold a Context before the methods that use it run.
 * Code comparisons put the literal on the left of equals, so a null code falls through to a
 * default instead of throwing.
 */
package com.ixrirex.firstgrid.model;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Every field type here (String, Long, BigInteger, BigDecimal) is itself Serializable, so default
 * Java serialization can write the whole record; all fields start as null until a setter runs.
 */
public class DDB implements Serializable {
	private String YWX;
	private String YWXMC;
	private Long YWXZFL;
	private BigInteger GUID;
	private Long FJDD;
	private String FWHTID;
	private String DDLX;
	/**
	 * Read by BGCGSTATE, where the code "3" outranks every other status check and "0" or "1"
	 * select further branches.
	 */
	private String DDZT;
	/**
	 * Read by DDSHHSXQZT, and by DDSHHSZT only while CRKSHZT is null.
	 */
	private String HSRKZT;
	/**
	 * Read only by DDHSFHXQZT, which maps "0" to "3" and returns empty text for anything else.
	 */
	private String HSRKSHZT;
	private BigInteger PHDDID;
	private BigInteger ZDDDID;
	private String DDBZ;
	private String SSMB;
	private BigInteger SSMCID;
	private String SSMC;
	private BigInteger SSMBID;

	/**
	 * Like the other getters, returns the stored reference as is; BigInteger and BigDecimal are
	 * immutable, so sharing the returned value cannot change this record.
	 */
	public BigInteger getPHDDID() {
		return PHDDID;
	}

	public void setPHDDID(BigInteger pHDDID) {
		PHDDID = pHDDID;
	}

	public BigInteger getSSMCID() {
		return SSMCID;
	}

	public void setSSMCID(BigInteger sSMCID) {
		SSMCID = sSMCID;
	}

	public String getSSMC() {
		return SSMC;
	}

	public void setSSMC(String sSMC) {
		SSMC = sSMC;
	}

	public BigInteger getSSMBID() {
		return SSMBID;
	}

	public void setSSMBID(BigInteger sSMBID) {
		SSMBID = sSMBID;
	}

	public BigInteger getZDDDID() {
		return ZDDDID;
	}

	public void setZDDDID(BigInteger zDDDID) {
		ZDDDID = zDDDID;
	}

	/**
	 * Read by BGCGSTATE: "2" gives its own text unless an earlier check matched, and "0" or "1"
	 * combine with DDZT "0" in the last two branches.
	 */
	private String SHZT;
	/**
	 * Only the value "2" matters to BGCGSTATE, where it is checked right after DDZT "3" and so
	 * outranks DDZT "1".
	 */
	private String WBSHZT;
	private String CKSHZT;
	/**
	 * Read by the no-argument CKZTMC; the overload that takes a string ignores this field.
	 */
	private String CKZT;
	/**
	 * The field shares its name with the inner class CKCK declared further down; Java keeps field
	 * and type names apart, so inside this class CKCK in an expression means this field.
	 */
	private BigInteger CKCK;
	private String CKCKMC;
	private String RKSHZT;
	private String RKZT;
	/**
	 * Null and non-null mean different things to DDSHHSZT: null switches it to HSRKZT, while any
	 * non-null value, even one it does not know, keeps it on this field.
	 */
	private String CRKSHZT;
	/**
	 * Read by DDFHZT; FHZTMC maps the same codes but takes its value as an argument instead of
	 * reading this field.
	 */
	private String FHZT;
	private String SFZD;
	private String SFTJZD;
	private String CDYY;
	private String GBYY;
	private BigInteger RKCKID;
	private String SFZX;
	private Long JSRQ;
	private BigInteger CJJXSID;
	private String CJJXSMC;
	private BigInteger SHJXSID;
	private String SHJXSMC;
	/**
	 * Unlike the other ID fields, which are BigInteger, this one is a String, so whatever fills it
	 * must supply text.
	 */
	private String JSJXSID;
	private String JSJXSMC;
	private String DDMS;
	/**
	 * BigDecimal keeps the exact decimal value; BigDecimal.equals also compares scale, so 1.0 and
	 * 1.00 are not equal there while compareTo treats them as the same.
	 */
	private BigDecimal ZJE;
	private String SHLXR;
	private BigInteger SHLXRID;
	private String SHLXRDH;
	private BigInteger SHXZQHID;
	private String SHDZ;
	private BigInteger SHDZID;
	private Long CGLXR;
	private String CGLXRXM;
	private String CCLXRDH;
	private String FKZT;
	private String HSCKSHZT;

	/**
	 * These three amounts follow the same BigDecimal rules as ZJE, and nothing in this class
	 * derives one from another.
	 */
	private BigDecimal JSZJE;
	private BigDecimal YSZJE;
	private BigDecimal WSZJE;

	public BigDecimal getJSZJE() {
		return JSZJE;
	}

	public void setJSZJE(BigDecimal jSZJE) {
		JSZJE = jSZJE;
	}

	public BigDecimal getYSZJE() {
		return YSZJE;
	}

	public void setYSZJE(BigDecimal ySZJE) {
		YSZJE = ySZJE;
	}

	public BigDecimal getWSZJE() {
		return WSZJE;
	}

	public void setWSZJE(BigDecimal wSZJE) {
		WSZJE = wSZJE;
	}

	public BigInteger getRKCKID() {
		return RKCKID;
	}

	public void setRKCKID(BigInteger rKCKID) {
		RKCKID = rKCKID;
	}

	public BigInteger getCJJXSID() {
		return CJJXSID;
	}

	public void setCJJXSID(BigInteger cJJXSID) {
		CJJXSID = cJJXSID;
	}

	public String getCJJXSMC() {
		return CJJXSMC;
	}

	public void setCJJXSMC(String cJJXSMC) {
		CJJXSMC = cJJXSMC;
	}

	public BigInteger getSHJXSID() {
		return SHJXSID;
	}

	public void setSHJXSID(BigInteger sHJXSID) {
		SHJXSID = sHJXSID;
	}

	public String getSHJXSMC() {
		return SHJXSMC;
	}

	public void setSHJXSMC(String sHJXSMC) {
		SHJXSMC = sHJXSMC;
	}

	public String getHSCKSHZT() {
		return HSCKSHZT;
	}

	public void setHSCKSHZT(String hSCKSHZT) {
		HSCKSHZT = hSCKSHZT;
	}

	public String getFKZT() {
		return FKZT;
	}

	public void setFKZT(String fKZT) {
		FKZT = fKZT;
	}

	public String getCCLXRDH() {
		return CCLXRDH;
	}

	public void setCCLXRDH(String cCLXRDH) {
		CCLXRDH = cCLXRDH;
	}

	public Long getCGLXR() {
		return CGLXR;
	}

	public void setCGLXR(Long cGLXR) {
		CGLXR = cGLXR;
	}

	public String getCGLXRXM() {
		return CGLXRXM;
	}

	public void setCGLXRXM(String cGLXRXM) {
		CGLXRXM = cGLXRXM;
	}

	public BigInteger getSHDZID() {
		return SHDZID;
	}

	public void setSHDZID(BigInteger sHDZID) {
		SHDZID = sHDZID;
	}

	public String getSHDZ() {
		return SHDZ;
	}

	public void setSHDZ(String sHDZ) {
		SHDZ = sHDZ;
	}

	public BigInteger getSHXZQHID() {
		return SHXZQHID;
	}

	public void setSHXZQHID(BigInteger sHXZQHID) {
		SHXZQHID = sHXZQHID;
	}

	public BigInteger getSHLXRID() {
		return SHLXRID;
	}

	public void setSHLXRID(BigInteger sHLXRID) {
		SHLXRID = sHLXRID;
	}

	public String getSHLXRDH() {
		return SHLXRDH;
	}

	public void setSHLXRDH(String sHLXRDH) {
		SHLXRDH = sHLXRDH;
	}

	public String getSHLXR() {
		return SHLXR;
	}

	public void setSHLXR(String sHLXR) {
		SHLXR = sHLXR;
	}

	public BigDecimal getZJE() {
		return ZJE;
	}

	public void setZJE(BigDecimal zJE) {
		ZJE = zJE;
	}

	public String getCKCKMC() {
		return CKCKMC;
	}

	public void setCKCKMC(String cKCKMC) {
		CKCKMC = cKCKMC;
	}

	public String getDDMS() {
		return DDMS;
	}

	public void setDDMS(String dDMS) {
		DDMS = dDMS;
	}

	public String getJSJXSMC() {
		return JSJXSMC;
	}

	public void setJSJXSMC(String jSJXSMC) {
		JSJXSMC = jSJXSMC;
	}

	public String getJSJXSID() {
		return JSJXSID;
	}

	/**
	 * Takes a String to match the field's type, unlike the BigInteger setters of the neighboring
	 * ID fields.
	 */
	public void setJSJXSID(String jSJXSID) {
		JSJXSID = jSJXSID;
	}

	/**
	 * PPID is declared further down; Java lets methods use a field declared anywhere in the class
	 * body.
	 */
	public BigInteger getPPID() {
		return PPID;
	}

	public void setPPID(BigInteger pPID) {
		PPID = pPID;
	}

	public Long getJSRQ() {
		return JSRQ;
	}

	public void setJSRQ(Long jSRQ) {
		JSRQ = jSRQ;
	}

	public String getSFZX() {
		return SFZX;
	}

	public void setSFZX(String sFZX) {
		SFZX = sFZX;
	}

	public String getGBYY() {
		return GBYY;
	}

	public void setGBYY(String gBYY) {
		GBYY = gBYY;
	}

	public String getCDYY() {
		return CDYY;
	}

	public void setCDYY(String cDYY) {
		CDYY = cDYY;
	}

	public String getSFTJZD() {
		return SFTJZD;
	}

	public void setSFTJZD(String sFTJZD) {
		SFTJZD = sFTJZD;
	}

	public String getSFZD() {
		return SFZD;
	}

	public void setSFZD(String sFZD) {
		SFZD = sFZD;
	}

	public String getFHZT() {
		return FHZT;
	}

	public void setFHZT(String fHZT) {
		FHZT = fHZT;
	}

	public String getRKSHZT() {
		return RKSHZT;
	}

	public void setRKSHZT(String rKSHZT) {
		RKSHZT = rKSHZT;
	}

	public String getRKZT() {
		return RKZT;
	}

	public void setRKZT(String rKZT) {
		RKZT = rKZT;
	}

	public String getCRKSHZT() {
		return CRKSHZT;
	}

	public void setCRKSHZT(String cRKSHZT) {
		CRKSHZT = cRKSHZT;
	}

	/**
	 * Its getter sits far below, next to getDDBZ; both touch the BigInteger field, not the inner
	 * class of the same name.
	 */
	public void setCKCK(BigInteger cKCK) {
		CKCK = cKCK;
	}

	public String getCKSHZT() {
		return CKSHZT;
	}

	public void setCKSHZT(String cKSHZT) {
		CKSHZT = cKSHZT;
	}

	public String getCKZT() {
		return CKZT;
	}

	public void setCKZT(String cKZT) {
		CKZT = cKZT;
	}

	public String getWBSHZT() {
		return WBSHZT;
	}

	public void setWBSHZT(String wBSHZT) {
		WBSHZT = wBSHZT;
	}

	public String getSHZT() {
		return SHZT;
	}

	public void setSHZT(String sHZT) {
		SHZT = sHZT;
	}

	public String getDDZT() {
		return DDZT;
	}

	public void setDDZT(String dDZT) {
		DDZT = dDZT;
	}

	public String getDDLX() {
		return DDLX;
	}

	public void setDDLX(String dDLX) {
		DDLX = dDLX;
	}

	public String getHSRKZT() {
		return HSRKZT;
	}

	public void setHSRKZT(String hSRKZT) {
		HSRKZT = hSRKZT;
	}

	public String getHSRKSHZT() {
		return HSRKSHZT;
	}

	public void setHSRKSHZT(String hSRKSHZT) {
		HSRKSHZT = hSRKSHZT;
	}

	public String getSSMB() {
		return SSMB;
	}

	public void setSSMB(String sSMB) {
		SSMB = sSMB;
	}

	public String getDDBZ() {
		return DDBZ;
	}

	public void setDDBZ(String dDBZ) {
		DDBZ = dDBZ;
	}

	public BigInteger getCKCK() {
		return CKCK;
	}

	public String getYWX() {
		return YWX;
	}

	public Long getFJDD() {
		return FJDD;
	}

	public void setFJDD(Long fJDD) {
		FJDD = fJDD;
	}

	public void setYWX(String yWX) {
		YWX = yWX;
	}

	public String getYWXMC() {
		return YWXMC;
	}

	public void setYWXMC(String yWXMC) {
		YWXMC = yWXMC;
	}

	public Long getYWXZFL() {
		return YWXZFL;
	}

	public void setYWXZFL(Long yWXZFL) {
		YWXZFL = yWXZFL;
	}

	public BigInteger getGUID() {
		return GUID;
	}

	public void setGUID(BigInteger gUID) {
		GUID = gUID;
	}

	/**
	 * These two are declared here but used by accessors both above and below this point.
	 */
	private BigInteger PPID;
	private BigInteger DHRQ;

	public String getFWHTID() {
		return FWHTID;
	}

	public void setFWHTID(String fWHTID) {
		FWHTID = fWHTID;
	}

	public BigInteger getDHRQ() {
		return DHRQ;
	}

	public void setDHRQ(BigInteger dHRQ) {
		DHRQ = dHRQ;
	}

	private BigInteger YYID;
	private String YYMC;
	private BigInteger YSID;

	public BigInteger getYYID() {
		return YYID;
	}

	public void setYYID(BigInteger yYID) {
		YYID = yYID;
	}

	public String getYYMC() {
		return YYMC;
	}

	public void setYYMC(String yYMC) {
		YYMC = yYMC;
	}

	public BigInteger getYSID() {
		return YSID;
	}

	public void setYSID(BigInteger ySID) {
		YSID = ySID;
	}

	public String getYS() {
		return YS;
	}

	public void setYS(String yS) {
		YS = yS;
	}

	private String YS;

	private String YSMC;

	public String getYSMC() {
		return YSMC;
	}

	public void setYSMC(String ySMC) {
		YSMC = ySMC;
	}

	/**
	 * The three numbered pairs share a layout: a BigInteger and a String with the same suffix, and
	 * their matching name fields FSYSMC1 to FSYSMC3 are declared further down.
	 */
	private BigInteger FSYSBH1;
	private String FSYS1;
	private BigInteger FSYSBH2;
	private String FSYS2;
	private BigInteger FSYSBH3;
	private String FSYS3;
	private BigInteger SSRQ;

	public BigInteger getFSYSBH1() {
		return FSYSBH1;
	}

	public void setFSYSBH1(BigInteger fSYSBH1) {
		FSYSBH1 = fSYSBH1;
	}

	public String getFSYS1() {
		return FSYS1;
	}

	public void setFSYS1(String fSYS1) {
		FSYS1 = fSYS1;
	}

	public BigInteger getFSYSBH2() {
		return FSYSBH2;
	}

	public void setFSYSBH2(BigInteger fSYSBH2) {
		FSYSBH2 = fSYSBH2;
	}

	public String getFSYS2() {
		return FSYS2;
	}

	public void setFSYS2(String fSYS2) {
		FSYS2 = fSYS2;
	}

	public BigInteger getFSYSBH3() {
		return FSYSBH3;
	}

	public void setFSYSBH3(BigInteger fSYSBH3) {
		FSYSBH3 = fSYSBH3;
	}

	public String getFSYS3() {
		return FSYS3;
	}

	public void setFSYS3(String fSYS3) {
		FSYS3 = fSYS3;
	}

	public BigInteger getSSRQ() {
		return SSRQ;
	}

	public void setSSRQ(BigInteger sSRQ) {
		SSRQ = sSRQ;
	}

	public Long getXSDB() {
		return XSDB;
	}

	public void setXSDB(Long xSDB) {
		XSDB = xSDB;
	}

	public Long getXSZL() {
		return XSZL;
	}

	public void setXSZL(Long xSZL) {
		XSZL = xSZL;
	}

	public String getHSFHZT() {
		return HSFHZT;
	}

	public void setHSFHZT(String hSFHZT) {
		HSFHZT = hSFHZT;
	}

	public Long getFXXSDB() {
		return FXXSDB;
	}

	public void setFXXSDB(Long fXXSDB) {
		FXXSDB = fXXSDB;
	}

	public Long getFXXSZL() {
		return FXXSZL;
	}

	public void setFXXSZL(Long fXXSZL) {
		FXXSZL = fXXSZL;
	}

	public Long getRL() {
		return RL;
	}

	public void setRL(Long rL) {
		RL = rL;
	}

	public BigDecimal getZKJE() {
		return ZKJE;
	}

	public void setZKJE(BigDecimal zKJE) {
		ZKJE = zKJE;
	}

	public BigDecimal getHZJE() {
		return HZJE;
	}

	public void setHZJE(BigDecimal hZJE) {
		HZJE = hZJE;
	}

	public Long getBW() {
		return BW;
	}

	public void setBW(Long bW) {
		BW = bW;
	}

	public String getBLMS() {
		return BLMS;
	}

	public void setBLMS(String bLMS) {
		BLMS = bLMS;
	}

	public String getBRXM() {
		return BRXM;
	}

	public void setBRXM(String bRXM) {
		BRXM = bRXM;
	}

	public String getBRXB() {
		return BRXB;
	}

	public void setBRXB(String bRXB) {
		BRXB = bRXB;
	}

	public Long getBRNL() {
		return BRNL;
	}

	public void setBRNL(Long bRNL) {
		BRNL = bRNL;
	}

	public String getBRDH() {
		return BRDH;
	}

	public void setBRDH(String bRDH) {
		BRDH = bRDH;
	}

	public String getZYH() {
		return ZYH;
	}

	public void setZYH(String zYH) {
		ZYH = zYH;
	}

	public String getCWH() {
		return CWH;
	}

	public void setCWH(String cWH) {
		CWH = cWH;
	}

	public String getYXQ() {
		return YXQ;
	}

	public void setYXQ(String yXQ) {
		YXQ = yXQ;
	}

	public Long getCJR() {
		return CJR;
	}

	public void setCJR(Long cJR) {
		CJR = cJR;
	}

	public String getCJRXM() {
		return CJRXM;
	}

	public void setCJRXM(String cJRXM) {
		CJRXM = cJRXM;
	}

	public BigInteger getCJSJ() {
		return CJSJ;
	}

	public void setCJSJ(BigInteger cJSJ) {
		CJSJ = cJSJ;
	}

	public String getZTBS() {
		return ZTBS;
	}

	public void setZTBS(String zTBS) {
		ZTBS = zTBS;
	}

	public String getCKRK() {
		return CKRK;
	}

	public void setCKRK(String cKRK) {
		CKRK = cKRK;
	}

	/**
	 * This block holds the fields behind many of the accessors above it; being declared after
	 * those methods does not change how they work.
	 */
	private String PP;
	private String ZXFX;
	private BigInteger SSLXID;
	private String SSLX;
	private String HTH;
	private String DDMC;
	private Long XSDB;
	private Long XSZL;
	private String HSFHZT;
	private Long FXXSDB;
	private Long FXXSZL;
	private Long RL;
	private BigDecimal ZKJE;
	private BigDecimal HZJE;
	private Long BW;
	private String BLMS;// 病例描述
	private String BRXM;
	private String BRXB;
	private Long BRNL;
	private String BRDH;
	private String ZYH;
	private String CWH;
	private String YXQ;
	private Long CJR;
	private String CJRXM;
	private BigInteger CJSJ;
	private String ZTBS;
	private String CKRK;
	private String SSLXMC;
	private String RLMC;

	public String getSSLXMC() {
		return SSLXMC;
	}

	public void setSSLXMC(String sSLXMC) {
		SSLXMC = sSLXMC;
	}

	public String getRLMC() {
		return RLMC;
	}

	public void setRLMC(String rLMC) {
		RLMC = rLMC;
	}

	public String getBWMC() {
		return BWMC;
	}

	public void setBWMC(String bWMC) {
		BWMC = bWMC;
	}

	public String getRKCKMC() {
		return RKCKMC;
	}

	public void setRKCKMC(String rKCKMC) {
		RKCKMC = rKCKMC;
	}

	public String getPPMC() {
		return PPMC;
	}

	public void setPPMC(String pPMC) {
		PPMC = pPMC;
	}

	public String getSSMBMC() {
		return SSMBMC;
	}

	public void setSSMBMC(String sSMBMC) {
		SSMBMC = sSMBMC;
	}

	public String getXSZLMC() {
		return XSZLMC;
	}

	public void setXSZLMC(String xSZLMC) {
		XSZLMC = xSZLMC;
	}

	public String getXSDBMC() {
		return XSDBMC;
	}

	public void setXSDBMC(String xSDBMC) {
		XSDBMC = xSDBMC;
	}

	public String getFSYSMC1() {
		return FSYSMC1;
	}

	public void setFSYSMC1(String fSYSMC1) {
		FSYSMC1 = fSYSMC1;
	}

	public String getFSYSMC2() {
		return FSYSMC2;
	}

	public void setFSYSMC2(String fSYSMC2) {
		FSYSMC2 = fSYSMC2;
	}

	public String getFSYSMC3() {
		return FSYSMC3;
	}

	public void setFSYSMC3(String fSYSMC3) {
		FSYSMC3 = fSYSMC3;
	}

	/**
	 * These name fields go with the BigInteger or Long fields that share their stem, but nothing
	 * in this class keeps a pair in step; each is set on its own.
	 */
	private String BWMC;
	private String RKCKMC;
	private String PPMC;
	private String SSMBMC;
	private String XSZLMC;

	/**
	 * No helper here reads this field; it is reached only through its getter and setter.
	 */
	private String HSCKZT;

	public String getHSCKZT() {
		return HSCKZT;
	}

	public void setHSCKZT(String hSCKZT) {
		HSCKZT = hSCKZT;
	}

	private String XSDBMC;
	private String FSYSMC1;
	private String FSYSMC2;
	private String FSYSMC3;
	/**
	 * A BigInteger, while the two status fields FPDCKZT and FPDFPZT beside it are strings read by
	 * DDFPDCKZT and DDFPDFPZT.
	 */
	private BigInteger FPDID;

	public BigInteger getFPDID() {
		return FPDID;
	}

	public void setFPDID(BigInteger fPDID) {
		FPDID = fPDID;
	}

	public String getFPDCKZT() {
		return FPDCKZT;
	}

	public void setFPDCKZT(String fPDCKZT) {
		FPDCKZT = fPDCKZT;
	}

	public String getFPDFPZT() {
		return FPDFPZT;
	}

	public void setFPDFPZT(String fPDFPZT) {
		FPDFPZT = fPDFPZT;
	}

	/**
	 * Read by DDFPDCKZT, which maps it with the same three strings as CKZTMC.
	 */
	private String FPDCKZT;
	private String FPDFPZT;
	private String SFKDG;

	public String getSFKDG() {
		return SFKDG;
	}

	public void setSFKDG(String sFKDG) {
		SFKDG = sFKDG;
	}

	public Long getKDGID() {
		return KDGID;
	}

	public void setKDGID(Long kDGID) {
		KDGID = kDGID;
	}

	public Long getKDGGKID() {
		return KDGGKID;
	}

	public void setKDGGKID(Long kDGGKID) {
		KDGGKID = kDGGKID;
	}

	public BigInteger getKDGRKDDID() {
		return KDGRKDDID;
	}

	public void setKDGRKDDID(BigInteger kDGRKDDID) {
		KDGRKDDID = kDGRKDDID;
	}

	public BigInteger getKDGDDID() {
		return KDGDDID;
	}

	public void setKDGDDID(BigInteger kDGDDID) {
		KDGDDID = kDGDDID;
	}

	private String YSXM;
	private String ZDLX;
	private String XDGLDH;
	private String SSZL;
	private String YQZT;
	private BigInteger YQRQ;
	/**
	 * KDGID and KDGGKID are Long, while the two order-style IDs after them are BigInteger, so
	 * callers must pass the matching wrapper type.
	 */
	private Long KDGID;
	private Long KDGGKID;
	private BigInteger KDGRKDDID;
	private BigInteger KDGDDID;

	public String getYSXM() {
		return YSXM;
	}

	public void setYSXM(String ySXM) {
		YSXM = ySXM;
	}

	public String getZDLX() {
		return ZDLX;
	}

	public void setZDLX(String zDLX) {
		ZDLX = zDLX;
	}

	public String getXDGLDH() {
		return XDGLDH;
	}

	public void setXDGLDH(String xDGLDH) {
		XDGLDH = xDGLDH;
	}

	public String getSSZL() {
		return SSZL;
	}

	public void setSSZL(String sSZL) {
		SSZL = sSZL;
	}

	public String getYQZT() {
		return YQZT;
	}

	public void setYQZT(String yQZT) {
		YQZT = yQZT;
	}

	public BigInteger getYQRQ() {
		return YQRQ;
	}

	public void setYQRQ(BigInteger yQRQ) {
		YQRQ = yQRQ;
	}

	public String getPP() {
		return PP;
	}

	public void setPP(String pP) {
		PP = pP;
	}

	public String getZXFX() {
		return ZXFX;
	}

	public void setZXFX(String zXFX) {
		ZXFX = zXFX;
	}

	public BigInteger getSSLXID() {
		return SSLXID;
	}

	public void setSSLXID(BigInteger sSLXID) {
		SSLXID = sSLXID;
	}

	public String getSSLX() {
		return SSLX;
	}

	public void setSSLX(String sSLX) {
		SSLX = sSLX;
	}

	public String getHTH() {
		return HTH;
	}

	public void setHTH(String hTH) {
		HTH = hTH;
	}

	public String getDDMC() {
		return DDMC;
	}

	public void setDDMC(String dDMC) {
		DDMC = dDMC;
	}

	/**
	 * Maps the given code, not the CKZT field: "0", "1" and "2" each select a string resource
	 * through Constants.mContext, and null or any other code returns empty text without touching
	 * the Context.
	 */
	public String CKZTMC(String cKZT) {

		if ("0".equals(cKZT)) {
			return Constants.mContext.getString(R.string.stockWarehouseOut_waitingStockout);
		} else if ("1".equals(cKZT)) {
			return Constants.mContext.getString(R.string.stockWarehouseOut_partStockout);
		} else if ("2".equals(cKZT)) {
			return Constants.mContext.getString(R.string.stockWarehouseOut_allStockout);
		}
		return "";
	}

	/**
	 * Same mapping as the overload above but reads the CKZT field, so setCKZT must run first; with
	 * CKZT null the result is empty text.
	 */
	public String CKZTMC() {

		if ("0".equals(CKZT)) {
			return Constants.mContext.getString(R.string.stockWarehouseOut_waitingStockout);
		} else if ("1".equals(CKZT)) {
			return Constants.mContext.getString(R.string.stockWarehouseOut_partStockout);
		} else if ("2".equals(CKZT)) {
			return Constants.mContext.getString(R.string.stockWarehouseOut_allStockout);
		}
		return "";
	}

	/**
	 * Non-static inner class, so each instance holds a hidden reference to its enclosing record,
	 * and serializing it writes that record too; outside this class it is created with an existing
	 * record, as in record.new CKCK().
	 */
	public class CKCK implements Serializable{
		private BigInteger CKID;
		private String CKMC;
		public BigInteger getCKID() {
			return CKID;
		}
		public void setCKID(BigInteger cKID) {
			CKID = cKID;
		}
		public String getCKMC() {
			return CKMC;
		}
		public void setCKMC(String cKMC) {
			CKMC = cKMC;
		}
	}

	/**
	 * 发货地址
	 * @param shdz
	 * @return
	 */
	public String CKDZMC(String shdz) {

		// The outer check lets null through, because "".equals(null) is false, so the inner null
		// test is what stops a null from reaching split.
		if(!"".equals(shdz)){
			if(shdz != null){
				// %c with 10 gives the character with code 10, a line feed, so the text is cut
				// into lines; this method returns the second line, for example "A\nB\nC" gives "B"
				// and plain "A" gives "".
				String[] street = shdz.split(String.format("%c",10));
				if(street.length > 1){
					return street[1];
				}
			}
		}
		return "";
	}

	/**
	 * 收货地址
	 * @param shdz
	 * @return
	 */
	public String SHDZMC(String shdz) {

		// Same guards as CKDZMC: empty or null input returns empty text.
		if(!"".equals(shdz)){
			if(shdz != null){
				// Splits on the same line feed but returns the first line, and only when there are
				// at least two lines: "A\nB" gives "A", while a single-line "A" gives "" rather
				// than "A".
				String[] street = shdz.split(String.format("%c",10));
				if(street.length > 1){
					return street[0];
				}
			}
		}
		return "";
	}

	/**
	 * 物流发货状态
	 * @param fhzt
	 * @return
	 */
	public String FHZTMC(String fhzt) {

		// Same three-code shape as DDFHZT, but the value comes from the argument; any other value,
		// including null, returns empty text.
		if ("0".equals(fhzt)) {
			return Constants.mContext.getString(R.string.logistics_unsend);
		} else if ("1".equals(fhzt)) {
			return Constants.mContext.getString(R.string.logistics_partSend);
		} else if ("2".equals(fhzt)) {
			return Constants.mContext.getString(R.string.logistics_send);
		}
		return "";
	}

	/**
	 * 返回订单类型字符串
	 * @param ddlx
	 * @return
	 */
	public String DDLXMC(String ddlx) {
		// Each branch compares the whole string, so "0" matches and " 0" or "00" do not; the codes
		// are checked in order and the first match wins.
		if ("0".equals(ddlx)) {
			return Constants.mContext.getString(R.string.phdd);
		} else if ("1".equals(ddlx)) {
			return Constants.mContext.getString(R.string.ckfh_bhdd);
		} else if ("2".equals(ddlx)) {
			return Constants.mContext.getString(R.string.ckfh_ssdd);
		} else if ("3".equals(ddlx)) {
			return Constants.mContext.getString(R.string.thdd);
		} else if ("5".equals(ddlx)) {
			return Constants.mContext.getString(R.string.jsdd);
		} else if ("6".equals(ddlx)) {
			return Constants.mContext.getString(R.string.phxsdd);
		} else if ("7".equals(ddlx) || ("8".equals(ddlx))) {
			return Constants.mContext.getString(R.string.FlittingOrder);
		}else if ("B".equals(ddlx)) {
			return Constants.mContext.getString(R.string.returnOrder);
		}else if ("9".equals(ddlx)) {
			return Constants.mContext.getString(R.string.send_square);
		} else {
			return "";
		}
	}

	/**
	 * 返回订单类型颜色
	 * @param ddlx
	 * @return
	 */
	public ColorStateList DDLXYS(String ddlx) {
		// All seven ColorStateList objects are parsed on every call before one is chosen, so each
		// call allocates them again whichever code matches.
		ColorStateList csl_ph = ColorStateList.valueOf(Color.parseColor("#63A7FF"));
		ColorStateList csl_bh = ColorStateList.valueOf(Color.parseColor("#2BCE8F"));
		ColorStateList csl_ss = ColorStateList.valueOf(Color.parseColor("#D36062"));
		ColorStateList csl_th = ColorStateList.valueOf(Color.parseColor("#A591E3"));
		ColorStateList csl_jh = ColorStateList.valueOf(Color.parseColor("#006EA1"));
		ColorStateList csl_js = ColorStateList.valueOf(Color.parseColor("#f89e47"));
		ColorStateList csl_thdd = ColorStateList.valueOf(Color.parseColor("#FFA44C"));
		if ("0".equals(ddlx)) {
			return csl_ph;
		} else if ("1".equals(ddlx)) {
			return csl_bh;
		} else if ("2".equals(ddlx)) {
			return csl_ss;
		} else if ("3".equals(ddlx)) {
			return csl_th;
		} else if ("7".equals(ddlx)||"8".equals(ddlx)) {
			return csl_jh;
		} else if ("5".equals(ddlx)||"9".equals(ddlx)) {
			return csl_js;
		} else if ("B".equals(ddlx)) {
			return csl_thdd;
		} else {
			// Codes with no branch, including "6" which DDLXMC does name, plus null and unknown
			// codes, get a fallback color parsed from "#000000".
			return ColorStateList.valueOf(Color.parseColor("#000000"));
		}
	}

	/**
	 * 返回图标
	 * @param ddlx
	 * @return
	 */
	public int DDLXTB(String ddlx) {
		// Starts from this drawable as the default, so code "1" and every unmatched code, null
		// included, return it; only the listed codes overwrite it.
		int drawableID = R.drawable.icon_wlfh_bh;
		if ("0".equals(ddlx)) {
			drawableID = R.drawable.icon_wlfh_ph;
		} else if ("2".equals(ddlx)) {
			drawableID = R.drawable.icon_wlfh_sh_3x;
		} else if ("3".equals(ddlx)) {
			drawableID = R.drawable.icon_wlfh_jh;
		} else if ("5".equals(ddlx)||"9".equals(ddlx)) {
			drawableID = R.drawable.icon_jscg_dd;
		} else if ("7".equals(ddlx) || ("8".equals(ddlx))) {
			drawableID = R.drawable.tbdd_icon;
		} else if ("B".equals(ddlx)) {
			drawableID = R.drawable.icon_tuihuo_ddlx;
		}
		return drawableID;
	}

	/**
	 * 订单出库检查状态
	 * @param ckzt
	 * @param mContext
	 * @return
	 */
	public String DDCKZT(String ckzt, Context mContext) {

		// Maps the given code to one of four review strings through the passed Context rather than
		// Constants.mContext; "3" here means part checked, and anything else returns empty text.
		if ("2".equals(ckzt)) {
			return mContext.getString(R.string.warehouseOutCheck_refuse);
		} else if ("1".equals(ckzt)) {
			return mContext.getString(R.string.warehouseOutCheck_pass);
		} else if ("0".equals(ckzt)) {
			return mContext.getString(R.string.waitInnerRecheck);
		} else if ("3".equals(ckzt)) {
			return mContext.getString(R.string.warehouseOut_partChecked);
		} else {
			return "";
		}
	}

	/**
	 * 出入库状态
	 * @param mContext
	 * @return
	 */
	public String CRKSHZTMC(Context mContext) {
		// Reads the CRKSHZT field; unlike most helpers, an unknown or null value returns the
		// typeUndefine string instead of empty text.
		if ("2".equals(CRKSHZT)) {
			return mContext.getString(R.string.warehouseOutCheck_refuse);
		} else if ("1".equals(CRKSHZT)) {
			return mContext.getString(R.string.warehouseOutCheck_pass);
		} else if ("0".equals(CRKSHZT)) {
			return mContext.getString(R.string.waitInnerRecheck);
		} else {
			return mContext.getString(R.string.typeUndefine);
		}
	}

	/**
	 * 出入库状态 判断如何状态（物流轨迹）
	 * @param mContext
	 * @return string
	 */
	public String DDSHHSZT(Context mContext) {
		// Starts empty and is overwritten by at most one branch, so codes no branch handles fall
		// out as empty text.
		String sqphdd ="";
		// A null CRKSHZT switches the source to HSRKZT, where only "0" and "1" give text, so
		// HSRKZT "2" yields "". With CRKSHZT non-null, HSRKZT is ignored: CRKSHZT "1" with HSRKZT
		// "0" gives the pass text.
		if (CRKSHZT == null) {
			if ("0".equals(HSRKZT)) {
				sqphdd =  mContext.getString(R.string.operationRecceive_undo);//未后收
			} else if ("1".equals(HSRKZT)) {
				sqphdd =  mContext.getString(R.string.operationRecceive_partDo);//部分后收
			}
		} else {
			if ("0".equals(CRKSHZT)) {
				sqphdd =  mContext.getString(R.string.waitInnerRecheck);
			} else if ("1".equals(CRKSHZT)) {
				sqphdd =  mContext.getString(R.string.warehouseOutCheck_pass);
			} else if ("2".equals(CRKSHZT)) {
				sqphdd =  mContext.getString(R.string.warehouseOutCheck_refuse);
			} else if ("3".equals(CRKSHZT)) {
				sqphdd = mContext.getString(R.string.HasBeenResumed);
			}
		}
		return sqphdd;
	}

	/**
	 * 出入库状态（物流轨迹）
	 * @param mContext
	 * @return
	 */
	public String DDHSFHZT(Context mContext) {
		// Same mapping as the non-null branch of DDSHHSZT, but with no fallback to HSRKZT, so a
		// null CRKSHZT gives empty text.
		if ("0".equals(CRKSHZT)) {
			return mContext.getString(R.string.waitInnerRecheck);
		} else if ("1".equals(CRKSHZT)) {
			return mContext.getString(R.string.warehouseOutCheck_pass);
		} else if ("2".equals(CRKSHZT)) {
			return mContext.getString(R.string.warehouseOutCheck_refuse);
		} else if ("3".equals(CRKSHZT)) {
			return mContext.getString(R.string.HasBeenResumed);
		} else {
			return "";
		}
	}

	/**
	 * 物流轨迹订单中的发货状态 0 未发货 1部分发货 2 全部发货
	 * @return string
	 */
	public String DDFHZT() {
		// Reads the FHZT field through Constants.mContext; FHZTMC gives the same result when
		// handed the same value.
		if ("0".equals(FHZT)) {
			return Constants.mContext.getString(R.string.logistics_unsend);
		} else if ("1".equals(FHZT)) {
			return Constants.mContext.getString(R.string.logistics_partSend);
		} else if ("2".equals(FHZT)) {
			return Constants.mContext.getString(R.string.logistics_send);
		} else {
			return "";
		}
	}

	/**
	 * 返回物流轨迹订单中的状态
	 * @return
	 */
	public String DDSHHSXQZT() {
		// Maps HSRKZT codes "0" to "2" through Constants.mContext; unlike DDSHHSZT, this method
		// also handles "2" and never looks at CRKSHZT.
		if ("0".equals(HSRKZT)) {
			return Constants.mContext.getString(R.string.operationRecceive_undo);// 未后收
		} else if ("1".equals(HSRKZT)) {
			return Constants.mContext.getString(R.string.operationRecceive_partDo);// 部分后收
		} else if ("2".equals(HSRKZT)) {
			return Constants.mContext.getString(R.string.operationRecceive_allDo);// 全部后收
		} else {
			return "";
		}
	}

	/**
	 * 后收入库审核状态
	 */
	public String DDHSFHXQZT(Context mContext){
		// "3" maps to partPass here, while CRKSHZT "3" maps to HasBeenResumed in DDSHHSZT and
		// DDHSFHZT, so the same code reads differently per field.
		if ("0".equals(HSRKSHZT)) {
			return mContext.getString(R.string.waitInnerRecheck);
		} else if ("1".equals(HSRKSHZT)) {
			return mContext.getString(R.string.warehouseOutCheck_pass);
		} else if ("2".equals(HSRKSHZT)) {
			return mContext.getString(R.string.warehouseOutCheck_refuse);
		} else if("3".equals(HSRKSHZT)){
			return  mContext.getString(R.string.partPass);
		}else {
			return "";
		}
	}

	/**
	 * 订单状态文字，tag 为 1 或 3 时复核中的订单显示为已复核
	 */
	public String BGCGSTATE(int tag,Context mContext) {
 // Checks run in a fixed priority order, each returning at once: DDZT "3", WBSHZT "2", DDZT "1",
 // SHZT "2", then DDZT "0" with SHZT "1", then both "0". So DDZT "1" with WBSHZT "2" gives
 // recheckRefuse, and DDZT "0" with SHZT "2" gives RecheckandReturn.
 if ("3".equals(DDZT)){
	 return mContext.getString(R.string.Has_the_cancellation);//作废
 }else  if ("2".equals(WBSHZT)){
	 return mContext.getString(R.string.recheckRefuse);//复核拒绝
 }else if ("1".equals(DDZT)){
	 return mContext.getString(R.string.recheckPass);//复核通过
 }else if ("2".equals(SHZT)){
	 return mContext.getString(R.string.RecheckandReturn);//复核退回
 }else if ("0".equals(DDZT)&&"1".equals(SHZT)){
			// The tag only matters in this branch: with DDZT "0" and SHZT "1", tag 1 or 3 gives
			// ReviewandPassThrough, and any other tag, for example 2, gives
			// orderOutCheck_daishenghe.
			if(tag==1||tag == 3){
	 return mContext.getString(R.string.ReviewandPassThrough);//已复核
			}else {
				return mContext.getString(R.string.orderOutCheck_daishenghe);//待审核
			}


 }else if ("0".equals(DDZT)&&"0".equals(SHZT)){
	 return mContext.getString(R.string.waitInnerRecheck);//待复核
 }
	else {
		return "";
	}
	}

	/**
	 * Maps a code passed as an argument through Constants.mContext: "0", "1", "2" and "4" each
	 * have a string, and any other value gives empty text.
	 */
	public String DDTBSHZT(String state){

		// Returns before touching Constants.mContext, so a null code gives empty text even when no
		// Context has been stored.
		if( state == null){
			return "";
		}
		if ("0".equals(state)) {
			return Constants.mContext.getString(R.string.waitingCheck);
		}else if("1".equals(state)){
			return Constants.mContext.getString(R.string.rechecked);
		}else if("2".equals(state)){
			return Constants.mContext.getString(R.string.returned);
		} else if("4".equals(state)){
			return Constants.mContext.getString(R.string.allDone);
		}else {
			return "";
		}
	}

	/**
	 * Reads FPDCKZT and maps it with the same three stock-out strings as CKZTMC; the null check
	 * returns before any Context access.
	 */
	public String DDFPDCKZT() {

		if(FPDCKZT == null){
			return "";
		}
		if ("0".equals(FPDCKZT)) {
			return Constants.mContext.getString(R.string.stockWarehouseOut_waitingStockout);
		} else if ("1".equals(FPDCKZT)) {
			return Constants.mContext.getString(R.string.stockWarehouseOut_partStockout);
		} else if ("2".equals(FPDCKZT)) {
			return Constants.mContext.getString(R.string.stockWarehouseOut_allStockout);
		}
		return "";
	}

	/**
	 * Reads FPDFPZT, maps "0" to "2" to the OrderDispatch strings through Constants.mContext, and
	 * gives empty text for null or unknown codes.
	 */
	public String DDFPDFPZT() {
		if(FPDFPZT == null){
			return "";
		}
		if ("0".equals(FPDFPZT)) {
			return Constants.mContext.getString(R.string.OrderDispatch_waiting);
		} else if ("1".equals(FPDFPZT)) {
			return Constants.mContext.getString(R.string.OrderDispatch_partDispatched);
		} else if ("2".equals(FPDFPZT)) {
			return Constants.mContext.getString(R.string.OrderDispatch_dispatched);
		}
		return "";
	}
}

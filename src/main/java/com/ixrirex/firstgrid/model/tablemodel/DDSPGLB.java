/*
 * Holds one order line of goods as a flat serializable bean. Each column is a private field with a
 * public getter and setter that store and return the value unchanged, with no validation, defaults
 * or derived values. Quantities, prices, ids and dates are spread over BigDecimal, BigInteger,
 * long and String, so callers must convert when combining fields or matching them against the
 * other table beans.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives the stream id
 * from the class structure; adding, removing or retyping a field makes previously serialized
 * instances fail to read with InvalidClassException.
 */
public class DDSPGLB implements Serializable {
	// 订单id
	private BigDecimal DDID;
	// 单价
	private BigDecimal DJ;

	// 单位数量，是一个商品明细的倍数
	private BigInteger DGSL;
	// 商品规格
	private String GG;
	// 金额（商品
	private BigDecimal HSJE;
	// 未回收数
	private BigInteger WHS;
	// 已回收数
	private BigInteger YHS;
	// 已上月数
	private BigInteger YSY;
	// 商品ID
	private BigDecimal SPID;
	// 是否导入
	private String ZTBS;
	// 已发货数量
	private BigInteger YFHSL;
	// 未发货数量
	private BigInteger WFHSL;
	// 退回数量
	private BigInteger THSL;
	// 购货方名称
	private String GHFMC;
	// 商品批号
	private String SPPH;
	/**
	 * Typed BigInteger, matching SPPHID in FPDMXB and Goods, so the value passes between those
	 * beans without conversion.
	 */
	private BigInteger SPPHID;
	private String ZCZBM;
	// 已分配数量
	private long YFPSL;
	// 未分配数量
	private long WFPSL;
	// 购货方ID
	private BigDecimal GHFID;
	private BigDecimal SPJGID;
	// 商品编码
	private String SPBH;
	// 生产企业
	private String SCQYMC;
	// 生产日期
	private BigDecimal SCRQ;

	// 有效期至
	private BigInteger YXQZ;
	// 计算成本单价
	private BigDecimal JSZSL;
	// 计算最终单价
	private BigDecimal JSZJE;
	// 商品名称
	private String SPMC;
	// 品牌名称
	private String PPMC;
	// 生产许可证号
	private String SCXKZH;
	// 未含税单价
	private BigDecimal HSDJ;
	// 税率
	private BigDecimal SLV;
	// 实收
	private BigDecimal SL;
	// 现价
	private BigDecimal XJJE;
	// 规格型号
	private String XH;
	
	private String SPMS;
	
	/**
	 * 单价
	 */
	private BigDecimal JG;
	/**
	 * BigDecimal here but BigInteger in FPDB and FPDMXB.
	 */
	private BigDecimal GUID;


	public String getZTBS() {
		return ZTBS;
	}


	public void setZTBS(String zTBS) {
		ZTBS = zTBS;
	}


	public BigDecimal getSL() {
		return SL;
	}


	public void setSL(BigDecimal sL) {
		SL = sL;
	}


	public BigDecimal getGHSJ() {
		return GHSJ;
	}


	public void setGHSJ(BigDecimal gHSJ) {
		GHSJ = gHSJ;
	}
	/**
	 * Declared after its accessors; Java resolves field references regardless of declaration
	 * order, so the placement has no effect.
	 */
	private BigDecimal GHSJ;
	
	/**
	 * Dates are stored as numbers with no conversion: SCRQ is BigDecimal and YXQZ is BigInteger,
	 * while FPDMXB keeps both as long, so copying across needs longValue() or valueOf.
	 */
	public BigDecimal getSCRQ() {
		return SCRQ;
	}


	public void setSCRQ(BigDecimal sCRQ) {
		SCRQ = sCRQ;

	}


	public BigDecimal getGHFID() {
		return GHFID;
	}

	public void setGHFID(BigDecimal gHFID) {
		GHFID = gHFID;
	}

	public String getPPMC() {
		return PPMC;
	}

	public void setPPMC(String pPMC) {
		PPMC = pPMC;
	}

	public BigDecimal getGUID() {
		return GUID;
	}

	public void setGUID(BigDecimal gUID) {
		GUID = gUID;
	}

	public BigDecimal getXJJE() {
		return XJJE;
	}
	
	public void setXJJE(BigDecimal xJJE) {
		XJJE = xJJE;
	}
	
	public String getSPMS() {
		return SPMS;
	}

	public void setSPMS(String sPMS) {
		SPMS = sPMS;
	}


	public BigDecimal getSLV() {
		return SLV;
	}

	public void setSLV(BigDecimal sLV) {
		SLV = sLV;
	}

	public BigDecimal getHSDJ() {
		return HSDJ;
	}

	public void setHSDJ(BigDecimal hSDJ) {
		HSDJ = hSDJ;
	}

	public BigDecimal getJSZJE() {
		return JSZJE;
	}

	public void setJSZJE(BigDecimal jSZJE) {
		JSZJE = jSZJE;
	}

	public BigDecimal getSPJGID() {
		return SPJGID;
	}

	public void setSPJGID(BigDecimal sPJGID) {
		SPJGID = sPJGID;
	}

	public String getSPBH() {
		return SPBH;
	}

	public void setSPBH(String sPBH) {
		SPBH = sPBH;
	}

	/**
	 * DDID is BigDecimal here but BigInteger in Data, FPDB and FPDMXB, so matching order ids needs
	 * a conversion such as new BigDecimal(id) or toBigInteger(); compare with compareTo, since
	 * BigDecimal.equals also checks scale and 5 versus 5.0 are unequal.
	 */
	public BigDecimal getDDID() {
		return DDID;
	}

	public void setDDID(BigDecimal dDID) {
		DDID = dDID;
	}

	public BigDecimal getDJ() {
		return DJ;
	}

	public void setDJ(BigDecimal dJ) {
		DJ = dJ;
	}

	public BigDecimal getHSJE() {
		return HSJE;
	}

	public void setHSJE(BigDecimal hSJE) {
		HSJE = hSJE;
	}

	public String getSPMC() {
		return SPMC;
	}

	public void setSPMC(String sPMC) {
		SPMC = sPMC;
	}

	public String getGHFMC() {
		return GHFMC;
	}

	public void setGHFMC(String gHFMC) {
		GHFMC = gHFMC;
	}

	public BigDecimal getJSZSL() {
		return JSZSL;
	}

	public void setJSZSL(BigDecimal jSZSL) {
		JSZSL = jSZSL;
	}

	public BigDecimal getSPID() {
		return SPID;
	}

	public void setSPID(BigDecimal sPID) {
		SPID = sPID;
	}

	public String getSCQYMC() {
		return SCQYMC;
	}

	public void setSCQYMC(String sCQYMC) {
		SCQYMC = sCQYMC;
	}

	public String getSPPH() {
		return SPPH;
	}

	public void setSPPH(String sPPH) {
		SPPH = sPPH;
	}

	public BigInteger getSPPHID() {
		return SPPHID;
	}

	public void setSPPHID(BigInteger sPPHID) {
		SPPHID = sPPHID;
	}

	public BigInteger getYXQZ() {
		return YXQZ;
	}

	public void setYXQZ(BigInteger yXQZ) {
		YXQZ = yXQZ;
	}

	public String getZCZBM() {
		return ZCZBM;
	}

	public void setZCZBM(String zCZBM) {
		ZCZBM = zCZBM;
	}

	/**
	 * YFPSL and WFPSL are primitive long, so an unset value reads as 0 rather than null, unlike
	 * BigInteger quantities such as YFHSL that stay null until set; here a missing value cannot be
	 * told apart from zero.
	 */
	public long getYFPSL() {
		return YFPSL;
	}

	public void setYFPSL(long yFPSL) {
		YFPSL = yFPSL;
	}

	public long getWFPSL() {
		return WFPSL;
	}

	public void setWFPSL(long wFPSL) {
		WFPSL = wFPSL;
	}

	public String getGG() {
		return GG;
	}

	public void setGG(String gG) {
		GG = gG;
	}

	public String getXH() {
		return XH;
	}

	public void setXH(String xH) {
		XH = xH;
	}

	public BigDecimal getJG() {
		return JG;
	}

	public void setJG(BigDecimal jG) {
		JG = jG;
	}

	public BigInteger getDGSL() {
		return DGSL;
	}

	public void setDGSL(BigInteger dGSL) {
		DGSL = dGSL;
	}

	public BigInteger getYFHSL() {
		return YFHSL;
	}

	public void setYFHSL(BigInteger yFHSL) {
		YFHSL = yFHSL;
	}

	public BigInteger getWFHSL() {
		return WFHSL;
	}

	public void setWFHSL(BigInteger wFHSL) {
		WFHSL = wFHSL;
	}

	public BigInteger getTHSL() {
		return THSL;
	}

	public void setTHSL(BigInteger tHSL) {
		THSL = tHSL;
	}

	public String getSCXKZH() {
		return SCXKZH;
	}

	public void setSCXKZH(String sCXKZH) {
		SCXKZH = sCXKZH;
	}

	public BigInteger getWHS() {
		return WHS;
	}

	public void setWHS(BigInteger wHS) {
		WHS = wHS;
	}

	public BigInteger getYHS() {
		return YHS;
	}

	public void setYHS(BigInteger yHS) {
		YHS = yHS;
	}

	public BigInteger getYSY() {
		return YSY;
	}

	public void setYSY(BigInteger ySY) {
		YSY = ySY;
	}
	
	

}

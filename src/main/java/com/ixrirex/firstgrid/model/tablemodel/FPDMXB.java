/*
 * Holds one line of an allocation order as a serializable bean with pass-through accessors,
 * carrying the ids DDID and FPDID alongside warehouse, goods, batch, specification and price
 * details. Quantities and dates are primitive long, so each starts at 0 and can never be null,
 * while the BigInteger ids start as null and can stay so.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 分配单明细表
 */
public class FPDMXB implements Serializable {

	// 系统标识号
	private BigInteger GUID;
	/**
	 * 订单ID
	 */
	private BigInteger DDID;
	/**
	 * 分配单ID
	 */
	private BigInteger FPDID;
	/**
	 * 仓库ID
	 */
	private BigInteger CKID;
	/**
	 * 库存ID
	 */
	private BigInteger SPID;
	/**
	 * 商品ID
	 */
	private BigInteger SPPHID;
	/**
	 * 仓库名称
	 */
	private String CKMC;
	/**
	 * 商品名称
	 */
	private String SPMC;
	/**
	 * 商品品牌
	 */
	private String PPMC;

	/**
	 * 批发数量
	 */
	private long FPSL;
	/**
	 * 实际出库数量
	 */
	private long SJFPSL;
	/**
	 * 待分配数量
	 */
	private long DFPSL;
	/**
	 * 计划数量
	 */
	private long JHSL;
	/* 创建人 */
	private BigInteger CJR;
	/* 创建时间 */
	private BigInteger CJSJ;

	/* 导入标识 */
	private String ZTBS;

	// 商品编号
	private String SPBH;
	// 商品批号
	private String SPPH;
	// 生产日期
	private long SCRQ;
	// 有效期至
	private long YXQZ;
	// 注册证编号
	private String ZCZBM;
	// 说明
	private String SPMS;
	// 规格
	private String GG;
	// 型号
	private String XH;
	// 生产企业名称
	private String SCQYMC;
	/**
	 * 价格
	 */
	private BigDecimal JG;

	/**
	 * Price keeps whatever scale is set; the bean does no rounding, and Goods keeps its price as
	 * BigDecimal too, so values copy across directly.
	 */
	public BigDecimal getJG() {
		return JG;
	}

	public void setJG(BigDecimal jG) {
		JG = jG;
	}

	public BigInteger getGUID() {
		return GUID;
	}

	public void setGUID(BigInteger gUID) {
		GUID = gUID;
	}

	public BigInteger getDDID() {
		return DDID;
	}

	public void setDDID(BigInteger dDID) {
		DDID = dDID;
	}

	public BigInteger getFPDID() {
		return FPDID;
	}

	public void setFPDID(BigInteger fPDID) {
		FPDID = fPDID;
	}

	public BigInteger getCKID() {
		return CKID;
	}

	public void setCKID(BigInteger cKID) {
		CKID = cKID;
	}

	/**
	 * SPID and SPPHID are BigInteger here, while DDSPGLB types SPID as BigDecimal, so comparisons
	 * across beans need a conversion.
	 */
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

	/**
	 * FPSL, SJFPSL, DFPSL and JHSL are independent: no setter recomputes one from another, so
	 * setting SJFPSL to 3 leaves DFPSL unchanged and a caller must update each quantity itself.
	 */
	public long getFPSL() {
		return FPSL;
	}

	public void setFPSL(long fPSL) {
		FPSL = fPSL;
	}

	public long getSJFPSL() {
		return SJFPSL;
	}

	public void setSJFPSL(long sJFPSL) {
		SJFPSL = sJFPSL;
	}

	public long getDFPSL() {
		return DFPSL;
	}

	public void setDFPSL(long dFPSL) {
		DFPSL = dFPSL;
	}

	public long getJHSL() {
		return JHSL;
	}

	public void setJHSL(long jHSL) {
		JHSL = jHSL;
	}

	public BigInteger getCJR() {
		return CJR;
	}

	public void setCJR(BigInteger cJR) {
		CJR = cJR;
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

	public String getCKMC() {
		return CKMC;
	}

	public void setCKMC(String cKMC) {
		CKMC = cKMC;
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

	/**
	 * SCRQ and YXQZ are long here but BigDecimal and BigInteger in DDSPGLB; copying from there
	 * with longValue() drops any fraction and keeps only the low 64 bits of values beyond the long
	 * range.
	 */
	public long getSCRQ() {
		return SCRQ;
	}

	public void setSCRQ(long sCRQ) {
		SCRQ = sCRQ;
	}

	public long getYXQZ() {
		return YXQZ;
	}

	public void setYXQZ(long yXQZ) {
		YXQZ = yXQZ;
	}

	public String getZCZBM() {
		return ZCZBM;
	}

	public void setZCZBM(String zCZBM) {
		ZCZBM = zCZBM;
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

	public String getSCQYMC() {
		return SCQYMC;
	}

	public void setSCQYMC(String sCQYMC) {
		SCQYMC = sCQYMC;
	}

	public String getPPMC() {
		return PPMC;
	}

	public void setPPMC(String pPMC) {
		PPMC = pPMC;
	}

}

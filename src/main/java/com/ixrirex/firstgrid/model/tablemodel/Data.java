/*
 * Holds one order header row as a serializable bean: each column is a private field with a getter
 * and setter that store and return the value unchanged. Amounts use BigDecimal, the order id
 * BigInteger, and all dates and names plain String, so no date parsing or format check happens
 * here.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Serializable without an explicit serialVersionUID, so changing the field set alters the computed
 * stream id and breaks reading older serialized copies.
 */
public class Data implements Serializable{
	//批发商订单表---desc
	private BigInteger DDID;
	private String DDLX;// 订单类型(订、退货)
	private BigDecimal SPJE;// 商品总金额
	private BigDecimal ZBJE;// 最终商品总金额，实付金额（指到医院账上的金额），如果是返利的计为0
	private String XSDB;// 销售代表
	private String ZYH;// 住院号
	private String CWH;// 床位号
	private String DHRQ;// 到货日期
	private String XDRQ;// 录单日期
	private String BWMC;// 部位名称
	private String RLMC;// 溶媒名称
	private String BRXM;// 病人姓名
	private String BRNL;// 病人年龄
	private String BRXB;// 病人性别
	private String SHJXSMC;// 最终商业名称
	private String CJJXSMC;// 生产
	private String YYMC;// 医院名称
	private String SSMC;// 送货方式名称，少个T
	private String XDR;// 填表人,录单人，对应用户表用户名

	private String PPMC;// 品牌名称
	private String YWXMC;// 业务小组名称
	private String SSLXMC;// 送达方式名称
	private String ZZYS;

	
	// extend
	private String WBXTDH;
	
	
	
	public String getSHJXSMC() {
		return SHJXSMC;
	}

	public void setSHJXSMC(String sHJXSMC) {
		SHJXSMC = sHJXSMC;
	}

	/**
	 * BigDecimal amounts keep their scale, so 10.50 set here returns as 10.50; equals treats 0 and
	 * 0.00 as different, so test for zero with signum() or compareTo.
	 */
	public BigDecimal getZBJE() {
		return ZBJE;
	}

	public void setZBJE(BigDecimal zBJE) {
		ZBJE = zBJE;
	}

	public BigDecimal getSPJE() {
		return SPJE;
	}

	public void setSPJE(BigDecimal sPJE) {
		SPJE = sPJE;
	}

	public String getDDLX() {
		return DDLX;
	}

	public void setDDLX(String dDLX) {
		DDLX = dDLX;
	}

	/**
	 * The order id is BigInteger here but BigDecimal in DDSPGLB; linking a header to its lines
	 * needs a conversion such as new BigDecimal(getDDID()).
	 */
	public BigInteger getDDID() {
		return DDID;
	}

	public void setDDID(BigInteger dDID) {
		DDID = dDID;
	}

	public String getPPMC() {
		return PPMC;
	}

	public void setPPMC(String pPMC) {
		PPMC = pPMC;
	}


	public String getYWXMC() {
		return YWXMC;
	}

	public void setYWXMC(String yWXMC) {
		YWXMC = yWXMC;
	}

	public String getSSLXMC() {
		return SSLXMC;
	}

	public void setSSLXMC(String sSLXMC) {
		SSLXMC = sSLXMC;
	}

	public String getXDRQ() {
		return XDRQ;
	}

	public void setXDRQ(String xDRQ) {
		XDRQ = xDRQ;
	}

	public String getSSRQ() {
		return SSRQ;
	}

	public void setSSRQ(String sSRQ) {
		SSRQ = sSRQ;
	}

	/**
	 * Field declared after its getter and setter; declaration order has no effect in Java.
	 */
	private String SSRQ;

	public String getCJJXSMC() {
		return CJJXSMC;
	}

	public void setCJJXSMC(String cJJXSMC) {
		CJJXSMC = cJJXSMC;
	}

	public String getYYMC() {
		return YYMC;
	}

	public void setYYMC(String yYMC) {
		YYMC = yYMC;
	}

	public String getZZYS() {
		return ZZYS;
	}

	public void setZZYS(String zZYS) {
		ZZYS = zZYS;
	}

	public String getSSMC() {
		return SSMC;
	}

	public void setSSMC(String sSMC) {
		SSMC = sSMC;
	}

	public String getBWMC() {
		return BWMC;
	}

	public void setBWMC(String bWMC) {
		BWMC = bWMC;
	}

	public String getRLMC() {
		return RLMC;
	}

	public void setRLMC(String rLMC) {
		RLMC = rLMC;
	}

	public String getBRXM() {
		return BRXM;
	}

	public void setBRXM(String bRXM) {
		BRXM = bRXM;
	}

	public String getBRNL() {
		return BRNL;
	}

	public void setBRNL(String bRNL) {
		BRNL = bRNL;
	}

	public String getBRXB() {
		return BRXB;
	}

	public void setBRXB(String bRXB) {
		BRXB = bRXB;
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

	public String getXSDB() {
		return XSDB;
	}

	public void setXSDB(String xSDB) {
		XSDB = xSDB;
	}

	public String getDHRQ() {
		return DHRQ;
	}

	public void setDHRQ(String dHRQ) {
		DHRQ = dHRQ;
	}

	public String getXDR() {
		return XDR;
	}

	public void setXDR(String xDR) {
		XDR = xDR;
	}

	/**
	 * No other member of the class reads or writes WBXTDH; it changes only through this setter.
	 */
	public String getWBXTDH() {
		return WBXTDH;
	}

	public void setWBXTDH(String wBXTDH) {
		WBXTDH = wBXTDH;
	}

}

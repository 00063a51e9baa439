/*
 * Holds one goods or stock entry as a serializable bean that mixes lowercase fields (id, price,
 * gid, no, desc, name) with uppercase column fields, each behind a pass-through getter and setter.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

public class Goods implements Serializable {
	// 生产企业
	private String SCQYMC;
	// 商品品牌
	private String PPMC;
	private BigInteger id;
	/* 价 */
	private BigDecimal price;
	private BigInteger KWID;
	private BigInteger CKID;
	private String gid;
	private String no;
	// 规格型号
	private String desc;
	private String name;
	// 注册证编码
	private String SPBH;
	private BigInteger SPID;
	// 商品名称
	private String SPMC;
	// 批号
	private String SPPH;
	private BigInteger SPPHID;
	private String SPMS;

	public BigInteger getId() {
		return id;
	}

	public void setId(BigInteger id) {
		this.id = id;
	}

	/**
	 * Under the JavaBeans rule a name starting with two capitals is not decapitalized, so getPPMC
	 * maps to property PPMC while getName maps to name; tools that bind by property name see the
	 * exact field spelling.
	 */
	public String getPPMC() {
		return PPMC;
	}

	public void setPPMC(String pPMC) {
		PPMC = pPMC;
	}

	public String getSPBH() {
		return SPBH;
	}

	public void setSPBH(String sPBH) {
		SPBH = sPBH;
	}

	/**
	 * desc and SPMS are separate fields, as are name and SPMC; setting one never changes the
	 * other.
	 */
	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Stored as given with its scale intact; nothing here rounds or checks the sign.
	 */
	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getSCQYMC() {
		return SCQYMC;
	}

	public void setSCQYMC(String sCQYMC) {
		SCQYMC = sCQYMC;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getSPMS() {
		return SPMS;
	}

	public void setSPMS(String sPMS) {
		SPMS = sPMS;
	}

	public BigInteger getSPID() {
		return SPID;
	}

	public void setSPID(BigInteger sPID) {
		SPID = sPID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSPMC() {
		return SPMC;
	}

	public void setSPMC(String sPMC) {
		SPMC = sPMC;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String value) {
		this.gid = value;
	}

	public String getSPPH() {
		return SPPH;
	}

	public void setSPPH(String value) {
		this.SPPH = value;
	}

	public BigInteger getSPPHID() {
		return SPPHID;
	}

	public void setSPPHID(BigInteger value) {
		this.SPPHID = value;
	}

	public BigInteger getCKID() {
		return CKID;
	}

	public void setCKID(BigInteger value) {
		this.CKID = value;
	}

	public BigInteger getKWID() {
		return KWID;
	}

	public void setKWID(BigInteger value) {
		this.KWID = value;
	}
}

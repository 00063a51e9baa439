/*
 * Holds one allocation order header as a serializable bean whose fields are reached only through
 * pass-through getters and setters. The status fields FPLX, FPZT, CKZT and ZTBS are plain Strings,
 * so any text is accepted and nothing checks it against the values the field comments list.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * 分配单表
 */
public class FPDB implements Serializable {
	private BigInteger GUID;
	/**
	 * 订单ID
	 */
	private BigInteger DDID;

	/**
	 * 分配类型
	 */
	private String FPLX;/* 手动/自动 */
	/* 分配状态 */
	private String FPZT;/* 正常/错误 */
	/* 出库状态 */
	private String CKZT;/* 0：否;1：是 */
	/* 创建人 */
	private BigInteger CJR;
	/* 创建时间 */
	private BigInteger CJSJ;

	/* 导入标识 */
	private String ZTBS;

	/*
	 * ID
	 */
	public BigInteger getGUID() {
		return GUID;
	}

	public void setGUID(BigInteger gUID) {
		GUID = gUID;
	}

	/*
	 * 订单id
	 */
	public BigInteger getDDID() {
		return DDID;
	}

	public void setDDID(BigInteger dDID) {
		DDID = dDID;
	}

	/**
	 * 分配类型
	 */
	public String getFPLX() {
		return FPLX;
	}

	public void setFPLX(String fPLX) {
		FPLX = fPLX;
	}

	/* 分配状态 */
	public String getFPZT() {
		return FPZT;
	}

	public void setFPZT(String fPZT) {
		FPZT = fPZT;
	}

	/* 出库状态 */
	public String getCKZT() {
		return CKZT;
	}

	public void setCKZT(String cKZT) {
		CKZT = cKZT;
	}

	/* 创建人 */
	public BigInteger getCJR() {
		return CJR;
	}

	public void setCJR(BigInteger cJR) {
		CJR = cJR;
	}

	/* 创建时间 */
	public BigInteger getCJSJ() {
		// Creation time is a BigInteger with no unit or format conversion; the bean returns
		// exactly what was set.
		return CJSJ;
	}

	public void setCJSJ(BigInteger cJSJ) {
		CJSJ = cJSJ;
	}

	/*
	 * 状态标识
	 */
	public String getZTBS() {
		return ZTBS;
	}

	public void setZTBS(String zTBS) {
		ZTBS = zTBS;
	}

}

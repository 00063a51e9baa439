/*
 * Holds one CKB record as mutable fields with getters and setters and presents it through the
 * CKB_KWB_Father interface. Several interface methods are answered from fields with other names:
 * getName returns getCKMC() and getCKorKW_ZT returns getCKZT(). getGUID, getZJ, isService and
 * getJP return their fields directly, and getKWLX returns a constant. Apart from those mappings,
 * no method derives, validates or links fields, so values such as KCSL, SPZS and KWSL are whatever
 * the caller last set.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 仓库表
 */
public class CKB implements Serializable, CKB_KWB_Father {
    /**
     * Exposed to the interface through getGUID; like the other BigInteger ids it must be compared
     * with equals.
     */
    private BigInteger GUID;
    private BigInteger XZQHID;// 行政区划ID
    private BigInteger XZQHDZ;
    private String CKMC;// 仓库名称
    /**
     * Primitive boolean, false until setTransFlag is called.
     */
    private boolean transFlag;
    private BigInteger FJCKID;// 父仓库ID
    private String FJCKMC;// 父仓库名称
    private String MRCK;// 是否默认仓库
    private String CKZT;// 仓库状态
    private BigInteger JXSID;// 经销商id
    private String JXSMC;// 经销商名称
    private String SZDZ;// 所在地址
    /**
     * JD, WD and GD use BigDecimal, so decimal values are kept exactly as set rather than rounded
     * as a double would be.
     */
    private BigDecimal JD;// 经度
    private BigDecimal WD;// 纬度
    private BigDecimal GD;// 高度
    private String CKMS;// 仓库描述
    /**
     * CJR is a Long while LXRID and the other ids are BigInteger, so the two id types cannot be
     * compared directly.
     */
    private Long CJR;// 创建者ID
    private Long CJSJ;// 创建时间
    private Long YXJ;// 优先级
    private String ZTBS;// 状态标识
    private String LXR;// 联系人
    private BigInteger LXRID;// 联系人id
    private String LXDH;// 联系电话
    private String SHDZ;// 收货地址
    /**
     * KCSL, ZJ and SPZS are primitive ints and read 0 when unset, whereas KWSL below is a Long and
     * reads null, so only KWSL needs a null check.
     */
    private int KCSL;
    private int ZJ;
    /**
     * 商品总数
     */
    private int SPZS;
    private Long KWSL;

    private String AQKCJY;
    private String CJRXM;
    private String DRXH;
    private String FHDZ;
    private String ZYCKSX;
    private String JP;

    /**
     * 是否被勾选
     */
    private Boolean isChecked;

    /**
     * Interface method; returns the GUID field, which is null until setGUID runs.
     */
    @Override
    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public BigInteger getXZQHID() {
        return XZQHID;
    }

    public void setXZQHID(BigInteger XZQHID) {
        this.XZQHID = XZQHID;
    }

    public BigInteger getXZQHDZ() {
        return XZQHDZ;
    }

    public void setXZQHDZ(BigInteger XZQHDZ) {
        this.XZQHDZ = XZQHDZ;
    }

    public String getCKMC() {
        return CKMC;
    }

    public void setCKMC(String CKMC) {
        this.CKMC = CKMC;
    }

    public BigInteger getFJCKID() {
        return FJCKID;
    }

    public void setFJCKID(BigInteger FJCKID) {
        this.FJCKID = FJCKID;
    }

    public String getFJCKMC() {
        return FJCKMC;
    }

    public void setFJCKMC(String FJCKMC) {
        this.FJCKMC = FJCKMC;
    }

    public String getMRCK() {
        return MRCK;
    }

    public void setMRCK(String MRCK) {
        this.MRCK = MRCK;
    }

    public String getCKZT() {
        return CKZT;
    }

    public void setCKZT(String CKZT) {
        this.CKZT = CKZT;
    }

    public BigInteger getJXSID() {
        return JXSID;
    }

    public void setJXSID(BigInteger JXSID) {
        this.JXSID = JXSID;
    }

    public String getJXSMC() {
        return JXSMC;
    }

    public void setJXSMC(String JXSMC) {
        this.JXSMC = JXSMC;
    }

    public String getSZDZ() {
        return SZDZ;
    }

    public void setSZDZ(String SZDZ) {
        this.SZDZ = SZDZ;
    }

    public BigDecimal getJD() {
        return JD;
    }

    public void setJD(BigDecimal JD) {
        this.JD = JD;
    }

    public BigDecimal getWD() {
        return WD;
    }

    public void setWD(BigDecimal WD) {
        this.WD = WD;
    }

    public BigDecimal getGD() {
        return GD;
    }

    public void setGD(BigDecimal GD) {
        this.GD = GD;
    }

    public String getCKMS() {
        return CKMS;
    }

    public void setCKMS(String CKMS) {
        this.CKMS = CKMS;
    }

    public Long getCJR() {
        return CJR;
    }

    public void setCJR(Long CJR) {
        this.CJR = CJR;
    }

    public String getCJRXM() {
        return CJRXM;
    }

    public void setCJRXM(String CJRXM) {
        this.CJRXM = CJRXM;
    }

    public Long getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(Long CJSJ) {
        this.CJSJ = CJSJ;
    }

    public Long getYXJ() {
        return YXJ;
    }

    public void setYXJ(Long YXJ) {
        this.YXJ = YXJ;
    }

    public String getZTBS() {
        return ZTBS;
    }

    public void setZTBS(String ZTBS) {
        this.ZTBS = ZTBS;
    }

    public Long getKWSL() {
        return KWSL;
    }

    public void setKWSL(Long KWSL) {
        this.KWSL = KWSL;
    }

    /**
     * Boxed Boolean, so the checked state has three values: null, true and false. The accessors
     * are named getChecked and setChecked, not after the isChecked field.
     */
    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public String getDRXH() {
        return DRXH;
    }

    public void setDRXH(String DRXH) {
        this.DRXH = DRXH;
    }

    public String getFHDZ() {
        return FHDZ;
    }

    public void setFHDZ(String FHDZ) {
        this.FHDZ = FHDZ;
    }

    public int getKCSL() {
        return KCSL;
    }

    public void setKCSL(int KCSL) {
        this.KCSL = KCSL;
    }

    public String getLXDH() {
        return LXDH;
    }

    public void setLXDH(String LXDH) {
        this.LXDH = LXDH;
    }

    public String getLXR() {
        return LXR;
    }

    public void setLXR(String LXR) {
        this.LXR = LXR;
    }

    public BigInteger getLXRID() {
        return LXRID;
    }

    public void setLXRID(BigInteger LXRID) {
        this.LXRID = LXRID;
    }

    public String getSHDZ() {
        return SHDZ;
    }

    public void setSHDZ(String SHDZ) {
        this.SHDZ = SHDZ;
    }

    public int getSPZS() {
        return SPZS;
    }

    public void setSPZS(int SPZS) {
        this.SPZS = SPZS;
    }

    /**
     * Interface method; returns the ZJ field as set, 0 by default.
     */
    @Override
    public int getZJ() {
        return ZJ;
    }

    public void setZJ(int ZJ) {
        this.ZJ = ZJ;
    }

    public String getZYCKSX() {
        return ZYCKSX;
    }

    public void setZYCKSX(String ZYCKSX) {
        this.ZYCKSX = ZYCKSX;
    }

    /**
     * Returns CKMC through its getter, so a CKB with CKMC "A" has the name "A", and the name is
     * null when CKMC was never set; strName is a separate field and does not feed this method.
     */
    @Override
    public String getName() {
        return this.getCKMC();
    }

    /**
     * Primitive boolean, so isService reports false for any CKB whose setService was never called.
     */
    private boolean service;
    /**
     * Independent of CKMC and getName; setting it changes only what getStrName returns.
     */
    private String strName;
    /**
     * 服务商ID
     */
    private BigInteger service_provider_id;
    /**
     * 服务商名称
     */
    private String service_provider_name;

    @Override
    public boolean isService() {
        return service;
    }

    /**
     * Maps the interface's status query onto CKZT, so both return the same value and setCKZT is
     * the only way to change it.
     */
    @Override
    public String getCKorKW_ZT() {
        return this.getCKZT();
    }

    public void setService(boolean service) {
        this.service = service;
    }

    /**
     * Interface method returning the JP field directly; setJP is its only writer.
     */
    @Override
    public String getJP() {
        return JP;
    }

    public void setJP(String JP) {
        this.JP = JP;
    }

    public BigInteger getService_provider_id() {
        return service_provider_id;
    }

    public void setService_provider_id(BigInteger service_provider_id) {
        this.service_provider_id = service_provider_id;
    }

    public String getService_provider_name() {
        return service_provider_name;
    }

    public void setService_provider_name(String service_provider_name) {
        this.service_provider_name = service_provider_name;
    }

    public String getAQKCJY() {
        return AQKCJY;
    }

    public void setAQKCJY(String AQKCJY) {
        this.AQKCJY = AQKCJY;
    }

    public boolean isTransFlag() {
        return transFlag;
    }

    public void setTransFlag(boolean transFlag) {
        this.transFlag = transFlag;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    /**
     * 仓库没有库位类型，固定返回 "-1"
     */
    @Override
    public String getKWLX() {
        return "-1";
    }
}

/*
 * Holds one storage-location record as a serializable bean and exposes it through the
 * CKB_KWB_Father interface, whose methods are the ones marked @Override here. Most of those
 * overrides return a field directly. getName and getCKorKW_ZT instead forward to getKWMC and
 * getKWZT, so code working through the interface sees the same values as code using KWB's own
 * getters. The other members are plain field accessors without checks.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

public class KWB implements Serializable,CKB_KWB_Father {
    private BigInteger GUID;
    private BigInteger CKID;
    private String KWMC;
    /**
     * FJKWID and FJKWMC hold another location's identifier and name as separate plain values with
     * no KWB reference, so nothing keeps them consistent if only one is set.
     */
    private BigInteger FJKWID;
    private String FJKWMC;
    private String MRKW;
    private String KWZT;
    private BigInteger JXSID;
    private String KWMS;
    private BigInteger CJR;
    private String CJRXM;
    private BigInteger CJSJ;
    private String YXJ;
    private String ZTBS;
    private String strName;
    private String ckname;
    private String DRXH;
    private String JP;
    /**
     * KCSL, SPZS and ZJ are primitive int, so each reads as 0 until set, and an absent value
     * cannot be told apart from a real zero; ZJ is also what interface callers get from getZJ.
     */
    private int KCSL;
    private String KWLX;
    private String KWSBM;
    private int SPZS;
    private BigInteger WQJXSID;
    private String YPTKW;
    private int ZJ;
    private BigInteger show_owner_id;
    /**
     * service and transFlag are primitive booleans, so both stay false unless a setter or
     * deserializer sets them to true.
     */
    private boolean service;//是否服务库位 启用/停用 标志
    private boolean transFlag;//查询的库位是通过名称所包含字段 而显示了其父级库位 此标志 则为true

    @Override
    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public BigInteger getCKID() {
        return CKID;
    }

    public void setCKID(BigInteger CKID) {
        this.CKID = CKID;
    }

    public String getKWMC() {
        return KWMC;
    }

    public void setKWMC(String KWMC) {
        this.KWMC = KWMC;
    }

    public BigInteger getFJKWID() {
        return FJKWID;
    }

    public void setFJKWID(BigInteger FJKWID) {
        this.FJKWID = FJKWID;
    }

    public String getFJKWMC() {
        return FJKWMC;
    }

    public void setFJKWMC(String FJKWMC) {
        this.FJKWMC = FJKWMC;
    }

    public String getMRKW() {
        return MRKW;
    }

    public void setMRKW(String MRKW) {
        this.MRKW = MRKW;
    }

    public String getKWZT() {
        return KWZT;
    }

    public void setKWZT(String KWZT) {
        this.KWZT = KWZT;
    }

    public BigInteger getJXSID() {
        return JXSID;
    }

    public void setJXSID(BigInteger JXSID) {
        this.JXSID = JXSID;
    }

    public String getKWMS() {
        return KWMS;
    }

    public void setKWMS(String KWMS) {
        this.KWMS = KWMS;
    }

    public BigInteger getCJR() {
        return CJR;
    }

    public void setCJR(BigInteger CJR) {
        this.CJR = CJR;
    }

    public String getCJRXM() {
        return CJRXM;
    }

    public void setCJRXM(String CJRXM) {
        this.CJRXM = CJRXM;
    }

    public BigInteger getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(BigInteger CJSJ) {
        this.CJSJ = CJSJ;
    }

    public String getYXJ() {
        return YXJ;
    }

    public void setYXJ(String YXJ) {
        this.YXJ = YXJ;
    }

    public String getZTBS() {
        return ZTBS;
    }

    public void setZTBS(String ZTBS) {
        this.ZTBS = ZTBS;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getCkname() {
        return ckname;
    }

    public void setCkname(String ckname) {
        this.ckname = ckname;
    }

    public String getDRXH() {
        return DRXH;
    }

    public void setDRXH(String DRXH) {
        this.DRXH = DRXH;
    }

    public int getKCSL() {
        return KCSL;
    }

    public void setKCSL(int KCSL) {
        this.KCSL = KCSL;
    }

    @Override
    public String getKWLX() {
        return KWLX;
    }

    public void setKWLX(String KWLX) {
        this.KWLX = KWLX;
    }

    public String getKWSBM() {
        return KWSBM;
    }

    public void setKWSBM(String KWSBM) {
        this.KWSBM = KWSBM;
    }

    public int getSPZS() {
        return SPZS;
    }

    public void setSPZS(int SPZS) {
        this.SPZS = SPZS;
    }

    public BigInteger getWQJXSID() {
        return WQJXSID;
    }

    public void setWQJXSID(BigInteger WQJXSID) {
        this.WQJXSID = WQJXSID;
    }

    public String getYPTKW() {
        return YPTKW;
    }

    public void setYPTKW(String YPTKW) {
        this.YPTKW = YPTKW;
    }

    @Override
    public int getZJ() {
        return ZJ;
    }

    public void setZJ(int ZJ) {
        this.ZJ = ZJ;
    }

    /**
     * Returns KWMC through getKWMC rather than the field, so a subclass overriding getKWMC also
     * changes the name interface callers see. strName is not read here, and setting it does not
     * change getName.
     */
    @Override
    public String getName() {
        return getKWMC();
    }

    @Override
    public boolean isService() {
        return service;
    }

    /**
     * Forwards to getKWZT, so through the interface this status value is whatever KWZT holds, null
     * when unset.
     */
    @Override
    public String getCKorKW_ZT() {
        return getKWZT();
    }

    public void setService(boolean service) {
        this.service = service;
    }

    @Override
    public String getJP() {
        return JP;
    }

    public void setJP(String JP) {
        this.JP = JP;
    }

    public BigInteger getShow_owner_id() {
        return show_owner_id;
    }

    public void setShow_owner_id(BigInteger show_owner_id) {
        this.show_owner_id = show_owner_id;
    }

    public boolean isTransFlag() {
        return transFlag;
    }

    public void setTransFlag(boolean transFlag) {
        this.transFlag = transFlag;
    }
}

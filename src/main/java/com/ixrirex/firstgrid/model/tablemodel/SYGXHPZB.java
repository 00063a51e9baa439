/*
 * Holds one record as a plain bean in which every field, including the ids, XSYXJ, SFXS and CJSJ,
 * is a String. Unlike the neighbouring record classes, it is not Serializable and uses no
 * BigInteger types.
 */
package com.ixrirex.firstgrid.model.tablemodel;

public class SYGXHPZB {

    /**
     * Fields have no access modifier, so classes in this package can set them directly. XSYXJ and
     * SFXS are Strings, so callers must interpret any ordering or true/false value themselves. A
     * numeric XSYXJ compared as a String sorts as text, so "10" comes before "9".
     */
    String GUID;  //用户个性化配置ID
    String YHID;  //用户ID
    String MKID;  //模块ID
    String MKYWID; //模块业务ID
    String XSYXJ;  //显示优先级
    String SFXS;  //是否显示
    String CRJ;  //创建人
    String CJSJ;  //创建时间
    String ZTBS;  //状态

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public String getYHID() {
        return YHID;
    }

    public void setYHID(String YHID) {
        this.YHID = YHID;
    }

    public String getMKID() {
        return MKID;
    }

    public void setMKID(String MKID) {
        this.MKID = MKID;
    }

    public String getMKYWID() {
        return MKYWID;
    }

    public void setMKYWID(String MKYWID) {
        this.MKYWID = MKYWID;
    }

    public String getXSYXJ() {
        return XSYXJ;
    }

    public void setXSYXJ(String XSYXJ) {
        this.XSYXJ = XSYXJ;
    }

    public String getSFXS() {
        return SFXS;
    }

    public void setSFXS(String SFXS) {
        this.SFXS = SFXS;
    }

    public String getCRJ() {
        return CRJ;
    }

    public void setCRJ(String CRJ) {
        this.CRJ = CRJ;
    }

    public String getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(String CJSJ) {
        this.CJSJ = CJSJ;
    }

    public String getZTBS() {
        return ZTBS;
    }

    public void setZTBS(String ZTBS) {
        this.ZTBS = ZTBS;
    }
}

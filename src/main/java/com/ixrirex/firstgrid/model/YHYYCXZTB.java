/*
 * Serializable record of nine fields, Long values plus TOKEN, CLIENTID and ZTBS as strings, each
 * with a plain getter and setter. All of the getters are declared first and all of the setters
 * after them.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;

public class YHYYCXZTB implements Serializable {
    /**
     * A fixed serialVersionUID makes Java serialization compare this value, instead of one
     * computed from the class shape, when it reads stored instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long rather than long, so an unset value reads as null, which is distinct from zero.
     */
    private Long YHID;
    private String TOKEN;
    private Long CJSJ;
    private String CLIENTID;
    private Long GUID;
    private Long YXQZ;
    private Long YYCXID;
    private String ZTBS;
    private Long ZXZT;

    public Long getYHID() {
        return YHID;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public Long getCJSJ() {
        return CJSJ;
    }

    public String getCLIENTID() {
        return CLIENTID;
    }

    public Long getGUID() {
        return GUID;
    }

    public Long getYXQZ() {
        return YXQZ;
    }

    public Long getYYCXID() {
        return YYCXID;
    }

    public String getZTBS() {
        return ZTBS;
    }

    public Long getZXZT() {
        return ZXZT;
    }

    public void setYHID(Long YHID) {
        this.YHID = YHID;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public void setCJSJ(Long CJSJ) {
        this.CJSJ = CJSJ;
    }

    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

    public void setGUID(Long GUID) {
        this.GUID = GUID;
    }

    public void setYXQZ(Long YXQZ) {
        this.YXQZ = YXQZ;
    }

    public void setYYCXID(Long YYCXID) {
        this.YYCXID = YYCXID;
    }

    public void setZTBS(String ZTBS) {
        this.ZTBS = ZTBS;
    }

    public void setZXZT(Long ZXZT) {
        this.ZXZT = ZXZT;
    }
}

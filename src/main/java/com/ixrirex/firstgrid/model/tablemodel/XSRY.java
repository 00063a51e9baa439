/*
 * Carries one record's column values as a Serializable JavaBean, plus a list of small nested YS
 * entries that each hold an id, a name and a type. All accessors store and return values directly,
 * with no checks. Identifier columns use BigInteger and the rest are String. Every field starts
 * null until it is set.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class XSRY implements Serializable{

    /**
     * All four identifier fields use BigInteger, so values are unbounded and are compared by value
     * with equals, which has no scale issue.
     */
    private BigInteger GUID;
    private BigInteger XSRYID;
    private BigInteger GLXSQDID;
    private String XSRYNAME;
    private String XSRYSJHM;
    private String XSRYXB;
    private String ZTBS;
    private String GLJXSNAME;
    private String YYXQ;
    private BigInteger GLJXSID;
    private String XSRYLX;

    public String getYYXQ() {
        return YYXQ;
    }

    public void setYYXQ(String YYXQ) {
        this.YYXQ = YYXQ;
    }

    public BigInteger getGLJXSID() {
        return GLJXSID;
    }

    public void setGLJXSID(BigInteger GLJXSID) {
        this.GLJXSID = GLJXSID;
    }

    public String getXSRYSJHM() {
        return XSRYSJHM;
    }

    public void setXSRYSJHM(String XSRYSJHM) {
        this.XSRYSJHM = XSRYSJHM;
    }

    public String getXSRYXB() {
        return XSRYXB;
    }

    public void setXSRYXB(String XSRYXB) {
        this.XSRYXB = XSRYXB;
    }

    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public BigInteger getXSRYID() {
        return XSRYID;
    }

    public void setXSRYID(BigInteger XSRYID) {
        this.XSRYID = XSRYID;
    }

    public BigInteger getGLXSQDID() {
        return GLXSQDID;
    }

    public void setGLXSQDID(BigInteger GLXSQDID) {
        this.GLXSQDID = GLXSQDID;
    }

    public String getGLJXSNAME() {
        return GLJXSNAME;
    }

    public void setGLJXSNAME(String GLJXSNAME) {
        this.GLJXSNAME = GLJXSNAME;
    }

    public String getXSRYNAME() {
        return XSRYNAME;
    }

    public void setXSRYNAME(String XSRYNAME) {
        this.XSRYNAME = XSRYNAME;
    }

    /**
     * The field is declared among the accessors, but it is an ordinary instance field like the
     * others. It stays null until setYS is called.
     */
    private List<YS> YS;

    /**
     * Because the nested class is static, an instance needs no enclosing XSRY and can be built on
     * its own. It is Serializable, which serializing an XSRY with a non-null YS list requires of
     * its elements.
     */
    public static class YS implements Serializable{
        /**
         * The id is a boxed Long, so it can be null, unlike a primitive long.
         */
        private Long id;
        private String name;
        private String type;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
    /**
     * Returns the same list reference that was stored, not a copy.
     */
    public List<YS> getYS() {
        return YS;
    }

    public void setYS(List<YS> YS) {
        this.YS = YS;
    }

    public String getZTBS() {
        return ZTBS;
    }

    public void setZTBS(String ZTBS) {
        this.ZTBS = ZTBS;
    }

    public String getXSRYLX() {
        return XSRYLX;
    }

    public void setXSRYLX(String XSRYLX) {
        this.XSRYLX = XSRYLX;
    }
}

/*
 * Holds one list of ToolsEntity records. Each record is a flat set of eighteen fields named after
 * the keys in the sample object above the class. The outer class only stores and returns the list.
 * Each ToolsEntity gives every field a setter and getter that assign or return it with no checks
 * or conversion, so a field that is never set stays null. Numeric-looking values are kept as
 * BigInteger and the rest as String.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

//"Tools":{"CJSJ":1502267849, "ZTBS":10, "GUID":1, "GJBH":1, "GJMS":"电容", "CJR":1, "SCQYID":1, "GJLX":"1", "SFHXJ":"否", "SCQYMC":"", "GJMC":"1/4 3w 200K", "XHGG":"", "YWXID":19668, "GCJK":"csv", "PPID":1, "DRXH":"", "YWXMC":"元件"},"State":0, "CJR":"", "Msg":""
public class GJModel009 extends BaseModel<GJModel009> {


    /**
     * The list is null until setTools runs. setTools keeps the caller's list itself rather than a
     * copy, so later changes to that list show through getTools.
     */
    private List<ToolsEntity> tools;

    public void setTools(List<ToolsEntity> tools) {
        this.tools = tools;
    }

    public List<ToolsEntity> getTools() {
        return tools;
    }

    /**
     * This is a non-static inner class, so each instance carries a hidden reference to an
     * enclosing GJModel009. A plain new ToolsEntity() compiles only inside a GJModel009 instance,
     * and elsewhere it needs model.new ToolsEntity(). Java serialization of an entry also writes
     * that enclosing object.
     */
    public class ToolsEntity implements Serializable {
        /**
         * CJSJ, GUID, CJR, SCQYID, YWXID and PPID are BigInteger, which has no upper bound, so
         * even a value past Long.MAX_VALUE is held exactly. The remaining fields are Strings.
         */
        private BigInteger CJSJ;
        private String ZTBS;
        private BigInteger GUID;
        private String GJBH;
        private String GJMS;
        private BigInteger CJR;
        private BigInteger SCQYID;
        private String GJLX;
        private String PPMC;
        private String SFHXJ;
        private String SCQYMC;
        private String GJMC;
        private String XHGG;
        private BigInteger YWXID;
        private String GCJK;
        private BigInteger PPID;
        private String DRXH;
        private String YWXMC;

        /**
         * Every setter below assigns its argument as given, null included, with no validation. Any
         * limit on these values has to be enforced by the caller.
         */
        public void setCJSJ(BigInteger CJSJ) {
            this.CJSJ = CJSJ;
        }

        public void setZTBS(String ZTBS) {
            this.ZTBS = ZTBS;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public void setGJBH(String GJBH) {
            this.GJBH = GJBH;
        }

        public void setGJMS(String GJMS) {
            this.GJMS = GJMS;
        }

        public void setCJR(BigInteger CJR) {
            this.CJR = CJR;
        }

        public void setSCQYID(BigInteger SCQYID) {
            this.SCQYID = SCQYID;
        }

        public void setGJLX(String GJLX) {
            this.GJLX = GJLX;
        }

        public void setPPMC(String PPMC) {
            this.PPMC = PPMC;
        }

        public void setSFHXJ(String SFHXJ) {
            this.SFHXJ = SFHXJ;
        }

        public void setSCQYMC(String SCQYMC) {
            this.SCQYMC = SCQYMC;
        }

        public void setGJMC(String GJMC) {
            this.GJMC = GJMC;
        }

        public void setXHGG(String XHGG) {
            this.XHGG = XHGG;
        }

        public void setYWXID(BigInteger YWXID) {
            this.YWXID = YWXID;
        }

        public void setGCJK(String GCJK) {
            this.GCJK = GCJK;
        }

        public void setPPID(BigInteger PPID) {
            this.PPID = PPID;
        }

        public void setDRXH(String DRXH) {
            this.DRXH = DRXH;
        }

        public void setYWXMC(String YWXMC) {
            this.YWXMC = YWXMC;
        }

        /**
         * Getters return the stored reference directly, and a field never set returns null. Code
         * that reads these values for display or arithmetic must handle null.
         */
        public BigInteger getCJSJ() {
            return CJSJ;
        }

        public String getZTBS() {
            return ZTBS;
        }

        public BigInteger getGUID() {
            return GUID;
        }

        public String getGJBH() {
            return GJBH;
        }

        public String getGJMS() {
            return GJMS;
        }

        public BigInteger getCJR() {
            return CJR;
        }

        public BigInteger getSCQYID() {
            return SCQYID;
        }

        public String getGJLX() {
            return GJLX;
        }

        public String getPPMC() {
            return PPMC;
        }

        public String getSFHXJ() {
            return SFHXJ;
        }

        public String getSCQYMC() {
            return SCQYMC;
        }

        public String getGJMC() {
            return GJMC;
        }

        public String getXHGG() {
            return XHGG;
        }

        public BigInteger getYWXID() {
            return YWXID;
        }

        public String getGCJK() {
            return GCJK;
        }

        public BigInteger getPPID() {
            return PPID;
        }

        public String getDRXH() {
            return DRXH;
        }

        public String getYWXMC() {
            return YWXMC;
        }
    }
}

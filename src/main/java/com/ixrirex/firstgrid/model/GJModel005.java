/*
 * Holds the checkOrders, bad_details and all_details lists on a BaseModel subtype.
 * CheckOrdersEntity also carries its own all_details and bad_details lists of the same inner
 * element types. Every setter only stores the reference it is given and every getter returns it.
 * So the top-level lists and the per-order lists are independent: nothing here copies rows between
 * them, filters one from another or keeps totals in step. Calls may come in any order. Any field
 * read before its setter yields null, except the int DHSL in All_detailsEntity, which yields 0.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class GJModel005 extends BaseModel<GJModel005> {

    /**
     * Each order here can hold its own all_details and bad_details lists, separate from the two
     * top-level fields below. Setting one does not fill the other.
     */
    private List<CheckOrdersEntity> checkOrders;
    private List<Bad_detailsEntity> bad_details;
    /**
     * Shares its element type with CheckOrdersEntity.all_details, so the same row object can sit
     * in both lists at once. A change made through one reference is then visible through the
     * other.
     */
    private List<All_detailsEntity> all_details;

    /**
     * Stores the caller's list itself. Later adds or removes on that list show up in
     * getCheckOrders without another set call.
     */
    public void setCheckOrders(List<CheckOrdersEntity> checkOrders) {
        this.checkOrders = checkOrders;
    }

    public void setBad_details(List<Bad_detailsEntity> bad_details) {
        this.bad_details = bad_details;
    }

    public void setAll_details(List<All_detailsEntity> all_details) {
        this.all_details = all_details;
    }

    /**
     * Returns the stored list, or null before setCheckOrders, so callers iterating it must handle
     * null.
     */
    public List<CheckOrdersEntity> getCheckOrders() {
        return checkOrders;
    }

    public List<Bad_detailsEntity> getBad_details() {
        return bad_details;
    }

    public List<All_detailsEntity> getAll_details() {
        return all_details;
    }

    /**
     * Non-static inner class, created as model.new All_detailsEntity() and tied to that
     * GJModel005. It has the same String fields as GJModel003.DetailsEntity apart from WLDH and
     * DDID, but DHSL uses a different type.
     */
    public class All_detailsEntity implements Serializable {
        private String GJBH;
        private String GJMC;
        private String GJMS;
        private String XHGG;
        /**
         * DHSL is a primitive int here, while GJModel003.DetailsEntity and CheckOrdersEntity use
         * BigInteger. It cannot be null, starts at 0 and holds at most 2147483647.
         */
        private int DHSL;
        private BigInteger GJID;

        public void setGJBH(String GJBH) {
            this.GJBH = GJBH;
        }

        public void setGJMC(String GJMC) {
            this.GJMC = GJMC;
        }

        public void setGJMS(String GJMS) {
            this.GJMS = GJMS;
        }

        public void setXHGG(String XHGG) {
            this.XHGG = XHGG;
        }

        public void setGJID(BigInteger GJID) {
            this.GJID = GJID;
        }

        public String getGJBH() {
            return GJBH;
        }

        public String getGJMC() {
            return GJMC;
        }

        public String getGJMS() {
            return GJMS;
        }

        public String getXHGG() {
            return XHGG;
        }

        public BigInteger getGJID() {
            return GJID;
        }

        /**
         * Returns 0 for a row whose count was never set, so 0 cannot tell unset apart from an
         * actual zero here. The BigInteger getters elsewhere return null in that case.
         */
        public int getDHSL() {
            return DHSL;
        }

        /**
         * Takes an int, so a BigInteger count from CheckOrdersEntity must be narrowed first. For
         * example, intValueExact throws for 2147483648, while intValue silently wraps it to
         * -2147483648.
         */
        public void setDHSL(int DHSL) {
            this.DHSL = DHSL;
        }
    }

    /**
     * Nine fields, each with its own setter and getter, and no setter reads or adjusts another
     * field.
     */
    public class Bad_detailsEntity implements Serializable {

        /**
         * BHGSL and QJSL are BigInteger and may each be null independently. Nothing here relates
         * them to each other or to the CheckOrdersEntity fields of the same names.
         */
        private BigInteger BHGSL;
        /**
         * BHGYYID is typed String, unlike the BigInteger GJID in the same class, so callers get
         * text back rather than a number.
         */
        private String BHGYYID;
        private String GJBH;
        private BigInteger QJSL;
        /**
         * BHGYY also appears as a String in GJModel004.ReasonsEntity, and no code here links the
         * two.
         */
        private String BHGYY;
        private String GJMC;
        private String XHGG;
        private BigInteger GJID;
        private String GJMS;

        public void setBHGYY(String BHGYY) {
            this.BHGYY = BHGYY;
        }

        public void setBHGYYID(String BHGYYID) {
            this.BHGYYID = BHGYYID;
        }

        public void setQJSL(BigInteger QJSL) {
            this.QJSL = QJSL;
        }

        public void setGJBH(String GJBH) {
            this.GJBH = GJBH;
        }

        public void setGJMC(String GJMC) {
            this.GJMC = GJMC;
        }

        public void setGJMS(String GJMS) {
            this.GJMS = GJMS;
        }

        public void setXHGG(String XHGG) {
            this.XHGG = XHGG;
        }

        public void setBHGSL(BigInteger BHGSL) {
            this.BHGSL = BHGSL;
        }

        public void setGJID(BigInteger GJID) {
            this.GJID = GJID;
        }

        public String getBHGYY() {
            return BHGYY;
        }

        public String getBHGYYID() {
            return BHGYYID;
        }

        public BigInteger getQJSL() {
            return QJSL;
        }

        public String getGJBH() {
            return GJBH;
        }

        public String getGJMC() {
            return GJMC;
        }

        public String getGJMS() {
            return GJMS;
        }

        public String getXHGG() {
            return XHGG;
        }

        public BigInteger getBHGSL() {
            return BHGSL;
        }

        public BigInteger getGJID() {
            return GJID;
        }
    }

    /**
     * One record with twenty-seven scalar fields plus two nested lists. Six of the scalar fields
     * are typed Object, and the rest are String or BigInteger. The nested all_details and
     * bad_details lists use the outer class's inner types, so elements must be created against a
     * GJModel005 instance.
     */
    public class CheckOrdersEntity implements Serializable {
        /**
         * Typed Object, so any value or null is accepted. A caller must test with instanceof
         * before casting, since a wrong cast throws ClassCastException at the point of use.
         */
        private Object ZLFHRYID;
        private String HSDZ;
        private Object ZLGZRYID;
        private Object HSXZQHID;
        private String ZLFHRYMC;
        /**
         * HSSJ, DHSJ and CJSJ are BigInteger. Converting with longValue silently keeps only the
         * low 64 bits of a larger value, while longValueExact throws ArithmeticException instead.
         */
        private BigInteger HSSJ;
        /**
         * CJR is BigInteger here but String in GJModel004.ReasonsEntity, so the two cannot be
         * assigned to each other directly.
         */
        private BigInteger CJR;
        private BigInteger DDID;
        private String ZLGZRYMC;
        private Object HSLXRID;
        private String YSLX;
        /**
         * BHGSL, QJSL, DHSL and HGSL are set independently and no relation between them is
         * enforced. For example, DHSL 10 with HGSL 12 is stored unchanged.
         */
        private BigInteger BHGSL;
        private BigInteger QJSL;
        private String CJRXM;
        private String BZ;
        private BigInteger DHSJ;
        private BigInteger DHSL;
        private Object RKDID;
        private BigInteger CJSJ;
        private BigInteger GUID;
        private String ZTBS;
        private String HSLXRDH;
        private String HSLXRXM;
        private String WLDH;
        private BigInteger SSJGID;
        private BigInteger HGSL;
        private Object HSDZID;
        /**
         * Per-order lists, separate from the top-level fields of the same names. They stay null
         * unless setAll_details or setBad_details is called on this record.
         */
        private List<All_detailsEntity> all_details;
        private List<Bad_detailsEntity> bad_details;

        public void setZLFHRYID(Object ZLFHRYID) {
            this.ZLFHRYID = ZLFHRYID;
        }

        public void setHSDZ(String HSDZ) {
            this.HSDZ = HSDZ;
        }

        public void setZLGZRYID(Object ZLGZRYID) {
            this.ZLGZRYID = ZLGZRYID;
        }

        public void setHSXZQHID(Object HSXZQHID) {
            this.HSXZQHID = HSXZQHID;
        }

        public void setZLFHRYMC(String ZLFHRYMC) {
            this.ZLFHRYMC = ZLFHRYMC;
        }

        public void setHSSJ(BigInteger HSSJ) {
            this.HSSJ = HSSJ;
        }

        public void setCJR(BigInteger CJR) {
            this.CJR = CJR;
        }

        public void setDDID(BigInteger DDID) {
            this.DDID = DDID;
        }

        public void setZLGZRYMC(String ZLGZRYMC) {
            this.ZLGZRYMC = ZLGZRYMC;
        }

        public void setHSLXRID(Object HSLXRID) {
            this.HSLXRID = HSLXRID;
        }

        public void setYSLX(String YSLX) {
            this.YSLX = YSLX;
        }

        public void setBHGSL(BigInteger BHGSL) {
            this.BHGSL = BHGSL;
        }

        public void setQJSL(BigInteger QJSL) {
            this.QJSL = QJSL;
        }

        public void setCJRXM(String CJRXM) {
            this.CJRXM = CJRXM;
        }

        public void setBZ(String BZ) {
            this.BZ = BZ;
        }

        public void setDHSJ(BigInteger DHSJ) {
            this.DHSJ = DHSJ;
        }

        public void setDHSL(BigInteger DHSL) {
            this.DHSL = DHSL;
        }

        public void setRKDID(Object RKDID) {
            this.RKDID = RKDID;
        }

        public void setCJSJ(BigInteger CJSJ) {
            this.CJSJ = CJSJ;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public void setZTBS(String ZTBS) {
            this.ZTBS = ZTBS;
        }

        public void setHSLXRDH(String HSLXRDH) {
            this.HSLXRDH = HSLXRDH;
        }

        public void setHSLXRXM(String HSLXRXM) {
            this.HSLXRXM = HSLXRXM;
        }

        public void setWLDH(String WLDH) {
            this.WLDH = WLDH;
        }

        public void setSSJGID(BigInteger SSJGID) {
            this.SSJGID = SSJGID;
        }

        public void setHGSL(BigInteger HGSL) {
            this.HGSL = HGSL;
        }

        public void setHSDZID(Object HSDZID) {
            this.HSDZID = HSDZID;
        }

        /**
         * Stores the reference only. Rows must be All_detailsEntity instances built from a
         * GJModel005, not from another model class.
         */
        public void setAll_details(List<All_detailsEntity> all_details) {
            this.all_details = all_details;
        }

        public void setBad_details(List<Bad_detailsEntity> bad_details) {
            this.bad_details = bad_details;
        }

        public Object getZLFHRYID() {
            return ZLFHRYID;
        }

        public String getHSDZ() {
            return HSDZ;
        }

        public Object getZLGZRYID() {
            return ZLGZRYID;
        }

        public Object getHSXZQHID() {
            return HSXZQHID;
        }

        public String getZLFHRYMC() {
            return ZLFHRYMC;
        }

        public BigInteger getHSSJ() {
            return HSSJ;
        }

        public BigInteger getCJR() {
            return CJR;
        }

        public BigInteger getDDID() {
            return DDID;
        }

        public String getZLGZRYMC() {
            return ZLGZRYMC;
        }

        public Object getHSLXRID() {
            return HSLXRID;
        }

        public String getYSLX() {
            return YSLX;
        }

        public BigInteger getBHGSL() {
            return BHGSL;
        }

        public BigInteger getQJSL() {
            return QJSL;
        }

        public String getCJRXM() {
            return CJRXM;
        }

        public String getBZ() {
            return BZ;
        }

        public BigInteger getDHSJ() {
            return DHSJ;
        }

        public BigInteger getDHSL() {
            return DHSL;
        }

        public Object getRKDID() {
            return RKDID;
        }

        public BigInteger getCJSJ() {
            return CJSJ;
        }

        public BigInteger getGUID() {
            return GUID;
        }

        public String getZTBS() {
            return ZTBS;
        }

        public String getHSLXRDH() {
            return HSLXRDH;
        }

        public String getHSLXRXM() {
            return HSLXRXM;
        }

        public String getWLDH() {
            return WLDH;
        }

        public BigInteger getSSJGID() {
            return SSJGID;
        }

        public BigInteger getHGSL() {
            return HGSL;
        }

        public Object getHSDZID() {
            return HSDZID;
        }

        /**
         * Returns the stored list or null. It never falls back to the outer
         * GJModel005.all_details.
         */
        public List<All_detailsEntity> getAll_details() {
            return all_details;
        }

        public List<Bad_detailsEntity> getBad_details() {
            return bad_details;
        }
    }
}

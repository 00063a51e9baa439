/*
 * Holds one stock-count record as plain serializable data: a header of identifier, text and
 * time-like fields, plus a list of KCPDMXBBean detail rows in KCPDMXB. Every member is a field
 * with a getter and setter that read or assign it directly. There is no validation, default or
 * derived value, so the object holds exactly what a caller or deserializer put in. The nested bean
 * also implements Serializable, which Java serialization needs for a KCPDB whose list holds rows;
 * without it, writing the object would throw NotSerializableException. No serialVersionUID is
 * declared, so the runtime derives one from the class shape, and changing the fields changes that
 * identifier.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class KCPDB  implements Serializable{

    /**
     * JSSJ : 结束时间
     * PDZT : 盘点状态
     * GUID : 盘点主表标识
     * PDCK : 盘点仓库
     * PDMS : 盘点描述
     * PDMC : 盘点名称
     * PDFW : 盘点范围
     * SPFLID : 商品分类标识
     * PDR : 盘点人
     * PDSJ : 盘点时间
     * KSSJ : 开始时间
     * DCCKID : 当前仓库标识
     * KWID : 库位标识
     * CKLJ : 仓库路径
     */

    private String JSSJ;//盘点结束时间
    private String PDZT;//盘点状态
    /**
     * Every BigInteger field here, GUID included, is null until a setter or deserializer fills it,
     * so callers must check for null before calling methods such as compareTo or longValue on it.
     */
    private BigInteger GUID;//盘点主表GUID
    private BigInteger PDCK;//盘点仓库
    private String PDMS;//盘点描述
    private String PDMC;//盘点名称
    private BigInteger PDFW;//盘点范围
    private BigInteger SPFLID;//商品分类标识
    private BigInteger PDR;//盘点人
    /**
     * PDSJ and KSSJ are BigInteger while JSSJ above is a String, so code comparing start and end
     * values must convert JSSJ first; nothing in this class keeps the values in any order.
     */
    private BigInteger PDSJ;//盘点时间
    private BigInteger KSSJ;//盘点开始时间
    private BigInteger DCCKID;//当前仓库标识
    private BigInteger KWID;//库位标识
    private String CKLJ;//仓库路径（名称）

    /**
     * GUID : 明细表行标识
     * FJCKID : 对应仓库标识
     * FJKWID : 对应库位标识
     * CKID : 盘点仓库标识
     * KWID : 盘点库位标识
     * KWMC : 盘点库位名称
     * SPMC : 商品名称
     * SPBH : 商品编号
     * SPPH : 商品批号
     * SPMS : 商品描述
     * SPID : 商品标识
     * SPFLID : 商品类别标识
     * SPPPID : 商品品牌标识
     * SPPHID : 商品批号标识
     * WQJXSID : 全局
     * CKJXSID : 当前仓库
     * SCRQ : 生产日期
     * YXQZ : 有效期至
     * SL : 盘点数量(入库、出库数量)
     * CJR : 创建人
     * ZTBS : 状态标识
     * SPCCID : 商品出厂标识(关联商品)
     * KCPDID : 盘点标识(关联盘点表GUID)
     * CJSJ : 创建时间(时间戳)
     * PCSL : 盘存数量
     * HDSL : 核对数量
     * KWLJ : 库位路径
     * KWLJSZ : 库位路径树形结构集合
     */

    private List<KCPDMXBBean> KCPDMXB;

    public String getJSSJ() {
        return JSSJ;
    }

    public void setJSSJ(String JSSJ) {
        this.JSSJ = JSSJ;
    }

    public String getPDZT() {
        return PDZT;
    }

    public void setPDZT(String PDZT) {
        this.PDZT = PDZT;
    }

    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public BigInteger getPDCK() {
        return PDCK;
    }

    public void setPDCK(BigInteger PDCK) {
        this.PDCK = PDCK;
    }

    public String getPDMS() {
        return PDMS;
    }

    public void setPDMS(String PDMS) {
        this.PDMS = PDMS;
    }

    public String getPDMC() {
        return PDMC;
    }

    public void setPDMC(String PDMC) {
        this.PDMC = PDMC;
    }

    public BigInteger getPDFW() {
        return PDFW;
    }

    public void setPDFW(BigInteger PDFW) {
        this.PDFW = PDFW;
    }

    public BigInteger getSPFLID() {
        return SPFLID;
    }

    public void setSPFLID(BigInteger SPFLID) {
        this.SPFLID = SPFLID;
    }

    public BigInteger getPDR() {
        return PDR;
    }

    public void setPDR(BigInteger PDR) {
        this.PDR = PDR;
    }

    public BigInteger getPDSJ() {
        return PDSJ;
    }

    public void setPDSJ(BigInteger PDSJ) {
        this.PDSJ = PDSJ;
    }

    public BigInteger getKSSJ() {
        return KSSJ;
    }

    public void setKSSJ(BigInteger KSSJ) {
        this.KSSJ = KSSJ;
    }

    public BigInteger getDCCKID() {
        return DCCKID;
    }

    public void setDCCKID(BigInteger DCCKID) {
        this.DCCKID = DCCKID;
    }

    public BigInteger getKWID() {
        return KWID;
    }

    public void setKWID(BigInteger KWID) {
        this.KWID = KWID;
    }

    public String getCKLJ() {
        return CKLJ;
    }

    public void setCKLJ(String CKLJ) {
        this.CKLJ = CKLJ;
    }

    /**
     * Returns the stored list reference itself, not a copy, so adding or removing rows through the
     * returned list changes this object; it is null until setKCPDMXB runs or a deserializer fills
     * it.
     */
    public List<KCPDMXBBean> getKCPDMXB() {
        return KCPDMXB;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through getKCPDMXB; passing null removes all detail rows.
     */
    public void setKCPDMXB(List<KCPDMXBBean> KCPDMXB) {
        this.KCPDMXB = KCPDMXB;
    }

    /**
     * Declared static, so rows can be built or deserialized without an enclosing KCPDB instance
     * and cannot read the header's fields. Its own GUID, KWID and SPFLID are separate from the
     * header fields of the same names, and no reference to a KCPDB is kept.
     */
    public static class KCPDMXBBean implements Serializable{
        private BigInteger GUID;//盘点中行项编号
        private BigInteger FJCKID;//对应仓库标识常用来查处仓库名称
        private BigInteger FJKWID;//对应库位标识常用来查处库位名称
        private BigInteger CKID;//仓库标识用来查CKNAME
        private BigInteger KWID;//库位标识
        private String KWMC;//库位名称
        private String SPMC;//商品名称
        private String SPBH;//商品编号
        private String SPPH;//商品批号
        private String SPMS;//商品描述
        private BigInteger SPID;//商品标识
        /**
         * SPFLID here is typed Object, although the header's SPFLID is BigInteger, so whatever
         * type the filler supplies is kept as is. Readers must check with instanceof before
         * casting; the same holds for YXQZ and CJR below.
         */
        private Object SPFLID;//商品分类标识
        private BigInteger SPPPID;//商品品牌标识
        private BigInteger SPPHID;//商品批号标识
        private BigInteger WQJXSID;//全局经销商标识
        private BigInteger CKJXSID;//当前仓库的经销商标识经销商显示id用到此标识
        private BigInteger SCRQ;//商品批号-生产日期
        /**
         * YXQZ is Object while SCRQ above is BigInteger, so the two cannot be compared or
         * subtracted without first converting YXQZ.
         */
        private Object YXQZ;//商品批号-有效期至
        /**
         * SL, PCSL and HDSL are primitive long, so each reads as 0 when never set, and an absent
         * value cannot be told apart from a real zero count.
         */
        private long SL;//✨商品数量
        private Object CJR;//✨创建人
        private String ZTBS;//状态标识
        private BigInteger SPCCID;//商品出厂标识
        private BigInteger KCPDID;//库存盘点表标识用来找表头
        private long PCSL;//盘存数量
        private long HDSL;//核对数量
        private String KWLJ;//库位路径
        private BigInteger CJSJ;//✨创建时间
        private List<String> KWLJSZ;//库位路径树形结构集合

        /**
         * show_owner_id breaks the upper-case naming of the other fields, so its accessors are
         * getShow_owner_id and setShow_owner_id, and any mapping by property name must use that
         * exact spelling.
         */
        private BigInteger show_owner_id;

        public BigInteger getGUID() {
            return GUID;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public BigInteger getFJCKID() {
            return FJCKID;
        }

        public void setFJCKID(BigInteger FJCKID) {
            this.FJCKID = FJCKID;
        }

        public BigInteger getFJKWID() {
            return FJKWID;
        }

        public void setFJKWID(BigInteger FJKWID) {
            this.FJKWID = FJKWID;
        }

        public BigInteger getCKID() {
            return CKID;
        }

        public void setCKID(BigInteger CKID) {
            this.CKID = CKID;
        }

        public BigInteger getKWID() {
            return KWID;
        }

        public void setKWID(BigInteger KWID) {
            this.KWID = KWID;
        }

        public String getKWMC() {
            return KWMC;
        }

        public void setKWMC(String KWMC) {
            this.KWMC = KWMC;
        }

        public String getSPMC() {
            return SPMC;
        }

        public void setSPMC(String SPMC) {
            this.SPMC = SPMC;
        }

        public String getSPBH() {
            return SPBH;
        }

        public void setSPBH(String SPBH) {
            this.SPBH = SPBH;
        }

        public String getSPPH() {
            return SPPH;
        }

        public void setSPPH(String SPPH) {
            this.SPPH = SPPH;
        }

        public String getSPMS() {
            return SPMS;
        }

        public void setSPMS(String SPMS) {
            this.SPMS = SPMS;
        }

        public BigInteger getSPID() {
            return SPID;
        }

        public void setSPID(BigInteger SPID) {
            this.SPID = SPID;
        }

        public Object getSPFLID() {
            return SPFLID;
        }

        public void setSPFLID(Object SPFLID) {
            this.SPFLID = SPFLID;
        }

        public BigInteger getSPPPID() {
            return SPPPID;
        }

        public void setSPPPID(BigInteger SPPPID) {
            this.SPPPID = SPPPID;
        }

        public BigInteger getSPPHID() {
            return SPPHID;
        }

        public void setSPPHID(BigInteger SPPHID) {
            this.SPPHID = SPPHID;
        }

        public BigInteger getWQJXSID() {
            return WQJXSID;
        }

        public void setWQJXSID(BigInteger WQJXSID) {
            this.WQJXSID = WQJXSID;
        }

        public BigInteger getCKJXSID() {
            return CKJXSID;
        }

        public void setCKJXSID(BigInteger CKJXSID) {
            this.CKJXSID = CKJXSID;
        }

        public BigInteger getSCRQ() {
            return SCRQ;
        }

        public void setSCRQ(BigInteger SCRQ) {
            this.SCRQ = SCRQ;
        }

        public Object getYXQZ() {
            return YXQZ;
        }

        public void setYXQZ(Object YXQZ) {
            this.YXQZ = YXQZ;
        }

        public long getSL() {
            return SL;
        }

        public void setSL(long SL) {
            this.SL = SL;
        }

        public Object getCJR() {
            return CJR;
        }

        public void setCJR(Object CJR) {
            this.CJR = CJR;
        }

        public String getZTBS() {
            return ZTBS;
        }

        public void setZTBS(String ZTBS) {
            this.ZTBS = ZTBS;
        }

        public BigInteger getSPCCID() {
            return SPCCID;
        }

        public void setSPCCID(BigInteger SPCCID) {
            this.SPCCID = SPCCID;
        }

        public BigInteger getKCPDID() {
            return KCPDID;
        }

        public void setKCPDID(BigInteger KCPDID) {
            this.KCPDID = KCPDID;
        }

        public BigInteger getCJSJ() {
            return CJSJ;
        }

        public void setCJSJ(BigInteger CJSJ) {
            this.CJSJ = CJSJ;
        }

        public long getPCSL() {
            return PCSL;
        }

        public void setPCSL(long PCSL) {
            this.PCSL = PCSL;
        }

        public long getHDSL() {
            return HDSL;
        }

        public void setHDSL(long HDSL) {
            this.HDSL = HDSL;
        }

        public String getKWLJ() {
            return KWLJ;
        }

        public void setKWLJ(String KWLJ) {
            this.KWLJ = KWLJ;
        }

        /**
         * Returns the stored KWLJSZ list itself, so edits through it change this row; it is null
         * unless set.
         */
        public List<String> getKWLJSZ() {
            return KWLJSZ;
        }

        public void setKWLJSZ(List<String> KWLJSZ) {
            this.KWLJSZ = KWLJSZ;
        }

        public BigInteger getShow_owner_id() {
            return show_owner_id;
        }

        public void setShow_owner_id(BigInteger show_owner_id) {
            this.show_owner_id = show_owner_id;
        }
    }
}

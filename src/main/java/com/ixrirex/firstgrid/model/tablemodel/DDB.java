/*
 * Holds one order record as a serializable bean: many nullable fields with plain getters and
 * setters, plus two nested non-static classes, FWS and CKCK, whose instances fill the FWS and CKCK
 * lists. The remaining methods turn short one-character status or type codes into display values:
 * localized strings looked up by resource id, a ColorStateList, or a drawable resource id. Some
 * helpers read this object's fields and others decode a code passed as an argument. They fetch
 * strings either through the static Constants.mContext or through a Context the caller supplies,
 * so the first group depends on that static context being available. Apart from the setters, no
 * method changes a field, so every helper reflects whatever values were last stored.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

/**
 * 订单表
 */
public class DDB implements Serializable {
    /**
     * HTID and FWHTID are plain Strings with no link to the rest of the record. Each FWS entry
     * carries its own FWHTID, and setting this one does not update those entries, nor the reverse.
     */
    private String HTID;
    private String FWHTID;//服务合同ID


    public String getHTID() {
        return HTID;
    }

    public void setHTID(String HTID) {
        this.HTID = HTID;
    }

    public String getFWHTID() {
        return FWHTID;
    }

    public void setFWHTID(String FWHTID) {
        this.FWHTID = FWHTID;
    }

    /**
     * Non-static inner class, so every instance is tied to an enclosing DDB and must be created
     * through one, as in order.new FWS(). Java serialization of an instance also writes that
     * enclosing order, which is possible here because DDB is Serializable.
     */
    public class FWS implements Serializable {
        /**
         * Ids in this class are BigInteger, while the outer class keeps its own CJR as a Long.
         * Each name field (FWSMC, WTFMC, BFWFMC) is stored apart from the id with the same prefix,
         * and no setter keeps such a pair in step.
         */
        private BigInteger GUID;
        private BigInteger DDID;
        private String ZTBS;
        private BigInteger CJR;
        private BigInteger CJSJ;
        /**
         * A field named FWS inside the class FWS is legal Java. Where an expression is expected
         * the name means this BigInteger, and where a type is expected it means the class.
         */
        private BigInteger FWS;
        private String FWSMC;
        private BigInteger WTF;
        private String WTFMC;
        private BigInteger BFWF;
        private String BFWFMC;
        private String HTLX;
        private String FWHTID;
        private String FWLX;
        private String SFSJGT;

        public BigInteger getBFWF() {
            return BFWF;
        }

        public void setBFWF(BigInteger BFWF) {
            this.BFWF = BFWF;
        }

        public String getBFWFMC() {
            return BFWFMC;
        }

        public void setBFWFMC(String BFWFMC) {
            this.BFWFMC = BFWFMC;
        }

        public BigInteger getCJR() {
            return CJR;
        }

        public void setCJR(BigInteger CJR) {
            this.CJR = CJR;
        }

        public BigInteger getCJSJ() {
            return CJSJ;
        }

        public void setCJSJ(BigInteger CJSJ) {
            this.CJSJ = CJSJ;
        }

        public BigInteger getDDID() {
            return DDID;
        }

        public void setDDID(BigInteger DDID) {
            this.DDID = DDID;
        }

        public String getFWHTID() {
            return FWHTID;
        }

        public void setFWHTID(String FWHTID) {
            this.FWHTID = FWHTID;
        }

        public String getFWLX() {
            return FWLX;
        }

        public void setFWLX(String FWLX) {
            this.FWLX = FWLX;
        }

        /**
         * This getFWS returns a single BigInteger, while the outer DDB.getFWS returns the list of
         * FWS objects, so the same method name yields different types depending on the receiver.
         */
        public BigInteger getFWS() {
            return FWS;
        }

        public void setFWS(BigInteger FWS) {
            this.FWS = FWS;
        }

        public String getFWSMC() {
            return FWSMC;
        }

        public void setFWSMC(String FWSMC) {
            this.FWSMC = FWSMC;
        }

        public BigInteger getGUID() {
            return GUID;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public String getHTLX() {
            return HTLX;
        }

        public void setHTLX(String HTLX) {
            this.HTLX = HTLX;
        }

        public String getSFSJGT() {
            return SFSJGT;
        }

        public void setSFSJGT(String SFSJGT) {
            this.SFSJGT = SFSJGT;
        }

        public BigInteger getWTF() {
            return WTF;
        }

        public void setWTF(BigInteger WTF) {
            this.WTF = WTF;
        }

        public String getWTFMC() {
            return WTFMC;
        }

        public void setWTFMC(String WTFMC) {
            this.WTFMC = WTFMC;
        }



        public String getZTBS() {
            return ZTBS;
        }

        public void setZTBS(String ZTBS) {
            this.ZTBS = ZTBS;
        }


    }


    private String SHYJ;//审核意见
    /**
     * DDZJE, ZJE, JSZJE, YSZJE, WSZJE and HZJE are BigDecimal so amounts keep their decimal scale.
     * This class never computes one amount from another, so any relation between them, such as
     * WSZJE being YSZJE minus JSZJE, is not enforced here.
     */
    private BigDecimal DDZJE;

    /**
     * GUID, DDLX, SHJXSID, SFTG and XYSFTG are public and also have accessors. Both direct access
     * and the getter and setter touch the same field, so a direct assignment is visible through
     * the getter at once.
     */
    public BigInteger GUID;//' => '主键',
    /**
     * FJDD, YWXZFL and several later ids and counters are Long wrappers that may be null. Unboxing
     * a null Long into a long throws NullPointerException, so callers must check before using
     * these as primitives.
     */
    private Long FJDD;//父节点订单标识'
    private Long YWXZFL;
    private String YWX;
    private String YWXMC;
    private String DDMC;//订单名称
    private String HTH;//' => '合同号',
    private String PP;//品牌
    private String ZXFX;//执行方向
    private BigInteger SSLXID;//所属类型Id
    private String SSLX;// => '所属类型',
    private BigInteger SSMBID;//所属母表ID
    private BigInteger SSMCID;//所属名称ID
    private String SSMC;//所属名称
    private String SSMB;//所属母表
    private String DDBZ;//订单备注
    private BigInteger ZDDDID;//追单订单ID
    private BigInteger PHDDID;//配货订单ID
    /**
     * Elements are instances of the inner class CKCK, each bound to an enclosing DDB. CKCKMC is a
     * separate String and is not derived from this list.
     */
    private List<CKCK> CKCK;
    private String CKCKMC;
    /**
     * Type codes such as this one are decoded by DDLXMC, DDLXYS and DDLXTB. Those methods take the
     * code as an argument and do not read this field themselves.
     */
    public String DDLX;//订单类型
    /**
     * Read by DDSHHSXQZT and also by DDSHHSZT, but only when CRKSHZT is null.
     */
    private String HSRKZT;//回收入库状态(回收入库用)
    /**
     * Read together with SHZT and WBSHZT by both BGCGSTATE overloads. DDTBSHZT uses its own
     * parameter of the same name instead.
     */
    private String DDZT;//订单状态
    private String SHZT;//审核状态
    /**
     * Only the value "2" is tested, in both BGCGSTATE overloads. It outranks every DDZT code
     * except "3".
     */
    private String WBSHZT;//外包审核状态
    private String CKSHZT;//复核审核状态
    /**
     * Decoded by the no-argument CKZTMC(). The one-argument overload ignores this field.
     */
    private String CKZT;//出库状态
    /**
     * Read by CRKSHZTMC, DDSHHSZT and DDHSFHZT. A null value matters in DDSHHSZT, where it
     * switches the label source to HSRKZT.
     */
    private String CRKSHZT;//出入库审核状态
    private String RKSHZT;//入库审核状态
    private String RKZT;//入库状态
    /**
     * Decoded by DDFHZT. FHZTMC applies the same mapping to a code passed in.
     */
    private String FHZT;//发货状态
    private String SFZD;//是否重点
    private String SFTJZD;//是否提交为重点
    private String GBYY;//关闭原因
    private String CDYY;//撤单原因
    private String SFZX;//是否结收

    private Long JSRQ;//结收日期(服务使用)
    private BigInteger CJJXSID;//' => '采集经销商ID',
    private String CJJXSMC;//采集经销商名称
    public BigInteger SHJXSID;//' => '收货经销商ID',
    private String SHJXSMC;//收货经销商名称
    /**
     * Held as a String, unlike the BigInteger CJJXSID and SHJXSID, so comparing it with those ids
     * needs an explicit conversion.
     */
    private String JSJXSID;//接收经销商ID
    private BigInteger PPID;
    /**
     * Decoded only by DDHSFHXQZT, where "3" has its own meaning distinct from CRKSHZT "3".
     */
    private String HSRKSHZT;
    private String JSJXSMC;//接收经销商名称
    private String DDMS;
    private String HSCKZT;//回收出库状态(回收出库用)
    private BigDecimal ZJE;//总计金额',
    private Long CGLXR; //客户

    private String CGLXRXM;//客户名称
    private String CCLXRDH;//客户电话

    private String FKZT; //付款状态
    private BigDecimal JSZJE; //结收总金额
    private BigDecimal YSZJE; //应收总金额
    private BigDecimal WSZJE; //未收总金额

    private String SHLXR;//' => '收货联系人名称',
    private BigInteger SHLXRID;//' => '收货联系人ID',
    private String SHLXRDH;//' => '收货联系人电话',
    private BigInteger SHXZQHID;//' => '收货联系人行政区划ID',
    private String SHDZ;//' => '收货地址',
    private BigInteger SHDZID;//' => '收货地址ID',
    private BigInteger RKCKID;//' => '入库仓库ID',
    private BigInteger DHRQ;//' => '到货日期',
    private BigInteger YYID;//' => '医院ID',
    private String YYMC;//' => '医院名称',
    private BigInteger YSID;
    private String YS;
    private String YSMC;
    /**
     * Three fixed slots rather than a list. Each number FSYSBHn has two String companions, FSYSn
     * and FSYSMCn, and all nine fields are set independently.
     */
    private BigInteger FSYSBH1;//反馈医生编号1
    private String FSYS1; //反馈医生1
    private BigInteger FSYSBH2;//反馈医生编号2
    private String FSYS2; //反馈医生2
    private BigInteger FSYSBH3;//反馈医生编号3
    private String FSYS3; //反馈医生3
    private BigInteger SSRQ;//' => '手术日期',
    private Long XSDB;//销售等别
    private Long XSZL;//销售组长
    private String HSFHZT;//回收发货状态
    private Long FXXSDB;//分销销售等别' => '分销销售等别',
    private Long FXXSZL;//SS分销销售组长' => '分销销售组长',
    private Long RL;//床数
    private BigDecimal HZJE;//回传金额
    private Long BW;//部位
    private String BLMS;//病例描述
    private String BRXM;//病人姓名
    private String BRXB;//病人性别
    private Long BRNL;//病人年龄
    private String HSCKSHZT;//回收出库审核状态
    private String BRDH;//病人电话
    private String ZYH;//住院号
    private String CWH;//床位号
    private String YXQ;
    /**
     * A Long here but a BigInteger in FWS. Copying a creator between an order and its FWS entries
     * needs an explicit conversion.
     */
    private Long CJR;//' => '创建人',
    private String CJRXM;//创建人姓名
    private BigInteger CJSJ;
    private String ZTBS;
    private String THLX;

    private String CKRK;
    private String SSLXMC;
    private String RLMC;
    private String BWMC;
    private String RKCKMC;
    private String PPMC;
    private String SSMBMC;
    private String XSZLMC;
    private String XSDBMC;
    private String FSYSMC1;
    private String FSYSMC2;
    private String FSYSMC3;
    /**
     * Decoded by DDFPZT, which returns an empty string for null.
     */
    private String FPZT;//配货状态

    private String YSXM;
    private String XDGLDH;


    /**
     * Holds instances of the inner class FWS. Each entry keeps its own WTF, BFWF and FWHTID values
     * separately from the same-named outer fields.
     */
    private List<FWS> FWS;

    private String ZDLX;
    public String SFTG;//是否通过
    public String XYSFTG;//新业务是否通过
    /**
     * A primitive boolean, so unlike the wrapper fields it cannot be null. isOrderCancel returns
     * false until setOrderCancel(true) is called.
     */
    private boolean orderCancel;//外包是否撤消过

    private String SSZL;//所属种类

    private BigInteger WTF;//委托方
    private String WTFMC;

    private BigInteger BFWF;//被服务方
    private String BFWFMC;

    private String YQZT;//医期状态(外服使用)
    private BigInteger YQRQ;//医期日期(外服使用)


    /**
     * 是否关联寄售订单(用于调拨出库)
     */
    private String SFKDG;
    /**
     * 关联寄售ID
     */
    private Long KDGID;
    /**
     * 关联寄售高值库ID
     */
    private Long KDGGKID;
    /**
     * 关联寄售入库单ID(用于调拨出库)
     */
    private BigInteger KDGRKDDID;
    /**
     * 关联寄售单号ID(用于调拨出库)
     */
    private BigInteger KDGDDID;

    public String getHSRKZT() {
        return HSRKZT;
    }

    public void setHSRKZT(String HSRKZT) {
        this.HSRKZT = HSRKZT;
    }

    public String getSHYJ() {
        return SHYJ;
    }

    public void setSHYJ(String SHYJ) {
        this.SHYJ = SHYJ;
    }

    public BigDecimal getDDZJE() {
        return DDZJE;
    }

    public void setDDZJE(BigDecimal DDZJE) {
        this.DDZJE = DDZJE;
    }

    /**
     * Returns the public GUID field, which callers may also read or assign directly.
     */
    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }


    public Long getFJDD() {
        return FJDD;
    }

    public void setFJDD(Long FJDD) {
        this.FJDD = FJDD;
    }


    public Long getYWXZFL() {
        return YWXZFL;
    }

    public void setYWXZFL(Long YWXZFL) {
        this.YWXZFL = YWXZFL;
    }


    public String getYWX() {
        return YWX;
    }

    public void setYWX(String YWX) {
        this.YWX = YWX;
    }


    public String getYWXMC() {
        return YWXMC;
    }

    public void setYWXMC(String YWXMC) {
        this.YWXMC = YWXMC;
    }

    public String getDDMC() {
        return DDMC;
    }

    public void setDDMC(String DDMC) {
        this.DDMC = DDMC;
    }

    /**
     * @return HTH
     */
    public String getHTH() {
        return HTH;
    }

    /**
     * @param HTH
     */
    public void setHTH(String HTH) {
        this.HTH = HTH;
    }

    /**
     * 获取品牌
     */
    public String getPP() {
        return PP;
    }

    /**
     * 设置品牌
     */
    public void setPP(String PP) {
        this.PP = PP;
    }

    /**
     * 获取执行方向
     */
    public String getZXFX() {
        return ZXFX;
    }

    /**
     * 设置执行方向
     */
    public void setZXFX(String ZXFX) {
        this.ZXFX = ZXFX;
    }

    /**
     * 获取所属类型Id
     */
    public BigInteger getSSLXID() {
        return SSLXID;
    }

    /**
     * 设置所属类型Id
     */
    public void setSSLXID(BigInteger SSLXID) {
        this.SSLXID = SSLXID;
    }

    /**
     * @return SSLX
     */
    public String getSSLX() {
        return SSLX;
    }

    /**
     * @param SSLX
     */
    public void setSSLX(String SSLX) {
        this.SSLX = SSLX;
    }

    /**
     * 获取所属母表ID
     */
    public BigInteger getSSMBID() {
        return SSMBID;
    }

    /**
     * 设置所属母表ID
     */
    public void setSSMBID(BigInteger SSMBID) {
        this.SSMBID = SSMBID;
    }

    /**
     * 获取所属名称ID
     */
    public BigInteger getSSMCID() {
        return SSMCID;
    }

    /**
     * 设置所属名称ID
     */
    public void setSSMCID(BigInteger SSMCID) {
        this.SSMCID = SSMCID;
    }

    /**
     * 获取所属名称
     */
    public String getSSMC() {
        return SSMC;
    }

    /**
     * 设置所属名称
     */
    public void setSSMC(String SSMC) {
        this.SSMC = SSMC;
    }

    /**
     * 获取所属母表
     */
    public String getSSMB() {
        return SSMB;
    }

    /**
     * 设置所属母表
     */
    public void setSSMB(String SSMB) {
        this.SSMB = SSMB;
    }

    /**
     * 获取订单备注
     */
    public String getDDBZ() {
        return DDBZ;
    }

    /**
     * 设置订单备注
     */
    public void setDDBZ(String DDBZ) {
        this.DDBZ = DDBZ;
    }

    public BigInteger getZDDDID() {
        return ZDDDID;
    }

    public void setZDDDID(BigInteger ZDDDID) {
        this.ZDDDID = ZDDDID;
    }

    public BigInteger getPHDDID() {
        return PHDDID;
    }

    public void setPHDDID(BigInteger PHDDID) {
        this.PHDDID = PHDDID;
    }

    /**
     * Returns the stored list reference itself, so adding to or removing from the result changes
     * this order's list. The result is null if nothing was set.
     */
    public List<CKCK> getCKCK() {
        return CKCK;
    }

    /**
     * Stores the passed reference as is, without copying. Null is accepted, and later changes to
     * the caller's list show through getCKCK.
     */
    public void setCKCK(List<CKCK> CKCK) {
        this.CKCK = CKCK;
    }

    public String getCKCKMC() {
        return CKCKMC;
    }

    public void setCKCKMC(String CKCKMC) {
        this.CKCKMC = CKCKMC;
    }

    /**
     * 获取订单类型
     */
    public String getDDLX() {
        return DDLX;
    }

    /**
     * 设置订单类型
     */
    public void setDDLX(String DDLX) {
        this.DDLX = DDLX;
    }


    /**
     * 获取订单状态
     */
    public String getDDZT() {
        return DDZT;
    }

    /**
     * 设置订单状态
     */
    public void setDDZT(String DDZT) {
        this.DDZT = DDZT;
    }

    /**
     * 获取审核状态
     */
    public String getSHZT() {
        return SHZT;
    }

    /**
     * 设置审核状态
     */
    public void setSHZT(String SHZT) {
        this.SHZT = SHZT;
    }

    /**
     * 获取外包审核状态
     */
    public String getWBSHZT() {
        return WBSHZT;
    }

    /**
     * 设置外包审核状态
     */
    public void setWBSHZT(String WBSHZT) {
        this.WBSHZT = WBSHZT;
    }

    /**
     * 获取复核审核状态
     */
    public String getCKSHZT() {
        return CKSHZT;
    }

    /**
     * 设置复核审核状态
     */
    public void setCKSHZT(String CKSHZT) {
        this.CKSHZT = CKSHZT;
    }

    /**
     * 获取出库状态
     */
    public String getCKZT() {
        return CKZT;
    }

    /**
     * 设置出库状态
     */
    public void setCKZT(String CKZT) {
        this.CKZT = CKZT;
    }

    /**
     * 获取出入库审核状态
     */
    public String getCRKSHZT() {
        return CRKSHZT;
    }

    /**
     * 设置出入库审核状态
     */
    public void setCRKSHZT(String CRKSHZT) {
        this.CRKSHZT = CRKSHZT;
    }

    /**
     * 获取入库审核状态
     */
    public String getRKSHZT() {
        return RKSHZT;
    }

    /**
     * 设置入库审核状态
     */
    public void setRKSHZT(String RKSHZT) {
        this.RKSHZT = RKSHZT;
    }

    /**
     * 获取入库状态
     */
    public String getRKZT() {
        return RKZT;
    }

    /**
     * 设置入库状态
     */
    public void setRKZT(String RKZT) {
        this.RKZT = RKZT;
    }

    /**
     * 获取发货状态
     */
    public String getFHZT() {
        return FHZT;
    }

    /**
     * 设置发货状态
     */
    public void setFHZT(String FHZT) {
        this.FHZT = FHZT;
    }

    /**
     * 获取是否重点
     */
    public String getSFZD() {
        return SFZD;
    }

    /**
     * 设置是否重点
     */
    public void setSFZD(String SFZD) {
        this.SFZD = SFZD;
    }

    /**
     * 获取是否提交为重点
     */
    public String getSFTJZD() {
        return SFTJZD;
    }

    /**
     * 设置是否提交为重点
     */
    public void setSFTJZD(String SFTJZD) {
        this.SFTJZD = SFTJZD;
    }

    /**
     * 获取关闭原因
     */
    public String getGBYY() {
        return GBYY;
    }

    /**
     * 设置关闭原因
     */
    public void setGBYY(String GBYY) {
        this.GBYY = GBYY;
    }

    /**
     * 获取撤单原因
     */
    public String getCDYY() {
        return CDYY;
    }

    /**
     * 设置撤单原因
     */
    public void setCDYY(String CDYY) {
        this.CDYY = CDYY;
    }

    /**
     * 获取是否结收
     */
    public String getSFZX() {
        return SFZX;
    }

    /**
     * 设置是否结收
     */
    public void setSFZX(String SFZX) {
        this.SFZX = SFZX;
    }

    /**
     * 获取结收日期
     */
    public Long getJSRQ() {
        return JSRQ;
    }

    /**
     * 设置结收日期
     */
    public void setJSRQ(Long JSRQ) {
        this.JSRQ = JSRQ;
    }

    /**
     * 获取采集经销商ID
     */
    public BigInteger getCJJXSID() {
        return CJJXSID;
    }

    /**
     * 设置采集经销商ID
     */
    public void setCJJXSID(BigInteger CJJXSID) {
        this.CJJXSID = CJJXSID;
    }

    /**
     * 获取采集经销商名称
     */
    public String getCJJXSMC() {
        return CJJXSMC;
    }

    /**
     * 设置采集经销商名称
     */
    public void setCJJXSMC(String CJJXSMC) {
        this.CJJXSMC = CJJXSMC;
    }

    /**
     * 获取收货经销商ID
     */
    public BigInteger getSHJXSID() {
        return SHJXSID;
    }

    /**
     * 设置收货经销商ID
     */
    public void setSHJXSID(BigInteger SHJXSID) {
        this.SHJXSID = SHJXSID;
    }

    /**
     * 获取收货经销商名称
     */
    public String getSHJXSMC() {
        return SHJXSMC;
    }

    /**
     * 设置收货经销商名称
     */
    public void setSHJXSMC(String SHJXSMC) {
        this.SHJXSMC = SHJXSMC;
    }

    /**
     * 获取接收经销商ID
     */
    public String getJSJXSID() {
        return JSJXSID;
    }

    /**
     * 设置接收经销商ID
     */
    public void setJSJXSID(String JSJXSID) {
        this.JSJXSID = JSJXSID;
    }

    /**
     * 获取品牌ID
     */
    public BigInteger getPPID() {
        return PPID;
    }

    /**
     * 设置品牌ID
     */
    public void setPPID(BigInteger PPID) {
        this.PPID = PPID;
    }

    /**
     * 获取HSRKSHZT
     */
    public String getHSRKSHZT() {
        return HSRKSHZT;
    }

    /**
     * 设置HSRKSHZT
     */
    public void setHSRKSHZT(String HSRKSHZT) {
        this.HSRKSHZT = HSRKSHZT;
    }

    /**
     * 获取接收经销商名称
     */
    public String getJSJXSMC() {
        return JSJXSMC;
    }

    /**
     * 设置接收经销商名称
     */
    public void setJSJXSMC(String JSJXSMC) {
        this.JSJXSMC = JSJXSMC;
    }

    /**
     * 获取订单描述
     */
    public String getDDMS() {
        return DDMS;
    }

    /**
     * 设置订单描述
     */
    public void setDDMS(String DDMS) {
        this.DDMS = DDMS;
    }

    /**
     * 获取回收出库状态
     */
    public String getHSCKZT() {
        return HSCKZT;
    }

    /**
     * 设置回收出库状态
     */
    public void setHSCKZT(String HSCKZT) {
        this.HSCKZT = HSCKZT;
    }

    /**
     * @return ZJE
     */
    public BigDecimal getZJE() {
        return ZJE;
    }

    /**
     * @param ZJE
     */
    public void setZJE(BigDecimal ZJE) {
        this.ZJE = ZJE;
    }

    /**
     * 客户
     */
    public Long getCGLXR() {
        return CGLXR;
    }

    /**
     * 客户
     */
    public void setCGLXR(Long CGLXR) {
        this.CGLXR = CGLXR;
    }

    public String getCGLXRXM() {
        return CGLXRXM;
    }

    public void setCGLXRXM(String CGLXRXM) {
        this.CGLXRXM = CGLXRXM;
    }

    public String getCCLXRDH() {
        return CCLXRDH;
    }

    public void setCCLXRDH(String CCLXRDH) {
        this.CCLXRDH = CCLXRDH;
    }

    public String getFKZT() {
        return FKZT;
    }

    public void setFKZT(String FKZT) {
        this.FKZT = FKZT;
    }

    /**
     * JSZJE
     */
    public BigDecimal getJSZJE() {
        return JSZJE;
    }

    public void setJSZJE(BigDecimal JSZJE) {
        this.JSZJE = JSZJE;
    }

    /**
     * YSZJE
     */
    public BigDecimal getYSZJE() {
        return YSZJE;
    }

    public void setYSZJE(BigDecimal YSZJE) {
        this.YSZJE = YSZJE;
    }

    /**
     * WSZJE
     */
    public BigDecimal getWSZJE() {
        return WSZJE;
    }

    public void setWSZJE(BigDecimal WSZJE) {
        this.WSZJE = WSZJE;
    }

    /**
     * 获取收货联系人名称
     */
    public String getSHLXR() {
        return SHLXR;
    }

    /**
     * 设置收货联系人名称
     */
    public void setSHLXR(String SHLXR) {
        this.SHLXR = SHLXR;
    }

    /**
     * 获取收货联系人ID
     */
    public BigInteger getSHLXRID() {
        return SHLXRID;
    }

    /**
     * 设置收货联系人ID
     */
    public void setSHLXRID(BigInteger SHLXRID) {
        this.SHLXRID = SHLXRID;
    }

    /**
     * 获取收货联系人电话
     */
    public String getSHLXRDH() {
        return SHLXRDH;
    }

    /**
     * 设置收货联系人电话
     */
    public void setSHLXRDH(String SHLXRDH) {
        this.SHLXRDH = SHLXRDH;
    }

    /**
     * 获取收货联系人行政区划ID
     */
    public BigInteger getSHXZQHID() {
        return SHXZQHID;
    }

    /**
     * 设置收货联系人行政区划ID
     */
    public void setSHXZQHID(BigInteger SHXZQHID) {
        this.SHXZQHID = SHXZQHID;
    }

    /**
     * 获取收货地址
     */
    public String getSHDZ() {
        return SHDZ;
    }

    /**
     * 设置收货地址
     */
    public void setSHDZ(String SHDZ) {
        this.SHDZ = SHDZ;
    }

    /**
     * 获取收货地址ID
     */
    public BigInteger getSHDZID() {
        return SHDZID;
    }

    /**
     * 设置收货地址ID
     */
    public void setSHDZID(BigInteger SHDZID) {
        this.SHDZID = SHDZID;
    }

    /**
     * 获取入库仓库ID
     */
    public BigInteger getRKCKID() {
        return RKCKID;
    }

    /**
     * 设置入库仓库ID
     */
    public void setRKCKID(BigInteger RKCKID) {
        this.RKCKID = RKCKID;
    }

    /**
     * 获取到货日期
     */
    public BigInteger getDHRQ() {
        return DHRQ;
    }

    /**
     * 设置到货日期
     */
    public void setDHRQ(BigInteger DHRQ) {
        this.DHRQ = DHRQ;
    }

    /**
     * 获取医院ID
     */
    public BigInteger getYYID() {
        return YYID;
    }

    /**
     * 设置医院ID
     */
    public void setYYID(BigInteger YYID) {
        this.YYID = YYID;
    }

    /**
     * 获取医院名称
     */
    public String getYYMC() {
        return YYMC;
    }

    /**
     * 设置医院名称
     */
    public void setYYMC(String YYMC) {
        this.YYMC = YYMC;
    }

    /**
     * 获取YSID
     */
    public BigInteger getYSID() {
        return YSID;
    }

    /**
     * 设置YSID
     */
    public void setYSID(BigInteger YSID) {
        this.YSID = YSID;
    }

    /**
     * @return YS
     */
    public String getYS() {
        return YS;
    }

    /**
     * @param YS
     */
    public void setYS(String YS) {
        this.YS = YS;
    }

    /**
     * @return YSMC
     */
    public String getYSMC() {
        return YSMC;
    }

    /**
     * @param YSMC
     */
    public void setYSMC(String YSMC) {
        this.YSMC = YSMC;
    }

    /**
     * @return FSYSBH1
     */
    public BigInteger getFSYSBH1() {
        return FSYSBH1;
    }

    public void setFSYSBH1(BigInteger FSYSBH1) {
        this.FSYSBH1 = FSYSBH1;
    }

    public String getFSYS1() {
        return FSYS1;
    }

    public void setFSYS1(String FSYS1) {
        this.FSYS1 = FSYS1;
    }

    public BigInteger getFSYSBH2() {
        return FSYSBH2;
    }

    public void setFSYSBH2(BigInteger FSYSBH2) {
        this.FSYSBH2 = FSYSBH2;
    }

    public String getFSYS2() {
        return FSYS2;
    }

    public void setFSYS2(String FSYS2) {
        this.FSYS2 = FSYS2;
    }

    public BigInteger getFSYSBH3() {
        return FSYSBH3;
    }

    public void setFSYSBH3(BigInteger FSYSBH3) {
        this.FSYSBH3 = FSYSBH3;
    }

    public String getFSYS3() {
        return FSYS3;
    }

    public void setFSYS3(String FSYS3) {
        this.FSYS3 = FSYS3;
    }

    /**
     * 获取手术日期
     */
    public BigInteger getSSRQ() {
        return SSRQ;
    }


    public void setSSRQ(BigInteger SSRQ) {
        this.SSRQ = SSRQ;
    }

    /**
     * @return XSDB
     */
    public Long getXSDB() {
        return XSDB;
    }

    public void setXSDB(Long XSDB) {
        this.XSDB = XSDB;
    }

    /**
     * @return XSZL
     */
    public Long getXSZL() {
        return XSZL;
    }

    public void setXSZL(Long XSZL) {
        this.XSZL = XSZL;
    }

    public String getHSFHZT() {
        return HSFHZT;
    }

    public void setHSFHZT(String HSFHZT) {
        this.HSFHZT = HSFHZT;
    }

    /**
     * @return FXXSDB
     */
    public Long getFXXSDB() {
        return FXXSDB;
    }

    public void setFXXSDB(Long FXXSDB) {
        this.FXXSDB = FXXSDB;
    }

    /**
     * @return FXXSZL
     */
    public Long getFXXSZL() {
        return FXXSZL;
    }

    public void setFXXSZL(Long FXXSZL) {
        this.FXXSZL = FXXSZL;
    }

    /**
     * @return RL
     */
    public Long getRL() {
        return RL;
    }

    public void setRL(Long RL) {
        this.RL = RL;
    }

    /**
     * @return HZJE
     */
    public BigDecimal getHZJE() {
        return HZJE;
    }

    public void setHZJE(BigDecimal HZJE) {
        this.HZJE = HZJE;
    }

    /**
     * @return BW
     */
    public Long getBW() {
        return BW;
    }

    public void setBW(Long BW) {
        this.BW = BW;
    }

    /**
     * @return BLMS
     */
    public String getBLMS() {
        return BLMS;
    }

    public void setBLMS(String BLMS) {
        this.BLMS = BLMS;
    }

    /**
     * @return BRXM
     */
    public String getBRXM() {
        return BRXM;
    }

    public void setBRXM(String BRXM) {
        this.BRXM = BRXM;
    }

    /**
     * @return BRXB
     */
    public String getBRXB() {
        return BRXB;
    }

    public void setBRXB(String BRXB) {
        this.BRXB = BRXB;
    }

    /**
     * @return BRNL
     */
    public Long getBRNL() {
        return BRNL;
    }

    public void setBRNL(Long BRNL) {
        this.BRNL = BRNL;
    }

    /**
     * HSCKSHZT
     */
    public String getHSCKSHZT() {
        return HSCKSHZT;
    }

    public void setHSCKSHZT(String HSCKSHZT) {
        this.HSCKSHZT = HSCKSHZT;
    }

    /**
     * getBRDH
     */
    public String getBRDH() {
        return BRDH;
    }

    /**
     * setBRDH
     */
    public void setBRDH(String BRDH) {
        this.BRDH = BRDH;
    }

    public String getZYH() {
        return ZYH;
    }

    /**
     * @param ZYH
     */
    public void setZYH(String ZYH) {
        this.ZYH = ZYH;
    }

    /**
     * getCWH
     */
    public String getCWH() {
        return CWH;
    }

    /**
     * setCWH
     */
    public void setCWH(String CWH) {
        this.CWH = CWH;
    }

    /**
     * 获取YXQ
     */
    public String getYXQ() {
        return YXQ;
    }

    /**
     * 设置YXQ
     */
    public void setYXQ(String YXQ) {
        this.YXQ = YXQ;
    }

    /**
     * 获取创建人
     */
    public Long getCJR() {
        return CJR;
    }


    /**
     * Takes a Long, while FWS.setCJR takes a BigInteger for the same-named value.
     */
    public void setCJR(Long CJR) {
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

    public String getZTBS() {
        return ZTBS;
    }

    public void setZTBS(String ZTBS) {
        this.ZTBS = ZTBS;
    }


    public String getTHLX() {
        return THLX;
    }

    public void setTHLX(String THLX) {
        this.THLX = THLX;
    }

    public String getCKRK() {
        return CKRK;
    }

    public void setCKRK(String CKRK) {
        this.CKRK = CKRK;
    }

    public String getSSLXMC() {
        return SSLXMC;
    }

    public void setSSLXMC(String SSLXMC) {
        this.SSLXMC = SSLXMC;
    }

    public String getRLMC() {
        return RLMC;
    }

    public void setRLMC(String RLMC) {
        this.RLMC = RLMC;
    }

    public String getBWMC() {
        return BWMC;
    }

    public void setBWMC(String BWMC) {
        this.BWMC = BWMC;
    }

    public String getRKCKMC() {
        return RKCKMC;
    }

    public void setRKCKMC(String RKCKMC) {
        this.RKCKMC = RKCKMC;
    }

    public String getPPMC() {
        return PPMC;
    }

    public void setPPMC(String PPMC) {
        this.PPMC = PPMC;
    }

    public String getSSMBMC() {
        return SSMBMC;
    }

    public void setSSMBMC(String SSMBMC) {
        this.SSMBMC = SSMBMC;
    }

    public String getXSZLMC() {
        return XSZLMC;
    }

    public void setXSZLMC(String XSZLMC) {
        this.XSZLMC = XSZLMC;
    }

    public String getXSDBMC() {
        return XSDBMC;
    }

    public void setXSDBMC(String XSDBMC) {
        this.XSDBMC = XSDBMC;
    }

    public String getFSYSMC1() {
        return FSYSMC1;
    }

    public void setFSYSMC1(String FSYSMC1) {
        this.FSYSMC1 = FSYSMC1;
    }

    public String getFSYSMC2() {
        return FSYSMC2;
    }

    public void setFSYSMC2(String FSYSMC2) {
        this.FSYSMC2 = FSYSMC2;
    }

    public String getFSYSMC3() {
        return FSYSMC3;
    }

    public void setFSYSMC3(String FSYSMC3) {
        this.FSYSMC3 = FSYSMC3;
    }

    public String getFPZT() {
        return FPZT;
    }

    public void setFPZT(String FPZT) {
        this.FPZT = FPZT;
    }

    public String getYSXM() {
        return YSXM;
    }

    public void setYSXM(String YSXM) {
        this.YSXM = YSXM;
    }

    public String getXDGLDH() {
        return XDGLDH;
    }

    public void setXDGLDH(String XDGLDH) {
        this.XDGLDH = XDGLDH;
    }

    public String getZDLX() {
        return ZDLX;
    }

    public void setZDLX(String ZDLX) {
        this.ZDLX = ZDLX;
    }

    /**
     * DDB.FWS names the nested type. As with getCKCK, the list reference is returned directly, so
     * changes made through it are seen by this order.
     */
    public List<DDB.FWS> getFWS() {
        return FWS;
    }

    /**
     * Stores the list reference without copying, and accepts null.
     */
    public void setFWS(List<DDB.FWS> FWS) {
        this.FWS = FWS;
    }

    public String getSFTG() {
        return SFTG;
    }

    public void setSFTG(String SFTG) {
        this.SFTG = SFTG;
    }

    public String getXYSFTG() {
        return XYSFTG;
    }

    public void setXYSFTG(String XYSFTG) {
        this.XYSFTG = XYSFTG;
    }

    /**
     * Uses the is-prefix that boolean accessors conventionally take; the value is false until
     * explicitly set.
     */
    public boolean isOrderCancel() {
        return orderCancel;
    }

    public void setOrderCancel(boolean orderCancel) {
        this.orderCancel = orderCancel;
    }

    /**
     * 获取所属种类
     */
    public String getSSZL(){
        return SSZL;
    }
    /**
     * 设置所属种类
     */
    public void setSSZL(String SSZL){
        this.SSZL = SSZL;
    }

    /**
     * The outer WTF/WTFMC and BFWF/BFWFMC fields share names with fields in FWS but are stored
     * separately. Setting them here does not touch any FWS entry.
     */
    public BigInteger getWTF() {
        return WTF;
    }

    public void setWTF(BigInteger WTF) {
        this.WTF = WTF;
    }

    public String getWTFMC() {
        return WTFMC;
    }

    public void setWTFMC(String WTFMC) {
        this.WTFMC = WTFMC;
    }

    public BigInteger getBFWF() {
        return BFWF;
    }

    public void setBFWF(BigInteger BFWF) {
        this.BFWF = BFWF;
    }

    public String getBFWFMC() {
        return BFWFMC;
    }

    public void setBFWFMC(String BFWFMC) {
        this.BFWFMC = BFWFMC;
    }

    public String getYQZT() {
        return YQZT;
    }

    public void setYQZT(String YQZT) {
        this.YQZT = YQZT;
    }

    public BigInteger getYQRQ() {
        return YQRQ;
    }

    public void setYQRQ(BigInteger YQRQ) {
        this.YQRQ = YQRQ;
    }

    /**
     * SFKDG and the KDG ids below are independent fields that mix Long and BigInteger. Setting
     * SFKDG neither fills nor clears KDGID, KDGGKID, KDGRKDDID or KDGDDID.
     */
    public String getSFKDG() {
        return SFKDG;
    }

    public void setSFKDG(String SFKDG) {
        this.SFKDG = SFKDG;
    }

    public Long getKDGID() {
        return KDGID;
    }

    public void setKDGID(Long KDGID) {
        this.KDGID = KDGID;
    }

    public Long getKDGGKID() {
        return KDGGKID;
    }

    public void setKDGGKID(Long KDGGKID) {
        this.KDGGKID = KDGGKID;
    }

    public BigInteger getKDGRKDDID() {
        return KDGRKDDID;
    }

    public void setKDGRKDDID(BigInteger KDGRKDDID) {
        this.KDGRKDDID = KDGRKDDID;
    }

    public BigInteger getKDGDDID() {
        return KDGDDID;
    }

    public void setKDGDDID(BigInteger KDGDDID) {
        this.KDGDDID = KDGDDID;
    }

    /**
     * Decodes the code passed in, not this order's CKZT field. "0", "1" and "2" select
     * stockWarehouseOut_waitingStockout, stockWarehouseOut_partStockout and
     * stockWarehouseOut_allStockout through Constants.mContext; null or any other code returns an
     * empty string.
     */
    public String CKZTMC(String ckzt) {
        if ("0".equals(ckzt)) {
            return Constants.mContext.getString(R.string.stockWarehouseOut_waitingStockout);
        } else if ("1".equals(ckzt)) {
            return Constants.mContext.getString(R.string.stockWarehouseOut_partStockout);
        } else if ("2".equals(ckzt)) {
            return Constants.mContext.getString(R.string.stockWarehouseOut_allStockout);
        } else {
            return "";
        }
    }

    // 地址按换行拆分,第二行
    public String CKDZMC(String shdz) {
        // Empty and null input both return an empty string. Comparing "" with null evaluates to
        // false without throwing, so a null argument still reaches the second test.
        if ("".equals(shdz) || shdz == null) {
            return "";
        } else {
            String str = shdz;
            // Formatting Integer 10 with %c produces a single line-feed character, so the address
            // is cut at each newline. String.split drops trailing empty pieces, so "Road\n" gives
            // one piece and the method returns an empty string.
            String[] arr = str.split(String.format("%c", Integer.valueOf(10)));
            if (arr.length > 1) {
                // Only the second line is returned. For "A\nB\nC" the pieces are A, B and C, so
                // the result is B and C is discarded.
                return arr[1];
            } else {
                return "";
            }
        }
    }

    // 地址按换行拆分,第一行
    public String SHDZMC(String shdz) {
        // Mirrors CKDZMC but picks the first piece instead of the second. Empty or null input
        // gives an empty string.
        if ("".equals(shdz) || shdz == null) {
            return "";
        } else {
            String str = shdz;
            String[] arr = str.split(String.format("%c", Integer.valueOf(10)));
            // The first line is returned only when a second line exists. "X\nY" gives X, but a
            // single-line address such as "X" gives an empty string rather than X. With a "\r\n"
            // break, the returned piece keeps its trailing carriage return.
            if (arr.length > 1) {
                return arr[0];
            } else {
                return "";
            }
        }
    }

    /**
     * Decodes the code passed in: "0", "1" and "2" select logistics_unsend, logistics_partSend and
     * logistics_send through Constants.mContext. Null or any other code returns an empty string.
     * DDFHZT applies the same table to the FHZT field.
     */
    public String FHZTMC(String fhzt) {
        if ("0".equals(fhzt)) {
            return Constants.mContext.getString(R.string.logistics_unsend);
        } else if ("1".equals(fhzt)) {
            return Constants.mContext.getString(R.string.logistics_partSend);
        } else if ("2".equals(fhzt)) {
            return Constants.mContext.getString(R.string.logistics_send);
        } else {
            return "";
        }
    }

    /**
     * "7" and "8" share FlittingOrder, and "B" is the only letter handled. "4", null or any
     * unlisted code yields an empty string. DDLXYS and DDLXTB read the same codes but group them
     * differently, so adding a code means updating all three methods.
     */
    public String DDLXMC(String ddlx) {
        if ("0".equals(ddlx)) {
            return Constants.mContext.getString(R.string.phdd);
        } else if ("1".equals(ddlx)) {
            return Constants.mContext.getString(R.string.ckfh_bhdd);
        } else if ("2".equals(ddlx)) {
            return Constants.mContext.getString(R.string.ckfh_ssdd);
        } else if ("3".equals(ddlx)) {
            return Constants.mContext.getString(R.string.thdd);
        } else if ("5".equals(ddlx)) {
            return Constants.mContext.getString(R.string.jsdd);
        } else if ("6".equals(ddlx)) {
            return Constants.mContext.getString(R.string.phxsdd);
        } else if ("7".equals(ddlx) || "8".equals(ddlx)) {
            return Constants.mContext.getString(R.string.FlittingOrder);
        } else if ("B".equals(ddlx)) {
            return Constants.mContext.getString(R.string.returnOrder);
        } else if ("9".equals(ddlx)) {
            return Constants.mContext.getString(R.string.send_square);
        } else {
            return "";
        }
    }

    /**
     * Returns a ColorStateList built from one parsed colour, so every view state shows the same
     * colour. "5" and "9" share a colour although DDLXMC gives them different labels. "6", which
     * has a label, falls through to the final default colour along with null and unknown codes.
     */
    public ColorStateList DDLXYS(String ddlx) {
        if ("0".equals(ddlx)) {
            return ColorStateList.valueOf(Color.parseColor("#63A7FF"));
        } else if ("1".equals(ddlx)) {
            return ColorStateList.valueOf(Color.parseColor("#2BCE8F"));
        } else if ("2".equals(ddlx)) {
            return ColorStateList.valueOf(Color.parseColor("#D36062"));
        } else if ("3".equals(ddlx)) {
            return ColorStateList.valueOf(Color.parseColor("#A591E3"));
        } else if ("7".equals(ddlx) || "8".equals(ddlx)) {
            return ColorStateList.valueOf(Color.parseColor("#006EA1"));
        } else if ("5".equals(ddlx) || "9".equals(ddlx)) {
            return ColorStateList.valueOf(Color.parseColor("#f89e47"));
        } else if ("B".equals(ddlx)) {
            return ColorStateList.valueOf(Color.parseColor("#FFA44C"));
        } else {
            return ColorStateList.valueOf(Color.parseColor("#000000"));
        }
    }

    //订单类型图标
    public int DDLXTB(String ddlx) {
        // Returns a drawable resource id. There is no "1" branch, so "1", "6", null and any
        // unknown code all get icon_wlfh_bh from the final else. "5" and "9" share icon_jscg_dd,
        // and "7" and "8" share tbdd_icon.
        if ("0".equals(ddlx)) {
            return R.drawable.icon_wlfh_ph;
        } else if ("2".equals(ddlx)) {
            return R.drawable.icon_wlfh_sh_3x;
        } else if ("3".equals(ddlx)) {
            return R.drawable.icon_wlfh_jh;
        } else if ("5".equals(ddlx) || "9".equals(ddlx)) {
            return R.drawable.icon_jscg_dd;
        } else if ("7".equals(ddlx) || "8".equals(ddlx)) {
            return R.drawable.tbdd_icon;
        }
        else if ("B".equals(ddlx)) {
            return R.drawable.icon_tuihuo_ddlx;
        }
        else {
            return R.drawable.icon_wlfh_bh;
        }
    }

    /**
     * Decodes a code passed in, using the caller's Context instead of Constants.mContext. Unlike
     * CRKSHZTMC, it handles "3" (warehouseOut_partChecked), and it returns an empty string rather
     * than typeUndefine for null or unknown codes.
     */
    public String DDCKZT(String ckshzt, Context mContext) {
        if ("2".equals(ckshzt)) {
            return mContext.getString(R.string.warehouseOutCheck_refuse);
        } else if ("1".equals(ckshzt)) {
            return mContext.getString(R.string.warehouseOutCheck_pass);
        } else if ("0".equals(ckshzt)) {
            return mContext.getString(R.string.waitInnerRecheck);
        } else if ("3".equals(ckshzt)) {
            return mContext.getString(R.string.warehouseOut_partChecked);
        } else {
            return "";
        }
    }

    /**
     * Field-reading twin of CKZTMC(String), applying the same three codes and strings to this
     * order's CKZT. The two tables are separate copies, so a change to one must be repeated in the
     * other.
     */
    public String CKZTMC() {
        if ("0".equals(CKZT)) {
            return Constants.mContext.getString(R.string.stockWarehouseOut_waitingStockout);
        } else if ("1".equals(CKZT)) {
            return Constants.mContext.getString(R.string.stockWarehouseOut_partStockout);
        } else if ("2".equals(CKZT)) {
            return Constants.mContext.getString(R.string.stockWarehouseOut_allStockout);
        } else {
            return "";
        }
    }

    /**
     * Reads the CRKSHZT field using the caller's Context. Any value other than "0", "1" or "2",
     * including null, an empty string or "3", returns typeUndefine rather than an empty string.
     */
    public String CRKSHZTMC(Context mContext) {
        if ("2".equals(CRKSHZT)) {
            return mContext.getString(R.string.warehouseOutCheck_refuse);
        } else if ("1".equals(CRKSHZT)) {
            return mContext.getString(R.string.warehouseOutCheck_pass);
        } else if ("0".equals(CRKSHZT)) {
            return mContext.getString(R.string.waitInnerRecheck);
        } else {
            return mContext.getString(R.string.typeUndefine);
        }
    }

    /**
     * Chooses its source by whether CRKSHZT is null. When it is null the label comes from HSRKZT;
     * otherwise it comes from CRKSHZT alone and HSRKZT is ignored.
     */
    public String DDSHHSZT(Context mContext) {
        // Only null triggers the fallback. An empty CRKSHZT goes to the second branch and returns
        // an empty string, because "" matches none of its codes.
        if (CRKSHZT == null) {
            if ("0".equals(HSRKZT)) {
                return mContext.getString(R.string.operationRecceive_undo);
            } else if ("1".equals(HSRKZT)) {
                return mContext.getString(R.string.operationRecceive_partDo);
            } else {
                // HSRKZT "2" has no label here and returns an empty string, whereas DDSHHSXQZT
                // maps "2" to operationRecceive_allDo.
                return "";
            }
        } else {
            // Same four-way mapping as DDHSFHZT, with "3" giving HasBeenResumed.
            if ("0".equals(CRKSHZT)) {
                return mContext.getString(R.string.waitInnerRecheck);
            } else if ("1".equals(CRKSHZT)) {
                return mContext.getString(R.string.warehouseOutCheck_pass);
            } else if ("2".equals(CRKSHZT)) {
                return mContext.getString(R.string.warehouseOutCheck_refuse);
            } else if ("3".equals(CRKSHZT)) {
                return mContext.getString(R.string.HasBeenResumed);
            } else {
                return "";
            }
        }
    }

    /**
     * Decodes CRKSHZT without the HSRKZT fallback of DDSHHSZT, so a null CRKSHZT returns an empty
     * string here. The HSFHZT field is not read.
     */
    public String DDHSFHZT(Context mContext) {
        if ("0".equals(CRKSHZT)) {
            return mContext.getString(R.string.waitInnerRecheck);
        } else if ("1".equals(CRKSHZT)) {
            return mContext.getString(R.string.warehouseOutCheck_pass);
        } else if ("2".equals(CRKSHZT)) {
            return mContext.getString(R.string.warehouseOutCheck_refuse);
        } else if ("3".equals(CRKSHZT)) {
            return mContext.getString(R.string.HasBeenResumed);
        } else {
            return "";
        }
    }

    /**
     * Field-reading twin of FHZTMC(String) for this order's FHZT, using Constants.mContext. Null
     * or unknown codes give an empty string.
     */
    public String DDFHZT() {
        if ("0".equals(FHZT)) {
            return Constants.mContext.getString(R.string.logistics_unsend);
        } else if ("1".equals(FHZT)) {
            return Constants.mContext.getString(R.string.logistics_partSend);
        } else if ("2".equals(FHZT)) {
            return Constants.mContext.getString(R.string.logistics_send);
        } else {
            return "";
        }
    }

    /**
     * Decodes the HSRKZT field through Constants.mContext. It covers "2" (operationRecceive_allDo)
     * in addition to the two codes the DDSHHSZT fallback handles; null or other codes give an
     * empty string.
     */
    public String DDSHHSXQZT() {
        if ("0".equals(HSRKZT)) {
            return Constants.mContext.getString(R.string.operationRecceive_undo);
        } else if ("1".equals(HSRKZT)) {
            return Constants.mContext.getString(R.string.operationRecceive_partDo);
        } else if ("2".equals(HSRKZT)) {
            return Constants.mContext.getString(R.string.operationRecceive_allDo);
        } else {
            return "";
        }
    }

    /**
     * Decodes HSRKSHZT, not CRKSHZT, using the caller's Context. Codes "0" to "2" share their
     * strings with the CRKSHZT helpers, but "3" here selects partPass instead of HasBeenResumed.
     */
    public String DDHSFHXQZT(Context mContext) {
        if ("0".equals(HSRKSHZT)) {
            return mContext.getString(R.string.waitInnerRecheck);
        } else if ("1".equals(HSRKSHZT)) {
            return mContext.getString(R.string.warehouseOutCheck_pass);
        } else if ("2".equals(HSRKSHZT)) {
            return mContext.getString(R.string.warehouseOutCheck_refuse);
        } else if ("3".equals(HSRKSHZT)) {
            return mContext.getString(R.string.partPass);
        } else {
            return "";
        }
    }

    /**
     * Picks one label from DDZT, WBSHZT and SHZT by testing them in a fixed priority, so the first
     * matching rule wins even if later fields would also match. For example, DDZT "1" with WBSHZT
     * "2" gives recheckRefuse, because the WBSHZT test comes before the DDZT "1" test.
     */
    public String BGCGSTATE(Context mContext) {
        if ("3".equals(DDZT)) {
            return mContext.getString(R.string.Has_the_cancellation);
        } else if ("2".equals(WBSHZT)) {
            return mContext.getString(R.string.recheckRefuse);
        } else if ("1".equals(DDZT)) {
            return mContext.getString(R.string.recheckPass);
        } else if ("2".equals(SHZT)) {
            return mContext.getString(R.string.RecheckandReturn);
        } else if ("0".equals(DDZT) && "0".equals(SHZT)) {
            return mContext.getString(R.string.waitInnerRecheck);
        } else if ("0".equals(DDZT)) {
            return mContext.getString(R.string.orderOutCheck_daishenghe);
        } else {
            // Returned when DDZT is null or an unlisted code and neither WBSHZT "2" nor SHZT "2"
            // matched.
            return "";
        }
    }

    /**
     * Same priority chain as the one-argument overload, with the tag argument choosing between two
     * labels when DDZT is "0" and SHZT is "1".
     */
    public String BGCGSTATE(int tag, Context mContext) {
        if ("3".equals(DDZT)) {
            return mContext.getString(R.string.Has_the_cancellation);
        } else if ("2".equals(WBSHZT)) {
            return mContext.getString(R.string.recheckRefuse);
        } else if ("1".equals(DDZT)) {
            return mContext.getString(R.string.recheckPass);
        } else if ("2".equals(SHZT)) {
            return mContext.getString(R.string.RecheckandReturn);
        } else if ("0".equals(DDZT) && "1".equals(SHZT)) {
            // tag 1 or 3 gives ReviewandPassThrough; any other value, such as 0 or 2, gives
            // orderOutCheck_daishenghe.
            if (tag == 1 || tag == 3) {
                return mContext.getString(R.string.ReviewandPassThrough);
            } else {
                return mContext.getString(R.string.orderOutCheck_daishenghe);
            }
        } else if ("0".equals(DDZT) && "0".equals(SHZT)) {
            return mContext.getString(R.string.waitInnerRecheck);
        } else {
            // This overload has no DDZT-only catch-all, so DDZT "0" with SHZT null or any code
            // other than "0", "1" or "2" returns an empty string. The one-argument overload
            // returns orderOutCheck_daishenghe in that case.
            return "";
        }
    }

    /**
     * The parameter DDZT shadows the field of the same name, so this method decodes only the value
     * passed in and never reads the order's own DDZT. To decode this order's status, callers pass
     * getDDZT().
     */
    public String DDTBSHZT(String DDZT) {
        // Null returns an empty string before any comparison. Codes "3", "5" and any others not
        // listed reach the final else and also return an empty string.
        if (DDZT == null) {
            return "";
        }
        if ("0".equals(DDZT)) {
            return Constants.mContext.getString(R.string.waitingCheck);
        } else if ("1".equals(DDZT)) {
            return Constants.mContext.getString(R.string.rechecked);
        } else if ("2".equals(DDZT)) {
            return Constants.mContext.getString(R.string.returned);
        } else if ("4".equals(DDZT)) {
            return Constants.mContext.getString(R.string.allDone);
        } else {
            return "";
        }
    }

    /**
     * Decodes this order's FPZT field through Constants.mContext. "0", "1" and "2" map to the
     * three OrderDispatch strings, while unlisted codes fall to an empty string.
     */
    public String DDFPZT() {
        if (FPZT == null) {
            return "";
        }
        if ("0".equals(FPZT)) {
            return Constants.mContext.getString(R.string.OrderDispatch_waiting);
        } else if ("1".equals(FPZT)) {
            return Constants.mContext.getString(R.string.OrderDispatch_partDispatched);
        } else if ("2".equals(FPZT)) {
            return Constants.mContext.getString(R.string.OrderDispatch_dispatched);
        } else {
            return "";
        }
    }

    /**
     * Non-static inner class like FWS, holding one id and name pair. Instances need an enclosing
     * DDB, as in order.new CKCK(), and fill the list returned by getCKCK.
     */
    public class CKCK implements Serializable {

        /**
         * CKID and CKMC are independent fields; setting one neither looks up nor changes the
         * other.
         */
        private BigInteger CKID;
        private String CKMC;

        public BigInteger getCKID() {
            return CKID;
        }

        public void setCKID(BigInteger CKID) {
            this.CKID = CKID;
        }

        public String getCKMC() {
            return CKMC;
        }

        public void setCKMC(String CKMC) {
            this.CKMC = CKMC;
        }
    }
}

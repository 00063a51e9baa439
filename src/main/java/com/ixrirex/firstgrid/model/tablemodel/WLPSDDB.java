/*
 * Holds one material delivery order as a serializable bean. Its fields are object types such as
 * String, Long, BigInteger, BigDecimal or List, apart from one int, and each is read and written
 * through a plain getter and setter; the nested CKCK class holds one warehouse id and name. The
 * remaining methods turn status and type code strings into display values: localized text from
 * getString, a single-color ColorStateList, or a drawable resource id. Some take the code as an
 * argument, while others read this object's own status fields, so those fields must be set first
 * for a meaningful result. Text comes from either a Context parameter or the static
 * Constants.mContext, which must hold a Context whenever a method that uses it runs. Most
 * comparisons put the literal first, so a null code falls through to the method's default instead
 * of throwing.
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
 * 物料配送订单表
 */
public class WLPSDDB implements Serializable {

    private BigInteger GUID; // 唯一标识
    private Long FJDD;
    private Long YWXZFL;
    private String YWX; // 业务项
    private String YWXMC;
    private String DDMC; //订单名称
    private String HTH; // 合同号
    private String PP; // 品牌
    private String ZXFX;
    private BigInteger SSLXID;// 所属类型ID
    private String SSLX;//所属类型
    private BigInteger SSMBID;//所属目标ID
    private BigInteger SSMCID; // 所属名称ID
    private String SSMC; // 所属名称
    private String SSMB; // 所属目标
    private String DDBZ; // 订单备注信息
    private BigInteger ZDDDID; // 总订单id
    private BigInteger PHDDID; // 配货订单id
    /**
     * Stays null until setCKCK is called. The setter keeps the exact list reference it is given,
     * so later changes made through that reference show up here.
     */
    private List<CKCK> CKCK; // 仓库集合
    private String CKCKMC; // 仓库名称集合
    private BigInteger RKCKID; // 入库仓库id
    private String RKCKMC; // 入库仓库名称
    private String DDLX; // 订单类型
    private String HSRKZT; // 回收入库状态
    private String DDZT; // 订单状态
    private String SHZT; // 审核状态
    private String WBSHZT; // 外部审核状态
    private String CKSHZT; // 出库审核状态
    private String CKZT; // 出库状态
    private String CRKSHZT; // 出入库审核状态
    private String RKSHZT; // 入库审核状态
    private String RKZT; // 入库状态
    private String FHZT; // 发货状态
    private String SFZD; // 是否终端
    private String GBYY; // 关闭原因
    private String CDYY; // 撤单原因
    private String SFZX;
    private Long JSRQ; // 结算日期
    private BigInteger CJJXSID; // 承接经销商ID
    private String CJJXSMC; // 承接经销商名称
    private BigInteger SHJXSID; // 售货经销商ID
    private String SHJXSMC; // 售货经销商名称
    private BigInteger JSJXSID; // 接受经销商ID
    private BigInteger PPID; // 品牌ID
    private String HSRKSHZT; // 回收入库审核状态
    private String JSJXSMC; // 接受经销商名称
    private String DDMS; // 订单描述
    private String HSCKZT; // 回收出库状态
    private BigDecimal ZJE;

    private Long CGLXR;
    private String CGLXRXM;
    private String CGLXRDH;
    private String CCLXRDH;
    private String FKZT;
    private BigDecimal JSZJE;
    private BigDecimal YSZJE;
    private BigDecimal WSZJE;
    private String SHLXR;
    private BigInteger SHLXRID;
    private String SHLXRDH;
    private BigInteger SHXZQHID;
    private String SHDZ;
    private BigInteger SHDZID;
    private BigInteger DHRQ;
    private BigInteger YYID;
    private String YYMC;
    private BigInteger YSID;
    private String YS;
    private String YSMC;
    private BigInteger FSYSBH1;
    private String FSYS1;
    private BigInteger FSYSBH2;
    private String FSYS2;
    private BigInteger FSYSBH3;
    private String FSYS3;
    private BigInteger SSRQ;
    private Long XSDB;
    private Long XSZL;
    private BigDecimal HZJE;
    private String HSFHZT; //回收发货状态
    private Long FXXSZL;
    private Long FXXSDB;
    private Long RL;
    private Long BW;
    private String BLMS;
    private String BRXB;
    private Long BRNL;
    private String BRXM;
    private String HSCKSHZT;
    private String BRDH;
    private String ZYH;

    private String CWH;
    private Long YXQ;
    private Long CJR;
    private String CJRXM;
    private BigInteger CJSJ;
    private String ZTBS; //状态标识
    private String CKRK;
    private String SSLXMC;
    private String RLMC;
    private String BWMC;
    private String PPMC; //品牌名称
    private String SSMBMC; //所属目标名称
    private String XSZLMC;
    private String XSDBMC;
    private String FSYSMC1;
    private String FSYSMC2;
    private String FSYSMC3;
    private String CPH;
    private String CRKID;
    private BigInteger FHSJ;
    private String HXZT; //核销状态
    private BigDecimal JJFY;
    private BigInteger JZSJ; //截止时间
    private String PSZT; //配送状态
    private String SFBT;
    private BigInteger SFLXR;
    private String SFLXRXM;
    private String SFPZ;
    private String THLX; //退货类型
    private BigInteger WFCB;
    private String WLDH; //物流单号
    private BigDecimal WLFY; //物流费用
    private BigInteger YFCB;
    private BigDecimal YGJE;
    /**
     * The only primitive field, so an order that never had it set reports 0 rather than null, and
     * a missing value cannot be told apart from a real 0.
     */
    private int ZFWCB;
    private BigDecimal ZKJE; //折扣金额
    private BigInteger PSDID; //配送单ID
    private BigInteger DDSJ; //订单时间
    private String YSXM;
    private BigDecimal DDZJE;
    private String SHYJ;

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

    public String getHTH() {
        return HTH;
    }

    public void setHTH(String HTH) {
        this.HTH = HTH;
    }

    public String getPP() {
        return PP;
    }

    public void setPP(String PP) {
        this.PP = PP;
    }

    public String getZXFX() {
        return ZXFX;
    }

    public void setZXFX(String ZXFX) {
        this.ZXFX = ZXFX;
    }

    public BigInteger getSSLXID() {
        return SSLXID;
    }

    public void setSSLXID(BigInteger SSLXID) {
        this.SSLXID = SSLXID;
    }

    public String getSSLX() {
        return SSLX;
    }

    public void setSSLX(String SSLX) {
        this.SSLX = SSLX;
    }

    public BigInteger getSSMBID() {
        return SSMBID;
    }

    public void setSSMBID(BigInteger SSMBID) {
        this.SSMBID = SSMBID;
    }

    public BigInteger getSSMCID() {
        return SSMCID;
    }

    public void setSSMCID(BigInteger SSMCID) {
        this.SSMCID = SSMCID;
    }

    public String getSSMC() {
        return SSMC;
    }

    public void setSSMC(String SSMC) {
        this.SSMC = SSMC;
    }

    public String getSSMB() {
        return SSMB;
    }

    public void setSSMB(String SSMB) {
        this.SSMB = SSMB;
    }

    public String getDDBZ() {
        return DDBZ;
    }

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
     * Returns the stored list object itself, so a caller that adds or removes entries changes this
     * order's list directly.
     */
    public List<CKCK> getCKCK() {
        return CKCK;
    }

    public void setCKCK(List<CKCK> CKCK) {
        this.CKCK = CKCK;
    }

    public String getCKCKMC() {
        return CKCKMC;
    }

    public void setCKCKMC(String CKCKMC) {
        this.CKCKMC = CKCKMC;
    }

    public String getDDLX() {
        return DDLX;
    }

    public void setDDLX(String DDLX) {
        this.DDLX = DDLX;
    }

    public String getHSRKZT() {
        return HSRKZT;
    }

    public void setHSRKZT(String HSRKZT) {
        this.HSRKZT = HSRKZT;
    }

    public String getDDZT() {
        return DDZT;
    }

    public void setDDZT(String DDZT) {
        this.DDZT = DDZT;
    }

    public String getSHZT() {
        return SHZT;
    }

    public void setSHZT(String SHZT) {
        this.SHZT = SHZT;
    }

    public String getWBSHZT() {
        return WBSHZT;
    }

    public void setWBSHZT(String WBSHZT) {
        this.WBSHZT = WBSHZT;
    }

    public String getCKSHZT() {
        return CKSHZT;
    }

    public void setCKSHZT(String CKSHZT) {
        this.CKSHZT = CKSHZT;
    }

    public String getCKZT() {
        return CKZT;
    }

    public void setCKZT(String CKZT) {
        this.CKZT = CKZT;
    }

    public String getCRKSHZT() {
        return CRKSHZT;
    }

    public void setCRKSHZT(String CRKSHZT) {
        this.CRKSHZT = CRKSHZT;
    }

    public String getRKSHZT() {
        return RKSHZT;
    }

    public void setRKSHZT(String RKSHZT) {
        this.RKSHZT = RKSHZT;
    }

    public String getRKZT() {
        return RKZT;
    }

    public void setRKZT(String RKZT) {
        this.RKZT = RKZT;
    }

    public String getFHZT() {
        return FHZT;
    }

    public void setFHZT(String FHZT) {
        this.FHZT = FHZT;
    }

    public String getSFZD() {
        return SFZD;
    }

    public void setSFZD(String SFZD) {
        this.SFZD = SFZD;
    }

    public String getGBYY() {
        return GBYY;
    }

    public void setGBYY(String GBYY) {
        this.GBYY = GBYY;
    }

    public String getCDYY() {
        return CDYY;
    }

    public void setCDYY(String CDYY) {
        this.CDYY = CDYY;
    }

    public String getSFZX() {
        return SFZX;
    }

    public void setSFZX(String SFZX) {
        this.SFZX = SFZX;
    }

    public Long getJSRQ() {
        return JSRQ;
    }

    public void setJSRQ(Long JSRQ) {
        this.JSRQ = JSRQ;
    }

    public BigInteger getCJJXSID() {
        return CJJXSID;
    }

    public void setCJJXSID(BigInteger CJJXSID) {
        this.CJJXSID = CJJXSID;
    }

    public String getCJJXSMC() {
        return CJJXSMC;
    }

    public void setCJJXSMC(String CJJXSMC) {
        this.CJJXSMC = CJJXSMC;
    }

    public BigInteger getSHJXSID() {
        return SHJXSID;
    }

    public void setSHJXSID(BigInteger SHJXSID) {
        this.SHJXSID = SHJXSID;
    }

    public String getSHJXSMC() {
        return SHJXSMC;
    }

    public void setSHJXSMC(String SHJXSMC) {
        this.SHJXSMC = SHJXSMC;
    }

    public BigInteger getJSJXSID() {
        return JSJXSID;
    }

    public void setJSJXSID(BigInteger JSJXSID) {
        this.JSJXSID = JSJXSID;
    }

    public BigInteger getPPID() {
        return PPID;
    }

    public void setPPID(BigInteger PPID) {
        this.PPID = PPID;
    }

    public String getHSRKSHZT() {
        return HSRKSHZT;
    }

    public void setHSRKSHZT(String HSRKSHZT) {
        this.HSRKSHZT = HSRKSHZT;
    }

    public String getJSJXSMC() {
        return JSJXSMC;
    }

    public void setJSJXSMC(String JSJXSMC) {
        this.JSJXSMC = JSJXSMC;
    }

    public String getDDMS() {
        return DDMS;
    }

    public void setDDMS(String DDMS) {
        this.DDMS = DDMS;
    }

    public String getHSCKZT() {
        return HSCKZT;
    }

    public void setHSCKZT(String HSCKZT) {
        this.HSCKZT = HSCKZT;
    }

    public BigDecimal getZJE() {
        return ZJE;
    }

    public void setZJE(BigDecimal ZJE) {
        this.ZJE = ZJE;
    }

    public Long getCGLXR() {
        return CGLXR;
    }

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

    public BigDecimal getJSZJE() {
        return JSZJE;
    }

    public void setJSZJE(BigDecimal JSZJE) {
        this.JSZJE = JSZJE;
    }

    public BigDecimal getYSZJE() {
        return YSZJE;
    }

    public void setYSZJE(BigDecimal YSZJE) {
        this.YSZJE = YSZJE;
    }

    public BigDecimal getWSZJE() {
        return WSZJE;
    }

    public void setWSZJE(BigDecimal WSZJE) {
        this.WSZJE = WSZJE;
    }

    public String getSHLXR() {
        return SHLXR;
    }

    public void setSHLXR(String SHLXR) {
        this.SHLXR = SHLXR;
    }

    public BigInteger getSHLXRID() {
        return SHLXRID;
    }

    public void setSHLXRID(BigInteger SHLXRID) {
        this.SHLXRID = SHLXRID;
    }

    public String getSHLXRDH() {
        return SHLXRDH;
    }

    public void setSHLXRDH(String SHLXRDH) {
        this.SHLXRDH = SHLXRDH;
    }

    public BigInteger getSHXZQHID() {
        return SHXZQHID;
    }

    public void setSHXZQHID(BigInteger SHXZQHID) {
        this.SHXZQHID = SHXZQHID;
    }

    public String getSHDZ() {
        return SHDZ;
    }

    public void setSHDZ(String SHDZ) {
        this.SHDZ = SHDZ;
    }

    public BigInteger getSHDZID() {
        return SHDZID;
    }

    public void setSHDZID(BigInteger SHDZID) {
        this.SHDZID = SHDZID;
    }

    public BigInteger getRKCKID() {
        return RKCKID;
    }

    public void setRKCKID(BigInteger RKCKID) {
        this.RKCKID = RKCKID;
    }

    public BigInteger getDHRQ() {
        return DHRQ;
    }

    public void setDHRQ(BigInteger DHRQ) {
        this.DHRQ = DHRQ;
    }

    public BigInteger getYYID() {
        return YYID;
    }

    public void setYYID(BigInteger YYID) {
        this.YYID = YYID;
    }

    public String getYYMC() {
        return YYMC;
    }

    public void setYYMC(String YYMC) {
        this.YYMC = YYMC;
    }

    public BigInteger getYSID() {
        return YSID;
    }

    public void setYSID(BigInteger YSID) {
        this.YSID = YSID;
    }

    public String getYS() {
        return YS;
    }

    public void setYS(String YS) {
        this.YS = YS;
    }

    public String getYSMC() {
        return YSMC;
    }

    public void setYSMC(String YSMC) {
        this.YSMC = YSMC;
    }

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

    public BigInteger getSSRQ() {
        return SSRQ;
    }

    public void setSSRQ(BigInteger SSRQ) {
        this.SSRQ = SSRQ;
    }

    public Long getXSDB() {
        return XSDB;
    }

    public void setXSDB(Long XSDB) {
        this.XSDB = XSDB;
    }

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

    public Long getFXXSDB() {
        return FXXSDB;
    }

    public void setFXXSDB(Long FXXSDB) {
        this.FXXSDB = FXXSDB;
    }

    public Long getFXXSZL() {
        return FXXSZL;
    }

    public void setFXXSZL(Long FXXSZL) {
        this.FXXSZL = FXXSZL;
    }

    public Long getRL() {
        return RL;
    }

    public void setRL(Long RL) {
        this.RL = RL;
    }

    public BigDecimal getHZJE() {
        return HZJE;
    }

    public void setHZJE(BigDecimal HZJE) {
        this.HZJE = HZJE;
    }

    public Long getBW() {
        return BW;
    }

    public void setBW(Long BW) {
        this.BW = BW;
    }

    public String getBLMS() {
        return BLMS;
    }

    public void setBLMS(String BLMS) {
        this.BLMS = BLMS;
    }

    public String getBRXM() {
        return BRXM;
    }

    public void setBRXM(String BRXM) {
        this.BRXM = BRXM;
    }

    public String getBRXB() {
        return BRXB;
    }

    public void setBRXB(String BRXB) {
        this.BRXB = BRXB;
    }

    public Long getBRNL() {
        return BRNL;
    }

    public void setBRNL(Long BRNL) {
        this.BRNL = BRNL;
    }

    public String getHSCKSHZT() {
        return HSCKSHZT;
    }

    public void setHSCKSHZT(String HSCKSHZT) {
        this.HSCKSHZT = HSCKSHZT;
    }

    public String getBRDH() {
        return BRDH;
    }

    public void setBRDH(String BRDH) {
        this.BRDH = BRDH;
    }

    public String getZYH() {
        return ZYH;
    }

    public void setZYH(String ZYH) {
        this.ZYH = ZYH;
    }

    public String getCWH() {
        return CWH;
    }

    public void setCWH(String CWH) {
        this.CWH = CWH;
    }

    public Long getYXQ() {
        return YXQ;
    }

    public void setYXQ(Long YXQ) {
        this.YXQ = YXQ;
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

    public String getCGLXRDH() {
        return CGLXRDH;
    }

    public void setCGLXRDH(String CGLXRDH) {
        this.CGLXRDH = CGLXRDH;
    }

    public String getCPH() {
        return CPH;
    }

    public void setCPH(String CPH) {
        this.CPH = CPH;
    }

    public String getCRKID() {
        return CRKID;
    }

    public void setCRKID(String CRKID) {
        this.CRKID = CRKID;
    }

    public BigInteger getFHSJ() {
        return FHSJ;
    }

    public void setFHSJ(BigInteger FHSJ) {
        this.FHSJ = FHSJ;
    }

    public String getHXZT() {
        return HXZT;
    }

    public void setHXZT(String HXZT) {
        this.HXZT = HXZT;
    }

    public BigDecimal getJJFY() {
        return JJFY;
    }

    public void setJJFY(BigDecimal JJFY) {
        this.JJFY = JJFY;
    }

    public BigInteger getJZSJ() {
        return JZSJ;
    }

    public void setJZSJ(BigInteger JZSJ) {
        this.JZSJ = JZSJ;
    }

    public String getPSZT() {
        return PSZT;
    }

    public void setPSZT(String PSZT) {
        this.PSZT = PSZT;
    }

    public String getSFBT() {
        return SFBT;
    }

    public void setSFBT(String SFBT) {
        this.SFBT = SFBT;
    }

    public BigInteger getSFLXR() {
        return SFLXR;
    }

    public void setSFLXR(BigInteger SFLXR) {
        this.SFLXR = SFLXR;
    }

    public String getSFLXRXM() {
        return SFLXRXM;
    }

    public void setSFLXRXM(String SFLXRXM) {
        this.SFLXRXM = SFLXRXM;
    }

    public String getSFPZ() {
        return SFPZ;
    }

    public void setSFPZ(String SFPZ) {
        this.SFPZ = SFPZ;
    }

    public String getTHLX() {
        return THLX;
    }

    public void setTHLX(String THLX) {
        this.THLX = THLX;
    }

    public BigInteger getWFCB() {
        return WFCB;
    }

    public void setWFCB(BigInteger WFCB) {
        this.WFCB = WFCB;
    }

    public String getWLDH() {
        return WLDH;
    }

    public void setWLDH(String WLDH) {
        this.WLDH = WLDH;
    }

    public BigDecimal getWLFY() {
        return WLFY;
    }

    public void setWLFY(BigDecimal WLFY) {
        this.WLFY = WLFY;
    }

    public BigInteger getYFCB() {
        return YFCB;
    }

    public void setYFCB(BigInteger YFCB) {
        this.YFCB = YFCB;
    }

    public BigDecimal getYGJE() {
        return YGJE;
    }

    public void setYGJE(BigDecimal YGJE) {
        this.YGJE = YGJE;
    }

    /**
     * Returns 0 if setZFWCB was never called, because an int field defaults to zero.
     */
    public int getZFWCB() {
        return ZFWCB;
    }

    public void setZFWCB(int ZFWCB) {
        this.ZFWCB = ZFWCB;
    }

    public BigDecimal getZKJE() {
        return ZKJE;
    }

    public void setZKJE(BigDecimal ZKJE) {
        this.ZKJE = ZKJE;
    }

    public BigInteger getPSDID() {
        return PSDID;
    }

    public void setPSDID(BigInteger PSDID) {
        this.PSDID = PSDID;
    }

    public BigInteger getDDSJ() {
        return DDSJ;
    }

    public void setDDSJ(BigInteger DDSJ) {
        this.DDSJ = DDSJ;
    }

    public String getYSXM() {
        return YSXM;
    }

    public void setYSXM(String YSXM) {
        this.YSXM = YSXM;
    }

    /**
     * As a non-static inner class, each instance keeps a reference to its enclosing WLPSDDB. It
     * can only be created through an outer instance (order.new CKCK()), and serializing it also
     * writes out that enclosing order.
     */
    public class CKCK implements Serializable{
        private BigInteger CKID; // 仓库ID
        private String CKMC; // 仓库名称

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

    //派货出库状态工具方法
    public String CKZTMC(String ckzt){
        // Maps the outbound status code passed in, not the CKZT field, to text: "0" gives waiting,
        // "1" partial and "2" all. Any other value, including null or "3", gives "".
        // Constants.mContext is dereferenced here, so it must be non-null for the three known
        // codes.
        if("0".equals(ckzt)){
            return Constants.mContext.getString(R.string.stockWarehouseOut_waitingStockout);
        }
        else if ("1".equals(ckzt)){
            return Constants.mContext.getString(R.string.stockWarehouseOut_partStockout);
        }
        else if ("2".equals(ckzt)){
            return Constants.mContext.getString(R.string.stockWarehouseOut_allStockout);
        }
        // Covers null and every unlisted code, so callers always get a non-null String they can
        // put straight into a view.
        return "";
    }

    //派货单据地址
    public String CKDZMC(String shdz){
        // Rejects the empty string and null before split is called, since split on null would
        // throw. The order of the two tests does not matter, because "".equals(null) is simply
        // false.
        if(!"".equals(shdz) && shdz != null){
            // Splits at the single character produced by formatting code point 10 with %c.
            // String.split treats that character as a one-character regex and drops trailing empty
            // pieces. For example, "A" + sep + "B" becomes ["A", "B"], while "A" + sep becomes
            // just ["A"].
            String[] name = shdz.split(String.format("%c",10));
            // Requires at least two pieces. A value with no separator, or with only a trailing
            // one, has length 1 and falls through to "". The second piece is returned even when
            // more pieces follow it.
            if(name.length > 1){
                return name[1];
            }
        }
        return "";
    }
    //收货单据地址
    public String SHDZMC(String shdz){
        // Same null and empty guard as CKDZMC, applied to the same kind of separated address
        // value.
        if(!"".equals(shdz) && shdz != null){
            // Splits at the same code-point-10 character as CKDZMC, so the two methods read
            // opposite halves of one string. CKDZMC returns the piece at index 1 and this method
            // returns the piece at index 0.
            String[] name = shdz.split(String.format("%c",10));
            if(name.length > 1){
                // The first piece is only returned when a second piece exists. A plain "A" with no
                // separator returns "" rather than "A", which is unlike what a bare split would
                // suggest.
                return name[0];
            }
        }
        return "";
    }
    //物流发货状态
    public String FHZTMC(String fhzt){
        // Maps the shipping code passed in to text: "0" unsent, "1" partly sent, "2" sent.
        // Anything else, including null, gives "". DDFHZT produces the same mapping from the FHZT
        // field instead of a parameter.
        if("0".equals(fhzt)){
            return Constants.mContext.getString(R.string.logistics_unsend);
        }
        else if ("1".equals(fhzt)){
            return Constants.mContext.getString(R.string.logistics_partSend);
        }
        else if ("2".equals(fhzt)){
            return Constants.mContext.getString(R.string.logistics_send);
        }
        return "";
    }

    //订单类型转换
    public String DDLXMC(String ddlx){
        // Maps the order type code to a type name. Codes "0", "1", "2", "3", "5" and "6" each have
        // their own string, and "7" and "8" share one. "4", null and any other value give "".
        // DDLXYS and DDLXTB cover a different set of codes, so a type can have a name here but
        // only the fallback color or icon there.
        if("0".equals(ddlx)){
            return Constants.mContext.getString(R.string.phdd);
        }
        else if ("1".equals(ddlx)){
            return Constants.mContext.getString(R.string.ckfh_bhdd);
        }
        else if ("2".equals(ddlx)){
            return Constants.mContext.getString(R.string.ckfh_ssdd);
        }
        else if ("3".equals(ddlx)){
            return Constants.mContext.getString(R.string.thdd);
        }
        else if ("5".equals(ddlx)){
            return Constants.mContext.getString(R.string.jsdd);
        }
        else if ("6".equals(ddlx)){
            return Constants.mContext.getString(R.string.phxsdd);
        }
        else if ("7".equals(ddlx)||"8".equals(ddlx)){
            // Two codes map to one label, so the text alone cannot tell a "7" order from an "8"
            // order.
            return Constants.mContext.getString(R.string.FlittingOrder);
        }
        return "";
    }
    // 订单类型颜色
    public ColorStateList DDLXYS(String ddlx){
        // Returns a ColorStateList wrapping one color, so the tint is the same in every view
        // state. Each call parses its hex string again with Color.parseColor. Codes "0", "1", "2",
        // "3", "5", "7" and "8" have their own color. "4", "6", null and unknown codes get the
        // fallback. The "7"/"8" test comes before "5", but since the codes are distinct strings
        // the order does not change any result.
        if("0".equals(ddlx)){
            return ColorStateList.valueOf(Color.parseColor("#63A7FF"));
        }
        else if("1".equals(ddlx)){
            return ColorStateList.valueOf(Color.parseColor("#2BCE8F"));//绿色
        }else if("2".equals(ddlx)){
            return ColorStateList.valueOf(Color.parseColor("#D36062"));
        }else if("3".equals(ddlx)){
            return ColorStateList.valueOf(Color.parseColor("#A591E3"));//紫色
        }
        else if("7".equals(ddlx)||"8".equals(ddlx)){
            return ColorStateList.valueOf(Color.parseColor("#006EA1"));
        }
        else if ("5".equals(ddlx)){
            return ColorStateList.valueOf(Color.parseColor("#f89e47"));
        }
        // Fallback tint for every code without a branch, including "6" even though DDLXMC names
        // that type. Parsed from "#000000".
        return ColorStateList.valueOf(Color.parseColor("#000000"));
    }

    //订单类别图标
    public int DDLXTB(String ddlx){
        // Returns a drawable resource id rather than text, so it needs no Context. Codes "0", "2",
        // "3", "5" and the shared "7"/"8" each pick an icon.
        if("0".equals(ddlx)){
            return R.drawable.icon_wlfh_ph;
        }
        else if("2".equals(ddlx)){
            return R.drawable.icon_wlfh_sh_3x;
        }else if("3".equals(ddlx)){
            return R.drawable.icon_wlfh_jh;
        }
        else if ("5".equals(ddlx)){
            return R.drawable.icon_jscg_dd;
        }
        else if("7".equals(ddlx)||"8".equals(ddlx)){
            return R.drawable.tbdd_icon;
        }
        // Code "1" has no branch of its own, so it shares this icon with "4", "6", null and any
        // unknown code. The method never returns 0 or an invalid id.
        return R.drawable.icon_wlfh_bh;
    }

    //订单出库状态
    public String DDCKZT(String ckshzt,Context mContext){
        // Maps an outbound review code to text, using the Context passed in rather than
        // Constants.mContext: "2" refused, "1" passed, "0" waiting for internal recheck, "3"
        // partly checked. Other values, including null, give "".
        if("2".equals(ckshzt)){
            return mContext.getString(R.string.warehouseOutCheck_refuse);
        }
        else if ("1".equals(ckshzt)){
            return mContext.getString(R.string.warehouseOutCheck_pass);
        }
        else if ("0".equals(ckshzt)){
            return mContext.getString(R.string.waitInnerRecheck);
        }
        else if ("3".equals(ckshzt)){
            return mContext.getString(R.string.warehouseOut_partChecked);
        }
        return "";
    }
    //派货出库状态
    public String CKZTMC(){
        // No-argument overload that reads this order's CKZT field and applies the same three-way
        // mapping as CKZTMC(String). A CKZT that was never set is null and yields "".
        if("0".equals(CKZT)){
            return Constants.mContext.getString(R.string.stockWarehouseOut_waitingStockout);
        }
        else if ("1".equals(CKZT)){
            return Constants.mContext.getString(R.string.stockWarehouseOut_partStockout);
        }
        else if ("2".equals(CKZT)){
            return Constants.mContext.getString(R.string.stockWarehouseOut_allStockout);
        }
        return "";
    }
    //订单出入库审核状态
    public String CRKSHZTMC(Context mContext){
        // Maps the CRKSHZT field: "2" refused, "1" passed, "0" waiting for internal recheck. Any
        // other value, including null and "3", returns the undefined-type string instead of "", so
        // the result is never empty when the resource exists.
        if("2".equals(CRKSHZT)){
            return mContext.getString(R.string.warehouseOutCheck_refuse);
        }
        else if ("1".equals(CRKSHZT)){
            return mContext.getString(R.string.warehouseOutCheck_pass);
        }
        else if ("0".equals(CRKSHZT)){
            return mContext.getString(R.string.waitInnerRecheck);
        }
        // Unlike most helpers here, the fallback is a visible label, so null or an unknown code
        // still shows text.
        return mContext.getString(R.string.typeUndefine);
    }

    //订单回收入库审核状态
    public String DDSHHSZT(Context mContext){
        // Which field decides the text depends on whether CRKSHZT is set. While CRKSHZT is null,
        // only HSRKZT is consulted. Once CRKSHZT holds any value, HSRKZT is ignored completely.
        // For example, CRKSHZT "5" with HSRKZT "0" returns "", not the not-received text.
        if(CRKSHZT == null){
            // Only "0" (not received) and "1" (partly received) are handled on this branch. An
            // HSRKZT of "2", unlike in DDSHHSXQZT, falls out of the if-chain and returns "".
            if("0".equals(HSRKZT)){
                return mContext.getString(R.string.operationRecceive_undo);
            }
            else if ("1".equals(HSRKZT)){
                return mContext.getString(R.string.operationRecceive_partDo);
            }

        }else {
            // Same review mapping as DDHSFHZT, with "3" giving the resumed text.
            if("0".equals(CRKSHZT)){
                return mContext.getString(R.string.waitInnerRecheck);
            }
            else if ("1".equals(CRKSHZT)){
                return mContext.getString(R.string.warehouseOutCheck_pass);
            }
            else if ("2".equals(CRKSHZT)){
                return mContext.getString(R.string.warehouseOutCheck_refuse);
            }
            else if ("3".equals(CRKSHZT)){
                return mContext.getString(R.string.HasBeenResumed);
            }

        }

        // Reached when neither branch matched, for example CRKSHZT null with HSRKZT null or "2",
        // or CRKSHZT set to an unlisted code.
        return "";
    }
    //订单回收发货状态
    public String DDHSFHZT(Context mContext){
        // Maps the CRKSHZT field, not HSFHZT: "0" waiting, "1" passed, "2" refused, "3" resumed.
        // It gives the same results as the non-null branch of DDSHHSZT, but has no HSRKZT
        // fallback, so a null CRKSHZT returns "".
        if("0".equals(CRKSHZT)){
            return mContext.getString(R.string.waitInnerRecheck);
        }
        else if ("1".equals(CRKSHZT)){
            return mContext.getString(R.string.warehouseOutCheck_pass);
        }
        else if ("2".equals(CRKSHZT)){
            return mContext.getString(R.string.warehouseOutCheck_refuse);
        }
        else if ("3".equals(CRKSHZT)){
            return mContext.getString(R.string.HasBeenResumed);
        }

        return "";
    }
    //订单发货状态
    public  String DDFHZT(){
        // Field-based version of FHZTMC that reads FHZT. It has the same three codes, uses the
        // same strings, takes its text from Constants.mContext, and returns "" for anything else.
        if("0".equals(FHZT)){
            return Constants.mContext.getString(R.string.logistics_unsend);
        }
        else if ("1".equals(FHZT)){
            return Constants.mContext.getString(R.string.logistics_partSend);
        }
        else if ("2".equals(FHZT)){
            return Constants.mContext.getString(R.string.logistics_send);
        }
        return "";
    }
    //订单回收入库详情
    public String DDSHHSXQZT(){
        // Maps the HSRKZT field on its own, with no CRKSHZT precedence. "0" not received, "1"
        // partly received and "2" fully received. The "2" case is the one DDSHHSZT leaves empty.
        // Other values give "".
        if("0".equals(HSRKZT)){
            return Constants.mContext.getString(R.string.operationRecceive_undo);
        }
        else if ("1".equals(HSRKZT)){
            return Constants.mContext.getString(R.string.operationRecceive_partDo);
        }
        else if ("2".equals(HSRKZT)){
            return Constants.mContext.getString(R.string.operationRecceive_allDo);
        }
        return "";
    }
    //订单回收发货详情
    public String DDHSFHXQZT(Context mContext){
        // Maps the HSRKSHZT field with four separate if statements. Because each one returns, they
        // behave like an else-if chain: "0" waiting, "1" passed, "2" refused, "3" partly passed.
        // Null or unknown values give "".
        if("0".equals(HSRKSHZT)){
            return mContext.getString(R.string.waitInnerRecheck);
        }
        if("1".equals(HSRKSHZT)){
            return mContext.getString(R.string.warehouseOutCheck_pass);
        }
        if("2".equals(HSRKSHZT)){
            return mContext.getString(R.string.warehouseOutCheck_refuse);
        }
        if("3".equals(HSRKSHZT)){
            return mContext.getString(R.string.partPass);
        }
        return "";
    }
    // 订单状态、外部审核状态与审核状态组合成的状态文本
    public String BGCGSTATE(Context mContext){
        // Combines three fields, and the first matching test wins, so the order of these checks
        // sets the priority. A cancelled order (DDZT "3") outranks everything, including an
        // external refusal.
        if("3".equals(DDZT)){
            return mContext.getString(R.string.Has_the_cancellation);
        }
        // An external refusal (WBSHZT "2") is checked before DDZT "1". For example, DDZT "1" with
        // WBSHZT "2" yields the refused text, not the passed text.
        if("2".equals(WBSHZT)){
            return mContext.getString(R.string.recheckRefuse);
        }
        // DDZT "1" reports passed whatever SHZT holds, because SHZT is only looked at after this
        // test.
        if("1".equals(DDZT)){
            return mContext.getString(R.string.recheckPass);
        }
        // Reached only when DDZT is not "3" or "1" and WBSHZT is not "2". An SHZT of "2" then
        // gives the returned text, even when DDZT is "0".
        if("2".equals(SHZT)){
            return mContext.getString(R.string.RecheckandReturn);
        }
        // Any DDZT "0" that got this far returns the pending-review text, whatever SHZT holds,
        // including null or "1".
        if("0".equals(DDZT)){

                return mContext.getString(R.string.orderOutCheck_daishenghe);
        }
        if("0".equals(DDZT) && SHZT.equals("0")){
            return mContext.getString(R.string.waitInnerRecheck);
        }
        // Reached when DDZT is null, "2" or any other value, and neither WBSHZT nor SHZT is "2".
        return "";
    }
    public String BGCGSTATE(int tag, Context mContext){
        // Overload with the same first four priority checks as BGCGSTATE(Context), in the same
        // order. It differs only in how an order with DDZT "0" is split by SHZT and by the
        // caller's tag.
        if("3".equals(DDZT)){
            return mContext.getString(R.string.Has_the_cancellation);
        }
        if("2".equals(WBSHZT)){
            return mContext.getString(R.string.recheckRefuse);
        }
        if("1".equals(DDZT)){
            return mContext.getString(R.string.recheckPass);
        }
        if("2".equals(SHZT)){
            return mContext.getString(R.string.RecheckandReturn);
        }
        // An order that is open (DDZT "0") with an internal pass (SHZT "1") shows different text
        // depending on the caller's tag.
        if("0".equals(DDZT) && "1".equals(SHZT)){
            // Tag 1 or 3 shows the reviewed-and-passed text, and any other tag shows pending
            // review. For example, tag 2 with DDZT "0" and SHZT "1" yields the pending-review
            // string.
            if(tag == 1 || tag == 3){
                return mContext.getString(R.string.ReviewandPassThrough);
            }
            else {
                return mContext.getString(R.string.orderOutCheck_daishenghe);
            }
        }
        // DDZT "0" with SHZT "0" means waiting for internal recheck.
        if("0".equals(DDZT) && "0".equals(SHZT)){
            return mContext.getString(R.string.waitInnerRecheck);
        }
        // Also covers DDZT "0" when SHZT is null or an unlisted value. Those return "" here,
        // whereas the single-argument overload returns pending review for them.
        return "";
    }

    // 订单tab 审核状态修改
    public  String DDTBSHZT(String DDZT){
        // The parameter shadows the DDZT field, so this maps only the value passed in and never
        // reads this order's own state. Null returns "" before any lookup.
        if(DDZT == null){
            return "";
        }
       // "0" waiting, "1" rechecked, "2" returned and "4" all done. "3" has no entry here, even
       // though the BGCGSTATE overloads treat DDZT "3" as cancelled.
       if("0".equals(DDZT)){
           return  Constants.mContext.getString(R.string.waitingCheck);
       }else if("1".equals(DDZT)){
           return  Constants.mContext.getString(R.string.rechecked);
       }else if("2".equals(DDZT)){
           return  Constants.mContext.getString(R.string.returned);
       }else if("4".equals(DDZT)){
           return  Constants.mContext.getString(R.string.allDone);
       }
        // Fallback for "3" and any other unlisted code.
        return "";
    }


}

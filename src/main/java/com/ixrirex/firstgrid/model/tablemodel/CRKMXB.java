/*
 * Holds one row of values as a mutable bean that can be serialized. Each private field has a plain
 * getter and setter that reads or assigns only that field, with no checks, conversion or copying.
 * There is no constructor, so a new instance starts with every object field null, isShow false and
 * trans_qty 0. Callers fill it through the setters in any order. No accessor reads or changes any
 * field other than its own, so the fields hold no derived or shared state.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * No field is marked transient, so Java serialization writes all of them. It succeeds only when
 * the elements stored in the lists are themselves serializable at run time.
 */
public class CRKMXB implements Serializable {

  private String SPMS;
  /**
   * A primitive boolean, so it reads false until setShow runs and can never be null. Its accessors
   * are isShow and setShow, so bean introspection names this property show, not isShow.
   */
  private boolean isShow;
  /**
   * A Boolean wrapper, unlike isShow, so null is a third state besides true and false. Unboxing
   * getZhanKai() into a boolean throws NullPointerException while it is unset.
   */
  private Boolean zhanKai;
  private BigInteger WQJXSID;
  private String WQJXSMC;
  private BigInteger JXSID;
  /**
   * SCRQ and YXQZ are stored as given in BigInteger, with no sign or range check, and stay null
   * until set.
   */
  private BigInteger SCRQ;
  private BigInteger YXQZ;
  private String WLDH;
  private BigInteger BHGSL;
  private String BHGYY;

  private BigInteger CRKID;
  private BigInteger SPPPID;
  private BigInteger SPPHID;
  private BigInteger SPID;
  private String SPPH;
  private String SPBH;
  private String SPLX;
  private BigInteger KWID;
  private String KWLX;
  /**
   * SL, SL1 and SL2 are Long wrappers that may each be null. Arithmetic such as getSL() + 1
   * unboxes the value and throws NullPointerException while the field is unset.
   */
  private Long SL;
  private Long SL1;
  private Long SL2;
  private String CKRK;
  private BigInteger CJR;
  /**
   * A raw ArrayList with no element type, so readers must cast each element themselves. A wrong
   * cast fails only at run time with ClassCastException.
   */
  private ArrayList SPPHSZ;
  private BigInteger CJSJ;
  /**
   * The field is typed ArrayList<SPPHXQ>, but its getter and setter use the raw ArrayList type.
   * Code passing lists through them must keep every element of type SPPHXQ itself.
   */
  private ArrayList<SPPHXQ> SPPHXQ;
  private String ZT;
  private String HXZT;
  private String YCBS;
  private String ZTBS;
  private String KWMC;
  private Long WHSSL;
  private Long YFHSL;
  private Long YJHSL;
  private String SPMC;
  /**
   * Also a raw ArrayList, so the same casting rule as SPPHSZ applies when reading it.
   */
  private ArrayList SLSZ;
  //以下是出库明细
  private BigInteger CKID;
  private Long YCKSL;
  private String ZCZBM;
  /**
   * CKSL and the four fields after it are BigInteger, while YCKSL above is Long. Comparing them
   * needs a conversion such as BigInteger.valueOf(getYCKSL()).
   */
  private BigInteger CKSL;
  private BigInteger LSHS;
  private BigInteger LSSY;
  private BigInteger BCHS;
  private BigInteger BCSY;

  /**
   * Both amounts are kept as text, so any arithmetic needs parsing first, and the bean does not
   * check their format.
   */
  private String PMHSDJ;
  private String PMHSJE;
  //以下是报表中添加的字段
  private String CKMC;
  private BigInteger CKJXSID;
  private String KWLJ;
  /**
   * The setter keeps the caller's list reference. Passing null clears the field, and later edits
   * to the passed list show through getKWLJSZ.
   */
  private List<String> KWLJSZ;
  private String RKCK;
  private String SCQYMC;
  private String PPMC;
  private String SCXKZH;
  private BigInteger GUID;

  private BigInteger BCHSSL;
  private BigInteger BCSYSL;
  private Long WPHSL;

  /**
   * DJ is the only BigDecimal field here; ZK, ZHDJ, SLV and SE beside it are Strings. Combining
   * them means parsing first, for example new BigDecimal(getZK()), which throws
   * NumberFormatException on non-numeric text.
   */
  private BigDecimal DJ;
  private String ZK;
  private String ZHDJ;
  private String SLV;
  private String SE;

  private Long YSYSL;
  private Long YHSSL;
  private Long DGSL;
  private Long YRKSL;
  private Long WRKSL;
  //电子合同待发货数量
  private Long  DFHSL;
  //未还数量
  private BigInteger WHS;
  private BigInteger FPSL;
  private BigInteger LCSY;
  private BigInteger LCHS;
  private BigInteger ZMQS;
  /**
   * The four SterilizationNumber lists are independent fields. Each setter keeps the caller's list
   * object itself, so edits to that list afterwards are visible through the matching getter.
   */
  private List<SterilizationNumber> sterilization_number;
  private List<SterilizationNumber> recycle_sterilization_number;
  private List<SterilizationNumber> use_sterilization_number;
  private List<SterilizationNumber> invalid_sterilization_number;
  /**
   * A primitive int that defaults to 0, so an unset value cannot be told apart from an explicit
   * zero.
   */
  private int trans_qty;
  private BigInteger show_owner_id;
  /**
   * Held as a String rather than a boolean, so any text may be stored; the bean does not restrict
   * its values.
   */
  private String is_sterilization;



  public boolean isShow() {
    return isShow;
  }

  public void setShow(boolean show) {
    isShow = show;
  }

  public BigInteger getGUID() {
    return GUID;
  }

  public void setGUID(BigInteger GUID) {
    this.GUID = GUID;
  }

  public BigInteger getJXSID() {
    return JXSID;
  }

  public void setJXSID(BigInteger JXSID) {
    this.JXSID = JXSID;
  }

  public BigInteger getWQJXSID() {
    return WQJXSID;
  }

  public void setWQJXSID(BigInteger WQJXSID) {
    this.WQJXSID = WQJXSID;
  }

  public String getWQJXSMC() {
    return WQJXSMC;
  }

  public void setWQJXSMC(String WQJXSMC) {
    this.WQJXSMC = WQJXSMC;
  }

  public BigInteger getCRKID() {
    return CRKID;
  }

  public void setCRKID(BigInteger CRKID) {
    this.CRKID = CRKID;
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

  public String getSPBH() {
    return SPBH;
  }

  public void setSPBH(String SPBH) {
    this.SPBH = SPBH;
  }

  public BigInteger getSPID() {
    return SPID;
  }

  public void setSPID(BigInteger SPID) {
    this.SPID = SPID;
  }

  public String getSPPH() {
    return SPPH;
  }

  public void setSPPH(String SPPH) {
    this.SPPH = SPPH;
  }

  public String getSPLX() {
    return SPLX;
  }

  public void setSPLX(String SPLX) {
    this.SPLX = SPLX;
  }

  public BigInteger getKWID() {
    return KWID;
  }

  public void setKWID(BigInteger KWID) {
    this.KWID = KWID;
  }

  public String getKWLX() {
    return KWLX;
  }

  public void setKWLX(String KWLX) {
    this.KWLX = KWLX;
  }

  public String getCKRK() {
    return CKRK;
  }

  public void setCKRK(String CKRK) {
    this.CKRK = CKRK;
  }

  /**
   * Returns the Long as stored, which may be null until setSL has run.
   */
  public Long getSL() {
    return SL;
  }

  public void setSL(Long SL) {
    this.SL = SL;
  }

  public Long getSL1() {
    return SL1;
  }

  public void setSL1(Long SL1) {
    this.SL1 = SL1;
  }

  public Long getSL2() {
    return SL2;
  }

  public void setSL2(Long SL2) {
    this.SL2 = SL2;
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

  public String getZT() {
    return ZT;
  }

  public void setZT(String ZT) {
    this.ZT = ZT;
  }

  public String getHXZT() {
    return HXZT;
  }

  public void setHXZT(String HXZT) {
    this.HXZT = HXZT;
  }

  public String getYCBS() {
    return YCBS;
  }

  public void setYCBS(String YCBS) {
    this.YCBS = YCBS;
  }

  public String getZTBS() {
    return ZTBS;
  }

  public void setZTBS(String ZTBS) {
    this.ZTBS = ZTBS;
  }

  public Long getYFHSL() {
    return YFHSL;
  }

  public void setYFHSL(Long YFHSL) {
    this.YFHSL = YFHSL;
  }

  public Long getYJHSL() {
    return YJHSL;
  }

  public void setYJHSL(Long YJHSL) {
    this.YJHSL = YJHSL;
  }

  public Long getWHSSL() {
    return WHSSL;
  }

  public void setWHSSL(Long WHSSL) {
    this.WHSSL = WHSSL;
  }

  public String getSPMC() {
    return SPMC;
  }

  public void setSPMC(String SPMC) {
    this.SPMC = SPMC;
  }

  /**
   * Returns the list object itself, not a copy, so changes the caller makes to it alter this
   * bean's contents.
   */
  public ArrayList getSPPHSZ() {
    return SPPHSZ;
  }

  public void setSPPHSZ(ArrayList SPPHSZ) {
    this.SPPHSZ = SPPHSZ;
  }

  public ArrayList getSLSZ() {
    return SLSZ;
  }

  public void setSLSZ(ArrayList SLSZ) {
    this.SLSZ = SLSZ;
  }

  public String getSPMS() {
    return SPMS;
  }

  public void setSPMS(String SPMS) {
    this.SPMS = SPMS;
  }

  public BigInteger getWHS() {
    return WHS;
  }

  public void setWHS(BigInteger WHS) {
    this.WHS = WHS;
  }

  public BigInteger getLCSY() {
    return LCSY;
  }

  public void setLCSY(BigInteger LCSY) {
    this.LCSY = LCSY;
  }

  public BigInteger getLCHS() {
    return LCHS;
  }

  public void setLCHS(BigInteger LCHS) {
    this.LCHS = LCHS;
  }

  public BigInteger getZMQS() {
    return ZMQS;
  }

  public void setZMQS(BigInteger ZMQS) {
    this.ZMQS = ZMQS;
  }

  public BigInteger getBCHSSL() {
    return BCHSSL;
  }

  public void setBCHSSL(BigInteger BCHSSL) {
    this.BCHSSL = BCHSSL;
  }

  public BigInteger getBCSYSL() {
    return BCSYSL;
  }

  public void setBCSYSL(BigInteger BCSYSL) {
    this.BCSYSL = BCSYSL;
  }

  public Long getYCKSL() {
    return YCKSL;
  }

  public void setYCKSL(Long YCKSL) {
    this.YCKSL = YCKSL;
  }

  public Long getWPHSL() {
    return WPHSL;
  }

  public void setWPHSL(Long WPHSL) {
    this.WPHSL = WPHSL;
  }

  public BigDecimal getDJ() {
    return DJ;
  }

  public void setDJ(BigDecimal DJ) {
    this.DJ = DJ;
  }

  public String getZK() {
    return ZK;
  }

  public void setZK(String ZK) {
    this.ZK = ZK;
  }

  public String getZHDJ() {
    return ZHDJ;
  }

  public void setZHDJ(String ZHDJ) {
    this.ZHDJ = ZHDJ;
  }

  public String getSLV() {
    return SLV;
  }

  public void setSLV(String SLV) {
    this.SLV = SLV;
  }

  public String getSE() {
    return SE;
  }

  public void setSE(String SE) {
    this.SE = SE;
  }

  public Long getYSYSL() {
    return YSYSL;
  }

  public void setYSYSL(Long YSYSL) {
    this.YSYSL = YSYSL;
  }

  public Long getYHSSL() {
    return YHSSL;
  }

  public void setYHSSL(Long YHSSL) {
    this.YHSSL = YHSSL;
  }

  public Long getDGSL() {
    return DGSL;
  }

  public void setDGSL(Long DGSL) {
    this.DGSL = DGSL;
  }

  public String getKWLJ() {
    return KWLJ;
  }

  public void setKWLJ(String KWLJ) {
    this.KWLJ = KWLJ;
  }

  public Long getYRKSL() {
    return YRKSL;
  }

  public void setYRKSL(Long YRKSL) {
    this.YRKSL = YRKSL;
  }

  public Long getWRKSL() {
    return WRKSL;
  }

  public void setWRKSL(Long WRKSL) {
    this.WRKSL = WRKSL;
  }

  public Long getDFHSL() {
    return DFHSL;
  }

  public void setDFHSL(Long DFHSL) {
    this.DFHSL = DFHSL;
  }

  public BigInteger getSCRQ() {
    return SCRQ;
  }

  public void setSCRQ(BigInteger SCRQ) {
    this.SCRQ = SCRQ;
  }

  public BigInteger getYXQZ() {
    return YXQZ;
  }

  public void setYXQZ(BigInteger YXQZ) {
    this.YXQZ = YXQZ;
  }

  public Boolean getZhanKai() {
    return zhanKai;
  }

  public void setZhanKai(Boolean zhanKai) {
    this.zhanKai = zhanKai;
  }

  public ArrayList getSPPHXQ() {
    return SPPHXQ;
  }

  /**
   * Accepts any ArrayList, so elements of another type are stored without error and fail only when
   * read back as SPPHXQ.
   */
  public void setSPPHXQ(ArrayList SPPHXQ) {
    this.SPPHXQ = SPPHXQ;
  }
  public String getKWMC() {
    return KWMC;
  }

  public void setKWMC(String KWMC) {
    this.KWMC = KWMC;
  }

  public BigInteger getFPSL() {
    return FPSL;
  }

  public void setFPSL(BigInteger FPSL) {
    this.FPSL = FPSL;
  }

  public BigInteger getCKID() {
    return CKID;
  }

  public void setCKID(BigInteger CKID) {
    this.CKID = CKID;
  }

  public String getZCZBM() {
    return ZCZBM;
  }

  public void setZCZBM(String ZCZBM) {
    this.ZCZBM = ZCZBM;
  }

  public BigInteger getCKSL() {
    return CKSL;
  }

  public void setCKSL(BigInteger CKSL) {
    this.CKSL = CKSL;
  }

  public BigInteger getLSHS() {
    return LSHS;
  }

  public void setLSHS(BigInteger LSHS) {
    this.LSHS = LSHS;
  }

  public BigInteger getLSSY() {
    return LSSY;
  }

  public void setLSSY(BigInteger LSSY) {
    this.LSSY = LSSY;
  }

  public BigInteger getBCHS() {
    return BCHS;
  }

  public void setBCHS(BigInteger BCHS) {
    this.BCHS = BCHS;
  }

  public BigInteger getBCSY() {
    return BCSY;
  }

  public void setBCSY(BigInteger BCSY) {
    this.BCSY = BCSY;
  }

  public String getPMHSDJ() {
    return PMHSDJ;
  }

  public void setPMHSDJ(String PMHSDJ) {
    this.PMHSDJ = PMHSDJ;
  }

  public String getPMHSJE() {
    return PMHSJE;
  }

  public void setPMHSJE(String PMHSJE) {
    this.PMHSJE = PMHSJE;
  }

  public String getCKMC() {
    return CKMC;
  }

  public void setCKMC(String CKMC) {
    this.CKMC = CKMC;
  }

  public BigInteger getCKJXSID() {
    return CKJXSID;
  }

  public void setCKJXSID(BigInteger CKJXSID) {
    this.CKJXSID = CKJXSID;
  }

  public String getRKCK() {
    return RKCK;
  }

  public void setRKCK(String RKCK) {
    this.RKCK = RKCK;
  }

  public String getSCQYMC() {
    return SCQYMC;
  }

  public void setSCQYMC(String SCQYMC) {
    this.SCQYMC = SCQYMC;
  }

  public String getPPMC() {
    return PPMC;
  }

  public void setPPMC(String PPMC) {
    this.PPMC = PPMC;
  }

  public String getSCXKZH() {
    return SCXKZH;
  }

  public void setSCXKZH(String SCXKZH) {
    this.SCXKZH = SCXKZH;
  }

  public List<String> getKWLJSZ() {
    return KWLJSZ;
  }

  public void setKWLJSZ(List<String> KWLJSZ) {
    this.KWLJSZ = KWLJSZ;
  }

  public String getWLDH() {
    return WLDH;
  }

  public void setWLDH(String WLDH) {
    this.WLDH = WLDH;
  }

  public BigInteger getBHGSL() {
    return BHGSL;
  }

  public void setBHGSL(BigInteger BHGSL) {
    this.BHGSL = BHGSL;
  }

  public String getBHGYY() {
    return BHGYY;
  }

  public void setBHGYY(String BHGYY) {
    this.BHGYY = BHGYY;
  }

  /**
   * These accessor names keep the underscore, so introspection sees properties such as trans_qty
   * and show_owner_id, not camel-case names.
   */
  public int getTrans_qty() {
    return trans_qty;
  }

  public void setTrans_qty(int trans_qty) {
    this.trans_qty = trans_qty;
  }

  public BigInteger getShow_owner_id() {
    return show_owner_id;
  }

  public void setShow_owner_id(BigInteger show_owner_id) {
    this.show_owner_id = show_owner_id;
  }

  public String getIs_sterilization() {
    return is_sterilization;
  }

  public void setIs_sterilization(String is_sterilization) {
    this.is_sterilization = is_sterilization;
  }

  public List<SterilizationNumber> getSterilization_number() {
    return sterilization_number;
  }

  public void setSterilization_number(List<SterilizationNumber> sterilization_number) {
    this.sterilization_number = sterilization_number;
  }

  public List<SterilizationNumber> getRecycle_sterilization_number() {
    return recycle_sterilization_number;
  }

  public void setRecycle_sterilization_number(List<SterilizationNumber> recycle_sterilization_number) {
    this.recycle_sterilization_number = recycle_sterilization_number;
  }

  public List<SterilizationNumber> getUse_sterilization_number() {
    return use_sterilization_number;
  }

  public void setUse_sterilization_number(List<SterilizationNumber> use_sterilization_number) {
    this.use_sterilization_number = use_sterilization_number;
  }

  public List<SterilizationNumber> getInvalid_sterilization_number() {
    return invalid_sterilization_number;
  }

  public void setInvalid_sterilization_number(List<SterilizationNumber> invalid_sterilization_number) {
    this.invalid_sterilization_number = invalid_sterilization_number;
  }
}

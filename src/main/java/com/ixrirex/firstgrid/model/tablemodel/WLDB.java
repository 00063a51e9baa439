/*
 * Holds one record as a mutable bean: most fields are private behind matching get/set pairs, and a
 * few public fields are read and written directly. Beyond the plain accessors it derives three
 * values. CKZT() picks one of two status strings from whether GUID is set, while SHDZMC() and
 * CKDZMC() split DDDD at a newline into the part before it and the part after it. These derived
 * methods are separate from the stored SHDZMC and CKDZMC fields, whose getters return only what
 * was set. The nested WLLXType enum maps the codes "0" to "3" to text taken from Android string
 * resources.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import android.text.TextUtils;

import com.obtano.mark.common.utils.ResourceUtil;
import com.ixrirex.firstgrid.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class WLDB implements Serializable {
    private BigInteger GUID;
    /**
     * DMBS is public and also has getDMBS/setDMBS, so it can be changed either directly or through
     * the setter; both paths touch the same field.
     */
    public String DMBS;
    private String DJMC;
    private String WLLX;
    private BigInteger CRKID;
    private BigInteger DDID;
    private String DDLX;
    private String WLDH;
    private BigInteger CJJXSID;
    private BigInteger MDJXSID;
    private Long WLGSID;
    /**
     * The money-like fields are BigDecimal, so they keep exact decimal digits. BigDecimal.equals
     * also compares scale, so 1.0 and 1.00 are unequal under equals but equal under compareTo.
     */
    private BigDecimal WLFY;
    private BigDecimal JJFY;
    private BigDecimal BFJE;
    private BigDecimal BJJE;
    private BigDecimal WLZFY;
    private BigInteger BFWF;
    private String SFFK;
    private String SFDF;
    private BigInteger SFLXR;
    private String SFLXRXM;
    private String SFLXDH;
    private String SFXZQH;
    private String SFDZ;
    /**
     * SFSJ, DDSJ, CJSJ, CKRQ and FHRQ are BigInteger, while SHSJ is a String, so each group needs
     * its own conversion when shown or compared.
     */
    private BigInteger SFSJ;
    private String SFJD;
    private String SFWD;
    private String SFGD;
    private BigInteger DDLXR;
    private String DDLXRXM;
    private String DDLXRDH;
    private String DDXZQH;
    /**
     * DDDD is the only input to SHDZMC() and CKDZMC(). When it is null, both methods return an
     * empty string.
     */
    private String DDDD;
    private BigInteger DDSJ;
    private String SFRK;
    private String SHR;
    private String SHRXM;
    private String SHSJ;
    private String CJR;
    private BigInteger CJSJ;
    private String ZTBS;
    private String CKCKMC;
    private String RKCKMC;
    private BigInteger CKRQ;
    private String FHJXSMC;
    private String YHXM;
    private String GSMC;
    /**
     * This boolean starts false. Its accessors, isChecked() and setChecked(boolean), follow the
     * boolean-property naming pattern, so the property is exposed as "checked".
     */
    private boolean isChecked;
    /**
     * getSHSJID returns the stored list itself, not a copy, so changes made through it change this
     * object.
     */
    private List<Long> SHSJID;
    private String SHSJXM;
    private BigInteger WTF;
    private String WTFMC;
    private String BFWFMC;
    /**
     * param_CRKIDSZ is a raw ArrayList, so its elements carry no compile-time type and must be
     * cast by whoever reads them.
     */
    private ArrayList param_CRKIDSZ;
    private String FWHTID;
    /**
     * These stored fields are filled only by their setters. They are not updated from DDDD, and so
     * can differ from what the SHDZMC() and CKDZMC() methods return.
     */
    private String CKDZMC,SHDZMC;
    private String CGLXRXM;
    private BigInteger FHRQ;//发货日期
    /**
     * These public fields have no getters or setters here, so code reads and writes them directly.
     */
    public String FHZZL;//发货总重量
    public String FHZXS;//发货总箱数
    public String ship_name; //运输方式（快递）
    public String totalBoxNumber; //箱数
    public String totalWeight; // 重量
    public String carrier_company; // 运输公司
    /**
     * ship_user is the only public field of numeric type; the other public fields hold text.
     */
    public BigInteger ship_user; // 运输商id
    public String transport_way;
    private String BZ;
    /**
     * The self_mention accessors appear before their fields; Java allows this because field order
     * inside a class does not affect method access.
     */
    public String getSelf_mention_user() {
        return self_mention_user;
    }

    public void setSelf_mention_user(String self_mention_user) {
        this.self_mention_user = self_mention_user;
    }

    public String getSelf_mention_phone() {
        return self_mention_phone;
    }

    public void setSelf_mention_phone(String self_mention_phone) {
        this.self_mention_phone = self_mention_phone;
    }

    public String getSelf_mention_time() {
        return self_mention_time;
    }

    public void setSelf_mention_time(String self_mention_time) {
        this.self_mention_time = self_mention_time;
    }

    private String self_mention_user;
    private String self_mention_phone;
    private String self_mention_time;
    /**
     * CKMC, PSZT, CPH and YWLX are declared on one line, but each has its own accessor pair
     * further down.
     */
    private String CKMC,PSZT,CPH,YWLX;

    public String getFWHTID() {
        return FWHTID;
    }

    public void setFWHTID(String FWHTID) {
        this.FWHTID = FWHTID;
    }

    /**
     * getCKDZMC returns the stored field, not the value that CKDZMC() derives from DDDD.
     */
    public String getCKDZMC() {
        return CKDZMC;
    }

    public void setCKDZMC(String CKDZMC) {
        this.CKDZMC = CKDZMC;
    }

    /**
     * getSHDZMC likewise returns the stored field; call SHDZMC() to get the part of DDDD before
     * the newline.
     */
    public String getSHDZMC() {
        return SHDZMC;
    }

    public void setSHDZMC(String SHDZMC) {
        this.SHDZMC = SHDZMC;
    }

    public String getSFLXRXM() {
        return SFLXRXM;
    }

    public void setSFLXRXM(String SFLXRXM) {
        this.SFLXRXM = SFLXRXM;
    }

    public String getDDLXRXM() {
        return DDLXRXM;
    }

    public void setDDLXRXM(String DDLXRXM) {
        this.DDLXRXM = DDLXRXM;
    }

    public ArrayList getParam_CRKIDSZ() {
        return param_CRKIDSZ;
    }

    public void setParam_CRKIDSZ(ArrayList param_CRKIDSZ) {
        this.param_CRKIDSZ = param_CRKIDSZ;
    }

    /**
     * GUID also drives CKZT(), so setting it to null or non-null switches which status string that
     * method returns.
     */
    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public String getDJMC() {
        return DJMC;
    }

    public void setDJMC(String DJMC) {
        this.DJMC = DJMC;
    }

    public String getWLLX() {
        return WLLX;
    }

    public void setWLLX(String WLLX) {
        this.WLLX = WLLX;
    }

    public BigInteger getCRKID() {
        return CRKID;
    }

    public void setCRKID(BigInteger CRKID) {
        this.CRKID = CRKID;
    }

    public BigInteger getDDID() {
        return DDID;
    }

    public void setDDID(BigInteger DDID) {
        this.DDID = DDID;
    }

    public String getDDLX() {
        return DDLX;
    }

    public void setDDLX(String DDLX) {
        this.DDLX = DDLX;
    }

    public String getWLDH() {
        return WLDH;
    }

    public void setWLDH(String WLDH) {
        this.WLDH = WLDH;
    }

    public BigInteger getCJJXSID() {
        return CJJXSID;
    }

    public void setCJJXSID(BigInteger CJJXSID) {
        this.CJJXSID = CJJXSID;
    }

    public BigInteger getMDJXSID() {
        return MDJXSID;
    }

    public void setMDJXSID(BigInteger MDJXSID) {
        this.MDJXSID = MDJXSID;
    }

    public Long getWLGSID() {
        return WLGSID;
    }

    public void setWLGSID(Long WLGSID) {
        this.WLGSID = WLGSID;
    }

    public String getDMBS() {
        return DMBS;
    }

    public void setDMBS(String DMBS) {
        this.DMBS = DMBS;
    }

    public BigDecimal getWLFY() {
        return WLFY;
    }

    public void setWLFY(BigDecimal WLFY) {
        this.WLFY = WLFY;
    }

    public BigDecimal getJJFY() {
        return JJFY;
    }

    public void setJJFY(BigDecimal JJFY) {
        this.JJFY = JJFY;
    }

    public BigDecimal getBFJE() {
        return BFJE;
    }

    public void setBFJE(BigDecimal BFJE) {
        this.BFJE = BFJE;
    }

    public BigDecimal getBJJE() {
        return BJJE;
    }

    public void setBJJE(BigDecimal BJJE) {
        this.BJJE = BJJE;
    }

    public BigDecimal getWLZFY() {
        return WLZFY;
    }

    public void setWLZFY(BigDecimal WLZFY) {
        this.WLZFY = WLZFY;
    }

    public String getSFFK() {
        return SFFK;
    }

    public void setSFFK(String SFFK) {
        this.SFFK = SFFK;
    }

    public String getSFDF() {
        return SFDF;
    }

    public void setSFDF(String SFDF) {
        this.SFDF = SFDF;
    }

    public BigInteger getSFLXR() {
        return SFLXR;
    }

    public void setSFLXR(BigInteger SFLXR) {
        this.SFLXR = SFLXR;
    }

    public String getSFLXDH() {
        return SFLXDH;
    }

    public void setSFLXDH(String SFLXDH) {
        this.SFLXDH = SFLXDH;
    }

    public String getSFXZQH() {
        return SFXZQH;
    }

    public void setSFXZQH(String SFXZQH) {
        this.SFXZQH = SFXZQH;
    }

    public String getSFDZ() {
        return SFDZ;
    }

    public void setSFDZ(String SFDZ) {
        this.SFDZ = SFDZ;
    }

    public BigInteger getSFSJ() {
        return SFSJ;
    }

    public void setSFSJ(BigInteger SFSJ) {
        this.SFSJ = SFSJ;
    }

    public String getSFJD() {
        return SFJD;
    }

    public void setSFJD(String SFJD) {
        this.SFJD = SFJD;
    }

    public String getSFWD() {
        return SFWD;
    }

    public void setSFWD(String SFWD) {
        this.SFWD = SFWD;
    }

    public String getSFGD() {
        return SFGD;
    }

    public void setSFGD(String SFGD) {
        this.SFGD = SFGD;
    }

    public BigInteger getDDLXR() {
        return DDLXR;
    }

    public void setDDLXR(BigInteger DDLXR) {
        this.DDLXR = DDLXR;
    }

    public String getDDLXRDH() {
        return DDLXRDH;
    }

    public void setDDLXRDH(String DDLXRDH) {
        this.DDLXRDH = DDLXRDH;
    }

    public String getDDXZQH() {
        return DDXZQH;
    }

    public void setDDXZQH(String DDXZQH) {
        this.DDXZQH = DDXZQH;
    }

    public String getDDDD() {
        return DDDD;
    }

    public void setDDDD(String DDDD) {
        this.DDDD = DDDD;
    }

    public BigInteger getDDSJ() {
        return DDSJ;
    }

    public void setDDSJ(BigInteger DDSJ) {
        this.DDSJ = DDSJ;
    }

    public String getSFRK() {
        return SFRK;
    }

    public void setSFRK(String SFRK) {
        this.SFRK = SFRK;
    }

    public String getSHR() {
        return SHR;
    }

    public void setSHR(String SHR) {
        this.SHR = SHR;
    }

    public String getSHRXM() {
        return SHRXM;
    }

    public void setSHRXM(String SHRXM) {
        this.SHRXM = SHRXM;
    }

    public String getSHSJ() {
        return SHSJ;
    }

    public void setSHSJ(String SHSJ) {
        this.SHSJ = SHSJ;
    }

    public String getCJR() {
        return CJR;
    }

    public void setCJR(String CJR) {
        this.CJR = CJR;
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

    public String getCKMC() {
        return CKMC;
    }

    public void setCKMC(String CKMC) {
        this.CKMC = CKMC;
    }

    public BigInteger getCKRQ() {
        return CKRQ;
    }

    public void setCKRQ(BigInteger CKRQ) {
        this.CKRQ = CKRQ;
    }

    public String getFHJXSMC() {
        return FHJXSMC;
    }

    public void setFHJXSMC(String FHJXSMC) {
        this.FHJXSMC = FHJXSMC;
    }

    public String getYHXM() {
        return YHXM;
    }

    public void setYHXM(String YHXM) {
        this.YHXM = YHXM;
    }

    public String getGSMC() {
        return GSMC;
    }

    public void setGSMC(String GSMC) {
        this.GSMC = GSMC;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * The returned list is the same object this record holds, so sorting or clearing it affects
     * the record.
     */
    public List<Long> getSHSJID() {
        return SHSJID;
    }

    public void setSHSJID(List<Long> SHSJID) {
        this.SHSJID = SHSJID;
    }

    public String getSHSJXM() {
        return SHSJXM;
    }

    public void setSHSJXM(String SHSJXM) {
        this.SHSJXM = SHSJXM;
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

    /**
     * Decides only on whether GUID is null; no other field is consulted. For example, a new WLDB
     * with no GUID set returns "待发货", and after setGUID(BigInteger.ONE) it returns "已发货".
     */
    public String CKZT() {
        if (this.GUID == null) {
            return "待发货"; //未出库
        } else {
            return "已发货";
        }
    }

    /**
     * Returns the text before the first newline in DDDD. For example, "A\nB" gives "A", "A" with
     * no newline gives "A", and "" gives "".
     */
    public String SHDZMC() {
        if (this.DDDD != null) {
            String specialChar = String.format("%c", 10);//DDDD中的特殊字符  device字符串储存的是：  收货地址+特殊字符+发货地址
            // split treats its argument as a regex, and a single newline matches literally.
            // A negative limit keeps trailing empty pieces, so the result always has an element.
            String[] device = this.DDDD.split(specialChar, -1);
            // Element 0 always exists here because of the -1 limit, even when DDDD is empty or
            // starts with the newline, so no length check is needed.
            String shdzmc = device[0];
            return shdzmc;
        } else {
            return "";
        }
    }

    /**
     * Returns the piece after the first newline in DDDD. For example, "A\nB" gives "B", "A" gives
     * "", and "A\nB\nC" gives "B" with the later pieces dropped.
     */
    public String CKDZMC() {
        if (this.DDDD != null) {
            String specialChar = String.format("%c", 10);//DDDD中的特殊字符  device字符串储存的是：  收货地址+特殊字符+发货地址
            // With no limit, split drops trailing empty strings. So "A\n" yields one piece and
            // "\n" yields none, and the length check below turns both cases into "".
            String[] device = this.DDDD.split(specialChar);
            String ckdzmc = "";
            // Without this check, device[1] would throw ArrayIndexOutOfBoundsException whenever
            // DDDD has no newline, or has only empty text after it.
            if (device.length > 1) {
                ckdzmc = device[1];
            }
            return ckdzmc;
        } else {
            return "";
        }
    }

    public String getBZ() {
        return BZ;
    }

    public void setBZ(String BZ) {
        this.BZ = BZ;
    }

    public String getCGLXRXM() {
        return CGLXRXM;
    }

    public void setCGLXRXM(String CGLXRXM) {
        this.CGLXRXM = CGLXRXM;
    }

    public String getCKCKMC() {
        return CKCKMC;
    }

    public void setCKCKMC(String CKCKMC) {
        this.CKCKMC = CKCKMC;
    }

    public String getCPH() {
        return CPH;
    }

    public void setCPH(String CPH) {
        this.CPH = CPH;
    }

    public String getPSZT() {
        return PSZT;
    }

    public void setPSZT(String PSZT) {
        this.PSZT = PSZT;
    }

    public String getRKCKMC() {
        return RKCKMC;
    }

    public void setRKCKMC(String RKCKMC) {
        this.RKCKMC = RKCKMC;
    }


    /**
     * Each constant's text is looked up through ResourceUtil once, when the enum class is first
     * initialised, and is then kept for the life of the class.
     */
    public enum WLLXType {
        /**
         * The declaration order does not follow the codes, so ordinal() does not match getType().
         * For example, OTHER_LOGISTICS has ordinal 0 but code "2"; use getType() when storing or
         * comparing.
         */
        OTHER_LOGISTICS("2", ResourceUtil.getString(R.string.logistics_type_other)),
        OWN_LOGISTICS("1", ResourceUtil.getString(R.string.ziyouwuliu)),
        THIRD_PART_LOGISTICS("0", ResourceUtil.getString(R.string.logistics_type_third_part)),
        SELF_MENTION("3", ResourceUtil.getString(R.string.self_mention));
        private String type;
        private String text;

        WLLXType(String type, String text) {
            this.type = type;
            this.text = text;
        }

        public String getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        /**
         * Checks the codes in the order "0", "1", "2", "3", using TextUtils.equals, which accepts
         * null arguments. For example, "3" returns SELF_MENTION's text.
         */
        public static String getTextByType(String type) {
            if (TextUtils.equals(type, THIRD_PART_LOGISTICS.getType())) {
                return THIRD_PART_LOGISTICS.getText();
            } else if (TextUtils.equals(type, OWN_LOGISTICS.getType())) {
                return OWN_LOGISTICS.getText();
            } else if (TextUtils.equals(type, OTHER_LOGISTICS.getType())) {
                return OTHER_LOGISTICS.getText();
            } else if (TextUtils.equals(type, SELF_MENTION.getType())) {
                return SELF_MENTION.getText();
            } else {
                // A null or unmatched code such as "4" yields the literal "error" rather than
                // null, so callers must not treat this result as valid type text.
                return "error";
            }
        }
    }

    public String getYWLX() {
        return YWLX;
    }

    public void setYWLX(String YWLX) {
        this.YWLX = YWLX;
    }

    public BigInteger getFHRQ() {
        return FHRQ;
    }

    public void setFHRQ(BigInteger FHRQ) {
        this.FHRQ = FHRQ;
    }
}

/*
 * Holds the outbound re-check goods reply as a plain data tree. The reply wraps one list of goods
 * rows. Each row carries BigInteger ids, descriptive text, four int counts and nested lists of
 * unique codes and sterilization batches. The received lists (unique_codes, sterilization_number)
 * and the *_save lists are separate fields, and no setter of one touches the other. Every class
 * here implements Serializable, so a whole reply or row can be Java-serialized, and clone() lets a
 * screen derive a new row from an existing one.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the outbound re-check goods query: the goods rows to re-check or return.
 */
public class FSHModel001 extends BaseModel<FSHModel001> implements Serializable {
    /**
     * Stays null until setGoods runs. getGoods returns this same list rather than a copy, so a
     * caller that edits it edits the reply.
     */
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    // fastjson (CRKNet.fsh) fills the reply through these setters.
    public void setGoods(List<GoodsBean> goods) { this.goods = goods; }

    /**
     * One goods row of the re-check reply: the goods, its batch and location, the picked (sl),
     * to-return (djsl), ordered (dgsl) and returned (hksl) counts, its unique codes and
     * sterilization batches. isHead marks the location header rows the return screen adds;
     * the lists picked there are kept in the *_save / saveUniqueCodeList fields.
     */
    public static class GoodsBean implements Serializable, Cloneable {
        /**
         * The ids are BigInteger, so values beyond the long range keep every digit; compare them
         * with equals, not ==.
         */
        private BigInteger spid;
        private BigInteger spphid;
        private BigInteger kwid;
        private BigInteger ckid;
        private BigInteger crkid;
        private BigInteger wqjxsid;
        private String spbh;
        private String spph;
        private String spmc;
        private String spms;
        private String splx;
        private String ppmc;
        private String ckmc;
        private String kwlj;
        /**
         * Nothing here keeps kwljsz in step with kwlj; each is set on its own.
         */
        private List<String> kwljsz;
        private String zt;
        /**
         * The four counts are primitives, so a count missing from the reply reads as 0, never as
         * null.
         */
        private int sl;
        private int djsl;
        private int dgsl;
        private int hksl;
        /**
         * Defaults to false, so every row built from the reply counts as an ordinary row until
         * setHead(true) is called.
         */
        private boolean isHead;
        /**
         * The code and batch lists are declared as ArrayList, not List, so whatever fills them
         * must supply an ArrayList.
         */
        private ArrayList<UniqueCodesBean> unique_codes;
        /**
         * Set only through setSaveUniqueCodeList; filling unique_codes leaves it null.
         */
        private ArrayList<UniqueCodesBean> saveUniqueCodeList;
        private ArrayList<SterilizationNumber> sterilization_number;
        /**
         * Set only through setSterilization_number_save and never derived from
         * sterilization_number.
         */
        private ArrayList<SterilizationNumber> sterilization_number_save;

        public BigInteger getSpid() {
            return spid;
        }

        public BigInteger getSpphid() {
            return spphid;
        }

        public BigInteger getKwid() {
            return kwid;
        }

        public BigInteger getCkid() {
            return ckid;
        }

        public BigInteger getCrkid() {
            return crkid;
        }

        public BigInteger getWqjxsid() {
            return wqjxsid;
        }

        public String getSpbh() {
            return spbh;
        }

        public String getSpph() {
            return spph;
        }

        public String getSpmc() {
            return spmc;
        }

        public String getSpms() {
            return spms;
        }

        public String getSplx() {
            return splx;
        }

        public String getPpmc() {
            return ppmc;
        }

        public String getCkmc() {
            return ckmc;
        }

        public String getKwlj() {
            return kwlj;
        }

        public List<String> getKwljsz() {
            return kwljsz;
        }

        public String getZt() {
            return zt;
        }

        public int getSl() {
            return sl;
        }

        public int getDjsl() {
            return djsl;
        }

        public int getDgsl() {
            return dgsl;
        }

        public int getHksl() {
            return hksl;
        }

        // fastjson (CRKNet.fsh) fills the rows through these setters.
        public void setSpid(BigInteger spid) { this.spid = spid; }
        public void setSpphid(BigInteger spphid) { this.spphid = spphid; }
        public void setKwid(BigInteger kwid) { this.kwid = kwid; }
        public void setCkid(BigInteger ckid) { this.ckid = ckid; }
        public void setCrkid(BigInteger crkid) { this.crkid = crkid; }
        public void setWqjxsid(BigInteger wqjxsid) { this.wqjxsid = wqjxsid; }
        public void setSpbh(String spbh) { this.spbh = spbh; }
        public void setSpph(String spph) { this.spph = spph; }
        public void setSpmc(String spmc) { this.spmc = spmc; }
        public void setSpms(String spms) { this.spms = spms; }
        public void setSplx(String splx) { this.splx = splx; }
        public void setPpmc(String ppmc) { this.ppmc = ppmc; }
        public void setCkmc(String ckmc) { this.ckmc = ckmc; }
        public void setKwlj(String kwlj) { this.kwlj = kwlj; }
        public void setKwljsz(List<String> kwljsz) { this.kwljsz = kwljsz; }
        public void setZt(String zt) { this.zt = zt; }
        public void setSl(int sl) { this.sl = sl; }
        public void setDjsl(int djsl) { this.djsl = djsl; }
        public void setDgsl(int dgsl) { this.dgsl = dgsl; }
        public void setUnique_codes(ArrayList<UniqueCodesBean> unique_codes) { this.unique_codes = unique_codes; }
        public void setSterilization_number(ArrayList<SterilizationNumber> sterilization_number) { this.sterilization_number = sterilization_number; }

        public void setHksl(int hksl) {
            this.hksl = hksl;
        }

        public boolean isHead() {
            return isHead;
        }

        /**
         * Paired with isHead(), this gives a boolean bean property named "head", not "isHead".
         */
        public void setHead(boolean isHead) {
            this.isHead = isHead;
        }

        public ArrayList<UniqueCodesBean> getUnique_codes() {
            return unique_codes;
        }

        public ArrayList<UniqueCodesBean> getSaveUniqueCodeList() {
            return saveUniqueCodeList;
        }

        public void setSaveUniqueCodeList(ArrayList<UniqueCodesBean> saveUniqueCodeList) {
            this.saveUniqueCodeList = saveUniqueCodeList;
        }

        public ArrayList<SterilizationNumber> getSterilization_number() {
            return sterilization_number;
        }

        public ArrayList<SterilizationNumber> getSterilization_number_save() {
            return sterilization_number_save;
        }

        public void setSterilization_number_save(ArrayList<SterilizationNumber> sterilization_number_save) {
            this.sterilization_number_save = sterilization_number_save;
        }

        /**
         * A shallow copy; the lists are shared with this row.
         */
        @Override
        public GoodsBean clone() {
            // Object.clone only succeeds because GoodsBean implements Cloneable, so the catch
            // branch cannot run in practice; the AssertionError makes a broken Cloneable contract
            // fail loudly.
            try {
                // The copy is field by field. Shared BigInteger and String values cannot change.
                // Shared ArrayLists can: removing a code from the clone's getUnique_codes() also
                // removes it from the original, while giving the clone a new list through a setter
                // leaves the original alone.
                return (GoodsBean) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        /**
         * One unique code of the goods: its id and the code shown.
         */
        public static class UniqueCodesBean implements Serializable {
            /**
             * Every field here is a String, so crkid is text even though GoodsBean.crkid is a
             * BigInteger; matching the two needs a conversion such as toString().
             */
            private String codeId;
            private String code;
            private String crkid;

            public String getCrkid() {
                return crkid;
            }

            public String getCodeId() {
                return codeId;
            }

            public String getCode() {
                return code;
            }

            /**
             * All three fields start as null and are filled only through these setters.
             */
            public void setCodeId(String codeId) { this.codeId = codeId; }
            public void setCode(String code) { this.code = code; }
            public void setCrkid(String crkid) { this.crkid = crkid; }
        }
    }
}

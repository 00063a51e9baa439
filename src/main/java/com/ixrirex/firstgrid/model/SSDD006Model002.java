/*
 * Carries a list of Templets. Each one has a BigInteger id, a name, a BigDecimal templet_money,
 * three more strings and a list of Good entries. Each Good pairs a BigInteger id with an int
 * count. Templets and Good are both inner classes of this model, so each instance needs an
 * enclosing SSDD006Model002 to be created. Setters store the given reference and getters return it
 * unchanged.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public class SSDD006Model002 extends BaseModel<SSDD006Model002> {
    public List<Templets> getTemplets() {
        return templets;
    }

    public void setTemplets(List<Templets> templets) {
        this.templets = templets;
    }

    private List<Templets> templets;

    public class Templets implements Serializable {
        /**
         * BigDecimal keeps the value exact: adding 0.10 and 0.20 with it gives exactly 0.30, which
         * double arithmetic does not.
         */
        private BigDecimal templet_money;
        private BigInteger templet_id;
        private String templet_name;
        private String SZ;
        private List<Good> goods;

        private String templet_spell;
        private String GKCD;

        public String getTemplet_name() {
            return templet_name;
        }

        public void setTemplet_name(String templet_name) {
            this.templet_name = templet_name;
        }

        public BigInteger getTemplet_id() {
            return templet_id;
        }

        public void setTemplet_id(BigInteger templet_id) {
            this.templet_id = templet_id;
        }

        public BigDecimal getTemplet_money() {
            return templet_money;
        }

        public void setTemplet_money(BigDecimal templet_money) {
            this.templet_money = templet_money;
        }

        public String getSZ() {
            return SZ;
        }

        public void setSZ(String SZ) {
            this.SZ = SZ;
        }

        public List<Good> getGoods() {
            return goods;
        }

        public void setGoods(List<Good> goods) {
            this.goods = goods;
        }

        public String getTemplet_spell() {
            return templet_spell;
        }

        public void setTemplet_spell(String templet_spell) {
            this.templet_spell = templet_spell;
        }

        public String getGKCD() {
            return GKCD;
        }

        public void setGKCD(String GKCD) {
            this.GKCD = GKCD;
        }
    }

    /**
     * Good is declared beside Templets rather than inside it. Its count is a primitive int, so a
     * count that was never set reads as 0.
     */
    public class Good implements Serializable {
        private BigInteger id;
        private int count;

        public BigInteger getId() {
            return id;
        }

        public void setId(BigInteger id) {
            this.id = id;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}

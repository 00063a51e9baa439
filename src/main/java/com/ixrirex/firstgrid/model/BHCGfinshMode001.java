/*
 * Reply model for the goods query, built on BaseModel parameterised with its own type. It carries
 * a list of Good rows whose fields all have getters and, except number, setters, so a screen can
 * mark rows and fill in limits in place.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

/**
 * Reply of the goods query for an order: the goods that may be ordered.
 */
public class BHCGfinshMode001 extends BaseModel<BHCGfinshMode001> implements Serializable {
    /**
     * Null until it is set; getGoods returns the stored list itself, so changes made through it
     * alter this reply.
     */
    private List<Good> goods;

    public List<Good> getGoods() {
        return goods;
    }

    public void setGoods(List<Good> goods) {
        this.goods = goods;
    }

    /**
     * One goods of the list: id, code no, name, description, price and currency, brand, the
     * quantity already chosen (number), and the safety-stock limits filled in on the screen.
     */
    public static class Good implements Serializable {
        private BigInteger id;
        private String no;
        private String name;
        private String desc;
        /**
         * The price is kept as text, so nothing is rounded here; a caller that needs arithmetic
         * must parse it and handle a null or non-numeric value.
         */
        private String price;
        private String money_type;
        private String brand_name;
        /**
         * False until setCheck(true) is called; isCheck reports it.
         */
        private boolean check;
        /**
         * The six int fields from MAX to SSZT are primitives, so unset ones read as 0; nothing
         * here checks that MIN is below MAX or that any value is non-negative.
         */
        private int MAX;
        private int MIN;
        private int KCZS;
        private int WRKS;
        private int ZKKYS;
        private int SSZT;
        /**
         * Only a getter exists for number, so within this class it stays at its initial 0 unless
         * the field is set by other means.
         */
        private int number;

        public BigInteger getId() {
            return id;
        }

        public void setId(BigInteger id) {
            this.id = id;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMoney_type() {
            return money_type;
        }

        public void setMoney_type(String money_type) {
            this.money_type = money_type;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public int getMAX() {
            return MAX;
        }

        public void setMAX(int MAX) {
            this.MAX = MAX;
        }

        public int getMIN() {
            return MIN;
        }

        public void setMIN(int MIN) {
            this.MIN = MIN;
        }

        public int getKCZS() {
            return KCZS;
        }

        public void setKCZS(int KCZS) {
            this.KCZS = KCZS;
        }

        public int getWRKS() {
            return WRKS;
        }

        public void setWRKS(int WRKS) {
            this.WRKS = WRKS;
        }

        public int getZKKYS() {
            return ZKKYS;
        }

        public void setZKKYS(int ZKKYS) {
            this.ZKKYS = ZKKYS;
        }

        public int getSSZT() {
            return SSZT;
        }

        public void setSSZT(int SSZT) {
            this.SSZT = SSZT;
        }

        public int getNumber() {
            return number;
        }
    }
}

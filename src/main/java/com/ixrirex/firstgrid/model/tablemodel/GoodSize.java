/*
 * Holds one goods row as an order screen lists it, as a mutable bean with a getter and setter per
 * field. It carries the same goods and limit fields as GoodItem but keeps its quantity in numble
 * and has no list position. Neither class converts to the other, so moving a row between them
 * means copying field by field. No setter checks its value, and unset fields keep the Java
 * defaults.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * A goods row as an order screen lists it: the goods (id, code no, name, description, price and
 * currency), the quantity chosen (numble), and the safety-stock limits when stock limits
 * apply (check, MAX, MIN, stock on hand KCZS, WRKS, ZKKYS, SSZT).
 */
public class GoodSize implements Serializable {
    private BigInteger id;
    private String no;
    private String name;
    private String desc;
    /**
     * Text, not a number: any total built from it must parse it first.
     */
    private String price;
    private String money_type;
    private String brand_name;
    /**
     * False by default, so a freshly listed row reads as unchecked.
     */
    private boolean check;
    /**
     * The limits are stored as given; nothing here checks that MIN is not above MAX or that numble
     * lies between them.
     */
    private int MAX;
    private int MIN;
    private int KCZS;
    private int WRKS;
    private int ZKKYS;
    private int SSZT;
    /**
     * Defaults to 0, so a row with no quantity chosen reads as zero; the getter and setter keep
     * this spelling, as getNumble and setNumble.
     */
    private int numble;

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

    public int getNumble() {
        return numble;
    }

    public void setNumble(int numble) {
        this.numble = numble;
    }
}

/*
 * Groups five lists on a BaseModel subtype: brands, business_lines, purchaser, supplier and
 * contracts, each with its own inner entity type. Every setter stores the given list reference and
 * every getter returns it, so the lists are independent and can be set in any order.
 * ContractsEntity holds several BigInteger id fields next to String fields, but nothing here looks
 * those ids up in the other four lists. Callers comparing ids must use BigInteger.equals rather
 * than ==. Unlike the entity classes in the other GJModel files, none of these inner classes
 * implements Serializable.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigInteger;
import java.util.List;

public class GJModel006 extends BaseModel<GJModel006> {

    /**
     * Null until setBrands runs. The same pattern holds for the four list fields that follow.
     */
    private List<BrandsEntity> brands;
    private List<Business_linesEntity> business_lines;
    private List<PurchaserEntity> purchaser;
    private List<SupplierEntity> supplier;
    private List<ContractsEntity> contracts;

    public void setBrands(List<BrandsEntity> brands) {
        this.brands = brands;
    }

    public void setBusiness_lines(List<Business_linesEntity> business_lines) {
        this.business_lines = business_lines;
    }

    public void setPurchaser(List<PurchaserEntity> purchaser) {
        this.purchaser = purchaser;
    }

    public void setSupplier(List<SupplierEntity> supplier) {
        this.supplier = supplier;
    }

    public void setContracts(List<ContractsEntity> contracts) {
        this.contracts = contracts;
    }

    public List<BrandsEntity> getBrands() {
        return brands;
    }

    public List<Business_linesEntity> getBusiness_lines() {
        return business_lines;
    }

    public List<PurchaserEntity> getPurchaser() {
        return purchaser;
    }

    public List<SupplierEntity> getSupplier() {
        return supplier;
    }

    public List<ContractsEntity> getContracts() {
        return contracts;
    }

    /**
     * Non-static inner class, created as model.new ContractsEntity(). Its lowercase id field is
     * reached through setId and getId, while the other fields keep their uppercase names in their
     * accessors.
     */
    public class ContractsEntity {

        private String JFMC;
        private BigInteger YFID;
        private String HTBH;
        private String PPMC;
        private BigInteger JFID;
        private BigInteger YWXID;
        private String YFMC;
        /**
         * Two BigInteger ids with the same value from separate objects compare false with == but
         * true with equals. For example, new BigInteger("42") == new BigInteger("42") is false.
         */
        private BigInteger id;
        private BigInteger PPID;
        private String YWXMC;

        public void setJFMC(String JFMC) {
            this.JFMC = JFMC;
        }

        public void setYFID(BigInteger YFID) {
            this.YFID = YFID;
        }

        public void setHTBH(String HTBH) {
            this.HTBH = HTBH;
        }

        public void setPPMC(String PPMC) {
            this.PPMC = PPMC;
        }

        public void setJFID(BigInteger JFID) {
            this.JFID = JFID;
        }

        public void setYWXID(BigInteger YWXID) {
            this.YWXID = YWXID;
        }

        public void setYFMC(String YFMC) {
            this.YFMC = YFMC;
        }

        public void setId(BigInteger id) {
            this.id = id;
        }

        public void setPPID(BigInteger PPID) {
            this.PPID = PPID;
        }

        public void setYWXMC(String YWXMC) {
            this.YWXMC = YWXMC;
        }

        public String getJFMC() {
            return JFMC;
        }

        public BigInteger getYFID() {
            return YFID;
        }

        public String getHTBH() {
            return HTBH;
        }

        public String getPPMC() {
            return PPMC;
        }

        public BigInteger getJFID() {
            return JFID;
        }

        public BigInteger getYWXID() {
            return YWXID;
        }

        public String getYFMC() {
            return YFMC;
        }

        public BigInteger getId() {
            return id;
        }

        public BigInteger getPPID() {
            return PPID;
        }

        public String getYWXMC() {
            return YWXMC;
        }
    }

    /**
     * Has the same three fields as PurchaserEntity but is a distinct type. A SupplierEntity cannot
     * be put into the purchaser list, and converting one into the other means copying name,
     * pinyinName and id by hand.
     */
    public class SupplierEntity {

        /**
         * Stored as given. Nothing here derives pinyinName from name or keeps the two in step.
         */
        private String pinyinName;
        private BigInteger id;
        private String name;

        public void setPinyinName(String pinyinName) {
            this.pinyinName = pinyinName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(BigInteger id) {
            this.id = id;
        }

        public String getPinyinName() {
            return pinyinName;
        }

        public String getName() {
            return name;
        }

        public BigInteger getId() {
            return id;
        }
    }

    /**
     * Same shape as SupplierEntity. Its own class keeps purchaser and supplier lists from
     * accepting each other's elements.
     */
    public class PurchaserEntity {

        private String pinyinName;
        private BigInteger id;
        private String name;

        public void setPinyinName(String pinyinName) {
            this.pinyinName = pinyinName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(BigInteger id) {
            this.id = id;
        }

        public String getPinyinName() {
            return pinyinName;
        }

        public String getName() {
            return name;
        }

        public BigInteger getId() {
            return id;
        }
    }

    /**
     * Same name and id shape as BrandsEntity, kept as a separate type so the business_lines and
     * brands lists stay distinct.
     */
    public class Business_linesEntity {

        private String name;
        private BigInteger id;

        public void setName(String name) {
            this.name = name;
        }

        public void setId(BigInteger id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public BigInteger getId() {
            return id;
        }
    }

    /**
     * Requires an enclosing GJModel006 to construct, like every inner class here.
     */
    public class BrandsEntity {

        private String name;
        private BigInteger id;

        public void setName(String name) {
            this.name = name;
        }

        public void setId(BigInteger id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public BigInteger getId() {
            return id;
        }
    }
}

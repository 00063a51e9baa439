/*
 * Groups six independent lists (JHZCB, JHTJDB, XTFPMXB, commodity_stock, batNumber_stock and
 * unique_code) and defines static nested beans for the rows that have no separate type.
 * UniqueCodeBean pairs a codeType with a list of CodeArrBean entries, giving a two-level shape: a
 * list of groups, each holding a list of codes. All lists are stored and returned by reference,
 * unset lists read as null, and no method checks or derives anything. CRKModel028 uses
 * UniqueCodeBean for its own unique_code list.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.BatNumberStock;
import com.ixrirex.firstgrid.model.tablemodel.CommodityStock;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.XTFPMXB;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class CRKModel031 extends BaseModel<CRKModel031> {

    private List<JHZCB> JHZCB;
    private List<JHTJDB> JHTJDB;
    private List<XTFPMXB> XTFPMXB;
    private List<CommodityStock> commodity_stock;
    private List<BatNumberStock> batNumber_stock;
    private List<UniqueCodeBean> unique_code;

    public List<JHZCB> getJHZCB() {
        return JHZCB;
    }

    public void setJHZCB(List<JHZCB> JHZCB) {
        this.JHZCB = JHZCB;
    }

    public List<JHTJDB> getJHTJDB() {
        return JHTJDB;
    }

    public void setJHTJDB(List<JHTJDB> JHTJDB) {
        this.JHTJDB = JHTJDB;
    }

    public List<XTFPMXB> getXTFPMXB() {
        return XTFPMXB;
    }

    public void setXTFPMXB(List<XTFPMXB> XTFPMXB) {
        this.XTFPMXB = XTFPMXB;
    }

    public List<CommodityStock> getCommodity_stock() {
        return commodity_stock;
    }

    public void setCommodity_stock(List<CommodityStock> commodity_stock) {
        this.commodity_stock = commodity_stock;
    }

    public List<BatNumberStock> getBatNumber_stock() {
        return batNumber_stock;
    }

    public void setBatNumber_stock(List<BatNumberStock> batNumber_stock) {
        this.batNumber_stock = batNumber_stock;
    }

    public List<UniqueCodeBean> getUnique_code() {
        return unique_code;
    }

    public void setUnique_code(List<UniqueCodeBean> unique_code) {
        this.unique_code = unique_code;
    }

    /**
     * Static, so it can be created without a CRKModel031 instance. SL is a primitive long, which
     * reads 0 when unset and can hold values up to 9,223,372,036,854,775,807; SPPHID and KWID are
     * BigInteger and stay null when unset.
     */
    public static class JHZCB implements Serializable {

        private BigInteger SPPHID;
        private BigInteger KWID;
        private long SL;

        public BigInteger getSPPHID() {
            return SPPHID;
        }

        public void setSPPHID(BigInteger SPPHID) {
            this.SPPHID = SPPHID;
        }

        public BigInteger getKWID() {
            return KWID;
        }

        public void setKWID(BigInteger KWID) {
            this.KWID = KWID;
        }

        public long getSL() {
            return SL;
        }

        public void setSL(long SL) {
            this.SL = SL;
        }
    }

    /**
     * This codeType belongs to the group, and each CodeArrBean also has its own codeType. Nothing
     * in this code keeps the two equal, so a reader must choose which one to read.
     */
    public static class UniqueCodeBean implements Serializable {

        private String codeType;
        /**
         * An unset code_arr is null rather than empty, so a group may hold no list at all.
         */
        private List<CodeArrBean> code_arr;

        public String getCodeType() {
            return codeType;
        }

        public void setCodeType(String codeType) {
            this.codeType = codeType;
        }

        public List<CodeArrBean> getCode_arr() {
            return code_arr;
        }

        public void setCode_arr(List<CodeArrBean> code_arr) {
            this.code_arr = code_arr;
        }

        /**
         * Each entry pairs a String code with the BigInteger values codeId, locationId and
         * batchNumberId, which stay null when not set. businessState is a free String, and no set
         * of allowed values is enforced here.
         */
        public static class CodeArrBean implements Serializable {

            private BigInteger codeId;
            private String codeType;
            private String code;
            private String businessState;
            private BigInteger locationId;
            private BigInteger batchNumberId;

            public BigInteger getLocationId() {
                return locationId;
            }

            public void setLocationId(BigInteger locationId) {
                this.locationId = locationId;
            }

            public BigInteger getCodeId() {
                return codeId;
            }

            public void setCodeId(BigInteger codeId) {
                this.codeId = codeId;
            }

            public String getCodeType() {
                return codeType;
            }

            public void setCodeType(String codeType) {
                this.codeType = codeType;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getBusinessState() {
                return businessState;
            }

            public void setBusinessState(String businessState) {
                this.businessState = businessState;
            }

            public BigInteger getBatchNumberId() {
                return batchNumberId;
            }

            public void setBatchNumberId(BigInteger batchNumberId) {
                this.batchNumberId = batchNumberId;
            }
        }
    }
}

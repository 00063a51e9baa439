package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

/**
 * Reply of the transfer goods filter: the goods with safety-stock limits.
 */
public class DBModel001 extends BaseModel<DBModel001> {
    private List<CommoditysBean> commoditys;

    public List<CommoditysBean> getCommoditys() {
        return commoditys;
    }

    /**
     * Safety-stock limits of a goods (SPID): MAX, MIN, stock on hand KCZS, WRKS, ZKKYS, SSZT.
     */
    public static class CommoditysBean implements Serializable {
        private BigInteger SPID;
        private int MAX;
        private int MIN;
        private int KCZS;
        private int WRKS;
        private int ZKKYS;
        private int SSZT;

        public BigInteger getSPID() {
            return SPID;
        }

        public int getMAX() {
            return MAX;
        }

        public int getMIN() {
            return MIN;
        }

        public int getKCZS() {
            return KCZS;
        }

        public int getWRKS() {
            return WRKS;
        }

        public int getZKKYS() {
            return ZKKYS;
        }

        public int getSSZT() {
            return SSZT;
        }
    }
}

/*
 * Wraps a list of YSKMXBean entries in a BaseModel subtype, each entry pairing a CRKDID with a
 * YSZJE amount. The list is stored and returned as the same reference, so edits made through
 * either side show in both. It is null until set.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public class SKDDModel002 extends BaseModel<SKDDModel002> {
    public SKDDModel002() {
        super();
    }



    private List<YSKMXBean> YSKMX;

    public List<YSKMXBean> getYSKMX() {
        return YSKMX;
    }

    public void setYSKMX(List<YSKMXBean> YSKMX) {
        this.YSKMX = YSKMX;
    }

    /**
     * A static nested bean with no checks; either field may be null, and nothing here ties YSZJE
     * to any other amount.
     */
    public static class YSKMXBean {
        private BigInteger CRKDID;
        private BigDecimal YSZJE;

        public BigInteger getCRKDID() {
            return CRKDID;
        }

        public void setCRKDID(BigInteger CRKDID) {
            this.CRKDID = CRKDID;
        }

        public BigDecimal getYSZJE() {
            return YSZJE;
        }

        public void setYSZJE(BigDecimal YSZJE) {
            this.YSZJE = YSZJE;
        }
    }
}

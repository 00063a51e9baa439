/*
 * Holds a list of AnnexsBean entries, each pairing a delivery_id with a file_id as BigInteger
 * values.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigInteger;
import java.util.List;

public class WLPSModel002 extends BaseModel<WLPSModel002> {

    private List<AnnexsBean> annexs;

    public List<AnnexsBean> getAnnexs() {
        return annexs;
    }

    public void setAnnexs(List<AnnexsBean> annexs) {
        this.annexs = annexs;
    }

    /**
     * Static nested, so it can be created without a WLPSModel002 instance; the underscore field
     * names carry into accessor names such as getDelivery_id.
     */
    public static class AnnexsBean {

        private BigInteger delivery_id;
        private BigInteger file_id;

        public BigInteger getDelivery_id() {
            return delivery_id;
        }

        public void setDelivery_id(BigInteger delivery_id) {
            this.delivery_id = delivery_id;
        }

        public BigInteger getFile_id() {
            return file_id;
        }

        public void setFile_id(BigInteger file_id) {
            this.file_id = file_id;
        }
    }
}

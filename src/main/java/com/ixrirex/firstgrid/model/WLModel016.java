package com.ixrirex.firstgrid.model;

import java.util.List;

/**
 * Reply of the logistics tracking query of an order.
 */
public class WLModel016 extends BaseModel<WLModel016> {
    private LogisticsBean logistics;

    public LogisticsBean getLogistics() {
        return logistics;
    }

    /**
     * The carrier's tracking answer.
     */
    public static class LogisticsBean {
        private ShowapiResBodyBean showapi_res_body;

        public ShowapiResBodyBean getShowapi_res_body() {
            return showapi_res_body;
        }

        /**
         * The tracking result: the carrier name, the status code (0 query error, 1 no record,
         * 2 in transit, 3 and up later delivery states) and the steps.
         */
        public static class ShowapiResBodyBean {
            private String expTextName;
            private int status;
            private List<DataBean> data;

            public String getExpTextName() {
                return expTextName;
            }

            public int getStatus() {
                return status;
            }

            public List<DataBean> getData() {
                return data;
            }

            /**
             * One tracking step: when it happened and what happened.
             */
            public static class DataBean {
                private String time;
                private String context;

                public String getTime() {
                    return time;
                }

                public String getContext() {
                    return context;
                }
            }
        }
    }
}

/*
 * Parses the list of types or series into st_id and st_name pairs, kept as strings and read
 * through getters only.
 */
package com.jalnovel.appNYB2.javabean;

import java.util.List;

/**
 * Reply of Shopapp/EmsOrder/getGoodsType: goods types or series, id and name.
 */
public class GetGoodsTypeBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * st_id identifies the entry and st_name is its label.
     */
    public static class DataBean {
        private String st_id;
        private String st_name;

        public String getSt_id() {
            return st_id;
        }

        public String getSt_name() {
            return st_name;
        }
    }
}

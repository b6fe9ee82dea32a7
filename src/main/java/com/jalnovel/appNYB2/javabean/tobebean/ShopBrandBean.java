/*
 * Parses the brand list into id and sname pairs, each a string, read only through getters.
 */
package com.jalnovel.appNYB2.javabean.tobebean;

import java.util.List;

/**
 * Reply of Shopapp/EmsOrder/getGoodsSign: the brands of a subcategory.
 */
public class ShopBrandBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One brand; id identifies it and sname labels it.
     */
    public static class DataBean {
        private String id;
        private String sname;

        public String getId() {
            return id;
        }

        public String getSname() {
            return sname;
        }
    }
}

/*
 * Holds a parsed reply in plain fields that have getters only, so the brand entries in data can be
 * read but not changed through this class.
 */
package com.jalnovel.appNYB2.javabean;

import java.util.List;

/**
 * Reply of shopapp/Customer/getGoodsSign: the battery brands, id and name.
 */
public class AddCustModelBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One brand entry, with both its id and sname kept as strings.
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

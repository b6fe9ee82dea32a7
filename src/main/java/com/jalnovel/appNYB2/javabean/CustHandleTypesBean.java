package com.jalnovel.appNYB2.javabean;

import java.util.List;

/**
 * Reply of Shopapp/EmsOrder/getCustHandleTypes: the ways an after-sale order can be handled.
 */
public class CustHandleTypesBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String handle_type;

        public String getId() {
            return id;
        }

        public String getHandle_type() {
            return handle_type;
        }
    }
}

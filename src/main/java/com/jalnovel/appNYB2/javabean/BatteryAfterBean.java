/*
 * Models the reply in three levels: the top object with code, message and data, a page object
 * whose record list holds the orders, and one RecordBean per order. Every class has getters only,
 * so a parsed reply can be read but not changed through them.
 */
package com.jalnovel.appNYB2.javabean;

import java.util.List;

/**
 * Reply of Shopapp/Customer/getCustomerOrders: one page of a customer's after-sale orders.
 */
public class BatteryAfterBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Wraps the orders of one page, so they are read as getData().getRecord().
     */
    public static class DataBean {
        private List<RecordBean> record;

        public List<RecordBean> getRecord() {
            return record;
        }

        /**
         * Each value, the status fields included, is kept as the text of the reply, so callers
         * compare them as strings.
         */
        public static class RecordBean {
            private String cust_order_id;
            private String customer_ordernum;
            private String status;
            private String different_status;
            private String handle_type;
            private String btn_status;
            private String different_code;

            public String getCust_order_id() {
                return cust_order_id;
            }

            public String getCustomer_ordernum() {
                return customer_ordernum;
            }

            public String getStatus() {
                return status;
            }

            public String getDifferent_status() {
                return different_status;
            }

            public String getHandle_type() {
                return handle_type;
            }

            public String getBtn_status() {
                return btn_status;
            }

            public String getDifferent_code() {
                return different_code;
            }
        }
    }
}

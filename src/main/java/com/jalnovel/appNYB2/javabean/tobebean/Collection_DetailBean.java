/*
 * Parses the payment list into one entry per payment with its type, time, payer, money_type and
 * amount, each a string read only through getters.
 */
package com.jalnovel.appNYB2.javabean.tobebean;

import java.util.List;

/**
 * Reply of Shopapp/EmsOrder/getPayFlow: the payments recorded on an order.
 */
public class Collection_DetailBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * money holds the amount as text apart from money_type, so any arithmetic on it needs parsing
     * first.
     */
    public static class DataBean {
        private String pay_type;
        private String time;
        private String pay_user;
        private String money_type;
        private String money;

        public String getPay_type() {
            return pay_type;
        }

        public String getTime() {
            return time;
        }

        public String getPay_user() {
            return pay_user;
        }

        public String getMoney_type() {
            return money_type;
        }

        public String getMoney() {
            return money;
        }
    }
}

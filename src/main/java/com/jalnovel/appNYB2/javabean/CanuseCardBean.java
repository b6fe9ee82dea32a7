/*
 * Parses the card list into entries of id, money, desc and card_sn, all kept as strings and read
 * through getters only.
 */
package com.jalnovel.appNYB2.javabean;

import java.util.List;

/**
 * Reply of Shopapp/EmsOrder/canUseCard: the stored-value cards that can take a refund.
 */
public class CanuseCardBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One card entry; every field is a string, money included, so an amount must be parsed before
     * it is compared or added.
     */
    public static class DataBean {
        private String id;
        private String money;
        private String desc;
        private String card_sn;

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getDesc() {
            return desc;
        }

        public String getCard_sn() {
            return card_sn;
        }
    }
}

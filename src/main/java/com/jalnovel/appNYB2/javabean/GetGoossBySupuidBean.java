package com.jalnovel.appNYB2.javabean;

import java.util.List;

/**
 * Reply of Shopapp/EmsOrder/getGoodsBySupUid: goods that can replace a battery after sale.
 */
public class GetGoossBySupuidBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * num is the stock, the most that can be taken.
     */
    public static class DataBean {
        private String goods_id;
        private String goods_name;
        private String price;
        private String num;
        private String unit;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }

        public String getUnit() {
            return unit;
        }
    }
}

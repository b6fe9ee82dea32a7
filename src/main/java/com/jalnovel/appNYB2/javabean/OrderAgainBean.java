package com.jalnovel.appNYB2.javabean;

import java.util.List;

/**
 * Reply of shopapp/EmsOrder/getCartGoods: the goods of an earlier order, to order them again.
 */
public class OrderAgainBean {
    private int code;
    private String message;
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * notice, when not empty, is shown to the user (for example that stock is short).
     */
    public static class DataBeanX {
        private String notice;
        private List<DataBean> data;

        public String getNotice() {
            return notice;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * goods_all_num is the stock, the most that can be ordered.
         */
        public static class DataBean {
            private String goods_id;
            private String goods_name;
            private String goods_price;
            private String goods_img;
            private String goods_num;
            private String goods_all_num;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getGoods_all_num() {
                return goods_all_num;
            }
        }
    }
}

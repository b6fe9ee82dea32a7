/*
 * Nests the reply as data, then goods_res, then one GoodsResBean per goods item, so a page's items
 * are read as getData().getGoods_res(). Every value stays a string.
 */
package com.jalnovel.appNYB2.javabean.tobebean;

import java.util.List;

/**
 * Reply of Shopapp/EmsOrder/getAllGoods: one page of the goods search.
 */
public class GetAllGoodsBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Wraps the goods list of the page, returned by getGoods_res as it came in the reply.
     */
    public static class DataBean {
        private List<GoodsResBean> goods_res;

        public List<GoodsResBean> getGoods_res() {
            return goods_res;
        }

        /**
         * num is the stock, the most that can be put in the cart.
         */
        public static class GoodsResBean {
            private String goods_id;
            private String goods_name;
            /**
             * price and num are text; parse them before multiplying a quantity by a price or
             * checking a quantity against the stock.
             */
            private String price;
            private String img;
            private String num;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getPrice() {
                return price;
            }

            public String getImg() {
                return img;
            }

            public String getNum() {
                return num;
            }
        }
    }
}

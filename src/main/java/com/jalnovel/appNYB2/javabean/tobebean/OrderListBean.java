/*
 * Parses a page of orders into a list of DataBean, each with the order's header fields plus two
 * nested lists: goods_info for the goods and flow for the payments. The outer class is not
 * Serializable, so it is a DataBean with its lists that can be put in an Intent.
 */
package com.jalnovel.appNYB2.javabean.tobebean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Shopapp/EmsOrder/getOrderDeliveredList: one page of orders.
 */
public class OrderListBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order. order_money and repayment (the amount paid so far) are decimal strings; order_type is
     * "1", "2" or "3" (after-sale); is_service is "0" while it is still to deliver, "1" once delivered.
     * Serializable with its lists, as it is handed to CollectionDialogActivity in an Intent.
     */
    public static class DataBean implements Serializable {
        private String order_id;
        private String order_sn;
        /**
         * Compare order_type and is_service as strings, for example "3".equals(getOrder_type())
         * for an after-sale order.
         */
        private String order_type;
        /**
         * Both amounts are text; the amount still owed follows by parsing them, for example
         * order_money "120.50" less repayment "20.00" gives 100.50.
         */
        private String order_money;
        private String repayment;
        private String is_service;
        private String buyer_gname;
        private String buyer_phone;
        private String address;
        private String add_time;
        /**
         * goods_count comes as text alongside goods_info rather than being computed from that list
         * here.
         */
        private String goods_count;
        /**
         * Both nested lists hold Serializable classes, which Java serialization needs to write a
         * whole DataBean into an Intent.
         */
        private List<GoodsInfoBean> goods_info;
        private List<FlowBean> flow;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getOrder_money() {
            return order_money;
        }

        public String getRepayment() {
            return repayment;
        }

        public String getIs_service() {
            return is_service;
        }

        public String getBuyer_gname() {
            return buyer_gname;
        }

        public String getBuyer_phone() {
            return buyer_phone;
        }

        public String getAddress() {
            return address;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public List<GoodsInfoBean> getGoods_info() {
            return goods_info;
        }

        public List<FlowBean> getFlow() {
            return flow;
        }

        /**
         * One goods line of the order; goods_num is its quantity as text.
         */
        public static class GoodsInfoBean implements Serializable {
            private String goods_name;
            private String goods_num;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_num() {
                return goods_num;
            }
        }

        /**
         * A payment on the order; money_type is the sign shown before money.
         */
        public static class FlowBean implements Serializable {
            private String time;
            private String money_type;
            private String money;
            private String pay_type;

            public String getTime() {
                return time;
            }

            public String getMoney_type() {
                return money_type;
            }

            public String getMoney() {
                return money;
            }

            public String getPay_type() {
                return pay_type;
            }
        }
    }
}

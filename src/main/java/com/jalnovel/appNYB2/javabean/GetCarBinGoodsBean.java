/*
 * Nests two data levels: the top reply holds a DataBeanX whose count is a string and whose data
 * list holds one DataBean per goods item. Every stock figure stays a string, so any sum or
 * comparison needs parsing first.
 */
package com.jalnovel.appNYB2.javabean;

import java.util.List;

/**
 * Reply of Shopapp/Stock/getCarBinGoods: the goods on the vehicle with their stock figures.
 */
public class GetCarBinGoodsBean {
    private int code;
    private String message;
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private String count;
        private List<DataBean> data;

        public String getCount() {
            return count;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One goods line on the vehicle; num, can_num, start_num and out_num are separate figures
         * sent as strings, and unit is the measure they are all counted in.
         */
        public static class DataBean {
            private String id;
            private String goods_name;
            private String num;
            private String can_num;
            private String start_num;
            private String out_num;
            private String unit;

            public String getId() {
                return id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getNum() {
                return num;
            }

            public String getCan_num() {
                return can_num;
            }

            public String getStart_num() {
                return start_num;
            }

            public String getOut_num() {
                return out_num;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}

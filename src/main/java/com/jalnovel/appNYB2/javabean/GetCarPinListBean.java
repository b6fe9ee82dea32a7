package com.jalnovel.appNYB2.javabean;

import java.util.List;

/**
 * Reply of Shopapp/Stock/getCarPinList: warehouse goods that can be loaded onto the vehicle.
 */
public class GetCarPinListBean {
    private int code;
    private String message;
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * can_num is the most that can be loaded, car_num what is on the vehicle already. count is the
         * quantity picked in the stocking cart; the server does not send it, so it starts at 0.
         */
        public static class DataBean {
            private String id;
            private String goods_name;
            private String can_num;
            private String car_num;
            private String unit;
            private int count;

            public String getId() {
                return id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getCan_num() {
                return can_num;
            }

            public String getCar_num() {
                return car_num;
            }

            public String getUnit() {
                return unit;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}

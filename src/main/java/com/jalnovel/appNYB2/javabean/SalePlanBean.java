/*
 * Parses the progress list into one entry per step, each with its details, its time and the user
 * who handled it, all as strings.
 */
package com.jalnovel.appNYB2.javabean;

import java.util.List;

/**
 * Reply of Shopapp/Customer/getScheduleById: the progress steps of an after-sale order.
 */
public class SalePlanBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One step; handle_time is kept as the text sent, so sorting by time means parsing it first.
     */
    public static class DataBean {
        private String handle_details;
        private String handle_time;
        private String user_name;

        public String getHandle_details() {
            return handle_details;
        }

        public String getHandle_time() {
            return handle_time;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}

package com.jalnovel.appNYB2.javabean;

import java.util.List;

/**
 * Reply of Shopapp/EmsOrder/getBatteryAttr: the voltages (first) and capacities (end) to filter by.
 */
public class GetBatteryAttrBean {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> first;
        private List<String> end;

        public List<String> getFirst() {
            return first;
        }

        public List<String> getEnd() {
            return end;
        }
    }
}

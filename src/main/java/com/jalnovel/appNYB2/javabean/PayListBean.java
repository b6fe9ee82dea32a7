/*
 * Holds a status int, a message and a list of payment entries. Each entry carries time, pay_type
 * and money strings that start empty rather than null.
 */
package com.jalnovel.appNYB2.javabean;

import java.util.List;

public class PayListBean {


    @Override
    public String toString() {
        return "PayListBean{" +
                "list=" + list +
                '}';
    }

    public static class ListEntity{
        public String time = "";
        public String pay_type = "";
        public String money = "";

        @Override
        public String toString() {
            return "ListEntity{" +
                    "time='" + time + '\'' +
                    ", pay_type='" + pay_type + '\'' +
                    ", money='" + money + '\'' +
                    '}';
        }
    }
    public String message = "";
    public int status = 0;
    /**
     * Unlike the strings, list starts null, so toString prints "list=null" until it is assigned.
     */
    public List<ListEntity> list;
}

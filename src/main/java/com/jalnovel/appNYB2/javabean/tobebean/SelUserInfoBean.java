/*
 * Unlike the reply beans, every field here has a setter, so code fills a DataBean field by field
 * and attaches it with setData. Both classes are Serializable, so the whole object, its data
 * included, can go through Java serialization.
 */
package com.jalnovel.appNYB2.javabean.tobebean;

import java.io.Serializable;

/**
 * The customer an order is being taken for, built on the phone from a lookup or a new
 * registration and kept in the preferences under "shop".
 */
public class SelUserInfoBean implements Serializable {
    /**
     * Null until setData is called; getData then returns the same DataBean reference that was set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Has the same nine fields as javabean.OrderListBean.DataBean, so a customer found by a lookup
     * can be copied over one setter at a time.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String gname;
        private String uname;
        private String phone;
        private String address;
        private String province;
        private String city;
        private String county;
        /**
         * freight stays a string; parse it before adding it to an order total.
         */
        private String freight;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }
    }
}

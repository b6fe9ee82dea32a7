package com.jalnovel.appNYB2.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Shopapp/EmsOrder/selUserInfo: the customers found for a keyword. Serializable, as it is
 * handed to OrderListActivity in an Intent.
 */
public class OrderListBean implements Serializable {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A customer: id, shop name (gname), contact (uname), phone, address and the freight charged.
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
        private String freight;

        public String getId() {
            return id;
        }

        public String getGname() {
            return gname;
        }

        public String getUname() {
            return uname;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getFreight() {
            return freight;
        }
    }
}

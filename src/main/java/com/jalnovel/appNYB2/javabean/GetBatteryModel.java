/*
 * Holds a result envelope made of an int code, a message and one nested DataBean of fourteen
 * string fields. The accessors only store and return values; nothing parses, validates or links
 * the fields. Counts, months and the coefficient therefore stay as text until a caller converts
 * them. Callers reach the details through getData(), which returns null until setData has run.
 */
package com.jalnovel.appNYB2.javabean;

public class GetBatteryModel {

    /**
     * Left at 0 when it is never set, so a zero code cannot be told apart from a code that was
     * never filled in.
     */
    private int code;
    /**
     * Held by reference: getData hands back the stored object, not a copy, so changes made through
     * it show up here.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so its instances need no enclosing GetBatteryModel object.
     */
    public static class DataBean {

        private String api_sign_name;
        private String api_type_name;
        /**
         * Held as a string like every other field here; a caller that computes with it must parse
         * it first.
         */
        private String coeffcient;
        /**
         * count and use_month are strings too, so a value such as "12" has to be converted before
         * any comparison by size; compared as text, "12" sorts before "9".
         */
        private String count;
        private String cust_model_id;
        private String customer_code;
        /**
         * guarantee_category, product_time and specifications_model share names with fields of
         * AfterSaleBean.DataBean.CustomerModelBean, but the two are separate types and nothing
         * copies values between them.
         */
        private String guarantee_category;
        /**
         * A string id, so two ids must be compared with equals rather than ==.
         */
        private String id;
        private String product_branch;
        private String product_code;
        private String product_time;
        private String proxy_name;
        private String specifications_model;
        private String use_month;

        public String getApi_sign_name() {
            return api_sign_name;
        }

        public void setApi_sign_name(String api_sign_name) {
            this.api_sign_name = api_sign_name;
        }

        public String getApi_type_name() {
            return api_type_name;
        }

        public void setApi_type_name(String api_type_name) {
            this.api_type_name = api_type_name;
        }

        public String getCoeffcient() {
            return coeffcient;
        }

        public void setCoeffcient(String coeffcient) {
            this.coeffcient = coeffcient;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCust_model_id() {
            return cust_model_id;
        }

        public void setCust_model_id(String cust_model_id) {
            this.cust_model_id = cust_model_id;
        }

        public String getCustomer_code() {
            return customer_code;
        }

        public void setCustomer_code(String customer_code) {
            this.customer_code = customer_code;
        }

        public String getGuarantee_category() {
            return guarantee_category;
        }

        public void setGuarantee_category(String guarantee_category) {
            this.guarantee_category = guarantee_category;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProduct_branch() {
            return product_branch;
        }

        public void setProduct_branch(String product_branch) {
            this.product_branch = product_branch;
        }

        public String getProduct_code() {
            return product_code;
        }

        public void setProduct_code(String product_code) {
            this.product_code = product_code;
        }

        public String getProduct_time() {
            return product_time;
        }

        public void setProduct_time(String product_time) {
            this.product_time = product_time;
        }

        public String getProxy_name() {
            return proxy_name;
        }

        public void setProxy_name(String proxy_name) {
            this.proxy_name = proxy_name;
        }

        public String getSpecifications_model() {
            return specifications_model;
        }

        public void setSpecifications_model(String specifications_model) {
            this.specifications_model = specifications_model;
        }

        public String getUse_month() {
            return use_month;
        }

        public void setUse_month(String use_month) {
            this.use_month = use_month;
        }
    }
}

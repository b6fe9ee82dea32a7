/*
 * Holds an after-sale record in three layers: an outer envelope with an int code, a message string
 * and a nested DataBean, then the DataBean with flat string fields plus one nested
 * CustomerModelBean. No method computes anything. Each getter returns its field unchanged and each
 * setter overwrites it without checks. A reader reaches the deepest values by calling getData()
 * and then getCustomer_model(), and must null-check at each step because object fields that were
 * never set stay null.
 */
package com.jalnovel.appNYB2.javabean;

public class AfterSaleBean {

    /**
     * Stays 0 until setCode runs; the class itself gives no value a special meaning.
     */
    private int code;
    /**
     * Null until setData is called, so getData() can return null on a freshly built bean.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing AfterSaleBean. Amounts such
     * as money and different_money are kept as strings, so any arithmetic on them has to parse
     * them in the caller first.
     */
    public static class DataBean {
        private String btn_status;
        private String customer_details;
        private String status;
        private String cust_order_id;
        private String different_money;
        private String handle_type_id;
        private String apply_user_id;
        private String handle_type;
        private String customer_model_id;
        private String customer_question;
        private String supplier;
        private String return_phone;


        private String customer_model_name;
        private String order_addtime;
        private String handle_user_id;
        /**
         * The only field of DataBean that is not a string; it stays null unless setCustomer_model
         * is called, so calls chained through getCustomer_model() need a null check.
         */
        private CustomerModelBean customer_model;
        /**
         * Keeps its own three strings and is not tied to customer_model_id or customer_model_name,
         * so nothing keeps those fields consistent with this object.
         */
        public static class CustomerModelBean {
            private String specifications_model;
            private String product_time;
            private String guarantee_category;

            public String getSpecifications_model() {
                return specifications_model;
            }

            public void setSpecifications_model(String specifications_model) {
                this.specifications_model = specifications_model;
            }

            public String getProduct_time() {
                return product_time;
            }

            public void setProduct_time(String product_time) {
                this.product_time = product_time;
            }

            public String getGuarantee_category() {
                return guarantee_category;
            }

            public void setGuarantee_category(String guarantee_category) {
                this.guarantee_category = guarantee_category;
            }
        }

        public String getCustomer_model_name() {
            return customer_model_name;
        }

        public void setCustomer_model_name(String customer_model_name) {
            this.customer_model_name = customer_model_name;
        }

        public String getOrder_addtime() {
            return order_addtime;
        }

        public void setOrder_addtime(String order_addtime) {
            this.order_addtime = order_addtime;
        }

        public String getCustomer_model_id() {
            return customer_model_id;
        }

        public void setCustomer_model_id(String customer_model_id) {
            this.customer_model_id = customer_model_id;
        }

        public String getHandle_user_id() {
            return handle_user_id;
        }

        public void setHandle_user_id(String handle_user_id) {
            this.handle_user_id = handle_user_id;
        }


        /**
         * Fields are spread between the accessor methods; in Java their position does not change
         * behaviour, since all fields exist before any method runs.
         */
        private String different_status;
        private String goods_id;

        /**
         * Reads take_num, which is declared a few lines below; Java lets a method use a field
         * declared later in the class.
         */
        public String getTake_num() {
            return take_num;
        }

        public void setTake_num(String take_num) {
            this.take_num = take_num;
        }

        private String take_num;

        /**
         * Works the same way as getTake_num: customer_question_id is declared further down, and
         * the accessor simply returns whatever was last set, or null.
         */
        public String getCustomer_question_id() {
            return customer_question_id;
        }

        public void setCustomer_question_id(String customer_question_id) {
            this.customer_question_id = customer_question_id;
        }

        private String money;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * Unlike its underscore-named siblings this field is camel-cased, so its accessors are
         * getGoodsName and setGoodsName; renaming the field alone would not rename them.
         */
        private String goodsName;

        public String getCust_order_id() {
            return cust_order_id;
        }

        public void setCust_order_id(String cust_order_id) {
            this.cust_order_id = cust_order_id;
        }

        private String customer_question_id;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getReturn_phone() {
            return return_phone;
        }

        public void setReturn_phone(String return_phone) {
            this.return_phone = return_phone;
        }

        public String getBtn_status() {
            return btn_status;
        }

        public void setBtn_status(String btn_status) {
            this.btn_status = btn_status;
        }

        public String getCustomer_details() {
            return customer_details;
        }

        public void setCustomer_details(String customer_details) {
            this.customer_details = customer_details;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public String getCustomer_question() {
            return customer_question;
        }

        public void setCustomer_question(String customer_question) {
            this.customer_question = customer_question;
        }

        public String getHandle_type() {
            return handle_type;
        }

        public void setHandle_type(String handle_type) {
            this.handle_type = handle_type;
        }

        public String getHandle_type_id() {
            return handle_type_id;
        }

        public void setHandle_type_id(String handle_type_id) {
            this.handle_type_id = handle_type_id;
        }

        public String getApply_user_id() {
            return apply_user_id;
        }

        public void setApply_user_id(String apply_user_id) {
            this.apply_user_id = apply_user_id;
        }

        public String getDifferent_status() {
            return different_status;
        }

        public void setDifferent_status(String different_status) {
            this.different_status = different_status;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getDifferent_money() {
            return different_money;
        }

        public void setDifferent_money(String different_money) {
            this.different_money = different_money;
        }


        /**
         * Returns the stored reference itself, not a copy, so edits made to the returned object
         * change this bean as well.
         */
        public CustomerModelBean getCustomer_model() {
            return customer_model;
        }

        /**
         * Stores the reference as given; passing null is accepted and clears the nested model.
         */
        public void setCustomer_model(CustomerModelBean customer_model) {
            this.customer_model = customer_model;
        }





    }




}

/*
 * Builds a two-level tree: each DataBean is a category with st_id, st_name and a second list of
 * SecondBean subcategories, which carry the same two fields.
 */
package com.jalnovel.appNYB2.javabean.tobebean;

import java.util.List;

/**
 * Reply of Shopapp/EmsOrder/getGoodsAllType: the goods categories, each with its subcategories.
 */
public class GetGoodsAllTypeBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String st_id;
        private String st_name;
        private List<SecondBean> second;

        public String getSt_id() {
            return st_id;
        }

        public String getSt_name() {
            return st_name;
        }

        public List<SecondBean> getSecond() {
            return second;
        }

        /**
         * A subcategory; it holds only its own st_id and st_name, so code that needs the parent
         * category must keep the parent DataBean as well.
         */
        public static class SecondBean {
            private String st_id;
            private String st_name;

            public String getSt_id() {
                return st_id;
            }

            public String getSt_name() {
                return st_name;
            }
        }
    }
}

package com.jalnovel.appNYB2.javabean;

import java.util.List;

/**
 * Reply of Shopapp/user/getBanks: the bank cards bound to the account.
 */
public class BandCardBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * id is the card record sent back as bank_id; bc_id is the full card number; accttype "00" is a
     * debit card, any other value a credit card; agreeid 0 marks a card without real-name verification.
     */
    public static class DataBean {
        private String id;
        private String bank_name;
        private String accttype;
        private int agreeid;
        private String bc_id;
        private String mobile;

        public String getId() {
            return id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getAccttype() {
            return accttype;
        }

        public int getAgreeid() {
            return agreeid;
        }

        public String getBc_id() {
            return bc_id;
        }

        public String getMobile() {
            return mobile;
        }
    }
}

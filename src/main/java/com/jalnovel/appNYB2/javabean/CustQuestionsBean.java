/*
 * Parses the question list into pairs of question_id and question text, both strings, read through
 * getters only.
 */
package com.jalnovel.appNYB2.javabean;

import java.util.List;

/**
 * Reply of Shopapp/Customer/getCustQuestions: the complaint questions a customer can pick.
 */
public class CustQuestionsBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * question_id identifies the entry and question holds its text.
     */
    public static class DataBean {
        private String question_id;
        private String question;

        public String getQuestion_id() {
            return question_id;
        }

        public String getQuestion() {
            return question;
        }
    }
}

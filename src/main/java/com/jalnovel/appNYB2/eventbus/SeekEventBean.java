package com.jalnovel.appNYB2.eventbus;

/**
 * EventBus message carrying the search text typed on the dispatch page to the order lists.
 */
public class SeekEventBean {
    private String seekmessage;

    public SeekEventBean(String seekmessage) {
        this.seekmessage = seekmessage;
    }

    public String getSeekmessage() {
        return seekmessage;
    }
}

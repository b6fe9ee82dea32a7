package com.jalnovel.appNYB2.eventbus;

/**
 * EventBus message between screens: "one"/"two" name the order tab just shown, "finish" closes
 * or reloads the screens of an order flow.
 */
public class EventBean {
    private String msg;

    public EventBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

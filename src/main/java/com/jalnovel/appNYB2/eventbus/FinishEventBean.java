package com.jalnovel.appNYB2.eventbus;

/**
 * EventBus message posted when an after-sale order is submitted; its subscriber closes itself.
 */
public class FinishEventBean {
    private String finish;

    public FinishEventBean(String finish) {
        this.finish = finish;
    }

    public String getFinish() {
        return finish;
    }
}

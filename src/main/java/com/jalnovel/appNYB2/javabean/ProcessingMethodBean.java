package com.jalnovel.appNYB2.javabean;

/**
 * One entry of the after-sale handling pickers: the text shown (name) and the id sent for it.
 */
public class ProcessingMethodBean {
    private String name;
    private String id;

    public ProcessingMethodBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}

/*
 * Pairs a name with a checked flag that starts false.
 */
package com.jalnovel.appNYB2.javabean;

public class EvaluateBean {
     public String name;
    public boolean checked;
    public EvaluateBean(String name){

        this.name = name;
    }
}

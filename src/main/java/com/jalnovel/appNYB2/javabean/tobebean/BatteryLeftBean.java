/*
 * Holds a name and an id as two mutable strings; both are set through the constructor and can be
 * changed afterwards through the setters, and toString renders them for logging.
 */
package com.jalnovel.appNYB2.javabean.tobebean;

public class BatteryLeftBean {
    private String battery_left_name;
    private String battery_left_id;

    public BatteryLeftBean(String battery_left_name, String battery_left_id) {
        this.battery_left_name = battery_left_name;
        this.battery_left_id = battery_left_id;
    }

    /**
     * The name is wrapped in single quotes in the output but the id is not, so an id of 7 prints
     * as battery_left_id=7.
     */
    @Override
    public String toString() {
        return "BatteryLeftBean{" +
                "battery_left_name='" + battery_left_name + '\'' +
                ", battery_left_id=" + battery_left_id +
                '}';
    }

    public String getBattery_left_name() {
        return battery_left_name;
    }

    public void setBattery_left_name(String battery_left_name) {
        this.battery_left_name = battery_left_name;
    }

    public String getBattery_left_id() {
        return battery_left_id;
    }

    public void setBattery_left_id(String battery_left_id) {
        this.battery_left_id = battery_left_id;
    }
}

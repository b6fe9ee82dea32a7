/*
 * Groups three battery attributes as strings: voltage, capacity and count. All three are set
 * together in the constructor, setters can replace any one later, and toString prints each value
 * inside single quotes.
 */
package com.jalnovel.appNYB2.javabean;

public  class BatteryTradeBean {
	/**
	 * The only constructor, so all three values must be supplied at creation; nulls are stored as
	 * given.
	 */
	public BatteryTradeBean(String voldage, String capacity, String batterynum) {
		this.voldage = voldage;
		this.capacity = capacity;
		this.batterynum = batterynum;
	}

	private String voldage;// 电池电压

	public String getVoldage() {
		return voldage;
	}
	public void setVoldage(String voldage) {
		this.voldage = voldage;
	}
	public String getCapacity() {
		return capacity;
	}
	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}
	public String getBatterynum() {
		return batterynum;
	}
	public void setBatterynum(String batterynum) {
		this.batterynum = batterynum;
	}


	private String capacity;// 电池容量
	private String batterynum;// 电池数量

	@Override
	public String toString() {
		return "BatteryTradeBean{" +
				"voldage='" + voldage + '\'' +
				", capacity='" + capacity + '\'' +
				", batterynum='" + batterynum + '\'' +
				'}';
	}
}

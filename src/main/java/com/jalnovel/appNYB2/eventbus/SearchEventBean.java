package com.jalnovel.appNYB2.eventbus;

/**
 * EventBus message with the replacement goods picked in the goods search drawer: its name
 * (message), the quantity, the goods id and the unit.
 */
public class SearchEventBean {
    private String message;
    private String num;
    private String goodsId;
    private String unit;

    public SearchEventBean(String message, String num, String goodsId, String unit) {
        this.message = message;
        this.num = num;
        this.goodsId = goodsId;
        this.unit = unit;
    }

    public String getMessage() {
        return message;
    }

    public String getNum() {
        return num;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getUnit() {
        return unit;
    }
}

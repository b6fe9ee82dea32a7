package com.jalnovel.appNYB2.util.PickerView;

/**
 * One entry of the region picker: its name and its administrative code (six digits).
 */
public class CityInfoModel {

    private String name;
    private String zipcode;

    public CityInfoModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public String getZipcode() {
        return zipcode;
    }
}

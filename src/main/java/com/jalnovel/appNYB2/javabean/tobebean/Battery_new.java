/*
 * Serializable data holder for one product line item, carrying name, spec, unit, prices, weight,
 * points, count, image and type values through plain getters and setters. Equality and hashing
 * look only at name, spec, price, weight, count and id, so two items that differ only in image,
 * old price or another field compare equal. Because count is part of both, changing it on an
 * object already stored in a hash-based collection changes its hash code while it sits there.
 */
package com.jalnovel.appNYB2.javabean.tobebean;

import java.io.Serializable;

public class Battery_new implements Serializable{
    private String sname, norms,Unit;
    private double price, weight, integal,oldprice;
    /**
     * count is explicitly initialised to 0; id, yiwei and qishi also start at 0, the Java default
     * for int fields.
     */
    private int count = 0, id,yiwei,qishi;
    private String maxnum;
    private String buy_image,a_type,bg_id;

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getBg_id() {
        return bg_id;
    }

    public void setBg_id(String bg_id) {
        this.bg_id = bg_id;
    }

    public String getA_type() {
        return a_type;
    }

    public void setA_type(String a_type) {
        this.a_type = a_type;
    }

    public String getBuy_image() {
        return buy_image;
    }

    public void setBuy_image(String buy_image) {
        this.buy_image = buy_image;
    }

    public int getQishi() {
        return qishi;
    }

    public void setQishi(int qishi) {
        this.qishi = qishi;
    }
    public void setOldprice(double oldprice) {
        this.oldprice = oldprice;
    }
    /**
     * Returns the primitive field autoboxed into a Double, so the result is never null; it is 0.0
     * if setOldprice was never called.
     */
    public Double getOldprice() {
        return oldprice;

    }
    public int getYiwei() {
        return yiwei;
    }

    public void setYiwei(int yiwei) {
        this.yiwei = yiwei;
    }

    public double getIntegal() {
        return integal;
    }

    public void setIntegal(double integal) {
        this.integal = integal;
    }

    public String getMaxnum() {
        return maxnum;
    }

    public void setMaxnum(String maxnum) {
        this.maxnum = maxnum;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getNorms() {
        return norms;
    }

    public void setNorms(String norms) {
        this.norms = norms;
    }

    @Override
    public String toString() {
        return "Battery_new{" +
                "sname='" + sname + '\'' +
                ", price=" + price +
                ", norms='" + norms + '\'' +
                ", weight=" + weight +
                ", count=" + count +
                ", id=" + id +
                ", maxnum='" + maxnum + '\'' +
                ", integal=" + integal +
                ", oldprice=" + oldprice +
                ", yiwei=" + yiwei +
                ", buy_image='" + buy_image + '\'' +
                ", a_type='" + a_type + '\'' +
                ", qishi=" + qishi +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Battery_new battery_new = (Battery_new) o;

        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0,
        // which matches how doubleToLongBits treats them in hashCode.
        if (Double.compare(battery_new.price, price) != 0) return false;
        if (Double.compare(battery_new.weight, weight) != 0) return false;
        if (count != battery_new.count) return false;
        if (id != battery_new.id) return false;
        // Null-safe string check: two null names are equal, while a null name and a non-null name
        // are not.
        if (sname != null ? !sname.equals(battery_new.sname) : battery_new.sname != null) return false;
        if (norms != null ? !norms.equals(battery_new.norms) : battery_new.norms != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = sname != null ? sname.hashCode() : 0;
        temp = Double.doubleToLongBits(price);
        // Folds the 64-bit pattern of price into an int by XORing its high and low halves, the
        // same reduction Double.hashCode applies.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (norms != null ? norms.hashCode() : 0);
        temp = Double.doubleToLongBits(weight);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // Count and id are added as they are; each step multiplies the running value by 31 before
        // adding, so the order of the fields affects the result.
        result = 31 * result + count;
        result = 31 * result + id;
        return result;
    }
}

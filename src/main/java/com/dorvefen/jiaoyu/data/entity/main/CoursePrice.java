/*
 * Holds one price entry as six string fields, and each getter turns null into an empty string.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;

/**
 * One price option, Serializable like Day21Bean and EliteBean, which hold lists of these.
 */
public class CoursePrice implements Serializable {

    private String type;
    /**
     * price and real_price are both text, so comparing them or doing arithmetic needs parsing. An
     * absent value reads as "", which Double.parseDouble and new BigDecimal reject with
     * NumberFormatException.
     */
    private String price;
    private String length;
    private String real_price;
    private String to_type;
    /**
     * pay_url is returned exactly as stored, with no check on its form.
     */
    private String pay_url;

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLength() {
        return length == null ? "" : length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getReal_price() {
        return real_price == null ? "" : real_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public String getTo_type() {
        return to_type == null ? "" : to_type;
    }

    public void setTo_type(String to_type) {
        this.to_type = to_type;
    }

    public String getPay_url() {
        return pay_url == null ? "" : pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }
}

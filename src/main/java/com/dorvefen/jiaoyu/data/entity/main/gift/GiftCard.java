/*
 * Holds one gift card offer with its id, name, picture, introduction, price and purchase page, all
 * kept as strings.
 */
package com.dorvefen.jiaoyu.data.entity.main.gift;

/**
 * A gift card on sale; bus_url is its purchase page.
 */
public class GiftCard {

    private String id;
    private String card_name;
    private String img;
    private String introduce;
    /**
     * The price is text, so parse it before any arithmetic, for example with new
     * BigDecimal("19.9"), because a double may round the value.
     */
    private String price;
    /**
     * Null when absent, and nothing here checks that the value is a valid url.
     */
    private String bus_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBus_url() {
        return bus_url;
    }

    public void setBus_url(String bus_url) {
        this.bus_url = bus_url;
    }
}

/*
 * Holds one VIP purchase record with its card type and VIP type, the length added and two dates
 * kept as strings.
 */
package com.dorvefen.jiaoyu.data.entity.main;

/**
 * One VIP purchase: the card, the length added and the end date.
 */
public class VipRecord {

    private String card_type;
    /**
     * The added length is an int in a unit this class does not state, and it is 0 when absent.
     */
    private int length;
    private String vip_type;
    /**
     * createtime and end_time are unparsed text, and this class fixes no format for them.
     */
    private String createtime;
    private String end_time;

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getVip_type() {
        return vip_type;
    }

    public void setVip_type(String vip_type) {
        this.vip_type = vip_type;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}

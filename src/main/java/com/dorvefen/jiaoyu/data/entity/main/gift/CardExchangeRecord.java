/*
 * Holds one exchange record as three strings: the code, the VIP time it gave and when it was
 * exchanged. Nothing is parsed.
 */
package com.dorvefen.jiaoyu.data.entity.main.gift;

/**
 * One exchanged code and the VIP time it gave.
 */
public class CardExchangeRecord {

    private String code;
    /**
     * This is text, so a value such as "30" carries no unit here.
     */
    private String vip_time;
    private String change_time;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVip_time() {
        return vip_time;
    }

    public void setVip_time(String vip_time) {
        this.vip_time = vip_time;
    }

    public String getChange_time() {
        return change_time;
    }

    public void setChange_time(String change_time) {
        this.change_time = change_time;
    }
}

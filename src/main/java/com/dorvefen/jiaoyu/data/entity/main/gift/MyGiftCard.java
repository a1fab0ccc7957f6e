/*
 * Carries one page of a paged gift-card list: the page count and the cards on that page. Each card
 * is a Detail made of text fields plus two int codes, one for the card's state and one for
 * sharing. Detail is Serializable on its own, so a single card can be handed on without the page
 * around it.
 */
package com.dorvefen.jiaoyu.data.entity.main.gift;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's gift cards.
 */
public class MyGiftCard {

    /**
     * Number of pages in the whole list, not the size of rows; it stays 0 when the response leaves
     * it out.
     */
    private int totalpage;
    /**
     * Cards on this page only; null, not empty, until something sets it, so iterate only after a
     * null check.
     */
    private List<Detail> rows;

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public List<Detail> getRows() {
        return rows;
    }

    public void setRows(List<Detail> rows) {
        this.rows = rows;
    }

    /**
     * One card; every text field is nullable and kept as received, and the two int codes read 0
     * when absent.
     */
    public static class Detail implements Serializable {

        /**
         * Fixed serial version id, so the JVM does not compute one from the class shape and
         * serialized cards stay readable after compatible field changes.
         */
        private static final long serialVersionUID = 1L;

        private String id;
        private String card_name;
        private String img;
        private String card_number;
        private String length;
        private String vip_type;
        /**
         * The time fields are stored as received; nothing here parses, compares or orders them.
         */
        private String over_time;
        private String buy_time;
        private String receive_time;
        private String receiver;
        /**
         * 2 received, 3 given away, 4 expired, 6 taken
         */
        private int card_status;
        /**
         * 1 once shared
         */
        private int is_share;
        private String giving_advice;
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

        public String getCard_number() {
            return card_number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getVip_type() {
            return vip_type;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }

        public String getOver_time() {
            return over_time;
        }

        public void setOver_time(String over_time) {
            this.over_time = over_time;
        }

        public String getBuy_time() {
            return buy_time;
        }

        public void setBuy_time(String buy_time) {
            this.buy_time = buy_time;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public void setReceive_time(String receive_time) {
            this.receive_time = receive_time;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        /**
         * Returns the raw state code; an absent field leaves 0, which none of the listed states
         * uses.
         */
        public int getCard_status() {
            return card_status;
        }

        public void setCard_status(int card_status) {
            this.card_status = card_status;
        }

        /**
         * Only 1 has a stated meaning; an absent field leaves 0.
         */
        public int getIs_share() {
            return is_share;
        }

        public void setIs_share(int is_share) {
            this.is_share = is_share;
        }

        public String getGiving_advice() {
            return giving_advice;
        }

        public void setGiving_advice(String giving_advice) {
            this.giving_advice = giving_advice;
        }

        public String getBus_url() {
            return bus_url;
        }

        public void setBus_url(String bus_url) {
            this.bus_url = bus_url;
        }
    }
}

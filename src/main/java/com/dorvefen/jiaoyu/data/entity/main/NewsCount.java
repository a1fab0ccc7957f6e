/*
 * Carries two unread counts, reply and praise, as strings. Each getter returns an empty string
 * when unset, so passing the result to Integer.parseInt without a check throws
 * NumberFormatException.
 */
package com.dorvefen.jiaoyu.data.entity.main;

/**
 * 消息未查看数量
 */

public class NewsCount {

    private String reply;
    private String praise;

    public String getReply() {
        if (reply == null) {
            return "";
        }
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getPraise() {
        if (praise == null) {
            return "";
        }
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }
}

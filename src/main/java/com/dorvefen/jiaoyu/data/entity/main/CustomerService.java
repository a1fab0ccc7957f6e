/*
 * Holds four contact strings as a serializable value object. Every getter returns an empty string
 * in place of null, so a view can show the result directly, but an unset channel cannot be told
 * apart from one set to empty.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;

public class CustomerService implements Serializable {
    private String tel;
    private String mailbox;
    private String micro_blog;
    private String wechat;

    public String getTel() {
        return tel == null ? "" : tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMailbox() {
        return mailbox == null ? "" : mailbox;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    public String getMicro_blog() {
        return micro_blog == null ? "" : micro_blog;
    }

    public void setMicro_blog(String micro_blog) {
        this.micro_blog = micro_blog;
    }

    public String getWechat() {
        return wechat == null ? "" : wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}

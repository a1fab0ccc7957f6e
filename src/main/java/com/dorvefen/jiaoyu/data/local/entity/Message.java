/*
 * Maps one locally stored message to a greenDAO row. The DAO rebuilds loaded rows with the
 * three-argument constructor; new messages use the two-argument one and have no id yet.
 */
package com.dorvefen.jiaoyu.data.local.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One message kept on the device: its content (the message as JSON) and the time it was stored
 * (milliseconds).
 */
@Entity
public class Message {

    /**
     * Null until inserted; the DAO then writes the generated key back, and a null id marks the
     * message as not yet stored.
     */
    @Id(autoincrement = true)
    private Long id;
    private String content;
    private long createTime;

    public Message(Long id, String content, long createTime) {
        this.id = id;
        this.content = content;
        this.createTime = createTime;
    }

    public Message(String content, long createTime) {
        this.content = content;
        this.createTime = createTime;
    }

    public Message() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}

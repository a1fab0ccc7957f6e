/*
 * Maps one saved search keyword to a greenDAO row. Loaded rows come back through the
 * three-argument constructor; a new search uses the two-argument one, passing the current time so
 * the history can sort by it.
 */
package com.dorvefen.jiaoyu.data.local.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One search keyword kept in the search history; createTime (milliseconds) orders the list,
 * newest first.
 */
@Entity
public class SearchRecord {

    /**
     * Assigned by SQLite on insert and copied back by the DAO; while it is null the record counts
     * as unsaved.
     */
    @Id(autoincrement = true)
    private Long id;
    private String keyword;
    private long createTime;

    public SearchRecord(Long id, String keyword, long createTime) {
        this.id = id;
        this.keyword = keyword;
        this.createTime = createTime;
    }

    public SearchRecord(String keyword, long createTime) {
        this.keyword = keyword;
        this.createTime = createTime;
    }

    public SearchRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}

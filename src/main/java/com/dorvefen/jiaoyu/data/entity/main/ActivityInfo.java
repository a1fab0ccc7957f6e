/*
 * Holds one record of string fields with paired getters and setters, plus a source-only annotation
 * that groups code values. Setters store whatever they receive, including null, while every getter
 * turns a null field into an empty string. Readers therefore never see null, but they also cannot
 * tell a missing value from an empty one. The class is Serializable, and since every field is a
 * String, Java serialization of an instance needs nothing further.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ActivityInfo implements Serializable {

    private String id;
    private String title;
    private String content;
    private String content_id;
    private String news_type;
    private String createtime;
    private String activity_url;
    private String course_type_id;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_id() {
        return content_id == null ? "" : content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getNews_type() {
        return news_type == null ? "" : news_type;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public String getCreatetime() {
        return createtime == null ? "" : createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getActivity_url() {
        return activity_url == null ? "" : activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getCourse_type_id() {
        return course_type_id == null ? "" : course_type_id;
    }

    public void setCourse_type_id(String course_type_id) {
        this.course_type_id = course_type_id;
    }

    /**
     * Because the retention is SOURCE, the annotation is dropped during compilation and leaves
     * nothing at run time; only its String constants, which are compile-time values, remain
     * usable, and they have the same String form as news_type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NewsType {
        String PROJECT = "1";
        String FIND = "2";
        String ACTIVITY = "3";
        String DAY21 = "5";
        String ELITE = "6";
    }

}

/*
 * Holds a push message's four values and has no logic of its own.
 */
package com.dorvefen.jiaoyu.data.entity.main;

/**
 * Push message: news_type picks the page, opened with content_id, course_type_id or
 * activity_url.
 */
public class PushBean {

    /**
     * news_type is a primitive int, so a message without it reads as 0, which cannot be told apart
     * from a sent 0.
     */
    private int news_type;
    private String content_id;
    private String course_type_id;
    private String activity_url;

    public int getNews_type() {
        return news_type;
    }

    public void setNews_type(int news_type) {
        this.news_type = news_type;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getCourse_type_id() {
        return course_type_id;
    }

    public void setCourse_type_id(String course_type_id) {
        this.course_type_id = course_type_id;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }
}

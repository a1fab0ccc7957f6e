/*
 * Carries one play span between its user and item ids, the item's type and length, the start and
 * end points and the page it came from. It implements Serializable, so a record can be written out
 * and read back as a whole.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;

/**
 * One span of playing, uploaded as the user's listen length: start and end point of av_id.
 */
public class PlayRecord implements Serializable {

    /**
     * This value is fixed so that stored records still load after compatible field changes.
     * Changing it makes records written earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String user_id;
    private String av_id;
    private int av_type;
    private int av_length;
    /**
     * The start and end points are plain ints with no check. Nothing here keeps start_point at or
     * below end_point, or either point within av_length.
     */
    private int start_point;
    private int end_point;
    private String pageType;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAv_id() {
        return av_id;
    }

    public void setAv_id(String av_id) {
        this.av_id = av_id;
    }

    public int getAv_type() {
        return av_type;
    }

    public void setAv_type(int av_type) {
        this.av_type = av_type;
    }

    public int getAv_length() {
        return av_length;
    }

    public void setAv_length(int av_length) {
        this.av_length = av_length;
    }

    public int getStart_point() {
        return start_point;
    }

    public void setStart_point(int start_point) {
        this.start_point = start_point;
    }

    public int getEnd_point() {
        return end_point;
    }

    public void setEnd_point(int end_point) {
        this.end_point = end_point;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}

/*
 * Carries a serializable payload with an unread message count, a banner list, and two lists of
 * NearBooksBean entries kept apart by the existing comments' on-shelf and not-on-shelf split.
 * Access goes only through plain getters and setters. No getter substitutes a default, so an unset
 * list reads back as null.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class StudyProjects implements Serializable {
    /**
     * Public static hook for the Robust hot-patch library. No method in this class consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -2946919060211073212L;
    /**
     * Starts at 0, so a payload that never sets the count reads as no messages rather than
     * failing.
     */
    private int message_num = 0;
    private List<BannerBean> banner;
    /**
     * 非上架项目
     */
    private List<NearBooksBean> under_projects;
    /** 上架项目 **/
    private List<NearBooksBean> on_projects;

    public int getMessage_num() {
        return message_num;
    }

    public void setMessage_num(int message_num) {
        this.message_num = message_num;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<NearBooksBean> getUnder_projects() {
        return under_projects;
    }

    public void setUnder_projects(List<NearBooksBean> under_projects) {
        this.under_projects = under_projects;
    }

    public List<NearBooksBean> getOn_projects() {
        return on_projects;
    }

    public void setOn_projects(List<NearBooksBean> on_projects) {
        this.on_projects = on_projects;
    }
}

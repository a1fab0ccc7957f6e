/*
 * Every field is kept as the string the server sends. Checking update_type against "2" and reading
 * createtime as a number are left to the caller.
 */
package com.dorvefen.jiaoyu.data.entity.main;

/**
 * Newest app version: update_type "2" forces the update; createtime is in seconds.
 */
public class CheckVersionBean {

    private String version_name;
    private String title;
    /**
     * The text describing the update.
     */
    private String desc;
    private String createtime;
    private String update_type;
    /**
     * The address of the package to download.
     */
    private String down_url;

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(String update_type) {
        this.update_type = update_type;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }
}

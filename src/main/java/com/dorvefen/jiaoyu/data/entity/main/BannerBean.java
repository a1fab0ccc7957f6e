/*
 * Serializable, so a whole banner can travel in an Intent or a Bundle. All four fields are kept as
 * the strings the server sends, including type and item_id.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;

/**
 * One banner of the learn page: the picture, and what a tap opens (type with item_id, or
 * activity_url).
 */
public class BannerBean implements Serializable {

    /**
     * Fixed at 1, so serialized instances stay readable as long as the class stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private String img;
    private String type;
    private String item_id;
    private String activity_url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }
}

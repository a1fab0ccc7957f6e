/*
 * A Serializable holder of one keyword string; getKeyword returns "" when the keyword was never
 * set.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;

public class HotKeyword implements Serializable {
    private static final long serialVersionUID = -81909836850584321L;

    private String keyword;

    public String getKeyword() {
        return keyword == null ? "" : keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}

/*
 * Holds the upload token and the base url of the Qiniu storage. Both are strings and both are null
 * when unset.
 */
package com.dorvefen.jiaoyu.data.entity.main;

/**
 * Upload token and file base url of the picture storage.
 */
public class QiniuTokenBean {

    private String token;
    private String url;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

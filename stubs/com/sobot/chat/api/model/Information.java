// Stand-in for Sobot's com.sobot.chat.api.model.Information: who starts a customer-service chat
// (app key, user name, phone, avatar, extra fields) and how the chat screen behaves.
package com.sobot.chat.api.model;

import java.util.Map;

public class Information {
    private String appkey;
    private String uname;
    private String tel;
    private String face;
    private Map<String, String> customInfo;
    private boolean showLeftBackPop;

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setCustomInfo(Map<String, String> customInfo) {
        this.customInfo = customInfo;
    }

    public void setShowLeftBackPop(boolean showLeftBackPop) {
        this.showLeftBackPop = showLeftBackPop;
    }
}

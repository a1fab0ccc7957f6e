/*
 * A data holder for the platform's nickname and avatar address, with plain getters and setters.
 * Both fields stay null until they are set or filled by a parser.
 */
package com.dorvefen.jiaoyu.data.entity.login;

/**
 * Platform user data exported by the WeChat login, read back for its nickname and avatar and
 * sent on as the oauth_param of the login.
 */
public class OauthParamJson {

    private String nickname;
    private String icon;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}

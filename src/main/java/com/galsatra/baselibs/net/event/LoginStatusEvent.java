/*
 * Carries a login status code and message; getMessage returns an empty string when the message is
 * null.
 */
package com.galsatra.baselibs.net.event;

public class LoginStatusEvent {
    public int code;
    public String message;
    public LoginStatusEvent(int code, String message){
        this.code = code;
        this.message  =message;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }
}

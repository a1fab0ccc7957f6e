/*
 * Holds the common envelope that Gson fills from each response; callers check isSuccessFul or
 * isLoginOther before they use data.
 */
package com.galsatra.baselibs.net;

/**
 * 接口返回的统一外层：status、message、data。
 * status 1 为成功；-2 表示账号已在其他设备登录；其余为业务失败（message说明原因）。
 *
 * @param <T> data的类型
 */
public class BaseHttpResult<T> {
    private static final int STATUS_SUCCESS = 1;
    private static final int STATUS_LOGIN_OTHER = -2;

    /**
     * A response without a status field leaves this at 0, so it counts neither as success nor as a
     * login on another device.
     */
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccessFul() {
        return status == STATUS_SUCCESS;
    }

    public boolean isLoginOther() {
        return status == STATUS_LOGIN_OTHER;
    }
}

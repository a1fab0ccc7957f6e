/*
 * Turns any throwable from a network call into a ServerException with a numeric code and a display
 * message. handleException tests the throwable against a fixed chain of types, and the first match
 * wins. An HTTP error keeps its status code and its raw error body, while other known failures get
 * one of the ERROR codes with a fixed Chinese message. The message field is set after
 * construction, so getMessage returns the mapped text rather than the cause's text.
 */
package com.galsatra.baselibs.net.exception;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ServerException extends Exception {
    /**
     * Holds either an HTTP status from HttpException or one of the ERROR constants.
     */
    private final int code;
    private String message;

    public ServerException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        // This is the default message from the cause, and handleException overwrites it in every
        // branch.
        message = throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public static ServerException handleException(Throwable e) {
        ServerException ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The HTTP status, for example 404, becomes the code, so callers see three-digit codes
            // for HTTP errors and 1000 to 1006 for the rest.
            ex = new ServerException(httpException, httpException.code());
            try {
                // The whole error body is read into the message; if reading it fails, the
                // IOException's message is used instead.
                String errorResp = httpException.response().errorBody().string();
                ex.message = errorResp;
            } catch (IOException e2) {
                e2.printStackTrace();
                ex.message = e2.getMessage();
            }
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ex = new ServerException(e, ERROR.NETWORK_ERROR);
            ex.message = "网络不可用，请稍后再试";
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ServerException(e, ERROR.NETWORK_ERROR);
            ex.message = "网络不可用，请稍后再试";
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            ex = new ServerException(e, ERROR.NETWORK_ERROR);
            ex.message = "网络不可用，请稍后再试";
            return ex;
        } else if (e instanceof UnknownHostException) {
            ex = new ServerException(e, ERROR.NETWORK_ERROR);
            ex.message = "网络不可用，请稍后再试";
            return ex;
        } else if (e instanceof NullPointerException) {
            ex = new ServerException(e, ERROR.NULLPOINTER_EXCEPTION);
            ex.message = "空指针异常";
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ServerException(e, ERROR.SSL_ERROR);
            ex.message = "证书验证失败";
            return ex;
        } else if (e instanceof ClassCastException) {
            ex = new ServerException(e, ERROR.CAST_ERROR);
            ex.message = "类型转换错误";
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof JsonSerializer
                || e instanceof NotSerializableException
                || e instanceof ParseException) {
            ex = new ServerException(e, ERROR.PARSE_ERROR);
            ex.message = "解析错误";
            return ex;
        } else if (e instanceof IllegalStateException) {
            ex = new ServerException(e, ERROR.ILLEGALSTATE_ERROR);
            // Only this branch keeps the cause's own message.
            ex.message = e.getMessage();
            return ex;
        } else {
            // Anything not matched above, including other IOExceptions, maps to UNKNOWN.
            ex = new ServerException(e, ERROR.UNKNOWN);
            ex.message = "未知错误";
            return ex;
        }
    }

    /**
     * Codes start at 1000, above any HTTP status, so they cannot clash with codes from the
     * HttpException branch.
     */
    public static class ERROR {
        public static final int UNKNOWN = 1000;
        public static final int NETWORK_ERROR = 1001;
        public static final int NULLPOINTER_EXCEPTION = 1002;
        public static final int SSL_ERROR = 1003;
        public static final int CAST_ERROR = 1004;
        public static final int PARSE_ERROR = 1005;
        public static final int ILLEGALSTATE_ERROR = 1006;
    }
}

/*
 * Builds the HTML page addresses the app opens, each a fixed page path on one host with query
 * parameters joined by plain string concatenation. Values are inserted as given, and a null
 * argument appears as the text null. Some methods read the login token themselves from SPUtils
 * under the key token, falling back to an empty string; the others take it as an argument. Methods
 * with a PatchProxy call return the proxy's result instead whenever it reports isSupported.
 */
package com.dorvefen.jiaoyu.data.api;

import com.blankj.utilcode.util.SPUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ApiH5 {
    public static final String REGISTER_H5 = "http://h5.app.example/wap/h5/page/agreement.html";
    public static final String DUSHUHUI_ABOUT = "http://h5.app.example/wap/h5/page/about.html";
    public static final String WX_SCHEME_URL = "weixin://wap/pay?";
    public static final String ALIPAY_SCHEME_URL = "alipays://platformapi/startApp?";
    /**
     * Static field passed to every PatchProxy.proxy call here; methods without such a call always
     * build their URL directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getMessageH5(String id, String token) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id, token}, null, changeQuickRedirect, true, 205, new Class[]{String.class, String.class}, String.class);
        return result.isSupported ? (String) result.result : "http://h5.app.example/wap/h5/page/msg-detail.html?token=" + token + "&id=" + id;
    }

    public static String getVipH5(String token) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{token}, null, changeQuickRedirect, true, 206, new Class[]{String.class}, String.class);
        return result.isSupported ? (String) result.result : "http://h5.app.example/wap/h5/page/vip.html?token=" + token;
    }

    public static String getVipAgreementH5() {
        return "http://h5.app.example/wap/h5/page/vip_rule.html";
    }

    public static String getShoppingH5(String token) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{token}, null, changeQuickRedirect, true, 207, new Class[]{String.class}, String.class);
        return result.isSupported ? (String) result.result : "http://h5.app.example/wap/page/index.html?token=" + token;
    }

    public static String getLearnDetailURL(String articleId, String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{articleId, type}, null, changeQuickRedirect, true, 208, new Class[]{String.class, String.class}, String.class);
        return result.isSupported ? (String) result.result : "http://h5.app.example/wap/h5/page/article_detail.html?id=" + articleId + "&type=" + type;
    }

    public static String getLearnBaoming(String articleId, String token) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{articleId, token}, null, changeQuickRedirect, true, 209, new Class[]{String.class, String.class}, String.class);
        return result.isSupported ? (String) result.result : "http://h5.app.example/wap/h5/page/baoming.html?token=" + token + "&id=" + articleId;
    }

    /**
     * Course purchase page: the pay_url sent by the server, or the default purchase page when none
     * has arrived yet, with the token and the course's to_type appended.
     */
    public static String buyCourseH5(String payUrl, String token, String toType) {
        String url = (payUrl == null || payUrl.isEmpty()) ? "http://h5.app.example/wap/h5/page/buy_course.html" : payUrl;
        // The separator depends on whether the URL already holds a query. With token t and toType
        // 2, payUrl a/pay?x=1 gives a/pay?x=1&token=t&to_type=2, while a null or empty payUrl
        // gives the default page followed by ?token=t&to_type=2.
        return url + (url.contains("?") ? "&" : "?") + "token=" + token + "&to_type=" + toType;
    }

    /**
     * Gift card purchase page (the card's bus_url) for count cards, bought with the token stored at
     * login.
     */
    public static String buyGiftCard(String busUrl, String cardId, int count) {
        // Unlike buyCourseH5, this always adds a question mark. The token is read at call time, so
        // a call made before a token is stored yields token= with nothing after it.
        return busUrl + "?token=" + SPUtils.getInstance().getString("token", "") + "&id=" + cardId + "&num=" + count;
    }

    /**
     * Link a friend opens to receive a given card; it carries no token.
     */
    public static String shareGiftCard(String busUrl, String cardId, String adviceId) {
        // No token is read, so the same arguments give the same link for every user.
        return busUrl + "?id=" + cardId + "&advice_id=" + adviceId;
    }

    public static String shareQa(String questionId) {
        return "http://h5.app.example/wap/h5/page/qa_detail.html?id=" + questionId;
    }

    public static String getInviteGuide() {
        return "http://h5.app.example/wap/h5/page/invite_rule.html";
    }

    public static String getScoreGuide() {
        return "http://h5.app.example/wap/h5/page/score_rule.html";
    }

    /**
     * Page for buying points with the token stored at login.
     */
    public static String toBuyIntegral() {
        // Reads the token on each call; with none stored, the query ends in token= and an empty
        // value.
        return "http://h5.app.example/wap/h5/page/buy_integral.html?token=" + SPUtils.getInstance().getString("token", "");
    }
}

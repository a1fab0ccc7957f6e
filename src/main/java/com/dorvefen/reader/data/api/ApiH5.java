package com.dorvefen.reader.data.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ApiH5 {
    public static final String REGISTER_H5 = "http://h5.app.example/wap/h5/page/agreement.html";
    public static final String DUSHUHUI_ABOUT = "http://h5.app.example/wap/h5/page/about.html";
    public static final String WX_SCHEME_URL = "weixin://wap/pay?";
    public static final String ALIPAY_SCHEME_URL = "alipays://platformapi/startApp?";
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
}

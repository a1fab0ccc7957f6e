/*
 * Builds ShareSDK ShareParams for three kinds of share: a bitmap image, an image given by URL, or
 * a web page card. Each one then goes to shareTo, which turns the integer code into a platform
 * name and starts the share with the caller's listener. Results reach the caller only through that
 * listener.
 */
package com.dorvefen.jiaoyu.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.app.App;

/**
 * Integer codes select the platform: 1 WeChat, 2 QQ_MESSAGE, 3 Weibo, 4 QQ, 5 Moments.
 */
public class ShareInitUtils {

    /**
     * Plain alias that passes straight to onShareBitmapPic.
     */
    public static void shareImage(int platform, Bitmap image, String text, PlatformActionListener listener) {
        onShareBitmapPic(platform, image, text, listener);
    }

    public static void onShareBitmapPic(int platform, Bitmap image, String text, PlatformActionListener listener) {
        // The image travels as in-memory Bitmap data rather than as a path or URL.
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(text);
        shareParams.setImageData(image);
        shareParams.setShareType(Platform.SHARE_IMAGE);
        shareTo(shareParams, platform, listener);
    }


    /**
     * Shares an image given by its url.
     */
    public static void onShareUrlPic(int platform, String imageUrl, String text, PlatformActionListener listener) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(text);
        shareParams.setImageUrl(imageUrl);
        shareParams.setShareType(Platform.SHARE_IMAGE);
        shareTo(shareParams, platform, listener);
    }


    /**
     * Builds a web page share: title, text and url come from the caller, and imagePath is used as
     * an image URL.
     */
    public static void onShareContent(int platform, String text, String title, String url, String imagePath, PlatformActionListener listener) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(title);
        shareParams.setText(text);
        shareParams.setUrl(url);

        // An empty or missing path falls back to the bundled default icon as inline image data.
        if (!TextUtils.isEmpty(imagePath))
            shareParams.setImageUrl(imagePath);
        else
            shareParams.setImageData(BitmapFactory.decodeResource(App.getInstance().getResources(), R.drawable.icon_login_default));

        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareTo(shareParams, platform, listener);
    }

    /**
     * Codes 2 and 4 both give QQ.NAME, code 2 being read from ShareMessage.QQ_MESSAGE; for
     * example, code 5 resolves to WechatMoments.NAME.
     */
    public static void shareTo(Platform.ShareParams shareParams, int platform, PlatformActionListener listener) {

        // With an unknown code, the name stays empty and that empty name goes to
        // ShareSDK.getPlatform.
        String platformType = "";

        if (platform == 1) {
            platformType = Wechat.NAME;
        } else if (platform == ShareMessage.QQ_MESSAGE) {
            platformType = QQ.NAME;
        } else if (platform == 3) {
            platformType = SinaWeibo.NAME;
        } else if (platform == 4) {
            platformType = QQ.NAME;
        } else if (platform == 5) {
            platformType = WechatMoments.NAME;
        }

        Platform shareToPlatform = ShareSDK.getPlatform(platformType);
        // The listener is attached before share so that the share's outcome reaches it.
        shareToPlatform.setPlatformActionListener(listener);
        shareToPlatform.share(shareParams);
    }


}

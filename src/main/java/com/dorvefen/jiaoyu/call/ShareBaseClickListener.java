/*
 * Turns every share-panel entry point into a chain of default methods, each forwarding to the
 * next, so a screen overrides one link and that override cuts off everything after it. Clicks that
 * enter at a name below the override skip it. A target nobody overrides ends in an empty
 * panel-position method, so the click does nothing. Copy link, report, cancel, onQZone,
 * onQZoneClick and onQzoneClick stand alone with empty bodies and join no chain.
 */
package com.dorvefen.jiaoyu.call;

/**
 * Share-panel clicks. The panels call the first name of a target (e.g. onShareWechat), and each
 * screen overrides the one name of that target it knows. A name not overridden hands the click on
 * to the next name of the same target, in this order:
 * <ul>
 * <li>Weibo: onShareWeibo, shareSinaWeibo, onWeiboClick, onSinaClick, onSinaWeibo</li>
 * <li>QQ: onShareQQ, shareQQ, onQQClick, onQqClick, onQq, shareTencentWeibo</li>
 * <li>WeChat: onShareWechat, shareWeChat, onWechatClick, shareWechat, onWeChat</li>
 * <li>Moments: onShareMoments, shareWeChatMoments, onMomentsClick, onWechatMomentsClick,
 * shareQZone, shareWechatMoments, onWeChatMoments</li>
 * <li>Picture: onPicDown, onSavePoster, onPosterClick, saveImage, onSaveImageClick</li>
 * </ul>
 * After the last name, Weibo goes on to the third, QQ to the first, WeChat to the fifth and Moments to
 * the sixth item, the places these targets have in the daily share panel; the picture names end there.
 */
public interface ShareBaseClickListener {
    /**
     * Mid-chain WeChat link: overriding it catches clicks entering at onShareWechat or
     * shareWeChat, but not at shareWechat or onWeChat.
     */
    default void onWechatClick() {
        shareWechat();
    }

    /**
     * Mid-chain Moments link whose default goes on through shareQZone, so a screen overriding
     * shareQZone receives Moments clicks.
     */
    default void onMomentsClick() {
        onWechatMomentsClick();
    }

    default void onQqClick() {
        onQq();
    }

    default void onWeiboClick() {
        onSinaClick();
    }

    default void onCopyLinkClick() {
    }

    // Weibo
    default void onShareWeibo() {
        // If any link calls a name earlier in its own chain, the defaults call each other until a
        // StackOverflowError.
        shareSinaWeibo();
    }

    default void shareSinaWeibo() {
        onWeiboClick();
    }

    default void onSinaClick() {
        onSinaWeibo();
    }

    default void onSinaWeibo() {
        onThirdItemClick();
    }

    // QQ
    default void onShareQQ() {
        shareQQ();
    }

    default void shareQQ() {
        onQQClick();
    }

    default void onQQClick() {
        onQqClick();
    }

    /**
     * Reached from onQqClick; the QQ chain then passes through shareTencentWeibo before reaching
     * the first panel position.
     */
    default void onQq() {
        shareTencentWeibo();
    }

    default void shareTencentWeibo() {
        onFirstItemClick();
    }

    // WeChat
    default void onShareWechat() {
        shareWeChat();
    }

    default void shareWeChat() {
        onWechatClick();
    }

    default void shareWechat() {
        onWeChat();
    }

    default void onWeChat() {
        onFifthItemClick();
    }

    // Moments
    default void onShareMoments() {
        shareWeChatMoments();
    }

    default void shareWeChatMoments() {
        onMomentsClick();
    }

    default void onWechatMomentsClick() {
        shareQZone();
    }

    default void shareQZone() {
        shareWechatMoments();
    }

    default void shareWechatMoments() {
        onWeChatMoments();
    }

    default void onWeChatMoments() {
        onSixthItemClick();
    }

    // Picture
    default void onPicDown() {
        onSavePoster();
    }

    default void onSavePoster() {
        onPosterClick();
    }

    default void onPosterClick() {
        saveImage();
    }

    default void saveImage() {
        onSaveImageClick();
    }

    /**
     * End of the picture chain: unless a screen overrides some picture name, a save click does
     * nothing.
     */
    default void onSaveImageClick() {
    }

    // Targets no panel offers a button for
    default void onQZone() {
    }

    default void onQZoneClick() {
    }

    default void onQzoneClick() {
    }

    default void onCopyLink() {
    }

    default void onReportClick() {
    }

    default void onCancelClick() {
    }

    // Panel positions, first to sixth
    default void onFirstItemClick() {
    }

    default void onSecondItemClick() {
    }

    default void onThirdItemClick() {
    }

    default void onFourthItemClick() {
    }

    default void onFifthItemClick() {
    }

    default void onSixthItemClick() {
    }
}

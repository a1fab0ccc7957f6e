// Stand-in for ShareSDK's cn.sharesdk.framework.Platform: one share/sign-in platform. No platform
// app or server is reached here: share() tells the listener it completed; showUser() signs in with
// the platform's stand-in account (see PlatformDb) and answers its user info.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import com.mob.MobSDK;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;
    private PlatformDb db;

    public abstract String getName();

    public PlatformDb getDb() {
        if (db == null) {
            if (MobSDK.getContext() == null) {
                throw new IllegalStateException("MobSDK.init was not called");
            }
            db = new PlatformDb(MobSDK.getContext(), getName());
        }
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** true while a signed-in account is kept for this platform. */
    public boolean isAuthValid() {
        return getDb().isValid();
    }

    /** Signs in when needed, then answers the account's user info to the listener. */
    public void showUser(String account) {
        if (!isAuthValid()) {
            getDb().createAccount();
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, getDb().userInfo());
        }
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public void removeAccount(boolean removeCookie) {
        // removeCookie is ignored here. ShareSDK also clears the platform's web sign-in cookies
        // when it is true.
        getDb().removeAccount();
    }

    /** What to share. */
    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private Bitmap imageData;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}

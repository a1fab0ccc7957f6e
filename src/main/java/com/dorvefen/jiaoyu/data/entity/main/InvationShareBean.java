/*
 * Read-only holder of two image strings and a nested share block of three strings; there are no
 * setters, and each getter returns null when its field was never filled.
 */
package com.dorvefen.jiaoyu.data.entity.main;

/**
 * Answer of the invitation share request: the poster background, the QR code and the share text.
 */
public class InvationShareBean {

    private String share_img;
    private String qrcode;
    private ShareInfoBean share_info;

    public String getShare_img() {
        return share_img;
    }

    public String getQrcode() {
        return qrcode;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public static class ShareInfoBean {
        private String title;
        private String desc;
        private String picture;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getPicture() {
            return picture;
        }
    }
}

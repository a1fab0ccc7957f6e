package com.dorvefen.reader.call;

public interface ShareBaseClickListener {
    void onWechatClick();

    void onMomentsClick();

    void onQqClick();

    void onWeiboClick();

    void onCopyLinkClick();
}

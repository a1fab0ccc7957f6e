// Stand-in for Sobot's com.sobot.chat.SobotApi (customer-service chat SDK). The chat service is
// not served here: no chat screen opens and no message arrives. The settings the app passes are
// kept; the unread count is the one recorded in SharedPreferences "sobot_chat" (key "unread",
// 0 when nothing was recorded), which opening the chat or leaving it clears.
package com.sobot.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;

public class SobotApi {
    private static final String PREFS = "sobot_chat";
    private static final String KEY_UNREAD = "unread";

    private static String appkey;
    private static SobotChatTitleDisplayMode titleMode;
    private static String titleText;
    private static boolean notificationFlag;
    private static int smallIcon;
    private static int largeIcon;

    public static void initSobotSDK(Context context, String appkey, String partnerid) {
        SobotApi.appkey = appkey;
    }

    public static void setChatTitleDisplayMode(Context context, SobotChatTitleDisplayMode mode, String content) {
        titleMode = mode;
        titleText = content;
    }

    public static void setNotificationFlag(Context context, boolean flag, int smallIcon, int largeIcon) {
        notificationFlag = flag;
        SobotApi.smallIcon = smallIcon;
        SobotApi.largeIcon = largeIcon;
    }

    /** Opening the chat reads its messages, so the unread count goes back to 0. */
    public static void startSobotChat(Context context, Information info) {
        prefs(context).edit().remove(KEY_UNREAD).apply();
    }

    /** Leaving the chat (sign-out) drops its state, the unread count too. */
    public static void exitSobotChat(Context context) {
        prefs(context).edit().remove(KEY_UNREAD).apply();
    }

    public static int getUnreadMsg(Context context, String partnerid) {
        return prefs(context).getInt(KEY_UNREAD, 0);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

// Stand-in for Sobot's com.sobot.chat.SobotUIConfig: look of the chat screens.
package com.sobot.chat;

public class SobotUIConfig {
    /** colour resource id of the chat title bar */
    public static int sobot_titleBgColor;
}

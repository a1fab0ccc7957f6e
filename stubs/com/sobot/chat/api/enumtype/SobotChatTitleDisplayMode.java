// Stand-in for Sobot's com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode: what the chat
// screen's title shows.
package com.sobot.chat.api.enumtype;

public enum SobotChatTitleDisplayMode {
    /** a fixed text given by the app */
    ShowFixedText
}

/*
 * Groups EventBus flag strings as constants of an annotation type; each field is implicitly
 * public, static and final.
 */
package com.dorvefen.jiaoyu.event.eventbus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation from class files, and the string constants are inlined at
 * compile time wherever they are used.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface EventBusFlag {
    //点击发现、听书圈转到发现tab
    String TURN2FIND_TAB = "turn2findTab";
    //刷新评论内容
    String UPDATE_COMMENT = "updateComment";
    String STOP_OTHER_AUDIO = "stopOtherAudio";
    String COMMENT_NUM = "commentNum";
    String JOIN_VIP = "joinVip";
    String JOIN_ELITE = "joinElite";
    String REFRESH_USER_SCORE = "refreshUserScore";
    String JOIN_DAY21 = "joinDay21";
    String JOIN_OTHER_BOOK = "joinOtherBook";
    String UPDATE_USER_SCORE = "updateUserScore";
    String LOGIN_OUT = "loginOut";
    String UPDATE_GIFT_CARD_SHARED = "updateGiftCardShared";
    String UPDATE_QA_LIST = "updateQaList";
    String UPDATE_QA_DETAIL = "updateQaDetail";
    String UPDATE_MSG_STATUS = "updateMsgStatus";
}

/*
 * Holds string keys for event-bus messages; SOURCE retention keeps the annotation itself out of
 * compiled classes.
 */
package com.dorvefen.reader.event.eventbus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EventBusFlag {

    //刷新会员状态
    String JOIN_VIP = "joinVip";

    String STOP_OTHER_DOWNLOAD = "stopOtherDownload";


}

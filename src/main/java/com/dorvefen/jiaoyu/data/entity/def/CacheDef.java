/*
 * Two cache key strings under a source-only annotation; callers get inlined copies at compile
 * time.
 */
package com.dorvefen.jiaoyu.data.entity.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CacheDef {

    String MESSAGE_LIST = "messageList";
    String MESSAGE_READ = "messageRead";
}

/*
 * Implementers supply a pinyin string that is annotated non-null, so they must never return null.
 */
package com.dorvefen.jiaoyu.call;

import androidx.annotation.NonNull;

public interface PyEntity {

    @NonNull
    String getPinyin();
}

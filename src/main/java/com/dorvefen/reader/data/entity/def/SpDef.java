/*
 * StringDef limiting a String argument to the three key constants below. SOURCE retention leaves
 * no trace of it at runtime.
 */
package com.dorvefen.reader.data.entity.def;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({SpDef.TOKEN, SpDef.USER_OBJ, SpDef.HELPER_PHONE})
@Retention(RetentionPolicy.SOURCE)
public @interface SpDef {
    String TOKEN = "token";
    String USER_OBJ = "user_obj";
    String HELPER_PHONE = "helperPhone";
}

/*
 * Callback contract for reading, setting and saving text content, and reading its hint.
 */
package com.dorvefen.jiaoyu.call;

public interface DialogFragmentDataCallback {

    String getContent();

    void setContent(String content);

    void saveContent(String content);

    String getHint();
}

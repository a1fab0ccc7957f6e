/*
 * Contract for getting and setting a text value and setting its hint.
 */
package com.dorvefen.reader.call;

public interface DialogFragmentDataCallback {
    String getText();

    void setText(String text);

    void setHint(String hint);
}

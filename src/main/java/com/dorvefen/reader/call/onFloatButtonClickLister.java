package com.dorvefen.reader.call;

public interface onFloatButtonClickLister {
    void onFloatButtonClick();
}

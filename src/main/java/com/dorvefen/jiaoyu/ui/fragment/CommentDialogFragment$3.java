package com.dorvefen.jiaoyu.ui.fragment;

/**
 * Sets the hint on the fragment's edit field when run; fragment and hint must be set first.
 */
class CommentDialogFragment$3 implements Runnable {
    String hint;
    CommentDialogFragment fragment;

    @Override
    public void run() {
        fragment.editText.setHint(hint);
    }

}

/*
 * Shows a bottom-anchored, full-width comment input dialog whose draft text lives outside the
 * fragment, in a DialogFragmentDataCallback. onCreateDialog builds the window, loads the stored
 * draft through fillComment, and keeps asking for the soft keyboard until it appears. A text
 * watcher then enables or disables the send button as the field fills or empties. Sending passes
 * the trimmed text to the callback's setHint. Dismissing or cancelling writes the current text
 * back through setText. Both setDataCallback and setCommentType must be called before the dialog
 * is created, because onCreateDialog reads both.
 */
package com.dorvefen.reader.ui.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Service;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvefen.reader.R;
import com.dorvefen.reader.call.DialogFragmentDataCallback;

public class CommentDialogFragment extends DialogFragment implements View.OnClickListener {
    private EditText commentEdit;
    private TextView sendButton;
    private InputMethodManager inputMethodManager;
    /**
     * A value of 1 selects the first hint and label pair below, and any other value selects the
     * second; it is only read in onCreateDialog, so changing it afterwards has no effect on a
     * dialog that is already showing.
     */
    public int commentType = 1;
    /**
     * Must be set before onCreateDialog runs, because fillComment, onClick, onDismiss and onCancel
     * all dereference it without a null check.
     */
    private DialogFragmentDataCallback dataCallback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(),
                R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_comment_layout);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // When there is no window, the gravity and width changes are skipped and the dialog keeps
        // its style's default placement.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        commentEdit = (EditText) dialog.findViewById(R.id.edit_dialog_comment);
        sendButton = (TextView) dialog.findViewById(R.id.image_btn_comment_send);
        // fillComment runs before the watcher is attached, so pre-filling the draft does not go
        // through afterTextChanged; instead the button is disabled there directly when the draft
        // is empty.
        fillComment();
        focusInput();
        commentEdit.addTextChangedListener(textWatcher);
        sendButton.setOnClickListener(this);
        if (commentType == 1) {
            commentEdit.setHint("我要留言...");
            sendButton.setText("留言");
        } else {
            commentEdit.setHint("发表评论...");
            sendButton.setText("发送");
        }
        return dialog;
    }

    public void setDataCallback(DialogFragmentDataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    private void fillComment() {
        commentEdit.setText(dataCallback.getText());
        // Puts the caret after the last character of the draft, so typing continues it: a
        // 5-character draft gives selection index 5.
        commentEdit.setSelection(dataCallback.getText().length());
        if (dataCallback.getText().length() == 0) {
            sendButton.setEnabled(false);
        }
    }

    private void focusInput() {
        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
        commentEdit.requestFocus();
        // Retry on each layout pass until the soft keyboard is actually shown
        commentEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The input service is fetched again on every layout pass, and getActivity() must
                // be non-null while the listener is still attached.
                inputMethodManager = (InputMethodManager)
                        getActivity().getSystemService(Service.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && inputMethodManager.showSoftInput(commentEdit, 0)) {
                    commentEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_btn_comment_send) {
            dismiss();
            // The text is trimmed before it reaches setHint, while onDismiss and onCancel store
            // the untrimmed text.
            dataCallback.setHint(commentEdit.getText().toString().trim());
            commentEdit.setText("");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Storing the text here is what lets fillComment restore the same draft the next time the
        // dialog is created.
        dataCallback.setText(commentEdit.getText().toString());
        super.onDismiss(dialog);
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling, for example by touching outside the dialog, stores the draft the same way
        // dismissal does.
        dataCallback.setText(commentEdit.getText().toString());
        super.onCancel(dialog);
    }


    /**
     * Keeps the send button's enabled state in step with whether the field has any text;
     * previousText is captured in beforeTextChanged and checked after each edit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        private CharSequence previousText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (previousText.length() > 0) {
                // setClickable is only set on this branch; the empty branch only disables the
                // button.
                sendButton.setEnabled(true);
                sendButton.setClickable(true);
            } else {
                sendButton.setEnabled(false);
            }
        }
    };

    /**
     * Takes effect only if called before the dialog is created, since the hint and button label
     * are chosen once in onCreateDialog.
     */
    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }
}

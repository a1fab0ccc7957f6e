/*
 * Shows a bottom-anchored, full-width input dialog for a message, comment or reply, and passes the
 * text to a DialogFragmentDataCallback. The callback supplies the hint and the saved draft when
 * the dialog is built. It receives the trimmed text through setContent on send, and the box's text
 * through saveContent on dismiss or cancel. setCallback and setType must both be called before the
 * dialog is created, since onCreateDialog reads them at once.
 */
package com.dorvefen.jiaoyu.ui.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.call.DialogFragmentDataCallback;
import com.galsatra.baselibs.utils.ToastUtils;

public class CommentDialogFragment extends DialogFragment implements View.OnClickListener {

    EditText editText;
    private TextView sendButton, titleView;
    /**
     * 输入字符数
     */
    private TextView counterView;
    /**
     * type 弹起输入框的模式：1：留言、2：评论、其他:回复评论, 默认是 1 即留言模式.
     */
    public int type = 1;
    /**
     * Must be set before onCreateDialog, because every use dereferences it without a null check.
     */
    private DialogFragmentDataCallback callback;
    private InputMethodManager inputMethodManager;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), R.style.BottomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_fragment_comment_layout);
        mDialog.setCanceledOnTouchOutside(true); // 点击外部可取消
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        titleView = mDialog.findViewById(R.id.tvTitle);
        editText = mDialog.findViewById(R.id.edit_dialog_comment);
        sendButton = mDialog.findViewById(R.id.image_btn_comment_send);
        counterView = mDialog.findViewById(R.id.tvCounter);
        // initContent runs before the type switch below, so types 1 and 2 replace the callback's
        // hint with a fixed one while reply mode keeps the callback's hint.
        initContent();
        requestInputFocus();
        editText.addTextChangedListener(textWatcher);
        sendButton.setOnClickListener(this);
        mDialog.findViewById(R.id.ivArrow).setOnClickListener(this);

        if (type == 1) {
            editText.setHint("我要留言...");
            sendButton.setText("留言");
        } else if (type == 2) {
            editText.setHint("发表评论...");
            sendButton.setText("发送");
        } else {
            titleView.setText("回复评论");
            titleView.setVisibility(View.VISIBLE);
            sendButton.setText("发送");
        }
        return mDialog;
    }

    public void setCallback(DialogFragmentDataCallback callback) {
        this.callback = callback;
    }

    /**
     * Restores the draft with the cursor at its end; an empty draft starts with send disabled
     * until the watcher sees text.
     */
    private void initContent() {
        editText.setHint(callback.getHint());
        editText.setText(callback.getContent());
        editText.setSelection(callback.getContent().length());
        if (callback.getContent().length() == 0) {
            sendButton.setEnabled(false);
        }
    }

    private void requestInputFocus() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // The listener runs on each layout pass until showSoftInput succeeds, so the
                    // keyboard request is retried while the dialog is still being laid out; after
                    // that the listener removes itself.
                    if (inputMethodManager.showSoftInput(editText, 0)) {
                        editText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {

        // afterTextChanged reads the length of this CharSequence from beforeTextChanged, for both
        // the send button state and the counter.
        private CharSequence lastText; //记录输入框的文本

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //无内容的时候不能发送

            if (lastText.length() > 0) {
                sendButton.setEnabled(true);
                sendButton.setClickable(true);
            } else {
                sendButton.setEnabled(false);
            }
            // The limit shown is 200, so twelve characters display as 12/200.
            counterView.setText(lastText.length() + "/200");

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.image_btn_comment_send:
                // Whitespace-only input counts as empty: "  " trims to "" and shows a toast, while
                // " hi " is sent as "hi".
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    callback.setContent(editText.getText().toString().trim());
                    // Clearing before dismiss makes onDismiss save an empty draft, so sent text is
                    // not offered again.
                    editText.setText("");
                    dismiss();
                } else {
                    ToastUtils.show("请输入正常内容");
                }
                break;
            case R.id.ivArrow:
                // Closing with the arrow discards the text as well, so the saved draft is empty.
                editText.setText("");
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.saveContent(editText.getText().toString());
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling by touching outside keeps the typed text as a draft, since nothing clears it
        // first.
        callback.saveContent(editText.getText().toString());
        super.onCancel(dialog);
    }

    /**
     * Has effect only before the dialog is created, as the type is read only in onCreateDialog.
     */
    public void setType(int type) {
        this.type = type;
    }

}

/*
 * Offers a bottom sheet of timer choices that start a countdown through App, stop it, or switch to
 * the play-self mode held in AppConfig.timerPlaySelf. Each tap sets that flag, starts or stops the
 * countdown, reports the choice to an optional TimerTaskListener and closes the sheet. The
 * highlight follows shared state: initViews colours the play-self option from the flag, and
 * onSendEvent recolours the minute options from a CommentEvent.
 */
package com.dorvefen.jiaoyu.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.app.App;
import com.dorvefen.jiaoyu.app.AppConfig;
import com.dorvefen.jiaoyu.call.TimerTaskListener;
import com.dorvefen.jiaoyu.event.CommentEvent;
import com.galsatra.baselibs.utils.ValuesUtil;

/**
 * The text views are kept as fields so the click handler and the recolouring in initViews and
 * onSendEvent reach the same instances.
 */
public class TimerTaskDialog extends WrapBottomSheetDialog implements View.OnClickListener {
    private TextView playSelfView;
    private TextView tenView;
    private TextView twoTenView;
    private TextView threeTenView;
    private TextView sixTenView;
    private TextView nineTenView;
    private TextView closeView;
    private TextView noOpenView;

    private TimerTaskListener listener;

    /**
     * Both colours are resolved once in the constructor, before initViews paints with them.
     */
    private int normalColor = 0;
    private int selectedColor = 0;

    public TimerTaskDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialogStyle);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_timertask, null);
        setContentView(view);

        normalColor = ValuesUtil.getColor(getContext(),R.color.color333333);
        selectedColor = ValuesUtil.getColor(getContext(),R.color.colorF39800);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // initViews runs after setContentView and after the colours are set, because it looks up
        // views in the inflated layout and colours them.
        initViews(view);
    }

    private void initViews(View view) {
        playSelfView = view.findViewById(R.id.tv_playself);
        tenView = view.findViewById(R.id.tv_ten);
        twoTenView = view.findViewById(R.id.tv_twoten);
        threeTenView = view.findViewById(R.id.tv_threeten);
        sixTenView = view.findViewById(R.id.tv_sixten);
        nineTenView = view.findViewById(R.id.tv_nineten);
        closeView = view.findViewById(R.id.tv_close);
        noOpenView = view.findViewById(R.id.tv_noOpen);

        playSelfView.setOnClickListener(this);
        tenView.setOnClickListener(this);
        twoTenView.setOnClickListener(this);
        threeTenView.setOnClickListener(this);
        sixTenView.setOnClickListener(this);
        nineTenView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        noOpenView.setOnClickListener(this);

        // Highlight the "play current to end" option when it is active
        if (AppConfig.timerPlaySelf) {
            // closeView is left out here and in onSendEvent, so its colour stays as the layout
            // defines it.
            playSelfView.setTextColor(selectedColor);
            tenView.setTextColor(normalColor);
            twoTenView.setTextColor(normalColor);
            threeTenView.setTextColor(normalColor);
            sixTenView.setTextColor(normalColor);
            nineTenView.setTextColor(normalColor);
            noOpenView.setTextColor(normalColor);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nineten:
                AppConfig.timerPlaySelf = false;
                // The countdown arguments are the total milliseconds, a 1000 ms step and the same
                // span in minutes: 5400000 / 60000 = 90. That minute value equals the allType that
                // onSendEvent highlights for this option.
                App.startPlayCount(5400000, 1000L, 90);
                if (listener != null) {
                    listener.onTick(5400000);
                }
                break;
            case R.id.tv_noOpen:
                AppConfig.timerPlaySelf = false;
                // Turning the timer off clears the play-self flag and stops any running countdown
                // before the listener is told.
                App.stopPlayCount();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_playself:
                // Play-self sets the flag and stops the countdown, so from this sheet the two
                // modes are never active together.
                AppConfig.timerPlaySelf = true;
                App.stopPlayCount();
                if (listener != null) {
                    listener.onTaskRun();
                }
                break;
            case R.id.tv_sixten:
                AppConfig.timerPlaySelf = false;
                App.startPlayCount(3600000, 1000L, 60);
                if (listener != null) {
                    listener.onTick(3600000);
                }
                break;
            case R.id.tv_ten:
                AppConfig.timerPlaySelf = false;
                App.startPlayCount(600000, 1000L, 10);
                if (listener != null) {
                    listener.onTick(600000);
                }
                break;
            case R.id.tv_threeten:
                AppConfig.timerPlaySelf = false;
                App.startPlayCount(1800000, 1000L, 30);
                if (listener != null) {
                    listener.onTick(1800000);
                }
                break;
            case R.id.tv_twoten:
                AppConfig.timerPlaySelf = false;
                App.startPlayCount(1200000, 1000L, 20);
                if (listener != null) {
                    listener.onTick(1200000);
                }
                break;
        }

        // Every tap dismisses the sheet, including tv_close, which has no case and only closes it.
        dismiss();
    }

    public void setTimerTaskListener(TimerTaskListener timerTaskListener) {
        listener = timerTaskListener;

    }


    /**
     * Resets every option except closeView to the normal colour. It then highlights one minute
     * option when the event type is 2 and allType is 10, 20, 30, 60 or 90. A null event or any
     * other type leaves everything plain, the play-self option included. For example, allType 30
     * highlights threeTenView, which starts an 1800000 ms countdown.
     */
    public void onSendEvent(CommentEvent commentEvent) {
        playSelfView.setTextColor(normalColor);
        tenView.setTextColor(normalColor);
        twoTenView.setTextColor(normalColor);
        threeTenView.setTextColor(normalColor);
        sixTenView.setTextColor(normalColor);
        nineTenView.setTextColor(normalColor);
        noOpenView.setTextColor(normalColor);
        if (commentEvent == null) {
            return;
        }
        if (commentEvent.type == 2) {
            int allType = commentEvent.allType;
            if (allType == 10) {
                tenView.setTextColor(selectedColor);
            } else if (allType == 20) {
                twoTenView.setTextColor(selectedColor);
            } else if (allType == 30) {
                threeTenView.setTextColor(selectedColor);
            } else if (allType == 60) {
                sixTenView.setTextColor(selectedColor);
            } else if (allType == 90) {
                nineTenView.setTextColor(selectedColor);
            }
        }
    }


}

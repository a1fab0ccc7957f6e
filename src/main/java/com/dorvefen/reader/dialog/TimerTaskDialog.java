/*
 * Shows a bottom sheet of timer choices. One entry sets AppConfig.debugMode, five call
 * App.startPlayCount for 10, 20, 30, 60 or 90 minutes, one stops the countdown, and one only
 * closes the sheet. The highlight comes from two places: initViews highlights the playSelf entry
 * when debugMode is already on, and onSendEvent recolors the entries from a CommentEvent. Only the
 * debugMode and off choices call the TimerTaskListener; the timed choices report nothing to it.
 */
package com.dorvefen.reader.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvefen.reader.R;
import com.dorvefen.reader.app.App;
import com.dorvefen.reader.app.AppConfig;
import com.dorvefen.reader.call.TimerTaskListener;
import com.dorvefen.reader.event.CommentEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.utils.ValuesUtil;

/**
 * 定时任务对话框
 */
public class TimerTaskDialog extends WrapBottomSheetDialog implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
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
     * Resolved in the constructor before initViews, which reads them when debugMode is on.
     */
    private int normalColor=0;
    private int selectedColor=0;

    public TimerTaskDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialogStyle);
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_timertask,null);
        setContentView(view);
        normalColor=ValuesUtil.getColor(getContext(), R.color.color333333);
        selectedColor =ValuesUtil.getColor(getContext(), R.color.colorF39800);
        // Back-key cancel is turned off, while touching outside the sheet still closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        initViews(view);
    }

    private void initViews(View view){
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 335, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        playSelfView =(TextView) view.findViewById(R.id.tv_playself);
        tenView=(TextView) view.findViewById(R.id.tv_ten);
        twoTenView=(TextView) view.findViewById(R.id.tv_twoten);
        threeTenView=(TextView) view.findViewById(R.id.tv_threeten);
        sixTenView=(TextView) view.findViewById(R.id.tv_sixten);
        nineTenView=(TextView) view.findViewById(R.id.tv_nineten);
        closeView=(TextView) view.findViewById(R.id.tv_cloase);
        noOpenView=(TextView) view.findViewById(R.id.tv_noOpen);

        playSelfView.setOnClickListener(this);
        tenView.setOnClickListener(this);
        twoTenView.setOnClickListener(this);
        threeTenView.setOnClickListener(this);
        sixTenView.setOnClickListener(this);
        nineTenView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        noOpenView.setOnClickListener(this);

        //根据当前设置更新文本颜色
        if (AppConfig.debugMode){
            // Only the debugMode state is shown here; when it is off, nothing is recolored and the
            // layout colors remain until onSendEvent runs. closeView is never recolored.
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
        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 336, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()){
            case R.id.tv_playself:
                // The flag is set before stopping any countdown, and the listener hears
                // onTimerStart.
                AppConfig.debugMode=true;
                // In this case the sheet is dismissed before stopPlayCount; the off case stops
                // first. In both, the listener is called last.
                dismiss();
                App.stopPlayCount();
                if (listener!=null){
                    listener.onTimerStart();
                }
                break;
            case R.id.tv_noOpen:
                // Turning off clears the flag, stops the countdown and reports onTimerFinish to the
                // listener.
                AppConfig.debugMode=false;
                App.stopPlayCount();
                dismiss();
                if (listener!=null){
                    listener.onTimerFinish();
                }
                break;
            // Closing leaves debugMode and any running countdown untouched.
            case R.id.tv_cloase:
                dismiss();
                break;
            case R.id.tv_ten:
                // Each timed choice clears debugMode and starts a countdown. Here the total is
                // 10*60*1000 = 600000 ms with a 1000 ms interval, and the third argument equals
                // the minute count. The later cases scale the same way, for example 90 minutes is
                // 5400000 ms.
                AppConfig.debugMode=false;
                App.startPlayCount(10*60*1000L,1000L,10);
                dismiss();
                break;
            case R.id.tv_twoten:
                AppConfig.debugMode=false;
                App.startPlayCount(20*60*1000L,1000L,20);
                dismiss();
                break;
            case R.id.tv_threeten:
                AppConfig.debugMode=false;
                App.startPlayCount(30*60*1000L,1000L,30);
                dismiss();
                break;
            case R.id.tv_sixten:
                AppConfig.debugMode=false;
                App.startPlayCount(60*60*1000L,1000L,60);
                dismiss();
                break;
            case R.id.tv_nineten:
                AppConfig.debugMode=false;
                App.startPlayCount(90*60*1000L,1000L,90);
                dismiss();
                break;
        }
    }

    public void setListener(TimerTaskListener listener) {
        this.listener = listener;
    }

    /**
     * 接收定时任务事件
     */
    public void onSendEvent(CommentEvent commentEvent){

        // After the patch check, resets all seven choice views before looking at the event, so a
        // null event clears every highlight. For type 2, it highlights the view whose minute count
        // equals allType; for example, allType 30 highlights threeTenView. Any other type or
        // allType leaves everything normal, and playSelfView is never highlighted here.
        if (PatchProxy.proxy(new Object[]{commentEvent}, this, quickRedirect, false, 337, new Class[]{CommentEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        //重置文本颜色
        playSelfView.setTextColor(normalColor);
        tenView.setTextColor(normalColor);
        twoTenView.setTextColor(normalColor);
        threeTenView.setTextColor(normalColor);
        sixTenView.setTextColor(normalColor);
        nineTenView.setTextColor(normalColor);
        noOpenView.setTextColor(normalColor);

        if (commentEvent==null){
            return;
        }

        if (commentEvent.type==2){
            if (commentEvent.allType==10){
                tenView.setTextColor(selectedColor);
            }else if (commentEvent.allType==20){
                twoTenView.setTextColor(selectedColor);
            }else if (commentEvent.allType==30){
                threeTenView.setTextColor(selectedColor);
            }else if (commentEvent.allType==60){
                sixTenView.setTextColor(selectedColor);
            }else if (commentEvent.allType==90){
                nineTenView.setTextColor(selectedColor);
            }
        }
    }
}

/*
 * Shows a bottom sheet with five playback speeds (0.75, 1, 1.25, 1.5 and 2) and a close entry, and
 * highlights the entry that matches the shared AppConfig.fontScale. Tapping a speed writes it to
 * AppConfig.fontScale, passes a MusicEvent of type 2 carrying that speed to EventBus, tells the
 * optional PlayQuicklyListener, and dismisses the sheet. The close entry changes nothing: it
 * dismisses and then calls onQuicklyStart. The highlight is computed once, in the constructor, so
 * a later change to fontScale shows only after updateTextColors is called again.
 */
package com.dorvefen.reader.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvefen.reader.R;
import com.dorvefen.reader.app.AppConfig;
import com.dorvefen.reader.call.PlayQuicklyListener;
import com.dorvefen.reader.event.MusicEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.utils.ValuesUtil;

import org.greenrobot.eventbus.EventBus;

public class PlayQuicklyDialog extends WrapBottomSheetDialog implements View.OnClickListener {

    /**
     * Robust patch hook shared by all instances. Each guarded method passes it to PatchProxy.proxy
     * and returns early when a loaded patch reports the call as handled.
     */
    public static ChangeQuickRedirect quickRedirect;
    private TextView speed075;
    private TextView speed100;
    private TextView speed125;
    private TextView speed150;
    private TextView speed200;
    private TextView closeView;
    private PlayQuicklyListener listener;
    /**
     * Both colors stay 0 until the constructor resolves them from resources.
     */
    private int normalColor=0;
    private int selectedColor=0;

    public PlayQuicklyDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_playquickly, null);
        setContentView(view);

        // The colors must be resolved before updateTextColors runs on the last constructor line,
        // or every entry would be painted with color 0.
        normalColor=ValuesUtil.getColor(getContext(), R.color.color333333);
        selectedColor =ValuesUtil.getColor(getContext(), R.color.colorF39800);

        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // initViews has to run before updateTextColors, because updateTextColors dereferences all
        // six view fields.
        initViews(view);
        updateTextColors();
    }

    private void initViews(View view) {
        // If a loaded patch handles this call, the views are neither looked up nor wired here.
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 318, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        speed075 = (TextView) view.findViewById(R.id.tv_075);
        speed100 = (TextView) view.findViewById(R.id.tv_001);
        speed125 = (TextView) view.findViewById(R.id.tv_125);
        speed150 = (TextView) view.findViewById(R.id.tv_150);
        speed200 = (TextView) view.findViewById(R.id.tv_200);
        closeView = (TextView) view.findViewById(R.id.tv_cloase);
        speed075.setOnClickListener(this);
        speed100.setOnClickListener(this);
        speed125.setOnClickListener(this);
        speed150.setOnClickListener(this);
        speed200.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 319, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_075:
                // Each speed case follows the same order: store the speed globally, broadcast it,
                // notify the listener, then dismiss. By the time the listener runs,
                // AppConfig.fontScale already holds the new value.
                AppConfig.fontScale = 0.75f;
                EventBus.a().d(new MusicEvent(2, 0.75f));
                if (listener != null) {
                    listener.onQuicklySpeedChanged(0.75f);
                }
                dismiss();
                break;
            case R.id.tv_001:
                AppConfig.fontScale = 1f;
                EventBus.a().d(new MusicEvent(2, 1f));
                if (listener != null) {
                    listener.onQuicklySpeedChanged(1f);
                }
                dismiss();
                break;
            case R.id.tv_125:
                AppConfig.fontScale = 1.25f;
                EventBus.a().d(new MusicEvent(2, 1.25f));
                if (listener != null) {
                    listener.onQuicklySpeedChanged(1.25f);
                }
                dismiss();
                break;
            case R.id.tv_150:
                AppConfig.fontScale = 1.5f;
                EventBus.a().d(new MusicEvent(2, 1.5f));
                if (listener != null) {
                    listener.onQuicklySpeedChanged(1.5f);
                }
                dismiss();
                break;
            case R.id.tv_200:
                AppConfig.fontScale = 2f;
                EventBus.a().d(new MusicEvent(2, 2f));
                if (listener != null) {
                    listener.onQuicklySpeedChanged(2f);
                }
                dismiss();
                break;
            // The order is reversed from the speed cases: the sheet is dismissed before
            // onQuicklyStart is called.
            case R.id.tv_cloase:
                dismiss();
                if (listener != null) {
                    listener.onQuicklyStart();
                }
                break;
        }
    }



    public void setListener(PlayQuicklyListener listener) {
        this.listener = listener;
    }

    /**
     * Paints all six views with normalColor, then paints at most one speed view with
     * selectedColor; closeView is only ever reset. The check uses exact float equality, which
     * matches because onClick stores the same literals. For example, fontScale 1.25f highlights
     * speed125, while 1.1f highlights nothing.
     */
    public void updateTextColors(){

        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 320, new Class[0], Void.TYPE).isSupported){
            return;
        }

        //先重置所有颜色
        speed075.setTextColor(normalColor);
        speed100.setTextColor(normalColor);
        speed125.setTextColor(normalColor);
        speed150.setTextColor(normalColor);
        speed200.setTextColor(normalColor);
        closeView.setTextColor(normalColor);

        //再更新颜色
        if (AppConfig.fontScale==0.75f){
            speed075.setTextColor(selectedColor);
        }else if (AppConfig.fontScale==1f){
            speed100.setTextColor(selectedColor);
        }else if (AppConfig.fontScale==1.25f){
            speed125.setTextColor(selectedColor);
        }else if (AppConfig.fontScale==1.5f){
            speed150.setTextColor(selectedColor);
        }else if (AppConfig.fontScale==2f){
            speed200.setTextColor(selectedColor);
        }
    }
}

/*
 * Bottom sheet for picking a playback speed of 0.75, 1, 1.25, 1.5 or 2. Each speed option writes
 * the choice into the shared AppConfig.playSpeed, posts a MusicEvent with code 2 and that speed on
 * EventBus, tells the optional PlayQuicklyListener and then dismisses. The close option only
 * dismisses and reports a cancel. The orange highlight follows AppConfig.playSpeed: the
 * constructor marks the stored speed, and every click except close moves the mark.
 */
package com.dorvefen.jiaoyu.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.app.AppConfig;
import com.dorvefen.jiaoyu.call.PlayQuicklyListener;
import com.dorvefen.jiaoyu.event.MusicEvent;
import com.galsatra.baselibs.utils.ValuesUtil;

import org.greenrobot.eventbus.EventBus;

public class PlayQuicklyDialog extends WrapBottomSheetDialog implements View.OnClickListener {


    private PlayQuicklyListener listener;
    private TextView closeText;
    private TextView speed075Text;
    private TextView speed001Text;
    private TextView speed125Text;
    private TextView speed150Text;
    private TextView speed200Text;

    /**
     * Both colours are resolved in the constructor after setContentView and before updateSelection
     * first reads them; until then they are 0.
     */
    private int normalColor = 0;
    private int selectedColor = 0;


    public PlayQuicklyDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialogStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_playquickly, null);
        setContentView(contentView);
        normalColor = ValuesUtil.getColor(getContext(), R.color.color333333);
        selectedColor = ValuesUtil.getColor(getContext(), R.color.colorF39800);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        initViews(contentView);
        // The active speed is marked, as TimerTaskDialog marks its active option.
        updateSelection(AppConfig.playSpeed == 0.75f ? R.id.tv_075 : AppConfig.playSpeed == 1.25f ? R.id.tv_125
                : AppConfig.playSpeed == 1.5f ? R.id.tv_150 : AppConfig.playSpeed == 2.0f ? R.id.tv_200 : R.id.tv_001);
    }

    private void initViews(View view) {
        speed075Text = view.findViewById(R.id.tv_075);
        speed001Text = view.findViewById(R.id.tv_001);
        speed125Text = view.findViewById(R.id.tv_125);
        speed150Text = view.findViewById(R.id.tv_150);
        speed200Text = view.findViewById(R.id.tv_200);
        closeText = view.findViewById(R.id.tv_close);
        speed075Text.setOnClickListener(this);
        speed001Text.setOnClickListener(this);
        speed125Text.setOnClickListener(this);
        speed150Text.setOnClickListener(this);
        speed200Text.setOnClickListener(this);
        closeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The highlight is updated before the switch; a new dialog marks the speed picked here.
        updateSelection(view.getId());
        switch (view.getId()) {
            // Close dismisses before notifying the listener. updateSelection has already returned
            // early for this id, so the highlight and AppConfig.playSpeed stay as they were.
            case R.id.tv_close:
                dismiss();
                if (listener!=null){
                    listener.onCancel();
                }
                break;
            // Each speed case runs the same steps in the same order: store the speed in AppConfig,
            // broadcast it on EventBus, notify the listener, then dismiss. The posted value always
            // matches the stored one, for example 0.75f in both places here.
            case R.id.tv_075: // 0.75倍
                AppConfig.playSpeed = 0.75f;
                EventBus.getDefault().post(new MusicEvent(2, 0.75f));
                if (listener!=null){
                    listener.onSpeedChanged(0.75f);
                }
                dismiss();
                break;
            case R.id.tv_001: // 1.00倍
                AppConfig.playSpeed = 1.0f;
                EventBus.getDefault().post(new MusicEvent(2, 1f));
                if (listener!=null){
                    listener.onSpeedChanged(1f);
                }
                dismiss();
                break;
            case R.id.tv_125: // 1.25倍
                AppConfig.playSpeed = 1.25f;
                EventBus.getDefault().post(new MusicEvent(2, 1.25f));
                if (listener!=null){
                    listener.onSpeedChanged(1.25f);
                }
                dismiss();
                break;
            case R.id.tv_150: // 1.5倍
                AppConfig.playSpeed = 1.50f;
                EventBus.getDefault().post(new MusicEvent(2, 1.5f));
                if (listener!=null){
                    listener.onSpeedChanged(1.5f);
                }
                dismiss();
                break;
            case R.id.tv_200: // 2倍
                AppConfig.playSpeed = 2.0f;
                EventBus.getDefault().post(new MusicEvent(2, 2f));
                if (listener!=null){
                    listener.onSpeedChanged(2f);
                }
                dismiss();
                break;

        }
    }


    public void setListener(PlayQuicklyListener listener) {
        this.listener = listener;
    }

    /**
     * closeText is reset too, although updateSelection never marks it.
     */
    private void resetColors() {
        speed075Text.setTextColor(normalColor);
        speed001Text.setTextColor(normalColor);
        speed125Text.setTextColor(normalColor);
        speed150Text.setTextColor(normalColor);
        speed200Text.setTextColor(normalColor);
        closeText.setTextColor(normalColor);
    }

    // Método para actualizar el color de selección
    private void updateSelection(int id) {
        // Close returns before the reset, so tapping it keeps the current mark. Any other id that
        // matches no branch would leave every option in the normal colour, because the reset runs
        // first.
        if (id==R.id.tv_close)return;
        resetColors();
        if (id == R.id.tv_075) {
            speed075Text.setTextColor(selectedColor);
        } else if (id == R.id.tv_001) {
            speed001Text.setTextColor(selectedColor);
        } else if (id == R.id.tv_125) {
            speed125Text.setTextColor(selectedColor);
        } else if (id == R.id.tv_150) {
            speed150Text.setTextColor(selectedColor);
        } else if (id == R.id.tv_200) {
            speed200Text.setTextColor(selectedColor);
        }
    }

}

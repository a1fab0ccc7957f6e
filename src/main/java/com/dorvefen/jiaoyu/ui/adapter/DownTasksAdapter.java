/*
 * Lists downloaded items with cover, name and a downloaded/total size in megabytes, and in mode 1
 * lets a row tap start or stop local playback. playingPosition and playing record which row is
 * playing. convert shows the play icon on that row and the stop icon on every other row. playItem
 * sends an Intent with the item and a playStatus flag to LocalPlayService and posts a MainEvent on
 * EventBus. It then rebinds all rows. setMode must be given 1 before taps take effect.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.down.TasksManagerModel;
import com.dorvefen.jiaoyu.event.MainEvent;
import com.dorvefen.jiaoyu.service.record.LocalPlayService;
import com.dorvefen.jiaoyu.utils.Utils;
import com.galsatra.baselibs.glide.GlideUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 已下载列表适配器
 */

public class DownTasksAdapter extends BaseQuickAdapter<TasksManagerModel, BaseViewHolder> {
    /**
     * Only releasePlayer and pausePlayback touch it, and both do nothing while it is null.
     */
    private MediaPlayer mediaPlayer;
    private int mode = 0; //点击事件 0：不可点击 1：可点击
    /**
     * -1 means no row is playing; otherwise it holds the adapter position of the playing row,
     * compared in convert.
     */
    private int playingPosition = -1;
    boolean playing = false;
    public DownTasksAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setMode(int type) {
        mode = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TasksManagerModel item) {
        ImageView ivCoverPic = helper.getView(R.id.tv_down_profile);
        ivCoverPic.setTag(R.id.tv_down_profile, item.getPortrait());
        // The tag is set just above, so this passes whenever the portrait is non-null, and a null
        // portrait skips the load.
        if (ivCoverPic.getTag(R.id.tv_down_profile) != null && ivCoverPic.getTag(R.id.tv_down_profile).equals(item.getPortrait())) {
            GlideUtils.loadAvatar(mContext, helper.getView(R.id.tv_down_profile), item.getPortrait(),
                    R.drawable.icon_login_default);
        }
        helper.setText(R.id.tv_down_name, item.getName());
        // Bytes become megabytes by two divisions by 1024; for example 5,242,880 gives 5.0 and
        // 1,572,864 gives 1.5.
        float downSize = (float)item.getDownloadLocation() / (float) 1024 / (float) 1024;
        float totalSize = (float)item.getTotalsize()/ (float) 1024 / (float) 1024;
        int status = item.getDownloadStatus();
        // For status -3 the total size is shown on both sides of the slash; otherwise the
        // getDownloadLocation value is shown as the downloaded part.
        if(status == -3){
            helper.setText(R.id.tv_down_size, Utils.formatDecimal(totalSize) + "M/" + Utils.formatDecimal(totalSize) + "M");
        }else{
            helper.setText(R.id.tv_down_size, Utils.formatDecimal(downSize) + "M/" + Utils.formatDecimal(totalSize) + "M");
        }
        RelativeLayout rlview = helper.getView(R.id.rlview);
        // The listener is set again on every bind so it captures the current item, and taps do
        // nothing unless mode is 1.
        rlview.setOnClickListener(v -> {
            if (mode == 1) {
                playItem(helper, item);
            }
        });
        ImageView imv_down_status = helper.getView(R.id.imv_down_status);
        // Because playItem rebinds every row, only the row at playingPosition keeps the play icon.
        if (playingPosition == helper.getAdapterPosition()) {
            imv_down_status.setImageResource(R.drawable.down_play);
        } else {
            imv_down_status.setImageResource(R.drawable.down_stop);
        }
    }

    /**
     * Toggles playback for the tapped row: the playing row stops, any other row starts and takes
     * over, and the service is told which through playStatus.
     */
    public void playItem(BaseViewHolder helper, TasksManagerModel item) {
        // Position is read at tap time, so it reflects moves since the row was bound.
        final int position = helper.getAdapterPosition();
        try {
            final ImageView imv_down_status = helper.getView(R.id.imv_down_status);
            Intent intent = new Intent(mContext, LocalPlayService.class);
            intent.putExtra("localMusic", item);
            /* 如果有正在播放的 */
            if (playing) {
                /*停止播放*/
                if (playingPosition == position) {
                    // Reached only when the tapped row is the one already playing.
                    stopPlayingItem(imv_down_status, intent);
                    /*播放*/
                } else {
                    // Another row was playing; its state is simply overwritten, and the rebind
                    // below resets its icon.
                    startPlayingItem(item, position, imv_down_status, intent);
                }
                /*当前无播放*/
            } else {
                startPlayingItem(item, position, imv_down_status, intent);
            }
            // The service is started in every branch; the playStatus extra tells it whether to
            // play or stop.
            mContext.startService(intent);
            // A full rebind clears the icon of the previously playing row, which a single-item
            // refresh would leave stale.
            notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception is printed and swallowed, so flag changes made before the failure
            // remain.
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    private void stopPlayingItem(ImageView imv_down_status, Intent intent) {
        imv_down_status.setImageResource(R.drawable.down_stop);
        // Clearing both the position and the flag returns the adapter to the no-playback state.
        playingPosition = -1;
        playing = false;
        intent.putExtra("playStatus", false);
        EventBus.getDefault().post(new MainEvent(3, 1));
    }

    /**
     * 开始播放
     */
    private void startPlayingItem(TasksManagerModel item, int position, final ImageView imv_down_status,
                                  Intent intent) {
        playingPosition = position;
        imv_down_status.setImageResource(R.drawable.down_play);
        playing = true;
        intent.putExtra("playStatus", true);
        // The event carries the item's portrait and detail id and is marked as coming from the
        // local play service.
        MainEvent event = new MainEvent(1, 1, 3, item.getPortrait(), item.getDetail_id());
        event.setFromLocalPlayService(true);
        EventBus.getDefault().post(event);
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    /**
     * Acts only while the player exists and is playing; the previously playing row is then
     * refreshed to show the stop icon.
     */
    public void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            int position = this.playingPosition;
            this.playingPosition = -1;
            notifyItemChanged(position);
        }
    }
}

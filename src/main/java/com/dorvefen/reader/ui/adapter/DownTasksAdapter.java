/*
 * Shows download tasks with icon, name and size, and when type is 1 lets a row tap play or stop
 * that task's audio through one shared MediaPlayer. playingPosition holds the adapter position of
 * the playing row, and bindItem draws the play or stop icon from it. play chooses between
 * stopping, switching and starting; startPlay creates the player, sets playingPosition and
 * refreshes all rows, while stopPlaying and stopAll end playback from outside.
 */
package com.dorvefen.reader.ui.adapter;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.reader.R;
import com.dorvefen.reader.down.TasksManagerModel;
import com.dorvefen.reader.event.eventbus.MessageEvent;
import com.dorvefen.reader.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.glide.GlideUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 简介：下载任务列表的适配器
 */

public class DownTasksAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int type = 0;//1--点击条目时播放音频
    private MediaPlayer mediaPlayer;
    /**
     * Adapter position of the playing row, or -1 when nothing plays; compared with each holder's
     * position while binding.
     */
    private int playingPosition = -1;


    public DownTasksAdapter(int layoutResId) {
        super(layoutResId);
    }


    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        this.bindItem(holder, (TasksManagerModel) item);
    }

    public void bindItem(BaseViewHolder holder, final TasksManagerModel model) {
        if (PatchProxy.proxy(new Object[]{holder, model}, this, changeQuickRedirect, false, 1627, new Class[]{BaseViewHolder.class, TasksManagerModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // 图片、名称和大小
        ImageView tv_down_profile1 = (ImageView) holder.getView(R.id.tv_down_profile);
        tv_down_profile1.setTag(R.id.tv_down_profile, model.getFilePath());
        if (tv_down_profile1.getTag(R.id.tv_down_profile) != null && tv_down_profile1.getTag(R.id.tv_down_profile).equals(model.getFilePath())) {
            GlideUtils.loadAvatar(mContext, (ImageView) holder.getView(R.id.tv_down_profile), model.getFilePath(), R.drawable.icon_login_default);
        }
        holder.setText(R.id.tv_down_name, model.getTargetDir());
        // Bytes become megabytes by dividing by 1024 twice, e.g. 5,242,880 bytes gives 5.0.
        float totalSize = model.getTotalBytes() / 1024.0F / 1024.0F;
        float nowSize = model.getDownloadedBytes() / 1024.0F / 1024.0F;
        // For status -3 both halves of the text come from the downloaded size; for other statuses
        // the total comes first and the downloaded size second.
        if (model.getStatus() == -3) {//已完成
            holder.setText(R.id.tv_down_size, Utils.formatTwoDecimals(nowSize) + "M/" + Utils.formatTwoDecimals(nowSize) + "M");
        } else {
            holder.setText(R.id.tv_down_size, Utils.formatTwoDecimals(totalSize) + "M/" + Utils.formatTwoDecimals(nowSize) + "M");
        }
        RelativeLayout rlView = holder.getView(R.id.rlview);
        // A new listener is set on every bind, capturing this bind's holder and model, so a
        // recycled row acts on the item it now shows.
        rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1632, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onItemClick(holder, model, v);
            }
        });
        ImageView imv_down_status = (ImageView) holder.getView(R.id.imv_down_status);
        // Only the row whose current adapter position equals playingPosition gets down_play; all
        // others, and every row while playingPosition is -1, get down_stop.
        if (playingPosition == holder.getAdapterPosition()) {
            imv_down_status.setImageResource(R.drawable.down_play);
        } else {
            imv_down_status.setImageResource(R.drawable.down_stop);
        }
    }

    final void onItemClick(BaseViewHolder holder, TasksManagerModel model, View v) {
        switch (type) {
            case 0:
                break;
            case 1:
                Uri uri = Uri.parse(model.getUrl());
                play(holder, uri);
                break;
            default:
                break;
        }
    }


    /**
     * 播放或停止该条目的音频
     *
     * @param uri
     */
    public void play(final BaseViewHolder holder, Uri uri) {
        if (PatchProxy.proxy(new Object[]{holder, uri}, this, changeQuickRedirect, false, 1628, new Class[]{BaseViewHolder.class, Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        final int position = holder.getAdapterPosition();

        try {
            ImageView tvDoing = (ImageView) holder.getView(R.id.imv_down_status);
            // Tapping the playing row stops it; tapping another row while something plays releases
            // the old player and starts the new one; otherwise playback just starts. E.g. with row
            // 2 playing, tapping row 4 makes startPlay set playingPosition to 4, and its full
            // refresh turns row 2's icon back to stop.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (playingPosition == position) {//点击的是正在播放的条目，就停止
                    // After stop the player is released, and the next startPlay creates a new
                    // instance.
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    tvDoing.setImageResource(R.drawable.down_stop);
                    playingPosition = -1;
                } else {
                    mediaPlayer.pause();
                    mediaPlayer.release();
                    startPlay(uri, position, tvDoing);

                }
            } else {//没有正在播放的
                startPlay(uri, position, tvDoing);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startPlay(Uri uri, final int position, ImageView tvDoing) {
        if (PatchProxy.proxy(new Object[]{uri, new Integer(position), tvDoing}, this, changeQuickRedirect, false, 1629, new Class[]{Uri.class, Integer.TYPE, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // startPlay does not release an old player itself, so play frees any playing instance
        // before calling it.
        EventBus.getDefault().d(new MessageEvent("stopOtherDownload", true));
        // 启动播放
        mediaPlayer = MediaPlayer.create(mContext, uri);
        // MediaPlayer.create returns null when the URI cannot be prepared, so start then throws
        // NullPointerException, which play catches.
        mediaPlayer.start();
        tvDoing.setImageResource(R.drawable.down_play);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 1633, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 一个完成后，再从头播放
                replay(mp);
            }
        });
        playingPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Called from the completion listener, so each finished track starts again and playback loops
     * until stopped.
     */
    final void replay(MediaPlayer mp) {
        mediaPlayer.start();
    }

    /**
     * 停止并释放播放器
     */
    public void stopAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1630, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops and releases any existing player whether or not it is playing; unlike stopPlaying
        // it leaves mediaPlayer and playingPosition set and refreshes no row.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    /**
     * 停止播放，并刷新之前播放的条目
     */
    public void stopPlaying() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            // The old position is kept because playingPosition is reset first; rebinding that row
            // then shows down_stop since no row matches -1.
            int lastPlayPosition = playingPosition;//用于更新前一个的状态
            playingPosition = -1;
            notifyItemChanged(lastPlayPosition);
        }
    }

}

/*
 * Tracks one playback segment in a single shared PlayRecord and hands finished segments to
 * AddLookService. Callers start a record with type and id, set a start point and page type, and
 * then finish at an end point, which uploads and resets the start to -1. Many methods are thin
 * aliases of one another, so the state changes are the same whichever name is called.
 */
package com.dorvefen.jiaoyu.service.record;

import android.content.Intent;

import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.data.entity.main.PlayRecord;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.galsatra.baselibs.app.BaseApplication;

public class PlayRecordHelper {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PlayRecordHelper instance;
    /**
     * This is static but only assigned in the constructor, so it is null until getInstance has run
     * once.
     */
    private static PlayRecord playRecord = null;

    private PlayRecordHelper() {
        playRecord = new PlayRecord();
    }

    public static PlayRecordHelper getInstance() {
        if (instance == null) {
            synchronized (PlayRecordHelper.class) {
                if (instance == null) {
                    instance = new PlayRecordHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 开始记录
     */
    public PlayRecord startRecord(int avType, String avId) {
        resetRecord();
        UserInfo userInfo = UserPrefManager.getUserInfo();
        // Without a logged-in user, only the start and end points are reset, and the previous
        // user, type and id stay in the record.
        if (userInfo != null) {
            playRecord.setUser_id(userInfo.username);
            playRecord.setAv_type(avType);
            playRecord.setAv_id(avId);
        }
        return playRecord;
    }

    /**
     * 切换播放内容：以新的类型和id开始记录
     */
    public void setRecordId(int avType, String avId) {
        startRecord(avType, avId);
    }


    /**
     * 设置视频时长
     */
    public void setAvLength(long avLength) {
        // The record stores ints, so the long is narrowed.
        playRecord.setAv_length((int) avLength);
    }

    public void setDuration(long duration) {
        setAvLength(duration);
    }

    /**
     * 设置开始点
     */
    public void setStartPoint(long startPoint) {
        playRecord.setStart_point((int) startPoint);
    }

    public void setStartPosition(long startPosition) {
        setStartPoint(startPosition);
    }

    public void beginPlayback(int avType, long startPoint) {
        playRecord.setAv_type(avType);
        playRecord.setStart_point((int) startPoint);
    }

    /**
     * 开始播放：记录类型和当前开始位置
     */
    public void record(int avType, long startPoint) {
        beginPlayback(avType, startPoint);
    }

    /**
     * 播放完成，或者关闭播放page，
     */
    public void finishRecord(long endPoint) {
        // Zero is ignored, so a close before any progress uploads nothing.
        if (endPoint == 0) return;
        // End points not after the start are ignored. For example, start 30000 and end 25000 is
        // dropped. After a reset the start is -1, so any positive end passes.
        if (endPoint <= playRecord.getStart_point()) return;
        playRecord.setEnd_point((int) endPoint);
        // The upload is sent before the reset because uploadRecord reads end_point from the shared
        // record.
        uploadRecord();
        resetRecord();
    }

    public void endRecord(long endPoint) {
        finishRecord(endPoint);
    }

    /**
     * 暂停、停止或拖动时：在当前位置结束本段记录
     */
    public void setPosition(long position) {
        finishRecord(position);
    }

    /**
     * 获取开始点
     */
    public int getStartPoint() {
       return playRecord.getStart_point();
    }

    public int getPosition() {
        return getStartPoint();
    }

    public void resetRecord() {
        // -1 marks "no start point set" and is what getStartPoint returns until a new start is
        // recorded.
        playRecord.setStart_point(-1);
        playRecord.setEnd_point(0);
    }

    /**
     * 开启服务，上传记录
     */
    public void uploadRecord() {
        Intent intent = new Intent(BaseApplication.getContext(), AddLookService.class);
        intent.putExtra(AddLookService.findIdExtra, playRecord.getAv_id());
        // The end point, not end minus start, is sent as the length. For example, start 10 and end
        // 70 sends "70".
        intent.putExtra(AddLookService.lengthExtra, String.valueOf(playRecord.getEnd_point()));
        intent.putExtra(AddLookService.pageTypeExtra, playRecord.getPageType());
        // Only the id, end point and page type are sent, and user id, start point and av length
        // are left out.
        AppUtil.startService(intent);
    }

    public void setPageType(String serverPageType) {
        playRecord.setPageType(serverPageType);
    }

    /**
     * 记录播放历史：保存当前内容的类型，上传记录时使用
     */
    public void saveRecord(String serverPageType) {
        setPageType(serverPageType);
    }

    public void addRecord(String serverPageType) {
        setPageType(serverPageType);
    }
}

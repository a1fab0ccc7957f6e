package com.dorvefen.jiaoyu.service.record;

import android.content.Intent;

import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.data.entity.main.PlayRecord;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.galsatra.baselibs.app.BaseApplication;

public class PlayRecordHelper {
    private static volatile PlayRecordHelper instance;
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
        if (userInfo != null) {
            playRecord.setUser_id(userInfo.username);
            playRecord.setAv_type(avType);
            playRecord.setAv_id(avId);
        }
        return playRecord;
    }


    /**
     * 设置视频时长
     */
    public void setAvLength(long avLength) {
        playRecord.setAv_length((int) avLength);
    }

    /**
     * 设置开始点
     */
    public void setStartPoint(long startPoint) {
        playRecord.setStart_point((int) startPoint);
    }

    public void beginPlayback(int avType, long startPoint) {
        playRecord.setAv_type(avType);
        playRecord.setStart_point((int) startPoint);
    }

    /**
     * 播放完成，或者关闭播放page，
     */
    public void finishRecord(long endPoint) {
        if (endPoint == 0) return;
        if (endPoint <= playRecord.getStart_point()) return;
        playRecord.setEnd_point((int) endPoint);
        uploadRecord();
        resetRecord();
    }

    /**
     * 获取开始点
     */
    public int getStartPoint() {
       return playRecord.getStart_point();
    }

    public void resetRecord() {
        playRecord.setStart_point(-1);
        playRecord.setEnd_point(0);
    }

    /**
     * 开启服务，上传记录
     */
    public void uploadRecord() {
        Intent intent = new Intent(BaseApplication.getContext(), AddLookService.class);
        intent.putExtra(AddLookService.findIdExtra, playRecord.getAv_id());
        intent.putExtra(AddLookService.lengthExtra, String.valueOf(playRecord.getEnd_point()));
        intent.putExtra(AddLookService.pageTypeExtra, playRecord.getPageType());
        AppUtil.startService(intent);
    }

    public void setPageType(String serverPageType) {
        playRecord.setPageType(serverPageType);
    }
}

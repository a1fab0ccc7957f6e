/*
 * Tracks one play session in a single shared PlayRecord and starts the upload services when the
 * session ends. The expected order is beginRecord, which resets the points and fills in user, type
 * and id, then setAvLength and setAvTypeAndStart, then endRecord. endRecord checks the end point,
 * sends the record to UploadRecordService and, for av type 1, to AddLookService, then resets the
 * points. setPageType supplies the page type that AddLookService receives.
 */
package com.dorvefen.reader.service.record;

import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.dorvefen.reader.app.App;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.data.entity.main.PlayRecord;
import com.dorvefen.reader.data.local.UserPrefManager;

public class PlayRecordHelper {

    /**
     * volatile together with the double-checked lock in getInstance means only one helper is
     * created across threads.
     */
    private static volatile PlayRecordHelper instance;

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
     * The null initializer runs at class load, before the constructor, so the constructor's new
     * PlayRecord is what remains.
     */
    private static PlayRecord playRecord = null;

    public PlayRecord beginRecord(int avType, String avId) {
        resetPoints();
        UserInfo userInfo = UserPrefManager.getUserInfo();
        // With no stored user, the user, type and id keep whatever values the previous session
        // left.
        if (userInfo != null) {
            playRecord.setUser_id(userInfo.username);
            playRecord.setAv_type(avType);
            playRecord.setAv_id(avId);
        }
        return playRecord;
    }


    public void setAvLength(long length) {
        // The length is narrowed to int, like the start and end points.
        playRecord.setAv_length((int) length);
    }


    /**
     * 重置类型,设置当前开始位置
     * 开始播放
     */
    public void setAvTypeAndStart(int avType, long startPoint) {
        playRecord.setAv_type(avType);
        playRecord.setStart_point((int) startPoint);
    }

    /**
     * 结束播放
     * 发起上传服务
     */
    public void endRecord(long endPoint) {
        // A zero end, or an end at or before the start, sends nothing and keeps the points; for
        // example, a start of 5000 and an end of 3000 is ignored.
        if (endPoint == 0) {
            return;
        }

        if (endPoint <= playRecord.getStart_point()) {
            return;
        }

        playRecord.setEnd_point((int) endPoint);


        LogUtils.a("Alex--->end");
        LogUtils.a("Alex--->start : " + playRecord.getStart_point());
        LogUtils.a("Alex--->end : " + playRecord.getEnd_point());
        LogUtils.a("Alex--->avType : " + playRecord.getAv_type());
        LogUtils.a("Alex--->findId : " + playRecord.getAv_id());
        Intent intent = new Intent(App.getInstance(), UploadRecordService.class);
        intent.putExtra(UploadRecordService.recordExtra, playRecord);
        App.getInstance().startService(intent);


        submitLook();

        // Points are cleared only after both services are started, so the next session begins from
        // 0.
        resetPoints();
    }

    public void resetPoints() {
        playRecord.setStart_point(0);
        playRecord.setEnd_point(0);
    }

    private void submitLook() {
        // Only av type 1 counts as a look; its end point becomes the length string, so an end of
        // 12000 is sent as "12000".
        if (playRecord.getAv_type() == 1) {

            ///统计播放
            Intent intent1 = new Intent(App.getInstance(), AddLookService.class);
            intent1.putExtra(AddLookService.findId, playRecord.getAv_id());
            intent1.putExtra(AddLookService.length, String.valueOf(playRecord.getEnd_point()));
            intent1.putExtra(AddLookService.pageType, playRecord.getPageType());
            App.getInstance().startService(intent1);

        }

    }


    public void setPageType(String pagetype) {
        playRecord.setPageType(pagetype);
    }
}

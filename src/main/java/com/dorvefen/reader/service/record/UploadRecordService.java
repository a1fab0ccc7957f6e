/*
 * IntentService that takes the PlayRecord from the "record" extra, put there by
 * PlayRecordHelper.endRecord. It uploads the record's user id, av id, type, length, start and end
 * through uploadUserAvLength, and its success handler is empty.
 */
package com.dorvefen.reader.service.record;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.dorvefen.reader.data.entity.main.PlayRecord;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.utils.rxjava.RxObserver;

public class UploadRecordService extends IntentService {

    public static String recordExtra = "record";

    public UploadRecordService() {
        super("UploadRecordService");
    }

    /**
     * Only delegates to IntentService, which queues the intent for onHandleIntent.
     */
    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            // The record arrives as a Serializable extra and is cast back to PlayRecord.
            PlayRecord playRecord = (PlayRecord) intent.getSerializableExtra(recordExtra);
            try {
                RetrofitUtils.getHttpService()
                        .uploadUserAvLength(playRecord.getUser_id(), playRecord.getAv_id(),
                                playRecord.getAv_type(), playRecord.getAv_length(),
                                playRecord.getStart_point(), playRecord.getEnd_point())
                        .subscribe(new RxObserver<BaseHttpResult<String>>() {
                            @Override
                            public void handleResult(BaseHttpResult<String> result) {

                            }
                        });
            } catch (Exception e) {
                // Exceptions thrown while building or subscribing the request are logged with the
                // class name as a prefix and go no further; errors delivered asynchronously go to
                // the RxObserver.
                LogUtils.a(getClass().getSimpleName() + e.getMessage());
            }
        }
    }
}

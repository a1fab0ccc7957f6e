/*
 * Uploads a full PlayRecord passed as a serializable extra. It sends user id, item id, type,
 * length, start point and end point to the shared HTTP service and ignores the returned body.
 */
package com.dorvefen.jiaoyu.service.record;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.dorvefen.jiaoyu.data.entity.main.PlayRecord;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.utils.rxjava.RxObserver;

import org.jetbrains.annotations.NotNull;

public class UploadRecordService extends BaseIntentService {
    /**
     * The extra must hold a PlayRecord, because onHandle casts it without checking.
     */
    public static String recordExtra = "record";

    public UploadRecordService() {
        super("UploadRecordService");
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // Delegates unchanged, so the restart behaviour comes from BaseIntentService.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onHandle(@NotNull Intent intent) {
        // A missing extra gives null, and the resulting NullPointerException is caught and logged
        // below.
        PlayRecord record = (PlayRecord) intent.getSerializableExtra(recordExtra);
        try {
            RetrofitUtils.getHttpService().uploadUserAvLength(record.getUser_id(),
                    record.getAv_id(), record.getAv_type(),
                    record.getAv_length(), record.getStart_point(),
                    record.getEnd_point())
                    .subscribe(new RxObserver<BaseHttpResult<String>>() {
                        @Override
                        public void onNext(BaseHttpResult<String> stringBaseHttpResult) {

                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building or subscribing land here. Errors delivered
            // asynchronously go to RxObserver's onError.
            LogUtils.a(this.getClass().getSimpleName() + e.getMessage());
        }
    }
}

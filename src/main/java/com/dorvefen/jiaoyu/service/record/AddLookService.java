/*
 * Reports one viewing record to the server. It reads page type, item id and length as string
 * extras and, only when a login token exists, posts them through the shared HTTP service. Neither
 * the response nor an error is surfaced to the caller.
 */
package com.dorvefen.jiaoyu.service.record;

import android.content.Intent;
import android.text.TextUtils;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.utils.LogUtils;
import com.galsatra.baselibs.utils.rxjava.RxObserver;

import org.jetbrains.annotations.NotNull;

public class AddLookService extends BaseIntentService {

    /**
     * These are the extra keys PlayRecordHelper.uploadRecord uses when it builds the intent, so
     * both sides must keep the same strings.
     */
    public static String pageTypeExtra = "PageType";
    public static String findIdExtra = "findId";
    public static String lengthExtra = "length";
    public AddLookService() {
        super("AddLookService");

    }

    @Override
    public void onHandle(@NotNull Intent intent) {
        String pageType = intent.getStringExtra(pageTypeExtra);
        String findId = intent.getStringExtra(findIdExtra);
        // The length arrives as a string, holding an end point that PlayRecordHelper formats with
        // String.valueOf.
        String length = intent.getStringExtra(lengthExtra);
        String token = UserPrefManager.getToken();
        // Without a token the record is dropped silently rather than kept for later.
        if (!TextUtils.isEmpty(token)) {
            LogUtils.log("插入播放记录----》" + length);
            RetrofitUtils.getHttpService().addHomeAddLook(token, pageType, findId, length)
                    .subscribe(new RxObserver<BaseHttpResult<BaseEmptyEntity>>() {
                        @Override
                        public void onNext(BaseHttpResult<BaseEmptyEntity> baseEmptyEntityBaseHttpResult) {
                            // The payload is read and discarded, since the request is sent only
                            // for its side effect.
                            baseEmptyEntityBaseHttpResult.getData();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }
}

/*
 * Background IntentService that reports one play of an item to the server. It reads the page type,
 * find id and length strings from the intent's extras. When a login token is stored, it sends them
 * with that token through addHomeAddLook, on the worker thread that IntentService provides.
 */
package com.dorvefen.reader.service.record;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.utils.LogUtils;
import com.galsatra.baselibs.utils.rxjava.RxObserver;

public class AddLookService extends IntentService {

    /**
     * Extra keys; PlayRecordHelper.submitLook puts its values under these same names.
     */
    public static String pageType = "PageType";
    public static String findId = "findId";


    public static String length = "length";

    public AddLookService() {
        super("AddLookService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            String type = intent.getStringExtra(pageType);
            String id = intent.getStringExtra(findId);
            String curl = intent.getStringExtra(length);
            String token = UserPrefManager.getToken();
            // Nothing is sent when no token is stored or when the length extra equals "0", which
            // is the end point of an unfinished session.
            if (TextUtils.isEmpty(token) || curl.equals("0"))
                return;

            LogUtils.a("插入播放记录----》" + curl);

            // The request result is delivered to the RxObserver below, and errors go through its
            // base onError.
            RetrofitUtils.getHttpService()
                    .addHomeAddLook(token, type, id, curl)
                    .subscribe(new RxObserver<BaseHttpResult<BaseEmptyEntity>>() {
                        @Override
                        public void handleResult(BaseHttpResult<BaseEmptyEntity> result) {
                            BaseEmptyEntity data = result.getData();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });

        }
    }
}

/*
 * The Model checks for an app version using user id, current version, version index and channel,
 * all passed as strings. The View receives the CheckVersionBean reply.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.main.CheckVersionBean;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * desc   : 主界面
 */
public interface MainContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<CheckVersionBean>> checkVersion(String userId, String currentVersion, String versionIndex, String channel);

    }

    interface View extends IView {

        void showVersion(CheckVersionBean data);

    }

}

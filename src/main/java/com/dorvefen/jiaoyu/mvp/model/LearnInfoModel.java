/*
 * Provides the learn detail page's network calls: loading the detail, marking collect and like,
 * sharing, bumping a play count and managing the listen play list. Each method returns the
 * RetrofitUtils HTTP service's Observable as is, and most match the same-named methods in
 * FindBookDetailModel call for call. getLearnInfo and addHotNum differ because they build their
 * own arguments.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.BookDetail;
import com.dorvefen.jiaoyu.data.entity.main.CollectDoBean;
import com.dorvefen.jiaoyu.data.entity.main.LearnPlayListBean;
import com.dorvefen.jiaoyu.data.entity.main.PointDoBean;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.LearnInfoContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public class LearnInfoModel extends BaseModel implements LearnInfoContract.Model {

    @Override
    public Observable<BaseHttpResult<CollectDoBean>> goCollectDoBean(String token, String type, String id) {
        return RetrofitUtils.getHttpService().goCollectDoBean(token, type,id);
    }

    @Override
    public Observable<BaseHttpResult<PointDoBean>> goPointDo(String token, String type, String id) {
        return RetrofitUtils.getHttpService().goPointDo(token, type,id);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> shareTransmit(String token, String type, String id) {
        return RetrofitUtils.getHttpService()
                .shareTransmit(token,type,id);
    }

    /**
     * Same play list request as FindBookDetailModel.getListenPlayList.
     */
    @Override
    public Observable<BaseHttpResult<List<LearnPlayListBean>>> getListenPlayList(String token, String type, String project_type_id) {
        return RetrofitUtils.getHttpService()
                .getListenPlayList(token,type,project_type_id);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> addHomeListen(String token, String type, String ids) {
        return   RetrofitUtils.getHttpService()
                .addHomeListen(token,type,ids);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> delListen(String token) {
        return RetrofitUtils.getHttpService()
                .delListen(token);
    }

    /**
     * Sends the fixed type value "5" with learnId to getBookTypeDetailInfo, the endpoint
     * FindBookDetailModel.getProjectInfo reaches with "3".
     */
    @Override
    public Observable<BaseHttpResult<BookDetail>> getLearnInfo(String token, String learnType, String learnId) {
        return RetrofitUtils.getHttpService()
                .getBookTypeDetailInfo(token, "5", learnId);
    }
    /**
     * Forwards to addStrPlayNum with only the id. Unlike the hot-num calls in FindBookDetailModel,
     * no token is sent.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> addHotNum(String learnId) {
        return RetrofitUtils.getHttpService()
                .addStrPlayNum(learnId);
    }

}

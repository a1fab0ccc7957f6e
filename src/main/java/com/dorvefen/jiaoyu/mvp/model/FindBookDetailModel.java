/*
 * Gathers the requests behind a find-section detail page: loading a news item, book or project;
 * toggling collect and like marks; counting hot and share actions; and managing the listen play
 * list. Every method is a single pass-through to the RetrofitUtils HTTP service and returns its
 * Observable unchanged, and most take the user token first. getProjectInfo is the one method that
 * fills in an argument itself.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.BookDetail;
import com.dorvefen.jiaoyu.data.entity.main.CollectDoBean;
import com.dorvefen.jiaoyu.data.entity.main.FindBookDetailBean;
import com.dorvefen.jiaoyu.data.entity.main.LearnPlayListBean;
import com.dorvefen.jiaoyu.data.entity.main.PointDoBean;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.FindBookDetailContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public class FindBookDetailModel extends BaseModel implements FindBookDetailContract.Model {
    @Override
    public Observable<BaseHttpResult<FindBookDetailBean>> getHomeNewsInfo(String token, String id) {
        return RetrofitUtils.getHttpService().getHomeNewsInfo(token, id);
    }

    @Override
    public Observable<BaseHttpResult<FindBookDetailBean>> getBookInfo(String token, String id) {
        return RetrofitUtils.getHttpService().getBookInfo(token, id);
    }

    /**
     * Sends the fixed type value "3" with the given id to getBookTypeDetailInfo.
     * LearnInfoModel.getLearnInfo reaches the same endpoint with "5", so the constant is what
     * separates the two calls.
     */
    @Override
    public Observable<BaseHttpResult<BookDetail>> getProjectInfo(String token, String id) {
        return  RetrofitUtils.getHttpService().getBookTypeDetailInfo(token,"3",id);
    }

    @Override
    public Observable<BaseHttpResult<CollectDoBean>> goCollectDoBean(String token, String type, String id) {
        return  RetrofitUtils.getHttpService().goCollectDoBean(token,type, id);
    }

    @Override
    public Observable<BaseHttpResult<PointDoBean>> goPointDo(String token, String type, String id) {
        return  RetrofitUtils.getHttpService().goPointDo(token,type, id);
    }

    /**
     * Unlike onLearnAddHotNum below, no type is sent, only the token and id.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> onFindAddHotNum(String token, String id) {
        return  RetrofitUtils.getHttpService().onFindAddHotNum(token, id);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> onLearnAddHotNum(String token, String type,String id) {
        return  RetrofitUtils.getHttpService().onLearnAddHotNum(token,type, id);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> shareTransmit(String token, String type, String id) {
        return  RetrofitUtils.getHttpService().shareTransmit(token, type, id);
    }

    /**
     * The result wraps a List of play list entries directly rather than a container bean.
     */
    @Override
    public Observable<BaseHttpResult<List<LearnPlayListBean>>> getListenPlayList(String token, String type, String project_type_id) {
        return  RetrofitUtils.getHttpService().getListenPlayList(token, type, project_type_id);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> addHomeListen(String token, String type, String ids) {
        return  RetrofitUtils.getHttpService().addHomeListen(token, type, ids);
    }

    /**
     * Only the token is sent; no ids or type narrow the request.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> delListen(String token) {
        return  RetrofitUtils.getHttpService().delListen(token);
    }
}

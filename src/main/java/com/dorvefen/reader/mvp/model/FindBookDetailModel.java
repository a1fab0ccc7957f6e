/*
 * Detail-screen model: each method forwards its arguments unchanged to one call on the HTTP
 * service from RetrofitUtils and returns that call's Observable, so callers subscribe and handle
 * results and errors themselves. The calls load a news, book or project detail, collect or like an
 * item, bump hot counts, share, and read, add to or clear a listen list. No fields are kept
 * between calls, so the methods carry no required call order.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.CollectDoBean;
import com.dorvefen.reader.data.entity.main.FindBookDetailBean;
import com.dorvefen.reader.data.entity.main.PlayListBean;
import com.dorvefen.reader.data.entity.main.PointDoBean;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.FindBookDetailContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class FindBookDetailModel extends BaseModel implements FindBookDetailContract.Model {



    /**
     * Empty constructor; the class has no fields to set up.
     */
    public FindBookDetailModel(){

    }



    /**
     * Method names here differ from the service methods they call (getHomeNewsInfo2 calls
     * getHomeNewsInfo), so trace a request by the service name.
     */
    @Override
    public Observable<BaseHttpResult<FindBookDetailBean>> getHomeNewsInfo2(String token, String postId) {
        return RetrofitUtils.getHttpService().getHomeNewsInfo(token, postId);
    }

    @Override
    public Observable<BaseHttpResult<FindBookDetailBean>> getBookInfo2(String token, String book_id) {
        return RetrofitUtils.getHttpService().getBookInfo(token, book_id);
    }

    @Override
    public Observable<BaseHttpResult<FindBookDetailBean>> getProjectInfo2(String token, String project_id) {
        return RetrofitUtils.getHttpService().getProjectInfo(token, project_id);
    }

    /**
     * goCollect and goPoint take no token, unlike most calls here; type, category and id are
     * forwarded in that order.
     */
    @Override
    public Observable<BaseHttpResult<CollectDoBean>> goCollect(String type, String category, String id) {
        return RetrofitUtils.getHttpService().goCollectDoBean(type, category, id);
    }

    @Override
    public Observable<BaseHttpResult<PointDoBean>> goPoint(String type, String category, String id) {
        return RetrofitUtils.getHttpService().goPointDo(type, category, id);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> addFindHotNum(String token, String question_id) {
        return RetrofitUtils.getHttpService().onFindAddHotNum(token, question_id);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> addLearnHotNum(String token, String id, String type) {
        return RetrofitUtils.getHttpService().onLearnAddHotNum(token, id, type);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> shareTransmit2(String id, String token, String type) {
        return RetrofitUtils.getHttpService().shareTransmit(id, token, type);
    }

    /**
     * pager and pageSize stay strings and are not checked here, so any parsing or range limit is
     * left to the service.
     */
    @Override public Observable<BaseHttpResult<PlayListBean>>
        getUserListenList2(String token, String id, String pager,String pageSize) {
        return RetrofitUtils.getHttpService().getUserListenList(token, id, pager, pageSize);
    }
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> addHomeListen3(String token,
        String classify, String id) {
        return RetrofitUtils.getHttpService().addHomeListen(token, classify, id);
    }

    /**
     * Only the token is sent; nothing in this call picks which listen entries are removed.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> delListen2(String token) {
        return RetrofitUtils.getHttpService().delListen(token);
    }
}

/*
 * Loads the recommendation list by calling getRecommendDetail with fixed arguments, so every call
 * sends the same request. The result is a plain list of rows rather than a FindListBean.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.main.FindListBean;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.RecommendContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * Description:<推荐——MODEL><br>
 */
public class RecommendModel extends BaseModel implements RecommendContract.Model {

    @Override
    public Observable<BaseHttpResult<List<FindListBean.RowsBean>>> getRecommendList() {
        return RetrofitUtils.getHttpService().getRecommendDetail("", 1);
    }
}

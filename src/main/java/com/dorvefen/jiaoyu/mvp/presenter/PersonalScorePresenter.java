/*
 * Loads the user's score records page by page, keeping one page counter in the presenter that both
 * refresh and load-more move. Each successful page shows the account score and the record rows on
 * the view.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.main.MyPriceListsBean;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.mvp.contract.PersonalScoreContract;
import com.dorvefen.jiaoyu.mvp.model.PersonalScoreModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class PersonalScorePresenter extends BasePresenter<PersonalScoreContract.Model,PersonalScoreContract.View> {

    /**
     * Page number of the request last sent. It starts at 1 and returns to 1 on every refresh.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected PersonalScoreContract.Model createModel() {
        return new PersonalScoreModel();
    }

    /**
     * A refresh resets to page 1; any other call advances one page, and a failed load steps back.
     */
    public void loadPriceList(boolean isRefresh){
        if(isRefresh){
            page = 1;
        }else{
            page++;
        }

        // Page and size are sent as strings. For example, a refresh followed by two load-mores
        // sends "3" and "20".
        getModel().myPriceLists(UserPrefManager.getToken(),"0",page+"",pageSize+"")
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<MyPriceListsBean>(getView(),false) {

                    @Override
                    public void onSuccess(BaseHttpResult<MyPriceListsBean> t) {
                        // A null result or payload leaves the counter advanced and the view
                        // unchanged.
                        if (t==null) return;

                        MyPriceListsBean bean = t.getData();
                        if (bean==null) return;

                        // The account score is passed to showUserScore here.
                        getView().showUserScore(bean.getAcct_score());
                        // isRefresh is passed through so the view can tell a first page from a
                        // following one.
                        getView().showScoreRecords(bean.getList().getRows(),isRefresh);
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        // Only a load-more is undone. If page 3 fails, the counter goes back to 2
                        // and the next load-more asks for 3 again; a failed refresh leaves page at
                        // 1.
                        if (!isRefresh) {
                            page--;
                        }
                        getView().showMessage(errMsg);
                    }
                });
    }
}

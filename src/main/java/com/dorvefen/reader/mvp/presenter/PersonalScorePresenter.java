/*
 * Loads the user's score records one page at a time and shows them in the view together with the
 * account score. The pageNum field holds the last page requested and carries over between calls.
 * loadScores either restarts it at 1 or moves it on by one, and the failure handler undoes that
 * move.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.data.entity.main.MyPriceListsBean;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.PersonalScoreContract;
import com.dorvefen.reader.mvp.model.PersonalScoreModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class PersonalScorePresenter extends BasePresenter<PersonalScoreContract.Model, PersonalScoreContract.View> {

    @Override
    public PersonalScoreContract.Model createModel() {
        return new PersonalScoreModel();
    }

    private int pageNum = 1;
    /**
     * Sent unchanged with every request, alongside pageNum after it has been adjusted.
     */
    private int pageSize = 20;

    public void loadScores(boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts at page 1; otherwise the counter advances before the request. It
            // is rolled back on failure, so a failed load-more requests the same page on the next
            // attempt.
            pageNum = 1;
        } else {
            // For example, after page 1 is shown a load-more asks for page 2; if that fails
            // pageNum drops back to 1, and the next load-more asks for page 2 again.
            pageNum++;
        }

        getModel().getPriceList(UserPrefManager.getToken(), "0", String.valueOf(pageNum), String.valueOf(pageSize))
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<MyPriceListsBean>(getView(), false) {


                    @Override
                    public void onSuccess(BaseHttpResult<MyPriceListsBean> baseHttpResult) {
                        if (baseHttpResult != null) {
                            MyPriceListsBean data = baseHttpResult.getData();
                            if (data != null) {
                                // The account score and the rows both come from the same data
                                // object, and isRefresh is forwarded with the rows.
                                getView().showMessage2(data.getAcct_score());
                                getView().showPriceList(data.getList().getRows(), isRefresh);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean refreshToken, int errorCode) {
                        // A failed refresh leaves pageNum at 1, since page 1 was already the page
                        // asked for.
                        if (!isRefresh) {
                            pageNum--;
                        }
                        getView().showMessage(message);
                    }
                });
    }
}

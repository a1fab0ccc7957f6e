/*
 * Loads country dialling codes from a bundled JSON asset and hands the parsed list straight to the
 * view.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvefen.jiaoyu.data.entity.login.CountryCodeBean;
import com.dorvefen.jiaoyu.mvp.contract.CountryContract;
import com.dorvefen.jiaoyu.mvp.model.CountryModel;
import com.galsatra.baselibs.app.BaseApplication;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.utils.ValuesUtil;

import java.util.List;

public class CountryPresenter extends BasePresenter<CountryContract.Model, CountryContract.View> {
    @Override
    protected CountryContract.Model createModel() {
        return new CountryModel();
    }

    /**
     * Runs synchronously on the calling thread. It reads Country_Code.json from the application's
     * assets and passes the parsed list to the view without checks.
     */
    public void loadCountryCodes() {
        String cityList = ValuesUtil.getJsonFromAssets(BaseApplication.getInstance(), "Country_Code.json");
        // The TypeToken subclass keeps the generic List<CountryCodeBean> type, which a plain Class
        // object cannot express.
        List<CountryCodeBean> list = new Gson().fromJson(cityList, new TypeToken<List<CountryCodeBean>>(){}.getType());
        view.showCountryCodes(list);

    }
}

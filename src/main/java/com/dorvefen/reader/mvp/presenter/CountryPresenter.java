/*
 * Loads the country code list from the bundled Country_Code.json asset and hands it to the view.
 * The model is created for BasePresenter but plays no part in this step.
 */
package com.dorvefen.reader.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvefen.reader.app.App;
import com.dorvefen.reader.data.entity.login.CountryCodeBean;
import com.dorvefen.reader.mvp.contract.CountryContract;
import com.dorvefen.reader.mvp.model.CountryModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.utils.ValuesUtil;

import java.util.List;

public class CountryPresenter extends BasePresenter {

    public CountryPresenter(){
        super();
    }

    @Override
    public IModel createModel() {
        return newModel();
    }

    public CountryContract.Model newModel(){
        return new CountryModel();
    }

    public void loadCountryCodes(){
        String strInputStream= ValuesUtil.getJsonFromAssets(App.getAppContext(),"Country_Code.json");
        Gson gson = new Gson();
        // The TypeToken keeps the List<CountryCodeBean> element type that erasure would drop, so
        // Gson builds beans rather than maps. Reading and parsing both run on the caller's thread,
        // and malformed JSON makes Gson throw.
        List<CountryCodeBean> list = gson.fromJson(strInputStream, new TypeToken<List<CountryCodeBean>>(){}.getType());
        ((CountryContract.View)view).showCountryList(list);
    }
}

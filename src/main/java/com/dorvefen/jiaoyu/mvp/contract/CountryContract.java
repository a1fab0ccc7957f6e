/*
 * The view receives a list of country codes to display; the Model declares nothing beyond IModel.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.login.CountryCodeBean;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

import java.util.List;

public interface CountryContract {

    interface View extends IView {
        void showCountryCodes(List<CountryCodeBean> countryCodes);
    }

    interface Model extends IModel {
    }

}

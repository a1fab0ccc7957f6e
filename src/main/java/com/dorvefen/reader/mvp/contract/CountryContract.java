/*
 * Groups an empty Model with a View whose single callback receives a list of CountryCodeBean
 * entries.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.login.CountryCodeBean;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

import java.util.List;

/**
 * desc   : 国家
 */
public interface CountryContract {

    interface Model extends IModel {
    }

    interface View extends IView {
        void showCountryList(List<CountryCodeBean> data);
    }

}

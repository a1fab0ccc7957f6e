/*
 * Returns an ApiService built through the shared BaseRetrofit instance.
 */
package com.dorvefen.jiaoyu.data.repository;

import com.dorvefen.jiaoyu.data.api.ApiService;

public class RetrofitUtils extends BaseRetrofit {

    public static ApiService getHttpService() {
        return BaseRetrofit.getInstance().create(ApiService.class);
    }
}

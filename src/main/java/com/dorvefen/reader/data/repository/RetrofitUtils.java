/*
 * Static shortcut that returns an ApiService built on the shared BaseRetrofit client.
 */
package com.dorvefen.reader.data.repository;

import com.dorvefen.reader.data.api.ApiService;

public class RetrofitUtils extends BaseRetrofit {
    public static ApiService getHttpService() {

        return BaseRetrofit.getInstance().create(ApiService.class);
    }
}

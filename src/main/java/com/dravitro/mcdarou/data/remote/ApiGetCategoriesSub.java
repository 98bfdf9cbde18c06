/*
 * GET to a URL supplied per call through @Url, decoded as a RespGetCategoriesSub.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.RespGetCategoriesSub;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiGetCategoriesSub {

    @GET
    Call<RespGetCategoriesSub> getCategorySubResult(@Url String resultCategorySub);
}

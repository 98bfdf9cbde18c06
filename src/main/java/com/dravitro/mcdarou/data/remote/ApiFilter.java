/*
 * Fetches RespGetFilters with a GET to the full or relative URL passed in at call time.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.RespGetFilters;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiFilter {

    @GET
    Call<RespGetFilters> getFilterResult(@Url String resultCatProd);
}

/*
 * GET to a caller-built URL, decoded as RespGetCatproductNew; a relative URL resolves against the
 * Retrofit base URL.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.RespGetCatproductNew;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiGetCatProduct {

    @GET
    Call<RespGetCatproductNew> getCatProdResult(@Url String resultCatProd);
}

/*
 * Product detail fetched as RespGetProdDetail from a URL the caller builds and passes through
 * @Url.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.RespGetProdDetail;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiGetProdDetail {

    @GET
    Call<RespGetProdDetail> getProdDetailResult(@Url String resultGetProdDetail );
}

/*
 * Same caller-built URL pattern as ApiGetCatProduct, but decodes only the nested
 * RespGetCatproductNew.Products type.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.RespGetCatproductNew;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiGetCatProductNew {

    @GET
    Call<RespGetCatproductNew.Products> getCatProdResult(@Url String resultCatProd);
}

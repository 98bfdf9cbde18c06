/*
 * Fixed GET for best-price products, returning the same RespGetProduct list type as ApiGetProduct.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.RespGetProduct;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiGetbestPriceProduct {

    @GET("/api/v1/best-price-products")
    Call<ArrayList<RespGetProduct>> getBPriceProdResult();
}

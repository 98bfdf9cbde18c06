/*
 * POSTs a PostSetOrder as the request body, with myJwt sent unchanged as the Authorization header,
 * and decodes a RespSetOrder.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.PostSetOrder;
import com.dravitro.mcdarou.data.model.RespSetOrder;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiSetOrder {
    @POST("/api/v1/add-order-new")
    Call<RespSetOrder> setOrd(@Header("Authorization") String myJwt,
                              @Body PostSetOrder body);
}

/*
 * POSTs a caller-built MultipartBody to add an address, passing myJwt unchanged as the
 * Authorization header, so any scheme prefix must already be in it.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.RespSetAddress;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiSetAddress {
    @POST("/api/v1/add-address-new")
    Call<RespSetAddress> setAddress(@Header("Authorization") String myJwt,
                                    @Body MultipartBody multipartBody);
}

/*
 * Fixed GET, sent with the given Authorization header, that returns send options as
 * RespGetSendMethods.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.RespGetSendMethods;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ApisGetSendMethods {
    @GET("/api/v1/sendmethod")
    Call<RespGetSendMethods> getSendMethods(@Header("Authorization") String header);
}

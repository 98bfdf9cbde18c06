/*
 * POSTs a PostOtp body to the otp endpoint, decoding the reply as RespOtp.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.PostOtp;
import com.dravitro.mcdarou.data.model.RespOtp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApisOtp {
    @POST("/api/v1/otp")
    Call<RespOtp> savePost(@Body PostOtp body);
}

/*
 * POSTs PostOtpChangePass, carrying otp and pass1, to the changepass endpoint; the reply is
 * RespOtpChangepass.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.PostOtpChangePass;
import com.dravitro.mcdarou.data.model.RespOtpChangepass;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApisOtpChangePass {
    @POST("/api/v1/changepass")
    Call<RespOtpChangepass> savePost(@Body PostOtpChangePass body);
}

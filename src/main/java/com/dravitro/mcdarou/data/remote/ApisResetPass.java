/*
 * POSTs a PostResetPass body to the send-forgotpass-sms path and decodes RespResetPass.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.PostResetPass;
import com.dravitro.mcdarou.data.model.RespResetPass;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApisResetPass {
    @POST("/api/v1/send-forgotpass-sms")
    Call<RespResetPass> savePost(@Body PostResetPass body);
}

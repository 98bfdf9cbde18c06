/*
 * POSTs a PostSingup body to the register endpoint and decodes the reply as RespSignup.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.PostSingup;
import com.dravitro.mcdarou.data.model.RespSignup;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApisSignup {
    @POST("/api/v1/register")
    Call<RespSignup> savePost(@Body PostSingup body);
}

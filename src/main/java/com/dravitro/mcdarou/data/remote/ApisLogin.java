/*
 * POSTs a PostLogin body to the login endpoint and decodes the reply as RespLogin.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.PostLogin;
import com.dravitro.mcdarou.data.model.RespLogin;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApisLogin {
    @POST("/api/v1/login")
    Call<RespLogin> savePost(@Body PostLogin body);
}

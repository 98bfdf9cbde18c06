/*
 * GET of RespGetOstan with the given string sent as the Authorization header.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.RespGetOstan;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ApisGetOstan {
    @GET("/api/v1/ostan")
    Call<RespGetOstan> getOstan(@Header("Authorization") String header);
}

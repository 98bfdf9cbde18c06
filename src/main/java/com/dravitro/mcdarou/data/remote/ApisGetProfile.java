/*
 * Fetches the address list with an Authorization header and decodes a JSON array into
 * RespGetProfile items.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.RespGetProfile;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ApisGetProfile {
    @GET("/api/v1/get-all-address")
    Call<ArrayList<RespGetProfile>> getProf(@Header("Authorization") String header);
}

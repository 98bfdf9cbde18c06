/*
 * Authorized GET to a caller-supplied URL; the header comes first and the URL second in the call.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.RespGetShahr;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface ApisGetShahr {

    @GET
    Call<RespGetShahr> getShahrResult(@Header("Authorization") String header, @Url String urlShahr);
}

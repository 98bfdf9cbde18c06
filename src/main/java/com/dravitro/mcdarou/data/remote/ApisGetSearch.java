/*
 * Runs a search GET against a caller-built URL and decodes the reply as RespSearch.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.RespSearch;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApisGetSearch {

    @GET
    Call<RespSearch> getSearch(@Url String resultGetSearch);
}

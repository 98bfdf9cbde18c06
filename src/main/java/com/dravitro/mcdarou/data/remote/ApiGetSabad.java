/*
 * POSTs a PostSabad body to the products endpoint and decodes a JSON array of RespSabad entries in
 * reply.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.PostSabad;
import com.dravitro.mcdarou.data.model.RespSabad;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiGetSabad {

    @POST("/api/v1/products")
    Call<ArrayList<RespSabad>> getSabadResult(@Body PostSabad body);
}

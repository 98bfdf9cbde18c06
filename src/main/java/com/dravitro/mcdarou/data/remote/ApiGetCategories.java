/*
 * Fixed GET whose response is a JSON array decoded into a list of RespGetCategories.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.RespGetCategories;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiGetCategories {

    @GET("/api/v1/categories")
    Call<ArrayList<RespGetCategories>> getCategoryResult();
}

/*
 * Fixed GET returning one RespGetMain object for the main page.
 */
package com.dravitro.mcdarou.data.remote;

import com.dravitro.mcdarou.data.model.RespGetMain;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiGetMainPage {

    @GET("/api/v1/main-page")
    Call<RespGetMain> getMainResult();
}

/*
 * Shows brand and country filter lists fetched from the server for the current category, lets the
 * user choose a price range, and on the filter button builds a query string and reopens
 * CatProductActivity. onResume requests both lists with Mcdarou.filterUrl, and each response
 * installs its adapter and then sets the matching shared selection in Mcdarou to null.
 * onBtnFilterClick reads Mcdarou.brandFilters and Mcdarou.countryFilters as they stand when
 * pressed, joins them with the price range, and stores the result in Mcdarou.filterUrl for the
 * product screen.
 */
package com.dravitro.mcdarou;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.mcdarou.adapters.FilterBrandAdapter;
import com.dravitro.mcdarou.adapters.FilterCountryAdapter;
import com.dravitro.mcdarou.data.model.RespGetFilters;
import com.dravitro.mcdarou.data.remote.ApiUtils;

import org.florescu.android.rangeseekbar.RangeSeekBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterRootActivity extends AppCompatActivity {
    Button btnFilter;
    RecyclerView rvfb, rvfc;
    LinearLayout progll;
    FilterBrandAdapter adapterBrand;
    FilterCountryAdapter adapterCountry;
    private RespGetFilters filter_brand_list=new RespGetFilters();
    private RespGetFilters filter_country_list=new RespGetFilters();
    private ProgresDotProgressBar mProgressBar;
    RangeSeekBar<Integer> rangeSeekBar;
    String Pmin, PMax;
    /**
     * The and* fields hold the separator each part will start with, so that only the first present
     * part gets "?" and later ones get "&".
     */
    String subUrlB, subUrlC, subUrlP, andB,andC,andP;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_root_activity);
        progll = findViewById(R.id.progll);
        rvfb = findViewById(R.id.rvFBrandlist);
        rvfc = findViewById(R.id.rvFCountrylist);
        LinearLayoutManager llm=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false );
        LinearLayoutManager llm2=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false );
        rvfb.setLayoutManager(llm);
        rvfc.setLayoutManager(llm2);
        btnFilter = findViewById(R.id.btnFilter);
        rangeSeekBar = findViewById(R.id.rsPrice);
        // These bounds are also the values onBtnFilterClick compares against to decide that no
        // price filter is set.
        rangeSeekBar.setRangeValues(10000,1000000);


    }


    // Builds the query string from the selected brand, country and price filters
    public void onBtnFilterClick(View view) {
        andB="?";
        andC="&";
        andP="&";
        int i;
        // A null list means no brand part, so the country part becomes first and must start with
        // "?".
        if (Mcdarou.brandFilters !=null){
        for ( i=0; i<Mcdarou.brandFilters.size(); i++) {
            if (i==0) subUrlB=  andB + "brand-filter="+Mcdarou.brandFilters.get(i).toString();
            else subUrlB=subUrlB+ "," + Mcdarou.brandFilters.get(i).toString();

        }
    } else {
        andB="";
        andC="?";
        andP="&";
        subUrlB="";
        }

        if (Mcdarou.countryFilters !=null){
        for ( i=0; i<Mcdarou.countryFilters.size(); i++) {
            if (i==0) subUrlC= andC + "country-filter="+Mcdarou.countryFilters.get(i).toString();
            else subUrlC=subUrlC+ ","+ Mcdarou.countryFilters.get(i).toString();

        }
    } else {
        // With brands present andC is "&", so andB becomes "&" and the price part keeps "&". With
        // neither list, andB and andC both end up empty, which makes the price part start with
        // "?".
        if(andC=="?") andB=""; else andB="&";
        andC="";
        subUrlC="";
    }
        Pmin = rangeSeekBar.getSelectedMinValue().toString();
        PMax = rangeSeekBar.getSelectedMaxValue().toString();
        // Thumbs left at the full range add no price parameter. Example: brands [3,5], no
        // countries, range 20000 to 50000 gives "?brand-filter=3,5&price-range=20000-50000" after
        // catprodSel.
        if ( (Pmin.equals("10000")) & (PMax.equals("1000000"))) {
            subUrlP="";
        }else {
            if ((andB == "") & (andC == "")) andP = "?";
            subUrlP = andP + "price-range=" + Pmin + "-" + PMax;
        }
            Mcdarou.filterUrl=Mcdarou.catprodSel + subUrlB + subUrlC +subUrlP;
            // This screen is closed before the product list is started, so going back from the
            // products does not return here.
            finish();
        startActivity(new Intent(getApplicationContext(), CatProductActivity.class));
    }


    @Override
    public void onResume() {
        // Both lists are requested with the same current filter URL, through separate brand and
        // country services, and each callback fills only its own RecyclerView.
        getFilterbrand("/api/v1/category-products/" + Mcdarou.filterUrl);
        getFilterCountry("/api/v1/category-products/" + Mcdarou.filterUrl);
        overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    private void getFilterbrand(String subUrl) {
        ApiUtils.getAPIServiceFilterBrand().getFilterResult(subUrl).enqueue(new Callback<RespGetFilters>() {
            @Override
            public void onResponse(Call<RespGetFilters> call, Response<RespGetFilters> response) {
                Log.d("SenderID", "hamin seting");
                try {

                    filter_brand_list=response.body();

                    adapterBrand = new FilterBrandAdapter(FilterRootActivity.this, filter_brand_list);
                    rvfb.setAdapter(adapterBrand);
                    Mcdarou.brandFilters.clear();
                    // Leaves the shared brand selection null, which onBtnFilterClick treats as no
                    // brand chosen unless it is set again before the button is pressed.
                    Mcdarou.brandFilters = null;

                } catch (NullPointerException e) {
                    System.err.println("kheeeeeta");
                }
            }

            @Override
            public void onFailure(Call<RespGetFilters> call, Throwable t) {
                Log.e("ERROR", "err_get_all_cat");
            }
        });
    }

    private void getFilterCountry(String subUrl) {
        ApiUtils.getAPIServiceFilterCountry().getFilterResult(subUrl).enqueue(new Callback<RespGetFilters>() {
            @Override
            public void onResponse(Call<RespGetFilters> call, Response<RespGetFilters> response) {
                Log.d("SenderID", "hamin seting");
                try {

                    filter_country_list=response.body();
                    adapterCountry = new FilterCountryAdapter(FilterRootActivity.this, filter_country_list);
                    rvfc.setAdapter(adapterCountry);
                    Mcdarou.countryFilters.clear();
                    // Leaves the shared country selection null, which onBtnFilterClick treats as
                    // no country chosen unless it is set again.
                    Mcdarou.countryFilters = null;

                } catch (NullPointerException e) {
                    System.err.println("kheeeeeta");
                }
            }

            @Override
            public void onFailure(Call<RespGetFilters> call, Throwable t) {
                Log.e("ERROR", "err_get_all_cat");
            }
        });
    }

}

/*
 * Loads the children of the category whose id is in Mcdarou.catSubSel, shows them in a vertical
 * RecyclerView, and overwrites Mcdarou.catSubNum with their ids. onCreate builds the request path,
 * enqueues the request and then shows the progress bar; the callback fills the list, sets the
 * adapter, and hides the progress views on success or failure.
 */
package com.dravitro.mcdarou;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.mcdarou.adapters.CategoriesSubMenuAdapter;
import com.dravitro.mcdarou.data.model.RespGetCategoriesSub;
import com.dravitro.mcdarou.data.remote.ApiUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CatMenuSActivity extends AppCompatActivity {

  LinearLayout progll;
  private ProgresDotProgressBar mProgressBar;
  private RespGetCategoriesSub cat_menu_sub_list = new RespGetCategoriesSub();
  /**
   * Children from the response are appended here; it is filled only once, because only onCreate
   * starts the request.
   */
  private ArrayList<RespGetCategoriesSub.Data.Child> cat_menu_sub_lTemp = new ArrayList<>();
  RecyclerView rvcsm;
  CategoriesSubMenuAdapter adapter;
  String url;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.cat_sub_activity);

    progll = findViewById(R.id.progll);
    rvcsm = findViewById(R.id.csmlist);

    LinearLayoutManager layoutManager = new LinearLayoutManager(
        CatMenuSActivity.this,
        RecyclerView.VERTICAL,
        false
    );

    rvcsm.setLayoutManager(layoutManager);

    // The path ends with the selected category id, so id 12 gives /api/v1/categories-child/12, and
    // the service receives the path as given.
    url = "/api/v1/categories-child/" + Mcdarou.catSubSel;

    cat_menu_sub_list = getSubCat(url);

    mProgressBar = findViewById(R.id.progress);
    // show(500) runs after the request is enqueued, but the response callback is delivered later
    // on the main thread, so hide() still comes after it.
    mProgressBar.show(500);
  }

  private RespGetCategoriesSub getSubCat(String url) {

    ApiUtils.getAPIServiceGetCatSub().getCategorySubResult(url)
        .enqueue(new Callback<RespGetCategoriesSub>() {
          @Override
          public void onResponse(Call<RespGetCategoriesSub> call,
              Response<RespGetCategoriesSub> response) {
            Log.d("SenderID", "hamin seting");

            try {

              // A null body, data or children list throws here and is handled by the catch below.
              cat_menu_sub_lTemp.addAll(response.body().getData().getChildren());

              // catSubNum is replaced with the child ids in list order, overwriting whatever ids
              // CatMenuActivity stored there.
              Mcdarou.catSubNum=new Integer[cat_menu_sub_lTemp.size()];

              for(int i=0; i < cat_menu_sub_lTemp.size(); i++) {

                Mcdarou.catSubNum[i] = cat_menu_sub_lTemp.get(i).getId();
              }

              adapter =
                  new CategoriesSubMenuAdapter(CatMenuSActivity.this,
                      cat_menu_sub_lTemp);

              rvcsm.setAdapter(adapter);

              mProgressBar.hide();
              progll.setVisibility(View.INVISIBLE);

            } catch (NullPointerException e) {
              System.err.println("data dorost ni seting");
              mProgressBar.hide();
              progll.setVisibility(View.INVISIBLE);
              Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
            }
          }

          @Override
          public void onFailure(Call<RespGetCategoriesSub> call, Throwable t) {
            // onFailure covers requests that got no response; it clears the loading view and shows
            // the same generic error as the parse failure path.
            Log.e("ERROR", "innist seting");
            mProgressBar.hide();
            progll.setVisibility(View.INVISIBLE);
            Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
          }
        });
    return cat_menu_sub_list;
  }


}

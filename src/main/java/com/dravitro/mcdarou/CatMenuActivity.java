/*
 * Shows the top-level categories from the server in a vertical RecyclerView and records their ids
 * in Mcdarou.catSubNum. onResume starts the request and keeps the returned list in cat_menu_list;
 * the callback later fills that same list, builds the adapter, and hides the progress views
 * whether the request succeeds or fails.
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

import com.dravitro.mcdarou.adapters.CategoriesMenuAdapter;
import com.dravitro.mcdarou.data.model.RespGetCategories;
import com.dravitro.mcdarou.data.remote.ApiUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CatMenuActivity extends AppCompatActivity {

  LinearLayout progll;
  private ProgresDotProgressBar mProgressBar;
  /**
   * Set in onResume to the list getAllCat returns, which is the same object the response callback
   * fills later.
   */
  private ArrayList<RespGetCategories> cat_menu_list = new ArrayList<>();
  RecyclerView rvcm;
  CategoriesMenuAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.cat_activity);

    progll = findViewById(R.id.progll);
    mProgressBar = findViewById(R.id.progress);

    rvcm = findViewById(R.id.cmlist);

    LinearLayoutManager layoutManager = new LinearLayoutManager(
        CatMenuActivity.this,
        RecyclerView.VERTICAL,
        false
    );

    rvcm.setLayoutManager(layoutManager);
  }

  @Override
  public void onResume() {
    // getAllCat returns before the request finishes, so the list stored here is empty at first and
    // is filled when the response arrives. Each resume starts a new request.
    cat_menu_list = getAllCat();
    super.onResume();
  }

  private ArrayList<RespGetCategories> getAllCat() {

    final ArrayList<RespGetCategories> all_catList;

    all_catList = new ArrayList<>();
    ApiUtils.getAPIServiceGetCat().getCategoryResult()
        .enqueue(new Callback<ArrayList<RespGetCategories>>() {
          @Override
          public void onResponse(Call<ArrayList<RespGetCategories>> call,
              Response<ArrayList<RespGetCategories>> response) {
            Log.d("SenderID", "hamin seting");

            try {

              // body() is null for a non-success status, which falls into the NullPointerException
              // handler below.
              all_catList.addAll(response.body());

              // catSubNum is rebuilt with one slot per category, holding the ids in list order;
              // categories with ids 3 and 7 give {3, 7}.
              Mcdarou.catSubNum=new Integer[all_catList.size()];

              for ( int i=0; i<all_catList.size(); i++) {

                Mcdarou.catSubNum[i]=all_catList.get(i).getId();
              }

              // cat_menu_list refers to all_catList here, because onResume assigned it before this
              // callback could run on the main thread, so the adapter sees the items just added.
              adapter =
                  new CategoriesMenuAdapter(CatMenuActivity.this, cat_menu_list);

              rvcm.setAdapter(adapter);

              // Every path through this callback and onFailure hides both the bar and its
              // container, so the screen does not stay on the loading view.
              mProgressBar.hide();
              progll.setVisibility(View.INVISIBLE);
            } catch (NullPointerException e) {

              System.err.println("kheeeeeta");
              mProgressBar.hide();
              progll.setVisibility(View.INVISIBLE);
              Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
            }
          }

          @Override
          public void onFailure(Call<ArrayList<RespGetCategories>> call, Throwable t) {
            Log.e("ERROR", "err_get_all_cat");
            mProgressBar.hide();
            progll.setVisibility(View.INVISIBLE);
            Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
          }
        });
    return all_catList;
  }
}

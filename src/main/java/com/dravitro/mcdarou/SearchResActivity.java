/*
 * Runs one search for the word in the shared Mcdarou.pubSearch and shows the matching products in
 * a two-column grid. A heading appears when there are results, and a not-found image when there
 * are none or the reply cannot be read. A new search, from the search button or the keyboard's
 * search action, stores the text back into Mcdarou.pubSearch. It then replaces this activity with
 * a fresh one, whose onCreate runs the request again. onResume keeps the cart badge in step with
 * Mcdarou.sumSabad.
 */
package com.dravitro.mcdarou;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.mcdarou.adapters.CategoryMainAdapter;
import com.dravitro.mcdarou.adapters.ProductSearchAdapter;
import com.dravitro.mcdarou.adapters.SliderAdapterExample;
import com.dravitro.mcdarou.data.model.RespGetCategories;
import com.dravitro.mcdarou.data.model.RespGetMain;
import com.dravitro.mcdarou.data.model.RespGetProduct;
import com.dravitro.mcdarou.data.model.RespSearch;
import com.dravitro.mcdarou.data.remote.ApiUtils;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchResActivity extends AppCompatActivity {
    Toolbar toolbar;
    SliderView sliderView;
    private SliderAdapterExample adapter;
    private static final String API_KEY = "Enter-Key-Here";
    /**
     * Replaced by the response body, which may be null; getSearch reads it inside its try block.
     */
    private RespSearch get_search = new  RespSearch();
    private ArrayList<RespGetProduct> get_search_prod = new ArrayList<>();
    RespSearch allsearchList;
    CategoryMainAdapter adapterMain;
    ProductSearchAdapter adapterProd;
    RecyclerView rvc;
    RecyclerView rvp;
    TextView tvBadgeSabad,tvSp,tvSc;

    private List<RespGetMain.Slider> slid_main_list ;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    ImageButton imgbtnMenu,imgbtnSearch;
    EditText txtSearch_s;
    LinearLayout personLinearLayout;
    LinearLayout homeLinearLayout;
    LinearLayout catdownLinearLayout;
    LinearLayout sabaddownLinearLayout;
    private List<RespGetMain.Category> get_search_cat;
    private List<RespGetCategories> menu_cat_list;
    private ArrayList<RespGetCategories> categories_list = new ArrayList<>();
    private ArrayList<RespGetProduct> product_list = new ArrayList<>();
    private ArrayList<RespGetProduct> bs_product_list = new ArrayList<>();
    private ArrayList<RespGetProduct> bp_product_list = new ArrayList<>();
    RecyclerView rvbsp;
    RecyclerView rvbpp;
    ImageView imgNotfound;

    String url;

    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_res);
        tvSp=findViewById(R.id.tvSearchPt) ;
        txtSearch_s=findViewById(R.id.searchtxt_serch);
        tvBadgeSabad =findViewById(R.id.cart_badge);
        imgNotfound=findViewById(R.id.imgNOtfound);
        setSupportActionBar(toolbar);

        // Forces right-to-left layout regardless of locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

                    // The request path is the fixed prefix plus the encoded search word, e.g. "a/b"
                    // gives "/api/v1/searchword/a%2Fb". rvbsp is assigned below, before the
                    // main-thread callback can use it.
                    getSearch(url="/api/v1/searchword/"+ Uri.encode(Mcdarou.pubSearch));



        rvbsp = findViewById(R.id.rvbsp_serch);
        // Shows two products per row.
        RecyclerView.LayoutManager manager = new GridLayoutManager(this, 2);
        rvbsp.setLayoutManager(manager);

        imgbtnMenu=findViewById(R.id.imageButtonMenu_serch);

        personLinearLayout=findViewById(R.id.login_linear_layout_serch);
        personLinearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Logged-in users go to their profile and others to login; the search screen stays
                // open below.
                if(Mcdarou.loginToken != null) {
                    Intent it=new Intent(SearchResActivity.this.getApplicationContext(), ProfileActivity.class);
                    startActivity(it);}
                else {
                    Intent it=new Intent(SearchResActivity.this.getApplicationContext(), LoginActivity.class);
                    startActivity(it);
                }
            }
        });



        sabaddownLinearLayout=findViewById(R.id.sabad_linear_layout_serch);
        sabaddownLinearLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // The cart opens on top without finishing this screen, so Back returns to these
                // results.
                Intent it=new Intent(SearchResActivity.this.getApplicationContext(), SabadActivity.class);
                startActivity(it);
            }
        });


        catdownLinearLayout=findViewById(R.id.cat_linear_layout_serch);
        catdownLinearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent it = new Intent(SearchResActivity.this.getApplicationContext(), CatMenuActivity.class);
                startActivity(it);
                // Unlike the cart button, the category button also closes the search screen.
                finish();
            }
        });

        homeLinearLayout=findViewById(R.id.home_linear_layout_serch);
        homeLinearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
              SearchResActivity.this.finish();
            }
        });
        imgbtnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(SearchResActivity.this.getApplicationContext(), MenuActivity.class);
                startActivity(it);
            }
        });


        imgbtnSearch=findViewById(R.id.imageButtonSearch_serch);


        imgbtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the typed text where the next instance reads it, then swaps in a new
                // search screen. Finishing this one keeps repeated searches from piling up on the
                // back stack.
                Mcdarou.pubSearch=txtSearch_s.getText().toString();
                Intent it = new Intent(SearchResActivity.this.getApplicationContext(), SearchResActivity.class);
                startActivity(it);
                finish();
            }
        });

        txtSearch_s.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning true consumes it,
                // and false leaves other actions to their default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH)

                {
                    Mcdarou.pubSearch=txtSearch_s.getText().toString();
                    Intent it = new Intent(SearchResActivity.this.getApplicationContext(), SearchResActivity.class);
                    startActivity(it);
                    finish();

                    return true;
                }
                return false;
            }
        });

    }


    @Override
    public void onResume() {

        super.onResume();
        // Re-read on every resume, so items added on the cart or other screens update the badge;
        // zero hides it.
        if(Mcdarou.sumSabad==0){

            tvBadgeSabad.setVisibility(View.INVISIBLE);
        }
        else {

            tvBadgeSabad.setVisibility(View.VISIBLE);
            tvBadgeSabad.setText(Mcdarou.sumSabad.toString());

        }

    }




    /**
     * Sends the already-encoded path through the search service and fills the grid from the reply
     * on the main thread. A null body, or a null product list at the size check, throws inside the
     * try block and ends in the not-found image.
     */
    private void getSearch(String urll) {
        Call<RespSearch> call = ApiUtils.getAPIServiceGetSearch().getSearch(urll);
        call.enqueue(new Callback<RespSearch>() {
            @Override
            public void onResponse(Call<RespSearch> call, Response<RespSearch> response) {

                Log.d("SenderID", "hamin seting");
               try{
                   get_search=response.body();
                   get_search_cat=get_search.getSearchcategories();
                   get_search_prod=get_search.getSearchProducts();

                   adapterMain = new CategoryMainAdapter(SearchResActivity.this, get_search_cat);
                   adapterProd = new ProductSearchAdapter(SearchResActivity.this, get_search_prod);

                   // The adapter is attached before the size check, so an empty result still
                   // leaves an empty grid in place.
                   rvbsp.setAdapter(adapterProd);

                   // A non-empty list reveals the results heading; an empty one shows the
                   // not-found image instead.
                   if(get_search_prod.size()!=0){

                       tvSp.setVisibility(View.VISIBLE);
                   }
                   else {
                       imgNotfound.setVisibility(View.VISIBLE);


                   }
               }catch (NullPointerException ex){
                   System.err.println("data dorost ni seting");

                   imgNotfound.setVisibility(View.VISIBLE);
               }


            }

            @Override
            public void onFailure(Call<RespSearch> call, Throwable t) {
                Log.e("ERROR", "innist seting");
            }
        });
    }


    boolean doubleBackToExitPressedOnce = false;

}

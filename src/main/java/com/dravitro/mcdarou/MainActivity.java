/*
 * Drives the store's home screen: onCreate binds the views, starts the three product-row requests
 * and wires the navigation clicks, and onResume requests the main payload of categories and
 * sliders. Each request goes through Retrofit's enqueue, so each get method returns an empty
 * holder at once and fills the screen later from its callback on the main thread. Search text,
 * cart count, login token and the id arrays of each product row are shared with other screens
 * through static fields on Mcdarou. A Handler runnable moves the image slider forward; it is
 * posted on resume and on every page change, and removed on pause.
 */
package com.dravitro.mcdarou;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.dravitro.mcdarou.adapters.CategoryMainAdapter;
import com.dravitro.mcdarou.adapters.ProductAdapter;
import com.dravitro.mcdarou.adapters.ProductBpAdapter;
import com.dravitro.mcdarou.adapters.ProductBsAdapter;
import com.dravitro.mcdarou.adapters.SliderAdapter;
import com.dravitro.mcdarou.adapters.SliderAdapterExample;
import com.dravitro.mcdarou.data.model.RespGetCategories;
import com.dravitro.mcdarou.data.model.RespGetMain;
import com.dravitro.mcdarou.data.model.RespGetProduct;
import com.dravitro.mcdarou.data.remote.ApiUtils;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home activity; it also acts as the child-click listener for an expandable list whose headers and
 * children come from listDataHeader and listDataChild.
 */
public class MainActivity extends AppCompatActivity implements ExpandableListView.OnChildClickListener{

    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    /**
     * Set by the first back press and cleared by a delayed runnable 2000 ms later; a second press
     * while it is true leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;

    Toolbar toolbar;

    private static final String API_KEY = "Enter-Key-Here";
    ImageButton imgbtnMenu;
    ImageButton imgbtnSearch;
    EditText txtSearch;
    TextView tvBadgeSabad;
    RecyclerView rvc;
    RecyclerView rvp;
    RecyclerView rvbsp;
    RecyclerView rvbpp;

    private List<RespGetMain.Category> cat_main_list;
    private List<RespGetMain.Slider> slid_main_list;
    private List<RespGetCategories> menu_cat_list;

    /**
     * In onCreate the product lists are replaced by the lists the get methods return, so the
     * adapters the callbacks later build from these fields hold the same objects the callbacks
     * filled.
     */
    private ArrayList<RespGetCategories> categories_list = new ArrayList<>();
    private ArrayList<RespGetProduct> product_list = new ArrayList<>();
    private ArrayList<RespGetProduct> bs_product_list = new ArrayList<>();
    private ArrayList<RespGetProduct> bp_product_list = new ArrayList<>();

    RespGetMain allMainList;
    CategoryMainAdapter adapterMain;
    ProductAdapter adapterProd;
    ProductBsAdapter adapterBsProd;
    ProductBpAdapter adapterBpProd;
    LinearLayout personLinearLayout;
    LinearLayout sabaddownLinearLayout;
    LinearLayout catdownLinearLayout;
    LinearLayout progll;
    private ProgresDotProgressBar mProgressBar;

    //list
    HashMap<String, List<String>> listDataChild;
    /**
     * Group titles by position; listDataChild maps each title string to its children, so
     * onChildClick needs every header to have an entry there.
     */
    List<String> listDataHeader;

    SliderView sliderView;

    //same slider
    ViewPager2 viewPager2;
    com.dravitro.mcdarou.model.SliderItem sliderItem0 = new com.dravitro.mcdarou.model.SliderItem();
    com.dravitro.mcdarou.model.SliderItem sliderItem1 = new com.dravitro.mcdarou.model.SliderItem();
    List<SliderItem> sliderItems = new ArrayList<>();

    private SliderAdapterExample adapter;

    //puler logo
    private Handler sliderHandler = new Handler();


    /**
     * Moves the slider one page forward each time it runs; the page-change callback re-posts it
     * 3000 ms later, which gives one step every three seconds.
     */
    private Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mProgressBar = findViewById(R.id.progress);
        // The loader stays up until the all-products request ends; only its callbacks hide it.
        mProgressBar.show(20);

        tvBadgeSabad = findViewById(R.id.cart_badge);
        txtSearch = findViewById(R.id.searchtxt);


        // Forces right-to-left layout for the whole window, so rows and the slider start from the
        // right.
        final View decorView = this.getWindow().getDecorView();
        decorView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        progll = findViewById(R.id.progll);

        initObjects();

        rvc = findViewById(R.id.rvc);

        LinearLayoutManager RLM = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

        rvc.setLayoutManager(RLM);

        rvp = findViewById(R.id.rvp);

        LinearLayoutManager RLMP = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

        rvp.setLayoutManager(RLMP);

        // The returned list is still empty here; the request's callback fills this same object and
        // then attaches the adapter.
        product_list = getAllProd();

        rvbsp = findViewById(R.id.rvbsp);
        LinearLayoutManager RLMBSP = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvbsp.setLayoutManager(RLMBSP);

        // Same pattern as the all-products row: an empty list now, filled and shown from the
        // best-sell callback.
        bs_product_list = getBestSellProd();

        rvbpp = findViewById(R.id.rvbpp);
        LinearLayoutManager RLMBPP = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvbpp.setLayoutManager(RLMBPP);

        bp_product_list = getBestPriceProd();


        imgbtnMenu = findViewById(R.id.imageButtonMenu);

        personLinearLayout = findViewById(R.id.login_linear_layout);
        personLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null token means a login happened, so the profile opens; otherwise the
                // login screen opens.
                if(Mcdarou.loginToken != null){
                    Intent NewActivity1 = new Intent(getApplicationContext(), ProfileActivity.class);
                    startActivity(NewActivity1);
                }else {
                    Intent NewActivity2 = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(NewActivity2);
                }
            }
        });
        sabaddownLinearLayout = findViewById(R.id.sabad_linear_layout);
        sabaddownLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty cart shows a toast instead of opening the cart screen.
                if(Mcdarou.sumSabad == 0){
                    Toast.makeText(getApplicationContext(), R.string.emptySabad,
                            Toast.LENGTH_LONG).show();
                }else {
                    Intent Newsabad = new Intent(getApplicationContext(), SabadActivity.class);
                    startActivity(Newsabad);
                }

            }
        });
        catdownLinearLayout = findViewById(R.id.cat_linear_layout);
        catdownLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent NewMw = new Intent(getApplicationContext(), CatMenuActivity.class);
                startActivity(NewMw);
            }
        });
        imgbtnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent NewActivity1 = new Intent(getApplicationContext(), MenuActivity.class);
                startActivity(NewActivity1);

            }
        });
        imgbtnSearch = findViewById(R.id.imageButtonSearch);
        imgbtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
// set_searchdata
                Mcdarou.pubSearch = txtSearch.getText().toString();

                // The query travels through Mcdarou.pubSearch; this intent carries no extras.
                Intent NewActivity6 = new Intent(getApplicationContext(), SearchResActivity.class);
                startActivity(NewActivity6);

            }
        });

        txtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves it to the default editor handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Mcdarou.pubSearch = txtSearch.getText().toString();
                    Intent NewActivity7 = new Intent(getApplicationContext(), SearchResActivity.class);
                    startActivity(NewActivity7);

                    handled = true;
                }
                return handled;
            }
        });

        viewPager2 = findViewById(R.id.viewPagerImageSlider);
        TextView mTextCn = findViewById(R.id.tvNews);
        TextView mTextCn2 = findViewById(R.id.tvGprod);
        TextView mTextCn3 = findViewById(R.id.tvPorfrosh);
        TextView mTextCn4 = findViewById(R.id.tvBestp);
        // Loads the font from assets once and applies it to the four section titles.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/BYekan.ttf");
        mTextCn.setTypeface(typeface);
        mTextCn2.setTypeface(typeface);
        mTextCn3.setTypeface(typeface);
        mTextCn4.setTypeface(typeface);
    }

    @Override
    public void onResume(){
        super.onResume();

        // The returned value is only the placeholder RespGetMain; the callback replaces
        // allMainList and the two lists when the body arrives, and that callback is what fills the
        // category row and slider.
        allMainList = getAllMain();
        cat_main_list = allMainList.getCategories();
        slid_main_list = allMainList.getSliders();
        // The badge is hidden at a count of zero, otherwise it shows the cart count, for example
        // 3.
        if(Mcdarou.sumSabad == 0){
            tvBadgeSabad.setVisibility(View.INVISIBLE);
        }else{
            tvBadgeSabad.setVisibility(View.VISIBLE);
            tvBadgeSabad.setText(Mcdarou.sumSabad.toString());
        }
        /////////slider logo puller//////
        sliderHandler.postDelayed(sliderRunnable,3000);

    }
    @Override
    public void onPause(){
        super.onPause();
        // Stops the pending auto-advance so the slider does not move while the screen is paused;
        // onResume posts it again.
        sliderHandler.removeCallbacks(sliderRunnable);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Shows "header : child" for the tapped entry, looking the child list up by the header's
        // text.
        Toast.makeText(getApplicationContext(),
                listDataHeader.get(groupPosition)
                        + " : "
                        + listDataChild.get(
                        listDataHeader.get(groupPosition)).get(
                        childPosition), Toast.LENGTH_SHORT
        )
                .show();
        // False reports the click as not consumed.
        return false;
    }


    private RespGetMain getAllMain() {
        // A fresh empty object is returned at once; the real data only exists after onResume's
        // request completes.
        allMainList = new RespGetMain();
        ApiUtils.getAPIServiceMain().getMainResult()
                .enqueue(new Callback<RespGetMain>() {
                    @Override
                    public void onResponse(Call<RespGetMain> call, Response<RespGetMain> response) {
                        Log.d("SenderID", "hamin seting");
                        try{
                            // A null body, for example on an error status, makes the next call
                            // throw a NullPointerException, which the catch below absorbs so
                            // neither the category row nor the slider is built.
                            allMainList = response.body();
                            cat_main_list = allMainList.getCategories();
                            slid_main_list = allMainList.getSliders();

                            // set the data in to recycler view adapter
                            adapterMain = new CategoryMainAdapter(MainActivity.this, cat_main_list);
                            rvc.setAdapter(adapterMain);


                            // Only the first four sliders are shown, fewer when the body holds
                            // fewer. The list is refilled on each response, so a return to this
                            // screen shows them once.
                            sliderItems.clear();
                            for (int i = 0; i < Math.min(4, slid_main_list.size()); i++) {
                                sliderItems.add(new SliderItem(slid_main_list.get(i).getPhoto().getPath()));
                            }
                            // SliderAdapter gets the pager too, together with at most four items,
                            // e.g. six sliders in the body give four pages and two give two.
                            viewPager2.setAdapter(new SliderAdapter(sliderItems, viewPager2));

                            // Turning off clipping and keeping up to five pages alive lets the
                            // neighbouring pages show at the edges of the current one.
                            viewPager2.setClipToPadding(false);
                            viewPager2.setClipChildren(false);
                            viewPager2.setOffscreenPageLimit(5);
                            // Child 0 of ViewPager2 is its inner RecyclerView; removing its
                            // overscroll glow keeps the edges plain.
                            viewPager2.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

                            CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
                            // Puts a 40 px gap between pages before the scaling transformer runs.
                            compositePageTransformer.addTransformer(new MarginPageTransformer(40));
                            compositePageTransformer.addTransformer(new ViewPager2.PageTransformer() {
                                @Override
                                public void transformPage(@NonNull View page, float position) {
                                    // r is 1 for the centred page and falls off with distance:
                                    // position 0 gives scaleY 1.0, position 0.5 gives 0.925, and
                                    // position ±1 gives 0.85.
                                    float r = 1 - Math.abs(position);
                                    page.setScaleY(0.85f + r * 0.15f);
                                }
                            });

                            viewPager2.setPageTransformer(compositePageTransformer);

                            // Every page change, by swipe or by the runnable, cancels the pending
                            // step and posts a new one, so a manual swipe restarts the
                            // three-second wait.
                            viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                @Override
                                public void onPageSelected(int position) {
                                    super.onPageSelected(position);
                                    sliderHandler.removeCallbacks(sliderRunnable);
                                    sliderHandler.postDelayed(sliderRunnable,3000);
                                }
                            });

                        }catch (NullPointerException nn){
                            // Reached when the body or a nested field is null; the screen keeps
                            // whatever it showed before.
                            System.err.println("kheeeeeta");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Log.e("ERROR", "err_get_all_main");
                    }
                });

        return allMainList;
    }


    /////////////////// get best sell
    private ArrayList<RespGetProduct> getBestSellProd() {
        final ArrayList<RespGetProduct> bsprodList = new ArrayList<RespGetProduct>();
        ApiUtils.getAPIServiceGetbsProd().getBSellProdResult()
                .enqueue(new Callback<ArrayList<RespGetProduct>>() {
                    @Override
                    public void onResponse(Call<ArrayList<RespGetProduct>> call, Response<ArrayList<RespGetProduct>> response) {
                        Log.d("SenderID", "hamin seting");
                        try{
                            // addAll throws a NullPointerException on a null body, so nothing
                            // below runs in that case.
                            bsprodList.addAll(response.body());

                            // Position x in this array holds the id of the x-th best-selling
                            // product, e.g. five products give a five-slot array of their ids in
                            // list order.
                            Mcdarou.productDetNumBs = new Integer[bsprodList.size()];
                            for (int x = 0; x<bsprodList.size(); x++){
                                Mcdarou.productDetNumBs[x] = bsprodList.get(x).getId();
                            }

                            // bs_product_list is the same object as bsprodList, so the adapter
                            // sees the items just added.
                            adapterBsProd = new ProductBsAdapter(MainActivity.this, bs_product_list);
                            rvbsp.setAdapter(adapterBsProd);

                        }catch (NullPointerException nn){
                            System.err.println("kheeeeeta");
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<RespGetProduct>> call, Throwable t) {
                        Log.e("ERROR", "err_get_best_sell");
                    }
                });

        return bsprodList;
    }


    /////////////////// get best price
    private ArrayList<RespGetProduct> getBestPriceProd() {
        final ArrayList<RespGetProduct> bpprodList = new ArrayList<RespGetProduct>();
        ApiUtils.getAPIServiceGetbpProd().getBPriceProdResult()
                .enqueue(new Callback<ArrayList<RespGetProduct>>() {
                    @Override
                    public void onResponse(Call<ArrayList<RespGetProduct>> call, Response<ArrayList<RespGetProduct>> response) {
                        Log.d("SenderID", "hamin seting");
                        try{
                            // Same flow as the best-sell row: fill the returned list, record ids
                            // by position, then attach the adapter.
                            bpprodList.addAll(response.body());

                            Mcdarou.productDetNumBp = new Integer[bpprodList.size()];
                            for (int x = 0; x<bpprodList.size(); x++){
                                Mcdarou.productDetNumBp[x] = bpprodList.get(x).getId();
                            }

                            // bp_product_list refers to bpprodList, which is why the filled data
                            // reaches this adapter.
                            adapterBpProd = new ProductBpAdapter(MainActivity.this, bp_product_list);
                            rvbpp.setAdapter(adapterBpProd);

                        }catch (NullPointerException nn){
                            System.err.println("kheeeeeta");
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<RespGetProduct>> call, Throwable t) {
                        Log.e("ERROR", "err_get_best_price");
                    }
                });

        return bpprodList;
    }

    ////////////get all product
    private ArrayList<RespGetProduct> getAllProd() {

        final ArrayList<RespGetProduct> allprodList = new ArrayList<RespGetProduct>();
        ApiUtils.getAPIServiceGetProd().getProdResult()
                .enqueue(new Callback<ArrayList<RespGetProduct>>() {
                    @Override
                    public void onResponse(Call<ArrayList<RespGetProduct>> call, Response<ArrayList<RespGetProduct>> response) {
                        Log.d("SenderID", "hamin seting");
                        try{
                            // A null body throws here and lands in the catch, which still removes
                            // the loader and shows the error toast.
                            allprodList.addAll(response.body());
                            // assign product ids for showing detail from home

                            Mcdarou.productDetNum = new Integer[allprodList.size()];
                            for (int x = 0; x<allprodList.size(); x++){
                                Mcdarou.productDetNum[x] = allprodList.get(x).getId();
                            }


                            // set the data in to recycler view adapter
                            adapterProd = new ProductAdapter(MainActivity.this, product_list);
                            // This request alone decides when the loader goes away; the other two
                            // rows may still be loading.
                            rvp.setAdapter(adapterProd);
                            // Hiding the dots and the container together removes the loading
                            // overlay from the screen.
                            mProgressBar.hide();
                            progll.setVisibility(View.INVISIBLE);

                        }catch (NullPointerException nn){
                            // Handles a missing body the same way as a network failure, so the
                            // user always leaves the loading state with feedback.
                            System.err.println("kheeeeeta");
                            mProgressBar.hide();
                            progll.setVisibility(View.INVISIBLE);
                            Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<RespGetProduct>> call, Throwable t) {
                        Log.e("ERROR", "err_get_all_prod");
                        // A transport failure also clears the loader and shows the generic error
                        // toast.
                        mProgressBar.hide();
                        progll.setVisibility(View.INVISIBLE);
                        Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
                    }
                });

        return allprodList;
    }

    private boolean checkAndRequestPermissions() {
        return true;
    }

    /**
     * Builds five sample items labelled "Slider Item 0" to "Slider Item 4" and hands them to the
     * adapter, which replaces its items with them.
     */
    public void renewItems(View v) {
        List<com.dravitro.mcdarou.model.SliderItem> sliderItemList = new ArrayList<>();
        //just add some dummy data
        for (int i = 0; i < 5; i++) {
            com.dravitro.mcdarou.model.SliderItem sliderItem = new com.dravitro.mcdarou.model.SliderItem();
            sliderItem.setDescription("Slider Item " + i);
            // Even indices (0, 2, 4) get the first image, odd ones (1, 3) the second.
            if (i % 2 == 0) {
                sliderItem.setImageUrl("https://images.pexels.com/photos/929778/pexels-photo-929778.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            } else {
                sliderItem.setImageUrl("https://images.pexels.com/photos/747964/pexels-photo-747964.jpeg?auto=compress&cs=tinysrgb&h=750&w=1260");
            }
            sliderItemList.add(sliderItem);
        }
        adapter.renewItems(sliderItemList);
    }

    public void removeLastItem(View v) {
        // Deletes the last item only when the adapter holds at least one, so an empty adapter
        // never gets index -1.
        if (adapter.getCount() - 1 >= 0)
            adapter.deleteItem(adapter.getCount() - 1);
    }

    public void addNewItem(View v) {
    }

    private void initObjects(){
        // The result of checkAndRequestPermissions is not used here.
        checkAndRequestPermissions();

    }

    @Override
    public void onBackPressed() {
        // Second press within the window: let the normal back handling finish the activity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        // First press only arms the flag and shows the exit hint toast.
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "برای خروج دوبار دکمه بک را بزنید", Toast.LENGTH_SHORT).show();

        // Clears the flag after 2000 ms, so two presses further apart both count as first presses.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

}

/*
 * Shows the products of the current category in a vertical list and lets the user add them to the
 * cart, which is kept in static fields of Mcdarou. onCreate binds the views and wires up
 * navigation. Each onResume then refreshes the cart badge, builds the request URL from a resource
 * base plus Mcdarou.filterUrl and starts an asynchronous Retrofit request. The response callback
 * refills cat_product_list and builds a new CatProductAdapter whose tap handler adds a product to
 * Mcdarou.prodAdtoSab and updates the totals. Search, filter and most bottom-bar taps write shared
 * state where needed and replace this screen with another activity.
 */
package com.dravitro.mcdarou;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.mcdarou.adapters.CatProductAdapter;
import com.dravitro.mcdarou.data.model.ProductSabad;
import com.dravitro.mcdarou.data.model.RespGetCatproductNew;
import com.dravitro.mcdarou.data.remote.ApiUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CatProductActivity extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * progll is the container around the progress bar; it is hidden whenever a load succeeds or
     * fails.
     */
    LinearLayout personLinearLayout,catdownLinearLayout,sabaddownLinearLayout,progll;

    EditText txtSearch;
    ImageButton imgbtnSearch,imgbtnMenu,imgbtnFilter;
    Button btnAddtoSabadcp;
    CatProductAdapter adapterCatProd;
    /**
     * Replaced by a fresh object on each product tap, so an entry already in the cart is never
     * mutated here.
     */
    ProductSabad psc;

    String url;
    /**
     * The same list instance is handed to every adapter, and it is cleared and refilled in place
     * on each response.
     */
    private ArrayList<RespGetCatproductNew.Products.Datum> cat_product_list = new ArrayList<>();
    RespGetCatproductNew catprodList = new RespGetCatproductNew();

    TextView tvBadgeSabadcp;
    RecyclerView rvcp;
    /**
     * Looked up in onResume rather than onCreate; the request callbacks depend on it already being
     * assigned.
     */
    private ProgresDotProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_product);

        txtSearch =  findViewById(R.id.searchtxt);
        imgbtnSearch = findViewById(R.id.imageButtonSearch);

        // Forces right-to-left layout for the whole window, whatever the device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        progll = findViewById(R.id.progll);

        imgbtnMenu = findViewById(R.id.imageButtonMenuS);
        imgbtnFilter = findViewById(R.id.imageButtonFilter);
        personLinearLayout = findViewById(R.id.login_linear_layout);
        tvBadgeSabadcp = findViewById(R.id.cart_badge_cp);

        rvcp = findViewById(R.id.rvcp);
        final LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvcp.setLayoutManager(manager);

        catdownLinearLayout = findViewById(R.id.cat_linear_layout);
        psc = new ProductSabad();

        catdownLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), CatMenuActivity.class);
                startActivity(intent);
                // Finishing means Back from the category menu does not return to this list.
                finish();
            }
        });

        personLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                    finish();
            }
        });

        sabaddownLinearLayout = findViewById(R.id.sabad_linear_layout);
        sabaddownLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SabadActivity.class);
                startActivity(intent);
                finish();
            }
        });

        imgbtnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MenuActivity.class);
                // The menu is the one bottom or top action here that does not finish this screen,
                // so Back from it comes back to this list.
                startActivity(intent);

            }
        });

        imgbtnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the selected category id as text; onResume appends filterUrl to the API
                // base, so this value drives the next request unless something else changes it.
                Mcdarou.filterUrl = String.valueOf(Mcdarou.catprodSel);
                Intent intent = new Intent(getApplicationContext(), FilterRootActivity.class);
                startActivity(intent);
                finish();
            }
        });

        imgbtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The query travels through the shared static field rather than as an intent
                // extra.
                Mcdarou.pubSearch = txtSearch.getText().toString();
                Intent intent = new Intent(getApplicationContext(), SearchResActivity.class);
                startActivity(intent);
                finish();
            }
        });

        txtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; returning false leaves every
                // other action to default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Mcdarou.pubSearch = txtSearch.getText().toString();
                    Intent intent = new Intent(getApplicationContext(), SearchResActivity.class);
                    startActivity(intent);
                    finish();
                    return true;
                }
                return false;
            }
        });



        // Only visibility is set here; the badge text is written in onResume, which always runs
        // after onCreate.
        if (Mcdarou.sumSabad == 0) {
            tvBadgeSabadcp.setVisibility(View.INVISIBLE);
        } else {
            tvBadgeSabadcp.setVisibility(View.VISIBLE);
        }


    }

    //parsi kardan api
    private RespGetCatproductNew getCatProd(String url) {
        // The request is enqueued and the method returns catprodList at once, before any response,
        // so results reach the screen only through the callback.
        Call<RespGetCatproductNew> call = ApiUtils.getAPIServiceGetCatProd().getCatProdResult(url);
        call.enqueue(new Callback<RespGetCatproductNew>() {
            @Override
            public void onResponse(Call<RespGetCatproductNew> call, Response<RespGetCatproductNew> response) {
                Log.d("SenderID", "hamin seting");
                try {
                    // the list is reloaded on every resume, so drop the previous results first
                    cat_product_list.clear();
                    // If the body, its products or their data is null, the NullPointerException is
                    // caught below; by then the list has already been cleared.
                    cat_product_list.addAll(response.body().getProducts().getData());
                // A new adapter is built for every response, wired to the same list instance.
                adapterCatProd = new CatProductAdapter(CatProductActivity.this, cat_product_list, new CatProductAdapter.ClickListener() {
                    @Override
                    public void onPositionClicked(int position) {
                        psc = new ProductSabad();
                        int prodId = cat_product_list.get(position).getId();
                        psc.setTitle(cat_product_list.get(position).getTitle());
                        psc.setProdId(prodId);
                        // Price arrives as text and is parsed to int, e.g. "15000" becomes 15000.
                        psc.setPrice(Integer.parseInt(cat_product_list.get(position).getPrice()));
                        // Whether a tap matches an existing entry depends on ProductSabad's
                        // equality; a match is refused with the limit toast, so an added product
                        // always starts with count 1.
                        if (Mcdarou.prodAdtoSab.contains(psc)) {


                            int indexSabad = Mcdarou.prodAdtoSab.indexOf(psc);
                            Toast.makeText(getApplicationContext(), R.string.productLimitaion, Toast.LENGTH_LONG).show();

                        } else {

                            psc.setCount(1);
                            Mcdarou.prodAdtoSab.add(psc);
                            // Example: with sumPrice 30000 and sumSabad 2, adding a 15000 item
                            // gives sumPrice 45000 and sumSabad 3, and the badge shows "3".
                            Mcdarou.sumPrice += psc.getPrice();
                            Mcdarou.sumSabad += 1;
                            tvBadgeSabadcp.setText(Mcdarou.sumSabad.toString());
                            tvBadgeSabadcp.setVisibility(View.VISIBLE);
                        }



                    }

                    @Override
                    public void onLongClicked(int position) {
                        // The detail screen is opened with no extras naming the product.
                        Intent intent = new Intent(getApplicationContext(), ProductDetailActivity.class);
                        startActivity(intent);
                    }
                });
                rvcp.setAdapter(adapterCatProd);
                // mProgressBar is already set here because Retrofit on Android delivers callbacks
                // on the main thread, after onResume has returned.
                mProgressBar.hide();
                progll.setVisibility(View.INVISIBLE);
                }catch (NullPointerException exception){
                    System.err.println("kheeeeeta");
                    mProgressBar.hide();
                    progll.setVisibility(View.INVISIBLE);
                    Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<RespGetCatproductNew> call, Throwable t) {
                // On failure the list is left as it was and the progress views are hidden.
                Log.e("ERROR", "err_get_catprod");
                mProgressBar.hide();
                progll.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
            }
        });
        return catprodList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume because other screens change the cart count.
        if (Mcdarou.sumSabad == 0) {
            tvBadgeSabadcp.setVisibility(View.INVISIBLE);
        } else {
            tvBadgeSabadcp.setVisibility(View.VISIBLE);
            tvBadgeSabadcp.setText(Mcdarou.sumSabad.toString());
        }
        // Example: if filterUrl is "7", the request goes to the urlCatProdApi string with "7"
        // appended.
        url = getResources().getString(R.string.urlCatProdApi)+Mcdarou.filterUrl;
        catprodList = getCatProd(url);
        // Looked up again on each resume before show, so the callbacks of the request just started
        // find it assigned.
        mProgressBar = findViewById(R.id.progress);
        mProgressBar.show(500);


    }

    /**
     * show message on the screen
     *
     * @param msg message to show
     */
    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}

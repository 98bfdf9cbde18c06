/*
 * Shows the cart. It sends the product IDs in the shared Mcdarou.prodAdtoSab list to the server
 * and fills a vertical list with the rows that come back, next to the shared total
 * Mcdarou.sumPrice. The plus and minus callbacks given to SabadAdapter change that shared list,
 * the total and the item count Mcdarou.sumSabad directly, so other screens see the changes. A
 * minus restarts the activity so the cart is fetched again. Checkout goes to ErsalActivity only
 * when Mcdarou.loginToken is set; otherwise it goes to LoginActivity.
 */
package com.dravitro.mcdarou;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.mcdarou.adapters.SabadAdapter;
import com.dravitro.mcdarou.data.model.PostSabad;
import com.dravitro.mcdarou.data.model.ProductSabad;
import com.dravitro.mcdarou.data.model.RespGetProdDetail;
import com.dravitro.mcdarou.data.model.RespSabad;
import com.dravitro.mcdarou.data.remote.ApiUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SabadActivity extends AppCompatActivity {
    SabadAdapter adapterSabad;
    LinearLayout personLinearLayout,progll;
    LinearLayout homeLinearLayout;
    LinearLayout catdownLinearLayout;
    RecyclerView rvsk;
    TextView tvSumPriceSa;
    Button btnEdameKharid;
    ImageButton imgbtnMenu,imgbtnSearch;
    EditText txtSearch;
    DecimalFormat decim;
    private ProgresDotProgressBar mProgressBar;
    /**
     * Holds the same list object that getSabadProd returns, so it is filled in place when the
     * server replies, and the adapter reads it from there.
     */
    private ArrayList<RespSabad> sabad_list = new ArrayList<RespSabad>();
    PostSabad objSabadPost =new PostSabad();
    RespGetProdDetail sabadItem=new RespGetProdDetail();
    TextView  tvBadgeSabad;
    ProductSabad pscp;
    String url;
    /**
     * Product IDs for the cart request. As a field it keeps whatever earlier calls added;
     * getSabadProd runs once per activity instance, from onCreate.
     */
    private ArrayList<Integer> sabadId =new ArrayList<Integer>();





    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sabad);
        pscp=new ProductSabad();
        txtSearch=findViewById(R.id.searchtxt);
        imgbtnSearch=findViewById(R.id.imageButtonSearch);
        // Forces right-to-left layout for the whole window, whatever the device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        progll = findViewById(R.id.progll);
        imgbtnMenu=findViewById(R.id.imageButtonMenuSk);
        personLinearLayout = findViewById(R.id.login_linear_layout);
        rvsk=findViewById(R.id.rvsk) ;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvsk.setLayoutManager(linearLayoutManager);
        btnEdameKharid=findViewById(R.id.edameKharid);
        // Groups thousands and keeps at most two decimals; with English-locale symbols 1234567.5
        // formats as "1,234,567.5" before FaNum.convert is applied.
        decim = new DecimalFormat("#,###.##");
        tvSumPriceSa=findViewById(R.id.sumPriceSa);
        tvSumPriceSa.setText(FaNum.convert(decim.format(Mcdarou.sumPrice).toString()));
        // This returns at once with an empty list. The callback that uses mProgressBar (assigned
        // below) runs on the main thread only after onCreate has returned, so those views are set
        // by then.
        sabad_list = getSabadProd();
        tvBadgeSabad =findViewById(R.id.cart_badge_sb);
        personLinearLayout = findViewById(R.id.login_linear_layout);
        mProgressBar = findViewById(R.id.progress);
        mProgressBar.show(500);
        catdownLinearLayout=findViewById(R.id.cat_linear_layout);
        catdownLinearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent it = new Intent(SabadActivity.this.getApplicationContext(), CatMenuActivity.class);
                startActivity(it);
            }
        });

        imgbtnMenu.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent it = new Intent(SabadActivity.this.getApplicationContext(), MenuActivity.class);
                startActivity(it);
            }
        });


        btnEdameKharid.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Checkout needs a login token: with one it goes to ErsalActivity, without one to
                // LoginActivity. Either way the cart screen is finished, so Back does not return
                // to it.
                if(Mcdarou.loginToken!=null){
               Intent it=new Intent(SabadActivity.this.getApplicationContext(), ErsalActivity.class);
                startActivity(it);
                finish();}
                else{
                    Intent it=new Intent(SabadActivity.this.getApplicationContext(), LoginActivity.class);
                    startActivity(it);
                    finish();
                }
            }
        });

        // Replaces the two earlier lookups of personLinearLayout; only this view gets the
        // profile-or-login listener.
        personLinearLayout=findViewById(R.id.login_linear_layout_sabad);

        personLinearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Unlike checkout, this leaves the cart open under the profile or login screen.
                if(Mcdarou.loginToken != null) {
                    Intent it=new Intent(SabadActivity.this.getApplicationContext(), ProfileActivity.class);
                    startActivity(it);}
                else {
                    Intent it=new Intent(SabadActivity.this.getApplicationContext(), LoginActivity.class);
                    startActivity(it);
                }
            }
        });

        homeLinearLayout=findViewById(R.id.home_linear_layout_sabad);
        homeLinearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Home just closes the cart and returns to whatever screen opened it.
                SabadActivity.this.finish();
            }
        });



        // The earlier listener stays on cat_linear_layout; this gives the cart screen's own
        // category button the same action.
        catdownLinearLayout=findViewById(R.id.cat_linear_layout_sabad);
        catdownLinearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent it=new Intent(SabadActivity.this.getApplicationContext(), CatMenuActivity.class);
                startActivity(it);
            }
        });

    }
    /**
     * Copies each cart entry's product ID, duplicates included, into the request body and posts it
     * asynchronously. The returned list is empty at return and is filled only when a non-null body
     * arrives. On a failed call it stays empty, and an error toast replaces the progress view.
     */
    private ArrayList<RespSabad> getSabadProd() {
        final ArrayList<RespSabad> items = new ArrayList<>();

        for(ProductSabad item:Mcdarou.prodAdtoSab) {
            sabadId.add(item.getProdId());
   }

        objSabadPost.setProducts(sabadId);

        Call<ArrayList<RespSabad>> call =ApiUtils.getAPIServiceSabad().getSabadResult(objSabadPost);
        call.enqueue(new Callback<ArrayList<RespSabad>>() {
            @Override
            public void onResponse(Call<ArrayList<RespSabad>> call, Response<ArrayList<RespSabad>> response) {



                Log.d("SenderID", "hamin seting");
                try {
                    // When the body is null, addAll throws and the catch below runs. In that case
                    // no adapter is attached, and the progress gives way to an error.
                    items.addAll(response.body());

                    mProgressBar.hide();
                    progll.setVisibility(View.INVISIBLE);
                    // sabad_list is this same items list, so the adapter sees both the shared cart
                    // and the server rows for each position.
                    adapterSabad = new SabadAdapter(SabadActivity.this, Mcdarou.prodAdtoSab, sabad_list, new SabadAdapter.ClickListener() {

                        @Override
                        public void onPositionClicked(int position) {

                            // This is a probe object with only ID, title and price set, so
                            // contains/indexOf rely on how ProductSabad defines equality.
                            pscp= new ProductSabad();
                            // Position indexes Mcdarou.prodAdtoSab here but items in
                            // onMinesClicked, so both lists must share row order.
                            int selectedId=Mcdarou.prodAdtoSab.get(position).getProdId();
                            pscp.setTitle(Mcdarou.prodAdtoSab.get(position).getTitle());
                            pscp.setProdId(selectedId);
                            pscp.setPrice(Mcdarou.prodAdtoSab.get(position).getPrice());

                            // When a match is found, only the limit message is shown and nothing
                            // in the cart changes.
                            if(Mcdarou.prodAdtoSab.contains(pscp)){

                                int index = Mcdarou.prodAdtoSab.indexOf(pscp);
                            Toast.makeText(SabadActivity.this.getApplicationContext(),R.string.productLimitaion, Toast.LENGTH_LONG).show();

                            }
                            else{
                                // Otherwise the probe becomes a new entry with count 1. For
                                // example, price 12000 adds 12000 to sumPrice and 1 to sumSabad.
                                // The total is then redrawn from sumPrice.toString(), not through
                                // decim.
                                pscp.setCount(1);
                                Mcdarou.prodAdtoSab.add(pscp);
                                Mcdarou.sumPrice=Mcdarou.sumPrice+pscp.getPrice();
                                Mcdarou.sumSabad=Mcdarou.sumSabad+1;
                                adapterSabad.notifyItemChanged(position);
                                tvSumPriceSa.setText(FaNum.convert(Mcdarou.sumPrice.toString()));
                            }
                        }

                        @Override
                        public void onMinesClicked(int position) {

                            pscp= new ProductSabad();
                            // The row's ID comes from the server list, and the probe carries only
                            // that ID, so a match depends on how ProductSabad.equals treats an
                            // object with just the ID set.
                            int selectedId=items.get(position).getId();
                            pscp.setProdId(selectedId);
                            // indexOf gives -1 when there is no match, but every use of index sits
                            // behind the contains check.
                            int index = Mcdarou.prodAdtoSab.indexOf(pscp);

                            if(Mcdarou.prodAdtoSab.contains(pscp)){

                                // Takes off one unit: count 2 at price 5000 becomes count 1, and
                                // below sumPrice drops by 5000 and sumSabad by 1.
                                Mcdarou.prodAdtoSab.get(index).setCount(Mcdarou.prodAdtoSab.get(index).getCount()-1);
                                // The unit price is copied into the probe before any removal, so
                                // it is still known when the total is reduced below.
                                pscp.setPrice(Mcdarou.prodAdtoSab.get(index).getPrice());
                                adapterSabad.notifyItemChanged(position);
                                // At zero the entry leaves the shared cart, again matched through
                                // the probe.
                                if(Mcdarou.prodAdtoSab.get(index).getCount()==0){
                                    Mcdarou.prodAdtoSab.remove(pscp);
                                    adapterSabad.notifyItemRemoved(position);
                                    adapterSabad.notifyItemRangeChanged(position, Mcdarou.prodAdtoSab.size());
                                    rvsk.setAdapter(adapterSabad);
                                }
                                Mcdarou.sumPrice=Mcdarou.sumPrice-pscp.getPrice();
                                Mcdarou.sumSabad=Mcdarou.sumSabad-1;
                                tvSumPriceSa.setText(FaNum.convert(Mcdarou.sumPrice.toString()));

                                // Restarts the screen, so the cart is requested again from the
                                // updated shared list and the rows are rebuilt.
                                finish();
                                startActivity(getIntent());
                            } else {
                                rvsk.setAdapter(adapterSabad);
                            }
                        }
                        @Override
                        public void onLongClicked(int position) {
                            // The adapter opens the detail screen for this row right after.
                        }
                    });
                    // The adapter is attached only after items has been filled, so its first
                    // layout already sees the server rows.
                    rvsk.setAdapter(adapterSabad);
                }catch (NullPointerException ex) {
                    System.err.println("kheeeeeta");
                    mProgressBar.hide();
                    progll.setVisibility(View.INVISIBLE);
                    Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
                }

            }
            @Override
            public void onFailure(Call<ArrayList<RespSabad>> call, Throwable t) {
                Log.e("ERROR", "err_get_sabad_prod");
                mProgressBar.hide();
                progll.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
            }
        });

        return items;
    }
    @Override
    public void onResume() {

        super.onResume();
        // Re-read on every resume, so count changes made on other screens show up here; a count of
        // zero hides the badge.
        if(Mcdarou.sumSabad==0){

            tvBadgeSabad.setVisibility(View.INVISIBLE);
        }
        else {

            tvBadgeSabad.setVisibility(View.VISIBLE);
            tvBadgeSabad.setText(Mcdarou.sumSabad.toString());

        }

    }
    /**
     * Shows msg as a long toast over this activity.
     */
    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}

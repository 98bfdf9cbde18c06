/*
 * Shows one product's detail screen: it fetches the product from the API by the id held in
 * Mcdarou.productDetSel and fills the title, price, description, photo slider, attribute list,
 * related products and the color, volume and size pickers. onCreate wires the views and click
 * handlers, while getProdDetail's asynchronous callback fills them in later from the response. The
 * cart lives in static Mcdarou fields (prodAdtoSab, sumSabad, sumPrice, prodPrice), which this
 * screen reads for the badges and updates when a product is added. The bottom bar and toolbar
 * buttons lead to the menu, cart, categories, home and profile or login screens.
 */
package com.dravitro.mcdarou;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.mcdarou.adapters.ColorRvAdapter;
import com.dravitro.mcdarou.adapters.ProdDetImgAdapterExample;
import com.dravitro.mcdarou.adapters.ProductDetAttribAdapter;
import com.dravitro.mcdarou.adapters.ProductDetailAdapter;
import com.dravitro.mcdarou.adapters.SizeRvAdapter;
import com.dravitro.mcdarou.adapters.VolumRvAdapter;
import com.dravitro.mcdarou.data.model.MakeTextSeeMore;
import com.dravitro.mcdarou.data.model.ProductSabad;
import com.dravitro.mcdarou.data.model.RespGetMain;
import com.dravitro.mcdarou.data.model.RespGetProdDetail;
import com.dravitro.mcdarou.data.remote.ApiUtils;
import com.dravitro.mcdarou.model.SliderItem;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailActivity extends AppCompatActivity  {

    private RecyclerView rvColor;
    private RecyclerView rvVolum;
    private RecyclerView rvSize;

    SliderView imageDetailView;
    private ProgresDotProgressBar mdProgressBar;
    /**
     * Never holds response data; getProdDetail returns this same object before its call completes,
     * so the assignment in onCreate leaves it as it was.
     */
    private RespGetProdDetail prod_detail = new RespGetProdDetail();
    /**
     * These lists are filled only by the response callback and passed as they are to their
     * adapters, so the adapters show the same list objects.
     */
    private ArrayList<RespGetProdDetail.Relatedproduct> prod_det_rel = new ArrayList<RespGetProdDetail.Relatedproduct>();
    private ArrayList<RespGetProdDetail.AttributeValue> prod_det_att = new ArrayList<RespGetProdDetail.AttributeValue>();
    private ArrayList<RespGetProdDetail.Photo> prod_det_photo = new ArrayList<RespGetProdDetail.Photo>();
    private ArrayList<RespGetProdDetail.Data.Colorpackages> prod_det_color = new ArrayList<RespGetProdDetail.Data.Colorpackages>();
    private ArrayList<RespGetProdDetail.Data.Volumepackages> prod_det_volum = new ArrayList<RespGetProdDetail.Data.Volumepackages>();
    private ArrayList<RespGetProdDetail.Data.Sizepackeage> prod_det_size = new ArrayList<RespGetProdDetail.Data.Sizepackeage>();
    private ActionBarDrawerToggle actionBarDrawerToggle;

    Toolbar toolbar;
    RecyclerView rvpat;
    RecyclerView rvpdr;
    TextView tvBadgeSabad;
    TextView tvBadgeSabadDown;
    TextView tvTitlrProdDet;
    TextView tvPriceProdDet;
    ImageButton imgbtnMenu;
    TextView tvColor;
    TextView tvLableVolume;
    TextView tvLableSize;
    ImageButton imgbtnSabad;
    TextView tvDescProdDet;
    Button btnAddtoSabad;
    LinearLayout sabaddownLinearLayout;
    LinearLayout catdownLinearLayout;
    LinearLayout personLinearLayout;
    LinearLayout homeLinearLayout;

    LinearLayout proglld;
    HashMap<String, List<String>> listDataChild;
    List<String> listDataHeader;
    ArrayList<SliderItem> imageDetailItem;
    /**
     * The ps fields stay null until the response arrives, and psImageUrl stays null when the
     * product has no photos.
     */
    String psImageUrl;
    String psTitle;
    Integer psId;
    Integer psPrice;
    ProductSabad psd;
    ProdDetImgAdapterExample adapterPhoto;
    SabadActivity objSabadAct;
    /**
     * Built before the response can arrive and used only inside the callback; "#,###.##" groups
     * thousands and keeps up to two decimals, e.g. 1250000 formats as 1,250,000 under
     * comma-grouping locales.
     */
    DecimalFormat decim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        mdProgressBar = findViewById(R.id.progress);
        mdProgressBar.show(20);
        proglld=findViewById(R.id.progll);
        tvBadgeSabad = findViewById(R.id.cart_badge_pd);
        imageDetailItem = new ArrayList<>();
        // Forces right-to-left layout for the whole window, whatever the device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Must run before the request and before the indicator listener below, since the callback
        // adds photos to adapterPhoto and the listener is set on imageDetailView, both created
        // there.
        initObjects();
        url = "/api/v1/product/" + Mcdarou.productDetSel;
        // The request is only queued here; Retrofit on Android delivers the callback on the main
        // thread after onCreate returns, so the views looked up below are assigned by the time it
        // runs.
        prod_detail = getProdDetail(url);
        decim = new DecimalFormat("#,###.##");
        rvpdr = findViewById(R.id.rvpdc);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(ProductDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rvpdr.setLayoutManager(horizontalLayoutManagaer);

        rvpat = findViewById(R.id.rvat);
        LinearLayoutManager verticalLayoutManagaer = new LinearLayoutManager(ProductDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        rvpat.setLayoutManager(verticalLayoutManagaer);
        imgbtnMenu = findViewById(R.id.imageButtonMenuPd);
        imgbtnSabad = findViewById(R.id.imageButtonSabadPd);
        tvBadgeSabadDown = findViewById(R.id.cart_badge_pdd);
        btnAddtoSabad = findViewById(R.id.addProdToSabad);
        tvTitlrProdDet = findViewById(R.id.title_prodDet);
        tvPriceProdDet = findViewById(R.id.pricePd);
        tvDescProdDet = findViewById(R.id.des_prodDet);
        rvColor = findViewById(R.id.rvCircleColor);
        rvVolum = findViewById(R.id.rvRadioVolume);
        rvSize = findViewById(R.id.rvRadioSize);
        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(ProductDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager volumeLayoutManager = new LinearLayoutManager(ProductDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager sizeLayoutManager = new LinearLayoutManager(ProductDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rvColor.setLayoutManager(colorLayoutManager);
        rvVolum.setLayoutManager(volumeLayoutManager);
        rvSize.setLayoutManager(sizeLayoutManager);
        tvColor=findViewById(R.id.tvPdCol);
        tvLableVolume=findViewById(R.id.tvPdVolum);
        tvLableSize=findViewById(R.id.tvPdSize);

        objSabadAct=new SabadActivity();

        // sumSabad is an Integer, so this comparison unboxes it; both badges are hidden for an
        // empty cart and otherwise show the same count.
        if (Mcdarou.sumSabad == 0) {
            tvBadgeSabad.setVisibility(View.INVISIBLE);
            tvBadgeSabadDown.setVisibility(View.INVISIBLE);
        } else {
            tvBadgeSabad.setVisibility(View.VISIBLE);
            tvBadgeSabad.setText(Mcdarou.sumSabad.toString());
            tvBadgeSabadDown.setVisibility(View.VISIBLE);
            tvBadgeSabadDown.setText(Mcdarou.sumSabad.toString());
        }

        imgbtnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent objMenu = new Intent(getApplicationContext(), MenuActivity.class);
                startActivity(objMenu);
            }
        });

        imgbtnSabad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty cart only shows a toast; otherwise the cart opens and this screen is
                // finished, so going back from the cart does not return here.
                if (Mcdarou.sumSabad == 0) {
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.emptySabad), Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    Intent objsabad = new Intent(getApplicationContext(), SabadActivity.class);
                    startActivity(objsabad);
                    finish();
                }
            }
        });

        btnAddtoSabad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh cart entry is built on each tap from the fields set by the response
                // callback; tapped before the response arrives, title, id and image are still
                // null.
                psd = new ProductSabad();
                psd.setTitle(psTitle);
                psd.setProdId(psId);
                // Uses the shared price at tap time rather than psPrice, so a color chosen after
                // loading changes the price added.
                psd.setPrice(Mcdarou.prodPrice);
                psd.setprodImgUrl(psImageUrl);
                // The check relies on ProductSabad's equals; a matching entry is not added again
                // and only a limit message is shown.
                if(Mcdarou.prodAdtoSab.contains(psd)){
                    Integer indexSabad=Mcdarou.prodAdtoSab.indexOf(psd);
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.productLimitaion), Toast.LENGTH_LONG);
                    toast.show();
                }else {
                    // A new entry starts at count 1, and the cart total and item count grow by its
                    // price and by one, e.g. a 20,000 item into a cart of 2 items totalling 50,000
                    // gives 3 items and 70,000.
                    psd.setCount(1);
                    Mcdarou.prodAdtoSab.add(psd);
                    Mcdarou.sumPrice = Mcdarou.sumPrice + psd.getPrice();
                    Mcdarou.sumSabad = Mcdarou.sumSabad + 1;
                    tvBadgeSabad.setText(Mcdarou.sumSabad.toString());
                    tvBadgeSabadDown.setText(Mcdarou.sumSabad.toString());
                    tvBadgeSabad.setVisibility(View.VISIBLE);
                    tvBadgeSabadDown.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only logs the page the slider is on when an indicator dot is tapped.
        imageDetailView.setOnIndicatorClickListener(new DrawController.ClickListener() {
            @Override
            public void onIndicatorClicked(int position) {

                Log.i("GGG", "onIndicatorClicked: " + imageDetailView.getCurrentPagePosition());
            }
        });

        personLinearLayout=findViewById(R.id.login_linear_layout_ersal);
        personLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null login token is taken as signed in and opens the profile; otherwise
                // the login screen opens.
                if(Mcdarou.loginToken!=null){
                    Intent objProfile=new Intent(getApplicationContext(),ProfileActivity.class);
                    startActivity(objProfile);
                }else{
                    Intent objLogin=new Intent(getApplicationContext(),LoginActivity.class);
                    startActivity(objLogin);
                }
            }
        });

        homeLinearLayout=findViewById(R.id.home_linear_layout_ersal);
        homeLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home screen comes back with the screens above it closed.
                startActivity(new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });

        sabaddownLinearLayout=findViewById(R.id.sabad_linear_layout_ersal);
        sabaddownLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Mcdarou.sumSabad == 0) {
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.emptySabad), Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    Intent objsabad = new Intent(getApplicationContext(), SabadActivity.class);
                    startActivity(objsabad);
                    finish();
                }
            }
        });

        catdownLinearLayout=findViewById(R.id.cat_linear_layout_ersal);
        catdownLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent objCatMenu = new Intent(getApplicationContext(), CatMenuActivity.class);
                startActivity(objCatMenu);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the badge setup from onCreate so that a cart count changed on another screen
        // shows when returning here.
        if (Mcdarou.sumSabad == 0) {
            tvBadgeSabad.setVisibility(View.INVISIBLE);
            tvBadgeSabadDown.setVisibility(View.INVISIBLE);
        } else {
            tvBadgeSabad.setVisibility(View.VISIBLE);
            tvBadgeSabad.setText(Mcdarou.sumSabad.toString());
            tvBadgeSabadDown.setVisibility(View.VISIBLE);
            tvBadgeSabadDown.setText(Mcdarou.sumSabad.toString());
        }
    }

    boolean doubleBackToExitPressedOnce = false;
    ProductDetailAdapter adapterpd;
    ProductDetAttribAdapter adapterpdat;
    RespGetMain allMainList;
    String url;
    ColorRvAdapter coloRvAdabt;
    VolumRvAdapter volumRvAdabt;
    SizeRvAdapter sizeRvAdabt;

    /**
     * Queues the detail request for the given url and returns at once; all screen filling happens
     * in onResponse, and onFailure only hides the progress and shows an error.
     */
    private RespGetProdDetail getProdDetail( final String url) {
        ApiUtils.getAPIServiceGetProdDet().getProdDetailResult(url).enqueue(new Callback<RespGetProdDetail>() {
            @Override
            public void onResponse(Call<RespGetProdDetail> call, final Response<RespGetProdDetail> objRespGetProdDet) {

                Log.d("SenderID","hamin seting");
                // A null body or a null list anywhere below skips the rest of the setup, leaving
                // the screen partly filled; the progress is hidden and an error shown.
                try {
                    // Appends to the field lists, so each response adds to what is already there;
                    // this works because the request is made once per screen.
                    prod_det_rel.addAll(objRespGetProdDet.body().getRelatedproducts());
                    prod_det_att.addAll(objRespGetProdDet.body().getData().getAttributeValues());
                    prod_det_photo.addAll(objRespGetProdDet.body().getData().getPhotos());
                    prod_det_color.addAll(objRespGetProdDet.body().getData().getColorpackages());
                    prod_det_volum.addAll(objRespGetProdDet.body().getData().getVolumepackages());
                    prod_det_size.addAll(objRespGetProdDet.body().getData().getSizepackeage());

                    // The three checks run in order and each overwrites prodPrice and the price
                    // text, so the last one wins: sizes present gives sizePrice, else volumes
                    // present gives volumPrice, else the base price. E.g. no colors, volumes
                    // present, no sizes: the color check sets the base price, the volume check
                    // sets volumPrice, and the size check sets the base price back.
                    if(objRespGetProdDet.body().getData().getColorpackages().size()==0) {
                        Mcdarou.prodPrice=objRespGetProdDet.body().getData().getPrice();
                        tvPriceProdDet.setText(FaNum.convert(decim.format(Mcdarou.prodPrice).toString()));
                        tvColor.setVisibility(View.INVISIBLE);
                    }else {
                        Mcdarou.prodPrice=Mcdarou.colorPrice;
                        tvPriceProdDet.setText(FaNum.convert(decim.format(Mcdarou.colorPrice).toString()));
                        tvColor.setVisibility(View.VISIBLE);
                    }
                    if(objRespGetProdDet.body().getData().getVolumepackages().size()==0) {
                        Mcdarou.prodPrice=objRespGetProdDet.body().getData().getPrice();
                        tvPriceProdDet.setText(FaNum.convert(decim.format(Mcdarou.prodPrice).toString()));
                        tvLableVolume.setVisibility(View.INVISIBLE);
                        rvVolum.setVisibility(View.INVISIBLE);
                    }else {
                        Mcdarou.prodPrice = Mcdarou.volumPrice;
                        tvPriceProdDet.setText(FaNum.convert(decim.format(Mcdarou.volumPrice).toString()));
                        tvLableVolume.setVisibility(View.VISIBLE);
                        rvVolum.setVisibility(View.VISIBLE);
                    }
                    if(objRespGetProdDet.body().getData().getSizepackeage().size()==0) {
                        Mcdarou.prodPrice=objRespGetProdDet.body().getData().getPrice();
                        tvPriceProdDet.setText(FaNum.convert(decim.format(Mcdarou.prodPrice).toString()));
                        tvLableSize.setVisibility(View.INVISIBLE);
                        rvSize.setVisibility(View.INVISIBLE);
                    }else{
                        Mcdarou.prodPrice=Mcdarou.sizePrice;
                        tvPriceProdDet.setText(FaNum.convert(decim.format(Mcdarou.sizePrice).toString()));
                        tvLableSize.setVisibility(View.VISIBLE);
                        rvSize.setVisibility(View.VISIBLE);
                    }

                    // The related products' ids are copied into a shared array sized to the list,
                    // with the same order as the list.
                    Mcdarou.productDetRelNum =new Integer[prod_det_rel.size()];

                    for (int i=0;i<prod_det_rel.size();i++){
                        Mcdarou.productDetRelNum[i]=prod_det_rel.get(i).getId();
                    }

                    // Kept for the add-to-cart handler; psPrice is a snapshot of prodPrice as it
                    // stands after the three price checks above.
                    psId=objRespGetProdDet.body().getData().getId();
                    psTitle=objRespGetProdDet.body().getData().getTitle();
                    psPrice=Mcdarou.prodPrice;
                    tvTitlrProdDet.setText(objRespGetProdDet.body().getData().getTitle());

                    // Choosing a color stores its package price in colorPrice; because this
                    // response has colors whenever the list shows any, the else branch shows that
                    // price and makes it the price added to the cart.
                    coloRvAdabt = new ColorRvAdapter(ProductDetailActivity.this,prod_det_color, new ColorRvAdapter.ClickListener() {
                        @Override
                        public void onLongClicked(int position) {
                            Mcdarou.colorPrice=prod_det_color.get(position).getPrice();
                            if(objRespGetProdDet.body().getData().getColorpackages().size()==0) {
                                tvPriceProdDet.setText(FaNum.convert(decim.format(Mcdarou.prodPrice)));
                            }else {
                                tvPriceProdDet.setText(FaNum.convert(decim.format(Mcdarou.colorPrice)));
                                Mcdarou.prodPrice=Mcdarou.colorPrice;
                            }
                        }
                    });
                    rvColor.setAdapter(coloRvAdabt);

                    // The volume and size adapters get no click listener here, so their choices do
                    // not change the price within this class.
                    volumRvAdabt= new VolumRvAdapter(ProductDetailActivity.this,prod_det_volum);
                    rvVolum.setAdapter(volumRvAdabt);

                    sizeRvAdabt= new SizeRvAdapter(ProductDetailActivity.this,prod_det_size);
                    rvSize.setAdapter(sizeRvAdabt);

                    // The short description is HTML; API 24 and up uses the flag-taking overload,
                    // older versions the single-argument one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tvDescProdDet.setText(Html.fromHtml(objRespGetProdDet.body().getData().getShortdescription(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        tvDescProdDet.setText(Html.fromHtml(objRespGetProdDet.body().getData().getShortdescription()));
                    }
                    MakeTextSeeMore mkSeem=new MakeTextSeeMore();
                    // The see-more shortening is applied only when there is text, with 3 and the
                    // see-more label passed along.
                    if(tvDescProdDet.getText().length()!=0){
                        mkSeem.makeTextViewResizable(tvDescProdDet, 3, getResources().getString(R.string.seemore), true);
                    }
                    adapterpd = new ProductDetailAdapter(ProductDetailActivity.this,prod_det_rel);
                    adapterpdat = new ProductDetAttribAdapter(ProductDetailActivity.this,prod_det_att);
                    rvpdr.setAdapter(adapterpd);
                    rvpat.setAdapter(adapterpdat);
                    Log.d("SenderID","333333");

                    // imageDetailItem starts empty in onCreate, so add at index i appends; each
                    // photo path becomes a slider item with a fixed description and is pushed to
                    // the slider adapter.
                    if (prod_det_photo.size() != 0) {
                        for(int i=0;i<prod_det_photo.size();i++){
                            imageDetailItem.add(i, new SliderItem());
                            String photo = prod_det_photo.get(i).getPath();
                            imageDetailItem.get(i).setImageUrl(photo);
                            imageDetailItem.get(i).setDescription("uuuu");
                            adapterPhoto.addItem(imageDetailItem.get(i));
                        }
                        // The first photo becomes the image stored with a cart entry.
                        psImageUrl=imageDetailItem.get(0).getImageUrl();
                    }
                    // Reached only when every step above succeeded; the catch below hides the same
                    // progress views on a null.
                    mdProgressBar.hide();
                    proglld.setVisibility(View.INVISIBLE);
                } catch (NullPointerException ex) {
                    System.err.println("data dorost ni seting");
                    mdProgressBar.hide();
                    proglld.setVisibility(View.INVISIBLE);
                    Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RespGetProdDetail> call, Throwable t) {
                Log.e("ERROR", "innist seting");
                mdProgressBar.hide();
                proglld.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
            }
        });
        // Returns the field as it was before the request, since the callback has not run yet.
        return prod_detail;
    }

    /**
     * Creates the photo slider's adapter and sets the slider to cycle through pages on its own
     * every 3 seconds, with white and gray indicator dots.
     */
    private void initObjects() {
        imageDetailView = findViewById(R.id.imageDetail);
        adapterPhoto = new ProdDetImgAdapterExample(this);
        imageDetailView.setSliderAdapter(adapterPhoto);
        imageDetailView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        imageDetailView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        imageDetailView.setAutoCycleDirection(2);
        imageDetailView.setIndicatorSelectedColor(Color.WHITE);
        imageDetailView.setIndicatorUnselectedColor(Color.GRAY);
        imageDetailView.setScrollTimeInSec(3);
        imageDetailView.setAutoCycle(true);
        imageDetailView.startAutoCycle();
    }

}

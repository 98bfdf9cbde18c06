/*
 * Shows the cart held in the shared Mcdarou state as a vertical list, together with the stored
 * address, send method, send date and final total, and lets a logged-in user submit the order.
 * onCreate fills the list through getSabadProd, copies the Mcdarou values into the text views and
 * wires the navigation buttons. The submit button calls sabt, which builds the order body from the
 * cart and Mcdarou fields, posts it, and on a readable reply opens the payment URL through
 * pardakht. When the activity is started with a data URI whose status query parameter is "1", it
 * shows a confirmation dialog and clears the shared cart and its totals.
 */
package com.dravitro.mcdarou;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.mcdarou.adapters.AddressSpnAdapter;
import com.dravitro.mcdarou.adapters.EdameAdapter;
import com.dravitro.mcdarou.data.model.PostSabad;
import com.dravitro.mcdarou.data.model.PostSetOrder;
import com.dravitro.mcdarou.data.model.ProductSabad;
import com.dravitro.mcdarou.data.model.ProductSabt;
import com.dravitro.mcdarou.data.model.RespGetProdDetail;
import com.dravitro.mcdarou.data.model.RespGetProfile;
import com.dravitro.mcdarou.data.model.RespSetOrder;
import com.dravitro.mcdarou.data.remote.ApiUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EdameActivity extends AppCompatActivity {

    RecyclerView rvek;
    ImageButton imgbtnMenu;
    ImageButton imgbtnSearch;
    EditText txtSearch;
    TextView tvSumPrice;
    TextView tvTitleAddress;
    TextView tvlastAddress;
    TextView tvshahrAddress;
    TextView tvSendMethod;
    TextView tvSendPrice;
    TextView tvSendDate;
    TextView tvBadgeSabad;
    TextView tvCodeRah;
    TextView tvCodeRahLbl;

    Button btnSabtKharid;
    Toolbar toolbar;
    String url;
    private Spinner spnPar;
    String nPardakht;
    String orderidV;

    private ArrayList<ProductSabad> sabad_list = new ArrayList<>();

    ProductSabad pscp;
    EdameAdapter adapterEdame;
    AddressSpnAdapter adapterAdres;
    AddressSpnAdapter adapAdres;

    DecimalFormat decim;

    LinearLayout catdownLinearLayout;
    LinearLayout personLinearLayout;
    LinearLayout homeLinearLayout;

    LinearLayout progll;

    private ProgresDotProgressBar mProgressBar;

    /**
     * Reused for every submit, so each call to sabt overwrites all of its fields rather than
     * building a new object.
     */
    PostSetOrder objOrderPost = new PostSetOrder();
    PostSabad objSabadPost = new PostSabad();

    RespGetProdDetail sabadItem = new RespGetProdDetail();
    private ArrayList<Integer> sabadId = new ArrayList<>();
    private ArrayList<Integer> spCount = new ArrayList<Integer>();
    ErsalActivity objErsalact;
    SabadActivity objSabadact;

    /**
     * Order lines rebuilt from the cart on each submit; see the clear in sabt.
     */
    private ArrayList<ProductSabt> orderList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edame);

        pscp = new ProductSabad();
        // Forces right-to-left layout on the whole window, whatever the device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        imgbtnMenu = findViewById(R.id.imageButtonMenuEd);

        rvek = findViewById(R.id.rvek);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rvek.setLayoutManager(layoutManager);
        btnSabtKharid = findViewById(R.id.sabtKharid);


        // Must run after rvek is found and given its layout manager, because getSabadProd attaches
        // the adapter to rvek. The returned list is the Mcdarou cart list itself, not a copy.
        sabad_list = getSabadProd();


            // Groups thousands and keeps at most two decimals, for example 1234567.5 becomes
            // "1,234,567.5" before FaNum.convert is applied.
            decim = new DecimalFormat("#,###.##");


        tvSumPrice = findViewById(R.id.sumPriceLast);

        // The total uses sendPriceInForm as it stands now, before it is reset to 0 below. For
        // example, sumPrice 150000 plus sendPriceInForm 20000 gives 170000, shown as "170,000".
        Mcdarou.sumPriceLast = Mcdarou.sumPrice + Mcdarou.sendPriceInForm;
        tvSumPrice.setText(FaNum.convert(String.valueOf(decim.format(Mcdarou.sumPriceLast))));


        // Returns whatever adapterAdres holds when enqueue returns. The Retrofit callback assigns
        // the field later, on the main thread.
        adapAdres = getProfileMeth();

        tvCodeRah = findViewById(R.id.ekCodeRah);
        tvCodeRahLbl = findViewById(R.id.lbCodeRah);
        tvTitleAddress =  findViewById(R.id.lTitleAddress);
        tvlastAddress =  findViewById(R.id.lAddress);
        tvshahrAddress =  findViewById(R.id.lShahrAddress);
        tvSendMethod =  findViewById(R.id.tvSendMethodLast);
        tvSendPrice =  findViewById(R.id.tvSendMethodPriceLast);
        tvSendDate =  findViewById(R.id.tvSenddateLast);

        tvTitleAddress.setText( Mcdarou.lastAddressTitle);
        tvshahrAddress.setText( Mcdarou.lastAddressShahr);
        tvlastAddress.setText( Mcdarou.lastAddress);

        tvSendMethod.setText( Mcdarou.sendMethodLast);
        // Cleared only after the total above has used it, and the send price label is set to "0"
        // to match.
        Mcdarou.sendPriceInForm = 0;
        tvSendPrice.setText( "0");
        tvSendDate.setText( Mcdarou.senddateLast);


        catdownLinearLayout = findViewById(R.id.cat_linear_layout);
        tvBadgeSabad = findViewById(R.id.cart_badge_ed);


        objErsalact = new ErsalActivity();
        objSabadact = new SabadActivity();



        catdownLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CatMenuActivity.class);
                startActivity(intent);
            }
        });

        //create Dialog Alert Box
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);

        builder1.setMessage("پرداخت با موفقیت انجام گردید");
        builder1.setCancelable(true);

        builder1.setPositiveButton(
                "تایید",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                    }
                });


        // Built up front but shown only when the launching URI reports status "1".
        AlertDialog alert11 = builder1.create();


        // payment result comes back as the "status" parameter of the launching URI
        try {
            Intent pIntent = getIntent();
            Uri payDetailUri = pIntent.getData();
            // With no data URI or no status parameter this or the next line throws a
            // NullPointerException. The catch below prints it, so no dialog appears and the cart
            // is left as it is.
            String pStatus = payDetailUri.getQueryParameter("status");
            Log.e("ERROR","pardakht Statuse ="+pStatus );
            if (pStatus.equals("1"))
            {
                alert11.show();
                // getButton only returns the button once the dialog has been shown, so show must
                // come first.
                Button b = alert11.getButton(AlertDialog.BUTTON_POSITIVE);

                // Centres the single positive button inside the dialog's button bar, which lays it
                // out with LinearLayout params.
                LinearLayout.LayoutParams buttonLL = (LinearLayout.LayoutParams) b.getLayoutParams();
                buttonLL.gravity = Gravity.CENTER;
                b.setLayoutParams(buttonLL);
                // Once payment has succeeded, the shared cart, item count and price sum are
                // emptied so that later screens start from zero.
                Mcdarou.prodAdtoSab.clear();
                Mcdarou.sumSabad= 0;
                Mcdarou.sumPrice = 0;
            }

        } catch (Exception e) {System.err.println(e);}


        imgbtnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MenuActivity.class);
                startActivity(intent);
            }
        });

        btnSabtKharid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting needs a login token. Without one the user is sent to LoginActivity
                // and no order is posted.
                if (Mcdarou.loginToken != null)
                {
                    sabt();
                }
                else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }


            }

        });

        personLinearLayout = findViewById(R.id.login_linear_layout_edame);
        personLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Mcdarou.loginToken != null) {
                    Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }

            }
        });

        homeLinearLayout = findViewById(R.id.home_linear_layout_edame);
        homeLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // The cart screens above the home screen are closed with it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

        // The field now points to a second view. The listener set earlier stays attached to the
        // first category view, so both open CatMenuActivity.
        catdownLinearLayout = findViewById(R.id.cat_linear_layout_edame);
        catdownLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CatMenuActivity.class);
                startActivity(intent);
            }
        });

    }


    /**
     * Fetches the profile with the bearer token and, on a reply, builds an address spinner adapter
     * from the response body. A NullPointerException raised while building it is caught and
     * reported with the generic error toast. A transport failure is only logged.
     */
    private AddressSpnAdapter getProfileMeth(){


        String tokenAut = "Bearer "+Mcdarou.loginToken;
        ApiUtils.getAPIServiceGetProfile().getProf(tokenAut).enqueue(new Callback<ArrayList<RespGetProfile>>() {

            @Override
            public void onResponse(Call<ArrayList<RespGetProfile>> call, Response<ArrayList<RespGetProfile>> response) {

                Log.d("SenderID", "hamin seting");
                try {

                    adapterAdres = new AddressSpnAdapter(getApplicationContext(),response.body());
                } catch (NullPointerException e) {
                    System.err.println("data dorost ni seting");
                    Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<ArrayList<RespGetProfile>> call, Throwable t) {
                Log.e("ERROR", "innist seting");
            }
        });
        return adapterAdres;
    }

    /**
     * Posts the current cart as an order. A readable reply shows the server message and goes on to
     * payment. A missing body or a network failure shows the generic error toast.
     */
    private void sabt() {

        String token = "Bearer " + Mcdarou.loginToken;

        // Without this, each tap would append the whole cart again to lines left over from the
        // previous submit.
        orderList.clear();

        // One line per cart entry, carrying product id and count. For example, entries (id 5,
        // count 2) and (id 9, count 1) give lines [5×2, 9×1].
        for (ProductSabad pSc : Mcdarou.prodAdtoSab) {
            ProductSabt pSab = new ProductSabt();

            pSab.setId(pSc.getProdId());
            pSab.setQty(pSc.getCount());


            orderList.add(pSab);

        }

        // The address, payment method, send method, send date and coupon discount all come from
        // Mcdarou statics and are sent as they are.
        objOrderPost.setProducts(orderList);
        objOrderPost.setAddressid(Mcdarou.addressid);
        objOrderPost.setPaymentmethod(Mcdarou.paymentmethod);
        objOrderPost.setSend_method(Mcdarou.sendMethod);
        objOrderPost.setSenddate(Mcdarou.senddate);
        objOrderPost.setCoupondiscount(Mcdarou.coupondiscount);

        ApiUtils.getAPIServiceOrder().setOrd(token, objOrderPost).enqueue(new Callback<RespSetOrder>() {

            @Override
            public void onResponse(Call<RespSetOrder> call, Response<RespSetOrder> response) {


                Log.d("SenderID", "hamin");
                String resoult;
                String orderId;
                String mobile;

                try {
                    // Retrofit returns a null body for non-2xx replies, so this throws and falls
                    // into the catch. The error toast is shown and pardakht is not called.
                    resoult = response.body().getMessage();
                    orderId = String.valueOf(response.body().getOrderid());
                    mobile = Mcdarou.mobile;
                    Toast.makeText(getApplicationContext(), resoult, Toast.LENGTH_LONG).show();
                    // The payment type is always the literal "mobile", paired with the stored
                    // mobile number.
                    pardakht(orderId, mobile, "mobile");
                } catch (NullPointerException e) {
                    System.err.println("data dorost ni");
                    Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<RespSetOrder> call, Throwable t) {
                Log.e("ERROR", "innist");
                Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Builds the payment URL and hands it to the system. appendQueryParameter URL-encodes each
     * value. For example, order 42 gives dopayment?orderid=42&mobile=…&type=mobile.
     */
    private void pardakht(String orderid, String mobile, String type)
    {
        Uri.Builder builder;
        builder = Uri.parse("https://pharmacy.example/profile/dopayment").buildUpon();

        builder.appendQueryParameter("orderid", orderid);
        builder.appendQueryParameter("mobile", mobile);
        builder.appendQueryParameter("type", type);
        String url = builder.build().toString();

        // ACTION_VIEW lets whichever installed app handles https URLs, usually a browser, open the
        // page. This activity stays on the back stack.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

    }

    /**
     * Attaches an EdameAdapter over the shared cart list to rvek and returns that same list. The
     * list created at the start is replaced by the Mcdarou reference.
     */
    private ArrayList<ProductSabad> getSabadProd() {

        ArrayList<ProductSabad> listSabad = new ArrayList<>();


        listSabad = Mcdarou.prodAdtoSab;

        // The adapter gets the shared list itself, so entries added in the long-click handler
        // below go into the same list the adapter reads.
        adapterEdame = new EdameAdapter(EdameActivity.this, Mcdarou.prodAdtoSab, new EdameAdapter.ClickListener() {
            @Override
            public void onLongClicked(int position) {
                // The probe holds the tapped row's product. Every row is already in the cart, so,
                // as everywhere else, a second add only shows the limit message.
                pscp = new ProductSabad();
                // The probe carries only the product id of the long-pressed row. Whether contains
                // matches depends on how ProductSabad defines equality.
                pscp.setProdId(Mcdarou.prodAdtoSab.get(position).getProdId());
                if (Mcdarou.prodAdtoSab.contains(pscp)) {
                    Toast.makeText(getApplicationContext(), R.string.productLimitaion, Toast.LENGTH_LONG).show();
                } else {
                    // A product that is not found is added with count 1, and the cart item count
                    // rises by one.
                    pscp.setCount(1);
                    Mcdarou.prodAdtoSab.add(pscp);
                    Mcdarou.sumSabad = Mcdarou.sumSabad + 1;
                }
            }

            @Override
            public void onPositionClicked(int position) {
            }
        });
        rvek.setAdapter(adapterEdame);

        return listSabad;
    }


    /**
     * Shows the message as a long toast tied to this activity.
     */
    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Refreshes the cart badge each time the activity returns to the foreground, so it matches the
     * current sumSabad.
     */
    @Override
    public void onResume() {
        super.onResume();
            // A count of zero hides the badge with INVISIBLE, which keeps its space in the layout.
            // Any other count is shown as digits.
            if(Mcdarou.sumSabad==0){tvBadgeSabad.setVisibility(View.INVISIBLE); }
            else{
                tvBadgeSabad.setVisibility(View.VISIBLE);
                tvBadgeSabad.setText(Mcdarou.sumSabad.toString());

            }


    }
}

/*
 * Lets the user choose payment and delivery for the cart, shows the delivery dates and the final
 * total, and passes the choices to the next screen through static fields on Mcdarou. onCreate
 * finds the views and sets the click handlers; onResume fetches the user's addresses and the
 * delivery prices over Retrofit each time the screen comes to the front. The motor and post
 * handlers read prices from objSendMeth, so they can price a choice only after getSendMethod's
 * callback has filled it, which noSendMethods checks. The confirm button needs a login token and
 * at least one loaded address; it then opens EdameActivity and calls next(), which turns the
 * checked buttons into the payment method, send method, send date and coupon text. Totals are
 * sumPrice plus sendPriceInForm, with the delivery charge dropped above 300000.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.mcdarou.adapters.AddressRvAdapter;
import com.dravitro.mcdarou.adapters.AddressSpnAdapter;
import com.dravitro.mcdarou.adapters.EdameAdapter;
import com.dravitro.mcdarou.data.model.PostSabad;
import com.dravitro.mcdarou.data.model.PostSetOrder;
import com.dravitro.mcdarou.data.model.ProductSabad;
import com.dravitro.mcdarou.data.model.ProductSabt;
import com.dravitro.mcdarou.data.model.RespGetProdDetail;
import com.dravitro.mcdarou.data.model.RespGetProfile;
import com.dravitro.mcdarou.data.model.RespGetSendMethods;
import com.dravitro.mcdarou.data.remote.ApiUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import saman.zamani.persiandate.PersianDate;

public class ErsalActivity extends AppCompatActivity {

    Toolbar toolbar;
    ImageButton imgbtnSearch , imgbtnMenu;
    LinearLayout personLinearLayout , homeLinearLayout , catdownLinearLayout;
    TextView tvBadgeSabad, tvDateErsal1 , tvDateErsal2 , tvDescErsalMotorPrice, tvDescErsalPost , tvDescErsalPostPrice, tvSumPrice;
    EditText etDiscountInput , txtSearch;
    EdameAdapter adapterEdame;
    SabadActivity objSabadAct;
    /**
     * dateMiladi1 and dateMiladi2 are the server-format dates for the first and second delivery
     * day; the motor handler sets both, the post handler only dateMiladi1, and next() appends a
     * time-slot suffix to them.
     */
    String nPardakht , url , dateMiladi1, dateMiladi2 , shahr;
    Button btnSabtKharid ,btnAddAddress;
    RadioButton radioBtnAp ,radioBtnTali , radioBtnMotor , radioBtnMotor11 , radioBtnMotor12 , radioBtnMotor21 , radioBtnMotor22 , radioBtnPost;
    ProductSabad pscp;
    /**
     * Set only by getProfileMeth's callback; the confirm button treats null the same as an empty
     * address list.
     */
    AddressRvAdapter adapterRvAdres;
    private ProgresDotProgressBar mProgressBar;
    RadioGroup radioErsalGroup;
    RecyclerView rveA;
    DecimalFormat decim;

    AddressSpnAdapter adapterAdres;
    LinearLayout progll;
    private Spinner spnAdd;
    AddressRvAdapter adapAdres;
    private ArrayList<ProductSabad> sabad_list = new ArrayList<>();
    PostSetOrder objOrderPost = new PostSetOrder();
    /**
     * Starts as an empty response object and is replaced by the send-methods response body, which
     * is null when the call ends with an HTTP error; noSendMethods checks both the object and its
     * data before any price is read.
     */
    RespGetSendMethods objSendMeth = new RespGetSendMethods();
    PostSabad objSabadPost = new PostSabad();
    RespGetProdDetail sabadItem = new RespGetProdDetail();
    Integer addId = 0;
    private ArrayList<Integer> sabadId = new ArrayList<Integer>();
    private ArrayList<Integer> spCount = new ArrayList<Integer>();
    private ArrayList<ProductSabt> orderList = new ArrayList<ProductSabt>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ersal);
        pscp = new ProductSabad();
        // Lays the window out right to left whatever the device language is.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        imgbtnMenu = findViewById(R.id.imageButtonMenuEd);
        personLinearLayout = findViewById(R.id.login_linear_layout_ersal);

        btnSabtKharid = findViewById(R.id.next);
        btnAddAddress = findViewById(R.id.addAddress);

        // Groups thousands and keeps up to two decimals, e.g. 1234567 becomes 1,234,567 and 1500.5
        // becomes 1,500.5 in an English locale; FaNum then swaps the digits for Persian ones.
        decim = new DecimalFormat("#,###.##");
        tvDescErsalMotorPrice =findViewById(R.id.txtDescErsalMotorPrice) ;
        tvDescErsalPost =findViewById(R.id.txtDescErsalPost1) ;
        tvDescErsalPostPrice =findViewById(R.id.txtDescErsalPostPrice) ;

        tvDateErsal1 = findViewById(R.id.txtDateErsalMotor1);
        tvDateErsal2 = findViewById(R.id.txtDateErsalMotor2);

        tvSumPrice =findViewById(R.id.sumPrice) ;
        // Computed before the free-shipping check below, so the first total shown adds whatever
        // delivery charge an earlier screen left in sendPriceInForm; the send-methods callback
        // redraws it with no charge.
        Mcdarou.sumPriceLast = Mcdarou.sumPrice + Mcdarou.sendPriceInForm ;
        tvSumPrice.setText(FaNum.convert(decim.format(Mcdarou.sumPriceLast)));

        radioBtnAp =findViewById(R.id.radioAp);
        radioBtnTali =findViewById(R.id.radioTal);
        radioBtnMotor =findViewById(R.id.radioMotor);
        radioBtnPost =findViewById(R.id.radioPost);
        radioErsalGroup =findViewById(R.id.radioErsalGroup);
        radioBtnMotor11 =findViewById(R.id.radioTime1ErsalMotor);
        radioBtnMotor12 =findViewById(R.id.radioTime2ErsalMotor);
        radioBtnMotor21 =findViewById(R.id.radioTime1ErsalMotor2);
        radioBtnMotor22 =findViewById(R.id.radioTime2ErsalMotor2);

        etDiscountInput = findViewById(R.id.editTextDiscounInput);
        // Final so the click handlers below can capture them.
        final LinearLayout llSend1 = findViewById(R.id.llSend1);
        final LinearLayout llSend2 = findViewById(R.id.llSend2);
        final LinearLayout llMotor = findViewById(R.id.llMotor);
        final LinearLayout llPost = findViewById(R.id.llPost);
        rveA = findViewById(R.id.rvEntekhabAddress);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rveA.setLayoutManager(layoutManager);

        tvBadgeSabad = findViewById(R.id.cart_badge_er);
        objSabadAct = new SabadActivity();

        // Orders above this total ship for free
        if (Mcdarou.sumPrice > 300000){
            // The test is strict: a sumPrice of 300000 still pays delivery, 300001 does not.
            // INVISIBLE hides the rows but keeps their space in the layout.
            Mcdarou.sendPriceInForm = 0;
            llSend1.setVisibility(View.INVISIBLE);
            llSend2.setVisibility(View.INVISIBLE);
        }else {
            llSend1.setVisibility(View.VISIBLE);
            llSend2.setVisibility(View.VISIBLE);
        }

        // This first category view gets its own handler; catdownLinearLayout is later pointed at a
        // second view, and both open CatMenuActivity.
        catdownLinearLayout = findViewById(R.id.cat_linear_layout);
        catdownLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentSendTo = new Intent(getApplicationContext(), CatMenuActivity.class);
                startActivity(intentSendTo);

            }
        });

        radioBtnMotor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns before objSendMeth is touched when the prices have not arrived, leaving
                // the panels as they were.
                if (noSendMethods()) return;
                llMotor.setVisibility(View.VISIBLE);
                llPost.setVisibility(View.INVISIBLE);

                // The motor price arrives as a string; it is shown with Persian digits and parsed
                // into sendPriceInForm, replacing any price left by the post option.
                Mcdarou.sendPriceInForm = 0;
                tvDescErsalMotorPrice.setText(FaNum.convert(objSendMeth.getData().getMotor()));
                Mcdarou.sendPriceInForm = Integer.parseInt(objSendMeth.getData().getMotor());

                // Same strict threshold as in onCreate. For example, with a motor price of 20000,
                // a sumPrice of 250000 gives a total of 270000, while 350000 stays 350000.
                if (Mcdarou.sumPrice > 300000){
                    Mcdarou.sendPriceInForm = 0;
                    llSend1.setVisibility(View.INVISIBLE);
                    llSend2.setVisibility(View.INVISIBLE);
                }
                Mcdarou.sumPriceLast = Mcdarou.sumPrice + Mcdarou.sendPriceInForm ;
                tvSumPrice.setText(FaNum.convert(decim.format(Mcdarou.sumPriceLast)));
                // Only this branch stores the price text in sendPrice; the post handler leaves it
                // unchanged.
                Mcdarou.sendPrice =objSendMeth.getData().getMotor();

                // Two separate instances: the first is moved one day ahead for dateMiladi1, the
                // second two days ahead for dateMiladi2.
                PersianDate todayS = new PersianDate();
                PersianDate tomorrowS = new PersianDate();

                // Re-format the Gregorian delivery dates for the server
                dateMiladi1 = todayS.addDay(1).toDate().toString();
                // The pattern matches the text Date.toString() produces, which is always in English,
                // whatever the device's language. The server date is written with a 24-hour clock.
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd hh:mm:ss Z yyyy", Locale.US);
                // The Date.toString() text is parsed back into a Date so it can be written in the
                // server pattern; on a parse error the stack trace is printed and date stays null.
                Date date = null;
                try {
                    date = dateFormat.parse(dateMiladi1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Year-month-day then the time, which next() extends with a slot suffix such as
                // T11-15.
                SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                dateMiladi1 = newFormat.format(date).toString();

                // Same round trip for the second delivery day.
                dateMiladi2 = tomorrowS.addDay(2).toDate().toString();
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("EEE MMM dd hh:mm:ss Z yyyy", Locale.US);
                Date date2 = null;

                    try {
                        date2 = dateFormat2.parse(dateMiladi2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                newFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                dateMiladi2 = newFormat.format(date2).toString();

                // Day name, day of month, month name and year are joined with no separator, taken
                // from the two PersianDate instances after their addDay calls.
                tvDateErsal1.setText(todayS.dayName()+todayS.getShDay()+ todayS.monthName()+ todayS.getShYear());
                tvDateErsal2.setText(tomorrowS.dayName()+tomorrowS.getShDay()+ tomorrowS.monthName()+ tomorrowS.getShYear());


            }
        });

        radioBtnPost.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (noSendMethods()) return;
                // Post leaves on the next day, the courier's first day.
                dateMiladi1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new PersianDate().addDay(1).toDate());

                // Shows and charges the express price instead of the motor one; unlike the motor
                // branch, dateMiladi2 is left unchanged.
                tvDescErsalPostPrice.setText(FaNum.convert(objSendMeth.getData().getPishtaz()));
                Mcdarou.sendPriceInForm = 0;
                Mcdarou.sendPriceInForm = Integer.parseInt(objSendMeth.getData().getPishtaz());

                // Again dropped to zero above 300000, e.g. a sumPrice of 310000 shows a total of
                // 310000 whatever the express price is.
                if (Mcdarou.sumPrice > 300000){
                    Mcdarou.sendPriceInForm = 0;
                    llSend1.setVisibility(View.INVISIBLE);
                    llSend2.setVisibility(View.INVISIBLE);
                }
                Mcdarou.sumPriceLast = Mcdarou.sumPrice + Mcdarou.sendPriceInForm ;
                tvSumPrice.setText(FaNum.convert(decim.format(Mcdarou.sumPriceLast)));

                // Swaps the visible panel from motor to post.
                llMotor.setVisibility(View.INVISIBLE);
                llPost.setVisibility(View.VISIBLE);

            }
        });

        // The four slot buttons span two days; a slot click clears both slots of the other day and
        // checks itself, leaving the other slot of the same day untouched, so after any of these
        // clicks only one day has a checked slot.
        radioBtnMotor11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioBtnMotor21.setChecked(false);
                radioBtnMotor22.setChecked(false);
                radioBtnMotor11.setChecked(true);
            }
        });
        radioBtnMotor12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioBtnMotor21.setChecked(false);
                radioBtnMotor22.setChecked(false);
                radioBtnMotor12.setChecked(true);
            }
        });

        radioBtnMotor21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioBtnMotor11.setChecked(false);
                radioBtnMotor12.setChecked(false);
                radioBtnMotor21.setChecked(true);
            }
        });
        radioBtnMotor22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioBtnMotor11.setChecked(false);
                radioBtnMotor12.setChecked(false);
                radioBtnMotor22.setChecked(true);
            }
        });

        imgbtnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentSendTo = new Intent(getApplicationContext(), MenuActivity.class);
                startActivity(intentSendTo);
            }
        });

        btnSabtKharid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login token the user goes to LoginActivity instead.
                if (Mcdarou.loginToken != null) {

                    // adapterRvAdres is assigned only in the profile callback; until then no
                    // address is shown, as with an empty list.
                    if (adapterRvAdres == null || adapterRvAdres.getItemCount() == 0){
                        Toast.makeText(ErsalActivity.this , R.string.addAdress, Toast.LENGTH_LONG).show();
                    }else {
                        // EdameActivity is started before next() fills the shared Mcdarou fields;
                        // the launch is carried out after this handler returns, so the fields are
                        // set by the time that screen is created.
                        Intent intentEdameActivity = new Intent(getApplicationContext(), EdameActivity.class);
                        startActivity(intentEdameActivity);
                        next();
                    }
                } else {
                    Intent intentSendTo = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intentSendTo);
                }

            }
        });
        btnAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentSendTo = new Intent(getApplicationContext(), AddAddressActivity.class);
                startActivity(intentSendTo);
            }
        });
        personLinearLayout = findViewById(R.id.login_linear_layout_ersal);
        personLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Mcdarou.loginToken != null) {
                    Intent intentSendTo = new Intent(getApplicationContext(), ProfileActivity.class);
                    startActivity(intentSendTo);
                } else {
                    Intent intentSendTo = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intentSendTo);
                }

            }
        });

        homeLinearLayout = findViewById(R.id.home_linear_layout_ersal);
        homeLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The home screen comes back with the screens above it closed.
                startActivity(new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });

        catdownLinearLayout = findViewById(R.id.cat_linear_layout_ersal);
        catdownLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentSendTo = new Intent(getApplicationContext(), CatMenuActivity.class);
                startActivity(intentSendTo);

            }
        });
    }
    private AddressRvAdapter getProfileMeth() {

        // The stored login token is sent as a Bearer authorization value.
        String token = "Bearer " + Mcdarou.loginToken;
        Call<ArrayList<RespGetProfile>>APIServiceGetProfile = ApiUtils.getAPIServiceGetProfile().getProf(token);
        // enqueue returns at once; Retrofit runs the callback later on the main thread.
        APIServiceGetProfile.enqueue(new Callback<ArrayList<RespGetProfile>>() {
            @Override
            public void onResponse(Call<ArrayList<RespGetProfile>>call, Response<ArrayList<RespGetProfile>> response) {
                Log.d("SenderID", "hamin seting");
                try {
                    // Retrofit gives a null body for non-2xx responses; copying it then throws
                    // here, and no adapter is set.
                    adapterRvAdres = new AddressRvAdapter(ErsalActivity.this, new ArrayList<>(response.body()));
                    rveA.setAdapter(adapterRvAdres);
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
        // Returns the field as it is now, before the callback has run: null on the first call, or
        // the adapter from an earlier response after that.
        return adapterRvAdres;
    }

    private RespGetSendMethods getSendMethod() {

        String token = "Bearer " + Mcdarou.loginToken;
        Call<RespGetSendMethods>APIServiceGetSend = ApiUtils.getAPIServiceGetSendMethods().getSendMethods(token);
        APIServiceGetSend.enqueue(new Callback<RespGetSendMethods>() {
            @Override
            public void onResponse(Call<RespGetSendMethods>call, Response<RespGetSendMethods> response) {
                Log.d("SenderID", "hamin seting");
                try {
                    // A null body leaves objSendMeth null, the next line throws and the toast
                    // below is shown; noSendMethods then blocks the delivery options.
                    objSendMeth=response.body();
                    tvDescErsalPostPrice.setText(FaNum.convert(objSendMeth.getData().getPishtaz()));
                    // The parsed express price is overwritten by zero, so the total shown here is
                    // sumPrice with no delivery charge until a delivery option is clicked.
                    Mcdarou.sendPriceInForm = Integer.parseInt(objSendMeth.getData().getPishtaz());
                    Mcdarou.sendPriceInForm = 0;
                    Mcdarou.sumPriceLast = Mcdarou.sumPrice + Mcdarou.sendPriceInForm ;
                    tvSumPrice.setText(FaNum.convert(decim.format(Mcdarou.sumPriceLast)));

                } catch (NullPointerException e) {
                    System.err.println("data dorost ni seting");
                    Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<RespGetSendMethods>call, Throwable t) {
                Log.e("ERROR", "innist seting");
            }
        });
        // Like getProfileMeth, returns the field before the callback has replaced it; onResume
        // ignores this value.
        return objSendMeth;
    }

    /**
     * Nothing can be priced before the send methods have arrived: the delivery choice is undone
     * and an error shown.
     */
    private boolean noSendMethods() {
        if (objSendMeth == null || objSendMeth.getData() == null) {
            radioErsalGroup.clearCheck();
            Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    private void next(){
        String token = "Bearer " + Mcdarou.loginToken;
        // Any state other than radioAp checked, including nothing checked, counts as "tali".
        if (radioBtnAp.isChecked()){
            Mcdarou.paymentmethod="online";
        }else  {
            Mcdarou.paymentmethod="tali";
        }

        // Anything but post, including no delivery button checked, is sent as motor.
        if (radioBtnPost.isChecked()){
            Mcdarou.sendMethod="express";
            Mcdarou.sendMethodLast=radioBtnPost.getText().toString();
            // Post has no time slot, so the date takes the fixed suffix T00:00 and the display
            // text is emptied.
            Mcdarou.senddate=dateMiladi1+"T00:00";
            Mcdarou.senddateLast="";

        }else {
            Mcdarou.sendMethod="motor";
            Mcdarou.sendMethodLast = radioBtnMotor.getText().toString();

            // Slots are tested in order, so if more than one were checked the last one wins; with
            // none checked, senddate and senddateLast keep their previous values. The first two
            // slots use dateMiladi1, the last two dateMiladi2.
            if (radioBtnMotor11.isChecked()){
                Mcdarou.senddate=dateMiladi1+"T11-15";
                // The display text joins the Persian date label and the slot label, with digits
                // converted to Persian.
                Mcdarou.senddateLast=FaNum.convert(tvDateErsal1.getText().toString()+" "+radioBtnMotor11.getText().toString());
            }

            if (radioBtnMotor12.isChecked()){
                Mcdarou.senddate=dateMiladi1+"T16-20";
                Mcdarou.senddateLast=FaNum.convert(tvDateErsal1.getText().toString()+" "+radioBtnMotor12.getText().toString());
            }

            if (radioBtnMotor21.isChecked()){
                Mcdarou.senddate=dateMiladi2+"T11-15";
                Mcdarou.senddateLast=FaNum.convert(tvDateErsal2.getText().toString()+" "+radioBtnMotor21.getText().toString());
            }
            if (radioBtnMotor22.isChecked()){
                Mcdarou.senddate=dateMiladi2+"T16-20";
                Mcdarou.senddateLast=FaNum.convert(tvDateErsal2.getText().toString()+" "+radioBtnMotor22.getText().toString());
            }
        }
        // The coupon text is passed on as typed, empty if nothing was entered.
        Mcdarou.coupondiscount = etDiscountInput.getText().toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are repeated on each resume, so an address added in AddAddressActivity
        // shows when the user comes back; adapAdres receives the previous adapter, not the new
        // one.
        adapAdres = getProfileMeth();
        getSendMethod();
        // The cart badge is hidden at zero items and otherwise shows the count as plain digits.
        if (Mcdarou.sumSabad==0){
            tvBadgeSabad.setVisibility(View.INVISIBLE);
        }else {
            tvBadgeSabad.setVisibility(View.VISIBLE);
            tvBadgeSabad.setText(Mcdarou.sumSabad.toString());
        }
    }
}

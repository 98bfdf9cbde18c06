/*
 * Shows the signed-in user's profile screen. onCreate closes the activity at once when the shared
 * Mcdarou.loginToken is null; otherwise it shows Mcdarou.loginUn, attaches the click handlers and
 * requests the profile. getProfile sends the token as a Bearer header and fills the address and
 * postal-code views from the returned list. The other handlers open the store listing, a share
 * chooser, the add-address screen or a new copy of this screen. The exit handler clears the token
 * before returning to MainActivity.
 */
package com.dravitro.mcdarou;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import at.markushi.ui.CircleButton;

import com.mapbox.mapboxsdk.maps.MapView;
import com.dravitro.mcdarou.data.model.RespGetProfile;
import com.dravitro.mcdarou.data.remote.ApiUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity  {
    private static final String TAG = "MainActivity";
    private static final String SOURCE_ID = "SOURCE_ID";
    private static final String ICON_ID = "ICON_ID";
    private static final String LAYER_ID = "LAYER_ID";
    private MapView mapView;
    RelativeLayout rl,r2,r3,r6,r7;
    RelativeLayout r4;
    CircleButton ff;
    RelativeLayout  r5;
    TextView edt,addTv,cpTv,unTv;
    CircleImageView profile_images;

    public ProfileActivityViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        unTv=findViewById(R.id.username);
        addTv=findViewById(R.id.ad1);
        cpTv=findViewById(R.id.cd2);

        // A null token means no login. finish() plus return stops before any view lookup or
        // network call, so getProfile never builds a "Bearer null" header.
        if (Mcdarou.loginToken!=null){
            unTv.setText(Mcdarou.loginUn);
        }else{
            finish();
            return;
        }
        rl = new RelativeLayout(this);
        r2 = new RelativeLayout(this);
        r3 = new RelativeLayout(this);
        r6 = new RelativeLayout(this);
        r7 = new RelativeLayout(this);
        ff = new CircleButton(this);
        edt = new TextView(this);

        // These lookups replace the layouts created just above. rl, r2, r6 and r7 must resolve in
        // activity_profile, or setting listeners in initRelative and initViews throws a
        // NullPointerException.
        rl = findViewById(R.id.StFirstLayout);
        r2 = findViewById(R.id.StsecoundLayout);
        r6 = findViewById(R.id.settings_button_rlayout);
        r7 = findViewById(R.id.BoostButton);


        ff.findViewById(R.id.username);
        edt.findViewById(R.id.Iconimage2);
        // Handlers are attached before getProfile starts the request, so the screen responds to
        // taps while the reply is still pending.
        mViewModel = new ProfileActivityViewModel();
        initRelative();
        initViews();
        getProfile();


    }

    public void onAddAdrsTextClick(View view) {
        Intent i = new Intent(getApplicationContext(), AddAddressActivity.class);
        startActivity(i);
    }

    public void onٍExitTextClick(View view) {
        // With the shared token cleared, any ProfileActivity opened later finishes itself in
        // onCreate until a new login sets the token again.
        Mcdarou.loginToken=null;
        finish();
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);
    }

        private void getProfile(){

        // The token is non-null here, because onCreate returns early when it is null and this is
        // the only caller.
        String authToken = "Bearer " +Mcdarou.loginToken;

        // The request is asynchronous. The callbacks run after onCreate has returned, and the
        // address views change only when a response arrives.
        ApiUtils.getAPIServiceGetProfile().getProf(authToken).enqueue(new Callback<ArrayList<RespGetProfile>>() {
            @Override
            public void onResponse(Call<ArrayList<RespGetProfile>> call, Response<ArrayList<RespGetProfile>> response) {
                Log.d("SenderID", "hamin seting");


                // Retrofit gives a null body for non-2xx responses, so such a reply throws in the
                // loop and lands in the catch. The catch shows the wrongError toast and leaves the
                // fields as they were.
                try {
                    // The entry marked "1" is shown, or the first entry when none is. For [X "0",
                    // Y "1", Z "0"] the screen ends up showing Y. An empty list leaves both fields
                    // unchanged.
                    for (RespGetProfile l :response.body()) {
                        if ("1".equals(l.getDefaultaddress())) {
                            addTv.setText(l.getAddress());
                            cpTv.setText(l.getPostalcode());

                        } else if (l == response.body().get(0)) {
                            addTv.setText(response.body().get(0).getAddress());
                            cpTv.setText(response.body().get(0).getPostalcode());
                        }

                    }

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

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initViews() {
        // Both r6 and r7 start another ProfileActivity on top of this one rather than reusing it.
        r6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getBaseContext(), ProfileActivity.class);
                startActivity(i);
            }
        });

        r7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getBaseContext(), ProfileActivity.class);
                startActivity(i);
            }
        });

    }


    private void initRelative() {
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // This app's own package name forms both links, so the page opened is this app's
                // store listing.
                String appPackageName = getApplicationContext().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + appPackageName)));
                }



            }
        });
        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "User Profile Template");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_app_text));
                // createChooser makes the system show a picker every time, even when a default
                // sharing app is set.
                startActivity(Intent.createChooser(shareIntent, "Share User Profile Template via"));
                Log.i(TAG, "App Shared");

            }
        });

    }



    /**
     * This class is created with new in onCreate rather than through a ViewModelProvider, so each
     * onCreate gets a new instance.
     */
    public class ProfileActivityViewModel extends ViewModel {
        Context context;

    }
}

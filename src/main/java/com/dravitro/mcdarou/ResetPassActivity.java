/*
 * Requests a password reset. onResetClick checks that the two password fields match, then posts
 * the mobile number and a fixed national code through the reset-pass API. On a 200 reply it opens
 * OtpChangepassActivity, stores the typed password in the static Mcdarou.ResetPass and closes
 * itself; any other outcome shows the wrongError toast. vStatuse and vMessage keep the latest
 * reply's status and message.
 */
package com.dravitro.mcdarou;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dravitro.mcdarou.data.model.PostResetPass;
import com.dravitro.mcdarou.data.model.RespResetPass;
import com.dravitro.mcdarou.data.remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPassActivity extends AppCompatActivity {
    // region field Variable
    PostResetPass objResetPassPost = new PostResetPass();
    private TextView tvPass ;
    private TextView tvRePass ;
    private TextView tvMobile ;
    MyMsgbox payam;
    public String vMessage;
    public Integer vStatuse;
    // endregion field Variable

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status bar icons on a light background
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_resetpass);
        tvMobile = findViewById(R.id.editTextMobRp);
        tvPass = findViewById(R.id.editTextPasswordReRp);
        tvRePass = findViewById(R.id.editTextRPasswordReRp);

        payam = new MyMsgbox();

    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so returning from another screen also plays the slide-in
        // animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
    }

    public void onResetClick(View view) {
        objResetPassPost.setUsername(tvMobile.getText().toString());
        // The same constant goes out with every request; the user never enters this value.
        objResetPassPost.setNational_code("1111111111");
        // The username is set before this check, so a rejected click still leaves the object
        // holding the latest mobile number. The comparison is exact text, so "abc" and "abc "
        // count as a mismatch.
        if (!tvPass.getText().toString().equals(tvRePass.getText().toString())) {
            Toast.makeText(getApplicationContext(), R.string.paswordnotset, Toast.LENGTH_LONG).show();
            return;
        } else {

            // The password itself is not put on the request; it is kept only after a successful
            // reply.
            ApiUtils.getAPIServiceResetPass().savePost(objResetPassPost).enqueue(new Callback<RespResetPass>() {
                @Override
                public void onResponse(Call<RespResetPass> call, Response<RespResetPass> response) {
                    try {


                        // Retrofit gives a null body for a non-2xx reply, so such a reply throws
                        // here and reaches the catch. The else branch below therefore runs only
                        // for 2xx codes other than 200, such as 201.
                        vStatuse = response.body().getStatus();
                        vMessage = response.body().getMessage();
                        if (response.code() == 200) {
                            Intent intent = new Intent(getApplicationContext(), OtpChangepassActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
                            // The password is read from the view when the reply arrives, so any
                            // edits made while the request was pending are what gets stored.
                            Mcdarou.ResetPass=tvPass.getText().toString();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();

                        }

                    } catch (NullPointerException e) {
                        System.err.println("data dorost ni");
                        Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<RespResetPass> call, Throwable t) {
                    Log.e("ERROR", "innist");
                    Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}

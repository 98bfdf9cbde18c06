/*
 * Checks the SMS code typed after signup. A click puts the stored mobile number and the typed code
 * into one PostOtp, and Retrofit posts it without blocking. The callback then either opens
 * LoginActivity and closes this screen, or shows the wrong-code toast. The mobile number is read
 * at click time, so it must already be set by then.
 */
package com.dravitro.mcdarou;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dravitro.mcdarou.data.model.PostOtp;
import com.dravitro.mcdarou.data.model.RespOtp;
import com.dravitro.mcdarou.data.remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the SMS code with the mobile number SignupActivity kept in Mcdarou.mobile. A right code
 * opens LoginActivity.
 */
public class OtpActivity extends AppCompatActivity {
    private TextView tvOtp;
    /**
     * Every click reuses this one request body, and both fields are overwritten each time, so
     * nothing from an earlier attempt is sent.
     */
    PostOtp objOtpPost = new PostOtp();
    public Integer vStatuse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        tvOtp = findViewById(R.id.editTextOtp);
    }

    @Override
    public void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
    }

    public void onOtpClick(View view) {
        objOtpPost.setMobile(Mcdarou.mobile);
        objOtpPost.setOtp(tvOtp.getText().toString());
        ApiUtils.getAPIServiceOtp().savePost(objOtpPost).enqueue(new Callback<RespOtp>() {
            @Override
            public void onResponse(Call<RespOtp> call, Response<RespOtp> response) {
                // Success is the status field inside the body. A null body (non-2xx) is caught
                // below and shows the same toast as a wrong code.
                try {
                    vStatuse = response.body().getStatus();
                    // vStatuse is an Integer, so comparing it with 200 unboxes it. A body with no
                    // status key throws NullPointerException here and lands in the catch as a
                    // wrong code.
                    if (vStatuse == 200) {
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
                        // Finishing takes this screen off the back stack, so Back on the login
                        // screen doesn't return to code entry.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.wrongOtp, Toast.LENGTH_LONG).show();
                    }
                } catch (NullPointerException e) {
                    System.err.println("data dorost ni");
                    Toast.makeText(getApplicationContext(), R.string.wrongOtp, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RespOtp> call, Throwable t) {
                // A network failure only writes to the log. The user sees no toast and can press
                // the button again.
                Log.e("ERROR", "innist");
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}

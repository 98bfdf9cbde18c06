/*
 * Confirms a password reset. A click puts the typed SMS code and the new password held in
 * Mcdarou.ResetPass into one PostOtpChangePass, and Retrofit posts it. On status 200 the callback
 * opens LoginActivity and closes this screen; otherwise it shows the wrong-code toast. Only the
 * code and the password are set on the body here; unlike the signup check, no mobile number is
 * added.
 */
package com.dravitro.mcdarou;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dravitro.mcdarou.data.model.PostOtpChangePass;
import com.dravitro.mcdarou.data.model.RespOtpChangepass;
import com.dravitro.mcdarou.data.remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the SMS code with the new password ResetPassActivity kept in Mcdarou.ResetPass. A right
 * code sets the password and opens LoginActivity.
 */
public class OtpChangepassActivity extends AppCompatActivity {
    private TextView tvOtp;
    /**
     * Reused by every click, which overwrites the code and the password before each post.
     */
    PostOtpChangePass objOtpChangePassPost = new PostOtpChangePass();
    public Integer vStatuse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_changepass);
        tvOtp = findViewById(R.id.editTextOtpCp);
    }

    @Override
    public void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
    }

    public void onOtpChangepassClick(View view) {
        objOtpChangePassPost.setOtp(tvOtp.getText().toString());
        objOtpChangePassPost.setPass1(Mcdarou.ResetPass);
        ApiUtils.getAPIServiceOtpChangepass().savePost(objOtpChangePassPost).enqueue(new Callback<RespOtpChangepass>() {
            @Override
            public void onResponse(Call<RespOtpChangepass> call, Response<RespOtpChangepass> response) {
                // Success is the status field inside the body. A null body (non-2xx) is caught
                // below and shows the same toast as a wrong code.
                try {
                    vStatuse = response.body().getStatus();
                    // Success is status 200 inside the body, not the HTTP code. Unboxing a missing
                    // status throws, and the catch treats that as a wrong code.
                    if (vStatuse == 200) {
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
                        // Closing here keeps Back on the login screen from reopening code entry.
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
            public void onFailure(Call<RespOtpChangepass> call, Throwable t) {
                // A transport failure is only logged, and no message reaches the user.
                Log.e("ERROR", "innist");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen, which shows whatever is below it in the task.
        finish();
    }
}

/*
 * Sends the typed username and password to the login service and, when the response carries an
 * access token, stores that token and the username in Mcdarou's shared fields. Mcdarou.sumSabad
 * then decides whether the screen just closes or opens SabadActivity. Separate handlers open the
 * signup and password-reset screens.
 */
package com.dravitro.mcdarou;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dravitro.mcdarou.data.model.PostLogin;
import com.dravitro.mcdarou.data.model.RespLogin;
import com.dravitro.mcdarou.data.remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    private TextView tvUsername, tvPass;
    /**
     * One request object is reused for every attempt, and its username and password are
     * overwritten on each click.
     */
    PostLogin objLoginPost = new PostLogin();

    public String vAt = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        tvUsername = findViewById(R.id.editTextUsername);
        tvPass = findViewById(R.id.editTextPassword);
        TextView tvPrivacy = findViewById(R.id.tvPrivacy);
        // Lets links inside the privacy text respond to taps.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
    }


    public void onLoginClick(View view) {
        // Set before the request is sent, so it holds the typed value even when the login fails.
        Mcdarou.mobile=tvUsername.getText().toString();
        objLoginPost.setUsername(tvUsername.getText().toString());
        objLoginPost.setPassword(tvPass.getText().toString());
        ApiUtils.getAPIServiceLogin().savePost(objLoginPost).enqueue(new Callback<RespLogin>() {
            @Override
            public void onResponse(Call<RespLogin> call, Response<RespLogin> response) {
                Log.d("SenderID", "hamin");
                try {
                    // A response with no body throws here and ends in the catch, which shows the
                    // general error message.
                    vAt = response.body().getAccessToken();
                    // A body without a token is treated as rejected credentials.
                    if (vAt!=null) {
                        Mcdarou.loginToken=vAt;
                        // The field is read again when the response arrives, so it keeps whatever
                        // text is in the box at that moment.
                        Mcdarou.loginUn=tvUsername.getText().toString();
                        // With a sumSabad of zero the user simply returns to the previous screen.
                        // Otherwise SabadActivity is opened and this screen is closed.
                        if(Mcdarou.sumSabad==0) {
                            Toast.makeText(getApplicationContext(), R.string.corectLogin, Toast.LENGTH_LONG).show();
                            finish();
                            overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.corectLogin, Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), SabadActivity.class));
                            finish();
                        }



                    } else {
                        Toast.makeText(getApplicationContext(), R.string.wrongLogin, Toast.LENGTH_LONG).show();
                    }

                } catch (NullPointerException e) {
                    System.err.println("data dorost ni");
                    Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RespLogin> call, Throwable t) {
                // A network failure is only logged, and the user sees no message.
                Log.e("ERROR","innist");
            }
        });
    }

    public void onSignupTextClick(View view) {
        startActivity(new Intent(getApplicationContext(),SignupActivity.class));
    }

    public void onResetPassTextClick(View view) {
        startActivity(new Intent(getApplicationContext(),ResetPassActivity.class));
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_left);
    }
}

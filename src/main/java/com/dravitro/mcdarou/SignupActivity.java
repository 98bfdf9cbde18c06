/*
 * Collects the signup form, copies it into a PostSingup request and posts it if the two password
 * fields match. A status of 200 in the reply moves on to OtpActivity and closes this screen; any
 * other status, or an unreadable reply, shows an error toast. The typed mobile number is saved in
 * the shared Mcdarou.mobile before any check.
 */
package com.dravitro.mcdarou;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dravitro.mcdarou.data.model.PostSingup;
import com.dravitro.mcdarou.data.model.RespSignup;
import com.dravitro.mcdarou.data.remote.ApiUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupActivity extends AppCompatActivity {
    private TextView tvMobile,tvFname,tvLname,tvEmail,tvPass,tvRePass ;
    private RadioGroup radioSexGroup;
    private RadioButton radioSexButton;
    /**
     * Reused on every click; each field is overwritten before a send.
     */
    PostSingup objSignupPost = new PostSingup();
    public Integer vStatuse;
    public List<String> vMessage;
    MyMsgbox payam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        tvMobile=findViewById(R.id.editTextMob);
        tvFname=findViewById(R.id.editTextFirstname);
        tvLname=findViewById(R.id.editTextLastname);
        tvEmail=findViewById(R.id.editTextEmail);
        tvPass=findViewById(R.id.editTextPasswordRe);
        tvRePass=findViewById(R.id.editTextRPasswordRe);
        radioSexGroup=findViewById(R.id.radioSex);
        payam=new MyMsgbox();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Applies slide_in_left with stay as this screen's entry animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
    }
    public void onSignupClick(View view) {

        Mcdarou.mobile=tvMobile.getText().toString();
        objSignupPost.setMobile(tvMobile.getText().toString());
        // Joins first and last name with one space, so "A" and "B" give "A B".
        objSignupPost.setName(tvFname.getText().toString() +" "+ tvLname.getText().toString());
        objSignupPost.setEmail(tvEmail.getText().toString());
        objSignupPost.setPassword(tvPass.getText().toString());
        // Expects a checked radio button; with none, getCheckedRadioButtonId returns -1 and no
        // view is found.
        radioSexButton=findViewById(radioSexGroup.getCheckedRadioButtonId());

      CharSequence stringSex=radioSexButton.getText();
      // The checked label is compared with a fixed string: a match sends "man", and any other
      // label sends "woman".
      if(stringSex.equals("مرد"))
      {
      objSignupPost.setGender("man");
      }
      else{
          objSignupPost.setGender("woman");
      }

      // Mismatched passwords stop here with a toast and no request, though the request object has
      // already been filled.
      if(!tvPass.getText().toString().equals(tvRePass.getText().toString())){
          Toast.makeText(this.getApplicationContext(), R.string.paswordnotset, Toast.LENGTH_LONG).show();
      }

     else
      {
            Call<RespSignup> call =ApiUtils.getAPIServiceSignup().savePost(objSignupPost);
            call.enqueue(new Callback<RespSignup>() {
                @Override
                public void onResponse(Call<RespSignup> call, Response<RespSignup> response) {
                    try{
                        // A null body, or a null status unboxed in the comparison below, throws
                        // NullPointerException, which the catch turns into the same error toast.
                        vStatuse=response.body().getStatus();
                        vMessage=response.body().getMessage();
                        // Only status 200 counts as success.
                        if(vStatuse!=200){
                            Toast.makeText(SignupActivity.this.getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
                        } else{

                            Intent it=new Intent(SignupActivity.this.getApplicationContext(), OtpActivity.class);
                            startActivity(it);
                            overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
                            // Finishing keeps the form off the back stack once the code screen
                            // opens.
                            finish();
                        }
                    }catch (NullPointerException ex){
                        System.err.println("data dorost ni");
                        Toast.makeText(SignupActivity.this.getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();

                    }
                }
                @Override
                public void onFailure(Call<RespSignup> call, Throwable t) {
                    Log.e("ERROR", "innist");
                    Toast.makeText(SignupActivity.this.getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
    @Override
    public void onBackPressed(){
        // Back closes the form directly.
        finish();
    }


}

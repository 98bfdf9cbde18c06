/*
 * Shows the splash layout, sets the version label to a fixed "1.0" and fades in the image text
 * with R.anim.fade. If Utils.isConnectingToInternet reports false, a long toast shows the
 * open_network string. The splash still goes on either way. After SPLASH_DISPLAY_LENGTH a Handler
 * starts MainActivity and finishes this activity.
 */
package com.dravitro.mcdarou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravitro.mcdarou.business.Utils;

public class SplashActivity extends Activity {

    /**
     * Delay in milliseconds before the jump to MainActivity runs.
     */
    private final int SPLASH_DISPLAY_LENGTH = 2000;
    TextView txtVer;
    ImageView objImgtex;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);

        txtVer = findViewById(R.id.txtVer);
        txtVer.setText("1.0");

        objImgtex = findViewById(R.id.img_splash_txt);
        Animation myanim = AnimationUtils.loadAnimation(this, R.anim.fade);
        objImgtex.startAnimation(myanim);

        getIntent().getExtras();

        // Built here because the delayed runnable reads this field.
        intent = new Intent(SplashActivity.this, MainActivity.class);
        // No network only adds the toast. It does not block or delay the jump.
        if (Utils.isConnectingToInternet(SplashActivity.this) == false) {
            showMsg(getResources().getString(R.string.open_network));
        }

        // Created on the main thread inside onCreate, so the runnable runs there once, 2000 ms
        // after posting.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
                // Finishing drops the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        }, SPLASH_DISPLAY_LENGTH);

    }

    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

}

package com.dravitro.mcdarou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The menu opened by every screen's menu button. Choosing an entry opens its screen and closes the
 * menu, so Back returns to the screen the menu was opened from.
 */
public class MenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    public void onCategoriesClick(View view) {
        startActivity(new Intent(getApplicationContext(), CatMenuActivity.class));
        finish();
    }

    public void onContactUsClick(View view) {
        startActivity(new Intent(getApplicationContext(), ContactUs.class));
        finish();
    }
}

/*
 * Hosts ContactUsFragment in the R.id.content container, under the same top and bottom bars that
 * the other screens use. onCreate binds the views, calls loadView to warn when offline and attach
 * the fragment, then wires up navigation; onResume refreshes the cart badge from Mcdarou.sumSabad.
 * Unlike the product list screen, most buttons here start the next activity without finishing this
 * one, so Back returns here. The home tab and the menu button close this screen instead.
 */
package com.dravitro.mcdarou;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dravitro.mcdarou.business.Utils;
import com.dravitro.mcdarou.fragments.ContactUsFragment;

public class ContactUs extends AppCompatActivity {
    LinearLayout catdownLinearLayout,sabaddownLinearLayout,personLinearLayout,homeLinearLayout,progll;
    TextView tvBadgeSabad;
    EditText txtSearch;
    ImageButton imgbtnSearch,imgbtnMenu;

    /**
     * Used by loadView to put the contact fragment into the content container.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();
    Fragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        txtSearch =  findViewById(R.id.searchtxt);
        tvBadgeSabad = findViewById(R.id.cart_badge_cu);
        imgbtnSearch = findViewById(R.id.imageButtonSearchCu);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        imgbtnMenu = findViewById(R.id.imageButtonMenuCu);
        personLinearLayout = findViewById(R.id.login_linear_layout);
        // The fragment is attached before the listeners are wired and whether or not a network is
        // available.
        loadView();

        personLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-null token counts as logged in and opens the profile; otherwise the login
                // screen opens.
                if (Mcdarou.loginToken != null) {
                    Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        sabaddownLinearLayout = findViewById(R.id.sabad_linear_layout);
        sabaddownLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty cart blocks navigation with a toast instead of opening the cart screen.
                if (Mcdarou.sumSabad == 0) {
                    Toast.makeText(getApplicationContext(), R.string.emptySabad, Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), SabadActivity.class);
                startActivity(intent);
            }
        });

        catdownLinearLayout = findViewById(R.id.cat_linear_layout);
        catdownLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), CatMenuActivity.class);
                startActivity(intent);
            }
        });

        homeLinearLayout = findViewById(R.id.home_linear_layout);
        homeLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The home tab just closes this screen, returning to whatever activity started it.
                finish();
            }
        });

        imgbtnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MenuActivity.class);
                startActivity(intent);
                // Unlike the other buttons here, the menu replaces this screen, so Back from the
                // menu does not return to it.
                finish();
            }
        });

        imgbtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The query is passed to the search screen through the shared static
                // Mcdarou.pubSearch.
                Mcdarou.pubSearch = txtSearch.getText().toString();
                Intent intent = new Intent(getApplicationContext(), SearchResActivity.class);
                startActivity(intent);

            }
        });

        txtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; any other action returns false
                // for default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Mcdarou.pubSearch = txtSearch.getText().toString();
                    Intent intent = new Intent(getApplicationContext(), SearchResActivity.class);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
    }
    @Override
    public void onResume(){
        super.onResume();
        // The badge is not touched in onCreate, so its first visibility and text are set here,
        // which always runs after onCreate.
        if (Mcdarou.sumSabad == 0) {
            tvBadgeSabad.setVisibility(View.INVISIBLE);
        } else {
            tvBadgeSabad.setVisibility(View.VISIBLE);
            tvBadgeSabad.setText(Mcdarou.sumSabad.toString());
        }
    }

    private void loadView() {
        // Being offline only triggers a warning; the fragment is still loaded below.
        if (!Utils.isConnectingToInternet(this)) {
            showMsg(getResources().getString(R.string.open_network));
        }

        fragment = ContactUsFragment.newInstance();
        // If no fragment was created, an error is logged and nothing is committed.
        if (fragment != null) {
            // replace removes any fragment already in the content container, and commit applies
            // the change asynchronously.
            fragmentManager.beginTransaction().replace(R.id.content, fragment).commit();
        } else {
            Log.e("ContactUs", "Error creating fragment");
        }
    }

    /**
     * show message on the screen
     *
     * @param msg message to show
     */
    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}

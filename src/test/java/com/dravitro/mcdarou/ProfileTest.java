/*
 * Tests the profile screen and the add-address screen against the test server reached through
 * AppRun. Each test signs up a new mobile number and logs in, so the server's address records can
 * be filtered by that number. addAddress posts addresses straight to the address API; the tests
 * also edit the server's stored address objects directly to set which one is the default. The
 * checks cover what the profile shows, the intents its rows start, logging out, the fields the
 * add-address form sends to the server, and whether the saved address appears on the profile and
 * in ErsalActivity's address list.
 */
package com.dravitro.mcdarou;

import static com.dravitro.mcdarou.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.mcdarou.data.model.RespGetShahr;
import com.dravitro.mcdarou.data.remote.ApiUtils;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Point;

import okhttp3.MultipartBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * When someone is logged in, home's login button opens the profile; once logged out, the same
     * button opens LoginActivity.
     */
    private static ProfileActivity openProfile(MainActivity home) {
        home.findViewById(R.id.login_linear_layout).performClick();
        return AppRun.follow(home, ProfileActivity.class);
    }

    /**
     * The city spinner's items are RespGetShahr.Data objects, so a city is compared by its name.
     */
    private static String city(Spinner shahr, int position) {
        return ((RespGetShahr.Data) shahr.getItemAtPosition(position)).getName();
    }

    private static void addAddress(String token, String address, String postalcode) throws Exception {
        // execute() runs the request on the calling thread, so the address is on the server before
        // the profile is opened; the response is not checked.
        ApiUtils.getAPIServiceAddress().setAddress("Bearer " + token, new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("title", "منزل")
                .addFormDataPart("address", address)
                .addFormDataPart("phone", "02100000000")
                .addFormDataPart("postalcode", postalcode)
                .addFormDataPart("ostan", "تهران")
                .addFormDataPart("shahr", "تهران")
                .build()).execute();
    }

    @Test
    public void profileShowsNameAndDefaultAddressAndItsRows() throws Exception {
        MainActivity home = AppRun.launch();
        // This mobile number is the user name and is also how this user's records are found among
        // all the server's addresses.
        String mobile = AccountTest.newMobile();
        String token = AppRun.signUpAndLogIn(mobile, "pass1234");
        addAddress(token, "خیابان اول، پلاک ۱", "1111111111");
        addAddress(token, "خیابان دوم، پلاک ۲", "2222222222");
        ProfileActivity first = openProfile(home);
        // The profile fills its address fields after its request returns, so the test waits for
        // ad1 to have text.
        AppRun.waitFor(() -> text(first, R.id.ad1).length() > 0);
        assertEquals(mobile, text(first, R.id.username));
        // With no address marked default, the profile shows the first one, its address in ad1 and
        // its postal code in cd2.
        assertEquals("خیابان اول، پلاک ۱", text(first, R.id.ad1));
        assertEquals("1111111111", text(first, R.id.cd2));

        // The server's default address may stand between others.
        addAddress(token, "خیابان سوم، پلاک ۳", "3333333333");
        // The server's address objects are changed in place: the second of the three is marked
        // "1", the others "0", so the default lies between two others.
        for (JsonObject a : AppRun.server.addresses()) {
            if (mobile.equals(a.get("user").getAsString())) {
                a.addProperty("defaultaddress", a.get("postalcode").getAsString().equals("2222222222") ? "1" : "0");
            }
        }
        ProfileActivity profile = openProfile(home);
        AppRun.waitFor(() -> text(profile, R.id.ad1).length() > 0);
        // A newly opened profile shows the default address, not the first one.
        assertEquals("خیابان دوم، پلاک ۲", text(profile, R.id.ad1));

        // The shadow records each started intent, and getNextStartedActivity hands them back in
        // order.
        ShadowActivity screen = shadowOf(profile);
        profile.findViewById(R.id.StFirstLayout).performClick();
        Intent rate = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.dravitro.mcdarou", rate.getDataString());
        // The share row wraps an ACTION_SEND intent with the share_app_text text in a chooser.
        profile.findViewById(R.id.StsecoundLayout).performClick();
        Intent chooser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(profile.getString(R.string.share_app_text), share.getStringExtra(Intent.EXTRA_TEXT));
        // AppRun.clickable finds a view by its visible text.
        AppRun.clickable(profile, "افزودن آدرس جدید").performClick();
        AppRun.follow(profile, AddAddressActivity.class);

        AppRun.clickable(profile, "خروج از حساب").performClick();
        // Logging out clears the token, finishes the profile and opens the home screen.
        assertNull(Mcdarou.loginToken);
        assertTrue(profile.isFinishing());
        AppRun.follow(profile, MainActivity.class);
        home.findViewById(R.id.login_linear_layout).performClick();
        AppRun.follow(home, LoginActivity.class);
    }

    @Test
    public void addAddressStoresItForProfileAndShipping() throws Exception {
        MainActivity home = AppRun.launch();
        String mobile = AccountTest.newMobile();
        AppRun.signUpAndLogIn(mobile, "pass1234");
        ProfileActivity profile = openProfile(home);
        AppRun.clickable(profile, "افزودن آدرس جدید").performClick();
        AddAddressActivity add = AppRun.follow(profile, AddAddressActivity.class);
        // Submitting the empty form shows the wrongError toast.
        assertEquals(add.getString(R.string.wrongError), AccountTest.toastAfterClick(AppRun.clickable(add, "ثبت آدرس")));
        Spinner ostan = add.findViewById(R.id.spnOstan);
        Spinner shahr = add.findViewById(R.id.spnShahr);
        // Provinces load asynchronously, so the test waits for the spinner's adapter.
        AppRun.waitFor(() -> ostan.getAdapter() != null);

        assertTrue(Arrays.asList(shadowOf(add).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Before permission is granted there is one marker feature, placed at the preset
        // coordinates checked below.
        assertEquals(1, add.symbolLayerIconFeatureList.size());
        Point marker = (Point) add.symbolLayerIconFeatureList.get(0).geometry();
        assertEquals(51.389735, marker.longitude(), 1e-6);
        assertEquals(35.689469, marker.latitude(), 1e-6);
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Robolectric does not deliver permission results itself, so the test grants both location
        // permissions and calls the result handler by hand; the screen must stay open afterwards.
        add.onRequestPermissionsResult(shadowOf(add).getLastRequestedPermission().requestCode,
                shadowOf(add).getLastRequestedPermission().requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertFalse(add.isFinishing());

        AppRun.waitFor(() -> shahr.getAdapter() != null);
        // Passing false to setSelection skips animation; the city list is reloaded for each
        // province, so moving from position 2 back to 0 changes its first city each time.
        ostan.setSelection(2, false);
        AppRun.waitFor(() -> "اصفهان".equals(city(shahr, 0)));
        ostan.setSelection(0, false);
        AppRun.waitFor(() -> "تهران".equals(city(shahr, 0)));
        assertEquals("ری", city(shahr, 1));
        shahr.setSelection(1, false);
        ((Spinner) add.findViewById(R.id.spnTitleAddress)).setSelection(1, false);
        // Idling the main looper delivers the spinner selection callbacks before the fields are
        // filled and the form is sent.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) add.findViewById(R.id.etTell)).setText("02144556677");
        ((TextView) add.findViewById(R.id.etAddress)).setText("خیابان آزادی، پلاک ۱۰");
        ((TextView) add.findViewById(R.id.editTextPasswordAdrs)).setText("1234567890");
        assertEquals("آدرس با موفقیت ثبت شد", AccountTest.toastAfterClick(AppRun.clickable(add, "ثبت آدرس")));

        JsonObject saved = AppRun.server.addresses().stream()
                .filter(a -> mobile.equals(a.get("user").getAsString())).findFirst().get();
        assertEquals("تهران", saved.get("ostan").getAsString());
        assertEquals("ری", saved.get("shahr").getAsString());
        assertEquals("محل کار", saved.get("title").getAsString());
        assertEquals("02144556677", saved.get("phone").getAsString());
        assertEquals("1234567890", saved.get("postalcode").getAsString());
        // The saved position is the preset marker's, stored as strings, with lat 35.689469 and lng
        // 51.389735.
        assertEquals("35.689469", saved.get("lat").getAsString());
        assertEquals("51.389735", saved.get("lng").getAsString());

        ProfileActivity again = openProfile(home);
        AppRun.waitFor(() -> text(again, R.id.ad1).length() > 0);
        assertEquals("خیابان آزادی، پلاک ۱۰", text(again, R.id.ad1));

        // ErsalActivity is built on its own, not reached by clicks, to check that it lists the
        // same saved address.
        ErsalActivity ersal = Robolectric.buildActivity(ErsalActivity.class).setup().get();
        RecyclerView list = ersal.findViewById(R.id.rvEntekhabAddress);
        AppRun.waitFor(() -> list.getAdapter() != null);
        // Laying out the decor view creates the list's rows, so findViewByPosition(0) can return
        // one.
        AppRun.layOut(ersal.getWindow().getDecorView());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("محل کار", ((TextView) row.findViewById(R.id.addrvtitleData)).getText().toString());
        assertEquals("خیابان آزادی، پلاک ۱۰", ((TextView) row.findViewById(R.id.addrvaddresseData)).getText().toString());
        assertEquals("ری", ((TextView) row.findViewById(R.id.addrvshahrData)).getText().toString());
    }
}

/*
 * Carries a cart through the shipping, review and payment-return screens against the stub server.
 * shipping builds a cart with ProductCartTest.cart, signs a user up and in, may post an address
 * straight to the address API, and opens the shipping screen once its post price and address list
 * have loaded. Tests then pick a send method, a time slot and a coupon. They check the values left
 * in Mcdarou fields, the totals shown in Persian digits and the order the stub server recorded.
 * day and isoDay give the expected date texts for a number of days ahead.
 */
package com.dravitro.mcdarou;

import static com.dravitro.mcdarou.AppRun.loaded;
import static com.dravitro.mcdarou.AppRun.row;
import static com.dravitro.mcdarou.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.mcdarou.data.remote.ApiUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.MultipartBody;
import saman.zamani.persiandate.PersianDate;

/** Shipping, order review and placing, and the payment return, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * A logged-in user with an address in the given city (none if null) and the given rows of the
     * cosmetics list in the cart, sent from the cart's "continue" to the shipping screen.
     */
    private static ErsalActivity shipping(String mobile, String city, int... rows) throws IOException {
        SabadActivity cart = ProductCartTest.cart(rows);
        // The address is posted after login because addAddress sends Mcdarou.loginToken as its
        // bearer token.
        AppRun.signUpAndLogIn(mobile, "secret12");
        if (city != null) {
            addAddress("خانه", city);
        }
        cart.findViewById(R.id.edameKharid).performClick();
        ErsalActivity ersal = AppRun.follow(cart, ErsalActivity.class);
        TextView postPrice = ersal.findViewById(R.id.txtDescErsalPostPrice);
        // A non-empty post price marks that the shipping screen has its server reply; the address
        // list is awaited separately.
        AppRun.waitFor(() -> postPrice.length() > 0);
        loaded(ersal, R.id.rvEntekhabAddress);
        return ersal;
    }

    private static void addAddress(String title, String city) throws IOException {
        // execute runs the request synchronously, so the address exists before the shipping screen
        // asks for it. The province field equals the city only for the one city named; any other
        // city gets a fixed other province.
        ApiUtils.getAPIServiceAddress().setAddress("Bearer " + Mcdarou.loginToken, new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("title", title)
                .addFormDataPart("address", "خیابان آزادی، پلاک ۱۲")
                .addFormDataPart("phone", "02166000000")
                .addFormDataPart("postalcode", "1234567890")
                .addFormDataPart("lat", "35.22")
                .addFormDataPart("lng", "36.99")
                .addFormDataPart("ostan", city.equals("تهران") ? "تهران" : "فارس")
                .addFormDataPart("shahr", city)
                .build()).execute();
    }

    private static String day(int fromToday) {
        // Joins day name, day number, month name and year with no separators; the courier date
        // rows are compared against this text.
        PersianDate d = new PersianDate().addDay(fromToday);
        return d.dayName() + d.getShDay() + d.monthName() + d.getShYear();
    }

    private static String isoDay(int fromToday) {
        // Locale.US keeps the digits ASCII, so the result matches the start of the saved senddate
        // values.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new PersianDate().addDay(fromToday).toDate());
    }

    @Test
    public void shippingListsAddressesPricesAndCourierDates() throws IOException {
        ErsalActivity ersal = shipping("09157000015", "تهران", 0);
        View address = row(ersal.findViewById(R.id.rvEntekhabAddress), 0);
        assertEquals("خانه", text(address, R.id.addrvtitleData));
        assertEquals("تهران", text(address, R.id.addrvshahrData));
        assertTrue(((RadioButton) address.findViewById(R.id.radiAddressItem)).isChecked());
        assertEquals(View.VISIBLE, ersal.findViewById(R.id.radioMotor).getVisibility());
        assertEquals(View.VISIBLE, ersal.findViewById(R.id.llSend1).getVisibility());
        // Before a method is picked the total is 185,000. Choosing motor shows 15,000 and adds it:
        // 185,000 + 15,000 = 200,000.
        assertEquals("۲۰۰۰۰", text(ersal, R.id.txtDescErsalPostPrice));
        assertEquals("۱۸۵,۰۰۰", text(ersal, R.id.sumPrice));

        Locale locale = Locale.getDefault();
        // The motor click runs under the fa-IR default locale, and finally restores the old
        // default so later tests are not affected.
        Locale.setDefault(new Locale("fa", "IR"));
        try {
            ersal.findViewById(R.id.radioMotor).performClick();
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("۱۵۰۰۰", text(ersal, R.id.txtDescErsalMotorPrice));
        assertEquals("۲۰۰,۰۰۰", text(ersal, R.id.sumPrice));
        assertEquals(View.VISIBLE, ersal.findViewById(R.id.llMotor).getVisibility());
        assertEquals(day(1), text(ersal, R.id.txtDateErsalMotor1));
        assertEquals(day(2), text(ersal, R.id.txtDateErsalMotor2));
        ersal.findViewById(R.id.radioTime1ErsalMotor).performClick();
        // The two days' slots act as one choice: a second-day slot unticks the first-day one, and
        // the saved senddate then starts with the date two days ahead.
        ersal.findViewById(R.id.radioTime2ErsalMotor2).performClick();
        assertFalse(((RadioButton) ersal.findViewById(R.id.radioTime1ErsalMotor)).isChecked());

        ((TextView) ersal.findViewById(R.id.editTextDiscounInput)).setText("OFF10");
        // Next stores the method, the date and the typed coupon in Mcdarou fields that the review
        // screen reads.
        ersal.findViewById(R.id.next).performClick();
        AppRun.follow(ersal, EdameActivity.class);
        assertEquals("motor", Mcdarou.sendMethod);
        assertTrue(Mcdarou.senddate, Mcdarou.senddate.startsWith(isoDay(2)));
        assertEquals("OFF10", Mcdarou.coupondiscount);
    }

    @Test
    public void reviewShowsTheOrderAndSabtPlacesItAndOpensPayment() throws IOException {
        String mobile = "09157000016";
        ErsalActivity ersal = shipping(mobile, "تهران", 0, 1);
        ersal.findViewById(R.id.radioMotor).performClick();
        ersal.findViewById(R.id.radioTime1ErsalMotor2).performClick();
        ((TextView) ersal.findViewById(R.id.editTextDiscounInput)).setText("OFF10");
        ersal.findViewById(R.id.next).performClick();
        EdameActivity review = AppRun.follow(ersal, EdameActivity.class);

        assertEquals("کرم مرطوب کننده سینره", text(row(review.findViewById(R.id.rvek), 0), R.id.ektitle));
        assertEquals("کرم ضد آفتاب لافارر SPF50", text(row(review.findViewById(R.id.rvek), 1), R.id.ektitle));
        // Row 0 gives 185,000 on the shipping screen and row 1 alone gives 240,000 in a later
        // cart, so together they make 425,000. That is above 300,000, so shipping adds nothing.
        assertEquals("۴۲۵,۰۰۰", text(review, R.id.sumPriceLast));
        row(review.findViewById(R.id.rvek), 1).performClick();
        // Tapping a row on the review screen shows the productLimitaion toast.
        assertEquals(review.getString(R.string.productLimitaion), ShadowToast.getTextOfLatestToast());
        assertEquals("خانه", text(review, R.id.lTitleAddress));
        assertEquals("خیابان آزادی، پلاک ۱۲", text(review, R.id.lAddress));
        assertEquals("تهران", text(review, R.id.lShahrAddress));
        assertEquals("پیک موتوری", text(review, R.id.tvSendMethodLast));
        assertEquals(FaNum.convert(day(2) + " ساعت ۱۱ تا ۱۵"), text(review, R.id.tvSenddateLast));

        // The stub server keeps orders from earlier tests, so the count before placing is the
        // index of the new order.
        int before = AppRun.server.orders().size();
        review.findViewById(R.id.sabtKharid).performClick();
        // Placing the order is asynchronous; a started payment activity marks that the reply has
        // arrived.
        AppRun.waitFor(() -> shadowOf(review).peekNextStartedActivity() != null);
        JsonObject order = AppRun.server.orders().get(before);
        assertEquals(mobile, order.get("user").getAsString());
        assertEquals(2, order.getAsJsonArray("products").size());
        assertEquals(101, order.getAsJsonArray("products").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(1, order.getAsJsonArray("products").get(0).getAsJsonObject().get("qty").getAsInt());
        assertEquals(Mcdarou.addressid, order.get("addressid").getAsString());
        assertEquals("motor", order.get("send_method").getAsString());
        assertTrue(order.get("senddate").getAsString().startsWith(isoDay(2)));
        // Slot 1 on day 2 is saved as the ISO date two days ahead, ending in T11-15.
        assertTrue(order.get("senddate").getAsString().endsWith("T11-15"));
        assertEquals("OFF10", order.get("coupondiscount").getAsString());
        int id = order.get("id").getAsInt();
        assertEquals("سفارش شما با شماره " + id + " ثبت شد", ShadowToast.getTextOfLatestToast());
        // Payment opens through an ACTION_VIEW intent that carries the new order id and the mobile
        // number as query parameters.
        Intent pay = shadowOf(review).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals(String.valueOf(id), pay.getData().getQueryParameter("orderid"));
        assertEquals(mobile, pay.getData().getQueryParameter("mobile"));
    }

    @Test
    public void paymentReturnLinkShowsSuccessAndEmptiesTheCart() {
        ProductCartTest.cart(0);
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("mcdarou://payment?status=1"));
        back.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0);
        assertEquals(EdameActivity.class.getName(), target.activityInfo.name);

        // Built with status=1, the review screen shows the success dialog, empties prodAdtoSab,
        // sets sumSabad to 0 and hides its cart badge.
        EdameActivity review = Robolectric.buildActivity(EdameActivity.class, back).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("پرداخت با موفقیت انجام گردید", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(Mcdarou.prodAdtoSab.isEmpty());
        assertEquals(Integer.valueOf(0), Mcdarou.sumSabad);
        assertEquals(View.INVISIBLE, review.findViewById(R.id.cart_badge_ed).getVisibility());
    }

    @Test
    public void theNextCartAfterAPaymentTotalsOnlyItsOwnItems() {
        ProductCartTest.cart(0);
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("mcdarou://payment?status=1"));
        EdameActivity review = Robolectric.buildActivity(EdameActivity.class, back).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the dialog's positive button queued, so the screen it starts is
        // recorded before follow.
        shadowOf(Looper.getMainLooper()).idle();
        CatProductActivity list = ProductCartTest.cosmetics(AppRun.follow(review, MainActivity.class));
        // Row 1 added alone must total 240,000, so the item paid for earlier must not remain in
        // the cart sum.
        row(list.findViewById(R.id.rvcp), 1).findViewById(R.id.btnAddSa).performClick();
        list.findViewById(R.id.sabad_linear_layout).performClick();
        assertEquals("۲۴۰,۰۰۰", text(AppRun.follow(list, SabadActivity.class), R.id.sumPriceSa));
    }

    @Test
    public void freeShippingAbove300000() throws IOException {
        ErsalActivity ersal = shipping("09157000017", "تهران", 0, 1);
        // At 425,000, over 300,000, both post panels are hidden and motor shipping costs 0, so the
        // total stays the same.
        assertEquals(View.INVISIBLE, ersal.findViewById(R.id.llSend1).getVisibility());
        assertEquals(View.INVISIBLE, ersal.findViewById(R.id.llSend2).getVisibility());
        ersal.findViewById(R.id.radioMotor).performClick();
        assertEquals(Integer.valueOf(0), Mcdarou.sendPriceInForm);
        assertEquals("۴۲۵,۰۰۰", text(ersal, R.id.sumPrice));
    }

    @Test
    public void courierOnlyForTehran() throws IOException {
        ErsalActivity ersal = shipping("09157000019", "شیراز", 0);
        row(ersal.findViewById(R.id.rvEntekhabAddress), 0);
        // With a Shiraz address the motor option is hidden. Post saves the method as express, with
        // a date one day ahead.
        assertEquals(View.INVISIBLE, ersal.findViewById(R.id.radioMotor).getVisibility());
        ersal.findViewById(R.id.radioPost).performClick();
        ersal.findViewById(R.id.next).performClick();
        assertEquals("express", Mcdarou.sendMethod);
        assertTrue(Mcdarou.senddate, Mcdarou.senddate.startsWith(isoDay(1)));
    }

    @Test
    public void aPickedAddressStaysPickedWhenTheFirstRowIsDrawnAgain() throws IOException {
        shipping("09157000021", "تهران", 0);
        addAddress("محل کار", "تهران");
        // A fresh shipping screen is built so that its address list holds both addresses.
        ErsalActivity ersal = Robolectric.buildActivity(ErsalActivity.class).setup().get();
        RecyclerView list = loaded(ersal, R.id.rvEntekhabAddress);
        row(list, 1).findViewById(R.id.radiAddressItem).performClick();
        String picked = Mcdarou.addressid;
        // Rebinding row 0 must not tick it again. The pick of row 1 must survive in the list, in
        // addressid and in lastAddressTitle.
        list.getAdapter().notifyItemChanged(0);
        assertFalse(((RadioButton) row(list, 0).findViewById(R.id.radiAddressItem)).isChecked());
        assertTrue(((RadioButton) row(list, 1).findViewById(R.id.radiAddressItem)).isChecked());
        assertEquals(picked, Mcdarou.addressid);
        assertEquals("محل کار", Mcdarou.lastAddressTitle);
    }

    @Test
    public void tapsWithoutTheServersAnswersOnlyToast() {
        // With the token set to "refused" the screen gets no usable server answer. Motor stays
        // unticked with the wrongError toast, and next, with no address, toasts addAdress and
        // starts no screen.
        Mcdarou.loginToken = "refused";
        ErsalActivity ersal = Robolectric.buildActivity(ErsalActivity.class).setup().get();
        ersal.findViewById(R.id.radioMotor).performClick();
        assertEquals(ersal.getString(R.string.wrongError), ShadowToast.getTextOfLatestToast());
        assertFalse(((RadioButton) ersal.findViewById(R.id.radioMotor)).isChecked());
        ersal.findViewById(R.id.next).performClick();
        assertEquals(ersal.getString(R.string.addAdress), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ersal).peekNextStartedActivity());
    }

    @Test
    public void nextWithoutAnAddressOnlyToasts() throws IOException {
        // A null city skips addAddress, so the user has no address; next toasts addAdress and
        // starts no screen.
        ErsalActivity ersal = shipping("09157000020", null, 0);
        ersal.findViewById(R.id.next).performClick();
        assertEquals(ersal.getString(R.string.addAdress), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ersal).peekNextStartedActivity());
    }
}

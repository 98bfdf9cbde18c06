/*
 * Drives the account screens end to end under Robolectric against the stub shop server that AppRun
 * starts. It covers logging in, signing up with an SMS code and resetting a password with an SMS
 * code, each on its success path and its refusals. Each test uses a new random mobile number, so
 * accounts rarely clash on the shared server. Screens are reached by clicking views and following
 * the intent the previous screen started. Server answers are awaited by idling the main looper,
 * where Retrofit delivers its callbacks.
 */
package com.dravitro.mcdarou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dravitro.mcdarou.data.model.ProductSabad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ThreadLocalRandom;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Gives an 11-digit number: nextInt(9000000) is 0 to 8999999, and adding 1000000 always makes
     * 7 digits, e.g. 0 gives "09351000000".
     */
    static String newMobile() {
        return "0935" + (1000000 + ThreadLocalRandom.current().nextInt(9000000));
    }

    /**
     * The count is taken before the click, so only a toast shown after it ends the wait. The test
     * fails if none appears within AppRun's 10-second limit.
     */
    static String toastAfterClick(View view) {
        int before = ShadowToast.shownToastCount();
        view.performClick();
        AppRun.waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * With no token, the login row opens LoginActivity; loginStoresTokenAndCloses shows it opens
     * ProfileActivity once a token is set.
     */
    private static LoginActivity openLogin(MainActivity home) {
        home.findViewById(R.id.login_linear_layout).performClick();
        return AppRun.follow(home, LoginActivity.class);
    }

    private static String logIn(LoginActivity login, String mobile, String password) {
        ((TextView) login.findViewById(R.id.editTextUsername)).setText(mobile);
        ((TextView) login.findViewById(R.id.editTextPassword)).setText(password);
        // Returns the text of the toast shown when the login answer arrives.
        return toastAfterClick(AppRun.clickable(login, "ورود"));
    }

    /**
     * The email is built from the mobile so it stays unique with it; again goes into the repeat
     * field so tests can make the two passwords differ.
     */
    private static void fillSignup(SignupActivity signup, String mobile, String password, String again) {
        ((TextView) signup.findViewById(R.id.editTextMob)).setText(mobile);
        ((TextView) signup.findViewById(R.id.editTextFirstname)).setText("علی");
        ((TextView) signup.findViewById(R.id.editTextLastname)).setText("رضایی");
        ((TextView) signup.findViewById(R.id.editTextEmail)).setText(mobile + "@example.com");
        ((TextView) signup.findViewById(R.id.editTextPasswordRe)).setText(password);
        ((TextView) signup.findViewById(R.id.editTextRPasswordRe)).setText(again);
    }

    private static void fillReset(ResetPassActivity reset, String mobile, String password, String again) {
        ((TextView) reset.findViewById(R.id.editTextMobRp)).setText(mobile);
        ((TextView) reset.findViewById(R.id.editTextPasswordReRp)).setText(password);
        ((TextView) reset.findViewById(R.id.editTextRPasswordReRp)).setText(again);
    }

    /**
     * Submits without waiting, so callers then wait for the screen to finish or for a toast.
     */
    private static void enterCode(Activity otp, int field, String code) {
        ((TextView) otp.findViewById(field)).setText(code);
        AppRun.clickable(otp, otp.getString(R.string.otp_submit)).performClick();
    }

    @Test
    public void loginStoresTokenAndCloses() throws Exception {
        String mobile = newMobile();
        // The account is made and logged in through the services first. launch then clears the
        // token, so the login checked below starts logged out.
        AppRun.signUpAndLogIn(mobile, "pass1234");
        MainActivity home = AppRun.launch();
        LoginActivity login = openLogin(home);

        assertEquals(login.getString(R.string.corectLogin), logIn(login, mobile, "pass1234"));
        assertNotNull(Mcdarou.loginToken);
        assertEquals(mobile, Mcdarou.loginUn);
        // A plain login only closes its screen and starts nothing, which returns the user to home.
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        home.findViewById(R.id.login_linear_layout).performClick();
        AppRun.follow(home, ProfileActivity.class);
    }

    @Test
    public void loginWithItemsInCartGoesOnToCart() throws Exception {
        String mobile = newMobile();
        AppRun.signUpAndLogIn(mobile, "pass1234");
        MainActivity home = AppRun.launch();
        ProductSabad item = new ProductSabad();
        item.setProdId(101);
        item.setTitle("کرم مرطوب کننده سینره");
        item.setPrice(185000);
        item.setCount(1);
        // Seeds the static cart directly, with sumSabad and sumPrice matching one item of 185000.
        Mcdarou.prodAdtoSab.add(item);
        Mcdarou.sumSabad = 1;
        Mcdarou.sumPrice = 185000;
        home.findViewById(R.id.sabad_linear_layout).performClick();
        SabadActivity cart = AppRun.follow(home, SabadActivity.class);
        // Continuing from the cart with no token sends the user to login first.
        cart.findViewById(R.id.edameKharid).performClick();
        LoginActivity login = AppRun.follow(cart, LoginActivity.class);

        logIn(login, mobile, "pass1234");
        assertNotNull(Mcdarou.loginToken);
        assertTrue(login.isFinishing());
        // Logging in on this path starts the cart again instead of only closing.
        AppRun.follow(login, SabadActivity.class);
    }

    @Test
    public void loginRefusesWrongPassword() throws Exception {
        String mobile = newMobile();
        AppRun.signUpAndLogIn(mobile, "pass1234");
        LoginActivity login = openLogin(AppRun.launch());

        assertEquals(login.getString(R.string.wrongLogin), logIn(login, mobile, "wrong"));
        assertNull(Mcdarou.loginToken);
        assertFalse(login.isFinishing());
    }

    @Test
    public void signUpThenSmsCodeThenLogIn() {
        String mobile = newMobile();
        LoginActivity login = openLogin(AppRun.launch());
        AppRun.clickable(login, "حساب ندارید؟ ثبت نام کنید").performClick();
        SignupActivity signup = AppRun.follow(login, SignupActivity.class);
        // The man button is checked by default, which the gender assertion below relies on.
        assertTrue(((RadioButton) signup.findViewById(R.id.radioMan)).isChecked());

        fillSignup(signup, mobile, "pass1234", "pass1234");
        AppRun.clickable(signup, "ثبت نام").performClick();
        // Signup finishes only after the server answers, so this also waits for the request.
        AppRun.waitFor(signup::isFinishing);
        assertEquals("man", signup.objSignupPost.getGender());
        // The name sent is the first and last name joined by a space.
        assertEquals("علی رضایی", signup.objSignupPost.getName());
        OtpActivity otp = AppRun.follow(signup, OtpActivity.class);
        // The code is read from the stub server, which holds the code it issued for this mobile.
        enterCode(otp, R.id.editTextOtp, AppRun.server.smsCode(mobile));
        AppRun.waitFor(otp::isFinishing);
        LoginActivity again = AppRun.follow(otp, LoginActivity.class);

        assertEquals(again.getString(R.string.corectLogin), logIn(again, mobile, "pass1234"));
        assertNotNull(Mcdarou.loginToken);
    }

    @Test
    public void signUpRefusesMismatchUnverifiedLoginAndWrongCode() {
        String mobile = newMobile();
        LoginActivity login = openLogin(AppRun.launch());
        AppRun.clickable(login, "حساب ندارید؟ ثبت نام کنید").performClick();
        SignupActivity signup = AppRun.follow(login, SignupActivity.class);

        fillSignup(signup, mobile, "pass1234", "pass9999");
        assertEquals(signup.getString(R.string.paswordnotset), toastAfterClick(AppRun.clickable(signup, "ثبت نام")));
        // No code exists for the number, so the mismatch stopped the request before it was sent.
        assertNull(AppRun.server.smsCode(mobile));
        assertNull(shadowOf(signup).getNextStartedActivity());

        ((TextView) signup.findViewById(R.id.editTextRPasswordRe)).setText("pass1234");
        AppRun.clickable(signup, "ثبت نام").performClick();
        AppRun.waitFor(signup::isFinishing);
        OtpActivity otp = AppRun.follow(signup, OtpActivity.class);

        // The account exists but is not yet verified, so logging in on the still-open login screen
        // is refused.
        assertEquals(login.getString(R.string.wrongLogin), logIn(login, mobile, "pass1234"));
        assertNull(Mcdarou.loginToken);

        ((TextView) otp.findViewById(R.id.editTextOtp)).setText("00000");
        // A code the server did not issue is refused with a toast, and the screen stays open.
        assertEquals(otp.getString(R.string.wrongOtp),
                toastAfterClick(AppRun.clickable(otp, otp.getString(R.string.otp_submit))));
        assertFalse(otp.isFinishing());
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    @Test
    public void resetPasswordThenSmsCodeThenLogIn() throws Exception {
        String mobile = newMobile();
        AppRun.signUpAndLogIn(mobile, "oldpass1");
        LoginActivity login = openLogin(AppRun.launch());
        AppRun.clickable(login, "رمز عبور را فراموش کرده‌اید؟").performClick();
        ResetPassActivity reset = AppRun.follow(login, ResetPassActivity.class);

        fillReset(reset, mobile, "newpass1", "newpass1");
        AppRun.clickable(reset, "ارسال کد تأیید").performClick();
        AppRun.waitFor(reset::isFinishing);
        OtpChangepassActivity otp = AppRun.follow(reset, OtpChangepassActivity.class);
        enterCode(otp, R.id.editTextOtpCp, AppRun.server.smsCode(mobile));
        AppRun.waitFor(otp::isFinishing);
        LoginActivity again = AppRun.follow(otp, LoginActivity.class);

        // The old password stops working once the code confirms the new one.
        assertEquals(again.getString(R.string.wrongLogin), logIn(again, mobile, "oldpass1"));
        assertEquals(again.getString(R.string.corectLogin), logIn(again, mobile, "newpass1"));
        assertNotNull(Mcdarou.loginToken);
    }

    @Test
    public void resetRefusesMismatchAndWrongCode() throws Exception {
        String mobile = newMobile();
        AppRun.signUpAndLogIn(mobile, "oldpass1");
        // Kept so the mismatch check below can show that no new code was sent.
        String signupCode = AppRun.server.smsCode(mobile);
        LoginActivity login = openLogin(AppRun.launch());
        AppRun.clickable(login, "رمز عبور را فراموش کرده‌اید؟").performClick();
        ResetPassActivity reset = AppRun.follow(login, ResetPassActivity.class);

        fillReset(reset, mobile, "newpass1", "newpass2");
        assertEquals(reset.getString(R.string.paswordnotset), toastAfterClick(AppRun.clickable(reset, "ارسال کد تأیید")));
        // An unchanged code shows the mismatch stopped the reset request.
        assertEquals(signupCode, AppRun.server.smsCode(mobile));
        assertNull(shadowOf(reset).getNextStartedActivity());

        ((TextView) reset.findViewById(R.id.editTextRPasswordReRp)).setText("newpass1");
        AppRun.clickable(reset, "ارسال کد تأیید").performClick();
        AppRun.waitFor(reset::isFinishing);
        OtpChangepassActivity otp = AppRun.follow(reset, OtpChangepassActivity.class);
        ((TextView) otp.findViewById(R.id.editTextOtpCp)).setText("00000");
        // As in signup, a wrong code leaves the screen open and starts nothing.
        assertEquals(otp.getString(R.string.wrongOtp),
                toastAfterClick(AppRun.clickable(otp, otp.getString(R.string.otp_submit))));
        assertFalse(otp.isFinishing());
        assertNull(shadowOf(otp).getNextStartedActivity());
    }
}

/*
 * Opens the side menu from home, follows Contact us and checks that the contact fragment shows the
 * address, phone and email strings. It then reopens the menu from that screen and follows
 * Categories.
 */
package com.dravitro.mcdarou;

import static com.dravitro.mcdarou.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.dravitro.mcdarou.fragments.ContactUsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void menuOpensContactUsAndCategories() {
        MainActivity home = AppRun.launch();
        home.findViewById(R.id.imageButtonMenu).performClick();
        MenuActivity menu = AppRun.follow(home, MenuActivity.class);

        menu.findViewById(R.id.menuContactUs).performClick();
        // Each menu choice finishes the menu screen as it opens the next one.
        assertTrue(menu.isFinishing());
        ContactUs contact = AppRun.follow(menu, ContactUs.class);
        // The contact details come from a ContactUsFragment placed in the R.id.content container.
        assertTrue(contact.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ContactUsFragment);
        assertEquals(contact.getString(R.string.contact_us_address), text(contact, R.id.tvContactAddress));
        assertEquals(contact.getString(R.string.contact_us_phone), text(contact, R.id.tvContactPhone));
        assertEquals(contact.getString(R.string.contact_us_email), text(contact, R.id.tvContactEmail));

        contact.findViewById(R.id.imageButtonMenuCu).performClick();
        MenuActivity again = AppRun.follow(contact, MenuActivity.class);
        again.findViewById(R.id.menuCategories).performClick();
        assertTrue(again.isFinishing());
        AppRun.follow(again, CatMenuActivity.class);
    }
}

/*
 * Tests the product detail screen, adding products to the cart and the cart screen by clicking
 * through real activities under Robolectric. The static helpers chain one screen to the next:
 * cosmetics opens the first category's list from home, detail waits for a product screen to finish
 * loading, and cart adds list rows and opens the cart. The tests check the on-screen texts and
 * also the app-wide cart state kept in Mcdarou's static fields prodAdtoSab, sumPrice and sumSabad.
 * Prices are shown with Persian digits and grouping, so 480000 is expected on screen as "۴۸۰,۰۰۰".
 */
package com.dravitro.mcdarou;

import static com.dravitro.mcdarou.AppRun.loaded;
import static com.dravitro.mcdarou.AppRun.row;
import static com.dravitro.mcdarou.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.smarteist.autoimageslider.SliderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Product detail, adding to the cart and the cart screen, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class ProductCartTest {

    /** Home's first category tile (آرایشی: products 101 to 105) opens its product list. */
    static CatProductActivity cosmetics(MainActivity home) {
        // loaded waits for the category list to have rows before the first one is clicked.
        row(loaded(home, R.id.rvc), 0).performClick();
        // The click only starts an activity; AppRun.follow gives back the CatProductActivity
        // started from home so the test can keep driving it.
        CatProductActivity list = AppRun.follow(home, CatProductActivity.class);
        // Waits for the product list so that callers can click its rows at once.
        loaded(list, R.id.rvcp);
        return list;
    }

    static ProductDetailActivity detail(Activity from) {
        ProductDetailActivity detail = AppRun.follow(from, ProductDetailActivity.class);
        // The detail screen shows progll while it loads, so the test waits for it to go before any
        // field is read.
        AppRun.waitFor(() -> detail.findViewById(R.id.progll).getVisibility() != View.VISIBLE);
        return detail;
    }

    /** The given rows of the cosmetics list added to the cart, which opens from the list's header. */
    static SabadActivity cart(int... rows) {
        // Each call starts from a new home screen, so the rows always come from the cosmetics
        // list, and each row's add button is clicked once.
        CatProductActivity list = cosmetics(AppRun.launch());
        for (int r : rows) {
            row(list.findViewById(R.id.rvcp), r).findViewById(R.id.btnAddSa).performClick();
        }
        // The cart is opened from the list's own header rather than from home, so that header's
        // button is exercised too.
        list.findViewById(R.id.sabad_linear_layout).performClick();
        return AppRun.follow(list, SabadActivity.class);
    }

    /**
     * The colour circle's background is a GradientDrawable whose fill colour tells two colour rows
     * apart.
     */
    private static GradientDrawable oval(View colorRow) {
        return (GradientDrawable) colorRow.findViewById(R.id.tvCircleColor).getBackground();
    }

    @Test
    public void homeRowOpensDetailAndASizeChoiceSetsThePrice() {
        MainActivity home = AppRun.launch();
        row(loaded(home, R.id.rvp), 0).performClick();
        ProductDetailActivity detail = detail(home);
        // The returned row is not used; the call only makes sure the attribute list has rows
        // before rows 1 are read below.
        row(detail.findViewById(R.id.rvat), 0);

        assertEquals("پوشک بچه مولفیکس", text(detail, R.id.title_prodDet));
        assertEquals("۴۸۰,۰۰۰", text(detail, R.id.pricePd));
        String description = text(detail, R.id.des_prodDet);
        // Only the start of the description and the see-more text at its end are compared, so the
        // shortened text's middle can change without failing the test.
        assertTrue(description, description.startsWith("پوشک کودک با جذب بالا")
                && description.endsWith(detail.getString(R.string.seemore)));
        assertEquals("تعداد", text(row(detail.findViewById(R.id.rvat), 1), R.id.atg));
        assertEquals("۴۰ عدد", text(row(detail.findViewById(R.id.rvat), 1), R.id.atv));
        assertEquals("شامپو بچه فیروز", text(row(detail.findViewById(R.id.rvpdc), 0), R.id.ptitle));
        SliderView photos = detail.findViewById(R.id.imageDetail);
        // The slider's first child is its ViewPager2, and an adapter count of 2 means the product
        // has two photos.
        assertEquals(2, ((ViewPager2) photos.getChildAt(0)).getAdapter().getItemCount());

        detail.findViewById(R.id.addProdToSabad).performClick();
        // With no size chosen the item goes into the cart at the base price, 480000.
        assertEquals(Integer.valueOf(480000), Mcdarou.prodAdtoSab.get(0).getPrice());
        // Clearing the cart list lets the next add be read at index 0 again.
        Mcdarou.prodAdtoSab.clear();

        RecyclerView sizes = detail.findViewById(R.id.rvRadioSize);
        // Choosing the third size raises the shown price from 480,000 to 560,000.
        row(sizes, 2).findViewById(R.id.sizeRadioItem).performClick();
        assertEquals("۵۶۰,۰۰۰", text(detail, R.id.pricePd));
        // Rebinding row 0 checks that it does not come back checked, so only one size radio stays
        // selected, and that the chosen price survives the rebind.
        sizes.getAdapter().notifyItemChanged(0);
        assertFalse(((RadioButton) row(sizes, 0).findViewById(R.id.sizeRadioItem)).isChecked());
        assertEquals("۵۶۰,۰۰۰", text(detail, R.id.pricePd));
        detail.findViewById(R.id.addProdToSabad).performClick();
        // The cart item takes the chosen size's price, 560000, not the base price.
        assertEquals(Integer.valueOf(560000), Mcdarou.prodAdtoSab.get(0).getPrice());

        // A related product's screen has related products of its own; this screen's cards still
        // open their own product.
        row(detail.findViewById(R.id.rvpdc), 0).performClick();
        // detail(detail) follows the related product's screen started from this one; row(..., 0)
        // only waits until its own related list is filled.
        ProductDetailActivity related = detail(detail);
        row(related.findViewById(R.id.rvpdc), 0);
        // Clicking this screen's related card again must open that related product, not the
        // product whose screen was opened last.
        row(detail.findViewById(R.id.rvpdc), 0).performClick();
        assertEquals("شامپو بچه فیروز", text(detail(detail), R.id.title_prodDet));
    }

    @Test
    public void addsFromTheListAndFromDetailMoveBadgeAndTotals() {
        CatProductActivity list = cosmetics(AppRun.launch());
        // Adding from the list's button shows the badge with a count of 1 and sets sumPrice to
        // that product's price, 185000.
        row(list.findViewById(R.id.rvcp), 0).findViewById(R.id.btnAddSa).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.cart_badge_cp).getVisibility());
        assertEquals("1", text(list, R.id.cart_badge_cp));
        assertEquals(Integer.valueOf(185000), Mcdarou.sumPrice);

        row(list.findViewById(R.id.rvcp), 1).performClick();
        ProductDetailActivity detail = detail(list);
        // The detail screen's badge reads the same shared count as the list, so it already shows
        // 1.
        assertEquals("1", text(detail, R.id.cart_badge_pd));
        RecyclerView colors = detail.findViewById(R.id.rvCircleColor);
        // The first two colour circles must be drawn in different colours.
        assertNotEquals(oval(row(colors, 0)).getColor().getDefaultColor(), oval(row(colors, 1)).getColor().getDefaultColor());
        // Picking the second colour sets the price to 245,000.
        row(colors, 1).performClick();
        assertEquals("۲۴۵,۰۰۰", text(detail, R.id.pricePd));
        RecyclerView.ViewHolder ticked = colors.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, ticked.itemView.findViewById(R.id.imgTikCircleColor).getVisibility());
        // Rebinding the ticked holder to position 0 must hide the tick, so a reused holder shows
        // its new row's state and not the old choice.
        colors.getAdapter().bindViewHolder(ticked, 0);
        assertEquals(View.INVISIBLE, ticked.itemView.findViewById(R.id.imgTikCircleColor).getVisibility());
        detail.findViewById(R.id.addProdToSabad).performClick();

        // Both badges on the detail screen show the new count.
        assertEquals("2", text(detail, R.id.cart_badge_pd));
        assertEquals("2", text(detail, R.id.cart_badge_pdd));
        assertEquals(Integer.valueOf(2), Mcdarou.sumSabad);
        // The sum is 185000 + 245000 = 430000, so the detail add uses the chosen colour's price.
        assertEquals(Integer.valueOf(185000 + 245000), Mcdarou.sumPrice);
        assertEquals("کرم ضد آفتاب لافارر SPF50", Mcdarou.prodAdtoSab.get(1).getTitle());
    }

    @Test
    public void aSecondAddOfTheSameProductOnlyToasts() {
        CatProductActivity list = cosmetics(AppRun.launch());
        row(list.findViewById(R.id.rvcp), 0).performClick();
        ProductDetailActivity detail = detail(list);
        RecyclerView volumes = detail.findViewById(R.id.rvRadioVolume);
        // Choosing the second volume makes the price 320,000 and leaves the first radio unchecked
        // after a rebind.
        row(volumes, 1).findViewById(R.id.volRadioItem).performClick();
        volumes.getAdapter().notifyItemChanged(0);
        assertFalse(((RadioButton) row(volumes, 0).findViewById(R.id.volRadioItem)).isChecked());
        assertEquals("۳۲۰,۰۰۰", text(detail, R.id.pricePd));
        detail.findViewById(R.id.addProdToSabad).performClick();
        // The cart was empty before, so the sum equals that one item's price, 320000.
        assertEquals(Integer.valueOf(320000), Mcdarou.sumPrice);

        String limit = list.getString(R.string.productLimitaion);
        // Adding the same product again from its detail screen shows the limit toast instead of
        // adding it.
        detail.findViewById(R.id.addProdToSabad).performClick();
        assertEquals(limit, ShadowToast.getTextOfLatestToast());
        row(list.findViewById(R.id.rvcp), 0).findViewById(R.id.btnAddSa).performClick();
        // Two toasts in all: the first, accepted add showed none, and each of the two refused
        // adds, one from the detail screen and one from the list row of the same product, showed
        // one.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(limit, ShadowToast.getTextOfLatestToast());
        // After the refused adds, the cart still holds one item, with count 1 and sum 320000, and
        // the badge is unchanged.
        assertEquals(1, Mcdarou.prodAdtoSab.size());
        assertEquals(Integer.valueOf(1), Mcdarou.sumSabad);
        assertEquals(Integer.valueOf(320000), Mcdarou.sumPrice);
        assertEquals("1", text(detail, R.id.cart_badge_pd));
    }

    @Test
    public void cartListsTheItemsAndMinusRemovesTheLastUnit() {
        MainActivity home = AppRun.launch();
        // With an empty cart, home's cart button only shows the emptySabad toast and starts no
        // activity.
        home.findViewById(R.id.sabad_linear_layout).performClick();
        assertEquals(home.getString(R.string.emptySabad), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).peekNextStartedActivity());

        CatProductActivity list = cosmetics(home);
        row(list.findViewById(R.id.rvcp), 0).findViewById(R.id.btnAddSa).performClick();
        row(list.findViewById(R.id.rvcp), 1).findViewById(R.id.btnAddSa).performClick();
        // home is still alive after the list was opened, so its cart button now opens the cart
        // with the two items added from the list.
        home.findViewById(R.id.sabad_linear_layout).performClick();
        SabadActivity cart = AppRun.follow(home, SabadActivity.class);
        loaded(cart, R.id.rvsk);
        assertEquals("کرم مرطوب کننده سینره", text(row(cart.findViewById(R.id.rvsk), 0), R.id.sktitle));
        assertEquals("۱۸۵,۰۰۰", text(row(cart.findViewById(R.id.rvsk), 0), R.id.skprice));
        assertEquals("کرم ضد آفتاب لافارر SPF50", text(row(cart.findViewById(R.id.rvsk), 1), R.id.sktitle));
        // The list button adds this product at 240,000, while the detail test picked a colour
        // priced at 245,000 for it.
        assertEquals("۲۴۰,۰۰۰", text(row(cart.findViewById(R.id.rvsk), 1), R.id.skprice));
        // The total is 185,000 + 240,000 = 425,000.
        assertEquals("۴۲۵,۰۰۰", text(cart, R.id.sumPriceSa));

        // Pressing minus on an item with one unit removes it; the cart screen then finishes and
        // starts itself again rather than updating in place.
        row(cart.findViewById(R.id.rvsk), 1).findViewById(R.id.btnRemSa).performClick();
        assertTrue(cart.isFinishing());
        cart = AppRun.follow(cart, SabadActivity.class);
        row(loaded(cart, R.id.rvsk), 0);
        // The restarted cart has one row, its total is 185,000, and its badge count is 1.
        assertEquals(1, ((RecyclerView) cart.findViewById(R.id.rvsk)).getAdapter().getItemCount());
        assertEquals("۱۸۵,۰۰۰", text(cart, R.id.sumPriceSa));
        assertEquals("1", text(cart, R.id.cart_badge_sb));
    }

    @Test
    public void cartRowOpensItsDetailOnce() {
        SabadActivity cart = cart(0);
        row(loaded(cart, R.id.rvsk), 0).performClick();
        // Clicking a cart row opens that product's detail screen.
        assertEquals("کرم مرطوب کننده سینره", text(detail(cart), R.id.title_prodDet));
        // follow has already taken the detail screen's start, so none is left, which means one
        // click started only one screen.
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void continueWithoutLoginOpensLogin() {
        SabadActivity cart = cart(0);
        // With no one logged in, continuing from the cart leads to the login screen.
        cart.findViewById(R.id.edameKharid).performClick();
        AppRun.follow(cart, LoginActivity.class);
    }
}

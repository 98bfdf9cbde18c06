/*
 * Holds app-wide state as static fields on the Application class, so every screen reads and writes
 * the same values while the process lives. Navigation state, search text, filters, cart contents
 * and totals, address choices and login data are passed between activities through these fields
 * rather than through intents. Its onCreate installs a custom asset font in place of the MONOSPACE
 * default through FontsOverride.
 */
package com.dravitro.mcdarou;

import android.app.Application;
import android.widget.ListView;

import com.dravitro.mcdarou.data.model.ProductSabad;
import com.dravitro.mcdarou.data.model.RespGetCategories;
import com.dravitro.mcdarou.data.model.RespGetProdDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are static and start as null, empty or zero with each new process; nothing here saves
 * them.
 */
public class Mcdarou extends Application{
    // Menu Number
    public static Integer menuNum;
    // set pub var
    public static Integer[] catSubNum;//set cat menu number for show products
    /**
     * Written by the home screen's search button and keyboard search action just before
     * SearchResActivity opens.
     */
    public static String pubSearch;
    public static ListView list;
    public static Integer productDetSel;
    public static int catSubSel;
    public static Integer catprodSel;
    public static Integer[] productCatNum;
    /**
     * Filled in list order by the home screen's product callbacks: index x holds the id of the
     * x-th product in that row.
     */
    public static Integer[] productDetNum; //for best detail products
    public static Integer[] productDetNumBs; //for best sells detail products
    public static Integer[] productDetNumBp;//for best price detail products
    public static String sendMethod;
    public static String sendMethodLast;
    public static String paymentmethod;
    public static String senddate;
    public static String senddateLast;
    public static Integer sendMethodPrice;
    public static Integer lastIdPositionClik;
    //address
    public static String addressid;
    public static String lastAddress;
    public static String lastAddressShahr;
    public static String lastAddressTitle;
    //related products
    public static Integer[] productDetRelNum;
    //search and filters
    public static String filterUrl;
    public static List<Object> countryFilters;
    public static List<Object> brandFilters;
    public static ArrayList<RespGetCategories> menuCatList = new ArrayList<RespGetCategories>();
    //for save info from color for later remove
    public static List<RespGetProdDetail.Data> pdDatalistColor = new ArrayList<>();
    //prodAdtoSab for new invoc
    public static ArrayList<ProductSabad> prodAdtoSab = new ArrayList<ProductSabad>();
    public static ArrayList<ProductSabad> prodAdtoSabNr = new ArrayList<ProductSabad>();
    /**
     * Cart item count; zero hides the home badge and makes the cart button show a toast instead of
     * opening the cart.
     */
    public static Integer sumSabad = 0;
    public static Integer sumPrice = 0;
    public static Integer prodPrice = 0;
    public static Integer colorPrice = 0;
    public static Integer volumPrice = 0;
    public static Integer sizePrice = 0;
    public static Integer sendPriceInForm = 0;
    public static String sendPrice;
    public static Integer sumPriceLast = 0;
    public static String coupondiscount;
    // get token when login
    public static String loginToken;
    /**
     * Login details set alongside loginToken, whose non-null value the home screen reads as logged
     * in.
     */
    public static String loginUn;
    public static String mobile;
    //for restpass
    public static String ResetPass;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once when the process starts, before any activity, so the font swap applies to
        // every screen.
        FontsOverride.setDefaultFont(this, "MONOSPACE", "fonts/IRANSansMobile_Light-4.1.ttf");

    }
}

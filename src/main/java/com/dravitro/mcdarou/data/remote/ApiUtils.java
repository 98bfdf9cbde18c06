/*
 * Builds Retrofit proxies for the API interfaces in this package, all against the base URL m_URL.
 * Each getter asks RetrofitClient.getClient for a client and calls create, which returns a new
 * proxy on every call, so callers may keep the returned service instead of fetching it again.
 * Endpoints whose paths start with a slash resolve from the root of the base URL's host.
 */
package com.dravitro.mcdarou.data.remote;

public class ApiUtils {

    public static final String m_URL = "https://shop.example/";

    /**
     * Private so the class is used only through its static getters.
     */
    private ApiUtils() {
    }

    public static ApisLogin getAPIServiceLogin() {

        return RetrofitClient.getClient(m_URL).create(ApisLogin.class);
    }
    public static ApisSignup getAPIServiceSignup() {

        return RetrofitClient.getClient(m_URL).create(ApisSignup.class);
    }

    public static ApisResetPass getAPIServiceResetPass() {

        return RetrofitClient.getClient(m_URL).create(ApisResetPass.class);
    }
    public static ApisOtp getAPIServiceOtp() {

        return RetrofitClient.getClient(m_URL).create(ApisOtp.class);
    }
    public static ApisOtpChangePass getAPIServiceOtpChangepass() {

        return RetrofitClient.getClient(m_URL).create(ApisOtpChangePass.class);
    }
    /**
     * Order and address services need the Authorization value passed with each call.
     */
    public static ApiSetOrder getAPIServiceOrder() {

        return RetrofitClient.getClient(m_URL).create(ApiSetOrder.class);
    }
    public static ApiSetAddress getAPIServiceAddress() {

        return RetrofitClient.getClient(m_URL).create(ApiSetAddress.class);
    }

    public static ApiGetSabad getAPIServiceSabad() {

        return RetrofitClient.getClient(m_URL).create(ApiGetSabad.class);
    }
    public static ApisGetProfile getAPIServiceGetProfile() {

        return RetrofitClient.getClient(m_URL).create(ApisGetProfile.class);
    }
    public static ApisGetSendMethods getAPIServiceGetSendMethods() {

        return RetrofitClient.getClient(m_URL).create(ApisGetSendMethods.class);
    }
    /**
     * Ostan and shahr services both need the Authorization header at call time; getShahrResult
     * also takes the full URL.
     */
    public static ApisGetOstan getAPIServiceGetOstan() {

        return RetrofitClient.getClient(m_URL).create(ApisGetOstan.class);
    }
    public static ApisGetShahr getAPIServiceGetShahr() {

        return RetrofitClient.getClient(m_URL).create(ApisGetShahr.class);
    }
    /**
     * Uses the one client from RetrofitClient, like every other getter here.
     */
    public static ApiGetCategories getAPIServiceGetCat() {

        return RetrofitClient.getClient(m_URL).create(ApiGetCategories.class);
    }
    /**
     * Both filter getters return the same ApiFilter type; brand or country is chosen only by the
     * URL the caller passes to getFilterResult.
     */
    public static ApiFilter getAPIServiceFilterBrand() {

        return RetrofitClient.getClient(m_URL).create(ApiFilter.class);
    }
    public static ApiFilter getAPIServiceFilterCountry() {

        return RetrofitClient.getClient(m_URL).create(ApiFilter.class);
    }
    public static ApiGetCategoriesSub getAPIServiceGetCatSub() {

        // Subcategories use the same client as the other getters.
        return RetrofitClient.getClient(m_URL).create(ApiGetCategoriesSub.class);
    }
    public static ApiGetProdDetail getAPIServiceGetProdDet() {

        return RetrofitClient.getClient(m_URL).create(ApiGetProdDetail.class);
    }
    public static ApiGetMainPage getAPIServiceMain() {

        return RetrofitClient.getClient(m_URL).create(ApiGetMainPage.class);
    }
    /**
     * New, best-price and best-sell products all come from the same client, RetrofitClient.
     */
    public static ApiGetProduct getAPIServiceGetProd() {

        return RetrofitClient.getClient(m_URL).create(ApiGetProduct.class);
    }
    public static ApiGetCatProduct getAPIServiceGetCatProd() {

        return RetrofitClient.getClient(m_URL).create(ApiGetCatProduct.class);
    }
    /**
     * The search service, like the category-product, detail and subcategory services, takes its
     * whole URL per call.
     */
    public static ApisGetSearch getAPIServiceGetSearch() {

        return RetrofitClient.getClient(m_URL).create(ApisGetSearch.class);
    }
    public static ApiGetbestPriceProduct getAPIServiceGetbpProd() {

        return RetrofitClient.getClient(m_URL).create(ApiGetbestPriceProduct.class);
    }
    public static ApiGetbestSellProduct getAPIServiceGetbsProd() {

        return RetrofitClient.getClient(m_URL).create(ApiGetbestSellProduct.class);
    }

}

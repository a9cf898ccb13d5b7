package com.garreno.app.Utils;

public class Constants {
    /** The API address; the system property "api.baseUrl" points the app at another server. */
    public static final String baseUrl = System.getProperty("api.baseUrl", "https://api.booking-app.example/api/");
    /**
     * Prefix joined with the stored token to form a Bearer Authorization value; the trailing space
     * separates them.
     */
    public static final String beforApiToken ="Bearer ";
    public static final String MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey";
    public static final String PREVIOUS = "PREVIOUS";public static final String CURRENT = "CURRENT";
    public static final int PICK_IMAGE_REQUEST = 1;
    public static final String mobileToken = "mobile_token";
    static final String PREFS_NAME = "settings";
}

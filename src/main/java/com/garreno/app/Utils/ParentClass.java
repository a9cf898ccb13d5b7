package com.garreno.app.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garreno.app.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

/** The screen every activity extends: language, toasts, images, keyboard and errors. */
public class ParentClass extends AppCompatActivity {

    public static final String[] LANGUAGE_CODES = {"ar", "en"};
    public static final String[] LANGUAGE_NAMES = {"العربية", "English"};
    private static final String LANGUAGE = "language";

    public static SharedPrefManager sharedPrefManager;
    public LocationManager locationManager;

    @Override
    protected void attachBaseContext(Context base) {
        Locale locale = new Locale(getLang(base));
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        super.attachBaseContext(base.createConfigurationContext(configuration));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPrefManager = new SharedPrefManager(getApplicationContext());
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    /** The app's language: the one chosen, else the device's when the app has it, else the first. */
    public static String getLang(Context context) {
        String device = Locale.getDefault().getLanguage();
        String fallback = Arrays.asList(LANGUAGE_CODES).contains(device) ? device : LANGUAGE_CODES[0];
        return prefs(context).getString(LANGUAGE, fallback);
    }

    public static void storeLang(String lang, Context context) {
        prefs(context).edit().putString(LANGUAGE, lang).apply();
    }

    public static boolean isRtl(Context context) {
        return "ar".equals(getLang(context));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void makeToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void makeSuccessToast(Context context, String message) {
        makeToast(context, message);
    }

    public static void makeErrorToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Loads url into imageView. With no url, any load still on its way to the view is cancelled
     * and the view is cleared, so a recycled row drops the picture it showed before.
     */
    public static void LoadImageWithPicasso(String url, Context context, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageDrawable(null);
        } else {
            Picasso.with(context).load(url).into(imageView);
        }
    }

    public static void handleException(Context context, Throwable e) {
        makeErrorToast(context, context.getString(R.string.somethingWentWrong));
    }

    public void dismiss_keyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /** A file path for a picked image: the file itself, or a private copy of picked content. */
    public String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File copy = PickedImage.copyToCache(context, uri);
        return copy == null ? null : copy.getAbsolutePath();
    }
}

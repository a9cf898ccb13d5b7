package com.garreno.app.SplashAndIntro.Splash.View;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import butterknife.ButterKnife;

import com.garreno.app.R;
import com.garreno.app.SplashAndIntro.Splash.Presenter.SplashPresenter;
import com.garreno.app.Utils.ParentClass;

/**
 * Launcher screen: shows the logo while SplashPresenter waits and then opens the next screen.
 */
public class SplashActivity extends ParentClass {

    SplashPresenter splashPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        splashPresenter = new SplashPresenter(this, sharedPrefManager);
        splashPresenter.go();
    }

    /*
        logo tap: the presenter's delayed route runs either way
     */
    void ivBack() {

    }

    /**
     * Opens this app's page in the system settings, where a denied permission can be granted.
     */
    public static void startInstalledAppDetailsActivity(Activity context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

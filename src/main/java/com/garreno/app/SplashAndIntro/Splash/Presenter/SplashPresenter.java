/*
 * Drives the splash screen: go waits three seconds on a Handler and then starts the home screen
 * chosen by homeFor. homeFor gets the stored user's type when the login flag is set and null
 * otherwise. The new task replaces the existing task, so back does not return to the splash.
 */
package com.garreno.app.SplashAndIntro.Splash.Presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.garreno.app.Utils.BasePresenter;
import com.garreno.app.Utils.SharedPrefManager;

import spencerstudios.com.bungeelib.Bungee;

public class SplashPresenter extends BasePresenter implements SplashViewPresenter {

    Context context;
    SharedPrefManager sharedPrefManager;

    public SplashPresenter(Context context, SharedPrefManager sharedPrefManager) {
        this.context = context;
        this.sharedPrefManager = sharedPrefManager;
    }

    /*
        after the splash delay, open the workers home or the browse screen
     */
    @Override
    public void go() {
        // The no-argument Handler binds to the calling thread's Looper, so go must be called from
        // a thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getUserDate is read only when logged in; a logged-out user passes null instead
                // of touching the stored user data.
                Intent intent = homeFor(context, sharedPrefManager.getLoginStatus()
                        ? sharedPrefManager.getUserDate().getType() : null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // CLEAR_TASK takes effect only together with NEW_TASK, and together they clear the
                // back stack before the home screen opens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                Bungee.split(context);
            }
        }, 3000);
    }

}

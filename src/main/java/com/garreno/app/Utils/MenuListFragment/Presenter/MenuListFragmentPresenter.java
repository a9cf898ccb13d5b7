/*
 * Runs the side menu's two authenticated server calls, logout and account deletion, each sending
 * the stored user token with a "Bearer " prefix. Each request is subscribed on the IO scheduler
 * and observed on the main thread, so its callbacks can start activities and show toasts. The base
 * presenter's loading indicator starts before the request and stops in both onNext and onError. A
 * true value in the response clears the stored session, zeroes the chat counter and opens the
 * login-type screen in a fresh task. Any other result shows a toast with the server message or a
 * generic error.
 */
package com.garreno.app.Utils.MenuListFragment.Presenter;

import android.content.Context;
import android.content.Intent;

import com.garreno.app.Authentication.TypeOfLogin.View.TypeOfLoginActivity;
import com.garreno.app.Models.GeneralResponse.GeneralResponse;
import com.garreno.app.Network.MainServices;
import com.garreno.app.R;
import com.garreno.app.Utils.BasePresenter;
import com.garreno.app.Utils.RetroWeb;
import com.garreno.app.Utils.SharedPrefManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import spencerstudios.com.bungeelib.Bungee;

public class MenuListFragmentPresenter extends BasePresenter implements MenuListFragmentViewPresenter {

    /**
     * The fragment passes its activity here; it is used to start activities and show toasts from
     * the main-thread callbacks.
     */
    Context context;
    /**
     * This is the fragment's own preferences helper. It supplies the bearer token and is cleared
     * on success.
     */
    SharedPrefManager sharedPrefManager;

    public MenuListFragmentPresenter(Context context, SharedPrefManager sharedPrefManager) {
        this.context = context;
        this.sharedPrefManager = sharedPrefManager;
    }

    @Override
    public void deleteAccount() {
        // The indicator stays visible until onNext or onError runs; onComplete leaves it alone.
        startLoading();
        RetroWeb.getClient().create(MainServices.class).deleteAccount("Bearer " + sharedPrefManager.getUserDate().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResponse>() {

                    // The Disposable is not kept, so nothing here can cancel the request once it
                    // has started.
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(GeneralResponse response) {
                        stopLoading();
                        // Boolean.TRUE.equals treats a null value as failure, so only an explicit
                        // true clears the session; a null response also falls to the else branch.
                        if (response != null && Boolean.TRUE.equals(response.getValue())) {
                            // Local session data and the chat count are reset before the
                            // login-type screen is launched.
                            sharedPrefManager.Logout();
                            sharedPrefManager.setNumberOfChats(0);
                            Intent intent = new Intent(context, TypeOfLoginActivity.class);
                            // NEW_TASK lets a non-activity context start the screen, and
                            // CLEAR_TASK with it removes the old task's activities, so Back cannot
                            // return to signed-in screens.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                        } else {
                            // If the response or its message is null, the generic string is used,
                            // so the toast always gets text.
                            errorToast(context, response != null && response.getMsg() != null
                                ? response.getMsg()
                                : context.getString(R.string.somethingWentWrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is reported before the indicator is dismissed; no session
                        // data changes, so the user stays signed in.
                        handleApiException(context, e);
                        stopLoading();
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    @Override
    public void logout(String firebaseToken) {
        startLoading();
        // The device token from the fragment is sent as the second argument, beside the bearer
        // header.
        RetroWeb.getClient().create(MainServices.class).logout("Bearer " + sharedPrefManager.getUserDate().getToken(), firebaseToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GeneralResponse response) {
                        stopLoading();
                        // Unlike deleteAccount, a non-null response with a non-true value passes
                        // its message to errorToast without a fallback string.
                        if (response != null) {
                            if (Boolean.TRUE.equals(response.getValue())) {
                                sharedPrefManager.Logout();
                                Intent intent = new Intent(context, TypeOfLoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                context.startActivity(intent);
                                // The transition animation is applied to the context right after
                                // the start request.
                                Bungee.inAndOut(context);
                                // Here the chat count is zeroed after navigation is requested,
                                // whereas deleteAccount zeroes it before.
                                sharedPrefManager.setNumberOfChats(0);
                            } else
                                errorToast(context, response.getMsg());
                        } else {
                            // Only a null response reaches the generic error string in this
                            // method.
                            errorToast(context, context.getString(R.string.somethingWentWrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same order as in deleteAccount: report the error first, then hide the
                        // indicator, leaving the session intact.
                        handleApiException(context, e);
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

/*
 * Two code-checking calls share one shape. Each starts the loading indicator, sends mobile and
 * code through a MainServices proxy on the IO scheduler, and handles the reply on the main thread.
 * A false value toasts the server's message, and a null body toasts a generic error. activateUser
 * stores the returned user and a true login status, then starts the intent from homeFor with the
 * back stack cleared. checkCode stores nothing and forwards mobile and code to
 * ForgetPasswordThirdStepActivity.
 */
package com.garreno.app.Authentication.ForgetPasswordSecondStep.Presenter;

import android.content.Context;
import android.content.Intent;

import com.garreno.app.Authentication.ForgetPasswordThirdStep.View.ForgetPasswordThirdStepActivity;
import com.garreno.app.Models.UserModel.UserModel;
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

/**
 * Sends the code from the code screen: activate_user after registering (then signed in and routed
 * like the splash), check_forget_code when resetting a password (then the new password step).
 */
public class ForgetPasswordSecondStepPresenter extends BasePresenter implements ForgetPasswordSecondStepViewPresenter {
    Context context;
    /**
     * Written only by activateUser; checkCode leaves the stored user as it was.
     */
    SharedPrefManager sharedPrefManager;

    public ForgetPasswordSecondStepPresenter(Context context, SharedPrefManager sharedPrefManager) {
        this.context = context;
        this.sharedPrefManager = sharedPrefManager;
    }

    @Override
    public void activateUser(String mobile, String code) {
        startLoading();
        RetroWeb.getClient().create(MainServices.class).activate_user(mobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserModel userModel) {
                        stopLoading();
                        if (userModel != null) {
                            if (userModel.isValue()) {
                                // User data and the login flag are both written before the next
                                // screen is started, so both are in place when it opens.
                                sharedPrefManager.setUserDate(userModel.getData());
                                sharedPrefManager.setLoginStatus(true);
                                // getData() is dereferenced here, so a true reply has to carry
                                // data.
                                Intent intent = homeFor(context, userModel.getData().getType());
                                // NEW_TASK together with CLEAR_TASK empties the back stack, so
                                // Back from the opened screen cannot return to the code or login
                                // screens.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                context.startActivity(intent);
                                Bungee.split(context);
                            } else
                                errorToast(context, userModel.getMsg());
                        } else
                            errorToast(context, context.getString(R.string.somethingWentWrong));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in checkCode, handleApiException runs first and the indicator is
                        // closed after it.
                        handleApiException(context, e);
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void checkCode(String mobile, String code) {
        startLoading();
        RetroWeb.getClient().create(MainServices.class).checkCode(mobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserModel userModel) {
                        stopLoading();
                        if (userModel != null) {
                            if (userModel.isValue()) {
                                // The third step sends mobile and code again with the new password.
                                Intent intent = new Intent(context, ForgetPasswordThirdStepActivity.class);
                                intent.putExtra("mobile", mobile);
                                intent.putExtra("code", code);
                                // No task flags are set here, so the code screen stays on the back
                                // stack beneath the new-password step.
                                context.startActivity(intent);
                                Bungee.split(context);
                            } else
                                errorToast(context, userModel.getMsg());
                        } else
                            errorToast(context, context.getString(R.string.somethingWentWrong));
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleApiException(context, e);
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

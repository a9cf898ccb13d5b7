/*
 * Validates the entered mobile and sends it, with a fixed prefix, to the forget-password endpoint
 * on an IO thread, then handles the reply on the main thread. startLoading and stopLoading,
 * inherited from BasePresenter, bracket the request. A true value opens
 * ForgetPasswordSecondStepActivity in "forget" mode with the prefixed mobile. A false value toasts
 * the server's message, and a null body toasts a generic error.
 */
package com.garreno.app.Authentication.ForgetPasswordFirstStep.Presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.garreno.app.Authentication.ForgetPasswordSecondStep.View.ForgetPasswordSecondStepActivity;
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
 * Sends the mobile to forget_password and, once the server has a code for it, opens the code
 * screen in "forget" mode.
 */
public class ForgetPasswordFirstStepPresenter extends BasePresenter implements ForgetPasswordFirstStepViewPresenter {
    /**
     * The view passes itself in. It is used to read strings, show toasts and start the next
     * screen, which is started without any task flag.
     */
    Context context;
    SharedPrefManager sharedPrefManager;

    public ForgetPasswordFirstStepPresenter(Context context, SharedPrefManager sharedPrefManager) {
        this.context = context;
        this.sharedPrefManager = sharedPrefManager;
    }

    @Override
    public void forgetPassword(EditText etMobile) {
        // An empty field gets the phone string as its error, and the method returns before any
        // loading indicator or request starts.
        if (TextUtils.isEmpty(etMobile.getText().toString())) {
            etMobile.setError(context.getString(R.string.phone));
            return;
        }
        // The mobile carries the country code, as registration stores it.
        String mobile = "966" + etMobile.getText().toString();
        startLoading();
        // create builds the MainServices proxy from RetroWeb's client. subscribeOn runs the
        // request on the IO scheduler, and observeOn delivers the callbacks on the main thread,
        // where views and toasts can be touched.
        RetroWeb.getClient().create(MainServices.class).forgetPassword(mobile)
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
                                Intent intent = new Intent(context, ForgetPasswordSecondStepActivity.class);
                                intent.putExtra("type", "forget");
                                // The prefixed value is handed on. For example, an entry of
                                // 501234567 travels as 966501234567.
                                intent.putExtra("mobile", mobile);
                                context.startActivity(intent);
                                Bungee.split(context);
                            } else
                                errorToast(context, userModel.getMsg());
                        } else
                            errorToast(context, context.getString(R.string.somethingWentWrong));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // stopLoading also runs on the error path, so the indicator does not stay
                        // up after a failed request.
                        handleApiException(context, e);
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

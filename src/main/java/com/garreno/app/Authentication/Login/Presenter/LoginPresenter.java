/*
 * Validates both fields, then sends the login request on the IO scheduler and handles the reply on
 * the main thread. The request carries the prefixed mobile, the password, the device token, the
 * literal "android", the account type and the stored coordinates. On a true value the returned
 * user is always saved. Only an "active" status also sets the login flag and follows the homeFor
 * route. Any other status opens the code screen in "register" mode with the mobile and the code
 * the server returned. Both routes start with the back stack cleared.
 */
package com.garreno.app.Authentication.Login.Presenter;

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
 * Signs the user in. An active account is stored with the login status and routed like the
 * splash; an account not yet activated goes to the code screen, as after registering.
 */
public class LoginPresenter extends BasePresenter implements LoginViewPresenter {
    Context context;
    SharedPrefManager sharedPrefManager;

    public LoginPresenter(Context context, SharedPrefManager sharedPrefManager) {
        this.context = context;
        this.sharedPrefManager = sharedPrefManager;
    }

    @Override
    public void login(EditText etMobile, EditText etPassword, String deviceToken, String type, String lat, String lng) {
        // Both fields are checked before returning, so a form with both fields empty shows two
        // errors at once.
        boolean cancel = false;
        if (TextUtils.isEmpty(etMobile.getText().toString())) {
            etMobile.setError(context.getString(R.string.phone));
            cancel = true;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            etPassword.setError(context.getString(R.string.password));
            cancel = true;
        }
        if (cancel) {
            return;
        }

        // The mobile is sent with the country code, as registration stores it.
        String mobile = "966" + etMobile.getText().toString();
        startLoading();
        // Arguments in order are mobile, password, token, platform, type, lat and lng. The type is
        // whatever the activity's intent carried, and it is null if no extra was set.
        RetroWeb.getClient().create(MainServices.class).login(mobile, etPassword.getText().toString(), deviceToken, "android", type, lat, lng)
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
                                // Saved in both branches, so an account still awaiting activation
                                // is stored even though the login flag stays false.
                                sharedPrefManager.setUserDate(userModel.getData());
                                Intent intent;
                                // The constant is compared first, so a null status counts as not
                                // active instead of throwing.
                                if ("active".equals(userModel.getData().getStatus())) {
                                    sharedPrefManager.setLoginStatus(true);
                                    intent = homeFor(context, userModel.getData().getType());
                                } else {
                                    // Not activated yet: the code screen activates and signs in.
                                    successToast(context, context.getString(R.string.enterShownCode));
                                    intent = new Intent(context, ForgetPasswordSecondStepActivity.class);
                                    intent.putExtra("type", "register");
                                    intent.putExtra("mobile", mobile);
                                    // For example, a status of "pending" with code 1234 opens the
                                    // code screen with type=register, the prefixed mobile and
                                    // code=1234.
                                    intent.putExtra("code", userModel.getData().getCode());
                                }
                                // Applied to whichever intent was chosen, so both the home route
                                // and the code screen replace the whole back stack, the login
                                // screen included.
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
                        handleApiException(context, e);
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

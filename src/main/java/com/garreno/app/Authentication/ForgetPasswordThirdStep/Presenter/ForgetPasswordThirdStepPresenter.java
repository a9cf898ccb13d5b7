/*
 * Checks the new password and its confirmation, and if both are filled and equal, calls the
 * changePassword service with the mobile, code, password, device token and the platform string
 * "android". The request runs on an io thread and its result is handled on the main thread. There,
 * a successful reply stores the returned user data and opens the login screen in a fresh task.
 * startLoading before the call is matched by stopLoading in onNext and onError.
 */
package com.garreno.app.Authentication.ForgetPasswordThirdStep.Presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.garreno.app.Authentication.Login.View.LoginActivity;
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

public class ForgetPasswordThirdStepPresenter extends BasePresenter implements ForgetPasswordThirdStepViewPresenter {
    Context context;
    SharedPrefManager sharedPrefManager;

    public ForgetPasswordThirdStepPresenter(Context context, SharedPrefManager sharedPrefManager) {
        this.context = context;
        this.sharedPrefManager = sharedPrefManager;
    }

    @Override
    public void resetPassword(String mobile , String code , EditText password, EditText confirmPassword, String deviceToken){
        // All three checks run before the early return, so every failing field is marked in one
        // pass. For example, password "abc" with an empty confirmation fails both the second and
        // the third check, and the errors set by the mismatch check are the ones left on the
        // fields.
        boolean cancel = false;

        if (TextUtils.isEmpty(password.getText().toString())) {
            password.setError(context.getString(R.string.password));
            cancel=true;

        }
        if (TextUtils.isEmpty(confirmPassword.getText().toString())) {
            confirmPassword.setError(context.getString(R.string.confirmPassword));
            cancel=true;

        }
        if (!password.getText().toString().equals(confirmPassword.getText().toString())) {
            confirmPassword.setError(context.getString(R.string.password));
            password.setError(context.getString(R.string.password));
            cancel=true;

        }

        if(cancel){
            return;
        }
        startLoading();
        RetroWeb.getClient().create(MainServices.class).changePassword(mobile,code,password.getText().toString(),deviceToken,"android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserModel userModel) {
                        stopLoading();
                        // A null reply, or one whose value flag is false, keeps the user on this
                        // screen with an error toast; in the false case the toast shows the
                        // server's message.
                        if(userModel!=null){
                            if(userModel.isValue()){
                                successToast(context,context.getString(R.string.passwordChangedSuccefully));

                                sharedPrefManager.setUserDate(userModel.getData());
                                Intent intent;

                                    intent = new Intent(context,LoginActivity.class);
                                // The user type from the reply is handed to LoginActivity as the
                                // "type" extra.
                                intent.putExtra("type",userModel.getData().getType());
                                // CLEAR_TASK only takes effect together with NEW_TASK; combined,
                                // they drop the earlier reset-flow screens, so back does not
                                // return to them.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                context.startActivity(intent);
                                Bungee.split(context);

                            }
                            else
                                errorToast(context,userModel.getMsg());

                        }
                        else
                            errorToast(context,context.getString(R.string.somethingWentWrong));

                    }

                    @Override
                    public void onError(Throwable e) {
                        errorToast(context,e.toString());
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

/*
 * Checks that all four contact fields are filled, then posts them to contact_us, with the request
 * made on an io thread and the reply handled on the main thread. A loading dialog from
 * BasePresenter covers the request, and it is closed on both the reply path and the error path. A
 * reply whose value is true shows a success toast and finishes the activity. Any other reply shows
 * the server's message, and a request failure goes to handleApiException, so the form stays open
 * with what was typed.
 */
package com.garreno.app.User.ContactUS.Presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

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

/**
 * Sends the contact form. On success the screen closes; on failure it stays with what was typed.
 */
public class ContactUsPresenter extends BasePresenter implements ContactUsViewPresenter {
    /**
     * Must be an Activity, because it is cast to one to finish the screen after a successful send.
     */
    Context context;
    SharedPrefManager sharedPrefManager;

    public ContactUsPresenter(Context context, SharedPrefManager sharedPrefManager) {
        this.context = context;
        this.sharedPrefManager = sharedPrefManager;
    }

    @Override
    public void contactUs(EditText etName, EditText etEmail, EditText etMobile, EditText etMessage) {
        // Failures are collected rather than returned on the first one, so an empty name and an
        // empty message both get their error at once.
        boolean cancel = false;
        if (TextUtils.isEmpty(etName.getText().toString())) {
            // The error text is the field's own label string.
            etName.setError(context.getString(R.string.name));
            cancel = true;
        }
        if (TextUtils.isEmpty(etEmail.getText().toString())) {
            etEmail.setError(context.getString(R.string.emailAddress));
            cancel = true;
        }
        if (TextUtils.isEmpty(etMobile.getText().toString())) {
            etMobile.setError(context.getString(R.string.phone));
            cancel = true;
        }
        if (TextUtils.isEmpty(etMessage.getText().toString())) {
            etMessage.setError(context.getString(R.string.descriptions));
            cancel = true;
        }
        if (cancel) {
            return;
        }

        // startLoading does nothing when no activity is current or a dialog is already showing.
        startLoading();
        // The texts are read again here; isEmpty only rejects length zero, so a field holding just
        // " " passes validation and is sent as is.
        RetroWeb.getClient().create(MainServices.class).contact_us(etName.getText().toString(), etEmail.getText().toString(),
                        etMobile.getText().toString(), etMessage.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GeneralResponse response) {
                        // Dismissed first so the dialog is gone before the toast and before finish
                        // closes the screen.
                        stopLoading();
                        if (response != null) {
                            // A null value counts as failure, because only Boolean.TRUE matches.
                            if (Boolean.TRUE.equals(response.getValue())) {
                                successToast(context, context.getString(R.string.requestSentSuccessfully));
                                ((Activity) context).finish();
                            } else
                                errorToast(context, response.getMsg());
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

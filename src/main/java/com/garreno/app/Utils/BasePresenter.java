package com.garreno.app.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.garreno.app.AppController;
import com.garreno.app.Provider.HomeProvider.View.HomeProviderActivity;
import com.garreno.app.R;
import com.garreno.app.User.BrowseWorkers.View.BrowseWorkersActivity;

/**
 * What every presenter shares: the loading dialog over the screen in front, toasts, and turning a
 * failed request into a message.
 */
public class BasePresenter {

    private Dialog loading;

    public void startLoading() {
        Activity activity = AppController.getCurrentActivity();
        if (activity == null || activity.isFinishing() || (loading != null && loading.isShowing())) return;
        loading = new Dialog(activity, R.style.TransparentDialog);
        loading.setContentView(R.layout.spinkit_dialog);
        loading.setCancelable(false);
        loading.show();
    }

    public void stopLoading() {
        if (loading != null && loading.isShowing()) {
            try {
                loading.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the screen that showed it is already gone
            }
        }
        loading = null;
    }

    /** The home of a signed-in account: the provider home for a worker, browsing for anyone else. */
    public static Intent homeFor(Context context, String type) {
        return new Intent(context, "worker".equals(type) ? HomeProviderActivity.class : BrowseWorkersActivity.class);
    }

    public void successToast(Context context, String message) {
        ParentClass.makeSuccessToast(context, message);
    }

    public void errorToast(Context context, String message) {
        ParentClass.makeErrorToast(context, message);
    }

    public void handleApiException(Context context, Throwable e) {
        ParentClass.handleException(context, e);
    }
}

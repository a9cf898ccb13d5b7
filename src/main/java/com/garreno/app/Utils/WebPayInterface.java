/*
 * Bridges a payment web page back into the app: a WebView calls success or failure from
 * JavaScript, and each shows a toast and restarts HomeProviderActivity in a fresh task.
 */
package com.garreno.app.Utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.garreno.app.Provider.HomeProvider.View.HomeProviderActivity;
import com.garreno.app.R;

class WebPayInterface {
    Context context;
    String code;
    String shat;

    public WebPayInterface(Context context) {
        this.context = context;
    }


    /**
     * The shared ParentClass.sharedPrefManager marks the user as logged in before the home screen
     * opens, so the restarted activity sees the new status.
     */
    @JavascriptInterface
    public void success() {
        code = code;
        Log.e("code", code + "GOOD");
        Log.e("shat", shat + "GOOD");
        ParentClass.sharedPrefManager.setLoginStatus(true);
        ParentClass.makeSuccessToast(context, context.getString(R.string.paidSuccess));
        Intent intent = new Intent(context, HomeProviderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * Unlike success, this leaves the stored login status untouched; both methods are invoked on
     * the WebView's JavaScript bridge thread, not the main thread.
     */
    @JavascriptInterface
    public void failure() {
        code = code;
        ParentClass.makeSuccessToast(context, context.getString(R.string.paidFail));
        Intent intent = new Intent(context, HomeProviderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }
}

/*
 * Builds one shared Retrofit instance with Gson conversion and RxJava 2 call adapters. Each
 * request through it passes an interceptor that adds an Accept-Language header, then peeks at the
 * response; when the body carries a 401 code, endSession clears the stored login and restarts at
 * TypeOfLoginActivity. An AtomicBoolean keeps a burst of such responses from logging out more than
 * once within five seconds.
 */
package com.garreno.app.Utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.garreno.app.AppController;
import com.garreno.app.Authentication.TypeOfLogin.View.TypeOfLoginActivity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroWeb {
    private static Retrofit retrofit = null;
    private static final AtomicBoolean signingOut = new AtomicBoolean(false);

    public static Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient okClient;
            okClient = new OkHttpClient.Builder()
                    .addInterceptor(HeaderInterceptor())
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build();

            retrofit = new Retrofit
                    .Builder()
                    .baseUrl(Constants.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okClient)
                    .build();
        }
        return retrofit;
    }

    /**
     * A second client with the same 60-second timeouts but no interceptor, so requests sent
     * through it get no language header and no session check.
     */
    static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build();

    private static Interceptor HeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request()
                        .newBuilder()
                        .addHeader("Accept-Language", ParentClass.getLang(AppController.getContext()))
                        .build();
                Response response = chain.proceed(request);
                if (sessionIsDead(response)) {
                    endSession();
                }
                return response;
            }
        };
    }

    // A 401 code in the response body means the user's session has expired.
    private static boolean sessionIsDead(Response response) {
        try {
            // peekBody copies at most 2048 bytes without consuming the stream, so Gson still reads
            // the full body; only a 401 code within those bytes is seen. Both spacings match, e.g.
            // {"code":401} and {"code": 401}.
            String body = response.peekBody(2048).string();
            return body.contains("\"code\":401") || body.contains("\"code\": 401");
        } catch (Exception ignored) {
            return false;
        }
    }

    // Logs the user out once; further calls are ignored for a few seconds.
    private static void endSession() {
        // Only the thread that flips the flag from false to true goes on; all others return at
        // once.
        if (!signingOut.compareAndSet(false, true)) return;
        Context ctx = AppController.getContext();
        if (ctx == null) {
            signingOut.set(false);
            return;
        }
        new SharedPrefManager(ctx).Logout();
        Intent intent = new Intent(ctx, TypeOfLoginActivity.class);
        // NEW_TASK lets the activity start from a non-activity context, and CLEAR_TASK drops the
        // existing back stack so no screen from the ended session stays reachable.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
        // The interceptor runs on a network thread, so the reset is posted to the main looper;
        // after 5000 ms a new 401 can log out again.
        new Handler(Looper.getMainLooper()).postDelayed(() -> signingOut.set(false), 5000);
    }
}

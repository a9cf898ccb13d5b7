/*
 * Checks what WebPayInterface does when the payment page reports a result: both success and
 * failure show their own toast and open HomeProviderActivity, but only success leaves the saved
 * login status true.
 */
package com.garreno.app.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;

import com.garreno.app.AppTest;
import com.garreno.app.Authentication.TypeOfLogin.View.TypeOfLoginActivity;
import com.garreno.app.Provider.HomeProvider.View.HomeProviderActivity;
import com.garreno.app.R;

import org.junit.Test;

/** The payment page's script reports the result through WebPayInterface. */
public class WebPayTest extends AppTest {

    /** Runs the callback on a bridge thread, as WebView does for a page's script. */
    private Activity pageCalls(boolean paid) throws InterruptedException {
        Activity page = launch(TypeOfLoginActivity.class);
        // Login status is cleared first, so a true read after success can only come from the
        // bridge call.
        ParentClass.sharedPrefManager.setLoginStatus(false);
        WebPayInterface bridge = new WebPayInterface(page);
        HandlerThread thread = new HandlerThread("JavaBridge");
        thread.start();
        new Handler(thread.getLooper()).post(paid ? bridge::success : bridge::failure);
        // quitSafely still delivers messages already due, so the posted callback runs before the
        // loop stops. join then waits for the thread to end, so the assertions see the callback's
        // effects.
        thread.quitSafely();
        thread.join();
        return page;
    }

    @Test
    public void successSignsInAndOpensProviderHome() throws InterruptedException {
        Activity page = pageCalls(true);
        assertEquals(page.getString(R.string.paidSuccess), toast());
        assertEquals(HomeProviderActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(new SharedPrefManager(page).getLoginStatus());
    }

    @Test
    public void failureSaysSoAndOpensProviderHomeSignedOut() throws InterruptedException {
        Activity page = pageCalls(false);
        assertEquals(page.getString(R.string.paidFail), toast());
        assertEquals(HomeProviderActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(new SharedPrefManager(page).getLoginStatus());
    }
}

/*
 * Tests the worker-side home screen and supplies the sign-in helpers that the other provider tests
 * reuse. signIn launches login with type worker, types a seed mobile and the shared password,
 * clears the stored login flag and waits until the login sets it again. home then follows to the
 * provider home. The test runs once in English and once in Arabic. Each pass plants a stale
 * username, waits for the home to refresh the user and settings, checks the drawer's side, opening
 * and closing, and clicks the five navigation entries.
 */
package com.garreno.app.Provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.garreno.app.AppTest;
import com.garreno.app.Authentication.Login.View.LoginActivity;
import com.garreno.app.Models.UserModel.Data;
import com.garreno.app.Provider.BookingRequests.View.BookingRequestsActivity;
import com.garreno.app.Provider.HomeProvider.View.HomeProviderActivity;
import com.garreno.app.Provider.MyPage.View.MyPageActivity;
import com.garreno.app.Provider.MyProducts.View.MyProductsActivity;
import com.garreno.app.Provider.MySchedule.View.MyScheduleActivity;
import com.garreno.app.Provider.MyServices.View.MyServicesActivity;
import com.garreno.app.R;
import com.garreno.app.Utils.ParentClass;
import com.garreno.app.Utils.SharedPrefManager;
import com.mxn.soul.flowingdrawer_core.FlowingDrawer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The provider home refreshes the user and settings, opens its drawer and its five screens. */
public class ProviderHomeTest extends AppTest {

    /** Signs in as a seed worker through the login screen; returns the login (its next screen not yet opened). */
    static LoginActivity signIn(String mobile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", "worker");
        LoginActivity login = launch(LoginActivity.class, intent);
        type(login, R.id.etMobile, mobile);
        type(login, R.id.etPassword, "123456");
        SharedPrefManager prefs = new SharedPrefManager(login);
        // Setting the flag false first makes the wait below pass only once this login succeeds; a
        // flag left over from an earlier sign-in would end the wait at once.
        prefs.setLoginStatus(false);
        click(login, R.id.tvLogin);
        waitFor(prefs::getLoginStatus);
        return login;
    }

    /** Signs in as the seed salon (worker 2) and opens the provider home the login routes to. */
    static HomeProviderActivity home() {
        signIn("0500000002");
        // Picks up the activity the login started; the caller must not consume it first.
        return follow(HomeProviderActivity.class);
    }

    @Test
    public void homeRefreshesOpensDrawerAndScreensInBothDirections() {
        for (String lang : new String[]{"en", "ar"}) {
            // The language is stored before signing in, so that every screen of this pass is built
            // in it.
            ParentClass.storeLang(lang, RuntimeEnvironment.getApplication());
            LoginActivity login = signIn("0500000002");
            SharedPrefManager prefs = new SharedPrefManager(login);
            // A username the server would never send is planted, so the wait below only passes
            // once home has fetched the user again.
            Data stale = prefs.getUserDate();
            stale.setUsername("stale");
            prefs.setUserDate(stale);

            HomeProviderActivity home = follow(HomeProviderActivity.class);
            waitFor(() -> "Royal Cut Salon".equals(prefs.getUserDate().getUsername())
                    && !prefs.getSettingsData().getPolicy().isEmpty());

            View menu = home.findViewById(R.id.menulayout);
            // In Arabic the menu is anchored on the right and in English on the left, read from
            // its FrameLayout gravity.
            assertEquals("ar".equals(lang) ? Gravity.RIGHT : Gravity.LEFT,
                    ((FrameLayout.LayoutParams) menu.getLayoutParams()).gravity);
            FlowingDrawer drawer = home.findViewById(R.id.drawerlayout);
            assertFalse(drawer.isMenuVisible());
            click(home, R.id.ivMenu);
            assertTrue(drawer.isMenuVisible());
            assertEquals(View.VISIBLE, menu.getVisibility());
            // With the drawer open, back closes the drawer; the next two checks show the activity
            // itself is not finishing.
            home.onBackPressed();
            assertFalse(drawer.isMenuVisible());
            assertFalse(home.isFinishing());

            int[] entries = {R.id.tvNavRequests, R.id.tvNavHours, R.id.tvNavServices, R.id.tvNavProducts, R.id.tvNavPage};
            Class<?>[] screens = {BookingRequestsActivity.class, MyScheduleActivity.class, MyServicesActivity.class,
                    MyProductsActivity.class, MyPageActivity.class};
            for (int i = 0; i < entries.length; i++) {
                click(home, entries[i]);
                // entries and screens are paired by index, so each click must start exactly the
                // screen at the same position.
                assertEquals(screens[i].getName(), next().getComponent().getClassName());
            }
        }
    }
}

/*
 * Checks where the splash screen sends the user after its timed delay, for each pairing of stored
 * sign-in flag and account type. routeFor writes both values to preferences, launches the splash,
 * advances the main looper by three seconds and returns the class of the started activity. Only a
 * signed-in worker is expected to reach the provider home; signed-out users and clients browse
 * workers.
 */
package com.garreno.app.SplashAndIntro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garreno.app.AppTest;
import com.garreno.app.Models.UserModel.Data;
import com.garreno.app.Provider.HomeProvider.View.HomeProviderActivity;
import com.garreno.app.SplashAndIntro.Splash.View.SplashActivity;
import com.garreno.app.User.BrowseWorkers.View.BrowseWorkersActivity;
import com.garreno.app.Utils.SharedPrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The launcher routes by sign-in state and account type after its delay. */
public class SplashTest extends AppTest {

    private String routeFor(Boolean signedIn, String type) {
        SharedPrefManager prefs = new SharedPrefManager(RuntimeEnvironment.getApplication());
        Data user = new Data();
        user.setType(type);
        prefs.setUserDate(user);
        prefs.setLoginStatus(signedIn);
        launch(SplashActivity.class);
        // Advances virtual time instead of sleeping, so the delayed route runs at once; this
        // relies on the splash delay fitting within three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next().getComponent().getClassName();
    }

    @Test
    public void signedOutUserBrowses() {
        // The stored type is worker, yet a signed-out user still browses, so the sign-in flag is
        // checked before the type.
        assertEquals(BrowseWorkersActivity.class.getName(), routeFor(false, "worker"));
    }

    @Test
    public void signedInClientBrowses() {
        assertEquals(BrowseWorkersActivity.class.getName(), routeFor(true, "client"));
    }

    @Test
    public void signedInWorkerGoesToProviderHome() {
        assertEquals(HomeProviderActivity.class.getName(), routeFor(true, "worker"));
    }
}

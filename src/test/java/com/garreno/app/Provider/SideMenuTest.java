/*
 * Drives the provider home screen's side menu through Robolectric, checking that its header and
 * the label of its requests row follow the signed-in account's type, and that each row starts the
 * screen it should. Every check opens the drawer with the menu icon, clicks a row, then reads the
 * next started activity's intent, so rows are checked one at a time with nothing else queuing a
 * start in between. The language and logout tests also read back what the rows store in
 * preferences. The client test builds a fresh account through the registration and activation
 * presenters before using the same home screen.
 */
package com.garreno.app.Provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garreno.app.AppTest;
import com.garreno.app.Authentication.ForgetPasswordSecondStep.Presenter.ForgetPasswordSecondStepPresenter;
import com.garreno.app.Authentication.ForgetPasswordSecondStep.View.ForgetPasswordSecondStepActivity;
import com.garreno.app.Authentication.Register.Presenter.RegisterPresenter;
import com.garreno.app.Authentication.TypeOfLogin.View.TypeOfLoginActivity;
import com.garreno.app.Models.UserModel.Data;
import com.garreno.app.Provider.BookingRequests.View.BookingRequestsActivity;
import com.garreno.app.Provider.HomeProvider.View.HomeProviderActivity;
import com.garreno.app.R;
import com.garreno.app.SplashAndIntro.Splash.View.SplashActivity;
import com.garreno.app.User.AboutApp.View.AboutAppActivity;
import com.garreno.app.User.BrowseWorkers.View.BrowseWorkersActivity;
import com.garreno.app.User.ContactUS.View.ContactUsActivity;
import com.garreno.app.User.MyBookings.View.MyBookingsActivity;
import com.garreno.app.User.Notifications.View.NotificationsActivity;
import com.garreno.app.User.PrivacyPolicy.View.PrivacyAndPolicyActivity;
import com.garreno.app.User.UserProfile.View.UserProfileActivity;
import com.garreno.app.Utils.ParentClass;
import com.garreno.app.Utils.SharedPrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The side menu's header and rows, by account type. */
public class SideMenuTest extends AppTest {

    /**
     * Clicks a row and returns the class name of the next started activity; if an earlier start is
     * still queued, that one is returned instead of the row's.
     */
    private static String opens(HomeProviderActivity home, int row) {
        click(home, row);
        return next().getComponent().getClassName();
    }

    /**
     * Casts the view to TextView, so the id must name a text view on the home screen.
     */
    private static String text(HomeProviderActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void workerMenuHeaderAndRowsOpenTheirScreens() {
        HomeProviderActivity home = ProviderHomeTest.home();
        // The seed account here is a worker, so the header shows the salon's name and the requests
        // row is labelled for booking requests; the client test expects My Bookings in the same
        // row.
        click(home, R.id.ivMenu);
        assertEquals("Royal Cut Salon", text(home, R.id.tvHeader));
        assertEquals(home.getString(R.string.bookingRequests), text(home, R.id.tvRequests));

        // For a worker the Home row reopens the provider home itself; for a client the same row
        // opens the browse screen.
        assertEquals(HomeProviderActivity.class.getName(), opens(home, R.id.relativeHome));
        click(home, R.id.relativeProfile);
        Intent profile = next();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The Profile row passes the account type as the "type" extra: "worker" here, "user" for a
        // client.
        assertEquals("worker", profile.getStringExtra("type"));
        assertEquals(BookingRequestsActivity.class.getName(), opens(home, R.id.relativeRequests));
        assertEquals(NotificationsActivity.class.getName(), opens(home, R.id.relativeNotifications));
        assertEquals(AboutAppActivity.class.getName(), opens(home, R.id.relativeAboutUs));
        assertEquals(PrivacyAndPolicyActivity.class.getName(), opens(home, R.id.relativePrivacyPolicy));
        // The advice and guidance row opens the same privacy screen as the privacy policy row.
        assertEquals(PrivacyAndPolicyActivity.class.getName(), opens(home, R.id.relativeAdviceAndGuidence));
        assertEquals(ContactUsActivity.class.getName(), opens(home, R.id.relativeContactUs));
        click(home, R.id.relativeShareApp);
        Intent share = next();
        // Share wraps a send intent in a chooser, so the shared text is read from the inner intent
        // under EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
    }

    @Test
    public void languageRowStoresTheOtherLanguageAndRestarts() {
        // Starting from English fixes the expected result: choosing the first item in the language
        // dialog stores Arabic.
        ParentClass.storeLang("en", RuntimeEnvironment.getApplication());
        HomeProviderActivity home = ProviderHomeTest.home();
        click(home, R.id.ivMenu);
        click(home, R.id.relativeChangeLanguage);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks list position 0, the dialog's first item.
        dialog.getListView().performItemClick(null, 0, 0);
        assertEquals("ar", ParentClass.getLang(home));
        Intent restart = next();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The restart goes to the splash with FLAG_ACTIVITY_CLEAR_TASK set, so no screen from
        // before the switch stays on the back stack.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void logoutTellsTheServerAndClearsTheSession() {
        // Username is overwritten with "stale" so the wait below can tell when the home screen's
        // own profile refresh has replaced it.
        SharedPrefManager prefs = new SharedPrefManager(ProviderHomeTest.signIn("0500000002"));
        Data stale = prefs.getUserDate();
        stale.setUsername("stale");
        prefs.setUserDate(stale);
        HomeProviderActivity home = follow(HomeProviderActivity.class);
        // the home screen's profile refresh lands before the user taps Log out
        waitFor(() -> "Royal Cut Salon".equals(prefs.getUserDate().getUsername()));
        click(home, R.id.ivMenu);
        click(home, R.id.relativeLogout);
        // Logout finishes asynchronously; only once the login flag drops are the emptied token and
        // the login-type screen checked.
        waitFor(() -> !prefs.getLoginStatus());
        assertEquals("", prefs.getUserDate().getToken());
        assertEquals(TypeOfLoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void clientMenuShowsBookingsAndDeletesTheAccount() {
        // A fresh client, registered and activated through the app's presenters (from a screen that
        // sends no requests of its own, so no earlier answer lands on the new account).
        TypeOfLoginActivity host = launch(TypeOfLoginActivity.class);
        SharedPrefManager prefs = new SharedPrefManager(host);
        // Clears any session left by an earlier test, so the registration below starts signed out.
        prefs.Logout();
        // Builds "058" plus seven zero-padded digits from nanoTime; for example, a nanoTime ending
        // in 0001234 gives "0580001234". The number differs between runs, so each run registers a
        // new one.
        String mobile = String.format("058%07d", System.nanoTime() % 10_000_000L);
        EditText name = new EditText(host), phone = new EditText(host), password = new EditText(host), confirm = new EditText(host);
        name.setText("Menu Client");
        phone.setText(mobile);
        password.setText("123456");
        confirm.setText("123456");
        // The "client" type argument makes this a client account; the remaining fixed arguments
        // are passed through as they are.
        new RegisterPresenter(host, prefs).registerUser(name, phone, password, confirm, "t", "1", "client", "", "", "1");
        // the register answer opens the code screen, where the user enters the code
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(ForgetPasswordSecondStepActivity.class.getName(), next().getComponent().getClassName());
        // Activation takes the number with the 966 prefix and the code the stub server last
        // recorded for this mobile.
        new ForgetPasswordSecondStepPresenter(host, prefs).activateUser("966" + mobile, StubServer.lastCode(mobile));
        waitFor(prefs::getLoginStatus);
        // Drains every queued start, so the menu checks below read only the starts their own
        // clicks cause.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the browse screen the activation opened
        }

        // The same home screen is launched with a client signed in, so the menu shows client
        // labels and targets.
        HomeProviderActivity home = launch(HomeProviderActivity.class);
        click(home, R.id.ivMenu);
        assertEquals("Menu Client", text(home, R.id.tvHeader));
        assertEquals(home.getString(R.string.myBookings), text(home, R.id.tvRequests));
        assertEquals(MyBookingsActivity.class.getName(), opens(home, R.id.relativeRequests));
        assertEquals(BrowseWorkersActivity.class.getName(), opens(home, R.id.relativeHome));
        click(home, R.id.relativeProfile);
        assertEquals("user", next().getStringExtra("type"));

        // Delete account asks for confirmation first; pressing the positive button sends the
        // request, and the session ends when the answer arrives.
        click(home, R.id.relativeDeleteAccount);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !prefs.getLoginStatus());
        assertEquals(TypeOfLoginActivity.class.getName(), next().getComponent().getClassName());
        // The dialog must also be dismissed after the account is gone.
        assertFalse(dialog.isShowing());
    }
}

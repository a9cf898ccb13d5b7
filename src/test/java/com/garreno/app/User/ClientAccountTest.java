/*
 * Covers the client account screen: the header built from the signed-in account, each row's
 * target, sharing, switching language, logging out, deleting the account, the about and privacy
 * texts, and sending a contact message. Most tests start with freshClient, so each works on its
 * own newly registered account. serverMessage probes which language the server answers in by
 * asking it to cancel a booking that should not exist. Server-side effects are confirmed through
 * presenter outcomes and the stub server's records rather than the screen alone.
 */
package com.garreno.app.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garreno.app.Authentication.Login.Presenter.LoginPresenter;
import com.garreno.app.Authentication.TypeOfLogin.View.TypeOfLoginActivity;
import com.garreno.app.R;
import com.garreno.app.SplashAndIntro.Splash.View.SplashActivity;
import com.garreno.app.User.Account.View.ClientAccountActivity;
import com.garreno.app.User.AboutApp.View.AboutAppActivity;
import com.garreno.app.User.ContactUS.View.ContactUsActivity;
import com.garreno.app.User.Favourites.View.MyFavouritesActivity;
import com.garreno.app.User.MyBookings.Presenter.MyBookingsPresenter;
import com.garreno.app.User.MyBookings.View.MyBookingsActivity;
import com.garreno.app.User.Notifications.View.NotificationsActivity;
import com.garreno.app.User.PrivacyPolicy.View.PrivacyAndPolicyActivity;
import com.garreno.app.User.UserProfile.View.UserProfileActivity;

import org.junit.Test;

import stubserver.StubServer;

/** The client's account screen, about and privacy texts, contact us. */
public class ClientAccountTest extends ClientTest {

    /**
     * Clicks a row and returns the class name of the next started activity.
     */
    private static String opened(ClientAccountActivity screen, int row) {
        click(screen, row);
        return next().getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreens() {
        String mobile = freshClient();
        ClientAccountActivity screen = launch(ClientAccountActivity.class);
        assertEquals("Test Client", ((TextView) screen.findViewById(R.id.tvName)).getText().toString());
        // The avatar shows the first letter of the registered name "Test Client", and the mobile
        // appears with the 966 prefix.
        assertEquals("T", ((TextView) screen.findViewById(R.id.tvAvatar)).getText().toString());
        assertEquals("966" + mobile, ((TextView) screen.findViewById(R.id.tvMobile)).getText().toString());

        assertEquals(MyBookingsActivity.class.getName(), opened(screen, R.id.rowBookings));
        assertEquals(MyFavouritesActivity.class.getName(), opened(screen, R.id.rowFavourites));
        assertEquals(NotificationsActivity.class.getName(), opened(screen, R.id.rowNotifications));
        click(screen, R.id.rowProfile);
        Intent profile = next();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("user", profile.getStringExtra("type"));
        assertEquals(PrivacyAndPolicyActivity.class.getName(), opened(screen, R.id.rowTerms));
        assertEquals(ContactUsActivity.class.getName(), opened(screen, R.id.rowContact));

        click(screen, R.id.rowShare);
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must start with the app's share message string.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(screen.getString(R.string.shareMessage)));
    }

    /** The server's answer to cancelling a booking that doesn't exist, in the language the app asks for. */
    private static String serverMessage() {
        // Booking id 999999 is used as one that does not exist, so the cancel fails and the
        // outcome holds the server's message.
        return outcome(o -> new MyBookingsPresenter(app()).cancel("Bearer " + prefs().getUserDate().getToken(), 999999, o));
    }

    @Test
    public void languageSwitchRestartsFromTheSplash() {
        freshClient();
        // The probe first answers in English, fixing the starting language.
        assertEquals("Booking not found", serverMessage());
        ClientAccountActivity screen = launch(ClientAccountActivity.class);
        click(screen, R.id.rowLanguage);
        // The first item in the language dialog switches to the other language.
        dialog().getListView().performItemClick(null, 0, 0);

        Intent restart = next();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Launching the splash with the restart intent applies the stored language, which shows up
        // as a right-to-left layout.
        SplashActivity splash = launch(SplashActivity.class, restart);
        assertEquals(View.LAYOUT_DIRECTION_RTL, splash.getResources().getConfiguration().getLayoutDirection());
        // The same probe now returns the message in Arabic, so the app sends the new language with
        // its requests.
        assertEquals("الحجز غير موجود", serverMessage());
    }

    @Test
    public void logoutEndsTheSessionOnTheServer() {
        freshClient();
        // The token is read before logout, because logout clears it from preferences.
        String token = "Bearer " + prefs().getUserDate().getToken();
        click(launch(ClientAccountActivity.class), R.id.rowLogout);
        waitFor(() -> !prefs().getLoginStatus());
        assertEquals(TypeOfLoginActivity.class.getName(), next().getComponent().getClassName());
        // The old token no longer opens the account.
        assertEquals("Please sign in again", outcome(o -> new MyBookingsPresenter(app()).load(token, o)));
    }

    @Test
    public void logoutWithoutTokenSignsOutHere() {
        // Only the login flag is set, with no signed-in account stored, and the flag drops right
        // after the click, without waiting on any answer.
        prefs().setLoginStatus(true);
        click(launch(ClientAccountActivity.class), R.id.rowLogout);
        assertFalse(prefs().getLoginStatus());
        assertEquals(TypeOfLoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void deletedAccountCannotSignInAgain() {
        String mobile = freshClient();
        click(launch(ClientAccountActivity.class), R.id.rowDeleteAccount);
        // Presses the confirm button of the delete dialog.
        confirmDialog();
        waitFor(() -> !prefs().getLoginStatus());
        assertEquals(TypeOfLoginActivity.class.getName(), next().getComponent().getClassName());

        // The deleted number with the seed password is rejected like a wrong login.
        new LoginPresenter(app(), prefs()).login(edit(mobile), edit("123456"), "device", "client", null, null);
        waitForToast("Wrong mobile or password");
    }

    @Test
    public void aboutAndPrivacyShowTheSettingsText() {
        freshClient();
        ClientAccountActivity screen = launch(ClientAccountActivity.class);
        // Waits until the settings' policy text is stored before opening the screens that show it.
        waitFor(() -> !prefs().getSettingsData().getPolicy().isEmpty());
        click(screen, R.id.rowTerms);
        PrivacyAndPolicyActivity privacy = follow(PrivacyAndPolicyActivity.class);
        // The text view holds the heading followed by the stored policy text.
        assertEquals("Privacy policy We use your mobile number for bookings only.",
                ((TextView) privacy.findViewById(R.id.tvAboutApp)).getText().toString());
        // The about screen is launched directly and shows the stored about text in the same way.
        AboutAppActivity about = launch(AboutAppActivity.class);
        assertEquals("About Book your barber or salon in minutes.",
                ((TextView) about.findViewById(R.id.tvAboutApp)).getText().toString());
    }

    @Test
    public void contactUsSendsTheMessage() {
        freshClient();
        click(launch(ClientAccountActivity.class), R.id.rowContact);
        ContactUsActivity contact = follow(ContactUsActivity.class);
        type(contact, R.id.etName, "Sara");
        type(contact, R.id.etEmail, "sara@mail.example");
        type(contact, R.id.etMobile, "0500000001");
        type(contact, R.id.etDescription, "The app is great");
        // A successful send shows the success toast and closes the screen.
        click(contact, R.id.tvSend);
        waitForToast(contact.getString(R.string.requestSentSuccessfully));
        assertTrue(contact.isFinishing());
        // The stub server's last message holds exactly the four typed fields.
        assertEquals("{name=Sara, email=sara@mail.example, mobile=0500000001, message=The app is great}",
                String.valueOf(StubServer.lastMessage()));
    }
}

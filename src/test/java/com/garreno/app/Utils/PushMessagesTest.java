/*
 * Feeds FCM data messages to MyFcmPushReceiver under Robolectric and checks the single
 * notification each one posts. Its title and text are picked by the stored app language, with
 * fallbacks. Its tap intent opens a screen chosen by the message type and the signed-in user's
 * type. Another test checks that a token passed to onNewToken is the one LoginActivity holds. Each
 * test sets the user and language the receiver reads before it pushes.
 */
package com.garreno.app.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garreno.app.AppTest;
import com.garreno.app.Authentication.Login.View.LoginActivity;
import com.garreno.app.Models.UserModel.Data;
import com.garreno.app.Provider.BookingRequests.View.BookingRequestsActivity;
import com.garreno.app.Provider.HomeProvider.View.HomeProviderActivity;
import com.garreno.app.User.BrowseWorkers.View.BrowseWorkersActivity;
import com.garreno.app.User.MyBookings.View.MyBookingsActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

/** The messaging service stores new tokens and turns data messages into notifications. */
public class PushMessagesTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * setupService creates the service and runs its onCreate before any message is delivered.
     */
    private final MyFcmPushReceiver receiver = Robolectric.setupService(MyFcmPushReceiver.class);

    /**
     * Saves a user with only the given type, which decides the screen a tap opens.
     */
    private void signIn(String type) {
        Data user = new Data();
        user.setType(type);
        new SharedPrefManager(app).setUserDate(user);
    }

    /** Delivers a data message (key, value, ...) and returns the one notification it posts. */
    private Notification push(String... data) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first lets the size check below count only this message's notification, since
        // several tests push more than once.
        manager.cancelAll();
        ShadowNotificationManager notifications = shadowOf(manager);
        Bundle bundle = new Bundle();
        // Arguments are read as key, value pairs. An odd count would throw on the missing value.
        for (int i = 0; i < data.length; i += 2) bundle.putString(data[i], data[i + 1]);
        receiver.onMessageReceived(new RemoteMessage(bundle));
        assertEquals(1, notifications.size());
        return notifications.getAllNotifications().get(0);
    }

    private static String title(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String text(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static String target(Notification n) {
        // The PendingIntent's shadow keeps the Intent it was built from, and that Intent's
        // component names the activity a tap opens.
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        return intent.getComponent().getClassName();
    }

    @Test
    public void newTokenIsWhatLoginSends() {
        receiver.onNewToken("fcm-token");
        LoginActivity login = launch(LoginActivity.class);
        // LoginActivity keeps the token in a private field, so it is read by reflection.
        assertEquals("fcm-token", ReflectionHelpers.getField(login, "deviceToken"));
    }

    @Test
    public void bookingPushToWorkerInArabicOpensRequests() {
        signIn("worker");
        ParentClass.storeLang("ar", app);
        Notification n = push("type", "booking_new",
                "title_ar", "حجز جديد", "title_en", "New booking",
                "body_ar", "لديك طلب حجز", "body_en", "You have a booking request");
        assertEquals("حجز جديد", title(n));
        assertEquals("لديك طلب حجز", text(n));
        assertEquals(BookingRequestsActivity.class.getName(), target(n));
        // The manifest targets API 34: an unflagged PendingIntent is refused on Android 12+.
        assertTrue(shadowOf(n.contentIntent).isImmutable());
    }

    @Test
    public void textFallsBackFromLanguageToEnglishArabicAndBareField() {
        signIn("client");
        ParentClass.storeLang("en", app);
        // In English with an empty title_en, the title falls back to title_ar. With no body_en or
        // body_ar, the bare body key is used.
        Notification n = push("title_en", "", "title_ar", "عرض", "body", "Plain body");
        assertEquals("عرض", title(n));
        assertEquals("Plain body", text(n));
        ParentClass.storeLang("ar", app);
        n = push("title_ar", "", "title_en", "Offer");
        assertEquals("Offer", title(n));
        // String.valueOf would give "null" for a missing extra, so this expects an empty text when
        // no body key is sent at all.
        assertEquals("", text(n));
    }

    @Test
    public void tapOpensScreenByTypeAndRole() {
        signIn("client");
        // A client goes to MyBookings for a booking type and to BrowseWorkers for an offer. A
        // worker whose message has no type goes to the provider home.
        assertEquals(MyBookingsActivity.class.getName(), target(push("type", "booking_confirmed", "title", "t")));
        assertEquals(BrowseWorkersActivity.class.getName(), target(push("type", "offer", "title", "t")));
        signIn("worker");
        assertEquals(HomeProviderActivity.class.getName(), target(push("title", "t")));
    }
}

/*
 * Receives Firebase Cloud Messaging callbacks: a refreshed token is saved to private preferences,
 * and each incoming data message becomes a tappable system notification. showNotification wraps
 * the data map as JSON, reads the app language and the stored user type, then uses destinationFor
 * to pick the screen a tap opens and inLanguage to pick the title and body text.
 * pushOrderNotification builds and posts the notification, creating its channel on Android 8 and
 * later. Any exception along that path is logged and the push is dropped without a notification.
 */
package com.garreno.app.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garreno.app.Provider.BookingRequests.View.BookingRequestsActivity;
import com.garreno.app.Provider.HomeProvider.View.HomeProviderActivity;
import com.garreno.app.R;
import com.garreno.app.User.BrowseWorkers.View.BrowseWorkersActivity;
import com.garreno.app.User.MyBookings.View.MyBookingsActivity;

import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class MyFcmPushReceiver extends FirebaseMessagingService implements LifecycleOwner {
    String TAG = "firebase";
    String NOTIFICATION_CHANNEL_ID = "10001";
    String message, body;

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.e(TAG, "Refreshed token");
        // The token goes to its own preferences file, named by Constants.mobileToken, under the
        // key "m_token"; apply() writes it to disk asynchronously.
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.mobileToken, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("m_token", token);
        editor.apply();
        sendRegistrationToServer(token);
    }

    public static final String MESSAGE_STATUS = "message_status";
    SharedPrefManager sharedPrefManager;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.i("mnmaa", "smsmsms,ms");

        // Only the data payload is read, so title, body and type must arrive as data keys rather
        // than in a notification block.
        showNotification(message.getData());
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    private void sendRegistrationToServer(String token) {

    }

    private void showNotification(Map<String, String> datda) {
        sharedPrefManager = new SharedPrefManager(getApplicationContext());
        Log.e("pushpush", datda.toString());
        try {
            // Wrapping the map lets optString supply defaults for absent keys instead of returning
            // null.
            final JSONObject jo = new JSONObject(datda);

            // Localized push text: each message carries title_<lang> /
            // body_<lang>, picked by the app's current language.
            String lang = ParentClass.getLang(getApplicationContext());

            // Only the exact type "worker" selects the provider screens; any other value,
            // including a null type, is treated as a customer.
            boolean isWorker = "worker".equals(sharedPrefManager.getUserDate().getType());

            // optString gives "" when "type" is missing, which does not start with "booking_" and
            // so routes to a home screen.
            Intent notificationIntent = new Intent(getApplicationContext(), destinationFor(jo.optString("type"), isWorker));
            // The activity is launched from a service rather than from an activity, so it has to
            // start in a new task.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            pushOrderNotification(notificationIntent,
                    inLanguage(jo, "title", lang), inLanguage(jo, "body", lang));

            Log.e("jo", jo.toString());

        } catch (Exception e) {
            Log.e("pushpushexception", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Picks the localized variant of a push field: {@code <field>_<lang>},
     * then {@code <field>_en}, then {@code <field>_ar}, then the bare field.
     */
    private String inLanguage(JSONObject jo, String field, String lang) {
        String primary = field + "_" + lang;
        // Candidates are tried in order and a blank value counts as missing; with lang "fr" and
        // only title_ar and title present, title_fr and title_en are empty and title_ar is
        // returned.
        for (String candidate : new String[]{primary, field + "_en", field + "_ar", field}) {
            String value = jo.optString(candidate, "");
            if (!value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    /**
     * Taps land on the booking inbox for booking pushes (worker side), the
     * customer's bookings for customers, and the matching home screen otherwise.
     */
    private Class<?> destinationFor(String type, boolean isWorker) {
        // For example, "booking_confirmed" opens BookingRequestsActivity for a worker and
        // MyBookingsActivity for a customer, while "chat" opens BrowseWorkersActivity for a
        // customer.
        if (type != null && type.startsWith("booking_")) {
            return isWorker ? BookingRequestsActivity.class : MyBookingsActivity.class;
        }
        return isWorker ? HomeProviderActivity.class : BrowseWorkersActivity.class;
    }

    private void pushOrderNotification(Intent intent, String title, String body) {

        String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Request code 0 with FLAG_UPDATE_CURRENT means pushes bound for the same activity share
        // one PendingIntent, which is updated in place. Targeting API 31+ requires FLAG_IMMUTABLE
        // (or FLAG_MUTABLE); without it getActivity throws and no notification is shown.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Bitmap openBitma = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.logo)
                .setLargeIcon(openBitma)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pendingIntent);
        // Android 8 and later drop notifications that have no channel. Re-creating an existing
        // channel id does not change its importance, lights or vibration, so these settings only
        // take effect the first time the channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(body)
                    .setSmallIcon(R.drawable.logo)
                    .setLargeIcon(openBitma)
                    .setSound(soundUri)
                    .setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Random random = new Random();
        // nextInt(8999) returns 0 to 8998, so ids fall between 1000 and 9998 and separate pushes
        // normally show as separate notifications rather than replacing one another.
        int m = random.nextInt(9999 - 1000) + 1000;

        notificationManager.notify(m /* ID of notification */, notificationBuilder.build());
    }

    @Override
    public Lifecycle getLifecycle() {
        return null;
    }
}

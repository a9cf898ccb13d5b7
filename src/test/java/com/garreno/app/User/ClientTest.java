package com.garreno.app.User;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.AppTest;
import com.garreno.app.Authentication.Login.View.LoginActivity;
import com.garreno.app.R;
import com.garreno.app.Utils.SharedPrefManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.Predicate;

/** Client-side screens: signs in through the login screen and reads list rows. */
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so the slot grid gets room to lay out rows
abstract class ClientTest extends AppTest {

    /** Signs the client in through LoginActivity (mobile as typed in the app). */
    protected static void signIn(String mobile) {
        signIn(mobile, "client");
    }

    protected static void signIn(String mobile, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", type);
        LoginActivity login = launch(LoginActivity.class, intent);
        type(login, R.id.etMobile, mobile);
        type(login, R.id.etPassword, "123456");
        click(login, R.id.tvLogin);
        SharedPrefManager prefs = new SharedPrefManager(RuntimeEnvironment.getApplication());
        waitFor(prefs::getLoginStatus);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The row at a position, as the list's adapter binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Waits for a row of the list that passes the test, and returns it. */
    protected static View rowWhere(RecyclerView list, Predicate<View> test) {
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                if (test.test(row(list, i))) found[0] = row(list, i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The row of a list whose view {@code id} shows {@code text}. */
    protected static View rowWith(Activity screen, int list, int id, String text) {
        return rowWhere(screen.findViewById(list), row -> text.equals(text(row, id)));
    }

    /** A row as the list itself lays it out (for adapters that read the row's position). */
    protected static View shown(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Taps a row (or a view in it) and lets the main looper settle. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

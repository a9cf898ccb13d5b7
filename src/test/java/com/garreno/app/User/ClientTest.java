package com.garreno.app.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.AppTest;
import com.garreno.app.Authentication.ForgetPasswordSecondStep.Presenter.ForgetPasswordSecondStepPresenter;
import com.garreno.app.Authentication.Login.Presenter.LoginPresenter;
import com.garreno.app.Authentication.Register.Presenter.RegisterPresenter;
import com.garreno.app.Models.Booking.MyBookingsModel;
import com.garreno.app.User.MyBookings.Presenter.MyBookingsPresenter;
import com.garreno.app.User.PickSlot.Presenter.PickSlotPresenter;
import com.garreno.app.Utils.SharedPrefManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;
import java.util.function.Predicate;

import stubserver.StubServer;

/**
 * Client-side screens: signs in through the app's own presenters (a seed account, or a fresh client
 * registered for the test) and reads list rows.
 */
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so the slot grid gets room to lay out rows
public abstract class ClientTest extends AppTest {

    private static final Random RANDOM = new Random();

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPrefManager prefs() {
        return new SharedPrefManager(app());
    }

    protected static EditText edit(String text) {
        EditText field = new EditText(app());
        field.setText(text);
        return field;
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void confirmDialog() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    protected static void signIn(String mobile) {
        signIn(mobile, "client");
    }

    /** Logs in with the mobile as typed in the app (05...) and the seed password. */
    protected static void signIn(String mobile, String type) {
        new LoginPresenter(app(), prefs()).login(edit(mobile), edit("123456"), "device", type, null, null);
        waitFor(() -> prefs().getLoginStatus() && ("966" + mobile).equals(prefs().getUserDate().getMobile()));
        shadowOf(app()).clearNextStartedActivities();
    }

    /** Registers and activates a new client in Riyadh; returns the mobile as typed (05...). */
    protected static String freshClient() {
        String mobile = "058" + String.format("%07d", RANDOM.nextInt(10_000_000));
        new RegisterPresenter(app(), prefs()).registerUser(edit("Test Client"), edit(mobile), edit("123456"),
                edit("123456"), "device", "1", "client", null, null, "1");
        waitFor(() -> ("966" + mobile).equals(prefs().getUserDate().getMobile()));
        new ForgetPasswordSecondStepPresenter(app(), prefs()).activateUser("966" + mobile, StubServer.lastCode("966" + mobile));
        waitFor(() -> prefs().getLoginStatus());
        shadowOf(app()).clearNextStartedActivities();
        return mobile;
    }

    /** Books service 5 (30 min) with Fahad Mobile Barber (worker 3) on a far weekday, as the signed-in user. */
    protected static void bookWithFahad(int daysAhead) {
        LocalDate day = LocalDate.now().plusDays(daysAhead);
        while (day.getDayOfWeek() == DayOfWeek.FRIDAY || day.getDayOfWeek() == DayOfWeek.SATURDAY) day = day.plusDays(1);
        String startsAt = day + String.format(" %02d:%02d", 10 + RANDOM.nextInt(6), RANDOM.nextBoolean() ? 0 : 30);
        assertEquals("done", outcome(o -> new PickSlotPresenter(app(), null).book(3, null, List.of(5), null, startsAt, "cash", null, o)));
    }

    /** What a presenter call reports: the failure message, "loaded" or "done". */
    protected static class Outcome implements MyBookingsPresenter.BookingsCallback, MyBookingsPresenter.ActionCallback,
            PickSlotPresenter.BookingCallback {
        String result;

        @Override public void onBookingsLoaded(MyBookingsModel.Data data) { result = "loaded"; }
        @Override public void onBookingsFailed(String message) { result = message; }
        @Override public void onActionDone(int messageRes) { result = "done"; }
        @Override public void onActionFailed(String message) { result = message; }
        @Override public void onBooked(int orderId) { result = "done"; }
        @Override public void onRefused(String message) { result = message; }
    }

    protected static String outcome(Consumer<Outcome> call) {
        Outcome outcome = new Outcome();
        call.accept(outcome);
        waitFor(() -> outcome.result != null);
        return outcome.result;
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
        View[] row = new View[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // lets a layout pass run
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            row[0] = holder == null ? null : holder.itemView;
            return row[0] != null;
        });
        return row[0];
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

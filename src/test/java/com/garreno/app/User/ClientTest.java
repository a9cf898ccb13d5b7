package com.garreno.app.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.garreno.app.AppTest;
import com.garreno.app.Authentication.ForgetPasswordSecondStep.Presenter.ForgetPasswordSecondStepPresenter;
import com.garreno.app.Authentication.Login.Presenter.LoginPresenter;
import com.garreno.app.Authentication.Register.Presenter.RegisterPresenter;
import com.garreno.app.Models.Booking.MyBookingsModel;
import com.garreno.app.User.MyBookings.Presenter.MyBookingsPresenter;
import com.garreno.app.User.PickSlot.Presenter.PickSlotPresenter;
import com.garreno.app.Utils.SharedPrefManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import stubserver.StubServer;

/** Signs in through the app's own presenters: a seed account, or a fresh client registered for the test. */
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
}

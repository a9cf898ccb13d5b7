package com.garreno.app.User;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import com.garreno.app.AppTest;
import com.garreno.app.Authentication.ForgetPasswordSecondStep.Presenter.ForgetPasswordSecondStepPresenter;
import com.garreno.app.Authentication.Login.Presenter.LoginPresenter;
import com.garreno.app.Authentication.Register.Presenter.RegisterPresenter;
import com.garreno.app.User.PickSlot.Presenter.PickSlotPresenter;
import com.garreno.app.Utils.SharedPrefManager;

import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;
import java.util.Random;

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
        boolean[] booked = {false};
        new PickSlotPresenter(app(), null).book(3, null, List.of(5), null, startsAt, "cash", null,
                new PickSlotPresenter.BookingCallback() {
                    @Override
                    public void onBooked(int orderId) {
                        booked[0] = true;
                    }

                    @Override
                    public void onRefused(String message) {
                        throw new AssertionError(message);
                    }
                });
        waitFor(() -> booked[0]);
    }
}

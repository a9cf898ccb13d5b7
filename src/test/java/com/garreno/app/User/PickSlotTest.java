package com.garreno.app.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;
import com.garreno.app.User.Adapters.BookingDaysAdapter;
import com.garreno.app.User.Confirm.View.ConfirmBookingActivity;
import com.garreno.app.User.PickSlot.Presenter.PickSlotPresenter;
import com.garreno.app.User.PickSlot.View.PickSlotActivity;
import com.garreno.app.Utils.BookingFormat;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/** Pick a day and a slot; closed and full days, the next free day, reschedule mode. */
public class PickSlotTest extends ClientTest {

    /** What the worker page hands on for one service (no staff, no products). */
    static Intent handOn(int workerId, int serviceId, String serviceName, float price, int minutes) {
        return new Intent(RuntimeEnvironment.getApplication(), PickSlotActivity.class).putExtra("workerId", workerId)
                .putExtra("workerName", workerId == 2 ? "Royal Cut Salon" : "Fahad Mobile Barber")
                .putIntegerArrayListExtra("serviceIds", new ArrayList<>(List.of(serviceId)))
                .putStringArrayListExtra("serviceNames", new ArrayList<>(List.of(serviceName)))
                .putExtra("servicePrices", new float[] {price}).putExtra("serviceDurations", new int[] {minutes})
                .putExtra("totalMinutes", minutes).putExtra("totalPrice", price);
    }

    /** Index in the days row of the first such weekday from today. */
    static int first(DayOfWeek day) {
        int i = 0;
        while (LocalDate.now().plusDays(i).getDayOfWeek() != day) i++;
        return i;
    }

    static String status(PickSlotActivity screen, int day) {
        return text(shown(screen.findViewById(R.id.rvDays), day), R.id.tvDayStatus);
    }

    /** Taps a day, once the opening day has answered, and waits for its state to show on the row. */
    static String pickDay(PickSlotActivity screen, int day) {
        // The screen paints whichever day answers last, so a late answer for the opening day
        // would hide the tapped day's slots.
        waitFor(() -> !status(screen, 0).isEmpty());
        tap(shown(screen.findViewById(R.id.rvDays), day));
        waitFor(() -> !status(screen, day).isEmpty());
        return status(screen, day);
    }

    /** Taps the first free slot of the day on show. */
    static void pickFirstFreeSlot(PickSlotActivity screen) {
        RecyclerView slots = screen.findViewById(R.id.rvSlots);
        for (int i = 0; i < slots.getAdapter().getItemCount(); i++) {
            View slot = shown(slots, i).findViewById(R.id.tvSlot);
            if (slot.isClickable()) {
                tap(slot);
                return;
            }
        }
        throw new AssertionError("no free slot");
    }

    @Test
    public void picksASlotOfADayAndGoesOnToConfirm() {
        signIn("0500000001");
        PickSlotActivity screen = launch(PickSlotActivity.class, handOn(2, 1, "Haircut", 40, 30));
        assertTrue(pickDay(screen, 1).endsWith(" free"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutSlots).getVisibility());
        assertFalse(screen.findViewById(R.id.btnConfirm).isEnabled());
        pickFirstFreeSlot(screen);
        assertTrue(screen.findViewById(R.id.btnConfirm).isEnabled());

        click(screen, R.id.btnConfirm);
        Intent confirm = next();
        assertEquals(ConfirmBookingActivity.class.getName(), confirm.getComponent().getClassName());
        assertTrue(confirm.getStringExtra("startsAt").startsWith(LocalDate.now().plusDays(1).toString()));
        assertEquals(List.of(1), confirm.getIntegerArrayListExtra("serviceIds"));
    }

    @Test
    public void closedDayOffersTheNextFreeDayPreferringOneShownFree() {
        signIn("0500000001");
        PickSlotActivity screen = launch(PickSlotActivity.class, handOn(3, 4, "Home haircut", 80, 45));
        int friday = first(DayOfWeek.FRIDAY);
        // Sunday is seen free first; then Friday, when Fahad is closed, offers Sunday rather
        // than the server's next free day (Saturday).
        assertTrue(pickDay(screen, friday + 2).endsWith(" free"));
        assertEquals("Closed", pickDay(screen, friday));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutNoSlots).getVisibility());
        assertEquals("The salon is closed on this day.", text(screen, R.id.tvEmptyBody));
        waitFor(() -> nextFreeDay(friday + 2).equals(text(screen, R.id.btnNextFreeDay)));
        click(screen, R.id.btnNextFreeDay);
        waitFor(() -> screen.findViewById(R.id.layoutSlots).getVisibility() == View.VISIBLE);
        assertEquals(BookingFormat.longDay(BookingFormat.dayFromToday(friday + 2)), text(screen, R.id.tvDayTitle));

        // With no later day seen free, the server's next free day is offered.
        assertEquals("Closed", pickDay(screen, friday + 7));
        waitFor(() -> nextFreeDay(friday + 8).equals(text(screen, R.id.btnNextFreeDay)));
    }

    @Test
    public void aDayTappedWhileTheStripAwaitsRelayoutIsIgnored() {
        signIn("0500000001");
        PickSlotActivity screen = launch(PickSlotActivity.class, handOn(2, 1, "Haircut", 40, 30));
        waitFor(() -> !status(screen, 0).isEmpty());
        RecyclerView days = screen.findViewById(R.id.rvDays);
        BookingDaysAdapter adapter = (BookingDaysAdapter) days.getAdapter();
        View row = shown(days, 1);
        // A day's answer changes the whole strip; until the next layout its rows have no position.
        adapter.setDayState(adapter.selectedApiDate(), BookingDaysAdapter.DayState.FREE, 1);
        row.performClick();
        assertEquals(BookingFormat.apiDate(BookingFormat.dayFromToday(0)), adapter.selectedApiDate());
    }

    private static String nextFreeDay(int day) {
        return "Next free day: " + LocalDate.now().plusDays(day).format(DateTimeFormatter.ofPattern("EEEE d", Locale.ENGLISH));
    }

    /** Books through the app's presenter as the signed-in client: the order id, or 0. */
    static int book(int workerId, Integer staffId, List<Integer> serviceIds, String startsAt) {
        AtomicInteger answer = new AtomicInteger(-1);
        new PickSlotPresenter(RuntimeEnvironment.getApplication(), null).book(workerId, staffId, serviceIds, null,
                startsAt, "cash", null, new PickSlotPresenter.BookingCallback() {
                    @Override public void onBooked(int orderId) { answer.set(orderId); }
                    @Override public void onRefused(String message) { answer.set(0); }
                });
        waitFor(() -> answer.get() >= 0);
        return answer.get();
    }

    @Test
    public void fullDayShowsFull() {
        signIn("0500000005");
        int day = 13;
        while (LocalDate.now().plusDays(day).getDayOfWeek().getValue() >= 5) day--; // a Monday to Thursday
        String date = LocalDate.now().plusDays(day).toString();
        // Three long bookings take every time Ahmed has on that weekday.
        for (String at : List.of(" 09:00", " 14:00", " 16:30")) book(2, 1, List.of(1, 2, 3), date + at);

        PickSlotActivity screen = launch(PickSlotActivity.class, handOn(2, 3, "Hair colouring", 120, 90).putExtra("staffId", 1));
        assertEquals("Full", pickDay(screen, day));
        assertEquals("Every time on this day is taken.", text(screen, R.id.tvEmptyBody));
    }

    @Test
    public void rescheduleSavesTheNewTime() {
        signIn("0500000005");
        int monday = first(DayOfWeek.MONDAY) + 7;
        int order = book(3, null, List.of(5), LocalDate.now().plusDays(monday) + " 15:30");
        assertTrue(order > 0);
        Intent intent = handOn(3, 5, "Kids' haircut", 50, 30).putExtra("rescheduleOrderId", order);
        PickSlotActivity screen = launch(PickSlotActivity.class, intent);
        assertEquals("Save the new time", text(screen, R.id.btnConfirm));
        pickDay(screen, monday - 1);
        pickFirstFreeSlot(screen);
        click(screen, R.id.btnConfirm);
        waitForToast("The time was changed");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}

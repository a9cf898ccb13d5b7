package com.garreno.app.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.garreno.app.Provider.BookingRequests.View.BookingRequestsActivity;
import com.garreno.app.R;
import com.garreno.app.User.Confirm.View.ConfirmBookingActivity;
import com.garreno.app.User.MyBookings.View.MyBookingsActivity;
import com.garreno.app.User.PickSlot.View.PickSlotActivity;

import org.junit.Test;

/** Confirm a booking; it shows in the client's bookings and the worker's requests. */
public class ConfirmBookingTest extends ClientTest {

    /** Picks the first free slot of the day after tomorrow and returns what PickSlot hands on to Confirm. */
    private static Intent slot(int[] productIds, int[] quantities, float total) {
        Intent intent = PickSlotTest.handOn(2, 1, "Haircut", 40, 30).putExtra("productIds", productIds)
                .putExtra("productQuantities", quantities).putExtra("totalPrice", total);
        PickSlotActivity pick = launch(PickSlotActivity.class, intent);
        PickSlotTest.pickDay(pick, 2);
        PickSlotTest.pickFirstFreeSlot(pick);
        click(pick, R.id.btnConfirm);
        Intent confirm = next();
        assertEquals(ConfirmBookingActivity.class.getName(), confirm.getComponent().getClassName());
        return confirm;
    }

    /** Confirms a booking for the given name and waits for the answer. */
    private static ConfirmBookingActivity confirm(Intent intent, String forName) {
        ConfirmBookingActivity screen = launch(ConfirmBookingActivity.class, intent);
        click(screen, R.id.cbForOther);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.etForName).getVisibility());
        type(screen, R.id.etForName, forName);
        ((RadioButton) screen.findViewById(R.id.radioCard)).setChecked(true);
        click(screen, R.id.btnConfirm);
        waitForToast("Your booking request was sent");
        return screen;
    }

    private static String bookedTotal(String forName) {
        MyBookingsActivity bookings = launch(MyBookingsActivity.class);
        View row = rowWith(bookings, R.id.rvBookings, R.id.tvForName, "For " + forName);
        return text(row, R.id.tvSummary);
    }

    @Test
    public void bookingShowsInClientBookingsAndWorkerRequests() {
        signIn("0500000001");
        String forName = "Guest " + System.nanoTime() % 100000;
        ConfirmBookingActivity screen = confirm(slot(new int[] {1, 2}, new int[] {2, 1}, 135), forName);
        assertEquals("Royal Cut Salon", text(screen, R.id.tvWorkerLine));
        assertEquals("135 SAR", text(screen, R.id.tvTotalPrice));
        assertTrue(screen.isFinishing());
        // The client lands on their bookings (with the browse screen under it).
        Intent landed;
        do landed = next(); while (!MyBookingsActivity.class.getName().equals(landed.getComponent().getClassName()));

        // Haircut 40 + 2 x beard oil 35 + hair wax 25, as the server totals what it was sent.
        assertTrue(bookedTotal(forName).contains("135 SAR"));

        signIn("0500000002", "worker");
        BookingRequestsActivity requests = launch(BookingRequestsActivity.class);
        View request = rowWhere(requests.findViewById(R.id.rvRequests), row -> text(row, R.id.tvForName).contains(forName));
        assertEquals("135 SAR", text(request, R.id.tvTotal));
    }

    @Test
    public void productsWithNoneChosenAreLeftOutWithoutAGapInTheNumbering() {
        signIn("0500000005");
        String forName = "Guest " + System.nanoTime() % 100000;
        confirm(slot(new int[] {1, 2}, new int[] {0, 1}, 65), forName);
        // Only the hair wax reaches the server, numbered first: 40 + 25.
        assertTrue(bookedTotal(forName).contains("65 SAR"));
    }
}

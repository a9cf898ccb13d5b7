/*
 * Follows "book again" from a rejected booking: finds the rejected booking with the mobile barber
 * in My Bookings, taps its action button and follows the choose-services screen that opens. After
 * one service is picked, it checks the summary, the total and the extras handed to the slot
 * picker, which carry the worker's mode, the service ids, the total minutes and the price.
 */
package com.garreno.app.User;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;
import com.garreno.app.User.ChooseServices.View.ChooseServicesActivity;
import com.garreno.app.User.MyBookings.View.MyBookingsActivity;
import com.garreno.app.User.PickSlot.View.PickSlotActivity;

import org.junit.Test;

import java.util.List;

/** "book again" from a rejected booking: choose the worker's services, then pick a time. */
public class ChooseServicesTest extends ClientTest {

    @Test
    public void bookAgainChoosesServicesThenPicksTime() {
        signIn("0500000001");
        MyBookingsActivity bookings = launch(MyBookingsActivity.class);
        // rowWhere waits until a row matches both the rejected badge and the worker's name,
        // because the bookings arrive from the server after launch.
        View rejected = rowWhere(bookings.findViewById(R.id.rvBookings), row -> "Rejected".equals(text(row, R.id.tvStateBadge))
                && "Fahad Mobile Barber".equals(text(row, R.id.tvWorkerName)));
        tap(rejected.findViewById(R.id.btnAction));

        ChooseServicesActivity screen = follow(ChooseServicesActivity.class);
        // The screen loads the worker's services itself, so this waits until that list has rows.
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.rvServices)).getAdapter().getItemCount() > 0);
        assertEquals("Fahad Mobile Barber", text(screen, R.id.tvWorkerName));
        tap(rowWith(screen, R.id.rvServices, R.id.tvServiceName, "Kids' haircut"));
        assertEquals("1 service · 30 min", text(screen, R.id.tvSummary));
        assertEquals("50 SAR", text(screen, R.id.tvTotal));

        click(screen, R.id.btnPickTime);
        Intent slot = next();
        assertEquals(PickSlotActivity.class.getName(), slot.getComponent().getClassName());
        assertEquals(3, slot.getIntExtra("workerId", 0));
        // The worker's mode is passed on as well, and it is "mobile" for this worker.
        assertEquals("mobile", slot.getStringExtra("workerMode"));
        assertEquals(List.of(5), slot.getIntegerArrayListExtra("serviceIds"));
        assertEquals(30, slot.getIntExtra("totalMinutes", 0));
        assertEquals(50f, slot.getFloatExtra("totalPrice", 0), 0.001);
    }
}

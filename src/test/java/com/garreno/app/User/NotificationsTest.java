/*
 * Tests the notifications screen's paging and its empty state. A worker who has just received
 * eleven booking requests sees a first page of ten with the newest on top, and scrolling the
 * laid-out list to its end keeps requesting pages until a scroll no longer shows the progress bar.
 * A fresh client with no notifications sees the empty text in place of the list.
 */
package com.garreno.app.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;
import com.garreno.app.User.Notifications.View.NotificationsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Notifications, paged on scroll, and the empty state. */
public class NotificationsTest extends ClientTest {

    /**
     * Measures the list at exactly 480 by 800 and lays it out, so that it has visible rows to bind
     * and a height to scroll; it is called again after each change.
     */
    private static RecyclerView laidOut(NotificationsActivity screen) {
        RecyclerView rv = screen.findViewById(R.id.rvNotifications);
        rv.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    @Test
    public void nextPagesLoadOnScrollAndStopAfterTheLast() {
        freshClient();
        // Eleven bookings with Fahad ensure the worker has more than one page of ten.
        for (int i = 0; i < 11; i++) bookWithFahad(300 + 7 * i);
        signIn("0500000003", "worker");
        NotificationsActivity screen = launch(NotificationsActivity.class);
        View paging = screen.findViewById(R.id.pbPagination);
        // The list's alpha reaching 1 is taken as the sign that the first page is on show.
        waitFor(() -> laidOut(screen).getAlpha() == 1f);
        RecyclerView rv = laidOut(screen);
        assertEquals(10, rv.getAdapter().getItemCount());
        TextView newest = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvNotification);
        assertTrue(newest.getText().toString().startsWith("New booking request from Test Client"));

        int pages = 1;
        while (true) {
            int shown = rv.getAdapter().getItemCount();
            laidOut(screen).scrollBy(0, 100000);
            // A page request shows the progress bar at once; after the last page none is made.
            if (paging.getVisibility() == View.GONE) break;
            waitFor(() -> paging.getVisibility() == View.GONE);
            assertTrue(laidOut(screen).getAdapter().getItemCount() > shown);
            pages++;
        }
        assertTrue(pages > 1);
    }

    @Test
    public void noNotificationsShowTheEmptyState() {
        freshClient();
        // Only create is run, so the activity is not started or resumed and the test drives the
        // layout itself.
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class).create().get();
        // Laid out before the first page arrives: the placeholder rows bind without data.
        laidOut(screen);
        waitFor(() -> screen.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.rvNotifications).getVisibility());
    }
}

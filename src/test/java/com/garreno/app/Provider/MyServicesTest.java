/*
 * Drives the provider's services screen under Robolectric. open signs in through
 * ProviderHomeTest.home, taps the services entry and waits until the list has rows. row lays the
 * list out and finds a row by its name text, and submit types the three fields and presses the
 * form's first button. One test takes a uniquely named service through add, edit and delete,
 * checking the toast and the row's meta line at each step. The other feeds six bad inputs and
 * expects each one's own toast and no row named Trim.
 */
package com.garreno.app.Provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.AppTest;
import com.garreno.app.Provider.MyServices.View.MyServicesActivity;
import com.garreno.app.R;
import com.garreno.app.Utils.BookingFormat;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The provider adds, edits and deletes a service of seed worker 2; the form refuses bad input. */
public class MyServicesTest extends AppTest {

    private static MyServicesActivity open() {
        click(ProviderHomeTest.home(), R.id.tvNavServices);
        MyServicesActivity screen = follow(MyServicesActivity.class);
        // Later lookups walk the adapter positions, so the wait makes sure the server's list has
        // arrived first.
        waitFor(() -> list(screen).getAdapter().getItemCount() > 0);
        return screen;
    }

    private static RecyclerView list(MyServicesActivity screen) {
        return screen.findViewById(R.id.rvServices);
    }

    /** The row showing the named service, or null. */
    private static View row(MyServicesActivity screen, String name) {
        RecyclerView rv = list(screen);
        // The list is given a very tall exact size so that every adapter position gets a bound
        // view holder; an off-screen position would have no holder, and the itemView lookup below
        // would fail.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 100000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.tvName)).getText().toString())) return row;
        }
        return null;
    }

    private static String meta(MyServicesActivity screen, String name) {
        View row = row(screen, name);
        return row == null ? null : ((TextView) row.findViewById(R.id.tvMeta)).getText().toString();
    }

    /** Fills the form and presses its add / save button (suggestion rows hold buttons with the same id). */
    private static void submit(MyServicesActivity screen, String name, String price, String minutes) {
        type(screen, R.id.etName, name);
        type(screen, R.id.etPrice, price);
        type(screen, R.id.etDuration, minutes);
        ((ViewGroup) screen.findViewById(R.id.btnCancelEdit).getParent()).getChildAt(0).performClick();
        // Runs the work posted to the main looper so that the form's toast and any list change are
        // in place when the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the expected meta text with the app's own formatter, so that a price of 55 and 45
     * minutes turn into the same string the row shows.
     */
    private static String line(MyServicesActivity screen, float price, int minutes) {
        return BookingFormat.text(screen, R.string.serviceLine, BookingFormat.price(screen, price),
                BookingFormat.duration(screen, minutes));
    }

    @Test
    public void addEditAndDeleteAService() {
        MyServicesActivity screen = open();
        // The time suffix keeps the name unique, so a row left over from an earlier run can't
        // match.
        String name = "Fade " + System.nanoTime();

        submit(screen, name, "55", "40");
        waitForToast(screen.getString(R.string.serviceAdded));
        // Waits on the row's meta text rather than checking it once, because the list refreshes
        // only after the server answers.
        waitFor(() -> line(screen, 55, 45).equals(meta(screen, name)));

        row(screen, name).findViewById(R.id.btnEdit).performClick();
        // Pressing edit fills the form with the stored values, so the same submit then saves an
        // update instead of adding a new service.
        assertEquals("55", ((TextView) screen.findViewById(R.id.etPrice)).getText().toString());
        submit(screen, name, "60", "45");
        waitForToast(screen.getString(R.string.serviceUpdated));
        waitFor(() -> line(screen, 60, 45).equals(meta(screen, name)));

        row(screen, name).findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This waits after the delete dialog's positive button has been pressed, which is what
        // sends the request.
        waitForToast(screen.getString(R.string.serviceDeleted));
        waitFor(() -> row(screen, name) == null);
    }

    @Test
    public void formRefusesBadNamePriceOrDuration() {
        MyServicesActivity screen = open();
        // Each case holds a name, a price, minutes and the toast expected: a blank name, an empty,
        // zero or fractional price, and a zero or non-numeric duration.
        String[][] cases = {
                {" ", "50", "30", screen.getString(R.string.serviceNameRequired)},
                {"Trim", "", "30", screen.getString(R.string.servicePriceRequired)},
                {"Trim", "0", "30", screen.getString(R.string.servicePriceRequired)},
                {"Trim", "12.5", "30", screen.getString(R.string.servicePriceRequired)},
                {"Trim", "50", "0", screen.getString(R.string.serviceDurationRequired)},
                {"Trim", "50", "half", screen.getString(R.string.serviceDurationRequired)},
        };
        for (String[] c : cases) {
            submit(screen, c[0], c[1], c[2]);
            // Long enough for a server answer to replace the toast, had the form sent one.
            long end = System.currentTimeMillis() + 300;
            waitFor(() -> System.currentTimeMillis() > end);
            // Checks the latest toast, so each case must raise its own refusal message.
            assertEquals(c[3], toast());
        }
        // None of the refused cases may have created a row.
        assertNull(row(screen, "Trim"));
    }
}

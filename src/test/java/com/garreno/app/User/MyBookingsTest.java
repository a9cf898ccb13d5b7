/*
 * Drives the client's bookings screen through its activity and its presenter. The list is measured
 * and laid out by hand so that rows get view holders, filter chips narrow it by state, and each
 * row's action button is checked to open the matching next screen or dialog. Some cases hand
 * Gson-built bookings straight to onAction and onCancel to reach states the signed-in data lacks,
 * and the cancel dialog's text is compared piece by piece with string resources. Presenter
 * failures are checked for the server's message, a generic fallback, and a sign-out on an unknown
 * token.
 */
package com.garreno.app.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.Models.Booking.MyBookingsModel;
import com.garreno.app.R;
import com.garreno.app.User.ChooseServices.View.ChooseServicesActivity;
import com.garreno.app.User.MyBookings.Presenter.MyBookingsPresenter;
import com.garreno.app.User.MyBookings.View.MyBookingsActivity;
import com.garreno.app.User.PickSlot.View.PickSlotActivity;
import com.garreno.app.Utils.BookingFormat;
import com.google.gson.Gson;

import org.junit.Test;

/** The client's bookings, their state chips and the action of each state. */
public class MyBookingsTest extends ClientTest {

    /**
     * Reads the body of the dialog on show through the platform's standard message id; the tests
     * use it on cancel confirmations.
     */
    private static String dialogMessage() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Measures and lays the list out at 1000 by 3000 pixels on every call, so that adapter
     * positions have bound view holders that findViewHolderForAdapterPosition can return.
     */
    private static RecyclerView list(MyBookingsActivity screen) {
        RecyclerView rv = screen.findViewById(R.id.rvBookings);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        return rv;
    }

    /** Taps the action button of the first row the list shows with that worker. */
    private static void actOnRow(MyBookingsActivity screen, String worker) {
        // Rows are walked in adapter order, so with several rows for one worker only the first
        // gets the tap; a worker with no row fails the test.
        RecyclerView rv = list(screen);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            if (worker.equals(((TextView) row.findViewById(R.id.tvWorkerName)).getText().toString())) {
                row.findViewById(R.id.btnAction).performClick();
                return;
            }
        }
        throw new AssertionError("no row with " + worker);
    }

    /**
     * Counts the items under the filter in force; the tests poll it with waitFor while loads
     * finish.
     */
    private static int rows(MyBookingsActivity screen) {
        return list(screen).getAdapter().getItemCount();
    }

    @Test
    public void pendingBookingIsCancelledWithTheQuoteTerms() {
        // A fresh client with a single booking with Fahad gives exactly one row, and the credit
        // line stays hidden.
        freshClient();
        bookWithFahad(200);
        MyBookingsActivity screen = launch(MyBookingsActivity.class);
        waitFor(() -> rows(screen) == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.tvCredit).getVisibility());

        // The booking is still pending, so the confirmed filter shows the empty text; switching
        // back to all brings the single row back.
        click(screen, R.id.chipConfirmed);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvEmpty).getVisibility());
        click(screen, R.id.chipAll);
        assertEquals(1, rows(screen));

        actOnRow(screen, "Fahad Mobile Barber");
        // A pending request cancelled in time refunds the booking fee paid in money (no credit to use).
        assertEquals(screen.getString(R.string.cancelBookingConfirm, "Fahad Mobile Barber") + "\n\n"
                + screen.getString(R.string.cancelQuoteRefund, BookingFormat.price(screen, 5f)), dialogMessage());
        confirmDialog();
        waitForToast(screen.getString(R.string.bookingCanceled));
        // Once cancelled, the booking drops out of the list entirely.
        waitFor(() -> rows(screen) == 0);
    }

    @Test
    public void eachStateLeadsToItsAction() {
        signIn("0500000001", "client");
        MyBookingsActivity screen = launch(MyBookingsActivity.class);
        waitFor(() -> rows(screen) > 0);

        // Seed booking 1 (Royal Cut Salon, haircut and beard trim) is confirmed and far enough to move.
        click(screen, R.id.chipConfirmed);
        actOnRow(screen, "Royal Cut Salon");
        Intent reschedule = next();
        assertEquals(PickSlotActivity.class.getName(), reschedule.getComponent().getClassName());
        assertEquals(2, reschedule.getIntExtra(PickSlotActivity.EXTRA_WORKER_ID, 0));
        assertTrue(reschedule.getIntExtra(PickSlotActivity.EXTRA_RESCHEDULE_ORDER_ID, 0) > 0
                && reschedule.getIntExtra(PickSlotActivity.EXTRA_TOTAL_MINUTES, 0) > 0
                && !reschedule.getIntegerArrayListExtra(PickSlotActivity.EXTRA_SERVICE_IDS).isEmpty());

        // The rejected booking's action restarts booking with worker 3 in mobile mode on the
        // choose-services screen.
        click(screen, R.id.chipRejected);
        actOnRow(screen, "Fahad Mobile Barber");
        Intent again = next();
        assertEquals(ChooseServicesActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(3, again.getIntExtra(PickSlotActivity.EXTRA_WORKER_ID, 0));
        assertEquals("mobile", again.getStringExtra(PickSlotActivity.EXTRA_WORKER_MODE));

        // A done booking's action opens a rating dialog titled with the worker's name; confirming
        // it sends the rating.
        click(screen, R.id.chipDone);
        actOnRow(screen, "Royal Cut Salon");
        assertEquals(screen.getString(R.string.rateWorkerTitle, "Royal Cut Salon"),
                ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        confirmDialog();
        waitForToast(screen.getString(R.string.rateSent));

        // A load result holding only a credit balance shows that balance formatted as a price, and
        // having no bookings it shows the empty text.
        screen.onBookingsLoaded(new Gson().fromJson("{'credit_balance':12.5}", MyBookingsModel.Data.class));
        assertEquals(screen.getString(R.string.creditBalance, BookingFormat.price(screen, 12.5f)),
                ((TextView) screen.findViewById(R.id.tvCredit)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvEmpty).getVisibility());
    }

    /**
     * Test payloads are written with single quotes, which are turned into double quotes for Gson
     * so the JSON needs no escaping.
     */
    private static MyBookingsModel.Booking booking(String json) {
        return new Gson().fromJson(json.replace('\'', '"'), MyBookingsModel.Booking.class);
    }

    @Test
    public void otherStatesBookAgain() {
        freshClient();
        MyBookingsActivity screen = launch(MyBookingsActivity.class);
        // Active and no_show bookings both lead back to choosing services, as the rejected one
        // does.
        for (String state : new String[]{"active", "no_show"}) {
            screen.onAction(booking("{'state':'" + state + "','worker_id':2}"));
            assertEquals(ChooseServicesActivity.class.getName(), next().getComponent().getClassName());
        }
        // A confirmed booking that may no longer move opens the booking flow instead of the slot picker.
        screen.onAction(booking("{'state':'confirmed','worker_id':2,'service_ids':[1],'can_reschedule':false}"));
        assertEquals(ChooseServicesActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Opens the cancel dialog for a worker named W with the given quote JSON, dismisses it so the
     * next call starts clean, and returns only what follows the fixed confirmation sentence; a
     * null quote leaves the message equal to that sentence, so the result is empty.
     */
    private static String terms(MyBookingsActivity screen, String quote) {
        screen.onCancel(booking("{'worker_name':'W','cancellation_quote':" + quote + "}"));
        String message = dialogMessage();
        dialog().dismiss();
        return message.substring(screen.getString(R.string.cancelBookingConfirm, "W").length());
    }

    @Test
    public void cancellationTermsFollowTheQuote() {
        freshClient();
        MyBookingsActivity screen = launch(MyBookingsActivity.class);
        // Nothing is added when there is no quote, or when no money moves and the cancellation is
        // not late; being late without money adds only a note.
        assertEquals("", terms(screen, "null"));
        assertEquals("", terms(screen, "{'money_moves':false,'late':false}"));
        assertEquals("\n\n" + screen.getString(R.string.cancelLateNoted), terms(screen, "{'money_moves':false,'late':true}"));
        // When money moves, the lines follow a blank line and are joined by single newlines: a fee
        // of 5 gives the kept-fee and no-refund lines, while a refund of 3 with a credit of 2
        // gives the refund and credit lines.
        assertEquals("\n\n" + screen.getString(R.string.cancelQuoteKept, BookingFormat.price(screen, 5f)) + "\n"
                        + screen.getString(R.string.cancelQuoteNoRefund),
                terms(screen, "{'money_moves':true,'late':true,'cancellation_fee':5}"));
        assertEquals("\n\n" + screen.getString(R.string.cancelQuoteRefund, BookingFormat.price(screen, 3f)) + "\n"
                        + screen.getString(R.string.cancelQuoteCredit, BookingFormat.price(screen, 2f)),
                terms(screen, "{'money_moves':true,'refund_amount':3,'credit_returned':2}"));
    }

    @Test
    public void presenterFailuresShowTheServerMessageElseAGenericOne() {
        freshClient();
        // The presenter runs without a screen; outcome returns the text each call reports.
        MyBookingsPresenter presenter = new MyBookingsPresenter(app());
        String token = "Bearer " + prefs().getUserDate().getToken();
        // Cancelling an order id that does not exist reports the server's own message.
        assertEquals("Booking not found", outcome(o -> presenter.cancel(token, 999999, o)));
        String generic = app().getString(R.string.somethingWentWrong);
        // A request that can't be sent at all (a header value OkHttp refuses) fails with the generic text.
        assertEquals(generic, outcome(o -> presenter.load("Bearer \n", o)));
        assertEquals(generic, outcome(o -> presenter.cancel("Bearer \n", 5, o)));
        // An unknown token gives the sign-in message and leaves the stored login status false.
        assertEquals("Please sign in again", outcome(o -> presenter.load("Bearer unknown", o)));
        assertTrue(!prefs().getLoginStatus());
    }
}

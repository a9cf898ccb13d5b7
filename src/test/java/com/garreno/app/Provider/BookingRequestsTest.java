/*
 * Robolectric tests cover the provider's booking requests screen, opened from provider home. Each
 * row is reduced to an offer string: its visible button labels joined by "/", or "=" and its
 * settled label. Tests find rows by their current offer, click a button, confirm the dialog when
 * one is expected, and wait until the row shows its new offer. Because answers change the server's
 * data, rows are picked by what they offer, not by fixed positions. Two tests use
 * BookingRequestsPresenter directly: one compares each row with its request's status and
 * canClose/canCancel, the other compares the status reported after each action.
 */
package com.garreno.app.Provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.AppTest;
import com.garreno.app.Models.Booking.BookingRequestsModel;
import com.garreno.app.Provider.BookingRequests.Presenter.BookingRequestsPresenter;
import com.garreno.app.Provider.BookingRequests.View.BookingRequestsActivity;
import com.garreno.app.R;
import com.garreno.app.Utils.SharedPrefManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The provider answers, closes and cancels booking requests (seed worker 2's list). */
public class BookingRequestsTest extends AppTest {

    /**
     * Offers of a new request, a request that can be closed, and an accepted request that can
     * still be cancelled.
     */
    private static final String ASK = "Accept/Reject", CLOSE = "Done/Did not come", CANCEL = "Cancel booking";

    private static BookingRequestsActivity open() {
        click(ProviderHomeTest.home(), R.id.tvNavRequests);
        BookingRequestsActivity screen = follow(BookingRequestsActivity.class);
        // The list is fetched asynchronously; tests need at least one row before reading offers.
        waitFor(() -> list(screen).getAdapter().getItemCount() > 0);
        return screen;
    }

    private static RecyclerView list(BookingRequestsActivity screen) {
        return screen.findViewById(R.id.rvRequests);
    }

    private static View row(BookingRequestsActivity screen, int position) {
        RecyclerView rv = list(screen);
        // An exact height of 100000 lays out every row, so any position has a view holder; a
        // shorter list would leave rows below it null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 100000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** What a row offers: its buttons ("Accept/Reject"), or its settled label ("=Rejected"). */
    private static String offer(BookingRequestsActivity screen, int position) {
        View row = row(screen, position);
        // A settled label takes precedence over any buttons.
        if (row.findViewById(R.id.tvAnswered).getVisibility() == View.VISIBLE) return "=" + text(row, R.id.tvAnswered);
        boolean accept = row.findViewById(R.id.btnAccept).getVisibility() == View.VISIBLE;
        // Accept can be hidden while reject is always read; a cancellable row, for example, shows
        // only its reject button, labelled "Cancel booking".
        return (accept ? text(row, R.id.btnAccept) + "/" : "") + text(row, R.id.btnReject);
    }

    private static int first(BookingRequestsActivity screen, String offer) {
        for (int i = 0; i < list(screen).getAdapter().getItemCount(); i++) {
            if (offer.equals(offer(screen, i))) return i;
        }
        // fail throws, so the return is never reached.
        fail("no request offers " + offer);
        return -1;
    }

    private static int count(BookingRequestsActivity screen, String offer) {
        int n = 0;
        for (int i = 0; i < list(screen).getAdapter().getItemCount(); i++) {
            if (offer.equals(offer(screen, i))) n++;
        }
        return n;
    }

    private static void answer(BookingRequestsActivity screen, int position, int button, boolean confirm, String settles) {
        row(screen, position).findViewById(button).performClick();
        if (confirm) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Waits on the same position, so this relies on the refetched list keeping each row in its
        // place.
        waitFor(() -> settles.equals(offer(screen, position)));
    }

    /** The count comes with the list the screen fetches again after each answer. */
    private static void assertPending(BookingRequestsActivity screen, int count) {
        // The trailing space stops a count of 2 from matching a text that starts with "12".
        String expected = count == 0 ? screen.getString(R.string.pendingRequestsNone) : count + " ";
        waitFor(() -> ((TextView) screen.findViewById(R.id.tvPendingCount)).getText().toString().startsWith(expected));
    }

    @Test
    public void answersSettleEachRowAndThePendingCount() {
        BookingRequestsActivity screen = open();
        // Pending means rows still offering accept and reject.
        int pending = count(screen, ASK);
        assertPending(screen, pending);

        int accepted = first(screen, ASK);
        // Accepting turns the row into a cancellable one, so the next first(ASK) finds a different
        // row.
        answer(screen, accepted, R.id.btnAccept, false, CANCEL);
        answer(screen, first(screen, ASK), R.id.btnReject, true, "=Rejected");
        // Two requests were answered, so the count the screen fetches again drops by two.
        assertPending(screen, pending - 2);
        // The same row, now offering cancel, is cancelled through its reject button.
        answer(screen, accepted, R.id.btnReject, true, "=Canceled");
        answer(screen, first(screen, CLOSE), R.id.btnAccept, false, "=Done");
        answer(screen, first(screen, CLOSE), R.id.btnReject, true, "=Client did not come");
    }

    private static List<BookingRequestsModel.BookingRequest> load(BookingRequestsPresenter presenter, String token) {
        List<BookingRequestsModel.BookingRequest> requests = new ArrayList<>();
        presenter.load(token, new BookingRequestsPresenter.RequestsCallback() {
            @Override public void onRequestsLoaded(BookingRequestsModel.Data data) { requests.addAll(data.getRequests()); }
            // Any load error fails the test at once instead of timing out in waitFor.
            @Override public void onRequestsFailed(String message) { fail(message); }
        });
        waitFor(() -> !requests.isEmpty());
        return requests;
    }

    private static String token(BookingRequestsActivity screen) {
        // Requests carry the stored token behind "Bearer ".
        return "Bearer " + new SharedPrefManager(screen).getUserDate().getToken();
    }

    @Test
    public void eachRowOffersTheActionsOfItsStatus() {
        BookingRequestsActivity screen = open();
        List<BookingRequestsModel.BookingRequest> requests = load(new BookingRequestsPresenter(screen), token(screen));
        Map<String, String> labels = Map.of("confirmed", "=Accepted", "rejected", "=Rejected", "canceled", "=Canceled",
                "finish", "=Done", "in_complete", "=Client did not come");
        for (int i = 0; i < requests.size(); i++) {
            BookingRequestsModel.BookingRequest r = requests.get(i);
            // The order matters: new first, then canClose, then a confirmed request that can still
            // be cancelled; any other status maps through labels. For example, a confirmed request
            // that can be neither closed nor cancelled expects "=Accepted".
            String expected = "new".equals(r.getStatus()) ? ASK : r.canClose() ? CLOSE
                    : "confirmed".equals(r.getStatus()) && r.canCancel() ? CANCEL : labels.get(r.getStatus());
            // The status serves as the failure message; only the first line of the offer is
            // compared.
            assertEquals(r.getStatus(), expected, offer(screen, i).split("\n")[0]);
        }
    }

    @Test
    public void presenterReportsTheNewStatusOfEachAction() {
        BookingRequestsActivity screen = open();
        String token = token(screen);
        BookingRequestsPresenter presenter = new BookingRequestsPresenter(screen);
        // The test needs at least two new requests and two closable ones, or get(1) below throws.
        List<Integer> asking = new ArrayList<>(), closing = new ArrayList<>();
        for (BookingRequestsModel.BookingRequest r : load(presenter, token)) {
            if ("new".equals(r.getStatus())) asking.add(r.getId());
            if (r.canClose()) closing.add(r.getId());
        }

        Set<String> settled = new HashSet<>();
        BookingRequestsPresenter.RespondCallback record = new BookingRequestsPresenter.RespondCallback() {
            @Override public void onResponded(int orderId, String newStatus) { settled.add(orderId + ":" + newStatus); }
            @Override public void onRespondFailed(String message) { settled.add("failed:" + message); }
        };
        int accept = asking.get(0), reject = asking.get(1), done = closing.get(0), noShow = closing.get(1);
        presenter.respond(token, accept, "confirm", null, record);
        // Waits for the confirmation first, so cancel acts on an order that is already confirmed.
        waitFor(() -> settled.size() == 1);
        presenter.cancel(token, accept, record);
        presenter.respond(token, reject, "reject", "Fully booked", record);
        presenter.close(token, done, "done", record);
        presenter.close(token, noShow, "no_show", record);
        // The other four run at once; the set ignores the order their callbacks arrive in, and a
        // failure adds a "failed:" entry that breaks the equality.
        waitFor(() -> settled.size() == 5);
        // Each action maps to the status the server reports: confirm to confirmed, cancel to
        // canceled, reject to rejected, done to finish, and no_show to in_complete.
        assertEquals(new HashSet<>(Arrays.asList(accept + ":confirmed", accept + ":canceled", reject + ":rejected",
                done + ":finish", noShow + ":in_complete")), settled);
    }
}

/*
 * Lists the user's bookings with a credit balance, state filter chips and a per-booking action.
 * The list is fetched when the screen is created, again after a cancel or rate succeeds, and when
 * the reschedule screen returns RESULT_OK. MyBookingsPresenter runs the requests and calls back
 * into this activity, which hands the data to MyBookingsAdapter, while the adapter calls onAction
 * and onCancel, and the booking's state decides which action follows. A chip click sets state,
 * filters the adapter and repaints the chips and the empty message without any request.
 */
package com.garreno.app.User.MyBookings.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.app.Models.Booking.MyBookingsModel;
import com.garreno.app.R;
import com.garreno.app.User.Adapters.MyBookingsAdapter;
import com.garreno.app.User.ChooseServices.View.ChooseServicesActivity;
import com.garreno.app.User.MyBookings.Presenter.MyBookingsPresenter;
import com.garreno.app.User.PickSlot.View.PickSlotActivity;
import com.garreno.app.Utils.BookingFormat;
import com.garreno.app.Utils.ParentClass;

import java.util.ArrayList;

public class MyBookingsActivity extends ParentClass
        implements MyBookingsPresenter.BookingsCallback, MyBookingsPresenter.ActionCallback,
        MyBookingsAdapter.OnBookingAction {

    @BindView(R.id.rvBookings)
    RecyclerView rvBookings;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvCredit)
    TextView tvCredit;
    @BindView(R.id.chipAll)
    TextView chipAll;
    @BindView(R.id.chipPending)
    TextView chipPending;
    @BindView(R.id.chipConfirmed)
    TextView chipConfirmed;
    @BindView(R.id.chipActive)
    TextView chipActive;
    @BindView(R.id.chipDone)
    TextView chipDone;
    @BindView(R.id.chipRejected)
    TextView chipRejected;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /** Request code for the reschedule screen. */
    private static final int RESCHEDULED = 61;

    private MyBookingsAdapter adapter;
    private MyBookingsPresenter presenter;
    /**
     * Holds only null or one of the five strings set by the chip handlers, which keeps exactly one
     * chip highlighted.
     */
    private String state; // null = all

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bookings);
        ButterKnife.bind(this);

        initUi();
    }

    private void initUi() {
        // The back arrow follows the layout direction: back for right-to-left, back_left
        // otherwise.
        if (isRtl(this)) {
            ivBack.setImageResource(R.drawable.back);
        } else {
            ivBack.setImageResource(R.drawable.back_left);
        }

        adapter = new MyBookingsAdapter(this, this);
        rvBookings.setLayoutManager(new LinearLayoutManager(this));
        rvBookings.setAdapter(adapter);

        presenter = new MyBookingsPresenter(this);

        // The first fetch starts only once the adapter and presenter exist, since its callbacks
        // use both.
        load();
    }

    private void load() {
        presenter.load(token(), this);
    }

    private String token() {
        // Built at each call so the currently stored token is used; the result is the full
        // Authorization value.
        return "Bearer " + sharedPrefManager.getUserDate().getToken();
    }

    // region Load

    @Override
    public void onBookingsLoaded(MyBookingsModel.Data data) {
        // Credit and the empty message are repainted after every load so they match the new data.
        adapter.addAll(data.getBookings());
        paintCredit(data.getCreditBalance());
        paintEmpty();
    }

    /** The credit balance is shown only when it is positive. */
    private void paintCredit(float credit) {
        // For example, a balance of 0 or below hides the line, while 12.5 shows it with the price
        // formatted by BookingFormat.
        tvCredit.setVisibility(credit > 0f ? View.VISIBLE : View.GONE);
        if (credit > 0f) {
            tvCredit.setText(getString(R.string.creditBalance, BookingFormat.price(this, credit)));
        }
    }

    private void paintEmpty() {
        boolean empty = adapter.isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvBookings.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBookingsFailed(String message) {
        makeErrorToast(this, message);
    }

    // endregion

    // region Actions

    @Override
    public void onAction(MyBookingsModel.Booking booking) {
        // Pending asks to cancel, confirmed opens rescheduling, done asks for a rating, and any
        // other state, such as active or rejected, starts a new booking with the same worker. The
        // state must not be null, since a switch on a String dereferences it.
        switch (booking.getState()) {
            case "pending":
                confirmCancel(booking);
                break;
            case "confirmed":
                openReschedule(booking);
                break;
            case "done":
                askForRating(booking);
                break;
            default:
                openBookingFlow(booking);
                break;
        }
    }

    @Override
    public void onCancel(MyBookingsModel.Booking booking) {
        // The separate cancel action always goes through the same confirmation, whatever the
        // state.
        confirmCancel(booking);
    }

    private void confirmCancel(MyBookingsModel.Booking booking) {
        // The worker's name fills the confirmation text, and the quote terms are appended below
        // it.
        String message = getString(R.string.cancelBookingConfirm, booking.getWorkerName())
                + cancellationTerms(booking.getCancellationQuote());

        // The negative button has no listener, so it only closes the dialog; the cancel request is
        // sent only from the positive button.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.actionCancelBooking,
                        (d, w) -> presenter.cancel(token(), booking.getId(), this))
                .show();
    }

    /** Spells out the consequences of cancelling from the booking's quote. */
    private String cancellationTerms(MyBookingsModel.Quote quote) {
        // With no quote, the confirmation text stands alone.
        if (quote == null) return "";

        // When no money changes hands, only a late cancellation adds a note, set off by a blank
        // line.
        if (!quote.moneyMoves()) {
            return quote.isLate()
                    ? "\n\n" + getString(R.string.cancelLateNoted)
                    : "";
        }

        // The leading newline plus each item's own newline leaves a blank line after the
        // confirmation text. Example: fee 5, refund 0, credit 0 gives a blank line, the kept-fee
        // line and then the no-refund line, while fee 0 and refund 10 gives a blank line and the
        // refund line only.
        StringBuilder terms = new StringBuilder("\n");
        if (quote.getCancellationFee() > 0f) {
            terms.append('\n').append(getString(R.string.cancelQuoteKept,
                    BookingFormat.price(this, quote.getCancellationFee())));
        }
        if (quote.getRefundAmount() > 0f) {
            terms.append('\n').append(getString(R.string.cancelQuoteRefund,
                    BookingFormat.price(this, quote.getRefundAmount())));
        }
        if (quote.getCreditReturned() > 0f) {
            terms.append('\n').append(getString(R.string.cancelQuoteCredit,
                    BookingFormat.price(this, quote.getCreditReturned())));
        }
        // The no-refund line appears whenever neither a refund nor credit comes back, even if a
        // fee line was added above.
        if (quote.getRefundAmount() <= 0f && quote.getCreditReturned() <= 0f) {
            terms.append('\n').append(getString(R.string.cancelQuoteNoRefund));
        }
        return terms.toString();
    }

    private void askForRating(MyBookingsModel.Booking booking) {
        RatingBar ratingBar = new RatingBar(this);
        // Five whole stars with all five preselected, so the int cast of the rating below never
        // drops a fraction.
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setRating(5f);
        // 20 dp converted to pixels; at density 2.0 this gives 40 px on every side.
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        ratingBar.setPadding(padding, padding, padding, padding);

        // The rating is sent with an empty review, and the reply arrives in onActionDone or
        // onActionFailed.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.rateWorkerTitle, booking.getWorkerName()))
                .setView(ratingBar)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.actionRateWorker, (d, w) ->
                        presenter.rate(token(), booking.getId(), (int) ratingBar.getRating(), "", this))
                .show();
    }

    /** Opens the slot picker for the booking's services, or the regular booking flow if that isn't possible. */
    private void openReschedule(MyBookingsModel.Booking booking) {
        // If the booking can't be rescheduled or has no service ids, the regular booking flow
        // opens instead of the slot picker.
        if (!booking.canReschedule() || booking.getServiceIds() == null || booking.getServiceIds().isEmpty()) {
            openBookingFlow(booking);
            return;
        }

        Intent intent = new Intent(this, PickSlotActivity.class);
        // The booking's id goes in rescheduleOrderId alongside the worker, service, price and
        // duration extras; serviceNames is sent as an empty list.
        intent.putExtra("rescheduleOrderId", booking.getId());
        intent.putExtra("workerId", booking.getWorkerId());
        intent.putExtra("workerName", booking.getWorkerName());
        intent.putExtra("workerMode", booking.getServiceMode());
        // putIntegerArrayListExtra takes an ArrayList, so the ids are copied into one.
        intent.putIntegerArrayListExtra("serviceIds", new ArrayList<>(booking.getServiceIds()));
        intent.putStringArrayListExtra("serviceNames", new ArrayList<>());
        intent.putExtra("totalPrice", booking.getTotalPrice());
        intent.putExtra("totalMinutes", booking.getDurationMinutes());
        // Started for a result so a successful reschedule can trigger a reload in
        // onActivityResult.
        startActivityForResult(intent, RESCHEDULED);
    }

    private void openBookingFlow(MyBookingsModel.Booking booking) {
        // Started without a request code, so returning from this flow does not reload the list.
        Intent intent = new Intent(this, ChooseServicesActivity.class);
        intent.putExtra("workerId", booking.getWorkerId());
        intent.putExtra("workerName", booking.getWorkerName());
        intent.putExtra("workerMode", booking.getServiceMode());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unsuccessful reschedules leave the list as it is.
        if (requestCode == RESCHEDULED && resultCode == RESULT_OK) {
            load();
        }
    }

    @Override
    public void onActionDone(int messageRes) {
        // The toast text comes from the resource id the presenter chose, and the reload brings the
        // changed booking into the list.
        makeSuccessToast(this, getString(messageRes));
        load();
    }

    @Override
    public void onActionFailed(String message) {
        makeErrorToast(this, message);
    }

    // endregion

    // region Filters

    @OnClick(R.id.chipAll)
    void onAll() {
        applyState(null);
    }

    @OnClick(R.id.chipPending)
    void onPending() {
        applyState("pending");
    }

    @OnClick(R.id.chipConfirmed)
    void onConfirmed() {
        applyState("confirmed");
    }

    @OnClick(R.id.chipActive)
    void onActive() {
        applyState("active");
    }

    @OnClick(R.id.chipDone)
    void onDone() {
        applyState("done");
    }

    @OnClick(R.id.chipRejected)
    void onRejected() {
        applyState("rejected");
    }

    private void applyState(String newState) {
        state = newState;
        // The adapter is filtered first so that paintEmpty, which runs last, reads it after the
        // filter is applied.
        adapter.filterBy(state);
        paintChips();
        paintEmpty();
    }

    private void paintChips() {
        // Exactly one chip ends up selected because state matches exactly one of these tests; for
        // example, null selects only chipAll.
        paintChip(chipAll, state == null);
        paintChip(chipPending, "pending".equals(state));
        paintChip(chipConfirmed, "confirmed".equals(state));
        paintChip(chipActive, "active".equals(state));
        paintChip(chipDone, "done".equals(state));
        paintChip(chipRejected, "rejected".equals(state));
    }

    private void paintChip(TextView chip, boolean selected) {
        // A selected chip gets bk_chip_on with white text; the others get bk_chip_off with bkInk
        // text.
        chip.setBackgroundResource(selected ? R.drawable.bk_chip_on : R.drawable.bk_chip_off);
        chip.setTextColor(getResources().getColor(selected ? R.color.white : R.color.bkInk));
    }

    // endregion

    @OnClick(R.id.ivBack)
    void onBack() {
        finish();
    }
}

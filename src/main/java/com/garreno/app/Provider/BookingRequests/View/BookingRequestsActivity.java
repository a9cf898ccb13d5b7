/*
 * Shows the provider's booking requests in a list and turns each answer chosen on a row into a
 * presenter call. initUi builds the adapter and presenter before calling load, so both exist when
 * a callback arrives. onAnswer sends an action either straight to the presenter or through a
 * confirmation dialog first. Every successful answer marks the row in the adapter and reloads the
 * list, and both load and answer failures are shown as error toasts.
 */
package com.garreno.app.Provider.BookingRequests.View;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.app.Models.Booking.BookingRequestsModel;
import com.garreno.app.Provider.Adapters.BookingRequestsAdapter;
import com.garreno.app.Provider.BookingRequests.Presenter.BookingRequestsPresenter;
import com.garreno.app.R;
import com.garreno.app.Utils.BookingFormat;
import com.garreno.app.Utils.ParentClass;

public class BookingRequestsActivity extends ParentClass implements
        BookingRequestsPresenter.RequestsCallback,
        BookingRequestsPresenter.RespondCallback,
        BookingRequestsAdapter.OnAnswer {
    @BindView(R.id.rvRequests)
    RecyclerView rvRequests;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvPendingCount)
    TextView tvPendingCount;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    private BookingRequestsAdapter adapter;
    private BookingRequestsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_requests);
        ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        // The arrow image is picked by layout direction so that it points backwards in both
        // right-to-left and left-to-right layouts.
        if (isRtl(this)) ivBack.setImageResource(R.drawable.back);
        else ivBack.setImageResource(R.drawable.back_left);
        adapter = new BookingRequestsAdapter(this, this);
        rvRequests.setLayoutManager(new LinearLayoutManager(this));
        rvRequests.setAdapter(adapter);
        presenter = new BookingRequestsPresenter(this);
        presenter.load(token(), this);
    }

    /**
     * Every request sends the stored user token with a "Bearer " prefix. It is rebuilt on each
     * call, so it always reads the current stored user.
     */
    private String token() {
        return "Bearer " + sharedPrefManager.getUserDate().getToken();
    }

    @OnClick(R.id.ivBack)
    void onBack() {
        finish();
    }

    @Override
    public void onRequestsLoaded(BookingRequestsModel.Data data) {
        adapter.addAll(data.getRequests());
        // A null list and an empty list both count as empty: the empty text is shown and the list
        // is hidden.
        boolean empty = data.getRequests() == null || data.getRequests().isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvRequests.setVisibility(empty ? View.GONE : View.VISIBLE);
        tvPendingCount.setText(pendingLine(data.getPendingCount()));
    }

    @Override
    public void onRequestsFailed(String message) {
        makeErrorToast(this, message);
    }

    @Override
    public void onAnswer(BookingRequestsModel.BookingRequest request, String action) {
        // "confirm" and "done" go straight to the presenter. "cancel", "no_show" and every other
        // action first ask for confirmation, and any action not named in a case is sent as
        // "reject".
        switch (action) {
            case "confirm":
                presenter.respond(token(), request.getId(), action, null, this);
                break;
            default:
                confirm(R.string.rejectRequestConfirm, R.string.rejectRequest, request,
                        () -> presenter.respond(token(), request.getId(), "reject", null, this));
                break;
            case "cancel":
                confirm(cancelWarning(request), R.string.actionCancelBooking, request,
                        () -> presenter.cancel(token(), request.getId(), this));
                break;
            case "no_show":
                confirm(R.string.noShowConfirm, R.string.actionMarkNoShow, request,
                        () -> presenter.close(token(), request.getId(), "no_show", this));
                break;
            case "done":
                presenter.close(token(), request.getId(), "done", this);
                break;
        }
    }

    /**
     * A late cancellation quote selects the stronger warning; a missing quote is treated as not
     * late.
     */
    private int cancelWarning(BookingRequestsModel.BookingRequest request) {
        boolean late = request.getCancellationQuote() != null
                && request.getCancellationQuote().isLate();
        return late ? R.string.cancelBookingLateWarning
                : R.string.cancelBookingProviderConfirm;
    }

    /**
     * The message string is formatted with the client's name. The negative button only closes the
     * dialog, and the action runs only on the positive button.
     */
    private void confirm(int message, int positive, BookingRequestsModel.BookingRequest request,
                         Runnable action) {
        new AlertDialog.Builder(this)
                .setMessage(getString(message, request.getClientName()))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(positive, (dialog, which) -> action.run())
                .show();
    }

    @Override
    public void onResponded(int orderId, String newStatus) {
        // The row is updated at once, then the list is fetched again so that the rows and the
        // pending count match the server.
        adapter.markAnswered(orderId, newStatus);
        presenter.load(token(), this);
    }

    @Override
    public void onRespondFailed(String message) {
        makeErrorToast(this, message);
    }

    /**
     * Counts 0, 1 and 2 have their own strings. Any other count, such as 5, is formatted into
     * pendingRequestsMany, and so is a negative count.
     */
    private String pendingLine(int count) {
        if (count == 0) return getString(R.string.pendingRequestsNone);
        if (count == 1) return getString(R.string.pendingRequestsOne);
        if (count == 2) return getString(R.string.pendingRequestsTwo);
        return BookingFormat.text(this, R.string.pendingRequestsMany, count);
    }
}

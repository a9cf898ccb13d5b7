/*
 * Keeps every loaded booking in one list and the rows currently displayed in a second, filtered
 * list that drives the RecyclerView; addAll and filterBy both rebuild the filtered list through
 * applyFilter. Each row maps its booking's state string to a State entry. That entry's colours,
 * drawable and strings style the side stripe, badge, note and action button. Taps go to the
 * OnBookingAction listener. The action button always reports them, while the Cancel button is
 * shown and wired only when the booking allows cancelling and its state does not resolve to
 * PENDING.
 */
package com.garreno.app.User.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.Models.Booking.MyBookingsModel;
import com.garreno.app.R;
import com.garreno.app.Utils.BookingFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's bookings, styled per lifecycle state. A pending booking never
 * shows the Cancel button.
 */
public class MyBookingsAdapter extends RecyclerView.Adapter<MyBookingsAdapter.ViewHolder> {

    public interface OnBookingAction {
        /** The state's action button was tapped. */
        void onAction(MyBookingsModel.Booking booking);

        /**
         * Fired only from the Cancel button, which onBindViewHolder shows just for cancellable,
         * non-pending bookings.
         */
        void onCancel(MyBookingsModel.Booking booking);
    }

    private final List<MyBookingsModel.Booking> all = new ArrayList<>();
    private final List<MyBookingsModel.Booking> shown = new ArrayList<>();
    private final Context context;
    private final OnBookingAction listener;
    /**
     * Null means no filtering; otherwise it is compared with each booking's raw state string.
     */
    private String filter;

    public MyBookingsAdapter(Context context, OnBookingAction listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the loaded list rather than appending, and keeps the current filter; a null list
     * leaves it empty.
     */
    public void addAll(List<MyBookingsModel.Booking> bookings) {
        all.clear();
        if (bookings != null) all.addAll(bookings);
        applyFilter();
    }

    /** Filters the loaded list by state on the client; null shows everything. */
    public void filterBy(String state) {
        filter = state;
        applyFilter();
    }

    private void applyFilter() {
        // Example: with the filter "rejected" and bookings in states rejected, no_show and done,
        // the first two are shown.
        shown.clear();
        for (MyBookingsModel.Booking booking : all) {
            // "rejected" also covers no-shows
            if (filter == null
                    || filter.equals(booking.getState())
                    || ("rejected".equals(filter) && "no_show".equals(booking.getState()))) {
                shown.add(booking);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return shown.isEmpty();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_booking, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyBookingsModel.Booking booking = shown.get(position);
        // A state string that matches no entry, including null, is styled as PENDING and so never
        // shows Cancel.
        State state = State.of(booking.getState());

        holder.workerName.setText(booking.getWorkerName());

        String onBehalf = booking.getForName();
        // A whitespace-only name counts as absent and hides the line; a real name is shown
        // trimmed.
        boolean forSomeone = onBehalf != null && !onBehalf.trim().isEmpty();
        holder.forName.setVisibility(forSomeone ? View.VISIBLE : View.GONE);
        if (forSomeone) {
            holder.forName.setText(holder.forName.getContext().getString(R.string.forSomeone, onBehalf.trim()));
        }

        holder.when.setText(BookingFormat.dayAndTime(context, booking.getStartsAt()));

        // Null services count as zero services in the summary.
        int count = booking.getServices() == null ? 0 : booking.getServices().size();
        String summary = BookingFormat.text(context, R.string.summaryDot,
                BookingFormat.summary(context, count, booking.getDurationMinutes()),
                BookingFormat.price(context, booking.getTotalPrice()));
        // The fee is joined on as one more dot-separated part only when it is positive, so a zero
        // fee adds nothing.
        if (booking.getBookingFee() > 0) {
            summary = BookingFormat.text(context, R.string.summaryDot, summary,
                    BookingFormat.text(context, R.string.bookingFeeLine,
                            BookingFormat.price(context, booking.getBookingFee())));
        }
        holder.summary.setText(summary);

        holder.stripe.setBackgroundColor(ContextCompat.getColor(context, state.dot));

        holder.badge.setText(state.badge);
        holder.badge.setBackgroundResource(state.box);
        holder.badge.setTextColor(ContextCompat.getColor(context, state.fg));

        // The note shares the badge's box drawable and text colour so both read as one state.
        holder.note.setText(noteFor(booking, state));
        holder.note.setBackgroundResource(state.box);
        holder.note.setTextColor(ContextCompat.getColor(context, state.fg));

        holder.action.setText(state.action);
        // Listeners are reassigned on every bind so a recycled holder always reports the booking
        // it currently shows.
        holder.action.setOnClickListener(view -> listener.onAction(booking));

        boolean cancellable = booking.canCancel() && state != State.PENDING;
        holder.cancel.setVisibility(cancellable ? View.VISIBLE : View.GONE);
        // The listener is cleared along with hiding the button so a recycled row cannot cancel an
        // earlier booking.
        holder.cancel.setOnClickListener(cancellable ? (view -> listener.onCancel(booking)) : null);
    }

    private String noteFor(MyBookingsModel.Booking booking, State state) {
        // These checks use the raw state string, so only exact "pending" and "active" get the
        // formatted notes; every other state uses its entry's fixed note string.
        if ("pending".equals(booking.getState())) {
            return BookingFormat.text(context, R.string.notePending,
                    BookingFormat.ago(context, booking.getAgeMinutes()));
        }
        // An active booking without minutes left falls through to the ACTIVE fallback note.
        if ("active".equals(booking.getState()) && booking.getMinutesLeft() != null) {
            return BookingFormat.text(context, R.string.noteActive,
                    BookingFormat.slotLabel(booking.getStartsAt()),
                    BookingFormat.duration(context, booking.getMinutesLeft()));
        }
        return context.getString(state.note);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    // Badge, border, note and action resources for each booking state.
    private enum State {
        /**
         * Arguments are key, stripe colour, text colour, box drawable, badge, fixed note and
         * action label; NO_SHOW reuses the rejected colours and drawable but has its own badge and
         * note.
         */
        PENDING("pending", R.color.bkPendingDot, R.color.bkPendingFg, R.drawable.bk_state_pending,
                R.string.statePendingBadge, R.string.notePending, R.string.actionCancelBooking),
        CONFIRMED("confirmed", R.color.bkConfirmedDot, R.color.bkConfirmedFg, R.drawable.bk_state_confirmed,
                R.string.stateConfirmedBadge, R.string.noteConfirmed, R.string.actionReschedule),
        REJECTED("rejected", R.color.bkRejectedDot, R.color.bkRejectedFg, R.drawable.bk_state_rejected,
                R.string.stateRejectedBadge, R.string.noteRejected, R.string.actionPickAnotherTime),
        ACTIVE("active", R.color.bkActiveDot, R.color.bkActiveFg, R.drawable.bk_state_active,
                R.string.stateActiveBadge, R.string.noteActiveFallback, R.string.actionCallWorker),
        DONE("done", R.color.bkDoneDot, R.color.bkDoneFg, R.drawable.bk_state_done,
                R.string.stateDoneBadge, R.string.noteDone, R.string.actionRateWorker),
        NO_SHOW("no_show", R.color.bkRejectedDot, R.color.bkRejectedFg, R.drawable.bk_state_rejected,
                R.string.stateNoShowBadge, R.string.noteNoShow, R.string.actionPickAnotherTime);

        final String key;
        final int dot;
        final int fg;
        final int box;
        final int badge;
        final int note;
        final int action;

        State(String key, int dot, int fg, int box, int badge, int note, int action) {
            this.key = key;
            this.dot = dot;
            this.fg = fg;
            this.box = box;
            this.badge = badge;
            this.note = note;
            this.action = action;
        }

        /**
         * Linear search over the entries; null never equals a key, so it falls back to PENDING.
         */
        static State of(String state) {
            for (State s : values()) if (s.key.equals(state)) return s;
            return PENDING;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View stripe;
        TextView cancel;
        TextView workerName;
        TextView forName;
        TextView when;
        TextView badge;
        TextView summary;
        TextView note;
        TextView action;

        ViewHolder(View view) {
            super(view);
            stripe = view.findViewById(R.id.viewStripe);
            cancel = view.findViewById(R.id.btnCancel);
            workerName = view.findViewById(R.id.tvWorkerName);
            forName = view.findViewById(R.id.tvForName);
            when = view.findViewById(R.id.tvWhen);
            badge = view.findViewById(R.id.tvStateBadge);
            summary = view.findViewById(R.id.tvSummary);
            note = view.findViewById(R.id.tvStateNote);
            action = view.findViewById(R.id.btnAction);
        }
    }
}

/*
 * Shows a provider's booking requests as cards and turns each card's buttons into the action that
 * fits the request's state. addAll replaces the whole list. onBindViewHolder fills in the client,
 * the mode badge, the service lines, the time and the price, and paintAnswer chooses between
 * accept/reject, done/no-show, cancel only, or a read-only outcome label. Taps go out through
 * OnAnswer with an action string and the adapter changes nothing itself, so the host reports the
 * result back with markAnswered to repaint one row or with addAll to reload all of them.
 */
package com.garreno.app.Provider.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.Models.Booking.BookingRequestsModel;
import com.garreno.app.R;
import com.garreno.app.Utils.BookingFormat;

import java.util.ArrayList;
import java.util.List;

/** One row per incoming request, with Accept / Reject right on the card. */
public class BookingRequestsAdapter extends RecyclerView.Adapter<BookingRequestsAdapter.ViewHolder> {

    /**
     * Callback for the card buttons; action is one of "confirm", "reject", "done", "no_show" or
     * "cancel", as wired in paintAnswer.
     */
    public interface OnAnswer {
        void onAnswer(BookingRequestsModel.BookingRequest request, String action);
    }

    private final Context context;
    private final OnAnswer listener;
    /**
     * The adapter's own list of rows; addAll copies references into it, so later edits to the
     * caller's list do not show until addAll runs again.
     */
    private final List<BookingRequestsModel.BookingRequest> requests = new ArrayList<>();

    public BookingRequestsAdapter(Context context, OnAnswer listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces rather than appends; a null list leaves the adapter empty but still refreshes the
     * view.
     */
    public void addAll(List<BookingRequestsModel.BookingRequest> items) {
        requests.clear();
        if (items != null) requests.addAll(items);
        notifyDataSetChanged();
    }

    /** After answering, move the request to its settled label in place. */
    public void markAnswered(int id, String newStatus) {
        // Linear search by id where only the first matching row is updated and an unknown id
        // changes nothing; notifyItemChanged rebinds just that row, which reruns paintAnswer with
        // the new status, e.g. "new" to "confirmed" swaps Accept/Reject for done/no-show, cancel
        // or the accepted label depending on canClose and canCancel.
        for (int i = 0; i < requests.size(); i++) {
            if (requests.get(i).getId() == id) {
                requests.get(i).setStatus(newStatus);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_booking_request, parent, false));
    }

    @Override public void onBindViewHolder(ViewHolder h, int position) {
        BookingRequestsModel.BookingRequest r = requests.get(position);

        h.initial.setText(BookingFormat.initial(r.getClientName()));
        h.clientName.setText(r.getClientName());

        // A null, empty or whitespace-only name such as "  " hides the line, otherwise the trimmed
        // name is shown; visibility is set both ways because holders are reused.
        boolean forSomeone = r.getForName() != null && !r.getForName().trim().isEmpty();
        h.forName.setVisibility(forSomeone ? View.VISIBLE : View.GONE);
        if (forSomeone) {
            h.forName.setText(h.forName.getContext()
                    .getString(R.string.forSomeone, r.getForName().trim()));
        }

        h.age.setText(BookingFormat.ago(context, r.getAgeMinutes()));

        // Text, background and colour all follow the same flag, so a reused card never mixes
        // home-visit and salon styling.
        boolean atClient = r.travelsToClient();
        h.badge.setText(atClient ? R.string.comesToYouBadge : R.string.atSalonBadge);
        h.badge.setBackgroundResource(atClient ? R.drawable.bk_badge_home : R.drawable.bk_badge_salon);
        h.badge.setTextColor(ContextCompat.getColor(context,
                atClient ? R.color.bkHomeServiceFg : R.color.bkPrimary));

        addLines(h.lines, r);

        h.when.setText(BookingFormat.dayAndTime(context, r.getStartsAt()));
        h.total.setText(BookingFormat.price(context, r.getTotalPrice()));
        h.durationLine.setText(BookingFormat.text(context, R.string.durationEndsAt,
                BookingFormat.duration(context, r.getDurationMinutes()),
                BookingFormat.slotLabel(r.getEndsAt())));

        paintAnswer(h, r);
    }

    private void addLines(LinearLayout layout, BookingRequestsModel.BookingRequest r) {
        // Clears rows from the previous binding first, otherwise a reused card would stack the old
        // request's services above the new ones; no services leaves the container empty.
        layout.removeAllViews();
        if (r.getServices() == null) return;
        LayoutInflater inflater = LayoutInflater.from(context);
        for (BookingRequestsModel.Line line : r.getServices()) {
            View row = inflater.inflate(R.layout.item_booking_line, layout, false);
            ((TextView) row.findViewById(R.id.tvLineName)).setText(line.getName());
            ((TextView) row.findViewById(R.id.tvLineDuration)).setText(
                    BookingFormat.duration(context, line.getDurationMinutes()));
            ((TextView) row.findViewById(R.id.tvLinePrice)).setText(
                    BookingFormat.price(context, line.getPrice()));
            layout.addView(row);
        }
    }

    /** Accept/Reject while pending; once settled, a read-only label instead. */
    private void paintAnswer(ViewHolder h, BookingRequestsModel.BookingRequest r) {
        // The status string drives every state: "new" is pending, while "confirmed" may still be
        // closable or cancellable, and canClose wins over canCancel.
        String s = r.getStatus();
        boolean pending = "new".equals(s);
        boolean confirmed = "confirmed".equals(s);

        boolean closing = r.canClose();
        boolean cancelling = confirmed && !closing && r.canCancel();
        // Settled means no button applies; the visibility of the button row, the label and Accept
        // is set for every state before branching, so a recycled card never keeps the previous
        // request's layout, and Accept is hidden only in the cancel-only state.
        boolean showSettled = !pending && !closing && !cancelling;
        h.answerRow.setVisibility(showSettled ? View.GONE : View.VISIBLE);
        h.answered.setVisibility(showSettled ? View.VISIBLE : View.GONE);
        h.accept.setVisibility(cancelling ? View.GONE : View.VISIBLE);

        // Pending is checked first, so a "new" request offers confirm/reject even when canClose is
        // true.
        if (pending) {
            h.accept.setText(R.string.acceptRequest);
            h.reject.setText(R.string.rejectRequest);
            h.accept.setOnClickListener(v -> listener.onAnswer(r, "confirm"));
            h.reject.setOnClickListener(v -> listener.onAnswer(r, "reject"));
            return;
        }

        // Any status other than "new" that can close, not only "confirmed", gets the done /
        // no-show pair.
        if (closing) {
            h.accept.setText(R.string.actionMarkDone);
            h.reject.setText(R.string.actionMarkNoShow);
            h.accept.setOnClickListener(v -> listener.onAnswer(r, "done"));
            h.reject.setOnClickListener(v -> listener.onAnswer(r, "no_show"));
            return;
        }

        // Only the reject button is visible here, relabelled as cancel.
        if (cancelling) {
            h.reject.setText(R.string.actionCancelBooking);
            h.reject.setOnClickListener(v -> listener.onAnswer(r, "cancel"));
            return;
        }

        h.answered.setText(settledText(r));
        // Tint by outcome: a win reads with the green confirmed tone, a loss
        // with the red rejected one.
        boolean won = good(s);
        h.answered.setBackgroundResource(won ? R.drawable.bk_state_confirmed
                : R.drawable.bk_state_rejected);
        h.answered.setTextColor(ContextCompat.getColor(context,
                won ? R.color.bkConfirmedFg : R.color.bkRejectedFg));
    }

    /**
     * Only "confirmed" and "finish" count as wins; null and every other status tint red.
     */
    private boolean good(String s) {
        return "confirmed".equals(s) || "finish".equals(s);
    }

    /** The settled label, plus the compensation line when the salon owes one. */
    private String settledText(BookingRequestsModel.BookingRequest r) {
        // A null status becomes "" and falls to the default, so null and any unknown value read as
        // rejected.
        String s = r.getStatus() == null ? "" : r.getStatus();
        int labelResource;
        switch (s) {
            case "confirmed":  labelResource = R.string.requestAccepted;  break;
            case "canceled":   labelResource = R.string.requestCanceled;  break;
            case "finish":     labelResource = R.string.requestFinished;  break;
            case "in_complete": labelResource = R.string.requestNoShow;   break;
            default:           labelResource = R.string.requestRejected;  break;
        }
        String label = context.getString(labelResource);
        // Added only for a positive amount, e.g. a canceled booking with compensation 50 reads as
        // the canceled label, a newline, then compensationOwed filled with the formatted 50; zero
        // shows only the label.
        if (r.getCompensationAmount() > 0) {
            label += "\n" + context.getString(R.string.compensationOwed,
                    BookingFormat.price(context, r.getCompensationAmount()));
        }
        return label;
    }

    @Override public int getItemCount() { return requests.size(); }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView initial, clientName, forName, age, badge;
        LinearLayout lines;
        TextView when, total, durationLine;
        LinearLayout answerRow;
        TextView accept, reject, answered;

        ViewHolder(View v) {
            super(v);
            initial = v.findViewById(R.id.tvInitial);
            clientName = v.findViewById(R.id.tvClientName);
            forName = v.findViewById(R.id.tvForName);
            age = v.findViewById(R.id.tvAge);
            badge = v.findViewById(R.id.tvModeBadge);
            lines = v.findViewById(R.id.layoutLines);
            when = v.findViewById(R.id.tvWhen);
            total = v.findViewById(R.id.tvTotal);
            durationLine = v.findViewById(R.id.tvDurationLine);
            answerRow = v.findViewById(R.id.layoutAnswer);
            accept = v.findViewById(R.id.btnAccept);
            reject = v.findViewById(R.id.btnReject);
            answered = v.findViewById(R.id.tvAnswered);
        }
    }
}

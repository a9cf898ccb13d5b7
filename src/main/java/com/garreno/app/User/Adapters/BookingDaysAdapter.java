/*
 * Shows a fixed strip of dayCount consecutive dates, taken from BookingFormat.dayFromToday(0)
 * onward, and draws each one with its availability state and free-slot count, both keyed by the
 * formatted API date string. The caller pushes states in through setDayState, and each push
 * rebinds the whole strip. A day with no state yet reads as UNKNOWN and can still be picked. The
 * selection is an index into the day list that starts at 0. Taps on pickable rows move it and
 * report the new API date to the listener, while selectDate and nextFreeApiDate let the caller
 * move it or search ahead of it.
 */
package com.garreno.app.User.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;
import com.garreno.app.Utils.BookingFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Horizontal day strip starting today. Each day carries a {@link DayState};
 * full and closed days are dimmed and cannot be picked.
 */
public class BookingDaysAdapter extends RecyclerView.Adapter<BookingDaysAdapter.ViewHolder> {

    /**
     * UNKNOWN is what a day reads as before setDayState has reached it; like FREE it stays
     * pickable, but it shows an empty status line.
     */
    public enum DayState {
        UNKNOWN,
        FREE,
        FULL,
        CLOSED
    }

    public interface OnDayPicked {
        void onDayPicked(String apiDate);
    }

    private final List<Date> days = new ArrayList<>();
    private final Map<String, DayState> states = new HashMap<>();        // key = API date
    /**
     * Read only when a day's state is FREE; a FREE day with no count here shows 0.
     */
    private final Map<String, Integer> freeCounts = new HashMap<>();     // key = API date
    private final Context context;
    private final OnDayPicked listener;
    /**
     * Index into days, so selectedApiDate and selectedDate need dayCount to be at least 1; with an
     * empty strip days.get(0) throws.
     */
    private int selected = 0;

    public BookingDaysAdapter(Context context, int dayCount, OnDayPicked listener) {
        this.context = context;
        this.listener = listener;
        for (int i = 0; i < dayCount; i++) days.add(BookingFormat.dayFromToday(i));
    }

    public String selectedApiDate() {
        return BookingFormat.apiDate(days.get(selected));
    }

    public Date selectedDate() {
        return days.get(selected);
    }

    public void setDayState(String apiDate, DayState state, int freeSlots) {
        states.put(apiDate, state);
        freeCounts.put(apiDate, freeSlots);
        // Every row is rebound because the row position for apiDate is never looked up.
        notifyDataSetChanged();
    }

    /**
     * The next day, strictly after the selection, whose state is FREE —
     * or null when there is none.
     */
    public String nextFreeApiDate() {
        // Search starts one past the selection and accepts only FREE, so UNKNOWN days are skipped;
        // e.g. selected 2, day 3 FULL, day 4 FREE returns day 4's API date.
        for (int i = selected + 1; i < days.size(); i++) {
            String api = BookingFormat.apiDate(days.get(i));
            if (states.get(api) == DayState.FREE) return api;
        }
        return null;
    }

    /** Selects the day for the given API date. Returns false if it is not in the strip. */
    public boolean selectDate(String apiDate) {
        // Matching compares formatted strings, so apiDate must use the same format as
        // BookingFormat.apiDate; the day's state is not consulted here.
        for (int i = 0; i < days.size(); i++) {
            if (BookingFormat.apiDate(days.get(i)).equals(apiDate)) {
                selected = i;
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_booking_day, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Date day = days.get(position);
        String api = BookingFormat.apiDate(day);
        boolean sel = position == selected;
        // Absent keys become UNKNOWN rather than null, because a switch on a null enum throws a
        // NullPointerException.
        DayState state = states.containsKey(api) ? states.get(api) : DayState.UNKNOWN;
        boolean pickable = state != DayState.FULL && state != DayState.CLOSED;

        holder.name.setText(BookingFormat.dayName(day));
        holder.number.setText(BookingFormat.dayNumber(day));

        switch (state) {
            case FULL:
                holder.status.setText(R.string.dayFull);
                break;
            case CLOSED:
                holder.status.setText(R.string.dayClosed);
                break;
            case FREE:
                Integer count = freeCounts.get(api);
                holder.status.setText(BookingFormat.text(context, R.string.dayFreeCount,
                        count != null ? count : 0));
                break;
            default:
                holder.status.setText("");
                break;
        }

        holder.row.setBackgroundResource(sel ? R.drawable.bk_day_selected : R.drawable.bk_day_available);

        int fg = sel ? R.color.white : R.color.bkInk;
        int muted = sel ? R.color.white : R.color.bkMuted;
        // An unselected FREE day tints its name and status with the confirmed colour; a selected
        // row keeps white for contrast.
        if (!sel && state == DayState.FREE) muted = R.color.bkConfirmedDot;

        holder.number.setTextColor(ContextCompat.getColor(context, fg));
        holder.name.setTextColor(ContextCompat.getColor(context, muted));
        holder.status.setTextColor(ContextCompat.getColor(context, muted));

        holder.row.setAlpha(pickable ? 1f : 0.45f);
        holder.row.setEnabled(pickable);

        // Non-pickable rows get a null listener so a recycled holder drops a listener left from an
        // earlier, pickable day.
        holder.row.setOnClickListener(!pickable ? null : v -> {
            // A row awaiting relayout after a data change has no position yet; its tap is ignored.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Only the old and new rows are redrawn, and selected is updated before the listener
            // runs so that selectedApiDate returns the new day.
            int previous = selected;
            selected = holder.getAdapterPosition();
            notifyItemChanged(previous);
            notifyItemChanged(selected);
            listener.onDayPicked(selectedApiDate());
        });
        // setOnClickListener marks a view clickable even when given null, so clickability is set
        // afterwards to undo that for full and closed days.
        holder.row.setClickable(pickable);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout row;
        TextView number;
        TextView name;
        TextView status;

        ViewHolder(View view) {
            super(view);
            row = view.findViewById(R.id.layoutDay);
            number = view.findViewById(R.id.tvDayNumber);
            name = view.findViewById(R.id.tvDayName);
            status = view.findViewById(R.id.tvDayStatus);
        }
    }
}

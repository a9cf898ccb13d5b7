/*
 * Holds the time slots for one day and tracks the picked one as an index, with -1 meaning nothing
 * is picked. addAll replaces the list and clears the selection, so a newly loaded day starts
 * unpicked. Bookable slots are clickable and report the tapped Slot to the listener. The rest are
 * struck through, styled as taken and left without a click listener.
 */
package com.garreno.app.User.Adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.Models.Booking.Slot;
import com.garreno.app.R;
import com.garreno.app.Utils.BookingFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of time slots for one day.
 *
 * A taken slot is shown struck through and can never be selected.
 */
public class SlotsAdapter extends RecyclerView.Adapter<SlotsAdapter.ViewHolder> {

    public interface OnSlotPicked {
        void onSlotPicked(Slot slot);
    }

    private final List<Slot> slots = new ArrayList<>();
    private final Context context;
    private final OnSlotPicked listener;
    /**
     * -1 means no slot picked; it is reset on every addAll.
     */
    private int selected = -1;

    public SlotsAdapter(Context context, OnSlotPicked listener) {
        this.context = context;
        this.listener = listener;
    }

    public void addAll(List<Slot> rows) {
        slots.clear();
        selected = -1;
        if (rows != null) slots.addAll(rows);
        notifyDataSetChanged();
    }

    /**
     * Counts bookable slots regardless of selection; an empty list gives 0.
     */
    public int availableCount() {
        int count = 0;
        for (Slot slot : slots) if (slot.isBookable()) count++;
        return count;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_slot, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Slot slot = slots.get(position);
        boolean sel = position == selected;
        boolean free = slot.isBookable();

        holder.label.setText(BookingFormat.slotLabel(slot.getStartsAt()));
        // The flag is set or cleared with bit operations so other paint flags survive, and
        // clearing matters because a recycled label may still carry the strike from a taken slot.
        holder.label.setPaintFlags(free
                ? holder.label.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG
                : holder.label.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        int background;
        int text;
        // Taken is checked before selected, so an unbookable slot always looks taken.
        if (!free) {
            background = R.drawable.bk_slot_taken;
            text = R.color.bkSlotTakenText;
        } else if (sel) {
            background = R.drawable.bk_slot_selected;
            text = R.color.white;
        } else {
            background = R.drawable.bk_slot_available;
            text = R.color.bkInk;
        }
        holder.label.setBackgroundResource(background);
        holder.label.setTextColor(ContextCompat.getColor(context, text));

        // Taken slots get a null listener so a recycled label drops one left from a bookable slot.
        holder.label.setOnClickListener(!free ? null : v -> {
            int previous = selected;
            selected = holder.getAdapterPosition();
            // No row is redrawn for the previous selection when nothing was picked before.
            if (previous != -1) notifyItemChanged(previous);
            notifyItemChanged(selected);
            listener.onSlotPicked(slot);
        });
        // Set after the listener because setOnClickListener marks the view clickable even when
        // given null.
        holder.label.setClickable(free);
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        ViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.tvSlot);
        }
    }
}

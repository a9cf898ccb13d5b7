/*
 * Lists the artist's services with name, a price-and-duration line, and edit and delete controls
 * that hand the service to OnServiceAction. addAll replaces the list. The adapter leaves changes
 * to the host, which reloads through addAll.
 */
package com.garreno.app.Provider.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.Models.Booking.WorkerService;
import com.garreno.app.R;
import com.garreno.app.Utils.BookingFormat;

import java.util.ArrayList;
import java.util.List;

/** The artist's own service list with edit and delete per row. */
public class MyServicesAdapter extends RecyclerView.Adapter<MyServicesAdapter.ViewHolder> {

    /**
     * Callbacks receive the WorkerService bound to the tapped row.
     */
    public interface OnServiceAction {
        void onEdit(WorkerService service);
        void onDelete(WorkerService service);
    }

    private final Context context;
    private final OnServiceAction listener;
    private final List<WorkerService> services = new ArrayList<>();

    public MyServicesAdapter(Context context, OnServiceAction listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null list leaves the adapter empty but still refreshes it.
     */
    public void addAll(List<WorkerService> items) {
        services.clear();
        if (items != null) services.addAll(items);
        notifyDataSetChanged();
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_my_service, parent, false));
    }

    @Override public void onBindViewHolder(ViewHolder h, int position) {
        WorkerService s = services.get(position);
        h.name.setText(s.getName());
        // The serviceLine template gets the formatted price first and then the formatted duration,
        // e.g. a 30-minute service shows its price and the formatted 30 minutes on one line.
        h.meta.setText(BookingFormat.text(context, R.string.serviceLine,
                BookingFormat.price(context, s.getPrice()),
                BookingFormat.duration(context, s.getDurationMinutes())));
        // Set on every bind so a recycled row never acts on the service it showed before.
        h.edit.setOnClickListener(v -> listener.onEdit(s));
        h.delete.setOnClickListener(v -> listener.onDelete(s));
    }

    @Override public int getItemCount() { return services.size(); }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, meta, edit, delete;

        ViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.tvName);
            meta = v.findViewById(R.id.tvMeta);
            edit = v.findViewById(R.id.btnEdit);
            delete = v.findViewById(R.id.btnDelete);
        }
    }
}

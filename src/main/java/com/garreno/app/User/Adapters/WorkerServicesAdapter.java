/*
 * Shows a worker's services as tappable rows and keeps a set of ticked service ids alongside the
 * list. A tap flips one id in chosenIds, redraws every row and notifies the listener. chosen,
 * totalPrice, totalMinutes and putChosen all work from the list filtered by that set, so results
 * follow list order, not tap order. addAll resets both the list and the choice, and putChosen
 * packs the result into an Intent for PickSlotActivity.
 */
package com.garreno.app.User.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.Models.Booking.WorkerService;
import com.garreno.app.R;
import com.garreno.app.User.PickSlot.View.PickSlotActivity;
import com.garreno.app.Utils.BookingFormat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A worker's services; a tap ticks or unticks one. */
public class WorkerServicesAdapter extends RecyclerView.Adapter<WorkerServicesAdapter.ViewHolder> {

    /** Told whenever the chosen services change. */
    public interface OnServicesChanged {
        /**
         * Called from the click handler after every tap.
         */
        void onServicesChanged();
    }

    private final Context context;
    private final OnServicesChanged listener;
    private final List<WorkerService> services = new ArrayList<>();
    /**
     * Keyed by service id, so two rows with the same id tick and untick together.
     */
    private final Set<Integer> chosenIds = new HashSet<>();

    public WorkerServicesAdapter(Context context, OnServicesChanged listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Replaces the list and clears the choice; null empties it. */
    public void addAll(List<WorkerService> items) {
        services.clear();
        // The old ids are dropped so no tick carries over into a new list.
        chosenIds.clear();
        if (items != null) services.addAll(items);
        notifyDataSetChanged();
    }

    /** The ticked services, in list order. */
    public List<WorkerService> chosen() {
        List<WorkerService> out = new ArrayList<>();
        for (WorkerService s : services) {
            // For example, services A(1), B(2), C(3) ticked in the order 3 then 1 give [A, C].
            if (chosenIds.contains(s.getId())) out.add(s);
        }
        return out;
    }

    /**
     * Sums the prices of the ticked services; 0 when none are ticked. For example, 12.5 and 20
     * give 32.5.
     */
    public float totalPrice() {
        float sum = 0f;
        for (WorkerService s : chosen()) sum += s.getPrice();
        return sum;
    }

    /**
     * Rebuilds chosen on each call, as totalPrice does.
     */
    public int totalMinutes() {
        int sum = 0;
        for (WorkerService s : chosen()) sum += s.getDurationMinutes();
        return sum;
    }

    /** Puts the chosen services' ids, names, prices and durations, and their minutes, as PickSlotActivity reads them. */
    public void putChosen(Intent intent) {
        // Computed once, so every array below has the same order and length.
        List<WorkerService> chosen = chosen();
        ArrayList<Integer> ids = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        float[] prices = new float[chosen.size()];
        int[] durations = new int[chosen.size()];
        for (int i = 0; i < chosen.size(); i++) {
            ids.add(chosen.get(i).getId());
            names.add(chosen.get(i).getName());
            prices[i] = chosen.get(i).getPrice();
            durations[i] = chosen.get(i).getDurationMinutes();
        }
        // The arrays are parallel: index i in each one describes the same service.
        intent.putIntegerArrayListExtra(PickSlotActivity.EXTRA_SERVICE_IDS, ids);
        intent.putStringArrayListExtra(PickSlotActivity.EXTRA_SERVICE_NAMES, names);
        intent.putExtra(PickSlotActivity.EXTRA_SERVICE_PRICES, prices);
        intent.putExtra(PickSlotActivity.EXTRA_SERVICE_DURATIONS, durations);
        // Equals the sum of the durations array; for example, 30 and 45 give 75.
        intent.putExtra(PickSlotActivity.EXTRA_TOTAL_MINUTES, totalMinutes());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_worker_service, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WorkerService service = services.get(position);
        // The tick state is read from the set at bind time, so a recycled row shows its own
        // service's state.
        boolean ticked = chosenIds.contains(service.getId());

        holder.name.setText(service.getName());
        holder.duration.setText(BookingFormat.duration(context, service.getDurationMinutes()));
        holder.price.setText(BookingFormat.price(context, service.getPrice()));
        holder.row.setBackgroundResource(ticked ? R.drawable.bk_row_selected : R.drawable.bk_row_unselected);
        holder.check.setImageResource(ticked ? R.drawable.bk_check_on : R.drawable.bk_check_off);

        // The handler keeps this row's service and checks the set only when clicked.
        holder.row.setOnClickListener(v -> {
            // remove returns false when the id wasn't ticked, and then the id is added, so one
            // call toggles it.
            if (!chosenIds.remove(service.getId())) chosenIds.add(service.getId());
            // Redraws every row, which also updates other rows that share this id.
            notifyDataSetChanged();
            listener.onServicesChanged();
        });
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View row;
        ImageView check;
        TextView name;
        TextView duration;
        TextView price;

        ViewHolder(View view) {
            super(view);
            row = view.findViewById(R.id.layoutService);
            check = view.findViewById(R.id.ivCheck);
            name = view.findViewById(R.id.tvServiceName);
            duration = view.findViewById(R.id.tvServiceDuration);
            price = view.findViewById(R.id.tvServicePrice);
        }
    }
}

/*
 * Lists the workers a service can be booked with, one row per BookableWorker, filled through the
 * BookingFormat helpers. addAll replaces the list and redraws it. Each bind sets every text,
 * badge, visibility and click state of the row, so a recycled row never keeps values from a worker
 * bound to it earlier. Tapping a bookable row opens BarberPageActivity with that worker's id.
 */
package com.garreno.app.User.Adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.Models.Booking.BookableWorker;
import com.garreno.app.R;
import com.garreno.app.User.BarberPage.View.BarberPageActivity;
import com.garreno.app.Utils.BookingFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * The people a service can be booked with.
 *
 * <p>A row whose provider offers nothing bookable is drawn but not tappable, and shows a note.</p>
 */
public class BookableWorkersAdapter extends RecyclerView.Adapter<BookableWorkersAdapter.ViewHolder> {

    /** " · " between the bits of the meta line; skipped when a bit is missing. */
    private static final String DOT = " · ";

    private final Context context;
    private final List<BookableWorker> workers = new ArrayList<>();

    public BookableWorkersAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<BookableWorker> items) {
        workers.clear();
        if (items != null) {
            workers.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bookable_worker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BookableWorker worker = workers.get(position);
        // Only a worker with at least one service is bookable; a count of zero hides nothing, it
        // only disables the tap and shows the locked note.
        boolean bookable = worker.getServicesCount() > 0;

        holder.name.setText(worker.getName());
        holder.initial.setText(BookingFormat.initial(worker.getName()));
        // A worker without a rating shows the newProvider text instead of a star value.
        holder.rating.setText(worker.getRating() == null ? context.getString(R.string.newProvider)
                : "★ " + worker.getRating());

        // The meta line always starts with the service count; the city and then the distance are
        // each added after DOT only when present, so a worker with a city but no distance reads
        // "count · city".
        StringBuilder meta = new StringBuilder()
                .append(BookingFormat.serviceCount(context, worker.getServicesCount()));
        if (!TextUtils.isEmpty(worker.getCity())) {
            meta.append(DOT).append(worker.getCity());
        }
        if (worker.getDistanceKm() != null) {
            meta.append(DOT).append(BookingFormat.distance(context, worker.getDistanceKm().floatValue()));
        }
        holder.meta.setText(meta);

        // A missing minimum price sets an empty string, which clears any price a recycled row
        // showed before.
        holder.fromPrice.setText(worker.getMinPrice() == null ? "" : BookingFormat.text(context,
                R.string.startsFrom, BookingFormat.price(context, worker.getMinPrice())));

        // The barber count is only shown when there are at least two.
        Integer barbers = worker.getBarbersCount();
        // A null count, or a count of zero or one, hides the barber badge; its text is only set
        // when it is shown.
        holder.badgeBarbers.setVisibility(barbers != null && barbers >= 2 ? View.VISIBLE : View.GONE);
        if (barbers != null && barbers >= 2) {
            holder.badgeBarbers.setText(BookingFormat.barberCount(context, barbers));
        }

        // Whether the provider comes to the client or works at the salon.
        holder.badge.setText(worker.travelsToClient() ? R.string.comesToYouBadge : R.string.atSalonBadge);
        // All three badge properties come from travelsToClient, so the text, background and colour
        // always agree on home or salon.
        holder.badge.setBackgroundResource(worker.travelsToClient() ? R.drawable.bk_badge_home : R.drawable.bk_badge_salon);
        holder.badge.setTextColor(context.getResources()
                .getColor(worker.travelsToClient() ? R.color.bkHomeServiceFg : R.color.bkPrimary));

        holder.lockedNote.setVisibility(bookable ? View.GONE : View.VISIBLE);

        // The listener is nulled for unbookable rows and setClickable is then set explicitly,
        // because setting a null listener does not make the row unclickable and a recycled row may
        // still be clickable from a bookable worker.
        holder.row.setOnClickListener(!bookable ? null : view -> {
            Intent intent = new Intent(context, BarberPageActivity.class);
            // BarberPageActivity receives the worker under the "workerId" extra.
            intent.putExtra("workerId", worker.getId());
            context.startActivity(intent);
        });
        holder.row.setClickable(bookable);
    }

    @Override
    public int getItemCount() {
        return workers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout row;
        TextView initial;
        TextView name;
        TextView rating;
        TextView meta;
        TextView fromPrice;
        TextView badgeBarbers;
        TextView badge;
        TextView lockedNote;

        ViewHolder(View view) {
            super(view);
            row = view.findViewById(R.id.layoutWorker);
            initial = view.findViewById(R.id.ivWorker);
            name = view.findViewById(R.id.tvName);
            rating = view.findViewById(R.id.tvRating);
            meta = view.findViewById(R.id.tvMeta);
            badge = view.findViewById(R.id.tvBadgeMode);
            badgeBarbers = view.findViewById(R.id.tvBadgeBarbers);
            fromPrice = view.findViewById(R.id.tvFromPrice);
            lockedNote = view.findViewById(R.id.tvLockedNote);
        }
    }
}

/*
 * Lists notification bodies, each with its date and time joined by a space, from a list that only
 * ever grows. While that list is empty, getItemCount tells the given ShimmerRecyclerView to show
 * its shimmer placeholder and reports ten rows, which onBindViewHolder leaves blank. Holder fields
 * are filled by ButterKnife binding.
 */
package com.garreno.app.User.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garreno.app.Models.NotificationsModels.Datum;
import com.garreno.app.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    Context context;
    LayoutInflater layoutInflater;
    ShimmerRecyclerView rvOrders;
    int selectedPosition=-1;
    ArrayList<Datum> homeList=new ArrayList<>();

    public NotificationsAdapter(Context context, ShimmerRecyclerView rvOrders) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rvOrders=rvOrders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notifications, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Guards the ten placeholder rows reported by getItemCount, which have no data behind
        // them.
        if (position >= homeList.size()) return; // a blank placeholder row while nothing is loaded
        holder.tvNotification.setText(homeList.get(position).getBody());
        holder.tvvNotificationTime.setText(homeList.get(position).getDate()+ " "+homeList.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        // while nothing is loaded, show the shimmer placeholder
        if (homeList.size() == 0) {
            rvOrders.showShimmerAdapter();
            // Ten blank rows stand in until data arrives; this count and the guard in
            // onBindViewHolder must stay in step.
            return 10;
        } else {

            return homeList.size();
        }
    }

    public void addAll(List<Datum> homeList) {
        // Appends without clearing, so passing the same page twice duplicates its rows.
        this.homeList.addAll(homeList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView never reuses a holder across
        // positions and creates one per row.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvNotification)
        TextView tvNotification;

        @BindView(R.id.tvvNotificationTime)
        TextView tvvNotificationTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching binding class.
            ButterKnife.bind(this, itemView);

        }
    }

}

/*
 * Shows staff members in a row and tracks the chosen one by id rather than by position. addAll
 * rebuilds the row, chooses the first member and returns it, without calling the listener, so the
 * caller learns the default from the return value. A tap stores the tapped member's id, rebinds
 * every row so the ring moves, and then reports the member to the listener. Each avatar always has
 * its initial set, and a photo is loaded into it only when the member has an image.
 */
package com.garreno.app.User.Adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.Models.Booking.BarberPageModel;
import com.garreno.app.R;
import com.garreno.app.Utils.BookingFormat;
import com.garreno.app.Utils.ParentClass;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of staff members to book with; the chosen one gets a ring around the
 * avatar. The first member is chosen by default.
 */
public class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.ViewHolder> {

    public interface OnStaffPicked {
        void onStaffPicked(BarberPageModel.Staff member);
    }

    private final List<BarberPageModel.Staff> staff = new ArrayList<>();
    private final Context context;
    private final OnStaffPicked listener;
    /**
     * -1 means no member; members sharing an id would all show the ring.
     */
    private int chosenId = -1;

    public StaffAdapter(Context context, OnStaffPicked listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Rebuilds the row and returns the member selected by default (the first one), or null. */
    public BarberPageModel.Staff addAll(List<BarberPageModel.Staff> rows) {
        staff.clear();
        if (rows != null) staff.addAll(rows);

        BarberPageModel.Staff first = staff.isEmpty() ? null : staff.get(0);
        // An empty or null list gives a null return and clears the choice to -1.
        chosenId = first == null ? -1 : first.getId();
        notifyDataSetChanged();
        return first;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_staff, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BarberPageModel.Staff member = staff.get(position);
        // Selection is by id, so it follows the member rather than the row position.
        boolean sel = member.getId() == chosenId;

        holder.initial.setText(BookingFormat.initial(member.getName()));
        // The ring and plain drawables go on the avatar container, not the photo.
        holder.avatar.setBackgroundResource(sel ? R.drawable.bk_staff_ring : R.drawable.bk_staff_plain);

        // A null or empty image hides the photo and leaves only the initial showing.
        boolean hasPhoto = !TextUtils.isEmpty(member.getImage());
        holder.photo.setVisibility(hasPhoto ? View.VISIBLE : View.GONE);
        if (hasPhoto) {
            // The image is loaded through ParentClass's Picasso helper into the photo view.
            ParentClass.LoadImageWithPicasso(member.getImage(), context, holder.photo);
        }
        holder.name.setText(member.getName());
        holder.name.setTextColor(ContextCompat.getColor(context, sel ? R.color.bkPrimary : R.color.bkMuted));

        holder.row.setOnClickListener(v -> {
            chosenId = member.getId();
            // Every row is rebound because the previously chosen row's position is not tracked.
            notifyDataSetChanged();
            // Fires even when the already chosen member is tapped again.
            listener.onStaffPicked(member);
        });
    }

    @Override
    public int getItemCount() {
        return staff.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View row;
        View avatar;
        CircleImageView photo;
        TextView initial;
        TextView name;

        ViewHolder(View view) {
            super(view);
            row = view.findViewById(R.id.layoutStaffItem);
            avatar = view.findViewById(R.id.layoutStaffAvatar);
            photo = view.findViewById(R.id.ivStaff);
            initial = view.findViewById(R.id.tvStaffInitial);
            name = view.findViewById(R.id.tvStaffName);
        }
    }
}

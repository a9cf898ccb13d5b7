/*
 * Shows a list of image addresses, one page per address, each loaded into its page's ImageView
 * through ParentClass.LoadImageWithPicasso. addAll replaces the whole list and redraws every page.
 */
package com.garreno.app.User.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;
import com.garreno.app.Utils.ParentClass;

import java.util.ArrayList;
import java.util.List;

/** The gallery of a shop, one photo per page. */
public class BarberPhotosAdapter extends RecyclerView.Adapter<BarberPhotosAdapter.ViewHolder> {

    private final Context context;
    private final List<String> urls = new ArrayList<>();

    public BarberPhotosAdapter(Context context) {
        this.context = context;
    }

    /**
     * The old photos are always dropped first, so a null list leaves the gallery empty rather than
     * unchanged.
     */
    public void addAll(List<String> photos) {
        urls.clear();
        if (photos != null) {
            urls.addAll(photos);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_barber_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With a parent the page takes the full screen width; without one it matches its parent.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // An item that already has a parent when it is bound is made as wide as the display in
        // pixels, for example 1080 on a 1080-pixel-wide screen; otherwise it falls back to
        // MATCH_PARENT.
        lp.width = holder.itemView.getParent() != null
                ? holder.itemView.getResources().getDisplayMetrics().widthPixels
                : ViewGroup.LayoutParams.MATCH_PARENT;
        ParentClass.LoadImageWithPicasso(urls.get(position), context, holder.photo);
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;

        ViewHolder(View itemView) {
            super(itemView);
            // ivPhoto must exist in item_barber_photo, or photo is null when an image is loaded
            // into it.
            photo = itemView.findViewById(R.id.ivPhoto);
        }
    }
}

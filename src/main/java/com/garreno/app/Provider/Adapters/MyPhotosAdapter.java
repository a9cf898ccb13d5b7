/*
 * Shows portfolio photos, each with a remove control that hands the photo to OnPhotoRemoved.
 * addAll replaces the list. The adapter never drops a photo itself, so a removed photo stays on
 * screen until the host reloads through addAll.
 */
package com.garreno.app.Provider.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.Models.Booking.MyImagesModel;
import com.garreno.app.R;
import com.garreno.app.Utils.ParentClass;

import java.util.ArrayList;
import java.util.List;

/** Portfolio photos, with a remove per photo. */
public class MyPhotosAdapter extends RecyclerView.Adapter<MyPhotosAdapter.ViewHolder> {

    public interface OnPhotoRemoved { void onPhotoRemoved(MyImagesModel.Photo photo); }

    private final Context context;
    private final OnPhotoRemoved listener;
    private final List<MyImagesModel.Photo> photos = new ArrayList<>();

    public MyPhotosAdapter(Context context, OnPhotoRemoved listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null list clears the grid and still refreshes it.
     */
    public void addAll(List<MyImagesModel.Photo> items) {
        photos.clear();
        if (items != null) photos.addAll(items);
        notifyDataSetChanged();
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_my_photo, parent, false));
    }

    @Override public void onBindViewHolder(ViewHolder h, int position) {
        MyImagesModel.Photo p = photos.get(position);
        // Loads through the app's shared Picasso helper using the photo's image value.
        ParentClass.LoadImageWithPicasso(p.getImage(), context, h.image);
        // The listener holds the bound Photo object rather than its position, so the callback
        // receives that photo whatever position the row later takes.
        h.remove.setOnClickListener(v -> listener.onPhotoRemoved(p));
    }

    @Override public int getItemCount() { return photos.size(); }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView remove;

        ViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.ivPhoto);
            remove = v.findViewById(R.id.tvRemove);
        }
    }
}

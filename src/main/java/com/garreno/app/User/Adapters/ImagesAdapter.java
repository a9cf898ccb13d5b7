package com.garreno.app.User.Adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.garreno.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The work images picked on registration, in a row. Rows come only from what addAll is given.
 */
public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> {
    Context context;
    List<Uri> ImageList = new ArrayList<>();

    /** images and selected are the caller's own state; the rows come from addAll only. */
    public ImagesAdapter(Context context, ArrayList<Uri> images, boolean selected) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_images, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Picasso.with(context).load(ImageList.get(position)).into(holder.ivImage);
    }

    @Override
    public int getItemCount() {
        return ImageList.size();
    }

    /** Appends without clearing, so repeated calls add up. */
    public void addAll(List<Uri> images) {
        ImageList.addAll(images);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }
}

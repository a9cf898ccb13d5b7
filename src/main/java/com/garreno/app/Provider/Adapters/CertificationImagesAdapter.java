/*
 * Shows picked certificate images, loading each Uri into its row's image view with Picasso. Rows
 * come from ImageList, which grows through addAll.
 */
package com.garreno.app.Provider.Adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.florent37.shapeofview.ShapeOfView;
import com.squareup.picasso.Picasso;
import com.garreno.app.R;

import java.util.ArrayList;
import java.util.List;

public class CertificationImagesAdapter extends RecyclerView.Adapter<CertificationImagesAdapter.ViewHolder> {
    Context context;
    LayoutInflater layoutInflater;
    ArrayList<Uri> ImageListMain;
    /**
     * The list that is actually bound and counted; it starts empty.
     */
    List<Uri> ImageList = new ArrayList<>();
boolean selected;
    public CertificationImagesAdapter(Context context, ArrayList<Uri> images, boolean selected) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.ImageListMain = images;
        this.selected=selected;
    }

    @Override
    public CertificationImagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_certification, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CertificationImagesAdapter.ViewHolder holder, int position) {

        // Picasso loads the Uri asynchronously into the holder's image view.
        Picasso.with(context).load(ImageList.get(position)).into(holder.ivCertificate);
    }

    @Override
    public int getItemCount() {
        return ImageList.size();
    }

    /**
     * Appends without clearing, so two calls with the same two Uris show four rows; the whole list
     * is then redrawn.
     */
    public void addAll(List<Uri> healthList) {
        ImageList.addAll(healthList);
        notifyDataSetChanged();
    }

    /**
     * Returning the position gives each row its own view type, so a holder is only reused for the
     * same position.
     */
    public int getItemViewType(int position) {
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder  {
        @BindView(R.id.ivCertificate)
        ImageView ivCertificate;
        @BindView(R.id.rrView)
        ShapeOfView rrView;
        @BindView(R.id.tvCertificateName)
        TextView tvCertificateName;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ViewBinding class, which throws if
            // any of the three views is missing.
            ButterKnife.bind(this, itemView);

            }
    }

}

/*
 * Lists certification types and, for those whose status is the string "true", shows a prompt to
 * add that certificate. Tapping a row asks the register view to choose an image and then removes
 * the row, so each type can be picked once per list load. addAll replaces the contents.
 */
package com.garreno.app.Provider.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.florent37.shapeofview.ShapeOfView;
import com.garreno.app.Authentication.Register.View.RegisterView;
import com.garreno.app.Models.certificationModel.Datum;
import com.garreno.app.R;

import java.util.ArrayList;
import java.util.List;

public class CertificationsAdapter extends RecyclerView.Adapter<CertificationsAdapter.ViewHolder> {
    Context context;
    LayoutInflater layoutInflater;
    RegisterView registerView;
    /**
     * Rows for the current load; addAll clears it and row taps remove from it.
     */
    ArrayList<Datum> homeList = new ArrayList<>();

    public CertificationsAdapter(Context context, RegisterView registerView) {
        this.context = context;
        this.registerView = registerView;
        this.layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public CertificationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_certification, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CertificationsAdapter.ViewHolder holder, int position) {

        // Only the exact string "true" shows the frame and the addCertificateOf text followed by
        // the name; any other value hides the frame.
        if (homeList.get(position).getCertificationStatus().equals("true")) {
            holder.rrView.setVisibility(View.VISIBLE);
            holder.tvCertificateName.setText(context.getString(R.string.addCertificateOf) + homeList.get(position).getName());
        } else {
            holder.rrView.setVisibility(View.GONE);
        }
        // The listener captures the position from this binding; notifyDataSetChanged at the end
        // rebinds every remaining row, so each one gets a listener with its new position.
        holder.itemView.setOnClickListener(view -> {
                    // chooseImage runs before the removal, so a single tap both asks for an image
                    // and drops the row.
                    registerView.chooseImage();
                    homeList.remove(position);
                    notifyItemRemoved(position);
                    notifyItemMoved(position, homeList.size());
                    notifyDataSetChanged();
                }
        );
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    public void addAll(List<Datum> healthList) {
        homeList.clear();
        homeList.addAll(healthList);
        notifyDataSetChanged();
    }

    /**
     * Each position gets its own view type, so holders are reused only for the same position.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCertificate)
        public ImageView ivCertificate;
        @BindView(R.id.rrView)
        ShapeOfView rrView;
        @BindView(R.id.tvCertificateName)
        TextView tvCertificateName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}

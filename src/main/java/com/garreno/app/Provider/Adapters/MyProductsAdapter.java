/*
 * Lists the artist's products with name, price with an optional description, picture, and
 * edit/delete controls. addAll replaces the rows, and both controls hand the bound product to
 * OnProductAction. The adapter does not change its list on edit or delete, so the host reloads it
 * with addAll.
 */
package com.garreno.app.Provider.Adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.Models.Booking.BarberPageModel;
import com.garreno.app.R;
import com.garreno.app.Utils.BookingFormat;
import com.garreno.app.Utils.ParentClass;

import java.util.ArrayList;
import java.util.List;

/** The artist's products with edit and delete per row. */
public class MyProductsAdapter extends RecyclerView.Adapter<MyProductsAdapter.ViewHolder> {

    /**
     * Both callbacks get the product object bound to the tapped row.
     */
    public interface OnProductAction {
        void onEdit(BarberPageModel.Product product);
        void onDelete(BarberPageModel.Product product);
    }

    private final Context context;
    private final OnProductAction listener;
    private final List<BarberPageModel.Product> products = new ArrayList<>();

    public MyProductsAdapter(Context context, OnProductAction listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the list; null leaves it empty.
     */
    public void addAll(List<BarberPageModel.Product> items) {
        products.clear();
        if (items != null) products.addAll(items);
        notifyDataSetChanged();
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_my_product, parent, false));
    }

    @Override public void onBindViewHolder(ViewHolder h, int position) {
        BarberPageModel.Product p = products.get(position);
        h.name.setText(p.getName());

        // With a description, meta uses the productMeta template with the price and the
        // description, e.g. the formatted 25 and "Beard oil"; a null or empty description shows
        // only the price.
        String price = BookingFormat.price(context, p.getPrice());
        h.meta.setText(!TextUtils.isEmpty(p.getDescription())
                ? BookingFormat.text(context, R.string.productMeta, price, p.getDescription())
                : price);

        // A product without a URL clears the image, so a recycled holder does not show the
        // previous product's picture.
        ParentClass.LoadImageWithPicasso(p.getImage(), context, h.image);

        // Listeners are reset on every bind so a reused row acts on its current product.
        h.edit.setOnClickListener(v -> listener.onEdit(p));
        h.delete.setOnClickListener(v -> listener.onDelete(p));
    }

    @Override public int getItemCount() { return products.size(); }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, meta, edit, delete;

        ViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.ivProduct);
            name = v.findViewById(R.id.tvName);
            meta = v.findViewById(R.id.tvMeta);
            edit = v.findViewById(R.id.btnEdit);
            delete = v.findViewById(R.id.btnDelete);
        }
    }
}

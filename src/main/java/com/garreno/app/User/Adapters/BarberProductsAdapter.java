package com.garreno.app.User.Adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.Models.Booking.BarberPageModel;
import com.garreno.app.R;
import com.garreno.app.Utils.BookingFormat;
import com.garreno.app.Utils.ParentClass;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The products a shop sells, with a choice per product.
 *
 * <p>One tap adds one; the amounts chosen come back through the counts the model keeps.</p>
 */
public class BarberProductsAdapter extends RecyclerView.Adapter<BarberProductsAdapter.ViewHolder> {

    /** Told whenever the chosen products change. */
    public interface OnProductsChanged {
        void onProductsChanged();
    }

    private final Context context;
    private final OnProductsChanged listener;
    private final List<BarberPageModel.Product> products = new ArrayList<>();

    public BarberProductsAdapter(Context context, OnProductsChanged listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the list, and null empties it. The list holds the same product objects as the
     * caller, so quantities changed here show in those objects too.
     */
    public void addAll(List<BarberPageModel.Product> items) {
        products.clear();
        if (items != null) {
            products.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** The total price of the products ticked so far. */
    public float total() {
        // Products with a quantity of 0 add nothing. For example, 2 × 12.5 + 1 × 30 gives 55.
        float sum = 0f;
        for (BarberPageModel.Product p : products) {
            sum += p.getPrice() * p.getQuantity();
        }
        return sum;
    }

    /** How many product types the client has ticked. */
    public int chosenCount() {
        int n = 0;
        for (BarberPageModel.Product p : products) {
            if (p.getQuantity() > 0) n++;
        }
        return n;
    }

    /** The ticked products, id => amount. */
    public Map<Integer, Integer> chosen() {
        // LinkedHashMap keeps the list order. If two products share an id, the later amount
        // replaces the earlier one.
        Map<Integer, Integer> out = new LinkedHashMap<>();
        for (BarberPageModel.Product p : products) {
            if (p.getQuantity() > 0) {
                out.put(p.getId(), p.getQuantity());
            }
        }
        return out;
    }

    /** Display labels of the ticked products; the amount is only shown when above one. */
    public List<String> chosenLabels() {
        List<String> out = new ArrayList<>();
        for (BarberPageModel.Product p : products) {
            if (p.getQuantity() > 0) {
                // A quantity of 1 shows just the name. Higher amounts go through the productTimes
                // string with the name and the amount.
                out.add(p.getQuantity() == 1 ? p.getName()
                        : BookingFormat.text(context, R.string.productTimes, p.getName(), p.getQuantity()));
            }
        }
        return out;
    }

    /** Line totals matching {@link #chosenLabels()}, same order. */
    public float[] chosenLineTotals() {
        // Uses the same order and the same filter as chosenLabels, so index i of both arrays
        // refers to the same product. Keep the two filters in step.
        List<Float> out = new ArrayList<>();
        for (BarberPageModel.Product p : products) {
            if (p.getQuantity() > 0) {
                out.add(p.getPrice() * p.getQuantity());
            }
        }
        float[] a = new float[out.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = out.get(i);
        }
        return a;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_barber_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BarberPageModel.Product product = products.get(position);

        holder.name.setText(product.getName());
        holder.price.setText(BookingFormat.price(context, product.getPrice()));
        holder.description.setVisibility(TextUtils.isEmpty(product.getDescription()) ? View.GONE : View.VISIBLE);
        holder.description.setText(product.getDescription());
        // A product without a picture clears the one a recycled row showed before.
        ParentClass.LoadImageWithPicasso(product.getImage(), context, holder.image);

        paintButton(holder, product);

        // One tap adds one more of the product.
        holder.row.setOnClickListener(view -> {
            product.addOne();
            paintButton(holder, product);
            // The listener runs after addOne, so total(), chosen() and the labels already include
            // the new one.
            listener.onProductsChanged();
        });
    }

    /** The button shows how many are ticked, or the add label when none are. */
    private void paintButton(ViewHolder holder, BarberPageModel.Product product) {
        boolean ticked = product.getQuantity() > 0;
        holder.add.setText(ticked
                ? BookingFormat.text(context, R.string.chosenTimes, product.getQuantity())
                : context.getString(R.string.addProduct));
        // Background and text colour are set in both states, so a recycled row does not keep the
        // previous product's look.
        holder.add.setBackgroundResource(ticked ? R.drawable.bk_chip_on : R.drawable.bk_chip_off);
        holder.add.setTextColor(ContextCompat.getColor(context, ticked ? R.color.white : R.color.bkPrimary));
    }

    /** Untick every product. */
    public void clearChoices() {
        // Every product is reset and every row is redrawn, but the listener is not told.
        for (BarberPageModel.Product p : products) p.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View row;
        ImageView image;
        TextView name;
        TextView description;
        TextView price;
        TextView add;

        ViewHolder(View itemView) {
            super(itemView);
            row = itemView.findViewById(R.id.layoutProduct);
            image = itemView.findViewById(R.id.ivProduct);
            name = itemView.findViewById(R.id.tvProductName);
            description = itemView.findViewById(R.id.tvProductDesc);
            price = itemView.findViewById(R.id.tvProductPrice);
            add = itemView.findViewById(R.id.btnAddProduct);
        }
    }
}

/*
 * Connects BookingRequestsActivity's view fields and back-button click to the views in its layout,
 * and undoes this on unbind. A lookup throws when a required id is missing from the layout. The
 * click listener is debounced, so taps in quick succession reach onBack only once.
 */
package com.garreno.app.Provider.BookingRequests.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

public class BookingRequestsActivity_ViewBinding implements Unbinder {
    private BookingRequestsActivity target;
    private View backClickView;

    /**
     * With no explicit root view, the activity window's decor view is searched.
     */
    public BookingRequestsActivity_ViewBinding(BookingRequestsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BookingRequestsActivity_ViewBinding(final BookingRequestsActivity target, View source) {
        this.target = target;
        target.rvRequests = Utils.findRequiredViewAsType(source, R.id.rvRequests, "field 'rvRequests'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.tvPendingCount = Utils.findRequiredViewAsType(source, R.id.tvPendingCount, "field 'tvPendingCount'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        // The clicked view is kept so that unbind can remove its listener.
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        BookingRequestsActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRequests = null;
        target.tvEmpty = null;
        target.tvPendingCount = null;
        target.ivBack = null;

        // Removing the listener drops the view's reference back to the activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}

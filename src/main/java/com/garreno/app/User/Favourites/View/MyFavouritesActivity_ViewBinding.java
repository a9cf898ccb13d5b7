/*
 * Connects MyFavouritesActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's field and routes taps on the back arrow to onBack, and unbind reverses every
 * step. Binding must happen after setContentView, since the lookups search the view tree given as
 * source.
 */
package com.garreno.app.User.Favourites.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

/**
 * Mirrors {@link com.garreno.app.User.Favourites.View.MyFavouritesActivity} —
 * three bound views, one click handler. The adapter and the presenter are
 * constructed, not injected, so they are not fields to bind.
 */
public class MyFavouritesActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null afterwards marks the bindings as released.
     */
    private MyFavouritesActivity target;

    /**
     * Kept only so unbind can detach the click listener from the same view.
     */
    private View view7f0a0160;

    public MyFavouritesActivity_ViewBinding(MyFavouritesActivity target) {
        // With no explicit source, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public MyFavouritesActivity_ViewBinding(final MyFavouritesActivity target, View source) {
        this.target = target;

        View view;
        target.rvWorkers = Utils.findRequiredViewAsType(source, R.id.rvWorkers, "field 'rvWorkers'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        // One lookup serves both the field and the click handler, so the description names both
        // for the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view7f0a0160 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        MyFavouritesActivity target = this.target;
        // A second unbind call fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvWorkers = null;
        target.tvEmpty = null;
        target.ivBack = null;

        // Removing the listener drops the view's reference to the activity.
        view7f0a0160.setOnClickListener(null);
        view7f0a0160 = null;
    }
}

/*
 * Connects MyBookingsActivity to its layout. The constructor finds each view by id, stores it in
 * the activity's matching field and attaches click listeners that call the six chip handlers and
 * onBack, and unbind reverses every step. The lookups search the view given as source, so the
 * layout must already be set, and with the one-argument constructor that source is the window's
 * decor view. Each clickable view is also kept in its own field so its listener can be removed
 * later.
 */
package com.garreno.app.User.MyBookings.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

/**
 * Mirrors {@link com.garreno.app.User.MyBookings.View.MyBookingsActivity}.
 * The adapter and the presenter are constructed, not injected, so they are
 * not fields to bind.
 */
public class MyBookingsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private MyBookingsActivity target;

    /**
     * Each of the seven view fields here holds one clickable view, paired with its handler in the
     * constructor and cleared in unbind.
     */
    private View view7f0a00b1;

    private View view7f0a00b7;

    private View view7f0a00b3;

    private View view7f0a00b0;

    private View view7f0a00b4;

    private View view7f0a00ba;

    private View view7f0a0160;

    public MyBookingsActivity_ViewBinding(MyBookingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A view missing from source, or of the wrong type, makes the lookup throw with the
     * description text naming the field, so a layout change that drops a view fails at bind time.
     */
    public MyBookingsActivity_ViewBinding(final MyBookingsActivity target, View source) {
        this.target = target;

        View view;
        // The three display-only views are bound without listeners.
        target.rvBookings = Utils.findRequiredViewAsType(source, R.id.rvBookings, "field 'rvBookings'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tvCredit, "field 'tvCredit'", TextView.class);
        // Each chip is looked up once and used both for the field and for the listener; the
        // description names the method too, so an error points at both.
        view = Utils.findRequiredView(source, R.id.chipAll, "field 'chipAll' and method 'onAll'");
        target.chipAll = Utils.castView(view, R.id.chipAll, "field 'chipAll'", TextView.class);
        view7f0a00b1 = view;
        // DebouncingOnClickListener passes clicks on to doClick while filtering out a rapid
        // repeat, so a quick double tap on a chip reaches onAll once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.chipPending, "field 'chipPending' and method 'onPending'");
        target.chipPending = Utils.castView(view, R.id.chipPending, "field 'chipPending'", TextView.class);
        view7f0a00b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPending();
            }
        });
        view = Utils.findRequiredView(source, R.id.chipConfirmed, "field 'chipConfirmed' and method 'onConfirmed'");
        target.chipConfirmed = Utils.castView(view, R.id.chipConfirmed, "field 'chipConfirmed'", TextView.class);
        view7f0a00b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmed();
            }
        });
        view = Utils.findRequiredView(source, R.id.chipActive, "field 'chipActive' and method 'onActive'");
        target.chipActive = Utils.castView(view, R.id.chipActive, "field 'chipActive'", TextView.class);
        view7f0a00b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActive();
            }
        });
        view = Utils.findRequiredView(source, R.id.chipDone, "field 'chipDone' and method 'onDone'");
        target.chipDone = Utils.castView(view, R.id.chipDone, "field 'chipDone'", TextView.class);
        view7f0a00b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDone();
            }
        });
        view = Utils.findRequiredView(source, R.id.chipRejected, "field 'chipRejected' and method 'onRejected'");
        target.chipRejected = Utils.castView(view, R.id.chipRejected, "field 'chipRejected'", TextView.class);
        view7f0a00ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRejected();
            }
        });
        // The back arrow is wired the same way and finishes the activity through onBack.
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
        MyBookingsActivity target = this.target;
        // Calling unbind twice throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the activity without references to the bound views.
        target.rvBookings = null;
        target.tvEmpty = null;
        target.tvCredit = null;
        target.chipAll = null;
        target.chipPending = null;
        target.chipConfirmed = null;
        target.chipActive = null;
        target.chipDone = null;
        target.chipRejected = null;
        target.ivBack = null;

        // Listeners are detached one by one from the kept views, and then those view fields are
        // cleared too.
        view7f0a00b1.setOnClickListener(null);
        view7f0a00b1 = null;
        view7f0a00b7.setOnClickListener(null);
        view7f0a00b7 = null;
        view7f0a00b3.setOnClickListener(null);
        view7f0a00b3 = null;
        view7f0a00b0.setOnClickListener(null);
        view7f0a00b0 = null;
        view7f0a00b4.setOnClickListener(null);
        view7f0a00b4 = null;
        view7f0a00ba.setOnClickListener(null);
        view7f0a00ba = null;
        view7f0a0160.setOnClickListener(null);
        view7f0a0160 = null;
    }
}

/*
 * Connects HomeProviderActivity's fields and click methods to the views of its layout. The
 * constructor finds each id, stores the three typed views in the activity, and attaches debounced
 * listeners that call the matching activity method. Each view that gets a listener is also kept in
 * a field here, so that unbind can detach it. unbind may run once; it clears both the activity's
 * fields and these references.
 */
package com.garreno.app.Provider.HomeProvider.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garreno.app.R;

public class HomeProviderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null also marks the binding as already cleared.
     */
    private HomeProviderActivity target;

    private View ivMenuView;
    private View tvNavRequestsView;
    private View tvNavHoursView;
    private View tvNavServicesView;
    private View tvNavProductsView;
    private View tvNavPageView;

    /**
     * The window's decor view is the root, so every id in the activity's content layout can be
     * found from it.
     */
    public HomeProviderActivity_ViewBinding(HomeProviderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeProviderActivity_ViewBinding(final HomeProviderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and the description string names
        // the field and method involved. This makes both drawer layouts equally bound to contain
        // the id.
        view = Utils.findRequiredView(source, R.id.ivMenu, "field 'ivMenu' and method 'ivMenu'");
        target.ivMenu = Utils.castView(view, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
        ivMenuView = view;
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so a
        // double tap runs ivMenu once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivMenu();
            }
        });
        // These two views are bound only as fields with no listener, so no reference to them is
        // kept here.
        target.rvRequests = Utils.findRequiredViewAsType(source, R.id.rvRequests, "field 'rvRequests'", ShimmerRecyclerView.class);
        target.pbPagination = Utils.findRequiredViewAsType(source, R.id.pbPagination, "field 'pbPagination'", ProgressBar.class);
        // The drawer entries have no field in the activity; only their click method is bound, and
        // the view is kept here just so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.tvNavRequests, "method 'onBookingRequests'");
        tvNavRequestsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookingRequests();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNavHours, "method 'onMyHours'");
        tvNavHoursView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyHours();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNavServices, "method 'onMyServices'");
        tvNavServicesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyServices();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNavProducts, "method 'onMyProducts'");
        tvNavProductsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyProducts();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNavPage, "method 'onMyPage'");
        tvNavPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyPage();
            }
        });
    }

    @Override
    public void unbind() {
        HomeProviderActivity target = this.target;
        // A second unbind call fails here instead of hitting the null view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMenu = null;
        target.rvRequests = null;
        target.pbPagination = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which each
        // reference the activity.
        ivMenuView.setOnClickListener(null);
        ivMenuView = null;
        tvNavRequestsView.setOnClickListener(null);
        tvNavRequestsView = null;
        tvNavHoursView.setOnClickListener(null);
        tvNavHoursView = null;
        tvNavServicesView.setOnClickListener(null);
        tvNavServicesView = null;
        tvNavProductsView.setOnClickListener(null);
        tvNavProductsView = null;
        tvNavPageView.setOnClickListener(null);
        tvNavPageView = null;
    }
}

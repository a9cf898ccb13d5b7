/*
 * Connects ClientAccountActivity's layout to its fields and click handlers. The constructor looks
 * up each required view by id, stores the four display views in the activity's fields and gives
 * eleven views a debounced click listener that calls the matching handler. It keeps its own
 * reference to every clickable view so that unbind can detach the listeners later. unbind clears
 * the activity's fields and the listeners and can succeed only once.
 */
package com.garreno.app.User.Account.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

/**
 * Binds the views and click handlers of {@link ClientAccountActivity}.
 */
public class ClientAccountActivity_ViewBinding implements Unbinder {

    /**
     * Non-null only while the bindings are live; unbind nulls it and uses that to reject a second
     * call.
     */
    private ClientAccountActivity target;

    /**
     * These references exist only for unbind; ivBack is kept here as well as in the activity
     * because it is both a field and a click target.
     */
    private View ivBackView;
    private View rowBookingsView, rowFavouritesView, rowNotificationsView, rowProfileView;
    private View rowTermsView, rowContactView, rowShareView, rowLanguageView;
    private View rowLogoutView, rowDeleteAccountView;

    public ClientAccountActivity_ViewBinding(ClientAccountActivity target) {
        // The one-argument form searches the window's decor view, so it finds the views only after
        // setContentView has set the layout.
        this(target, target.getWindow().getDecorView());
    }

    public ClientAccountActivity_ViewBinding(final ClientAccountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener merges rapid repeated taps into one call, so a quick double
        // tap does not start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.onBack(); }
        });

        // These three are display-only, so a typed lookup is enough and no listener or extra
        // reference is kept.
        target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tvAvatar, "field 'tvAvatar'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);

        // Each row is stored only in this class, not on the activity, because nothing but its
        // click handler refers to it.
        view = Utils.findRequiredView(source, R.id.rowBookings, "method 'onBookings'");
        rowBookingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.onBookings(); }
        });

        view = Utils.findRequiredView(source, R.id.rowFavourites, "method 'onFavourites'");
        rowFavouritesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.onFavourites(); }
        });

        view = Utils.findRequiredView(source, R.id.rowNotifications, "method 'onNotifications'");
        rowNotificationsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.onNotifications(); }
        });

        view = Utils.findRequiredView(source, R.id.rowProfile, "method 'onProfile'");
        rowProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.onProfile(); }
        });

        view = Utils.findRequiredView(source, R.id.rowTerms, "method 'onTerms'");
        rowTermsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.onTerms(); }
        });

        view = Utils.findRequiredView(source, R.id.rowContact, "method 'onContact'");
        rowContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.onContact(); }
        });

        view = Utils.findRequiredView(source, R.id.rowShare, "method 'onShare'");
        rowShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.onShare(); }
        });

        view = Utils.findRequiredView(source, R.id.rowLanguage, "method 'onLanguage'");
        rowLanguageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.onLanguage(); }
        });

        view = Utils.findRequiredView(source, R.id.rowLogout, "method 'onLogout'");
        rowLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.onLogout(); }
        });

        view = Utils.findRequiredView(source, R.id.rowDeleteAccount, "method 'onDeleteAccount'");
        rowDeleteAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.onDeleteAccount(); }
        });
    }

    @Override
    public void unbind() {
        ClientAccountActivity target = this.target;
        // A second unbind fails here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops it from holding views of a layout that is being torn
        // down.
        target.ivBack = null;
        target.tvAvatar = null;
        target.tvName = null;
        target.tvMobile = null;

        // Removing each listener drops the anonymous listener's reference to the activity from the
        // view, and nulling the field releases the view itself.
        ivBackView.setOnClickListener(null); ivBackView = null;
        rowBookingsView.setOnClickListener(null); rowBookingsView = null;
        rowFavouritesView.setOnClickListener(null); rowFavouritesView = null;
        rowNotificationsView.setOnClickListener(null); rowNotificationsView = null;
        rowProfileView.setOnClickListener(null); rowProfileView = null;
        rowTermsView.setOnClickListener(null); rowTermsView = null;
        rowContactView.setOnClickListener(null); rowContactView = null;
        rowShareView.setOnClickListener(null); rowShareView = null;
        rowLanguageView.setOnClickListener(null); rowLanguageView = null;
        rowLogoutView.setOnClickListener(null); rowLogoutView = null;
        rowDeleteAccountView.setOnClickListener(null); rowDeleteAccountView = null;
    }
}

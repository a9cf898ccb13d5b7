/*
 * Connects NotificationsActivity's annotated fields to the views in a layout and routes
 * back-button clicks to ivBack(). The one-argument constructor binds against the activity window's
 * decor view. unbind clears the four fields and the click listener, and it may be called only
 * once.
 */
package com.garreno.app.User.Notifications.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garreno.app.R;

public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  /**
   * Holds the back button so that unbind can remove its click listener.
   */
  private View view7f0a0160;

  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationsActivity_ViewBinding(final NotificationsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or of another type, so the layout must contain all
    // four views.
    target.rvNotifications = Utils.findRequiredViewAsType(source, R.id.rvNotifications, "field 'rvNotifications'", ShimmerRecyclerView.class);
    target.pbPagination = Utils.findRequiredViewAsType(source, R.id.pbPagination, "field 'pbPagination'", ProgressBar.class);
    // Looked up as a plain View first, because it serves both the ivBack field and the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ivBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f0a0160 = view;
    // ButterKnife's debouncing listener ignores repeat clicks that come in too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationsActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotifications = null;
    target.pbPagination = null;
    target.ivBack = null;
    target.tvEmpty = null;

    view7f0a0160.setOnClickListener(null);
    view7f0a0160 = null;
  }
}

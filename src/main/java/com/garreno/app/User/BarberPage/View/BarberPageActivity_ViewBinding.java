/*
 * Binds the barber page activity's views into its fields and hooks three clickable views to its
 * handlers, then undoes all of it on unbind. The constructor looks up each view under a root view
 * and assigns it to the activity's field. For the favourite label, the back image and the
 * pick-time button, it also keeps the view in a private field and attaches a click listener that
 * calls the matching activity method. unbind may run once; afterwards the activity's view fields
 * are null and those three views no longer reach the activity through a listener.
 */
package com.garreno.app.User.BarberPage.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

public class BarberPageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already released.
   */
  private BarberPageActivity target;

  /**
   * Keeps the back image view so unbind can remove the listener attached to it; the two fields
   * below do the same for the pick-time button and the favourite label.
   */
  private View view7f0a0160;

  private View view7f0a008c;

  private View view7f0a0374;

  /**
   * Uses the window's decor view as the search root, so every bound id must be present in the
   * activity's current content.
   */
  public BarberPageActivity_ViewBinding(BarberPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarberPageActivity_ViewBinding(final BarberPageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    target.tvNoImages = Utils.findRequiredViewAsType(source, R.id.tvNoImages, "field 'tvNoImages'", TextView.class);
    target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tvImageCount, "field 'tvImageCount'", TextView.class);
    target.layoutGalleryTabs = Utils.findRequiredViewAsType(source, R.id.layoutGalleryTabs, "field 'layoutGalleryTabs'", LinearLayout.class);
    target.tabShop = Utils.findRequiredViewAsType(source, R.id.tabShop, "field 'tabShop'", TextView.class);
    target.tabWork = Utils.findRequiredViewAsType(source, R.id.tabWork, "field 'tabWork'", TextView.class);
    // For clickable views the lookup and the cast are separate steps, so the same View can be kept
    // for listener removal; the description names both the field and the handler, so a missing
    // view reports both.
    view = Utils.findRequiredView(source, R.id.tvFavourite, "field 'tvFavourite' and method 'onFavourite'");
    target.tvFavourite = Utils.castView(view, R.id.tvFavourite, "field 'tvFavourite'", TextView.class);
    view7f0a0374 = view;
    // The anonymous listener captures the final target, so this view keeps the activity reachable
    // until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavourite();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f0a0160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMeta = Utils.findRequiredViewAsType(source, R.id.tvMeta, "field 'tvMeta'", TextView.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tvRating, "field 'tvRating'", TextView.class);
    target.tvModeBadge = Utils.findRequiredViewAsType(source, R.id.tvModeBadge, "field 'tvModeBadge'", TextView.class);
    target.tvExtraBadge = Utils.findRequiredViewAsType(source, R.id.tvExtraBadge, "field 'tvExtraBadge'", TextView.class);
    target.layoutStaff = Utils.findRequiredViewAsType(source, R.id.layoutStaff, "field 'layoutStaff'", LinearLayout.class);
    target.tvStaffLabel = Utils.findRequiredViewAsType(source, R.id.tvStaffLabel, "field 'tvStaffLabel'", TextView.class);
    target.rvStaff = Utils.findRequiredViewAsType(source, R.id.rvStaff, "field 'rvStaff'", RecyclerView.class);
    target.rvServices = Utils.findRequiredViewAsType(source, R.id.rvServices, "field 'rvServices'", RecyclerView.class);
    target.layoutProducts = Utils.findRequiredViewAsType(source, R.id.layoutProducts, "field 'layoutProducts'", LinearLayout.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rvProducts, "field 'rvProducts'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPickTime, "field 'btnPickTime' and method 'onPickTime'");
    target.btnPickTime = Utils.castView(view, R.id.btnPickTime, "field 'btnPickTime'", TextView.class);
    view7f0a008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickTime();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind call fail with the
    // exception instead of clearing everything again.
    BarberPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImages = null;
    target.tvNoImages = null;
    target.tvImageCount = null;
    target.layoutGalleryTabs = null;
    target.tabShop = null;
    target.tabWork = null;
    target.tvFavourite = null;
    target.ivBack = null;
    target.tvName = null;
    target.tvMeta = null;
    target.tvRating = null;
    target.tvModeBadge = null;
    target.tvExtraBadge = null;
    target.layoutStaff = null;
    target.tvStaffLabel = null;
    target.rvStaff = null;
    target.rvServices = null;
    target.layoutProducts = null;
    target.rvProducts = null;
    target.tvTotal = null;
    target.tvSummary = null;
    target.btnPickTime = null;

    // Removing the listeners drops the references from these views back to the activity; the
    // stored view fields are non-null here because the constructor set each one.
    view7f0a0374.setOnClickListener(null);
    view7f0a0374 = null;
    view7f0a0160.setOnClickListener(null);
    view7f0a0160 = null;
    view7f0a008c.setOnClickListener(null);
    view7f0a008c = null;
  }
}

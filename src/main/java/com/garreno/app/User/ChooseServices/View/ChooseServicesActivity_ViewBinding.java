/*
 * Connects ChooseServicesActivity's views to its fields and wires its two click handlers, then
 * clears both on unbind. The constructor looks each view up by id in the source view, failing if
 * one is missing or of the wrong type, and keeps the two clickable views so unbind can detach
 * their listeners. unbind may run only once: a second call throws because target has already been
 * cleared.
 */
package com.garreno.app.User.ChooseServices.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

/**
 * Binds ChooseServicesActivity's views into its fields and wires its two click handlers; unbind()
 * releases both.
 */
public class ChooseServicesActivity_ViewBinding implements Unbinder {
  private ChooseServicesActivity target;

  private View view7f0a008c;

  private View view7f0a0160;

  public ChooseServicesActivity_ViewBinding(ChooseServicesActivity target) {
    // With no source given, the lookup root is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseServicesActivity_ViewBinding(final ChooseServicesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type.
    target.tvWorkerName = Utils.findRequiredViewAsType(source, R.id.tvWorkerName, "field 'tvWorkerName'", TextView.class);
    target.rvServices = Utils.findRequiredViewAsType(source, R.id.rvServices, "field 'rvServices'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPickTime, "field 'btnPickTime' and method 'onPickTime'");
    target.btnPickTime = Utils.castView(view, R.id.btnPickTime, "field 'btnPickTime'", TextView.class);
    view7f0a008c = view;
    // DebouncingOnClickListener ignores a repeat click that comes before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickTime();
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
  }

  @Override
  public void unbind() {
    ChooseServicesActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorkerName = null;
    target.rvServices = null;
    target.tvEmpty = null;
    target.tvTotal = null;
    target.tvSummary = null;
    target.btnPickTime = null;
    target.ivBack = null;

    // Listeners are removed so the views no longer hold the activity through them.
    view7f0a008c.setOnClickListener(null);
    view7f0a008c = null;
    view7f0a0160.setOnClickListener(null);
    view7f0a0160 = null;
  }
}

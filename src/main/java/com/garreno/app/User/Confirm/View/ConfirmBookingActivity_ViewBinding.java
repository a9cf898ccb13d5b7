/*
 * Looks up each of ConfirmBookingActivity's views by id under a root view and stores it in the
 * activity's field. Utils throws, naming the field, when a view is missing or has the wrong type.
 * The back image and confirm button pass debounced clicks to onBack and onConfirm, and the check
 * box passes its new checked state to onForOther. The three views that carry listeners are also
 * kept here so that unbind can detach them. unbind works once; afterwards the activity's view
 * fields are null.
 */
package com.garreno.app.User.Confirm.View;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

/**
 * Binds ConfirmBookingActivity's views into its fields, wires its two click handlers and the
 * for-someone-else check; unbind() releases them.
 */
public class ConfirmBookingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null target also marks the bindings as cleared.
   */
  private ConfirmBookingActivity target;

  private View view7f0a0160;

  private View view7f0a00a3;

  private View view7f0a0083;

  public ConfirmBookingActivity_ViewBinding(ConfirmBookingActivity target) {
    // Binds against the window's decor view, so setContentView must already have run or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmBookingActivity_ViewBinding(final ConfirmBookingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f0a0160 = view;
    // A second click that arrives before the first has been handled on the main thread is dropped,
    // so a quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvWorkerInitial = Utils.findRequiredViewAsType(source, R.id.tvWorkerInitial, "field 'tvWorkerInitial'", TextView.class);
    target.tvWorkerLine = Utils.findRequiredViewAsType(source, R.id.tvWorkerLine, "field 'tvWorkerLine'", TextView.class);
    target.tvWorkerPlace = Utils.findRequiredViewAsType(source, R.id.tvWorkerPlace, "field 'tvWorkerPlace'", TextView.class);
    target.tvWhen = Utils.findRequiredViewAsType(source, R.id.tvWhen, "field 'tvWhen'", TextView.class);
    target.layoutSummary = Utils.findRequiredViewAsType(source, R.id.layoutSummary, "field 'layoutSummary'", LinearLayout.class);
    target.tvTotalSummary = Utils.findRequiredViewAsType(source, R.id.tvTotalSummary, "field 'tvTotalSummary'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    // The view must be a CheckBox, because it is cast to CompoundButton below to attach the
    // checked-change listener.
    view = Utils.findRequiredView(source, R.id.cbForOther, "field 'cbForOther' and method 'onForOther'");
    target.cbForOther = Utils.castView(view, R.id.cbForOther, "field 'cbForOther'", CheckBox.class);
    view7f0a00a3 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onForOther(p1);
      }
    });
    target.etForName = Utils.findRequiredViewAsType(source, R.id.etForName, "field 'etForName'", EditText.class);
    target.tvForOtherNote = Utils.findRequiredViewAsType(source, R.id.tvForOtherNote, "field 'tvForOtherNote'", TextView.class);
    target.radioPayment = Utils.findRequiredViewAsType(source, R.id.radioPayment, "field 'radioPayment'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    view7f0a0083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmBookingActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvWorkerInitial = null;
    target.tvWorkerLine = null;
    target.tvWorkerPlace = null;
    target.tvWhen = null;
    target.layoutSummary = null;
    target.tvTotalSummary = null;
    target.tvTotalPrice = null;
    target.cbForOther = null;
    target.etForName = null;
    target.tvForOtherNote = null;
    target.radioPayment = null;
    target.btnConfirm = null;

    // Each anonymous listener captures the final target, so a view that outlives the activity
    // would keep it reachable until its listener is removed.
    view7f0a0160.setOnClickListener(null);
    view7f0a0160 = null;
    ((CompoundButton) view7f0a00a3).setOnCheckedChangeListener(null);
    view7f0a00a3 = null;
    view7f0a0083.setOnClickListener(null);
    view7f0a0083 = null;
  }
}

/*
 * Connects PickSlotActivity's view fields and click handlers to its layout, and disconnects them
 * again. The constructor looks up each bound id under the given root and assigns the activity
 * fields. It also wires the three clickable views to onNext, onBack and onEditServices. unbind
 * undoes all of this once; the clickable views keep their own fields so their listeners can still
 * be removed after the activity's fields are cleared.
 */
package com.garreno.app.User.PickSlot.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

public class PickSlotActivity_ViewBinding implements Unbinder {
  private PickSlotActivity target;

  private View view7f0a0083;

  private View view7f0a0160;

  private View view7f0a0087;

  /**
   * With no explicit root, the activity window's decor view is searched, so setContentView must
   * already have run.
   */
  public PickSlotActivity_ViewBinding(PickSlotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickSlotActivity_ViewBinding(final PickSlotActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names its field in the description string, which appears in the error raised
    // when the id is missing or the view has another type.
    target.rvDays = Utils.findRequiredViewAsType(source, R.id.rvDays, "field 'rvDays'", RecyclerView.class);
    target.rvSlots = Utils.findRequiredViewAsType(source, R.id.rvSlots, "field 'rvSlots'", RecyclerView.class);
    target.layoutSlots = Utils.findRequiredViewAsType(source, R.id.layoutSlots, "field 'layoutSlots'", LinearLayout.class);
    target.layoutNoSlots = Utils.findRequiredViewAsType(source, R.id.layoutNoSlots, "field 'layoutNoSlots'", LinearLayout.class);
    target.tvNeedLine = Utils.findRequiredViewAsType(source, R.id.tvNeedLine, "field 'tvNeedLine'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.tvDayTitle = Utils.findRequiredViewAsType(source, R.id.tvDayTitle, "field 'tvDayTitle'", TextView.class);
    target.tvSlotCount = Utils.findRequiredViewAsType(source, R.id.tvSlotCount, "field 'tvSlotCount'", TextView.class);
    target.tvSlotsNote = Utils.findRequiredViewAsType(source, R.id.tvSlotsNote, "field 'tvSlotsNote'", TextView.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", TextView.class);
    target.tvEmptyBody = Utils.findRequiredViewAsType(source, R.id.tvEmptyBody, "field 'tvEmptyBody'", TextView.class);
    target.btnNextFreeDay = Utils.findRequiredViewAsType(source, R.id.btnNextFreeDay, "field 'btnNextFreeDay'", TextView.class);
    target.tvPickedWhen = Utils.findRequiredViewAsType(source, R.id.tvPickedWhen, "field 'tvPickedWhen'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    // Confirm and back are both a field and a click target, so each view is looked up once, cast
    // into the field, then given its listener.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onNext'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    view7f0a0083 = view;
    // DebouncingOnClickListener ignores clicks that follow one it has just handled until it
    // re-enables itself, so a fast double tap does not run onNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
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
    // Edit services has only a handler and no field on the activity, so it is looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.btnEditServices, "method 'onEditServices'");
    view7f0a0087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditServices();
      }
    });
  }

  @Override
  public void unbind() {
    PickSlotActivity target = this.target;
    // A second unbind throws; target is cleared first so this binding holds no reference to the
    // activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDays = null;
    target.rvSlots = null;
    target.layoutSlots = null;
    target.layoutNoSlots = null;
    target.tvNeedLine = null;
    target.tvMonth = null;
    target.tvDayTitle = null;
    target.tvSlotCount = null;
    target.tvSlotsNote = null;
    target.tvEmptyTitle = null;
    target.tvEmptyBody = null;
    target.btnNextFreeDay = null;
    target.tvPickedWhen = null;
    target.tvSummary = null;
    target.btnConfirm = null;
    target.ivBack = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    view7f0a0083.setOnClickListener(null);
    view7f0a0083 = null;
    view7f0a0160.setOnClickListener(null);
    view7f0a0160 = null;
    view7f0a0087.setOnClickListener(null);
    view7f0a0087 = null;
  }
}

/*
 * Connects MyScheduleActivity's fields and click handlers to the views in its layout, and
 * disconnects them again. The constructor looks up each view by id, failing when a required one is
 * missing or has the wrong type. It fills the activity's fields and sends clicks on the back, add
 * and save views to onBack, onAddStaff and onSave through debouncing listeners. unbind reverses
 * all of this once, and a second call throws.
 */
package com.garreno.app.Provider.MySchedule.View;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

/**
 * Keeps the target and the three clickable views, so unbind can detach their listeners.
 */
public class MyScheduleActivity_ViewBinding implements Unbinder {
  private MyScheduleActivity target;

  private View ivBackView;

  private View btnAddView;

  private View btnSaveView;

  @UiThread
  public MyScheduleActivity_ViewBinding(MyScheduleActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyScheduleActivity_ViewBinding(final MyScheduleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so one tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Views that have no click handler are looked up and cast in one step.
    target.layoutStaffChips = Utils.findRequiredViewAsType(source, R.id.layoutStaffChips, "field 'layoutStaffChips'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAddStaff'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", TextView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddStaff();
      }
    });
    target.layoutGrid = Utils.findRequiredViewAsType(source, R.id.layoutGrid, "field 'layoutGrid'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onSave'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScheduleActivity target = this.target;
    // target is set to null just below, which is how a second unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.layoutStaffChips = null;
    target.etName = null;
    target.btnAdd = null;
    target.layoutGrid = null;
    target.btnSave = null;

    // The listeners are removed so these views no longer call into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}

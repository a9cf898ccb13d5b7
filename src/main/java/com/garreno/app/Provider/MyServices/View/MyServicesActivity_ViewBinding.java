/*
 * Connects MyServicesActivity's annotated view fields and click handlers to the views of its
 * layout. The constructor looks up each id in a source view, throwing if the view is missing or of
 * the wrong type, stores it in the activity's field and gives the three clickable views debounced
 * listeners that call the activity's handlers. unbind reverses this, nulling the activity's fields
 * and detaching the listeners, and succeeds only once per binding.
 */
package com.garreno.app.Provider.MyServices.View;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

public class MyServicesActivity_ViewBinding implements Unbinder {
  private MyServicesActivity target;

  /**
   * The three click targets are kept here so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View btnAddView;

  private View btnCancelEditView;

  private View ivBackView;

  /**
   * Binds against the window's decor view, so it must run after setContentView, as onCreate does.
   */
  public MyServicesActivity_ViewBinding(MyServicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyServicesActivity_ViewBinding(final MyServicesActivity target, View source) {
    this.target = target;

    target.rvServices = Utils.findRequiredViewAsType(source, R.id.rvServices, "field 'rvServices'", RecyclerView.class);
    target.tvPublishedCount = Utils.findRequiredViewAsType(source, R.id.tvPublishedCount, "field 'tvPublishedCount'", TextView.class);
    target.tvHiddenNotice = Utils.findRequiredViewAsType(source, R.id.tvHiddenNotice, "field 'tvHiddenNotice'", TextView.class);
    target.layoutSuggestions = Utils.findRequiredViewAsType(source, R.id.layoutSuggestions, "field 'layoutSuggestions'", LinearLayout.class);
    target.layoutSuggestionRows = Utils.findRequiredViewAsType(source, R.id.layoutSuggestionRows, "field 'layoutSuggestionRows'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.etDuration = Utils.findRequiredViewAsType(source, R.id.etDuration, "field 'etDuration'", EditText.class);
    View view;
    // btnAdd is both a field and a click target, so it is looked up once as a plain View, cast for
    // the field, then given a listener calling onAddOrSave.
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAddOrSave'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", TextView.class);
    btnAddView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after an accepted one, which
    // limits rapid repeat taps on the save button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddOrSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancelEdit, "field 'btnCancelEdit' and method 'onCancelEdit'");
    target.btnCancelEdit = Utils.castView(view, R.id.btnCancelEdit, "field 'btnCancelEdit'", TextView.class);
    btnCancelEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    MyServicesActivity target = this.target;
    // A second call throws rather than passing silently, since target is cleared before any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvServices = null;
    target.tvPublishedCount = null;
    target.tvHiddenNotice = null;
    target.layoutSuggestions = null;
    target.layoutSuggestionRows = null;
    target.etName = null;
    target.etPrice = null;
    target.etDuration = null;
    target.btnAdd = null;
    target.btnCancelEdit = null;
    target.ivBack = null;

    // Listeners are removed through the saved views, because the activity's fields were nulled
    // just above.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnCancelEditView.setOnClickListener(null);
    btnCancelEditView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

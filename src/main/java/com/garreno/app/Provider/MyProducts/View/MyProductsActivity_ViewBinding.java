/*
 * Connects MyProductsActivity to its layout for ButterKnife.bind. The constructor looks up each
 * view by id, stores it in the activity's fields and wires the four clickable views to onBack,
 * onPickPhoto, onSave and onCancelEdit. The clickable views are also kept here, so unbind can
 * detach their listeners and clear every field it set. A binding is used once: after unbind, a
 * second call throws.
 */
package com.garreno.app.Provider.MyProducts.View;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

public class MyProductsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, which is how a repeated unbind is
   * detected.
   */
  private MyProductsActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view; the same applies to the
   * three fields below.
   */
  private View ivBackView;

  private View btnPickPhotoView;

  private View btnSaveView;

  private View btnCancelEditView;

  @UiThread
  public MyProductsActivity_ViewBinding(MyProductsActivity target) {
    // Uses the window's decor view as the root, so a view with a matching id can be found anywhere
    // in the window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProductsActivity_ViewBinding(final MyProductsActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is absent from the layout; castView then checks that
    // the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops further clicks until it is re-enabled on the main thread, so
    // a quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Views with no click handler are found and type-checked in one step, and no reference to them
    // is kept here.
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rvProducts, "field 'rvProducts'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvPublishedCount = Utils.findRequiredViewAsType(source, R.id.tvPublishedCount, "field 'tvPublishedCount'", TextView.class);
    target.tvFormTitle = Utils.findRequiredViewAsType(source, R.id.tvFormTitle, "field 'tvFormTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnPickPhoto, "field 'btnPickPhoto' and method 'onPickPhoto'");
    target.btnPickPhoto = Utils.castView(view, R.id.btnPickPhoto, "field 'btnPickPhoto'", TextView.class);
    btnPickPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onSave'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProductsActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvProducts = null;
    target.tvEmpty = null;
    target.tvPublishedCount = null;
    target.tvFormTitle = null;
    target.etName = null;
    target.etPrice = null;
    target.etDescription = null;
    target.btnPickPhoto = null;
    target.btnSave = null;
    target.btnCancelEdit = null;

    // Listeners are removed through the saved views, because the target's fields were already set
    // to null above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnPickPhotoView.setOnClickListener(null);
    btnPickPhotoView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnCancelEditView.setOnClickListener(null);
    btnCancelEditView = null;
  }
}

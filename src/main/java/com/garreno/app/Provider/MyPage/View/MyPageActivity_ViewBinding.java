/*
 * Wires MyPageActivity's fields and click methods to views in the layout. ButterKnife.bind(this)
 * finds this class by the activity's name and runs the two-argument constructor. That constructor
 * looks up each required view, casts it into the matching field and attaches a debouncing click
 * listener that calls the handler. unbind reverses this, clearing fields and listeners so the
 * views stop pointing back at the activity.
 */
package com.garreno.app.Provider.MyPage.View;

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

public class MyPageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; its state doubles as the already-unbound check.
   */
  private MyPageActivity target;

  /**
   * Clickable views are kept apart from the fields so unbind can clear their listeners after the
   * fields are nulled.
   */
  private View ivBackView;

  private View btnAddShopView;

  private View btnAddWorkView;

  private View ivCommercialImageView;

  private View btnUploadRecordView;

  private View btnShopLocationView;

  @UiThread
  public MyPageActivity_ViewBinding(MyPageActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPageActivity_ViewBinding(final MyPageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
    // castView throws if the view is not an ImageView, so a change of view type in the layout
    // fails at bind, not at first use.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset posts, so a double tap
    // runs onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The photo lists and the text fields take no click, so they get only the typed lookup.
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rvShop, "field 'rvShop'", RecyclerView.class);
    target.rvWork = Utils.findRequiredViewAsType(source, R.id.rvWork, "field 'rvWork'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAddShop, "field 'btnAddShop' and method 'onAddShop'");
    target.btnAddShop = Utils.castView(view, R.id.btnAddShop, "field 'btnAddShop'", TextView.class);
    btnAddShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddWork, "field 'btnAddWork' and method 'onAddWork'");
    target.btnAddWork = Utils.castView(view, R.id.btnAddWork, "field 'btnAddWork'", TextView.class);
    btnAddWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddWork();
      }
    });
    target.etCommercialNumber = Utils.findRequiredViewAsType(source, R.id.etCommercialNumber, "field 'etCommercialNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivCommercialImage, "field 'ivCommercialImage' and method 'onPickRecord'");
    target.ivCommercialImage = Utils.castView(view, R.id.ivCommercialImage, "field 'ivCommercialImage'", ImageView.class);
    ivCommercialImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUploadRecord, "field 'btnUploadRecord' and method 'onUploadRecord'");
    target.btnUploadRecord = Utils.castView(view, R.id.btnUploadRecord, "field 'btnUploadRecord'", TextView.class);
    btnUploadRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadRecord();
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnShopLocation, "field 'btnShopLocation' and method 'onShopLocation'");
    target.btnShopLocation = Utils.castView(view, R.id.btnShopLocation, "field 'btnShopLocation'", TextView.class);
    btnShopLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be reached after this.target is nulled.
    MyPageActivity target = this.target;
    // A second unbind fails loudly instead of nulling an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvShop = null;
    target.rvWork = null;
    target.btnAddShop = null;
    target.btnAddWork = null;
    target.etCommercialNumber = null;
    target.ivCommercialImage = null;
    target.btnUploadRecord = null;
    target.tvLocation = null;
    target.btnShopLocation = null;

    // Removing the listeners drops the anonymous classes' hold on target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnAddShopView.setOnClickListener(null);
    btnAddShopView = null;
    btnAddWorkView.setOnClickListener(null);
    btnAddWorkView = null;
    ivCommercialImageView.setOnClickListener(null);
    ivCommercialImageView = null;
    btnUploadRecordView.setOnClickListener(null);
    btnUploadRecordView = null;
    btnShopLocationView.setOnClickListener(null);
    btnShopLocationView = null;
  }
}

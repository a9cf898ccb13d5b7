/*
 * Connects the register screen's views to fields of a RegisterActivity and routes clicks on eight
 * views to its handler methods. The constructor looks each view up by id under a root view, casts
 * it and stores it in the activity. Views that carry a click handler are also kept in this object
 * so that unbind can detach them later. unbind clears every activity field and listener it set,
 * and it may run only once per instance.
 */
package com.garreno.app.Authentication.Register.View;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.github.florent37.shapeofview.ShapeOfView;
import com.google.android.gms.maps.MapView;
import com.garreno.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private RegisterActivity target;

  /**
   * Each View field in this group holds a view that has a click listener, so unbind can remove
   * that listener after the activity's own field is cleared.
   */
  private View tvLoginView;

  private View cardSalonView;

  private View cardMobileView;

  private View rrViewView;

  private View rrViewCompanyCertificateView;

  private View rlRegisterView;

  private View tvTermsAndConditionsView;

  private View rlAddImageView;

  /**
   * Binds against the window's decor view, so each id is searched across the activity's whole
   * window. The layout must already be set, or the required lookups throw.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * An id not found under source makes the lookup throw IllegalStateException naming the field,
   * and a view of the wrong class throws as well. Binding therefore stops at the first missing or
   * mismatched view, and any later fields stay unset.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener. It holds the raw view while
    // that view is cast and stored.
    View view;
    target.map = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'map'", MapView.class);
    // The description names both the field and the method, so a lookup failure reports both. The
    // raw view is then cast separately and kept in tvLoginView.
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'tvRegister'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // settled, so a fast double tap on the login text calls tvRegister only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRegister();
      }
    });
    // Views without listeners are only looked up and cast. Their description string appears only
    // in the exception message.
    target.tvWorkImages = Utils.findRequiredViewAsType(source, R.id.tvWorkImages, "field 'tvWorkImages'", TextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.etPasswordConfirm, "field 'etPasswordConfirm'", EditText.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rlEmail, "field 'rlEmail'", RelativeLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.spinnerCountry, "field 'spinnerCountry'", Spinner.class);
    target.spinnerArea = Utils.findRequiredViewAsType(source, R.id.spinnerArea, "field 'spinnerArea'", Spinner.class);
    target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.spinnerCity, "field 'spinnerCity'", Spinner.class);
    target.checkboxTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.checkboxTermsAndConditions, "field 'checkboxTermsAndConditions'", CheckBox.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rlUser, "field 'rlUser'", RelativeLayout.class);
    target.rlProvider = Utils.findRequiredViewAsType(source, R.id.rlProvider, "field 'rlProvider'", RelativeLayout.class);
    target.relativeRequestImage = Utils.findRequiredViewAsType(source, R.id.relativeRequestImage, "field 'relativeRequestImage'", RelativeLayout.class);
    target.rvCertification = Utils.findRequiredViewAsType(source, R.id.rvCertification, "field 'rvCertification'", RecyclerView.class);
    target.rvCertificationImages = Utils.findRequiredViewAsType(source, R.id.rvCertificationImages, "field 'rvCertificationImages'", RecyclerView.class);
    target.relativeTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.relativeTermsAndConditions, "field 'relativeTermsAndConditions'", RelativeLayout.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
    target.rlExperience = Utils.findRequiredViewAsType(source, R.id.rlExperience, "field 'rlExperience'", RelativeLayout.class);
    target.rlServiceMode = Utils.findRequiredViewAsType(source, R.id.rlServiceMode, "field 'rlServiceMode'", RelativeLayout.class);
    // Same pattern as tvLogin: the activity field is set, clicks go to onSalonPicked, and the view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.cardSalon, "field 'cardSalon' and method 'onSalonPicked'");
    target.cardSalon = Utils.castView(view, R.id.cardSalon, "field 'cardSalon'", LinearLayout.class);
    cardSalonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSalonPicked();
      }
    });
    // cardMobile mirrors cardSalon, with clicks going to onMobilePicked.
    view = Utils.findRequiredView(source, R.id.cardMobile, "field 'cardMobile' and method 'onMobilePicked'");
    target.cardMobile = Utils.castView(view, R.id.cardMobile, "field 'cardMobile'", LinearLayout.class);
    cardMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobilePicked();
      }
    });
    // The class passed here must match the view's type in the layout. A mismatch throws
    // IllegalStateException at bind time.
    target.rlBarbersCount = Utils.findRequiredViewAsType(source, R.id.rlBarbersCount, "field 'rlBarbersCount'", LinearLayout.class);
    target.etBarbersCount = Utils.findRequiredViewAsType(source, R.id.etBarbersCount, "field 'etBarbersCount'", EditText.class);
    target.tvSalonTitle = Utils.findRequiredViewAsType(source, R.id.tvSalonTitle, "field 'tvSalonTitle'", TextView.class);
    target.tvSalonHint = Utils.findRequiredViewAsType(source, R.id.tvSalonHint, "field 'tvSalonHint'", TextView.class);
    target.tvMobileTitle = Utils.findRequiredViewAsType(source, R.id.tvMobileTitle, "field 'tvMobileTitle'", TextView.class);
    target.tvMobileHint = Utils.findRequiredViewAsType(source, R.id.tvMobileHint, "field 'tvMobileHint'", TextView.class);
    target.etExperience = Utils.findRequiredViewAsType(source, R.id.etExperience, "field 'etExperience'", EditText.class);
    target.rlComercialLiscence = Utils.findRequiredViewAsType(source, R.id.rlComercialLiscence, "field 'rlComercialLiscence'", RelativeLayout.class);
    target.etComercialLiscence = Utils.findRequiredViewAsType(source, R.id.etComercialLiscence, "field 'etComercialLiscence'", EditText.class);
    target.rvWorkPics = Utils.findRequiredViewAsType(source, R.id.rvWorkPics, "field 'rvWorkPics'", RecyclerView.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.etJob, "field 'etJob'", EditText.class);
    target.rlJob = Utils.findRequiredViewAsType(source, R.id.rlJob, "field 'rlJob'", RelativeLayout.class);
    // Both ShapeOfView views are clickable. They call selectCommercialLicencce and
    // selectCompanyCertificate respectively, while the two image views bound after them get no
    // listener.
    view = Utils.findRequiredView(source, R.id.rrView, "field 'rrView' and method 'selectCommercialLicencce'");
    target.rrView = Utils.castView(view, R.id.rrView, "field 'rrView'", ShapeOfView.class);
    rrViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCommercialLicencce();
      }
    });
    view = Utils.findRequiredView(source, R.id.rrViewCompanyCertificate, "field 'rrViewCompanyCertificate' and method 'selectCompanyCertificate'");
    target.rrViewCompanyCertificate = Utils.castView(view, R.id.rrViewCompanyCertificate, "field 'rrViewCompanyCertificate'", ShapeOfView.class);
    rrViewCompanyCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCompanyCertificate();
      }
    });
    target.ivCommercialImage = Utils.findRequiredViewAsType(source, R.id.ivCommercialImage, "field 'ivCommercialImage'", ImageView.class);
    target.ivCompanyCertificate = Utils.findRequiredViewAsType(source, R.id.ivCompanyCertificate, "field 'ivCompanyCertificate'", ImageView.class);
    // rlRegister, tvTermsAndConditions and rlAddImage get only a listener and no activity field,
    // so the reference kept in this object is unbind's only handle on them.
    view = Utils.findRequiredView(source, R.id.rlRegister, "method 'rlRegister'");
    rlRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTermsAndConditions, "method 'goToTermsAndConditions'");
    tvTermsAndConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTermsAndConditions();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAddImage, "method 'rlAddImage'");
    rlAddImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlAddImage();
      }
    });
  }

  /**
   * Call at most once. Afterwards the activity's bound fields read null, so any later use of them
   * in the activity sees null.
   */
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail fast with the exception above instead of
    // clearing fields a second time.
    this.target = null;

    // Only the fields set in the constructor are cleared, so the activity no longer holds these
    // views after unbind.
    target.map = null;
    target.tvLogin = null;
    target.tvWorkImages = null;
    target.etUsername = null;
    target.tvCode = null;
    target.etMobile = null;
    target.etEmail = null;
    target.etPasswordConfirm = null;
    target.rlEmail = null;
    target.etPassword = null;
    target.spinnerCountry = null;
    target.spinnerArea = null;
    target.spinnerCity = null;
    target.checkboxTermsAndConditions = null;
    target.rlUser = null;
    target.rlProvider = null;
    target.relativeRequestImage = null;
    target.rvCertification = null;
    target.rvCertificationImages = null;
    target.relativeTermsAndConditions = null;
    target.tvPolicy = null;
    target.rlExperience = null;
    target.rlServiceMode = null;
    target.cardSalon = null;
    target.cardMobile = null;
    target.rlBarbersCount = null;
    target.etBarbersCount = null;
    target.tvSalonTitle = null;
    target.tvSalonHint = null;
    target.tvMobileTitle = null;
    target.tvMobileHint = null;
    target.etExperience = null;
    target.rlComercialLiscence = null;
    target.etComercialLiscence = null;
    target.rvWorkPics = null;
    target.etJob = null;
    target.rlJob = null;
    target.rrView = null;
    target.rrViewCompanyCertificate = null;
    target.ivCommercialImage = null;
    target.ivCompanyCertificate = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity, and a detached view could otherwise still call into it.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    cardSalonView.setOnClickListener(null);
    cardSalonView = null;
    cardMobileView.setOnClickListener(null);
    cardMobileView = null;
    rrViewView.setOnClickListener(null);
    rrViewView = null;
    rrViewCompanyCertificateView.setOnClickListener(null);
    rrViewCompanyCertificateView = null;
    rlRegisterView.setOnClickListener(null);
    rlRegisterView = null;
    tvTermsAndConditionsView.setOnClickListener(null);
    tvTermsAndConditionsView = null;
    rlAddImageView.setOnClickListener(null);
    rlAddImageView = null;
  }
}

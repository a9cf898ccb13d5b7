/*
 * Connects MenuListFragment's fields and click handlers to the views of its inflated layout and
 * later undoes those links. The constructor looks up each view by id and casts it for the six
 * annotated fields. It also gives each of the twelve clickable rows a debouncing listener that
 * calls the matching fragment method. Those rows are kept in private fields so unbind can detach
 * their listeners. unbind clears the fragment's view fields and every listener, and can run only
 * once per instance.
 */
package com.garreno.app.Utils.MenuListFragment.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

public class MenuListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private MenuListFragment target;

  /**
   * Each of these twelve fields holds a clickable row only so unbind can remove its listener; rows
   * with no fragment field are reachable only through these.
   */
  private View relativeNotificationsView;
  private View relativeTermsView;
  private View relativeShareAppView;
  private View relativeChangeLanguageView;
  private View relativeHomeView;
  private View relativeProfileView;
  private View relativeRequestsView;
  private View relativeAboutUsView;
  private View relativePrivacyPolicyView;
  private View relativeContactUsView;
  private View relativeLogoutView;
  private View relativeDeleteAccountView;

  /**
   * Must run on the main thread because it touches views and sets listeners.
   */
  @UiThread
  public MenuListFragment_ViewBinding(final MenuListFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view is not an ImageView, ButterKnife's lookup throws an
    // exception whose message contains the given description.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
    // The row is looked up once as a plain View, then cast for the field and reused as the click
    // target.
    view = Utils.findRequiredView(source, R.id.relativeNotifications, "field 'relativeNotifications' and method 'ivNotification'");
    target.relativeNotifications = Utils.castView(view, R.id.relativeNotifications, "field 'relativeNotifications'", RelativeLayout.class);
    relativeNotificationsView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivNotification();
      }
    });
    // The relativeAdviceAndGuidence id fills the field named relativeTerms and calls the method of
    // the same name.
    view = Utils.findRequiredView(source, R.id.relativeAdviceAndGuidence, "field 'relativeTerms' and method 'relativeTerms'");
    target.relativeTerms = Utils.castView(view, R.id.relativeAdviceAndGuidence, "field 'relativeTerms'", RelativeLayout.class);
    relativeTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relativeTerms();
      }
    });
    // tvRequests is only a label; taps on its row reach relativeRequests through the
    // relativeRequests id below.
    target.tvRequests = Utils.findRequiredViewAsType(source, R.id.tvRequests, "field 'tvRequests'", TextView.class);
    // This is a method-only binding, so the fragment gets no field and the view is kept only here.
    view = Utils.findRequiredView(source, R.id.relativeShareApp, "method 'shareApp'");
    relativeShareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeChangeLanguage, "method 'changeLanguage'");
    relativeChangeLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeHome, "method 'relativeHome'");
    relativeHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relativeHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeProfile, "method 'relativeProfile'");
    relativeProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relativeProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeRequests, "method 'relativeRequests'");
    relativeRequestsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relativeRequests();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeAboutUs, "method 'relativeAboutUs'");
    relativeAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relativeAboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativePrivacyPolicy, "method 'relativePrivacyPolicy'");
    relativePrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relativePrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeContactUs, "method 'relativeContactUs'");
    relativeContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relativeContactUs();
      }
    });
    // Logout and delete are bound the same way as the navigation rows; their dialog or server work
    // happens in the fragment and presenter.
    view = Utils.findRequiredView(source, R.id.relativeLogout, "method 'relativeLogout'");
    relativeLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relativeLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeDeleteAccount, "method 'relativeDeleteAccount'");
    relativeDeleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relativeDeleteAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and then nulled before the fields are cleared, so a second unbind
    // throws instead of touching the fragment again.
    MenuListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these stops the fragment from holding views of a layout that is no longer in use.
    target.ivLogo = null;
    target.tvHeader = null;
    target.tvPoints = null;
    target.relativeNotifications = null;
    target.relativeTerms = null;
    target.tvRequests = null;

    // Removing each listener drops the anonymous class that captured target, so the rows no longer
    // refer to the fragment.
    relativeNotificationsView.setOnClickListener(null);
    relativeNotificationsView = null;
    relativeTermsView.setOnClickListener(null);
    relativeTermsView = null;
    relativeShareAppView.setOnClickListener(null);
    relativeShareAppView = null;
    relativeChangeLanguageView.setOnClickListener(null);
    relativeChangeLanguageView = null;
    relativeHomeView.setOnClickListener(null);
    relativeHomeView = null;
    relativeProfileView.setOnClickListener(null);
    relativeProfileView = null;
    relativeRequestsView.setOnClickListener(null);
    relativeRequestsView = null;
    relativeAboutUsView.setOnClickListener(null);
    relativeAboutUsView = null;
    relativePrivacyPolicyView.setOnClickListener(null);
    relativePrivacyPolicyView = null;
    relativeContactUsView.setOnClickListener(null);
    relativeContactUsView = null;
    relativeLogoutView.setOnClickListener(null);
    relativeLogoutView = null;
    relativeDeleteAccountView.setOnClickListener(null);
    relativeDeleteAccountView = null;
  }
}

/*
 * Shows the signed-in client's name, avatar letter and mobile from the stored user data, and turns
 * taps on the menu rows into screen changes, a share chooser, a language dialog, logout or account
 * deletion. ButterKnife.bind in onCreate wires the views and every @OnClick handler, so no handler
 * can run before that call. Logout with a session token and account deletion are passed to
 * MenuListFragmentPresenter. A language change stores the new code and restarts the app from
 * SplashActivity in a fresh task.
 */
package com.garreno.app.User.Account.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.app.Authentication.TypeOfLogin.View.TypeOfLoginActivity;
import com.garreno.app.Provider.HomeProvider.Presenter.HomeProviderPresenter;
import com.garreno.app.R;
import com.garreno.app.SplashAndIntro.Splash.View.SplashActivity;
import com.garreno.app.User.ContactUS.View.ContactUsActivity;
import com.garreno.app.User.Favourites.View.MyFavouritesActivity;
import com.garreno.app.User.MyBookings.View.MyBookingsActivity;
import com.garreno.app.User.Notifications.View.NotificationsActivity;
import com.garreno.app.User.PrivacyPolicy.View.PrivacyAndPolicyActivity;
import com.garreno.app.User.UserProfile.View.UserProfileActivity;
import com.garreno.app.Utils.MenuListFragment.Presenter.MenuListFragmentPresenter;
import com.garreno.app.Utils.ParentClass;

/**
 * The client's account screen: personal info, and links to bookings, favourites, notifications,
 * profile, terms, contact, sharing, language, logout and account deletion.
 */
public class ClientAccountActivity extends ParentClass {

    @BindView(R.id.ivBack)   ImageView ivBack;
    @BindView(R.id.tvAvatar) TextView tvAvatar;
    @BindView(R.id.tvName)   TextView tvName;
    @BindView(R.id.tvMobile) TextView tvMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_account);
        ButterKnife.bind(this);

        // Only left-to-right layouts swap in the left-pointing back drawable; right-to-left
        // layouts keep the icon set in the layout.
        if (!isRtl(this)) ivBack.setImageResource(R.drawable.back_left);

        // The name is null when no user data is stored; a null or blank name leaves the name and
        // avatar views showing whatever the layout gives them.
        String name = sharedPrefManager.getUserDate() == null ? null : sharedPrefManager.getUserDate().getUsername();
        if (name != null && !name.trim().isEmpty()) {
            tvName.setText(name.trim());
            // The avatar is the first character of the trimmed name, so "  ab " shows "ab" as the
            // name and "a" as the avatar; the isEmpty check above guarantees substring(0, 1) has a
            // character to take.
            tvAvatar.setText(name.trim().substring(0, 1));
        }
        tvMobile.setText(sharedPrefManager.getUserDate().getMobile());
        // The terms row shows the settings' texts, which only registration stores otherwise.
        new HomeProviderPresenter(this, sharedPrefManager).setSettings();
    }

    @OnClick(R.id.ivBack) void onBack() { finish(); }

    @OnClick(R.id.rowBookings) void onBookings() {
        startActivity(new Intent(this, MyBookingsActivity.class));
    }
    @OnClick(R.id.rowFavourites) void onFavourites() {
        startActivity(new Intent(this, MyFavouritesActivity.class));
    }
    @OnClick(R.id.rowNotifications) void onNotifications() {
        startActivity(new Intent(this, NotificationsActivity.class));
    }
    @OnClick(R.id.rowProfile) void onProfile() {
        Intent i = new Intent(this, UserProfileActivity.class);
        // The profile screen is opened with a "type" extra of "user".
        i.putExtra("type", "user");
        startActivity(i);
    }
    @OnClick(R.id.rowTerms) void onTerms() {
        startActivity(new Intent(this, PrivacyAndPolicyActivity.class));
    }
    @OnClick(R.id.rowContact) void onContact() {
        startActivity(new Intent(this, ContactUsActivity.class));
    }
    @OnClick(R.id.rowShare) void onShare() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The shared text is the shareMessage string, a blank line, then the app's store page
        // address; createChooser lets the user pick the target app on every share.
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareMessage)
                + "\n\nhttps://play.google.com/store/apps/details?id=com.garreno.app");
        startActivity(Intent.createChooser(share, getString(R.string.shareApp)));
    }

    @OnClick(R.id.rowLanguage) void onLanguage() {
        String current = getLang(this);
        int checked = 0;
        // The loop leaves checked at the index whose code equals the current language, or 0, the
        // first entry, when none matches; LANGUAGE_NAMES must line up with LANGUAGE_CODES index
        // for index, because the tapped position indexes the codes.
        for (int i = 0; i < LANGUAGE_CODES.length; i++) if (LANGUAGE_CODES[i].equals(current)) checked = i;
        new AlertDialog.Builder(this)
                .setTitle(R.string.chooseLanguage)
                .setSingleChoiceItems(LANGUAGE_NAMES, checked, (d, which) -> {
                    d.dismiss();
                    String picked = LANGUAGE_CODES[which];
                    // Choosing the language already in use only closes the dialog and restarts
                    // nothing.
                    if (picked.equals(current)) return;
                    storeLang(picked, this);
                    Intent intent = new Intent(this, SplashActivity.class);
                    // CLEAR_TASK together with NEW_TASK removes every activity of the task, so the
                    // app starts again at the splash screen under the newly stored language.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @OnClick(R.id.rowLogout) void onLogout() {
        // With a session token the presenter handles the logout; without one, sign out locally
        // and return to the login screen.
        String token = sharedPrefManager.getUserDate().getToken();
        if (token == null || token.isEmpty()) {
            // Besides clearing the session, the chat count is reset to zero, and the login screen
            // opens in a cleared task so Back cannot return to this account screen.
            sharedPrefManager.Logout();
            sharedPrefManager.setNumberOfChats(0);
            Intent intent = new Intent(this, TypeOfLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }
        // The stored mobile token of this device, or a placeholder when none is stored.
        String mobileToken = getSharedPreferences("mobile_token", Context.MODE_PRIVATE)
                .getString("m_token", "");
        // The mobile token is read from the "mobile_token" preferences under "m_token"; a missing
        // or empty value is sent as the literal "tokenToBeChanged".
        new MenuListFragmentPresenter(ClientAccountActivity.this, sharedPrefManager)
                .logout(mobileToken.isEmpty() ? "tokenToBeChanged" : mobileToken);
    }
    /**
     * The presenter is only created inside the positive button's listener; the cancel button has a
     * null listener, so it just closes the dialog.
     */
    @OnClick(R.id.rowDeleteAccount) void onDeleteAccount() {
        // The account is only deleted after the user confirms.
        new AlertDialog.Builder(this)
                .setTitle(R.string.deleteAccountTitle)
                .setMessage(R.string.deleteAccountMessage)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.deleteAccountConfirm,
                        (d, which) -> new MenuListFragmentPresenter(ClientAccountActivity.this,
                                sharedPrefManager).deleteAccount())
                .show();
    }
}

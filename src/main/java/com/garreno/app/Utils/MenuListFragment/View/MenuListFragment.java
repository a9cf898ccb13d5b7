/*
 * Builds the side menu, showing the signed-in user's picture and name, and turns each row tap into
 * navigation or a session action. ButterKnife binds views and click handlers in onCreateView
 * before initUi reads the stored user and saved device token and creates the presenter, and every
 * handler relies on that order. The stored user type picks the label and target of the requests
 * row and the targets of the home and profile rows. Logout goes to the presenter only when a user
 * token exists; deletion always does. Changing language stores the choice and restarts from the
 * splash screen.
 */
package com.garreno.app.Utils.MenuListFragment.View;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.garreno.app.Authentication.TypeOfLogin.View.TypeOfLoginActivity;
import com.garreno.app.Provider.BookingRequests.View.BookingRequestsActivity;
import com.garreno.app.Provider.HomeProvider.View.HomeProviderActivity;
import com.garreno.app.R;
import com.garreno.app.SplashAndIntro.Splash.View.SplashActivity;
import com.garreno.app.User.AboutApp.View.AboutAppActivity;
import com.garreno.app.User.BrowseWorkers.View.BrowseWorkersActivity;
import com.garreno.app.User.ContactUS.View.ContactUsActivity;
import com.garreno.app.User.MyBookings.View.MyBookingsActivity;
import com.garreno.app.User.Notifications.View.NotificationsActivity;
import com.garreno.app.User.PrivacyPolicy.View.PrivacyAndPolicyActivity;
import com.garreno.app.User.UserProfile.View.UserProfileActivity;
import com.garreno.app.Utils.MenuListFragment.Presenter.MenuListFragmentPresenter;
import com.garreno.app.Utils.ParentClass;
import com.garreno.app.Utils.SharedPrefManager;

import spencerstudios.com.bungeelib.Bungee;

public class MenuListFragment extends Fragment {


    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.tvPoints)
    TextView tvPoints;
    @BindView(R.id.relativeNotifications)
    RelativeLayout relativeNotifications;
    /**
     * Bound to the advice-and-guidance row and made visible in initUi; its click opens the same
     * privacy policy screen as the privacy row.
     */
    @BindView(R.id.relativeAdviceAndGuidence)
    RelativeLayout relativeTerms;
    RelativeLayout relativeOffers;
    @BindView(R.id.tvRequests)
    TextView tvRequests;
    /**
     * Sent with server logout. initUi replaces it with the saved m_token value when that value is
     * non-empty; otherwise this initial string is sent.
     */
    String deviceToken = "tokenToBeChanged";
    SharedPrefManager sharedPrefManager;
    /**
     * Created in initUi, so it is null until onCreateView has run; the logout and delete handlers
     * depend on it.
     */
    MenuListFragmentPresenter menuListFragmentPresenter;

    public MenuListFragment() {
        // Required empty public constructor
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_menu_list, container, false);
        // Binding must come before initUi, which writes to the bound views.
        ButterKnife.bind(this ,view);
        initUi();
        final NavigationView navigationView = view.findViewById(R.id.nav_view);

        // Returning false from the listener means a tapped item is never shown as selected; the
        // rows' own click bindings handle navigation.
        navigationView.setNavigationItemSelectedListener(item -> false);

        return view;
    }

    private void initUi() {
        sharedPrefManager = new SharedPrefManager(getContext());
        // This reads the m_token entry of the private mobile_token preferences file; the empty
        // default means a missing entry leaves deviceToken unchanged.
        SharedPreferences prefs = getActivity().getSharedPreferences("mobile_token", Context.MODE_PRIVATE);
        String token = prefs.getString("m_token", "");
        if(!token.equals(""))
            deviceToken = prefs.getString("m_token", "");
        // The activity, not the fragment, is handed to the presenter, which uses it to launch
        // screens and show toasts.
        menuListFragmentPresenter = new MenuListFragmentPresenter(getActivity(), sharedPrefManager);
        // An empty image path shows the bundled user drawable; any other value is loaded through
        // ParentClass's Picasso helper.
        if (sharedPrefManager.getUserDate().getImage().equals(""))
        {
            ivLogo.setImageResource(R.drawable.user);
        } else {
            ParentClass.LoadImageWithPicasso(sharedPrefManager.getUserDate().getImage(), getActivity(), ivLogo);
        }
        tvHeader.setText(sharedPrefManager.getUserDate().getUsername());
        // Points stay hidden while notifications and the advice row are shown, whatever the user
        // type.
        tvPoints.setVisibility(View.GONE);
        relativeNotifications.setVisibility(View.VISIBLE);
        relativeTerms.setVisibility(View.VISIBLE);
        // Only the exact type "worker" gets the booking-requests label; any other type, including
        // null, gets My bookings. relativeRequests makes the same test, so label and destination
        // agree.
        boolean isWorker = "worker".equals(sharedPrefManager.getUserDate().getType());
        tvRequests.setText(isWorker ? R.string.bookingRequests : R.string.myBookings);
    }

    @OnClick(R.id.relativeAdviceAndGuidence)
    void relativeTerms() {
        startActivity(new Intent(getActivity(), PrivacyAndPolicyActivity.class));
        Bungee.split(getActivity());
    }

    @OnClick(R.id.relativeShareApp)
    void shareApp() {
        // Any exception while building or launching the chooser is caught and ignored, so a failed
        // share does nothing visible.
        try {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            // Add data to the intent, the receiving app will decide
            // what to do with it.
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The shared text is the localized message, then a blank line, then the app's store
            // listing address.
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareMessage) + "\n\n" + "https://play.google.com/store/apps/details?id=com.garreno.app");

            startActivity(Intent.createChooser(shareIntent, getString(R.string.shareApp)));
        } catch (Exception e) { }
    }

    @OnClick(R.id.relativeChangeLanguage)
    void changeLanguage() {
        final String currentLanguage = ParentClass.getLang(getActivity());
        // The loop does not break, so the last matching code wins. If the stored code matches no
        // entry, index 0 stays preselected; if it matches the second entry, index 1 is checked.
        int currentLanguageIndex = 0; // Default to the first language.
        for (int i = 0; i < ParentClass.LANGUAGE_CODES.length; i++) {
            if (ParentClass.LANGUAGE_CODES[i].equals(currentLanguage)) {
                currentLanguageIndex = i;
            }
        }
        // LANGUAGE_NAMES and LANGUAGE_CODES are read by the same index, so name i must describe
        // code i.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.chooseLanguage).setSingleChoiceItems(
                ParentClass.LANGUAGE_NAMES, currentLanguageIndex, (dialog, selectedLanguageIndex) -> {
                    // Any pick closes the dialog at once, including a pick of the current
                    // language.
                    dialog.dismiss();
                    String newLanguage = ParentClass.LANGUAGE_CODES[selectedLanguageIndex];
                    // Re-picking the current language returns without storing it or restarting.
                    if (newLanguage.equals(currentLanguage)) {
                        return;
                    }
                    // The new code is stored before the splash screen is started, so it is already
                    // saved when that screen opens.
                    ParentClass.storeLang(newLanguage, getActivity());
                    Intent intent = new Intent(getActivity(), SplashActivity.class);
                    // NEW_TASK with CLEAR_TASK discards the current task, so the app restarts from
                    // splash instead of stacking on the old screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }).setNegativeButton(R.string.cancel, null).show();
    }

    @OnClick(R.id.relativeNotifications)
    void ivNotification() {
        startActivity(new Intent(getActivity(), NotificationsActivity.class));
        Bungee.split(getActivity());
    }

    @OnClick(R.id.relativeHome)
    void relativeHome() {
        // Only the exact type "client" opens worker browsing; every other type, "worker" included,
        // opens the provider home.
        if(sharedPrefManager.getUserDate().getType().equals("client")) {
            startActivity(new Intent(getActivity(), BrowseWorkersActivity.class));
            Bungee.split(getActivity());
        }else {
            startActivity(new Intent(getActivity(), HomeProviderActivity.class));

            Bungee.split(getActivity());
        }
    }

    @OnClick(R.id.relativeProfile)
    void relativeProfile() {

        // The same "client" test picks the "type" extra: "user" for clients and "worker" for every
        // other type.
        if(sharedPrefManager.getUserDate().getType().equals("client")) {
            Intent intent = new Intent(getActivity(), UserProfileActivity.class);
            intent.putExtra("type","user");
            startActivity(intent);
            Bungee.split(getActivity());
        }else {
            Intent intent = new Intent(getActivity(), UserProfileActivity.class);
            intent.putExtra("type","worker");
            startActivity(intent);
            Bungee.split(getActivity());
        }
    }

    @OnClick(R.id.relativeRequests)
    void relativeRequests() {
        boolean isWorker = "worker".equals(sharedPrefManager.getUserDate().getType());
        // Same test as initUi, so the row opens the screen its label names.
        Class activity = isWorker ? BookingRequestsActivity.class : MyBookingsActivity.class;
        startActivity(new Intent(getActivity(), activity));
        Bungee.split(getActivity());
    }

    @OnClick(R.id.relativeAboutUs)
    void relativeAboutUs() {
        startActivity(new Intent(getActivity(), AboutAppActivity.class));
        Bungee.split(getActivity());
    }

    @OnClick(R.id.relativePrivacyPolicy)
    void relativePrivacyPolicy() {
        startActivity(new Intent(getActivity(), PrivacyAndPolicyActivity.class));
        Bungee.split(getActivity());
    }

    @OnClick(R.id.relativeContactUs)
    void relativeContactUs() {
        startActivity(new Intent(getActivity(), ContactUsActivity.class));
        Bungee.split(getActivity());
    }

    @OnClick(R.id.relativeLogout)
    void relativeLogout() {
        // A non-empty token sends logout through the presenter, which waits for a true server
        // value before clearing local data. With no token, only the local session is cleared and
        // the login-type screen opens in a fresh task, as in the presenter's success path.
        if(sharedPrefManager.getUserDate().getToken() != null && !sharedPrefManager.getUserDate().getToken().equals("")) {
            menuListFragmentPresenter.logout(deviceToken);
        }else {
            sharedPrefManager.Logout();
            Intent intent = new Intent(getActivity(), TypeOfLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            Bungee.inAndOut(getActivity());
            sharedPrefManager.setNumberOfChats(0);

        }

    }

    @OnClick(R.id.relativeDeleteAccount)
    void relativeDeleteAccount() {
        // Deletion starts only from the positive button; the negative button has no listener and
        // just closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.deleteAccountTitle)
                .setMessage(R.string.deleteAccountMessage)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.deleteAccountConfirm,
                        (dialog, which) -> menuListFragmentPresenter.deleteAccount())
                .show();
    }
}

/*
 * Runs the service provider's home screen: it shows a side drawer, and taps on the drawer's
 * entries open the booking requests, schedule, services, products and page screens. onCreate sets
 * the layout, binds views, adds the menu fragment, then builds the presenter and the drawer, in
 * that order. The drawer field is only filled inside initUi, so every later drawer call depends on
 * that order. On start the presenter is asked for the profile and the settings. After each
 * configuration change the locale is reapplied from the stored language.
 */
package com.garreno.app.Provider.HomeProvider.View;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.mxn.soul.flowingdrawer_core.ElasticDrawer;
import com.mxn.soul.flowingdrawer_core.FlowingDrawer;
import com.garreno.app.Provider.BookingRequests.View.BookingRequestsActivity;
import com.garreno.app.Provider.HomeProvider.Presenter.HomeProviderPresenter;
import com.garreno.app.Provider.MyPage.View.MyPageActivity;
import com.garreno.app.Provider.MyProducts.View.MyProductsActivity;
import com.garreno.app.Provider.MySchedule.View.MyScheduleActivity;
import com.garreno.app.Provider.MyServices.View.MyServicesActivity;
import com.garreno.app.R;
import com.garreno.app.Utils.MenuListFragment.View.MenuListFragment;
import com.garreno.app.Utils.ParentClass;
import com.garreno.app.Utils.SharedPrefManager;

import java.util.Locale;

public class HomeProviderActivity extends ParentClass {


    @BindView(R.id.pbPagination)
    ProgressBar pbPagination;
    @BindView(R.id.rvRequests)
    ShimmerRecyclerView rvRequests;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;


    HomeProviderPresenter homeProviderPresenter;


    SharedPrefManager sharedPrefManager;



    FlowingDrawer mDrawer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the right-side drawer layout when ParentClass.isRtl reports a right-to-left
        // context, and the left-side layout otherwise. Both layouts must carry every id bound
        // below.
        setContentView(ParentClass.isRtl(this) ? R.layout.activity_home_provider_nav_right : R.layout.activity_home_provider_nav_left);

        // Binding has to follow setContentView, because ButterKnife looks up the bound views in
        // the layout that was just set.
        ButterKnife.bind(this);
        setupMenu();
        initUi();
        // mDrawer is assigned only inside initUi, so this check must stay after that call or it
        // throws a NullPointerException.
        if (mDrawer.isMenuVisible()) {
            mDrawer.closeMenu();
        }


    }

    private void initUi() {

        // The presenter gets this same SharedPrefManager instance, so both read the same stored
        // user data.
        sharedPrefManager = new SharedPrefManager(this);
        homeProviderPresenter = new HomeProviderPresenter(this, sharedPrefManager);
        homeProviderPresenter.getProfile();
        homeProviderPresenter.setSettings();
        // The drawer is looked up directly rather than through ButterKnife, so it is only usable
        // after this line.
        mDrawer = findViewById(R.id.drawerlayout);

        mDrawer.setOnDrawerStateChangeListener(new ElasticDrawer.OnDrawerStateChangeListener() {
            @Override
            public void onDrawerStateChange(int oldState, int newState) {
                if (newState == ElasticDrawer.STATE_CLOSED) {
                    Log.i("MainActivity", "Drawer STATE_CLOSED");
                }
            }

            @Override
            public void onDrawerSlide(float openRatio, int offsetPixels) {
                Log.i("MainActivity", "openRatio=" + openRatio + " ,offsetPixels=" + offsetPixels);
            }
        });
        // getUserDate() must return a stored user here, or reading its has_money flag throws.
        Log.e("hasMoney", String.valueOf(sharedPrefManager.getUserDate().isHas_money()));


    }


    public void setupMenu() {
        FragmentManager fm = getSupportFragmentManager();
        // An existing fragment is looked up first so that no second MenuListFragment is added when
        // the activity is recreated and the fragment manager has already restored one.
        MenuListFragment mMenuFragment = (MenuListFragment) fm.findFragmentById(R.id.id_container_menu);
        if (mMenuFragment == null) {
            mMenuFragment = new MenuListFragment();
            fm.beginTransaction().add(R.id.id_container_menu, mMenuFragment).commit();
        }
    }



    @OnClick(R.id.tvNavRequests)
    void onBookingRequests() {
        startActivity(new Intent(HomeProviderActivity.this, BookingRequestsActivity.class));

    }

    @OnClick(R.id.tvNavHours)
    void onMyHours() {
        startActivity(new Intent(HomeProviderActivity.this, MyScheduleActivity.class));

    }

    @OnClick(R.id.tvNavServices)
    void onMyServices() {
        startActivity(new Intent(HomeProviderActivity.this, MyServicesActivity.class));

    }

    @OnClick(R.id.tvNavProducts)
    void onMyProducts() {
        startActivity(new Intent(HomeProviderActivity.this, MyProductsActivity.class));

    }

    @OnClick(R.id.tvNavPage)
    void onMyPage() {
        startActivity(new Intent(HomeProviderActivity.this, MyPageActivity.class));

    }


    @OnClick(R.id.ivMenu)
    void ivMenu() {
        mDrawer.openMenu();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is closed does it leave the
        // screen.
        if (mDrawer.isMenuVisible()) {
            mDrawer.closeMenu();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setLocale();
    }

    /**
     * Rebuilds the base resources with the language from ParentClass.getLang, so a configuration
     * change does not put strings back to the system language. For example, a stored code "en"
     * becomes new Locale("en") and is also set as the JVM default.
     */
    private void setLocale() {
        Locale myLocale;
        String lang = ParentClass.getLang(this);
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;

        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The drawer entries start other screens without closing the drawer, so it is closed on
        // return to show the home content.
        if (mDrawer.isMenuVisible()) {
            mDrawer.closeMenu();
        }
    }
}

/*
 * Shows the client a list of bookable workers with a service-mode filter and a sort option, both
 * kept in fields and sent with every request. onCreate binds the views and calls initUi. initUi
 * sets up the header for a logged-in user or a guest, hides options that need a saved location,
 * attaches the adapter and creates the presenter before the first load. Each chip tap updates a
 * filter field, repaints all chips from those fields and reloads. The presenter then calls
 * onWorkersLoaded to toggle the empty state, or onWorkersFailed to show a toast.
 */
package com.garreno.app.User.BrowseWorkers.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.app.Authentication.Login.View.LoginActivity;
import com.garreno.app.R;
import com.garreno.app.User.Account.View.ClientAccountActivity;
import com.garreno.app.User.Adapters.BookableWorkersAdapter;
import com.garreno.app.User.BrowseWorkers.Presenter.BrowseWorkersPresenter;
import com.garreno.app.User.Favourites.View.MyFavouritesActivity;
import com.garreno.app.Utils.ParentClass;

/**
 * Client home screen: a list of bookable workers with service-mode and sort
 * filter chips.
 */
public class BrowseWorkersActivity extends ParentClass implements BrowseWorkersPresenter.WorkersCallback {

    @BindView(R.id.rvWorkers)
    RecyclerView rvWorkers;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvAvatar)
    TextView tvAvatar;
    @BindView(R.id.tvFavourites)
    TextView tvFavourites;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvIAmBarber)
    TextView tvIAmBarber;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.chipAll)
    TextView chipAll;
    @BindView(R.id.chipSalon)
    TextView chipSalon;
    @BindView(R.id.chipMobile)
    TextView chipMobile;
    @BindView(R.id.chipNearest)
    TextView chipNearest;
    @BindView(R.id.chipRating)
    TextView chipRating;
    @BindView(R.id.chipPrice)
    TextView chipPrice;
    @BindView(R.id.chipBarbers)
    TextView chipBarbers;

    private BookableWorkersAdapter adapter;
    private BrowseWorkersPresenter presenter;

    /**
     * Both values persist between taps and are sent together on every load, so changing the mode
     * keeps the current sort and vice versa.
     */
    private String serviceMode; // "salon" | "mobile" | null
    private String sort;         // "nearest" | "rating" | "price" | "barbers" | null

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_workers);
        // Binding must come before initUi, which reads the bound views.
        ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        // A missing stored user leaves name null, which sends the header to the guest branch.
        String name = sharedPrefManager.getUserDate() == null ? null : sharedPrefManager.getUserDate().getUsername();
        if (sharedPrefManager.getLoginStatus() && name != null && !name.trim().isEmpty()) {
            // The avatar shows the first character of the trimmed name, so " Sam" displays "S";
            // the non-blank check above keeps substring from failing on an empty string.
            tvAvatar.setText(name.trim().substring(0, 1));
            tvFavourites.setVisibility(View.VISIBLE);
        } else {
            tvAvatar.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
            tvIAmBarber.setVisibility(View.VISIBLE);
        }

        // The "Nearest" chip is only offered when a saved location exists.
        tvLocation.setVisibility(View.GONE);
        // hasLocation treats a missing, blank or "0" coordinate as absent, so the Nearest chip is
        // hidden unless both latitude and longitude are usable.
        if (!hasLocation()) chipNearest.setVisibility(View.GONE);

        // The adapter must exist before load runs, because load passes it to the presenter.
        adapter = new BookableWorkersAdapter(this);
        rvWorkers.setLayoutManager(new LinearLayoutManager(this));
        rvWorkers.setAdapter(adapter);

        presenter = new BrowseWorkersPresenter(this, this);
        load();
    }

    private void load() {
        // No client id is sent, and each coordinate goes as a trimmed string or as null when
        // unusable.
        presenter.getWorkers(null, serviceMode, sort, savedLat(), savedLng(), adapter);
    }

    private boolean hasLocation() {
        return savedLat() != null && savedLng() != null;
    }

    private String savedLat() {
        return blankToNull(sharedPrefManager.getLat());
    }

    private String savedLng() {
        return blankToNull(sharedPrefManager.getLng());
    }

    /**
     * Normalises a stored coordinate: null, whitespace or "0" become null, and anything else is
     * trimmed, so " 24.7 " gives "24.7".
     */
    private static String blankToNull(String value) {
        if (value == null || value.trim().isEmpty() || "0".equals(value.trim())) return null;
        return value.trim();
    }

    @Override
    public void onWorkersLoaded(int count) {
        // A count of zero swaps the list for the empty-state text; any other count shows the list.
        boolean empty = count == 0;
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvWorkers.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onWorkersFailed(String message) {
        // The list and empty-state visibility are left as they were.
        makeErrorToast(this, message);
    }

    @OnClick(R.id.tvAvatar)
    void onAccount() {
        startActivity(new Intent(this, ClientAccountActivity.class));
    }

    @OnClick(R.id.tvFavourites)
    void onFavourites() {
        startActivity(new Intent(this, MyFavouritesActivity.class));
    }

    @OnClick(R.id.tvLogin)
    void onLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // The login screen receives "client" here and "worker" from onIAmBarber under the same
        // extra key.
        intent.putExtra("type", "client");
        startActivity(intent);
    }

    @OnClick(R.id.tvIAmBarber)
    void onIAmBarber() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("type", "worker");
        startActivity(intent);
    }

    @OnClick(R.id.chipAll)
    void onAll() {
        serviceMode = null;
        paintChips();
        load();
    }

    @OnClick(R.id.chipSalon)
    void onSalon() {
        serviceMode = "salon";
        paintChips();
        load();
    }

    @OnClick(R.id.chipMobile)
    void onMobile() {
        serviceMode = "mobile";
        paintChips();
        load();
    }

    @OnClick(R.id.chipNearest)
    void onNearest() {
        toggleSort("nearest");
    }

    @OnClick(R.id.chipRating)
    void onRating() {
        toggleSort("rating");
    }

    @OnClick(R.id.chipPrice)
    void onPrice() {
        toggleSort("price");
    }

    @OnClick(R.id.chipBarbers)
    void onBarbers() {
        toggleSort("barbers");
    }

    private void toggleSort(String value) {
        // Tapping the active sort clears it and tapping another replaces it: with sort "price",
        // Price gives null and Rating gives "rating".
        sort = value.equals(sort) ? null : value;
        paintChips();
        load();
    }

    /**
     * Recomputes every chip from the two fields, so exactly one mode chip and at most one sort
     * chip appear selected.
     */
    private void paintChips() {
        paintChip(chipAll, serviceMode == null);
        paintChip(chipSalon, "salon".equals(serviceMode));
        paintChip(chipMobile, "mobile".equals(serviceMode));
        paintChip(chipNearest, "nearest".equals(sort));
        paintChip(chipRating, "rating".equals(sort));
        paintChip(chipPrice, "price".equals(sort));
        paintChip(chipBarbers, "barbers".equals(sort));
    }

    private void paintChip(TextView chip, boolean on) {
        // Selected chips get the on background with white text; the others get the off background
        // with the bkInk colour.
        chip.setBackgroundResource(on ? R.drawable.bk_chip_on : R.drawable.bk_chip_off);
        chip.setTextColor(getResources().getColor(on ? R.color.white : R.color.bkInk));
    }
}

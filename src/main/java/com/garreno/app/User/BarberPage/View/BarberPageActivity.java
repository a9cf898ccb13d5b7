/*
 * Shows one worker's public page and gathers the client's choices before booking. initUi wires
 * four adapters and asks BarberPagePresenter for the page; onPageLoaded fills the header, gallery,
 * staff, services and products, and keeps the data in page for later. The staff, services and
 * products adapters report changes back through their listener interfaces, and each such change
 * ends in paintTotal, which recomputes the price, the summary line and the look of the pick-time
 * button. onPickTime checks that services are chosen and the client is signed in, then copies the
 * worker, staff, chosen services, products and combined total into an Intent for PickSlotActivity.
 */
package com.garreno.app.User.BarberPage.View;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.app.Models.Booking.BarberPageModel;
import com.garreno.app.R;
import com.garreno.app.User.Adapters.BarberPhotosAdapter;
import com.garreno.app.User.Adapters.BarberProductsAdapter;
import com.garreno.app.User.Adapters.StaffAdapter;
import com.garreno.app.User.Adapters.WorkerServicesAdapter;
import com.garreno.app.User.BarberPage.Presenter.BarberPagePresenter;
import com.garreno.app.User.PickSlot.View.PickSlotActivity;
import com.garreno.app.Utils.BookingFormat;
import com.garreno.app.Utils.ParentClass;

import java.util.List;
import java.util.Map;

/**
 * A worker's page: gallery, staff, services and products to choose, the running total, and the
 * way on to picking a time.
 */
public class BarberPageActivity extends ParentClass implements BarberPagePresenter.PageCallback,
        BarberPagePresenter.FavouriteCallback, StaffAdapter.OnStaffPicked,
        WorkerServicesAdapter.OnServicesChanged, BarberProductsAdapter.OnProductsChanged {

    @BindView(R.id.rvImages)          RecyclerView rvImages;
    @BindView(R.id.tvNoImages)        TextView tvNoImages;
    @BindView(R.id.tvImageCount)      TextView tvImageCount;
    /**
     * Shown only when the worker has both shop and work photos.
     */
    @BindView(R.id.layoutGalleryTabs) LinearLayout layoutGalleryTabs;
    @BindView(R.id.tabShop)           TextView tabShop;
    @BindView(R.id.tabWork)           TextView tabWork;
    @BindView(R.id.tvFavourite)       TextView tvFavourite;
    @BindView(R.id.ivBack)            ImageView ivBack;
    @BindView(R.id.tvName)            TextView tvName;
    @BindView(R.id.tvMeta)            TextView tvMeta;
    @BindView(R.id.tvRating)          TextView tvRating;
    @BindView(R.id.tvModeBadge)       TextView tvModeBadge;
    @BindView(R.id.tvExtraBadge)      TextView tvExtraBadge;
    @BindView(R.id.layoutStaff)       LinearLayout layoutStaff;
    @BindView(R.id.tvStaffLabel)      TextView tvStaffLabel;
    @BindView(R.id.rvStaff)           RecyclerView rvStaff;
    @BindView(R.id.rvServices)        RecyclerView rvServices;
    @BindView(R.id.layoutProducts)    LinearLayout layoutProducts;
    @BindView(R.id.rvProducts)        RecyclerView rvProducts;
    @BindView(R.id.tvTotal)           TextView tvTotal;
    @BindView(R.id.tvSummary)         TextView tvSummary;
    @BindView(R.id.btnPickTime)       TextView btnPickTime;

    private BarberPagePresenter presenter;
    private BarberPhotosAdapter photosAdapter;
    private StaffAdapter staffAdapter;
    private WorkerServicesAdapter servicesAdapter;
    private BarberProductsAdapter productsAdapter;
    /**
     * Kept so the scroll listener can ask which gallery page is fully visible.
     */
    private LinearLayoutManager photosLayout;

    /**
     * Read from the workerId extra; 0 when the extra is absent.
     */
    private int workerId;
    /**
     * Null until onPageLoaded runs; showGallery and onPickTime read from it.
     */
    private BarberPageModel.Data page;
    /** The staff member the booking is with; null when the worker has no staff. */
    private BarberPageModel.Staff staff;
    /**
     * The list now in the gallery, either shop or work photos; paintImageCount reads its size.
     */
    private List<String> shownPhotos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barber_page);
        ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        workerId = getIntent().getIntExtra("workerId", 0);

        // The back arrow drawable is chosen by layout direction.
        if (isRtl(this)) {
            ivBack.setImageResource(R.drawable.back);
        } else {
            ivBack.setImageResource(R.drawable.back_left);
        }

        // The gallery shows one photo per page; the counter follows the page that settles.
        photosAdapter = new BarberPhotosAdapter(this);
        photosLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvImages.setLayoutManager(photosLayout);
        rvImages.setAdapter(photosAdapter);
        // PagerSnapHelper makes each fling settle on a single photo.
        new PagerSnapHelper().attachToRecyclerView(rvImages);
        tabShop.setOnClickListener(v -> showGallery(true));
        tabWork.setOnClickListener(v -> showGallery(false));
        rvImages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The counter updates only when scrolling stops, once per settled page;
                // findFirstCompletelyVisibleItemPosition gives -1 when no item is fully shown,
                // which is clamped to 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    paintImageCount(Math.max(photosLayout.findFirstCompletelyVisibleItemPosition(), 0));
                }
            }
        });

        staffAdapter = new StaffAdapter(this, this);
        rvStaff.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvStaff.setAdapter(staffAdapter);

        servicesAdapter = new WorkerServicesAdapter(this, this);
        rvServices.setLayoutManager(new LinearLayoutManager(this));
        rvServices.setAdapter(servicesAdapter);

        productsAdapter = new BarberProductsAdapter(this, this);
        rvProducts.setLayoutManager(new LinearLayoutManager(this));
        rvProducts.setAdapter(productsAdapter);

        // Paints the empty state, with no services chosen and the disabled button look, before the
        // page arrives.
        paintTotal();

        presenter = new BarberPagePresenter(this, this);
        // Visitors load the page with a null token; signed-in clients send theirs.
        presenter.load(signedIn() ? token() : null, workerId);
    }

    private boolean signedIn() {
        return sharedPrefManager.getLoginStatus();
    }

    private String token() {
        // Builds the full Authorization value; call only when signedIn is true, since getUserDate
        // is read without a null check.
        return "Bearer " + sharedPrefManager.getUserDate().getToken();
    }

    @Override
    public void onPageLoaded(BarberPageModel.Data data) {
        page = data;

        tvName.setText(data.getName());
        // A null services list counts as zero.
        int servicesCount = data.getServices() == null ? 0 : data.getServices().size();
        String meta = BookingFormat.serviceCount(this, servicesCount);
        // Example: 3 services and a known city give the count and the city joined by summaryDot; a
        // null or empty city shows the count alone.
        if (data.getCity() != null && !data.getCity().isEmpty()) {
            meta = BookingFormat.text(this, R.string.summaryDot, meta, data.getCity());
        }
        tvMeta.setText(meta);
        // A null rating shows the newProvider label instead of a star.
        tvRating.setText(data.getRating() == null ? getString(R.string.newProvider) : "★ " + data.getRating());

        // Any mode other than exactly mobile, including null, is painted as at-salon.
        boolean travels = "mobile".equals(data.getServiceMode());
        tvModeBadge.setText(travels ? R.string.comesToYouBadge : R.string.atSalonBadge);
        tvModeBadge.setBackgroundResource(travels ? R.drawable.bk_badge_home : R.drawable.bk_badge_salon);
        tvModeBadge.setTextColor(ContextCompat.getColor(this, travels ? R.color.bkHomeServiceFg : R.color.bkPrimary));

        Integer barbers = data.getBarbersCount();
        // The extra badge appears only for two or more barbers; null or 1 hides it.
        tvExtraBadge.setVisibility(barbers != null && barbers >= 2 ? View.VISIBLE : View.GONE);
        if (barbers != null && barbers >= 2) {
            tvExtraBadge.setText(BookingFormat.barberCount(this, barbers));
        }

        paintFavourite(data.isFavourite());

        // Tabs only when there are both kinds of photos; otherwise the kind that has any.
        boolean hasShop = data.getShopImages() != null && !data.getShopImages().isEmpty();
        boolean hasWork = data.getWorkImages() != null && !data.getWorkImages().isEmpty();
        layoutGalleryTabs.setVisibility(hasShop && hasWork ? View.VISIBLE : View.GONE);
        // Example: shop photos only gives true; work only gives false; both give true with the
        // tabs shown; neither gives true and the empty text.
        showGallery(hasShop || !hasWork);

        // The staff adapter picks its first member by default.
        staff = staffAdapter.addAll(data.getStaff());
        layoutStaff.setVisibility(staff == null ? View.GONE : View.VISIBLE);
        tvStaffLabel.setText(R.string.chooseYourBarber);

        servicesAdapter.addAll(data.getServices());

        productsAdapter.addAll(data.getProducts());
        // The products section hides on a null or empty list.
        layoutProducts.setVisibility(data.getProducts() == null || data.getProducts().isEmpty() ? View.GONE : View.VISIBLE);

        // Repaints because the staff and the adapter contents have just changed.
        paintTotal();
    }

    @Override
    public void onPageFailed(String message) {
        makeErrorToast(this, message);
    }

    // region Gallery

    private void showGallery(boolean shop) {
        paintTab(tabShop, shop);
        paintTab(tabWork, !shop);
        // Before the page loads, page is null and the gallery shows as empty.
        shownPhotos = page == null ? null : (shop ? page.getShopImages() : page.getWorkImages());
        photosAdapter.addAll(shownPhotos);

        boolean empty = shownPhotos == null || shownPhotos.isEmpty();
        rvImages.setVisibility(empty ? View.GONE : View.VISIBLE);
        tvNoImages.setVisibility(empty ? View.VISIBLE : View.GONE);
        tvImageCount.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            // Switching tabs restarts at the first photo and resets the counter to 1.
            rvImages.scrollToPosition(0);
            paintImageCount(0);
        }
    }

    private void paintTab(TextView tab, boolean on) {
        tab.setBackgroundResource(on ? R.drawable.bk_gallery_tab_on : R.drawable.bk_gallery_tab_off);
        tab.setTextColor(ContextCompat.getColor(this, on ? R.color.white : R.color.bkInk));
    }

    private void paintImageCount(int position) {
        // Guards the scroll listener, which may fire while the shown list is empty.
        if (shownPhotos == null || shownPhotos.isEmpty()) return;
        // Positions are 0-based, so position 0 of 5 photos shows 1 and 5.
        tvImageCount.setText(BookingFormat.text(this, R.string.imageCounter, position + 1, shownPhotos.size()));
    }

    // endregion

    // region Choices

    @Override
    public void onStaffPicked(BarberPageModel.Staff member) {
        // The new pick replaces the default set in onPageLoaded and is the one onPickTime sends
        // on.
        staff = member;
        paintTotal();
    }

    @Override
    public void onServicesChanged() {
        paintTotal();
    }

    @Override
    public void onProductsChanged() {
        paintTotal();
    }

    /**
     * Sum of the chosen services' prices and the chosen products' total, both as the adapters
     * report them.
     */
    private float total() {
        return servicesAdapter.totalPrice() + productsAdapter.total();
    }

    /** The total of services and products, and a summary line of what is chosen. */
    private void paintTotal() {
        // Only the number of chosen services decides the empty state and the button look; products
        // without services still count as nothing chosen here.
        int count = servicesAdapter.chosen().size();
        tvTotal.setText(BookingFormat.price(this, total()));

        if (count == 0) {
            tvSummary.setText(R.string.noServicesChosenYet);
        } else {
            String summary = BookingFormat.summary(this, count, servicesAdapter.totalMinutes());
            // Example: two services for 60 minutes plus chosen products give the service summary,
            // then the product labels joined by commas, then the staff name through
            // summaryWithBarber.
            if (productsAdapter.chosenCount() > 0) {
                summary = BookingFormat.text(this, R.string.summaryDot, summary,
                        TextUtils.join(", ", productsAdapter.chosenLabels()));
            }
            if (staff != null) {
                summary = BookingFormat.text(this, R.string.summaryWithBarber, summary, staff.getName());
            }
            tvSummary.setText(summary);
        }

        // Only the look changes; the button stays clickable, and onPickTime itself refuses an
        // empty choice.
        btnPickTime.setBackgroundResource(count > 0 ? R.drawable.bk_cta_enabled : R.drawable.bk_cta_disabled);
        btnPickTime.setTextColor(ContextCompat.getColor(this, count > 0 ? R.color.white : R.color.bkDisabledFg));
    }

    // endregion

    private void paintFavourite(boolean favourite) {
        tvFavourite.setText(favourite ? R.string.heartFilled : R.string.heartOutline);
    }

    @OnClick(R.id.tvFavourite)
    void onFavourite() {
        // Visitors get a prompt instead of a request, since the toggle needs a token.
        if (!signedIn()) {
            makeErrorToast(this, getString(R.string.signInToFavourite));
            return;
        }
        presenter.toggleFavourite(token(), workerId, this);
    }

    @Override
    public void onFavouriteChanged(boolean favourite) {
        // Paints the state the server returned rather than flipping the old one.
        paintFavourite(favourite);
        makeSuccessToast(this, getString(favourite ? R.string.savedToFavourites : R.string.removedFromFavourites));
    }

    @Override
    public void onFavouriteFailed(String message) {
        makeErrorToast(this, message);
    }

    @OnClick(R.id.btnPickTime)
    void onPickTime() {
        // Services are checked before sign-in, so a visitor with nothing chosen is first asked to
        // pick services.
        if (servicesAdapter.chosen().isEmpty()) {
            makeErrorToast(this, getString(R.string.pickServicesFirst));
            return;
        }
        if (!signedIn()) {
            makeErrorToast(this, getString(R.string.signInToBook));
            return;
        }

        // page is read below for the name, mode and city; it is set by onPageLoaded.
        Intent intent = new Intent(this, PickSlotActivity.class);
        intent.putExtra(PickSlotActivity.EXTRA_WORKER_ID, workerId);
        intent.putExtra(PickSlotActivity.EXTRA_WORKER_NAME, page.getName());
        intent.putExtra(PickSlotActivity.EXTRA_WORKER_MODE, page.getServiceMode());
        intent.putExtra(PickSlotActivity.EXTRA_WORKER_CITY, page.getCity());
        // 0 and null stand for no staff; ConfirmBookingActivity sends a null staff for an id of 0
        // or below.
        intent.putExtra(PickSlotActivity.EXTRA_STAFF_ID, staff == null ? 0 : staff.getId());
        intent.putExtra(PickSlotActivity.EXTRA_STAFF_NAME, staff == null ? null : staff.getName());
        // The adapter writes the chosen services' extras itself.
        servicesAdapter.putChosen(intent);

        Map<Integer, Integer> products = productsAdapter.chosen();
        // Two parallel arrays are filled in one pass over the map, so index i of both belongs to
        // the same product, in the map's iteration order.
        int[] productIds = new int[products.size()];
        int[] quantities = new int[products.size()];
        int i = 0;
        for (Map.Entry<Integer, Integer> product : products.entrySet()) {
            productIds[i] = product.getKey();
            quantities[i] = product.getValue();
            i++;
        }
        intent.putExtra(PickSlotActivity.EXTRA_PRODUCT_IDS, productIds);
        intent.putExtra(PickSlotActivity.EXTRA_PRODUCT_QUANTITIES, quantities);
        // Services and products together; Confirm shows the products' share as the rest.
        intent.putExtra(PickSlotActivity.EXTRA_TOTAL_PRICE, total());
        startActivity(intent);
    }

    @OnClick(R.id.ivBack)
    void onBack() {
        finish();
    }
}

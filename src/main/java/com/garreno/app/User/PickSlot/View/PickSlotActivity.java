/*
 * Shows a two-week row of days and a grid of time slots for one worker and a set of services. The
 * chosen slot then either opens the booking confirmation or moves an existing order to that time.
 * initUi reads the inputs from the intent once and asks PickSlotPresenter for the selected day's
 * slots; results come back through the presenter callbacks and the two adapters' pick callbacks.
 * Every day change goes through loadSlots, which clears the chosen slot first, so the confirm
 * button only works for a slot tapped on the day now on show. When a reschedule order id is
 * present, the confirm tap calls the presenter instead of starting the next screen.
 */
package com.garreno.app.User.PickSlot.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.app.Models.Booking.AvailabilityModel;
import com.garreno.app.Models.Booking.Slot;
import com.garreno.app.R;
import com.garreno.app.User.Adapters.BookingDaysAdapter;
import com.garreno.app.User.Adapters.SlotsAdapter;
import com.garreno.app.User.Confirm.View.ConfirmBookingActivity;
import com.garreno.app.User.PickSlot.Presenter.PickSlotPresenter;
import com.garreno.app.Utils.BookingFormat;
import com.garreno.app.Utils.ParentClass;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lets the customer pick a day from a row of days and a time slot on it.
 * Slots are loaded only for the day that is selected.
 */
public class PickSlotActivity extends ParentClass implements BookingDaysAdapter.OnDayPicked, SlotsAdapter.OnSlotPicked, PickSlotPresenter.SlotsCallback, PickSlotPresenter.RescheduleCallback {

    /**
     * Intent keys this screen reads; onNext forwards most of them under the same names, so one set
     * of keys serves both this screen and the confirmation intent.
     */
    public static final String EXTRA_WORKER_ID   = "workerId";
    public static final String EXTRA_WORKER_NAME = "workerName";
    public static final String EXTRA_STAFF_ID    = "staffId";   // 0 = no staff
    public static final String EXTRA_STAFF_NAME  = "staffName"; // may be null
    public static final String EXTRA_SERVICE_IDS   = "serviceIds";
    public static final String EXTRA_SERVICE_NAMES = "serviceNames";
    public static final String EXTRA_TOTAL_PRICE   = "totalPrice";
    public static final String EXTRA_TOTAL_MINUTES = "totalMinutes";

    // Pass-throughs into Confirm.
    public static final String EXTRA_PRODUCT_IDS       = "productIds";
    public static final String EXTRA_PRODUCT_QUANTITIES = "productQuantities";
    public static final String EXTRA_WORKER_MODE = "workerMode";
    public static final String EXTRA_WORKER_CITY = "workerCity";
    /**
     * Per-service prices and durations are only forwarded; this screen's own figures come from
     * EXTRA_TOTAL_PRICE and EXTRA_TOTAL_MINUTES.
     */
    public static final String EXTRA_SERVICE_PRICES   = "servicePrices";
    public static final String EXTRA_SERVICE_DURATIONS = "serviceDurations";

    /** When set (>0), this screen reschedules an existing order instead of
     *  booking a new one. */
    public static final String EXTRA_RESCHEDULE_ORDER_ID = "rescheduleOrderId";

    /**
     * Length of the day row handed to BookingDaysAdapter and the column count of the slot grid.
     */
    private static final int DAYS_AHEAD = 14;
    private static final int SLOT_COLUMNS = 3;

    @BindView(R.id.rvDays)          RecyclerView rvDays;
    @BindView(R.id.rvSlots)         RecyclerView rvSlots;
    @BindView(R.id.layoutSlots)     LinearLayout layoutSlots;
    @BindView(R.id.layoutNoSlots)   LinearLayout layoutNoSlots;
    @BindView(R.id.tvNeedLine)      TextView tvNeedLine;
    @BindView(R.id.tvMonth)         TextView tvMonth;
    @BindView(R.id.tvDayTitle)      TextView tvDayTitle;
    @BindView(R.id.tvSlotCount)     TextView tvSlotCount;
    @BindView(R.id.tvSlotsNote)     TextView tvSlotsNote;
    @BindView(R.id.tvEmptyTitle)    TextView tvEmptyTitle;
    @BindView(R.id.tvEmptyBody)     TextView tvEmptyBody;
    @BindView(R.id.btnNextFreeDay)  TextView btnNextFreeDay;
    @BindView(R.id.tvPickedWhen)    TextView tvPickedWhen;
    @BindView(R.id.tvSummary)       TextView tvSummary;
    @BindView(R.id.btnConfirm)      TextView btnConfirm;
    @BindView(R.id.ivBack)          ImageView ivBack;

    private PickSlotPresenter presenter;

    /**
     * Intent values read once in initUi and reused for the summary lines, each slot request and
     * the hand-off in onNext.
     */
    private int workerId;
    private String workerName;
    private ArrayList<Integer> serviceIds;
    private ArrayList<String> serviceNames;
    private float totalPrice;
    private int totalMinutes;

    private BookingDaysAdapter daysAdapter;
    private SlotsAdapter slotsAdapter;

    /** The slot the customer tapped for the day on show. */
    private Slot chosen;
    /**
     * Read from EXTRA_RESCHEDULE_ORDER_ID with 0 when absent; any value above 0 changes the
     * confirm label and sends onNext down the reschedule path.
     */
    private int rescheduleOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_slot);
        // Binding has to happen before initUi, which writes to the bound views straight away.
        ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        // Missing numeric extras fall back to 0, and missing strings and lists to null.
        workerId = getIntent().getIntExtra(EXTRA_WORKER_ID, 0);
        workerName = getIntent().getStringExtra(EXTRA_WORKER_NAME);
        serviceIds = getIntent().getIntegerArrayListExtra(EXTRA_SERVICE_IDS);
        serviceNames = getIntent().getStringArrayListExtra(EXTRA_SERVICE_NAMES);
        totalPrice = getIntent().getFloatExtra(EXTRA_TOTAL_PRICE, 0);
        totalMinutes = getIntent().getIntExtra(EXTRA_TOTAL_MINUTES, 0);
        rescheduleOrderId = getIntent().getIntExtra(EXTRA_RESCHEDULE_ORDER_ID, 0);

        // The back arrow follows the layout direction.
        if (isRtl(this)) {
            ivBack.setImageResource(R.drawable.back);
        } else {
            ivBack.setImageResource(R.drawable.back_left);
        }

        // The need line and summary are built once from the totals passed in; they are not
        // recomputed from the individual services.
        tvNeedLine.setText(BookingFormat.text(this, R.string.neededDuration,
                BookingFormat.duration(this, totalMinutes)));
        tvSummary.setText(BookingFormat.text(this, R.string.summaryDot,
                BookingFormat.summary(this, serviceIds.size(), totalMinutes),
                BookingFormat.price(this, totalPrice)));
        tvPickedWhen.setText(R.string.pickTimeFirst);

        // The presenter must exist before the first loadSlots below, and it makes both the slot
        // and the reschedule requests.
        presenter = new PickSlotPresenter(this, this);

        // Days: a horizontal scroller.
        daysAdapter = new BookingDaysAdapter(this, DAYS_AHEAD, this);
        rvDays.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvDays.setAdapter(daysAdapter);

        slotsAdapter = new SlotsAdapter(this, this);
        rvSlots.setLayoutManager(new GridLayoutManager(this, SLOT_COLUMNS));
        rvSlots.setAdapter(slotsAdapter);

        // The month label follows the adapter's selected date; it is set here for the first day
        // and again in onDayPicked.
        tvMonth.setText(BookingFormat.monthLabel(daysAdapter.selectedDate()));

        if (rescheduleOrderId > 0) {
            btnConfirm.setText(R.string.saveNewTime);
        }
        // chosen is still null at this point, so this paints the button disabled.
        paintConfirmButton();

        // Load the slots of the initially selected day only.
        loadSlots(daysAdapter.selectedApiDate());
    }

    @Override
    public void onRescheduled() {
        makeSuccessToast(this, getString(R.string.timeChanged));
        // Setting RESULT_OK before finishing tells a caller that started this screen for a result
        // that the order time changed.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The reload goes through loadSlots, which also clears chosen, so the refused time has to be
     * picked again.
     */
    @Override
    public void onRescheduleRefused(String message) {
        makeErrorToast(this, message);
        // Re-read the day so the picker shows current availability.
        loadSlots(daysAdapter.selectedApiDate());
    }

    /** 0 from the intent means "no staff" on the API, so send it as null. */
    private Integer staffId() {
        // Any value not above 0 becomes null, including a negative one; 12 is sent as 12.
        int staffId = getIntent().getIntExtra(EXTRA_STAFF_ID, 0);
        return staffId > 0 ? staffId : null;
    }

    /**
     * Clearing chosen and repainting before the request stops a slot from the previous day being
     * confirmed against the new date, because onNext and the labels take the day from
     * daysAdapter.selectedDate().
     */
    private void loadSlots(String apiDate) {
        chosen = null;
        tvPickedWhen.setText(R.string.pickTimeFirst);
        paintConfirmButton();

        // slotsAdapter travels with the request; onSlotsLoaded later reads the available count
        // from this adapter, not from the returned data.
        presenter.getSlots(workerId, staffId(), apiDate, serviceIds, slotsAdapter);
    }

    @Override
    public void onDayPicked(String apiDate) {
        // The month label is refreshed because the picked day can fall in a different month.
        tvMonth.setText(BookingFormat.monthLabel(daysAdapter.selectedDate()));
        loadSlots(apiDate);
    }

    /**
     * The result carries the date it was asked for, and that date tags the day in the row, while
     * the headings use the adapter's current selection.
     */
    @Override
    public void onSlotsLoaded(String apiDate, AvailabilityModel.Data data) {
        int count = slotsAdapter.availableCount();

        // Mark the day on the row as closed, full or free.
        boolean anything = data.getSlots() != null && !data.getSlots().isEmpty();
        // Examples: a null or empty slot list gives CLOSED; slots listed but a count of 0 gives
        // FULL; a count of 4 gives FREE, with 4 stored next to it.
        BookingDaysAdapter.DayState state = !anything
                ? BookingDaysAdapter.DayState.CLOSED
                : (count == 0 ? BookingDaysAdapter.DayState.FULL : BookingDaysAdapter.DayState.FREE);
        daysAdapter.setDayState(apiDate, state, count);

        // Only one of the slot panel and the empty panel is visible, and the choice rests on the
        // available count, not on whether the day has slots at all.
        boolean fits = count > 0;
        layoutSlots.setVisibility(fits ? View.VISIBLE : View.GONE);
        layoutNoSlots.setVisibility(fits ? View.GONE : View.VISIBLE);

        Date date = daysAdapter.selectedDate();

        if (fits) {
            tvDayTitle.setText(BookingFormat.longDay(date));
            tvSlotCount.setText(BookingFormat.text(this, R.string.slotsAvailableCount, count));
            tvSlotsNote.setText(BookingFormat.text(this, R.string.slotsFitNote,
                    BookingFormat.duration(this, totalMinutes)));
        } else {
            // anything lets the empty state tell a fully booked day from a closed one.
            paintEmptyState(anything, data.getNextFreeDate());
        }
    }

    private void paintEmptyState(boolean workerHasSlots, String workerNextFree) {
        tvEmptyTitle.setText(BookingFormat.text(this, R.string.noSlotTitle,
                BookingFormat.duration(this, totalMinutes)));

        // A fully booked day and a closed day get different wording.
        tvEmptyBody.setText(workerHasSlots
                ? getString(R.string.noSlotBody) : getString(R.string.dayClosedBody));

        // Prefer the next free day within the shown days, else the one from
        // the server.
        String localNext = daysAdapter.nextFreeApiDate();

        // A free day found in the row wins; the server's date is used only when the row returns
        // null, and with both null the button is hidden.
        String nextFree = localNext != null ? localNext : workerNextFree;

        if (nextFree != null) {
            btnNextFreeDay.setVisibility(View.VISIBLE);
            btnNextFreeDay.setText(BookingFormat.text(this, R.string.nextFreeDay,
                    BookingFormat.shortDayFromApiDate(nextFree)));
            // The listener captures this call's nextFree and replaces any listener set by an
            // earlier empty state; the day reloads only when selectDate reports that it selected
            // the date.
            btnNextFreeDay.setOnClickListener(v -> {
                if (daysAdapter.selectDate(nextFree)) {
                    onDayPicked(nextFree);
                }
            });
        } else {
            btnNextFreeDay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSlotsFailed(String message) {
        // Only a toast is shown; the panels and chosen keep whatever loadSlots and the last result
        // left.
        makeErrorToast(this, message);
    }

    @Override
    public void onSlotPicked(Slot slot) {
        chosen = slot;

        // The picked line joins the day selected in the row with the slot's start time.
        tvPickedWhen.setText(BookingFormat.text(this, R.string.pickedWhen,
                BookingFormat.shortDay(daysAdapter.selectedDate()),
                BookingFormat.slotLabel(slot.getStartsAt())));

        paintConfirmButton();
    }

    /**
     * The button is enabled exactly when a slot is chosen; its background, text colour and
     * clickability are switched together.
     */
    private void paintConfirmButton() {
        boolean enabled = chosen != null;
        btnConfirm.setBackgroundResource(enabled ? R.drawable.bk_cta_enabled : R.drawable.bk_cta_disabled);
        btnConfirm.setTextColor(ContextCompat.getColor(this, enabled ? R.color.white : R.color.bkDisabledFg));
        btnConfirm.setEnabled(enabled);
    }

    @OnClick(R.id.btnConfirm)
    void onNext() {
        // This guard keeps onNext from running without a slot, whatever state the button is in.
        if (chosen == null) return;

        // Only the order id and the slot start are sent; the presenter answers through
        // onRescheduled or onRescheduleRefused.
        if (rescheduleOrderId > 0) {
            // Reschedule: skip the booking flow entirely, just move the time.
            presenter.reschedule(rescheduleOrderId, chosen.getStartsAt(), this);
            return;
        }

        Intent intent = new Intent(this, ConfirmBookingActivity.class);
        // Pass everything Confirm needs along.
        intent.putExtra(EXTRA_WORKER_ID, workerId);
        intent.putExtra(EXTRA_WORKER_NAME, workerName);
        // The raw staff id is forwarded here, keeping 0 for no staff, unlike the null used for
        // slot requests.
        intent.putExtra(EXTRA_STAFF_ID, getIntent().getIntExtra(EXTRA_STAFF_ID, 0));
        intent.putExtra(EXTRA_STAFF_NAME, getIntent().getStringExtra(EXTRA_STAFF_NAME));
        intent.putExtra(EXTRA_PRODUCT_IDS, getIntent().getIntArrayExtra(EXTRA_PRODUCT_IDS));
        intent.putExtra(EXTRA_PRODUCT_QUANTITIES, getIntent().getIntArrayExtra(EXTRA_PRODUCT_QUANTITIES));
        intent.putExtra(EXTRA_WORKER_MODE, getIntent().getStringExtra(EXTRA_WORKER_MODE));
        intent.putExtra(EXTRA_WORKER_CITY, getIntent().getStringExtra(EXTRA_WORKER_CITY));
        intent.putIntegerArrayListExtra(EXTRA_SERVICE_IDS, serviceIds);
        intent.putStringArrayListExtra(EXTRA_SERVICE_NAMES, serviceNames);
        intent.putExtra(EXTRA_SERVICE_PRICES, getIntent().getFloatArrayExtra(EXTRA_SERVICE_PRICES));
        intent.putExtra(EXTRA_SERVICE_DURATIONS, getIntent().getIntArrayExtra(EXTRA_SERVICE_DURATIONS));
        intent.putExtra(EXTRA_TOTAL_PRICE, totalPrice);
        intent.putExtra(EXTRA_TOTAL_MINUTES, totalMinutes);

        // These three keys are string literals, not constants of this class, so a reader must use
        // the same spellings; both labels are formatted here from the chosen start and the
        // selected day.
        intent.putExtra("startsAt", chosen.getStartsAt());
        intent.putExtra("slotLabel",
                BookingFormat.slotLabel(chosen.getStartsAt()));
        intent.putExtra("dayLabel",
                BookingFormat.longDay(daysAdapter.selectedDate()));
        startActivity(intent);
    }

    /**
     * Both handlers just close this screen without setting a result.
     */
    @OnClick(R.id.btnEditServices)
    void onEditServices() {
        finish();
    }

    @OnClick(R.id.ivBack)
    void onBack() {
        finish();
    }
}

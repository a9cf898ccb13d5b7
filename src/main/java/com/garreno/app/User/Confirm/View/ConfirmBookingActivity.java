/*
 * Shows the final summary of a booking and sends it. initUi reads every detail from the extras
 * PickSlotActivity forwards, builds one row per service plus one for products, and derives the
 * products' price as the total minus the services. onConfirm reads the name the booking is for and
 * the payment choice and hands everything to PickSlotPresenter.book. Its callback either replaces
 * the screens with bookings over browse or shows the refusal.
 */
package com.garreno.app.User.Confirm.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.TaskStackBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.garreno.app.R;
import com.garreno.app.User.BrowseWorkers.View.BrowseWorkersActivity;
import com.garreno.app.User.MyBookings.View.MyBookingsActivity;
import com.garreno.app.User.PickSlot.Presenter.PickSlotPresenter;
import com.garreno.app.User.PickSlot.View.PickSlotActivity;
import com.garreno.app.Utils.BookingFormat;
import com.garreno.app.Utils.ParentClass;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The last step of a booking: the summary of what PickSlotActivity hands on, whom it is for and
 * how it is paid, then the booking request.
 */
public class ConfirmBookingActivity extends ParentClass implements PickSlotPresenter.BookingCallback {

    @BindView(R.id.ivBack)          ImageView ivBack;
    @BindView(R.id.tvWorkerInitial) TextView tvWorkerInitial;
    @BindView(R.id.tvWorkerLine)    TextView tvWorkerLine;
    @BindView(R.id.tvWorkerPlace)   TextView tvWorkerPlace;
    @BindView(R.id.tvWhen)          TextView tvWhen;
    @BindView(R.id.layoutSummary)   LinearLayout layoutSummary;
    @BindView(R.id.tvTotalSummary)  TextView tvTotalSummary;
    @BindView(R.id.tvTotalPrice)    TextView tvTotalPrice;
    @BindView(R.id.cbForOther)      CheckBox cbForOther;
    @BindView(R.id.etForName)       EditText etForName;
    @BindView(R.id.tvForOtherNote)  TextView tvForOtherNote;
    @BindView(R.id.radioPayment)    RadioGroup radioPayment;
    @BindView(R.id.btnConfirm)      TextView btnConfirm;

    /**
     * Created with a null second argument; only book and the loading calls are used here.
     */
    private PickSlotPresenter presenter;

    private int workerId;
    private int staffId;
    private ArrayList<Integer> serviceIds;
    /**
     * Product id to quantity, in the order the ids arrived, as sent with the booking.
     */
    private Map<Integer, Integer> products;
    /**
     * The start value read from the startsAt extra and passed to book as is.
     */
    private String startsAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_booking);
        ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        Intent in = getIntent();
        workerId = in.getIntExtra(PickSlotActivity.EXTRA_WORKER_ID, 0);
        // 0 when no staff was chosen.
        staffId = in.getIntExtra(PickSlotActivity.EXTRA_STAFF_ID, 0);
        serviceIds = in.getIntegerArrayListExtra(PickSlotActivity.EXTRA_SERVICE_IDS);
        startsAt = in.getStringExtra("startsAt");
        String workerName = in.getStringExtra(PickSlotActivity.EXTRA_WORKER_NAME);
        String staffName = in.getStringExtra(PickSlotActivity.EXTRA_STAFF_NAME);
        String city = in.getStringExtra(PickSlotActivity.EXTRA_WORKER_CITY);
        ArrayList<String> serviceNames = in.getStringArrayListExtra(PickSlotActivity.EXTRA_SERVICE_NAMES);
        float[] servicePrices = in.getFloatArrayExtra(PickSlotActivity.EXTRA_SERVICE_PRICES);
        int[] serviceDurations = in.getIntArrayExtra(PickSlotActivity.EXTRA_SERVICE_DURATIONS);
        int[] productIds = in.getIntArrayExtra(PickSlotActivity.EXTRA_PRODUCT_IDS);
        int[] quantities = in.getIntArrayExtra(PickSlotActivity.EXTRA_PRODUCT_QUANTITIES);
        // Services and products together, as BarberPageActivity sends it; 0 when absent.
        float totalPrice = in.getFloatExtra(PickSlotActivity.EXTRA_TOTAL_PRICE, 0);
        int totalMinutes = in.getIntExtra(PickSlotActivity.EXTRA_TOTAL_MINUTES, 0);

        if (isRtl(this)) {
            ivBack.setImageResource(R.drawable.back);
        } else {
            ivBack.setImageResource(R.drawable.back_left);
        }

        // Who and where.
        tvWorkerInitial.setText(BookingFormat.initial(workerName));
        // Without a staff name the line is just the worker; otherwise both are joined by
        // summaryWithBarber.
        tvWorkerLine.setText(staffName == null ? workerName
                : BookingFormat.text(this, R.string.summaryWithBarber, workerName, staffName));
        // Only a mode of exactly mobile shows the comes-to-you text.
        String place = getString("mobile".equals(in.getStringExtra(PickSlotActivity.EXTRA_WORKER_MODE))
                ? R.string.comesToYouBadge : R.string.atSalonBadge);
        tvWorkerPlace.setText(city == null || city.isEmpty() ? place
                : BookingFormat.text(this, R.string.summaryDot, place, city));
        tvWhen.setText(BookingFormat.text(this, R.string.summaryDot,
                in.getStringExtra("dayLabel"), in.getStringExtra("slotLabel")));

        // One line per service, then one for the products, which take no time: their share is what
        // the total holds beyond the services.
        LayoutInflater inflater = LayoutInflater.from(this);
        float servicesTotal = 0f;
        // The name, price and duration arrays are indexed by position in serviceIds, so all must
        // hold the same count.
        for (int i = 0; i < serviceIds.size(); i++) {
            servicesTotal += servicePrices[i];
            addLine(inflater, serviceNames.get(i),
                    BookingFormat.duration(this, serviceDurations[i]),
                    BookingFormat.price(this, servicePrices[i]));
        }
        products = new LinkedHashMap<>();
        if (productIds != null) {
            for (int i = 0; i < productIds.length; i++) {
                // quantities[i] pairs with productIds[i]; a repeated id keeps its first position
                // but the later quantity.
                products.put(productIds[i], quantities[i]);
            }
        }
        if (!products.isEmpty()) {
            // Example: a total of 120 with services summing to 90 gives a products line of 30,
            // with an empty duration.
            addLine(inflater, BookingFormat.productCount(this, products.size()),
                    "",
                    BookingFormat.price(this, totalPrice - servicesTotal));
        }
        // The summary counts services only, and its minutes come from the extra rather than from
        // the rows.
        tvTotalSummary.setText(BookingFormat.summary(this, serviceIds.size(), totalMinutes));
        tvTotalPrice.setText(BookingFormat.price(this, totalPrice));

        // Applies the checkbox's initial state, since the change handler runs only on later
        // changes.
        onForOther(cbForOther.isChecked());

        presenter = new PickSlotPresenter(this, null);
    }

    private void addLine(LayoutInflater inflater, String name, String duration, String price) {
        View row = inflater.inflate(R.layout.item_booking_line, layoutSummary, false);
        ((TextView) row.findViewById(R.id.tvLineName)).setText(name);
        ((TextView) row.findViewById(R.id.tvLineDuration)).setText(duration);
        ((TextView) row.findViewById(R.id.tvLinePrice)).setText(price);
        layoutSummary.addView(row);
    }

    @OnCheckedChanged(R.id.cbForOther)
    void onForOther(boolean checked) {
        etForName.setVisibility(checked ? View.VISIBLE : View.GONE);
        tvForOtherNote.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btnConfirm)
    void onConfirm() {
        // Trimmed; an unchecked box or a blank name both end as null in book.
        String forName = cbForOther.isChecked() ? etForName.getText().toString().trim() : "";
        // Any selection other than the card button, including none, pays cash.
        String payment = radioPayment.getCheckedRadioButtonId() == R.id.radioCard ? "card" : "cash";

        // Loading starts before the request; both callbacks stop it.
        presenter.startLoading();
        // book's parameters are, in order: worker, staff (null for none), service ids, products,
        // start, payment type and the name it is for.
        presenter.book(workerId, staffId > 0 ? staffId : null, serviceIds, products,
                startsAt, payment, forName.isEmpty() ? null : forName, this);
    }

    @Override
    public void onBooked(int orderId) {
        presenter.stopLoading();
        makeSuccessToast(this, getString(R.string.bookingSent));
        // The booking flow is left behind: the client lands on their bookings, with the browse
        // screen under it.
        TaskStackBuilder.create(this)
                .addNextIntent(new Intent(this, BrowseWorkersActivity.class))
                .addNextIntent(new Intent(this, MyBookingsActivity.class))
                .startActivities();
        // Closes the confirm screen once the new stack has started.
        finish();
    }

    @Override
    public void onRefused(String message) {
        // Stops the loading state so the client can try again.
        presenter.stopLoading();
        makeErrorToast(this, message);
    }

    @OnClick(R.id.ivBack)
    void onBack() {
        finish();
    }
}

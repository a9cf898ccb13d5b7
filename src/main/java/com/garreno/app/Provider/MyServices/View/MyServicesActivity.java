/*
 * Screen where a worker manages the services they offer. On creation it builds fixed suggestion
 * rows and asks the presenter for the current list, then shows a count line, and shows the
 * suggestions and a notice only while the list is empty. One form serves both adding and editing,
 * and the editing field decides whether a save calls add or update. Every successful write,
 * whether from the form, a suggestion row or a delete confirmation, clears the form and reloads
 * the whole list from the server.
 */
package com.garreno.app.Provider.MyServices.View;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.app.Models.Booking.WorkerService;
import com.garreno.app.Provider.Adapters.MyServicesAdapter;
import com.garreno.app.Provider.MyServices.Presenter.MyServicesPresenter;
import com.garreno.app.R;
import com.garreno.app.Utils.BookingFormat;
import com.garreno.app.Utils.ParentClass;

import java.util.List;

/**
 * The worker's own price list: lists, adds, edits and deletes services.
 */
public class MyServicesActivity extends ParentClass
        implements MyServicesPresenter.ListCallback, MyServicesPresenter.WriteCallback,
        MyServicesAdapter.OnServiceAction {

    // Durations are rounded up to a multiple of this many minutes.
    private static final int STEP_MINUTES = 15;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rvServices)
    RecyclerView rvServices;
    @BindView(R.id.tvPublishedCount)
    TextView tvPublishedCount;
    @BindView(R.id.tvHiddenNotice)
    TextView tvHiddenNotice;
    @BindView(R.id.layoutSuggestions)
    LinearLayout layoutSuggestions;
    @BindView(R.id.layoutSuggestionRows)
    LinearLayout layoutSuggestionRows;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.etDuration)
    EditText etDuration;
    @BindView(R.id.btnAdd)
    TextView btnAdd;
    @BindView(R.id.btnCancelEdit)
    TextView btnCancelEdit;

    private MyServicesAdapter adapter;
    private MyServicesPresenter presenter;
    /** Non-null while editing an existing service; null means "add new". */
    private WorkerService editing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_services);
        ButterKnife.bind(this);
        initUi();
    }

    /**
     * The back arrow image follows layout direction. Suggestion rows are built before the
     * presenter exists, which works because their click lambdas read the presenter field only when
     * tapped.
     */
    private void initUi() {
        if (isRtl(this)) {
            ivBack.setImageResource(R.drawable.back);
        } else {
            ivBack.setImageResource(R.drawable.back_left);
        }

        adapter = new MyServicesAdapter(this, this);
        rvServices.setLayoutManager(new LinearLayoutManager(this));
        rvServices.setAdapter(adapter);

        buildSuggestions();
        presenter = new MyServicesPresenter(this);
        presenter.load(token(), this);
    }

    /**
     * The stored user token is read fresh on each call and sent with a Bearer prefix.
     */
    private String token() {
        return "Bearer " + sharedPrefManager.getUserDate().getToken();
    }

    // ---- Suggestions ------------------------------------------------------

    private static final String[][] SUGGESTIONS = {
            // name, price, duration in minutes
            {"قص شعر", "50", "30"},
            {"حلاقة ذقن", "30", "20"},
            {"قص وحلاقة", "70", "45"},
            {"حمام مغربي", "120", "60"},
    };

    /**
     * Each row parses its price only for display; the add request sends the original text s[1],
     * e.g. "50". Suggestion adds skip the form's validation and duration rounding entirely.
     */
    private void buildSuggestions() {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final String[] s : SUGGESTIONS) {
            final String name = s[0];
            final float price = Float.parseFloat(s[1]);
            final int minutes = Integer.parseInt(s[2]);

            View row = inflater.inflate(R.layout.item_service_suggestion, layoutSuggestionRows, false);
            ((TextView) row.findViewById(R.id.tvName)).setText(name);
            ((TextView) row.findViewById(R.id.tvMeta)).setText(BookingFormat.text(this,
                    R.string.serviceLine, BookingFormat.price(this, price),
                    BookingFormat.duration(this, minutes)));
            row.findViewById(R.id.btnAdd).setOnClickListener(v ->
                    presenter.add(token(), name, s[1], minutes, MyServicesActivity.this));
            layoutSuggestionRows.addView(row);
        }
    }

    // ---- ListCallback ------------------------------------------------------

    @Override
    public void onServicesLoaded(List<WorkerService> services) {
        // A null list counts as 0, and the notice and the suggestions show only for an empty list,
        // e.g. 0 services shows both, 3 hides both.
        adapter.addAll(services);
        int count = services == null ? 0 : services.size();
        boolean empty = count == 0;

        tvPublishedCount.setText(publishedLine(count));
        tvHiddenNotice.setVisibility(empty ? View.VISIBLE : View.GONE);
        layoutSuggestions.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Counts of one and two have their own strings; any other count, including 0, uses the many
     * form with the number inserted.
     */
    private String publishedLine(int count) {
        if (count == 1) {
            return getString(R.string.publishedServicesOne);
        } else if (count == 2) {
            return getString(R.string.publishedServicesTwo);
        }
        return BookingFormat.text(this, R.string.publishedServicesMany, count);
    }

    @Override
    public void onServicesFailed(String message) {
        makeErrorToast(this, message);
    }

    // ---- Add / Edit form ----------------------------------------------------

    @OnClick(R.id.btnAdd)
    void onAddOrSave() {
        // Validation stops at the first failing field, checked in the order name, price, duration,
        // with one toast each.
        String name = etName.getText().toString().trim();
        String price = etPrice.getText().toString().trim();
        String duration = etDuration.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            makeErrorToast(this, getString(R.string.serviceNameRequired));
            return;
        }
        // Price must parse as a positive whole number, so "12.5", "0" or "-3" are rejected; it is
        // re-stringified from the int, so "050" is sent as "50".
        Integer priceValue = positiveInt(price);
        if (priceValue == null) {
            makeErrorToast(this, getString(R.string.servicePriceRequired));
            return;
        }
        Integer rawDuration = positiveInt(duration);
        if (rawDuration == null) {
            makeErrorToast(this, getString(R.string.serviceDurationRequired));
            return;
        }

        // Rounding is announced by a toast but does not stop the save, e.g. 40 minutes is sent as
        // 45.
        int durationValue = roundUpToStep(rawDuration);
        if (durationValue != rawDuration) {
            makeErrorToast(this, BookingFormat.text(this, R.string.serviceDurationRounded,
                    BookingFormat.duration(this, durationValue)));
        }

        // editing is the only switch between the two requests; update also sends the stored
        // service's id.
        if (editing == null) {
            presenter.add(token(), name, String.valueOf(priceValue), durationValue, this);
        } else {
            presenter.update(token(), editing.getId(), name, String.valueOf(priceValue), durationValue, this);
        }
    }

    /**
     * Returns null both for text that is not an int, including empty or too-large input, and for
     * zero or negative values, so callers need a single null check.
     */
    private static Integer positiveInt(String value) {
        try {
            int v = Integer.parseInt(value);
            return v > 0 ? v : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Smallest multiple of {@link #STEP_MINUTES} that is >= the input. */
    private static int roundUpToStep(int minutes) {
        // Example: 40 % 15 is 10, so 40 + 5 gives 45; 30 has remainder 0 and stays 30. For inputs
        // within 14 of Integer.MAX_VALUE the addition wraps to a negative value.
        int remainder = minutes % STEP_MINUTES;
        return remainder == 0 ? minutes : minutes + (STEP_MINUTES - remainder);
    }

    /**
     * The long cast truncates the price, e.g. 49.9 shows as 49, in line with the form's
     * whole-number price rule; keeping the service in editing turns the next save into an update.
     */
    @Override
    public void onEdit(WorkerService service) {
        editing = service;
        etName.setText(service.getName());
        etPrice.setText(String.valueOf((long) service.getPrice()));
        etDuration.setText(String.valueOf(service.getDurationMinutes()));
        btnAdd.setText(R.string.saveService);
        btnCancelEdit.setVisibility(View.VISIBLE);
        etName.requestFocus();
    }

    @OnClick(R.id.btnCancelEdit)
    void onCancelEdit() {
        clearForm();
    }

    /**
     * Delete runs only from the positive button; the negative button just dismisses. Success goes
     * through onWritten, which also clears any edit in progress, even of another service.
     */
    @Override
    public void onDelete(final WorkerService service) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.deleteServiceConfirm, service.getName()))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.deleteService, (d, w) ->
                        presenter.delete(token(), service.getId(), MyServicesActivity.this))
                .show();
    }

    // ---- WriteCallback --------------------------------------------------------

    @Override
    public void onWritten(int successMsg) {
        // Runs after add, update, delete and suggestion adds alike; the list is reloaded from the
        // server rather than patched locally.
        makeSuccessToast(this, getString(successMsg));
        clearForm();
        presenter.load(token(), this);
    }

    @Override
    public void onWriteFailed(String message) {
        makeErrorToast(this, message);
    }

    /**
     * Restores add mode by undoing what onEdit set: editing back to null and the button label back
     * to the add text.
     */
    private void clearForm() {
        editing = null;
        etName.setText("");
        etPrice.setText("");
        etDuration.setText("");
        btnAdd.setText(R.string.addServiceButton);
        btnCancelEdit.setVisibility(View.GONE);
    }

    @OnClick(R.id.ivBack)
    void onBack() {
        finish();
    }
}

/*
 * Lets a client choose a worker's services again and go on to picking a time. The worker id, name
 * and mode arrive under PickSlotActivity's extra keys; ChooseServicesPresenter loads the services
 * straight into the adapter, and the adapter's change callback repaints the total and summary.
 * onPickTime hands the chosen services and their price to PickSlotActivity and sends no staff or
 * product extras.
 */
package com.garreno.app.User.ChooseServices.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.app.Models.Booking.WorkerServicesModel;
import com.garreno.app.R;
import com.garreno.app.User.Adapters.WorkerServicesAdapter;
import com.garreno.app.User.ChooseServices.Presenter.ChooseServicesPresenter;
import com.garreno.app.User.PickSlot.View.PickSlotActivity;
import com.garreno.app.Utils.BookingFormat;
import com.garreno.app.Utils.ParentClass;

/**
 * Books a worker again: the worker's services to choose, then on to picking a time. No staff and
 * no products here.
 */
public class ChooseServicesActivity extends ParentClass implements ChooseServicesPresenter.ServicesCallback,
        WorkerServicesAdapter.OnServicesChanged {

    @BindView(R.id.tvWorkerName) TextView tvWorkerName;
    @BindView(R.id.rvServices)   RecyclerView rvServices;
    @BindView(R.id.tvEmpty)      TextView tvEmpty;
    @BindView(R.id.tvTotal)      TextView tvTotal;
    @BindView(R.id.tvSummary)    TextView tvSummary;
    @BindView(R.id.btnPickTime)  TextView btnPickTime;
    @BindView(R.id.ivBack)       ImageView ivBack;

    private WorkerServicesAdapter adapter;
    private ChooseServicesPresenter presenter;

    private int workerId;
    /**
     * May be null on arrival; then the loaded data supplies it.
     */
    private String workerMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_services);
        ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        workerId = getIntent().getIntExtra(PickSlotActivity.EXTRA_WORKER_ID, 0);
        workerMode = getIntent().getStringExtra(PickSlotActivity.EXTRA_WORKER_MODE);

        if (isRtl(this)) {
            ivBack.setImageResource(R.drawable.back);
        } else {
            ivBack.setImageResource(R.drawable.back_left);
        }
        tvWorkerName.setText(getIntent().getStringExtra(PickSlotActivity.EXTRA_WORKER_NAME));

        adapter = new WorkerServicesAdapter(this, this);
        rvServices.setLayoutManager(new LinearLayoutManager(this));
        rvServices.setAdapter(adapter);
        // Paints the zero state before the load returns.
        paintTotal();

        presenter = new ChooseServicesPresenter(this, this);
        presenter.load(workerId, adapter);
    }

    @Override
    public void onServicesLoaded(WorkerServicesModel.Data data) {
        // A mode from the intent wins; the server's mode is used only when none was passed.
        if (workerMode == null) workerMode = data.getServiceMode();
        // A null or empty list shows the empty text in place of the list.
        boolean empty = data.getServices() == null || data.getServices().isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvServices.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The presenter filled the adapter just before this call, so the repaint reflects the
        // loaded list.
        paintTotal();
    }

    @Override
    public void onServicesFailed(String message) {
        makeErrorToast(this, message);
    }

    @Override
    public void onServicesChanged() {
        paintTotal();
    }

    private void paintTotal() {
        // Example: no chosen service shows noServicesChosenYet and the disabled button look; one
        // or more show the count and total minutes.
        int count = adapter.chosen().size();
        tvTotal.setText(BookingFormat.price(this, adapter.totalPrice()));
        if (count == 0) {
            tvSummary.setText(R.string.noServicesChosenYet);
        } else {
            tvSummary.setText(BookingFormat.summary(this, count, adapter.totalMinutes()));
        }
        btnPickTime.setBackgroundResource(count > 0 ? R.drawable.bk_cta_enabled : R.drawable.bk_cta_disabled);
        btnPickTime.setTextColor(ContextCompat.getColor(this, count > 0 ? R.color.white : R.color.bkDisabledFg));
    }

    @OnClick(R.id.btnPickTime)
    void onPickTime() {
        // The button only looks disabled, so an empty choice is refused here.
        if (adapter.chosen().isEmpty()) {
            makeErrorToast(this, getString(R.string.pickServicesFirst));
            return;
        }
        Intent intent = new Intent(this, PickSlotActivity.class);
        intent.putExtra(PickSlotActivity.EXTRA_WORKER_ID, workerId);
        // The name is passed through from the incoming intent unchanged.
        intent.putExtra(PickSlotActivity.EXTRA_WORKER_NAME, getIntent().getStringExtra(PickSlotActivity.EXTRA_WORKER_NAME));
        intent.putExtra(PickSlotActivity.EXTRA_WORKER_MODE, workerMode);
        adapter.putChosen(intent);
        // The total here is services alone, since this screen offers no products.
        intent.putExtra(PickSlotActivity.EXTRA_TOTAL_PRICE, adapter.totalPrice());
        startActivity(intent);
    }

    @OnClick(R.id.ivBack)
    void onBack() {
        finish();
    }
}

/*
 * Lets the worker edit weekly opening hours as a 7 by 24 grid of toggle cells and manage staff
 * members, all through MySchedulePresenter. onCreate builds the grid once and then loads the
 * schedule for the current selection. Each successful load rebuilds the chips and overwrites slots
 * from the reply. slots is the single state that the cells edit and that save sends. staffId
 * decides whose schedule each load and save targets, and removedStaffId ties a pending removal to
 * the callback that reports its result.
 */
package com.garreno.app.Provider.MySchedule.View;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.app.Models.Booking.BarberPageModel;
import com.garreno.app.Models.Booking.MyScheduleModel;
import com.garreno.app.Provider.MySchedule.Presenter.MySchedulePresenter;
import com.garreno.app.R;
import com.garreno.app.Utils.ParentClass;

import java.util.List;
import java.util.Locale;

/**
 * The worker's week: one row per day (Sunday first), one toggle per hour, saved as a whole. The
 * chips above choose whose hours are shown: the worker's own or a staff member's; staff members
 * are added by name and removed from their chip's mark.
 */
public class MyScheduleActivity extends ParentClass
        implements MySchedulePresenter.ScheduleCallback, MySchedulePresenter.SaveCallback,
        MySchedulePresenter.StaffCallback {

    /**
     * The array index is also the position in the hours list the server returns, so index 0 reads
     * that list's first row.
     */
    private static final int[] DAYS = {R.string.sunday, R.string.monday, R.string.tuesday,
            R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday};
    /**
     * Columns per day; every hour value the server returns must lie between 0 and 23 to index a
     * row of slots.
     */
    private static final int HOURS = 24;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.layoutStaffChips)
    LinearLayout layoutStaffChips;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.btnAdd)
    TextView btnAdd;
    @BindView(R.id.layoutGrid)
    LinearLayout layoutGrid;
    @BindView(R.id.btnSave)
    TextView btnSave;

    private MySchedulePresenter presenter;
    /** slots[day][hour]: open in that hour. The value sent for an open hour is its column. */
    private final boolean[][] slots = new boolean[DAYS.length][HOURS];
    /**
     * Views kept parallel to slots and filled once by buildGrid, so a reload repaints them instead
     * of rebuilding them.
     */
    private final TextView[][] cells = new TextView[DAYS.length][HOURS];
    /** Whose hours are shown: null for the worker's own, else the staff member's id. */
    private Integer staffId;
    /** The staff member whose removal is under way, so the selection can fall back. */
    private Integer removedStaffId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_schedule);
        ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        // The back arrow image is chosen by layout direction.
        if (isRtl(this)) {
            ivBack.setImageResource(R.drawable.back);
        } else {
            ivBack.setImageResource(R.drawable.back_left);
        }
        // The grid has to exist before the load, so onScheduleLoaded has cells to paint.
        buildGrid();
        presenter = new MySchedulePresenter(this);
        // staffId is still null here, so the first load shows the worker's own hours.
        presenter.load(token(), staffId, this);
    }

    private String token() {
        // Every presenter call on this screen sends the token in this header form.
        return "Bearer " + sharedPrefManager.getUserDate().getToken();
    }

    // ---- Week grid -------------------------------------------------------------

    private void buildGrid() {
        // Each day adds a title and then a horizontally scrolling row of 24 cells, so 7 days put
        // 14 children into layoutGrid.
        for (int day = 0; day < DAYS.length; day++) {
            TextView title = new TextView(this);
            title.setText(DAYS[day]);
            title.setPadding(0, dp(12), 0, dp(4));
            layoutGrid.addView(title);

            LinearLayout row = new LinearLayout(this);
            for (int hour = 0; hour < HOURS; hour++) {
                TextView cell = new TextView(this);
                // Locale.US keeps the digits the same whatever the device locale; hour 7 shows as
                // "07".
                cell.setText(String.format(Locale.US, "%02d", hour));
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(dp(10), dp(8), dp(10), dp(8));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMarginEnd(dp(4));
                // Final copies for the lambda, since day and hour keep changing in the loop.
                final int d = day, h = hour;
                cell.setOnClickListener(v -> {
                    // A tap changes only local state; nothing is sent until Save is pressed.
                    slots[d][h] = !slots[d][h];
                    paint(cells[d][h], slots[d][h]);
                });
                cells[day][hour] = cell;
                // Every cell starts closed until a load arrives.
                paint(cell, false);
                row.addView(cell, params);
            }
            HorizontalScrollView scroll = new HorizontalScrollView(this);
            scroll.addView(row);
            layoutGrid.addView(scroll);
        }
    }

    private void paint(TextView view, boolean on) {
        // The selected state, background and text colour all follow the same flag.
        view.setSelected(on);
        view.setBackgroundResource(on ? R.drawable.bk_hour_on : R.drawable.bk_hour_off);
        view.setTextColor(ContextCompat.getColor(this, on ? R.color.white : R.color.bkInk));
    }

    private int dp(int value) {
        // Converts dp to pixels, for example 12 at density 2.0 gives 24.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    // ---- ScheduleCallback ----------------------------------------------------------

    @Override
    public void onScheduleLoaded(MyScheduleModel.Data schedule) {
        // The chips are rebuilt first, and the current staffId marks the active one.
        showStaff(schedule.getStaff());
        List<List<Integer>> hours = schedule.getHours();
        for (int day = 0; day < DAYS.length; day++) {
            // The day is cleared first, so hours missing from this reply don't linger from the
            // previous selection.
            for (int hour = 0; hour < HOURS; hour++) slots[day][hour] = false;
            // Each row lists the open hour numbers of that day; a missing row is a closed day.
            if (hours != null && day < hours.size() && hours.get(day) != null) {
                for (Integer hour : hours.get(day)) {
                    // Null entries are skipped. For example, a row [9, 10, null] opens cells 09
                    // and 10 of that day.
                    if (hour != null) slots[day][hour] = true;
                }
            }
            // Every cell is repainted so the views match slots after the reset.
            for (int hour = 0; hour < HOURS; hour++) paint(cells[day][hour], slots[day][hour]);
        }
    }

    @Override
    public void onScheduleFailed(String message) {
        // On failure slots keep their earlier values, so a later save sends whatever the grid
        // shows.
        makeErrorToast(this, message);
    }

    // ---- Staff -----------------------------------------------------------------------

    /**
     * The first chip is the worker's own hours; each staff member follows with a remove mark.
     */
    private void showStaff(List<BarberPageModel.Staff> staff) {
        // Clearing first stops repeated loads from stacking duplicate chips.
        layoutStaffChips.removeAllViews();
        // Marked selected only while no staff member is chosen.
        addChip(getString(R.string.myHours), staffId == null, v -> select(null));
        if (staff == null) return;
        for (BarberPageModel.Staff member : staff) {
            // Comparing with equals means a null staffId simply counts as not selected.
            addChip(member.getName(), Integer.valueOf(member.getId()).equals(staffId), v -> select(member.getId()));
            TextView remove = new TextView(this);
            remove.setText(R.string.removeMark);
            remove.setPadding(dp(4), dp(8), dp(12), dp(8));
            // Each remove mark is added right after its member's chip in the same row.
            remove.setOnClickListener(v -> confirmRemove(member));
            layoutStaffChips.addView(remove);
        }
    }

    /**
     * A chip follows its on flag the same way paint styles a cell.
     */
    private void addChip(String text, boolean on, View.OnClickListener listener) {
        TextView chip = new TextView(this);
        chip.setText(text);
        chip.setPadding(dp(12), dp(8), dp(12), dp(8));
        chip.setSelected(on);
        chip.setBackgroundResource(on ? R.drawable.bk_chip_on : R.drawable.bk_chip_off);
        chip.setTextColor(ContextCompat.getColor(this, on ? R.color.white : R.color.bkInk));
        chip.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(dp(4));
        layoutStaffChips.addView(chip, params);
    }

    /**
     * A successful reload overwrites slots, so changing the selection drops any unsaved toggles.
     */
    private void select(Integer id) {
        staffId = id;
        presenter.load(token(), staffId, this);
    }

    private void confirmRemove(BarberPageModel.Staff member) {
        // The staff member is removed only from the positive button.
        new AlertDialog.Builder(this)
                .setTitle(R.string.removeBarberTitle)
                .setMessage(R.string.removeBarberBody)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.remove, (d, w) -> {
                    // Stored before the request, so onStaffChanged can tell whether the removed
                    // member was the one being shown.
                    removedStaffId = member.getId();
                    presenter.deleteStaff(token(), member.getId(), MyScheduleActivity.this);
                })
                .show();
    }

    @OnClick(R.id.btnAdd)
    void onAddStaff() {
        // The name is trimmed, so a name made only of spaces is rejected as empty.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            makeErrorToast(this, getString(R.string.barberNameRequired));
            return;
        }
        // removedStaffId stays null for an add, so the current selection is kept.
        presenter.addStaff(token(), name, this);
    }

    @Override
    public void onStaffChanged() {
        // The name field is cleared after removals as well as after adds.
        etName.setText("");
        // A removed staff member's hours can't stay shown; the worker's own come back.
        if (removedStaffId != null && removedStaffId.equals(staffId)) staffId = null;
        // Reset so the next staff change starts without a stale id. For example, removing member 5
        // while member 5 is shown sets staffId to null, and the reload then shows the worker's own
        // hours.
        removedStaffId = null;
        // One reload refreshes both the chips and the grid.
        presenter.load(token(), staffId, this);
    }

    @Override
    public void onStaffFailed(String message) {
        // Also cleared on failure, so a later add is not mistaken for this removal.
        removedStaffId = null;
        makeErrorToast(this, message);
    }

    // ---- Save ------------------------------------------------------------------------

    @OnClick(R.id.btnSave)
    void onSave() {
        // Sends the whole grid for whoever staffId selects, not just the cells changed since the
        // last load.
        presenter.save(token(), staffId, slots, this);
    }

    @Override
    public void onScheduleSaved() {
        // slots already hold what was sent, so nothing is reloaded.
        makeSuccessToast(this, getString(R.string.hoursSaved));
    }

    @Override
    public void onSaveFailed(String message) {
        makeErrorToast(this, message);
    }

    @OnClick(R.id.ivBack)
    void onBack() {
        // Any unsaved toggles are dropped.
        finish();
    }
}

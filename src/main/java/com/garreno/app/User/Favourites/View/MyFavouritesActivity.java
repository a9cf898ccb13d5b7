/*
 * Shows the user's favourite workers in a list, reusing the bookable-worker adapter and the
 * browse-workers presenter. The presenter is created once in onCreate with this activity as both
 * context and callback. Each onResume asks it again for the favourites with the stored token, so
 * returning from another screen fetches again. onWorkersLoaded switches between the empty message
 * and the list, and a failure only shows an error toast.
 */
package com.garreno.app.User.Favourites.View;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.app.R;
import com.garreno.app.User.Adapters.BookableWorkersAdapter;
import com.garreno.app.User.BrowseWorkers.Presenter.BrowseWorkersPresenter;
import com.garreno.app.Utils.ParentClass;

public class MyFavouritesActivity extends ParentClass
        implements BrowseWorkersPresenter.WorkersCallback {

    @BindView(R.id.rvWorkers)
    RecyclerView rvWorkers;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    private BookableWorkersAdapter adapter;
    private BrowseWorkersPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favourites);
        ButterKnife.bind(this);

        // Only left-to-right layouts swap in the left-pointing arrow; in right-to-left layouts the
        // icon set in the layout is kept.
        if (!isRtl(this)) ivBack.setImageResource(R.drawable.back_left);

        adapter = new BookableWorkersAdapter(this);
        rvWorkers.setLayoutManager(new LinearLayoutManager(this));
        rvWorkers.setAdapter(adapter);

        presenter = new BrowseWorkersPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is sent as the full Authorization value with a "Bearer " prefix, and the
        // adapter is handed over together with the request.
        presenter.getFavourites(
                "Bearer " + sharedPrefManager.getUserDate().getToken(), adapter);
    }

    @Override
    public void onWorkersLoaded(int count) {
        // A count of 0 shows only tvEmpty; any other count, for example 3, shows only the list.
        boolean empty = count == 0;
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvWorkers.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onWorkersFailed(String message) {
        makeErrorToast(this, message);
    }

    @OnClick(R.id.ivBack)
    void onBack() { finish(); }
}

/*
 * Loads the worker's page through MyPagePresenter and fills two horizontal photo lists, the record
 * number and image, and the location line from the result. Each action goes to the presenter with
 * a fresh Bearer token: adding a shop or work photo, removing one, saving the record or saving the
 * location. Each success reloads the whole page through onChanged, so the screen does not patch
 * itself locally. Picker results come back to onActivityResult and are told apart by request code.
 */
package com.garreno.app.Provider.MyPage.View;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.app.Models.Booking.MyImagesModel;
import com.garreno.app.Provider.Adapters.MyPhotosAdapter;
import com.garreno.app.Provider.MyPage.Presenter.MyPagePresenter;
import com.garreno.app.R;
import com.garreno.app.Utils.ParentClass;
import com.garreno.app.Utils.PickedImage;

import java.io.File;

/**
 * The worker's own page: shop and work photos (add, remove), the commercial record (number and
 * image) and the shop location, taken from the device's last known location.
 */
public class MyPageActivity extends ParentClass
        implements MyPagePresenter.ImagesCallback, MyPagePresenter.ChangeCallback {

    /** Request codes for the three pickers; each result goes where its code says. */
    private static final int PICK_SHOP = 81;
    private static final int PICK_WORK = 82;
    private static final int PICK_RECORD = 83;
    private static final int REQUEST_LOCATION = 84;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rvShop)
    RecyclerView rvShop;
    @BindView(R.id.rvWork)
    RecyclerView rvWork;
    @BindView(R.id.btnAddShop)
    TextView btnAddShop;
    @BindView(R.id.btnAddWork)
    TextView btnAddWork;
    @BindView(R.id.etCommercialNumber)
    EditText etCommercialNumber;
    @BindView(R.id.ivCommercialImage)
    ImageView ivCommercialImage;
    @BindView(R.id.btnUploadRecord)
    TextView btnUploadRecord;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.btnShopLocation)
    TextView btnShopLocation;

    /**
     * Built once in initUi, and every later call reuses it, so initUi must run before any click.
     */
    private MyPagePresenter presenter;
    /**
     * Shop and work lists share one remove handler; the photo's own id says which to delete, so
     * the adapter it came from does not matter.
     */
    private MyPhotosAdapter shopAdapter;
    private MyPhotosAdapter workAdapter;
    /** The record image picked on this screen; null until one is picked. */
    private File recordImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_page);
        ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        // Picks the back arrow drawable by layout direction.
        if (isRtl(this)) {
            ivBack.setImageResource(R.drawable.back);
        } else {
            ivBack.setImageResource(R.drawable.back_left);
        }

        shopAdapter = new MyPhotosAdapter(this, this::confirmRemove);
        rvShop.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvShop.setAdapter(shopAdapter);
        workAdapter = new MyPhotosAdapter(this, this::confirmRemove);
        rvWork.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvWork.setAdapter(workAdapter);

        presenter = new MyPagePresenter(this);
        // The first load; its answer arrives in onImagesLoaded or onImagesFailed.
        presenter.load(token(), this);
    }

    private String token() {
        // Read anew on each call, so a token changed elsewhere is picked up by the next request.
        return "Bearer " + sharedPrefManager.getUserDate().getToken();
    }

    // ---- ImagesCallback ------------------------------------------------------

    @Override
    public void onImagesLoaded(MyImagesModel.Data data) {
        shopAdapter.addAll(data.getShopPhotos());
        workAdapter.addAll(data.getWorkPhotos());
        // Overwrites the field on each load, including the reload after every successful change,
        // so unsaved typing is replaced by the stored number.
        etCommercialNumber.setText(data.getCommercialNumber());
        // A record image picked on this screen stays shown over the stored one.
        if (recordImage == null && !TextUtils.isEmpty(data.getCommercialImage())) {
            LoadImageWithPicasso(data.getCommercialImage(), this, ivCommercialImage);
        }
        showLocation(data.getLat(), data.getLng());
    }

    @Override
    public void onImagesFailed(String message) {
        makeErrorToast(this, message);
    }

    private void showLocation(String lat, String lng) {
        // Both parts are needed: with lat "24.7" and an empty lng, the note shows instead of a
        // half pair.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            tvLocation.setText(R.string.shopLocationNote);
        } else {
            // Shown as the raw texts, e.g. "24.7, 46.6", with no rounding.
            tvLocation.setText(lat + ", " + lng);
        }
    }

    // ---- Photos ----------------------------------------------------------------

    @OnClick(R.id.btnAddShop)
    void onAddShop() {
        startActivityForResult(PickedImage.chooser(), PICK_SHOP);
    }

    @OnClick(R.id.btnAddWork)
    void onAddWork() {
        startActivityForResult(PickedImage.chooser(), PICK_WORK);
    }

    @OnClick(R.id.ivCommercialImage)
    void onPickRecord() {
        startActivityForResult(PickedImage.chooser(), PICK_RECORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no uri, ends here quietly.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) return;
        // Only the three picker codes go on; the location code and any other result are ignored.
        if (requestCode != PICK_SHOP && requestCode != PICK_WORK && requestCode != PICK_RECORD) return;
        // The picked uri is copied into a cache file first, since the presenter and BitmapFactory
        // take a File path.
        File file = PickedImage.copyToCache(this, data.getData());
        if (file == null) {
            makeErrorToast(this, getString(R.string.couldNotReadPhoto));
            return;
        }
        if (requestCode == PICK_RECORD) {
            // The record image is sent with the number, from btnUploadRecord.
            recordImage = file;
            ivCommercialImage.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        } else {
            // Code 81 sends kind "shop" and 82 sends "work"; the result comes back through
            // onChanged or onChangeFailed.
            presenter.addImage(token(), requestCode == PICK_SHOP ? "shop" : "work", file, this);
        }
    }

    private void confirmRemove(MyImagesModel.Photo photo) {
        // The photo is deleted only from the positive button.
        new AlertDialog.Builder(this)
                .setMessage(R.string.removePhotoTitle)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.remove, (d, w) ->
                        presenter.deleteImage(token(), photo.getId(), MyPageActivity.this))
                .show();
    }

    // ---- Commercial record -------------------------------------------------------

    @OnClick(R.id.btnUploadRecord)
    void onUploadRecord() {
        // Trimmed, so a number made only of spaces counts as empty.
        String number = etCommercialNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            etCommercialNumber.setError(getString(R.string.commercialNumber));
            return;
        }
        // A stored record image from the server does not count; one must be picked on this screen
        // before the pair is sent.
        if (recordImage == null) {
            makeErrorToast(this, getString(R.string.commercialImage));
            return;
        }
        presenter.saveCommercialRecord(token(), number, recordImage, this);
    }

    // ---- Location ------------------------------------------------------------------

    @OnClick(R.id.btnShopLocation)
    void onShopLocation() {
        // Checks fine location only; without it, getLastKnownLocation would throw a
        // SecurityException.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The user taps again once the permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        // Uses the inherited locationManager. GPS is tried first and the network provider only if
        // GPS has no fix cached; either may be old, since no new fix is requested.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            makeErrorToast(this, getString(R.string.locationUnavailable));
            return;
        }
        // Coordinates go as full-precision text from String.valueOf, e.g. "24.71364" rather than a
        // rounded value.
        presenter.saveLocation(token(), String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()), this);
    }

    // ---- ChangeCallback -----------------------------------------------------------

    @Override
    public void onChanged(String message) {
        // The server's message is shown as is.
        makeSuccessToast(this, message);
        // Every change is shown from the server's state.
        presenter.load(token(), this);
    }

    @Override
    public void onChangeFailed(String message) {
        // Failures leave the screen as it was; nothing is reloaded.
        makeErrorToast(this, message);
    }

    @OnClick(R.id.ivBack)
    void onBack() {
        finish();
    }
}

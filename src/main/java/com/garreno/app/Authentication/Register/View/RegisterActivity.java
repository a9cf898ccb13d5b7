/*
 * Runs a registration screen for both clients and service providers, with the launching intent's
 * "type" extra deciding which sections appear. A client submits text fields, city, area and
 * coordinates. A provider must also choose a service mode and may attach work images, certificate
 * images, a commercial licence image and a company certificate image. Each picker (the Matisse
 * picker, the system gallery and the bottom-sheet picker) reports back through handlers that
 * branch on the shared imageType string, so every opener sets it before showing its picker.
 * Coordinates come from a fused location client started when the map is ready, and the request
 * itself is built by RegisterPresenter, which also loads cities and settings.
 */
package com.garreno.app.Authentication.Register.View;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.florent37.shapeofview.ShapeOfView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.kroegerama.imgpicker.BottomSheetImagePicker;
import com.garreno.app.Authentication.Login.View.LoginActivity;
import com.garreno.app.Authentication.Register.Presenter.RegisterPresenter;
import com.garreno.app.Models.certificationModel.CertificationsModel;
import com.garreno.app.Network.MainServices;
import com.garreno.app.Provider.Adapters.CertificationImagesAdapter;
import com.garreno.app.Provider.Adapters.CertificationsAdapter;
import com.garreno.app.R;
import com.garreno.app.SplashAndIntro.Splash.View.SplashActivity;
import com.garreno.app.User.Adapters.ImagesAdapter;
import com.garreno.app.User.PrivacyPolicy.View.PrivacyAndPolicyActivity;
import com.garreno.app.Utils.ParentClass;
import com.garreno.app.Utils.RetroWeb;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import spencerstudios.com.bungeelib.Bungee;

/**
 * The activity is its own listener for the map, the Google API client, fused location updates,
 * marker clicks, the RegisterView contract and the bottom-sheet image picker, so all of these
 * callbacks share the fields below.
 */
public  class RegisterActivity extends ParentClass implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener, GoogleMap.OnMarkerClickListener , RegisterView , BottomSheetImagePicker.OnImagesSelectedListener{

    @BindView(R.id.etExperience)
    EditText etExperience;

    @BindView(R.id.etUsername)
    EditText etUsername;

    @BindView(R.id.etEmail)
    EditText etEmail;

    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.etPasswordConfirm)
    EditText etPasswordConfirm;

    @BindView(R.id.etMobile)
    EditText etMobile;

    @BindView(R.id.etComercialLiscence)
    EditText etComercialLiscence;

    @BindView(R.id.etBarbersCount)
    EditText etBarbersCount;

    @BindView(R.id.cardSalon)
    LinearLayout cardSalon;

    @BindView(R.id.cardMobile)
    LinearLayout cardMobile;

    @BindView(R.id.tvSalonTitle)
    TextView tvSalonTitle;

    @BindView(R.id.tvSalonHint)
    TextView tvSalonHint;

    @BindView(R.id.tvMobileTitle)
    TextView tvMobileTitle;

    @BindView(R.id.tvMobileHint)
    TextView tvMobileHint;

    @BindView(R.id.etJob)
    EditText etJob;

    @BindView(R.id.ivCommercialImage)
    ImageView ivCommercialImage;

    @BindView(R.id.ivCompanyCertificate)
    ImageView ivCompanyCertificate;

    @BindView(R.id.tvCode)
    TextView tvCode;

    @BindView(R.id.rvCertification)
    RecyclerView rvCertification;

    @BindView(R.id.rvWorkPics)
    RecyclerView rvWorkPics;

    @BindView(R.id.tvWorkImages)
    TextView tvWorkImages;

    @BindView(R.id.relativeRequestImage)
    RelativeLayout relativeRequestImage;

    @BindView(R.id.spinnerCity)
    Spinner spinnerCity;

    @BindView(R.id.spinnerArea)
    Spinner spinnerArea;

    @BindView(R.id.spinnerCountry)
    Spinner spinnerCountry;

    @BindView(R.id.checkboxTermsAndConditions)
    CheckBox checkboxTermsAndConditions;

    @BindView(R.id.mapView)
    MapView map;

    @BindView(R.id.rlUser)
    RelativeLayout rlUser;

    @BindView(R.id.rlEmail)
    RelativeLayout rlEmail;

    @BindView(R.id.rlExperience)
    RelativeLayout rlExperience;

    @BindView(R.id.rlProvider)
    RelativeLayout rlProvider;

    @BindView(R.id.rlComercialLiscence)
    RelativeLayout rlComercialLiscence;

    @BindView(R.id.rlServiceMode)
    RelativeLayout rlServiceMode;

    @BindView(R.id.rlBarbersCount)
    LinearLayout rlBarbersCount;

    /**
     * Stays null until one of the two mode cards is tapped, and then holds "salon" or "mobile";
     * tvRegister blocks a provider submit while it is null.
     */
    private String serviceMode;

    @BindView(R.id.rlJob)
    RelativeLayout rlJob;

    @BindView(R.id.rrView)
    ShapeOfView rrView;

    @BindView(R.id.relativeTermsAndConditions)
    RelativeLayout relativeTermsAndConditions;

    @BindView(R.id.rrViewCompanyCertificate)
    ShapeOfView rrViewCompanyCertificate;

    @BindView(R.id.rvCertificationImages)
    RecyclerView rvCertificationImages;

    @BindView(R.id.tvLogin)
    TextView tvLogin;

    private GoogleMap gmap;

    /**
     * Both stay empty strings until the first location update arrives, and submit sends whatever
     * values they hold at that moment.
     */
    String lat = "";
    String lng = "";
    /**
     * initUi replaces this default with the token stored in preferences, but only when that stored
     * value is non-empty.
     */
    String deviceToken = "tokenToBeChanged";
    private GoogleApiClient client;
    private LocationRequest locationRequest;
    /**
     * Both gallery openers use this request code, so onActivityResult tells their results apart by
     * imageType rather than by the code.
     */
    private static int PICK_IMAGE_REQUEST = 1;

    File file;
    Bitmap bitmap;

    /**
     * Holds the commercial licence part under the form field "certificate", built in the last
     * branch of onActivityResult; selected_image tells the presenter whether it was set.
     */
    MultipartBody.Part multipartImage;

    @BindView(R.id.tvPolicy)
    TextView tvPolicy;
    Bitmap bitmapCompanyCertificate;
    File certificatefile;

    RegisterPresenter registerPresenter;

    /**
     * Work images: ImageList holds file Uris made from each pick and becomes "images[]" parts at
     * submit, and selectedList turns true after the first pick and is passed on to the presenter.
     */
    List<Bitmap> imageModelList = new ArrayList<>();
    ArrayList<File> files = new ArrayList<>();
    ArrayList<Uri> ImageList = new ArrayList<>();
    List<MultipartBody.Part> parts = new ArrayList<>();
    List<URL> imagesUrl = new ArrayList<>();
    boolean selectedList = false;

    /**
     * Certificate images mirror the work-image group, with ImageCertificateList turned into
     * "certifications[]" parts at submit.
     */
    List<Bitmap> certificateimageModelList = new ArrayList<>();
    ArrayList<File> certificatefiles = new ArrayList<>();
    ArrayList<Uri> ImageCertificateList = new ArrayList<>();
    List<MultipartBody.Part> certificateparts = new ArrayList<>();
    List<URL> imagesCertificateUrl = new ArrayList<>();
    boolean selectedCertificateList = false;

    MultipartBody.Part multipartImageCompanyCertificate;
    CertificationsAdapter certificationsAdapter;
    public boolean selected_image = false;
    /**
     * Holds one of "work_images", "certificate_images", "commercialLicence" or
     * "companyCertificate"; the picker result handlers read it to decide where a picked image
     * goes.
     */
    String imageType = "";
    /**
     * A string rather than a boolean because it is passed to the presenter as is; getCertificates
     * sets it to "true".
     */
    String uploadCertificate = "false";

    /**
     * One request code covers the combined media-and-location permission request made by
     * checkPermissions.
     */
    private static final int REQUEST_CODE_READ_EXTERNAL_STORAGE = 100;

    /**
     * Views are bound before the map calls because map is a bound field. The MapView must receive
     * onCreate with its saved bundle before getMapAsync, and handlingType runs before initUi. The
     * launching intent must carry a "type" extra, because handlingType calls equals on it
     * directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey");
        }
        map.onCreate(mapViewBundle);
        map.getMapAsync(this);
        handlingType();
        initUi();
    }

    /**
     * Returns true only when both image-reading and fine-location permissions are held. Otherwise
     * it fires the request and returns false, so the caller skips opening its picker and the user
     * has to tap again after granting. On API 33 (TIRAMISU) and above, READ_MEDIA_IMAGES replaces
     * READ_EXTERNAL_STORAGE.
     */
    private boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Use READ_MEDIA_IMAGES for Android 13 and above
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, REQUEST_CODE_READ_EXTERNAL_STORAGE);
                return false;
            }
        } else {
            // Use READ_EXTERNAL_STORAGE for Android versions below 13
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, REQUEST_CODE_READ_EXTERNAL_STORAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * Only grantResults[0] is inspected, which is the image permission because it is listed first
     * in both requests. A denial there shows a dialog whose button opens the app's settings page
     * through the SplashActivity helper.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_READ_EXTERNAL_STORAGE && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Permission denied case
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.note))
                    .setMessage(getString(R.string.need_permissions))
                    .setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                        SplashActivity.startInstalledAppDetailsActivity(this);
                    }).show();
        }
    }

    /**
     * The certifications adapter is created here so that getCertificates can attach it, and the
     * presenter is created before the city spinner is loaded through it.
     */
    private void initUi() {
        certificationsAdapter = new CertificationsAdapter(this,this);

        String type = getIntent().getStringExtra("type");

        // Right-to-left layouts get a fixed dialing-code prefix in the code label.
        if (isRtl(RegisterActivity.this)) {
            tvCode.setText("+669");
        }

        // The presenter fills the city spinner and keeps cityId and areasId, which tvRegister
        // reads at submit time.
        registerPresenter = new RegisterPresenter(this, sharedPrefManager);
        registerPresenter.getAllCities(spinnerCity);
        registerPresenter.setSettings();

        // The device token is read from the "mobile_token" preferences file under the key
        // "m_token".
        SharedPreferences prfs = getSharedPreferences("mobile_token", MODE_PRIVATE);
        if (!prfs.getString("m_token", "").equals("")) {
            deviceToken = prfs.getString("m_token", "");
        }

        Log.e("deviceToken", deviceToken + "GOOD");

        // This part named "attachment" has an empty text body, so the presenter receives a
        // non-null company-certificate part even when the user never picks one.
        MultipartBody.Part fakeImage = MultipartBody.Part.createFormData(
                "attachment", "",
                RequestBody.create(MediaType.parse("text/plain"), ""));

        multipartImageCompanyCertificate
                = fakeImage;

        // A worker arrives with the chosen categories; their certificates are listed from them.
        if (getIntent().getStringExtra("categories") != null) {
            getCertificates();
        }
    }

    /**
     * Runs from onCreate before initUi. It only changes visibility and hints; the barbers-count
     * row is left to pickMode.
     */
    private void handlingType() {
        // The email row is hidden for everyone. The branch below decides the service-mode row and
        // hides the provider-only sections for clients.
        rlEmail.setVisibility(View.GONE);

        String type = getIntent().getStringExtra("type");

        // Any type other than "client" is treated as a provider and gets the service-mode row and
        // the worker name hint.
        if (type.equals("client")) {
            rlServiceMode.setVisibility(View.GONE);
            rlExperience.setVisibility(View.GONE);
            rlComercialLiscence.setVisibility(View.GONE);
            relativeRequestImage.setVisibility(View.GONE);
            tvWorkImages.setVisibility(View.GONE);
            tvPolicy.setVisibility(View.GONE);
            rlJob.setVisibility(View.GONE);
            rrView.setVisibility(View.GONE);
            rrViewCompanyCertificate.setVisibility(View.GONE);

        } else {
            rlServiceMode.setVisibility(View.VISIBLE);
            etUsername.setHint(R.string.workerNameHint);
        }
    }

    @OnClick(R.id.cardSalon)
    void onSalonPicked() { pickMode("salon"); }

    @OnClick(R.id.cardMobile)
    void onMobilePicked() { pickMode("mobile"); }

    /**
     * Example: pickMode("mobile") sets isSalon to false, paints the salon card off and the mobile
     * card on, and hides the barbers-count row. Picking "salon" shows that row again, and
     * tvRegister then sends its value.
     */
    private void pickMode(String mode) {
        serviceMode = mode;
        boolean isSalon = "salon".equals(mode);
        paintModeCard(cardSalon, tvSalonTitle, tvSalonHint, isSalon);
        paintModeCard(cardMobile, tvMobileTitle, tvMobileHint, !isSalon);
        rlBarbersCount.setVisibility(isSalon ? View.VISIBLE : View.GONE);
    }

    /**
     * An active card uses bk_mode_on and bkPrimary for both texts. An inactive card uses
     * bk_mode_off with bkInk for the title and bkMuted for the hint.
     */
    private void paintModeCard(LinearLayout card, TextView title, TextView hint, boolean active) {
        card.setBackgroundResource(active ? R.drawable.bk_mode_on : R.drawable.bk_mode_off);
        title.setTextColor(ContextCompat.getColor(this, active ? R.color.bkPrimary : R.color.bkInk));
        hint.setTextColor(ContextCompat.getColor(this, active ? R.color.bkPrimary : R.color.bkMuted));
    }

    /**
     * Checks run in this order: GPS provider on (via the inherited locationManager), terms
     * accepted, then passwords equal. A client stops after registerUser, while a provider must
     * also have a service mode and gets the image parts rebuilt before register is called.
     */
    @OnClick(R.id.tvLogin)
    void tvRegister() {
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            ParentClass.makeErrorToast(RegisterActivity.this, getString(R.string.openGps));
            return;
        }
        if (!checkboxTermsAndConditions.isChecked()) {
            makeErrorToast(RegisterActivity.this, getString(R.string.pleaseAgreeToTermsAndConditions));
            return;
        }

        if (!etPassword.getText().toString().equals(etPasswordConfirm.getText().toString())) {
            etPasswordConfirm.setError(getString(R.string.passwordsDoNotMatch));
            return;
        }

        if (getIntent().getStringExtra("type").equals("client")) {
            registerPresenter.registerUser(etUsername,etMobile,etPassword,etPasswordConfirm,deviceToken, String.valueOf(registerPresenter.cityId),getIntent().getStringExtra("type"),lat,lng, String.valueOf(registerPresenter.areasId));
            return;
        }

        if (serviceMode == null) {
            makeErrorToast(RegisterActivity.this, getString(R.string.pickServiceMode));
            return;
        }

        // Clearing first means each tap rebuilds the parts from the Uri lists, so repeated taps do
        // not send duplicate parts.
        parts.clear();
        certificateparts.clear();

        for (int i = 0; i < ImageList.size(); i++) {
            Log.e("workImages", ImageList.get(i) + "images");
            parts.add(prepareFilePart("images[]", ImageList.get(i)));
        }

        for (int i = 0; i <ImageCertificateList.size() ; i++) {
            Log.e("workImages", ImageCertificateList.get(i) + "images");
            certificateparts.add(prepareFilePart("certifications[]", ImageCertificateList.get(i)));
        }

        // The barbers count is sent trimmed only for the salon mode, and as null for the mobile
        // mode.
        registerPresenter.register(etUsername,etMobile,etPassword,etPasswordConfirm,deviceToken, String.valueOf(registerPresenter.cityId),getIntent().getStringExtra("type"),
                etExperience,lat,lng,etComercialLiscence,parts ,selectedList, getIntent().getStringExtra("categories"), certificateparts,selectedCertificateList,uploadCertificate, String.valueOf(registerPresenter.areasId), etJob, multipartImage,selected_image,multipartImageCompanyCertificate, serviceMode, "salon".equals(serviceMode) ? etBarbersCount.getText().toString().trim() : null);
    }

    /**
     * Opens the login screen with a split transition, leaving this activity on the back stack.
     */
    @OnClick(R.id.rlRegister)
    void rlRegister() {
        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
        Bungee.split(RegisterActivity.this);
    }

    @OnClick(R.id.tvPolicy)
    void goToTermsAndConditions() {
        startActivity(new Intent(RegisterActivity.this, PrivacyAndPolicyActivity.class));
    }

    @OnClick(R.id.ivCommercialImage)
    void selectCommercialLicencce() {
        openGalleryToUploadlicence();
    }

    @OnClick(R.id.ivCompanyCertificate)
    void selectCompanyCertificate() {
        openGalleryToUploadCompanyCertificate();
    }

    /**
     * Each Matisse pick allows up to six images, but results are appended to ImageList, so the
     * total grows across picks. imageType is set only after the permission check passes.
     */
    @OnClick(R.id.rlAddImage)
    void rlAddImage(){
        if (checkPermissions()) {
            imageType = "work_images";
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(6)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }

    private static final int REQUEST_CODE_CHOOSE = 1001;

    /**
     * Routing depends only on imageType. The work-image branch also requires REQUEST_CODE_CHOOSE,
     * while the other branches check only RESULT_OK and non-null data. "commercialLicence" falls
     * into the last branch, which builds the "certificate" part and previews it in
     * ivCommercialImage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (imageType.equals("work_images")){
            if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
                List<Uri> mSelected = Matisse.obtainResult(data);
                ImagesAdapter adapter = new ImagesAdapter(RegisterActivity.this, ImageList, selectedList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(RegisterActivity.this, LinearLayoutManager.HORIZONTAL, false);
                rvWorkPics.setLayoutManager(layoutManager);
                selectedList = true;
                for (Uri uri : mSelected) {
                    // The upload list gets a file Uri made from the resolved path, which
                    // prepareFilePart needs, while the adapter receives the original Uri for
                    // display.
                    file = new File(getRealPathFromUri(RegisterActivity.this,uri));
                    ImageList.add(Uri.fromFile(file));
                    adapter.addAll(Collections.singletonList(uri));
                    adapter.notifyDataSetChanged();
                    rvWorkPics.setAdapter(adapter);
                }
            }
        }else if (imageType.equals("companyCertificate")){
            if (resultCode == RESULT_OK && data != null) {
                // The company certificate picked here replaces the empty attachment part from
                // initUi with an "establishment_certificate" part.
                File file = new File(getRealPathFromUri(RegisterActivity.this,data.getData()));
                Uri uri = data.getData();
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
                multipartImageCompanyCertificate = MultipartBody.Part.createFormData("establishment_certificate",
                        file.getName(), fileBody);

                RequestBody someData = RequestBody.create(MediaType.parse("text/plain"), file.getName());
                try {
                    // A preview that fails to decode only logs the error; the multipart part built
                    // above is kept anyway.
                    bitmapCompanyCertificate = MediaStore.Images.Media.getBitmap(getContentResolver(),uri);
                    ivCompanyCertificate.setImageBitmap(bitmapCompanyCertificate);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }else {
            if (resultCode == RESULT_OK && data != null) {
                selected_image = true;
                // This branch marks selected_image so the presenter knows a licence part is
                // present.
                File file = new File(getRealPathFromUri(RegisterActivity.this,data.getData()));
                Uri uri = data.getData();
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
                multipartImage = MultipartBody.Part.createFormData("certificate",
                        file.getName(), fileBody);

                RequestBody someData = RequestBody.create(MediaType.parse("text/plain"), file.getName());
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),uri);
                    ivCommercialImage.setImageBitmap(bitmap);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the bottom sheet for a single image tagged "single"; its result reaches
     * onImagesSelected through the "certificate_images" value set here.
     */
    private void openGallery() {
        imageType = "certificate_images";
        new BottomSheetImagePicker.Builder(getString(R.string.file_provider))
                .requestTag("single")
                .show(getSupportFragmentManager(),null);
    }

    /**
     * The licence and company-certificate openers differ only in the imageType they set, which is
     * the only thing onActivityResult uses to tell their results apart.
     */
    private void openGalleryToUploadlicence() {
        if (checkPermissions()) {
            imageType = "commercialLicence";
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, PICK_IMAGE_REQUEST);
        }
    }

    private void openGalleryToUploadCompanyCertificate() {
        if (checkPermissions()) {
            imageType = "companyCertificate";
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, PICK_IMAGE_REQUEST);
        }
    }

    /**
     * Requests certifications for the categories extra with a bearer token taken from the stored
     * user data, subscribing on the io scheduler and observing on the main thread. The adapter is
     * attached right after subscribing and filled when onNext arrives. A null response, a false
     * value, empty data or an error each hide the list.
     */
    private void getCertificates() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCertification.setLayoutManager(layoutManager);
        RetroWeb.getClient().create(MainServices.class).getCertification("Bearer" + " " +sharedPrefManager.getUserDate().getToken(),getIntent().getStringExtra("categories"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CertificationsModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CertificationsModel certificationsModel) {
                        if (certificationsModel != null) {
                            if (certificationsModel.isValue()) {
                                Log.e("data_size", String.valueOf(certificationsModel.getData().size()));
                                if (certificationsModel.getData().isEmpty()){
                                    rvCertification.setVisibility(View.GONE);
                                }else{
                                    for (int i = 0; i < certificationsModel.getData().size(); i++) {
                                        // A single entry with status "true" sets uploadCertificate
                                        // to "true", and nothing here sets it back to "false".
                                        if (certificationsModel.getData().get(i).getCertificationStatus().equals("true")){
                                            uploadCertificate = "true";
                                        }
                                    }
                                    certificationsAdapter.addAll(certificationsModel.getData());
                                    certificationsAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ParentClass.makeErrorToast(RegisterActivity.this, getString(R.string.somethingWentWrong));
                                rvCertification.setVisibility(View.GONE);
                            }
                        } else {
                            ParentClass.makeErrorToast(RegisterActivity.this, getString(R.string.somethingWentWrong));
                            rvCertification.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleException(RegisterActivity.this, e);
                        rvCertification.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        rvCertification.setAdapter(certificationsAdapter);
    }


    private MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        File file = new File(fileUri.getPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Once connected, it asks for updates every second at balanced power accuracy, but only if
     * fine location is already granted.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        locationRequest = new LocationRequest();

        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);


        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(client, locationRequest, this);

        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Each update overwrites both strings, so submit uses the latest fix.
     */
    @Override
    public void onLocationChanged(Location location) {
        lat = String.valueOf(location.getLatitude());
        lng = String.valueOf(location.getLongitude());

        Log.e("laltlalt", lat + "GOOd");
    }


    /**
     * The location client is built only when fine location is granted at the moment the map is
     * ready; otherwise lat and lng stay empty for this screen.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        gmap = googleMap;
        gmap.setOnMarkerClickListener(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            buildGoogleAPiClient();
            gmap.setMyLocationEnabled(true);
        }
    }

    /**
     * Connects right away, and onConnected then starts the location updates.
     */
    protected synchronized void buildGoogleAPiClient() {
        client = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        client.connect();
    }

    /**
     * Returning false keeps the map's default marker behaviour of centring the camera and showing
     * the info window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * The map state goes into its own nested bundle under the same key that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        Bundle mapViewBundle = outState.getBundle("MapViewBundleKey");
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle("MapViewBundleKey", mapViewBundle);
        }
        map.onSaveInstanceState(mapViewBundle);
    }
    @Override
    public void onResume(){
        super.onResume();
        map.onResume();
    }
    @Override
    public void onPause(){
        super.onPause();
        map.onPause();
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        map.onDestroy();
        // The location client started in onMapReady stops with the screen.
        if (client != null) {
            // Updates are removed only from a connected client, while disconnect runs in either
            // case.
            if (client.isConnected()) LocationServices.FusedLocationApi.removeLocationUpdates(client, this);
            client.disconnect();
        }
    }
    @Override
    public void onLowMemory(){
        super.onLowMemory();
        map.onLowMemory();
    }

    /**
     * A RegisterView callback that opens the single-image bottom sheet for certificate images.
     */
    @Override
    public void chooseImage() {
        openGallery();
    }
    
    /**
     * Allows one to six images tagged "multi" but does not set imageType, so the results are
     * routed by whatever imageType was set last.
     */
    public void multipleSelectImageBrwose() {
        new BottomSheetImagePicker.Builder(getString(R.string.file_provider))
                .multiSelect(1,6)
                .requestTag("multi")
                .show(getSupportFragmentManager(),null);
    }

    /**
     * The tag is ignored and routing uses imageType; only "work_images" and "certificate_images"
     * are handled, and any other value drops the selection.
     */
    @Override
    public void onImagesSelected(List<? extends Uri> list, String tag) {
        if (imageType.equals("work_images")){
            ImagesAdapter adapter = new ImagesAdapter(RegisterActivity.this, ImageList, selectedList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(RegisterActivity.this, LinearLayoutManager.HORIZONTAL, false);
            rvWorkPics.setLayoutManager(layoutManager);
            selectedList = true;
            for (Uri uri : list) {
                file = new File(getRealPathFromUri(RegisterActivity.this,uri));
                ImageList.add(Uri.fromFile(file));
                adapter.addAll(Collections.singletonList(uri));
                adapter.notifyDataSetChanged();
                rvWorkPics.setAdapter(adapter);
            }
        }else if (imageType.equals("certificate_images")){
            // The certificate list becomes visible on the first pick, and each pick appends to
            // ImageCertificateList for submit.
            rvCertificationImages.setVisibility(View.VISIBLE);
            CertificationImagesAdapter adapter = new CertificationImagesAdapter(RegisterActivity.this, ImageCertificateList, selectedCertificateList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(RegisterActivity.this, LinearLayoutManager.VERTICAL, false);
            rvCertificationImages.setLayoutManager(layoutManager);
            selectedCertificateList = true;
            for (Uri uri : list) {
                certificatefile = new File(getRealPathFromUri(RegisterActivity.this,uri));
                ImageCertificateList.add(Uri.fromFile(certificatefile));
                adapter.addAll(Collections.singletonList(uri));
                adapter.notifyDataSetChanged();
                rvCertificationImages.setAdapter(adapter);
            }
        }
    }
}

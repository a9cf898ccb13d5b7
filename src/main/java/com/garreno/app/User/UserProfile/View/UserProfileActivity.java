/*
 * Shows the signed-in user's stored profile, lets them edit it, and sends the changes through
 * UserProfilePresenter. onCreate binds the views with ButterKnife before initUI reads
 * SharedPrefManager, so every bound field exists before it is filled. A new picture follows
 * checkPermissions, then openGallery, then onActivityResult, which turns the chosen file into
 * multipartImage and sets selected_image. tvUpdateInformation later hands both of these, with the
 * form fields, to the presenter. The two radio images switch the typeDelivery string between
 * "true" and "false".
 */
package com.garreno.app.User.UserProfile.View;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.app.Authentication.ForgetPasswordThirdStep.View.ForgetPasswordThirdStepActivity;
import com.garreno.app.Provider.UpdateProviderCategories.View.UpdateProviderCategoriesActivity;
import com.garreno.app.R;
import com.garreno.app.SplashAndIntro.Splash.View.SplashActivity;
import com.garreno.app.User.UserProfile.Presenter.UserProfilePresenter;
import com.garreno.app.Utils.ParentClass;
import com.garreno.app.Utils.SharedPrefManager;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import spencerstudios.com.bungeelib.Bungee;

public class UserProfileActivity extends ParentClass {
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.rlEditInformation)
    RelativeLayout rlEditInformation;
    @BindView(R.id.llPersonalInformation)
    LinearLayout llPersonalInformation;
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.ivProfileImage)
    ImageView ivProfileImage;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.rlExperience)
    RelativeLayout rlExperience;
    @BindView(R.id.rlEditCategories)
    RelativeLayout rlEditCategories;
    @BindView(R.id.etExperience)
    EditText etExperience;
    @BindView(R.id.rlDelivery)
    RelativeLayout rlDelivery;
    @BindView(R.id.spinnerCity)
    Spinner spinnerCity;
    @BindView(R.id.ivYes)
    ImageView ivYes;
    @BindView(R.id.ivNo)
    ImageView ivNo;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivCompanyCertificate)
    ImageView ivCompanyCertificate;
    @BindView(R.id.linearCompanyCertificate)
    LinearLayout linearCompanyCertificate;
    /**
     * Shared by checkPermissions and onRequestPermissionsResult, so a permission answer is matched
     * to this screen's request.
     */
    private static final int REQUEST_CODE_READ_EXTERNAL_STORAGE = 100;
    /**
     * Turns true once a picked image has been made into multipartImage, and is passed with it so
     * the presenter knows whether a new image exists.
     */
    public boolean selected_image = false;
    SharedPrefManager sharedPrefManager;
    /**
     * Null until an image is picked, and passed to the presenter as it is.
     */
    MultipartBody.Part multipartImage;
    Bitmap bitmap;
    UserProfilePresenter userProfilePresenter;
    /**
     * Starts at "true", so tapping ivYes first does nothing until ivNo has been chosen.
     */
    String typeDelivery = "true";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        sharedPrefManager = new SharedPrefManager(this);
        // The caller must supply a "type" extra: if it is missing, getStringExtra returns null and
        // this call throws.
        if (getIntent().getStringExtra("type").equals("worker")) {
            rlEditCategories.setVisibility(View.VISIBLE);
            rlExperience.setVisibility(View.VISIBLE);
            // The certificate image is shown only for workers whose stored certificate is neither
            // null nor empty; otherwise its container keeps its layout visibility.
            if ((sharedPrefManager.getUserDate().getEstablishment_certificate() != null) && !(sharedPrefManager.getUserDate().getEstablishment_certificate().equals(""))) {
                linearCompanyCertificate.setVisibility(View.VISIBLE);
                LoadImageWithPicasso(sharedPrefManager.getUserDate().getEstablishment_certificate(), this, ivCompanyCertificate);
            }
        }
        // Picks the back arrow drawable that matches the layout direction.
        if (isRtl(this)) {
            ivBack.setImageResource(R.drawable.back_white);
        } else {
            ivBack.setImageResource(R.drawable.back_left_white);
        }
        tvUsername.setText(sharedPrefManager.getUserDate().getUsername());
        etUsername.setText(sharedPrefManager.getUserDate().getUsername());
        etMobile.setText(sharedPrefManager.getUserDate().getMobile());
        etEmail.setText(sharedPrefManager.getUserDate().getEmail());
        etExperience.setText(sharedPrefManager.getUserDate().getExperience());

        // An empty stored image falls back to the bundled user drawable instead of a remote load.
        if (sharedPrefManager.getUserDate().getImage().equals("")) {
            ivProfileImage.setImageResource(R.drawable.user);
        } else {
            LoadImageWithPicasso(sharedPrefManager.getUserDate().getImage(), this, ivProfileImage);

        }

        // The presenter needs sharedPrefManager, so it is built after it; getCountries then gets
        // the spinner and the stored area id as a string.
        userProfilePresenter = new UserProfilePresenter(this, sharedPrefManager);

        //getCities
        userProfilePresenter.getCountries(spinnerCity, String.valueOf(sharedPrefManager.getUserDate().getArea_id()));
    }


    @OnClick(R.id.tvUpdateInformation)
    void tvUpdateInformation() {
        // countryId is read from the presenter at click time, not cached here; multipartImage is
        // null unless a picture was picked, and selected_image says which case applies.
        userProfilePresenter.updateProfile(etUsername, etMobile, etEmail, String.valueOf(userProfilePresenter.countryId), multipartImage, selected_image, etExperience, String.valueOf(sharedPrefManager.getUserDate().getArea_id()));
    }

    @OnClick(R.id.rlEditPersonalInformation)
    void showEdit() {
        // Hides the edit row and shows the editable form together with the image-edit icon.
        rlEditInformation.setVisibility(View.GONE);
        llPersonalInformation.setVisibility(View.VISIBLE);
        ivEdit.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rlEditPassword)
    void rlEditPassword() {
        Intent intent = new Intent(UserProfileActivity.this, ForgetPasswordThirdStepActivity.class);
        // The password screen gets the stored mobile number as its "mobile" extra.
        intent.putExtra("mobile", sharedPrefManager.getUserDate().getMobile());
        startActivity(intent);
        Bungee.split(UserProfileActivity.this);
    }

    @OnClick(R.id.ivEdit)
    void rlImage() {
        // Without the permission, checkPermissions raises the request and returns false; the
        // gallery is not opened then, so the user must tap again after granting.
        if (checkPermissions()) {
            openGallery();
        }
    }

    @OnClick(R.id.ivYes)
    void ivYes() {
        // Repaints only on a real change, so repeated taps on the selected option do nothing.
        if (typeDelivery.equals("false")) {
            ivYes.setImageResource(R.drawable.radio_button_fill);
            ivNo.setImageResource(R.drawable.radio_empty);
            typeDelivery = "true";
        }
    }

    @OnClick(R.id.ivNo)
    void ivNo() {
        if (typeDelivery.equals("true")) {
            ivYes.setImageResource(R.drawable.radio_empty);
            ivNo.setImageResource(R.drawable.radio_button_fill);
            typeDelivery = "false";
        }
    }

    @OnClick(R.id.rlEditCategories)
    void rlEditCategories() {
        Intent intent = new Intent(UserProfileActivity.this, UpdateProviderCategoriesActivity.class);
        startActivity(intent);
        Bungee.split(UserProfileActivity.this);
    }

    /**
     * Sent with the gallery intent; onActivityResult does not compare request codes, so any OK
     * result with data is handled as a picked image.
     */
    private static int PICK_IMAGE_REQUEST = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == android.app.Activity.RESULT_OK) {
            if (data != null) {
                selected_image = true;
                // The URI is resolved to a file path by the override below; the part is sent under
                // the form field "image" with the file's own name.
                File f = new File(getRealPathFromUri(this, data.getData()));
                Uri selectedFileURI = data.getData();
                RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), f);
                multipartImage = MultipartBody.Part.createFormData("image", f.getName(), reqFile);
                RequestBody descriptionPart = RequestBody.create(MediaType.parse("text/plain"), f.getName());
                try {
                    // Decodes the full bitmap only for the preview; on IOException the old picture
                    // stays, but multipartImage and selected_image are already set.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedFileURI);
                    ivProfileImage.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE_REQUEST);
    }

    @Override
    public String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            // Without a file path (no such column, no row or a null path) the parent's private copy is used.
            int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index < 0 || !cursor.moveToFirst() || cursor.getString(column_index) == null) {
                return super.getRealPathFromUri(context, contentUri);
            }
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        // Closes this screen first, then plays the split exit transition.
        finish();
        Bungee.split(UserProfileActivity.this);
    }


    /**
     * On Android 13 and later it checks READ_MEDIA_IMAGES, and before that READ_EXTERNAL_STORAGE.
     * Only the image permission decides the result, although the request also asks for fine
     * location. It returns true only if the image permission is already granted.
     */
    private boolean checkPermissions() {
        // Storage permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES , Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_CODE_READ_EXTERNAL_STORAGE
                );
                return false;
            }
        }
        else
        {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_CODE_READ_EXTERNAL_STORAGE
                );
                return false;
            }
        }


        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_READ_EXTERNAL_STORAGE) {
            // Only the first result, the image permission in the request's order, is checked; an
            // empty array, as from a cancelled request, shows no dialog. The dialog's OK opens the
            // app's system settings page.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(this).setTitle(getString(R.string.note))
                        .setMessage(getString(R.string.need_permissions)).setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                            SplashActivity.startInstalledAppDetailsActivity(this);
                        })
                        .show();
            }
        }
    }
}

/*
 * Declares the two calls a profile screen makes on its presenter: filling the city spinner and
 * submitting the edited profile with an optional image.
 */
package com.garreno.app.User.UserProfile.Presenter;

import android.widget.EditText;
import android.widget.Spinner;

import okhttp3.MultipartBody;

public interface UserProfileViewPresenter {


    void getCountries(Spinner spCountries, String name);

    void updateProfile(EditText etName, EditText etMobile, EditText etEmail, String language, MultipartBody.Part imagePath, boolean isImagePicked, EditText etExperience, String fcmToken);

}

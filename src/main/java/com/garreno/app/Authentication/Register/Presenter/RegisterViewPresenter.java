package com.garreno.app.Authentication.Register.Presenter;

import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Contract for the registration screen's data loading and submission. Spinners, lists and text
 * fields are passed in directly rather than read from a view interface.
 */
public interface RegisterViewPresenter {

    void getCertificates(RecyclerView rvCertification, String lang);

    void setSettings();

    /**
     * Takes all three location spinners, so loading countries can also fill or reset the area and
     * city lists.
     */
    void getCountries(final Spinner spinnerCountry, final Spinner spinnerArea, final Spinner cityId);

    void getAllCities(final Spinner cityId);

    void getAreas(final Spinner areaId, Spinner cityId);

    void registerUser(EditText edtUserName, EditText edtMobile, EditText edtEmail, EditText edtPassword, String countryId, String areaId, String cityId, String lang, String deviceToken, String os);

    /**
     * Single submit path for the larger form, with salon, certificate and licence files as
     * multipart parts.
     */
    void register(EditText edtUserName, EditText edtMobile, EditText edtEmail, EditText edtPassword, String countryId, String areaId, String cityId, EditText etJob, String deviceToken, String os, EditText etExperience, List<MultipartBody.Part> images, Boolean choiceCertificateBool, String typeImage, List<MultipartBody.Part> file, Boolean is_agreed, String lang, String address, EditText etComercialLiscence, MultipartBody.Part filePage, boolean isSalon, MultipartBody.Part companyCertificateImage, String barbersCount, String storeId);
}

/*
 * Declares the calls a register screen makes to load certificate lists and country, area and city
 * options, and to submit either a shorter or a fuller registration. Widgets are passed in as they
 * are, rather than their text.
 */
package com.garreno.app.Authentication.Register.Presenter;

import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import okhttp3.MultipartBody;

public interface RegisterViewPresenter {

    void getCertificates(RecyclerView rvCertification, String lang);

    void setSettings();

    /**
     * Receives the country, area and city spinners together, while getAreas and getAllCities
     * receive only the spinners at and below their own level.
     */
    void getCountries(final Spinner spinnerCountry, final Spinner spinnerArea, final Spinner spinnerCity);

    void getAllCities(final Spinner spinnerCity);

    void getAreas(final Spinner spinnerArea, Spinner spinnerCity);

    void registerUser(EditText etUsername, EditText etPhone, EditText etPassword, EditText etPasswordConfirm, String deviceToken, String cityId, String userType, String lat, String lng, String areaId);

    /**
     * Each optional upload is passed with its own flag beside it: hasImages, hasCertificates and
     * hasCommercialLicence.
     */
    void register(EditText etUsername, EditText etPhone, EditText etPassword, EditText etPasswordConfirm, String deviceToken, String cityId, String userType, EditText etExperience, String lat, String lng, EditText etComercialLiscence, List<MultipartBody.Part> imageFiles, Boolean hasImages, String certificationIds, List<MultipartBody.Part> certificateImageFiles, Boolean hasCertificates, String hasCertificate, String areaId, EditText etJob, MultipartBody.Part commercialLicencePart, boolean hasCommercialLicence, MultipartBody.Part multipartImageToUpload, String serviceMode, String barbersCount);
}

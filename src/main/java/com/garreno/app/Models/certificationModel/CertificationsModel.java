package com.garreno.app.Models.certificationModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope for the certificates the chosen categories ask for.
 */
public class CertificationsModel {

    @SerializedName("value")
    private boolean value;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private List<Datum> data;

    public boolean isValue() { return value; }
    public String getMsg() { return msg; }
    public List<Datum> getData() { return data; }
}

package com.garreno.app.Models.certificationModel;

import com.google.gson.annotations.SerializedName;

/**
 * One certificate. The status is text: only "true" means the certificate must be uploaded.
 */
public class Datum {

    @SerializedName("name")
    private String name;

    @SerializedName("certification_status")
    private String certificationStatus;

    public String getName() { return name; }
    public String getCertificationStatus() { return certificationStatus; }
}

/*
 * Gson reads a package price and duration into this object, and the setters let callers change
 * them afterwards. Both fields are int, so an absent key reads as 0. @Expose marks both fields,
 * which matters only when Gson is built with excludeFieldsWithoutExposeAnnotation.
 */
package com.garreno.app.Models.RenewSubscriptionDataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {
    @Expose
    @SerializedName("worker_package_price")
    private int workerPackagePrice;
    @Expose
    @SerializedName("worker_package_duration")
    private int workerPackageDuration;

    public int getWorkerPackageDuration() {
        return workerPackageDuration;
    }

    public void setWorkerPackageDuration(int workerPackageDuration) {
        this.workerPackageDuration = workerPackageDuration;
    }

    public int getWorkerPackagePrice() {
        return workerPackagePrice;
    }

    public void setWorkerPackagePrice(int workerPackagePrice) {
        this.workerPackagePrice = workerPackagePrice;
    }
}

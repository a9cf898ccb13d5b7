/*
 * Gson parses a JSON reply into this wrapper: a success flag, a message and a data block with a
 * service mode and a list of WorkerService entries, all read through getters.
 */
package com.garreno.app.Models.Booking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkerServicesModel {

    @SerializedName("value")
    private boolean value;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private Data data;

    public boolean isValue() { return value; }
    public String getMsg() { return msg; }
    public Data getData() { return data; }

    public static class Data {

        /**
         * The mode is kept as a raw string; unlike BookableWorker, this class has no helper that
         * checks it for "mobile".
         */
        @SerializedName("service_mode")
        private String serviceMode;

        @SerializedName("services")
        private List<WorkerService> services;

        public String getServiceMode() { return serviceMode; }
        public List<WorkerService> getServices() { return services; }
    }
}

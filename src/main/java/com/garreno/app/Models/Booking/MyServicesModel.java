/*
 * Parses the reply listing the signed-in worker's services: Gson fills the flag, message and a
 * nested Data, whose services list holds WorkerService entries.
 */
package com.garreno.app.Models.Booking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope for the signed-in worker's own services.
 */
public class MyServicesModel {

    /**
     * Primitive, so a reply without "value" reads as false.
     */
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

        @SerializedName("services")
        private List<WorkerService> services;

        public List<WorkerService> getServices() { return services; }
    }
}

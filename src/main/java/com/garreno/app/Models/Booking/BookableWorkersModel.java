package com.garreno.app.Models.Booking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope for a list of workers, used both for browsing and for the favourites.
 */
public class BookableWorkersModel {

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

        @SerializedName("workers")
        private List<BookableWorker> workers;

        public List<BookableWorker> getWorkers() { return workers; }
    }
}

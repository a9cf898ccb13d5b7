/*
 * Gson fills this object from a JSON reply holding a success flag, a message and a data block for
 * one date. The block lists the requested services, their total duration and price, the time slots
 * and a next free date. Fields are read only through getters.
 */
package com.garreno.app.Models.Booking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailabilityModel {

    @SerializedName("value")
    private boolean value;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private Data data;

    public boolean isValue() { return value; }
    public String getMsg() { return msg; }
    public Data getData() { return data; }

    /**
     * Keys absent from the JSON leave the String and List fields null, and the int and float
     * fields at zero.
     */
    public static class Data {
        @SerializedName("date")
        private String date;
        @SerializedName("services")
        private List<String> services;
        @SerializedName("duration_minutes")
        private int durationMinutes;
        @SerializedName("price")
        private float price;
        @SerializedName("slots")
        private List<Slot> slots;
        @SerializedName("next_free_date")
        private String nextFreeDate;

        public String getDate() { return date; }
        public List<String> getServices() { return services; }
        public int getDurationMinutes() { return durationMinutes; }
        public float getPrice() { return price; }
        public List<Slot> getSlots() { return slots; }
        public String getNextFreeDate() { return nextFreeDate; }
    }
}

package com.garreno.app.Models.Booking;

import com.google.gson.annotations.SerializedName;

/**
 * Gson envelope for booking writes (create, respond) and for the service writes. "data", when
 * present, names the booking and its status after the write.
 */
public class BookingResponse {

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

        @SerializedName("order_id")
        private int orderId;

        @SerializedName("status")
        private String status;

        public int getOrderId() { return orderId; }
        public String getStatus() { return status; }
    }
}

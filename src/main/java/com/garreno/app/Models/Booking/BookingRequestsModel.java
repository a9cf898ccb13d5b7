/*
 * Gson parses a JSON reply into this wrapper: a success flag, a message, and a data block with a
 * pending count and a list of booking requests, each carrying its service lines. Every nested type
 * has private fields filled by Gson and read through getters, plus a few derived booleans. After
 * parsing, only a request's status can change, through its setter. The cancellation quote type
 * comes from MyBookingsModel, and that class reuses Line here.
 */
package com.garreno.app.Models.Booking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookingRequestsModel {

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
         * This is a separate key in the reply and is not computed from the requests list.
         */
        @SerializedName("pending_count")
        private int pendingCount;

        @SerializedName("requests")
        private List<BookingRequest> requests;

        public int getPendingCount() { return pendingCount; }
        public List<BookingRequest> getRequests() { return requests; }
    }

    public static class BookingRequest {

        @SerializedName("id")
        private int id;

        @SerializedName("status")
        private String status;

        @SerializedName("client_name")
        private String clientName;

        @SerializedName("for_name")
        private String forName;

        @SerializedName("starts_at")
        private String startsAt;

        @SerializedName("ends_at")
        private String endsAt;

        @SerializedName("duration_minutes")
        private int durationMinutes;

        @SerializedName("total_price")
        private float totalPrice;

        @SerializedName("service_mode")
        private String serviceMode;

        /**
         * This flag is boxed, so a missing key stays null, and canClose reads that as false.
         */
        @SerializedName("can_close")
        private Boolean canClose;

        // Present only while the booking is still cancellable.
        @SerializedName("cancellation_quote")
        private MyBookingsModel.Quote cancellationQuote;

        @SerializedName("compensation_amount")
        private float compensationAmount;

        // Minutes since booking creation.
        @SerializedName("age_minutes")
        private int ageMinutes;

        @SerializedName("services")
        private List<Line> services;

        public int getId() { return id; }
        public String getStatus() { return status; }
        public String getClientName() { return clientName; }
        public String getForName() { return forName; }
        public String getStartsAt() { return startsAt; }
        public String getEndsAt() { return endsAt; }
        public int getDurationMinutes() { return durationMinutes; }
        public float getTotalPrice() { return totalPrice; }
        /**
         * Returns true only when the mode equals "mobile"; null or any other value gives false.
         */
        public boolean travelsToClient() { return "mobile".equals(serviceMode); }
        /**
         * Boolean.TRUE.equals avoids unboxing a null, which would throw a NullPointerException.
         */
        public boolean canClose() { return Boolean.TRUE.equals(canClose); }
        /**
         * The result depends only on whether a quote was parsed, so a request with no
         * cancellation_quote key reports false.
         */
        public boolean canCancel() { return cancellationQuote != null; }
        public MyBookingsModel.Quote getCancellationQuote() { return cancellationQuote; }
        public float getCompensationAmount() { return compensationAmount; }
        public int getAgeMinutes() { return ageMinutes; }
        public List<Line> getServices() { return services; }

        /**
         * This is the only setter in the file; it just assigns the field on this parsed object and
         * sends nothing anywhere.
         */
        public void setStatus(String status) { this.status = status; }
    }

    /**
     * Holds one service line of a booking, with its own price and duration; MyBookingsModel also
     * uses it for its booking lines.
     */
    public static class Line {

        @SerializedName("name")
        private String name;

        @SerializedName("price")
        private float price;

        @SerializedName("duration_minutes")
        private int durationMinutes;

        public String getName() { return name; }
        public float getPrice() { return price; }
        public int getDurationMinutes() { return durationMinutes; }
    }
}

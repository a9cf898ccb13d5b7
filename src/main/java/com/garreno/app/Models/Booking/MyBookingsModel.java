/*
 * Gson parses a JSON reply into this wrapper, whose data block holds a credit balance, a booking
 * fee and a list of bookings. Each booking carries its worker, times, money amounts, an optional
 * cancellation quote and its service lines. Quote holds the money outcome of a cancellation, and
 * BookingRequestsModel uses it too. Flags that may be absent are boxed and turned into booleans,
 * with null counted as false.
 */
package com.garreno.app.Models.Booking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyBookingsModel {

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

        @SerializedName("credit_balance")
        private float creditBalance;

        /**
         * This fee is parsed from the data block, separately from each booking's own booking_fee
         * key; nothing here links the two.
         */
        @SerializedName("booking_fee")
        private float bookingFee;

        @SerializedName("bookings")
        private List<Booking> bookings;

        public List<Booking> getBookings() { return bookings; }
        public float getCreditBalance() { return creditBalance; }
        public float getBookingFee() { return bookingFee; }
    }

    public static class Booking {

        @SerializedName("id")
        private int id;

        @SerializedName("state")
        private String state;

        @SerializedName("worker_id")
        private int workerId;

        @SerializedName("worker_name")
        private String workerName;

        @SerializedName("for_name")
        private String forName;

        /**
         * Plain ids sent alongside the services list, whose Line entries carry name, price and
         * duration but no id.
         */
        @SerializedName("service_ids")
        private List<Integer> serviceIds;

        /**
         * This flag is boxed, so a missing key stays null; canReschedule maps null to false
         * instead of throwing on unboxing.
         */
        @SerializedName("can_reschedule")
        private Boolean canReschedule;

        @SerializedName("service_mode")
        private String serviceMode;

        @SerializedName("starts_at")
        private String startsAt;

        @SerializedName("ends_at")
        private String endsAt;

        @SerializedName("duration_minutes")
        private int durationMinutes;

        @SerializedName("total_price")
        private float totalPrice;

        @SerializedName("booking_fee")
        private float bookingFee;

        @SerializedName("credit_applied")
        private float creditApplied;

        /**
         * When the key is absent this stays null, and canCancel then returns false.
         */
        @SerializedName("cancellation_quote")
        private Quote cancellationQuote;

        @SerializedName("age_minutes")
        private int ageMinutes;

        /**
         * This field is boxed, so it is null when absent, unlike ageMinutes, which defaults to 0;
         * check for null before unboxing.
         */
        @SerializedName("minutes_left")
        private Integer minutesLeft;

        @SerializedName("services")
        private List<BookingRequestsModel.Line> services;

        public int getId() { return id; }
        public String getState() { return state; }
        public int getWorkerId() { return workerId; }
        public String getWorkerName() { return workerName; }
        public String getForName() { return forName; }
        public List<Integer> getServiceIds() { return serviceIds; }
        public boolean canReschedule() { return Boolean.TRUE.equals(canReschedule); }
        public String getServiceMode() { return serviceMode; }
        public String getStartsAt() { return startsAt; }
        public String getEndsAt() { return endsAt; }
        public int getDurationMinutes() { return durationMinutes; }
        public float getTotalPrice() { return totalPrice; }
        public float getBookingFee() { return bookingFee; }
        public float getCreditApplied() { return creditApplied; }
        public Quote getCancellationQuote() { return cancellationQuote; }
        public boolean canCancel() { return cancellationQuote != null; }
        public int getAgeMinutes() { return ageMinutes; }
        public Integer getMinutesLeft() { return minutesLeft; }
        public List<BookingRequestsModel.Line> getServices() { return services; }
    }

    /**
     * Holds the amounts for one cancellation exactly as the server sent them; nothing here
     * computes them or checks them against each other. Missing floats read as 0 and missing
     * booleans as false.
     */
    public static class Quote {

        @SerializedName("refund_amount")
        private float refundAmount;

        @SerializedName("credit_returned")
        private float creditReturned;

        @SerializedName("credit_awarded")
        private float creditAwarded;

        @SerializedName("cancellation_fee")
        private float cancellationFee;

        @SerializedName("late")
        private boolean late;

        @SerializedName("money_moves")
        private boolean moneyMoves;

        public float getRefundAmount() { return refundAmount; }
        public float getCreditReturned() { return creditReturned; }
        public float getCreditAwarded() { return creditAwarded; }
        public float getCancellationFee() { return cancellationFee; }
        public boolean isLate() { return late; }
        public boolean moneyMoves() { return moneyMoves; }
    }
}

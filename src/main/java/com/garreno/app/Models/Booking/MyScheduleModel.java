/*
 * Gson parses a JSON reply into this wrapper. Its data block describes a schedule: an optional
 * staff id, a staff list typed from BarberPageModel, a service mode, a travel buffer in minutes
 * and hours as nested integer lists.
 */
package com.garreno.app.Models.Booking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyScheduleModel {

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
         * This id is boxed, so it is null when the reply has no staff_id.
         */
        @SerializedName("staff_id")
        private Integer staffId;

        @SerializedName("staff")
        private List<BarberPageModel.Staff> staff;

        @SerializedName("service_mode")
        private String serviceMode;

        @SerializedName("travel_buffer_minutes")
        private int travelBufferMinutes;

        /**
         * The lists are kept exactly as sent; this class gives the inner lists no meaning and no
         * fixed length.
         */
        @SerializedName("hours")
        private List<List<Integer>> hours;

        public Integer getStaffId() { return staffId; }
        public List<BarberPageModel.Staff> getStaff() { return staff; }
        public String getServiceMode() { return serviceMode; }
        public int getTravelBufferMinutes() { return travelBufferMinutes; }
        public List<List<Integer>> getHours() { return hours; }
    }
}

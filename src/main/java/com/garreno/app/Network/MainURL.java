/*
 * Holds the relative endpoint paths that MainServices names in its Retrofit annotations, grouped
 * by feature. Each is a static final String literal, which makes it a compile-time constant and so
 * legal as an annotation value. A path without a leading slash is resolved against the Retrofit
 * base URL, and braced segments such as {workerId} are placeholders filled by a @Path argument of
 * the same name.
 */
package com.garreno.app.Network;

public class MainURL {

    // Auth
    public static final String login = "login";
    /**
     * One path backs four sign-up methods: one form-encoded and three multipart variants.
     */
    public static final String register = "register";
    public static final String activate_user = "activate_user";
    public static final String change_password = "change_password";
    public static final String forget_password = "forget_password";
    public static final String check_forget_code = "check_forget_code";
    public static final String delete_account = "delete_account";

    // Profile
    public static final String profile = "profile/{userId}";
    public static final String update_profile = "update_profile";

    // Settings & support
    public static final String settings = "settings";
    public static final String logout = "logout";
    public static final String contact_us = "contact_us";
    public static final String notifications = "notifications";
    public static final String rate = "rate";
    public static final String cancel_order = "cancel_order/{id}";

    // Locations / categories
    public static final String categories = "categories";
    public static final String all_cities = "all-cities";
    public static final String area = "areas";
    public static final String countries = "countries";
    public static final String cities = "cities/{area_id}";

    // Users attributes / selections
    public static final String update_categories = "update_categories";
    public static final String select_categories = "select_categories";
    public static final String certificationsInputs = "certificationsInputs";

    // Bookings and worker management
    public static final String bookableWorkers = "bookable-workers";
    public static final String workerProfile = "workers/{workerId}/profile";
    public static final String workerServices = "workers/{workerId}/services";
    public static final String workerAvailability = "workers/{workerId}/availability";
    /**
     * Used by POST to create a booking. The respond, close and reschedule paths nest under the
     * same bookings prefix with the booking id as a segment, though reschedule names its
     * placeholder {id}.
     */
    public static final String createBooking = "bookings";
    public static final String myBookings = "my-bookings";
    public static final String myBookingRequests = "my-booking-requests";
    public static final String respondToBooking = "bookings/{orderId}/respond";
    public static final String closeBooking = "bookings/{orderId}/close";
    public static final String rescheduleBooking = "bookings/{id}/reschedule";
    public static final String myFavourites = "my-favourites";
    public static final String toggleFavourite = "favourites/{workerId}";
    /**
     * my-services serves GET for the list and POST for adding, and my-services/{serviceId} serves
     * POST updates and DELETE, with my-products following the same pattern.
     */
    public static final String myServices = "my-services";
    public static final String myService = "my-services/{serviceId}";
    public static final String myStaff = "my-staff";
    public static final String myStaffMember = "my-staff/{staffId}";
    /**
     * One path for both reading the schedule by GET and saving it by POST.
     */
    public static final String mySchedule = "my-schedule";
    public static final String myProducts = "my-products";
    public static final String myProduct = "my-products/{productId}";
    public static final String myImages = "my-images";
    public static final String myImage = "my-images/{imageId}";
    public static final String myLocation = "my-location";
    public static final String myCommercialRecord = "my-commercial-record";

}

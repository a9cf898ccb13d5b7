/*
 * Declares the Retrofit HTTP API the app uses to reach its backend. Each abstract method is tied
 * to one relative path from MainURL, and Retrofit builds the implementation, turning each argument
 * into a form field, multipart part, query parameter, path segment or header according to its
 * annotation. Every method returns an RxJava Observable of a response model. Calls made for a
 * signed-in user take the token as an Authorization header value on each call, since the interface
 * keeps no state of its own. The methods cover sign-up, login and account recovery, lookups of
 * places and categories, and profile edits. They also cover booking: finding workers, checking
 * availability, creating and answering bookings, and a worker's own services, staff, schedule,
 * products, images and location.
 */
package com.garreno.app.Network;

import com.garreno.app.Models.Booking.AvailabilityModel;
import com.garreno.app.Models.Booking.BarberPageModel;
import com.garreno.app.Models.Booking.BookableWorkersModel;
import com.garreno.app.Models.Booking.BookingRequestsModel;
import com.garreno.app.Models.Booking.BookingResponse;
import com.garreno.app.Models.Booking.FavouriteResponse;
import com.garreno.app.Models.Booking.MyBookingsModel;
import com.garreno.app.Models.Booking.MyImagesModel;
import com.garreno.app.Models.Booking.MyScheduleModel;
import com.garreno.app.Models.Booking.MyServicesModel;
import com.garreno.app.Models.Booking.ProductsModel;
import com.garreno.app.Models.Booking.WorkerServicesModel;
import com.garreno.app.Models.CitiesModel.CitiesModel;
import com.garreno.app.Models.GeneralResponse.GeneralResponse;
import com.garreno.app.Models.NotificationsModels.NotificationsModel;
import com.garreno.app.Models.SettingsModel.SettingsModel;
import com.garreno.app.Models.SubCategoriesModel.SubCategoryModel;
import com.garreno.app.Models.UserModel.UserModel;
import com.garreno.app.Models.certificationModel.CertificationsModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MainServices {

    /**
     * The type value goes into the URL query string while the credentials, device details and
     * coordinates go in the form body. For example, type "t" produces login?type=t with mobile,
     * password and the rest encoded in the body.
     */
    @FormUrlEncoded
    @POST(MainURL.login)
    Observable<UserModel> login(@Field("mobile") String mobile,
                                @Field("password") String password,
                                @Field("device_token") String device_token,
                                @Field("device_type") String device_type, @Query("type") String type,
                                @Field("lat") String lat,
                                @Field("lng") String  lng
    );

    /**
     * Plain sign-up with no files: all twelve values, area_id included, are form fields in one
     * urlencoded body, and Retrofit leaves a null argument out of the body instead of sending it
     * empty.
     */
    @FormUrlEncoded
    @POST(MainURL.register)
    Observable<UserModel> registerUser(@Field("username") String username,
                                       @Field("mobile") String mobile,
                                       @Field("email") String email,
                                       @Field("device_token") String device_token,
                                       @Field("device_type") String device_type,
                                       @Field("password") String password,
                                       @Field("password_confirmation") String password_confirmation,
                                       @Field("city_id") String city_id,
                                       @Field("type") String type,
                                       @Field("lat") String lat,
                                       @Field("lng") String  lng,@Field("area_id") String area_id);





    /**
     * Multipart sign-up where almost every value rides in the query string and only the two
     * password values travel as named body parts. The images list is added as file parts in its
     * position among the arguments. Retrofit skips a null images list or a null id_image or
     * commercial_record_image part, so one method can send a request that lacks either document.
     */
    @Multipart
    @POST(MainURL.register)
    Observable<UserModel> registerWithCertificate(
            @Query("username") String username,
            @Query("mobile") String mobile,
            @Query("email") String email,
            @Query("device_token") String device_token,
            @Query("device_type") String device_type,
            @Part("password") okhttp3.RequestBody password,
            @Part("password_confirmation") okhttp3.RequestBody password_confirmation,
            @Query("city_id") String city_id,
            @Query("type") String type,
            @Query("experience") String experience,
            @Query("lat") String lat,
            @Query("lng") String lng,
            @Query(value = "certifications_ids") String certifications,
            @Part List<MultipartBody.Part> images,
            @Query("area_id") String area_id,
            @Query("id_number") String workerIdNumber,
            @Query("service_mode") String serviceMode,
            @Query("barbers_count") String barbersCount,
            @Part MultipartBody.Part id_image,
            @Part MultipartBody.Part commercial_record_image);


    /**
     * Same endpoint as registerWithCertificate but with two file lists. The images parts and then
     * the certifications parts are appended in argument order, while certifications_ids stays a
     * query value beside them.
     */
    @Multipart
    @POST(MainURL.register)
    Observable<UserModel> registerWithImagesAndCertificate(
            @Query("username") String username,
            @Query("mobile") String mobile,
            @Query("email") String email,
            @Query("device_token") String device_token,
            @Query("device_type") String device_type,
            @Part("password") okhttp3.RequestBody password,
            @Part("password_confirmation") okhttp3.RequestBody password_confirmation,
            @Query("city_id") String city_id,
            @Query("type") String type,
            @Query("experience") String experience,
            @Query("lat") String lat,
            @Query("lng") String lng,
            @Part List<MultipartBody.Part> images,
            @Query(value = "certifications_ids") String certifications_ids,
            @Part List<MultipartBody.Part> certifications,
            @Query("area_id") String area_id,
            @Query("id_number") String workerIdNumber,
            @Query("service_mode") String serviceMode,
            @Query("barbers_count") String barbersCount,
            @Part MultipartBody.Part id_image,
            @Part MultipartBody.Part commercial_record_image);




    /**
     * Variant with no file lists. The body holds the two password parts plus whichever of id_image
     * and commercial_record_image are non-null, and every other value, certifications_ids
     * included, is a query parameter.
     */
    @Multipart
    @POST(MainURL.register)
    Observable<UserModel> registerWithoutImagesAndCertificate(
            @Query("username")  String username,
            @Query("mobile")  String mobile,
            @Query("email") String email,
            @Query("device_token")  String device_token,
            @Query("device_type") String device_type,
            @Part("password") okhttp3.RequestBody password,
            @Part("password_confirmation") okhttp3.RequestBody password_confirmation,
            @Query("city_id") String city_id,
            @Query("type")  String type,
            @Query("experience")  String experience,
            @Query("lat")  String lat,
            @Query("lng")  String lng,
            @Query(value = "certifications_ids") String certifications,
            @Query("area_id") String area_id,
            @Query("id_number") String workerIdNumber,
            @Query("service_mode") String serviceMode,
            @Query("barbers_count") String barbersCount,
            @Part MultipartBody.Part id_image,
            @Part MultipartBody.Part commercial_record_image);




    /**
     * Confirms a new account with the code tied to the given mobile number, and the reply is a
     * full user model.
     */
    @FormUrlEncoded
    @POST(MainURL.activate_user)
    Observable<UserModel> activate_user(@Field("mobile") String mobile,
                                        @Field("code") String code);


    /**
     * Takes the mobile and code again, together with the new password and the device token and
     * type, all as form fields.
     */
    @FormUrlEncoded
    @POST(MainURL.change_password)
    Observable<UserModel> changePassword(@Field("mobile") String mobile,
                                         @Field("code") String code,
                                         @Field("password") String password,
                                         @Field("device_token") String device_token,
                                         @Field("device_type") String device_type);


    /**
     * Sends the mobile and code as form fields and replies with a user model, the same reply type
     * as changePassword.
     */
    @FormUrlEncoded
    @POST(MainURL.check_forget_code)
    Observable<UserModel> checkCode(@Field("mobile") String mobile,
                                    @Field("code") String code);


    /**
     * Starts recovery with the mobile number alone; checkCode and changePassword then take that
     * same number back together with a code.
     */
    @FormUrlEncoded
    @POST(MainURL.forget_password)
    Observable<UserModel> forgetPassword(@Field("mobile") String mobile);


    /**
     * Needs no token and no arguments, and the categories come back as a SubCategoryModel.
     */
    @GET(MainURL.categories)
    Observable<SubCategoryModel> homeUserCategories();

    @GET(MainURL.all_cities)
    Observable<CitiesModel> all_cities();

    /**
     * areas() and countries() reply with the same CitiesModel shape as the city lookups.
     */
    @GET(MainURL.area)
    Observable<CitiesModel> areas();

    @GET(MainURL.countries)
    Observable<CitiesModel> countries();

    /**
     * area_id fills the {area_id} segment, so cities("5") requests cities/5.
     */
    @GET(MainURL.cities)
    Observable<CitiesModel> cities(@Path("area_id") String area_id);

    @GET(MainURL.settings)
    Observable<SettingsModel> settings();


    // The full notifications URL is passed in by the caller
    @GET
    Observable<NotificationsModel> notifications(@Header("Authorization") String token, @Url String url);


    /**
     * The device token goes in the form body alongside the Authorization header.
     */
    @FormUrlEncoded
    @POST(MainURL.logout)
    Observable<GeneralResponse> logout(@Header("Authorization") String token, @Field("device_token") String device_token);


    /**
     * No token is needed, and the name, email, mobile and message are all plain form fields.
     */
    @FormUrlEncoded
    @POST(MainURL.contact_us)
    Observable<GeneralResponse> contact_us(@Field("name") String name,
                                           @Field("email") String email,
                                           @Field("mobile") String mobile,
                                           @Field("message") String message);

    /**
     * userId fills the profile/{userId} segment, so "42" requests profile/42, and the token header
     * is sent as well.
     */
    @GET(MainURL.profile)
    Observable<UserModel> getProfile(@Header("Authorization") String token, @Path("userId") String userId);


    /**
     * With an image the request is multipart, so the five text values move into the query string
     * and only the picture is a body part. updateProfileWithoutImage sends the same five values as
     * form fields to the same path.
     */
    @Multipart
    @POST(MainURL.update_profile)
    Observable<UserModel> updateProfileWithImage(
            @Header("Authorization") String token,
            @Query("username") String username,
            @Query("email") String email,
            @Query("mobile") String mobile,
            @Query("city_id") String city_id,
            @Query("experience") String experience,
            @Part MultipartBody.Part image);
    @FormUrlEncoded
    @POST(MainURL.update_profile)
    Observable<UserModel> updateProfileWithoutImage(
            @Header("Authorization") String token,
            @Field("username") String username,
            @Field("email") String email,
            @Field("mobile") String mobile,
            @Field("city_id") String city_id,
            @Field("experience") String experience);



    /**
     * Declares no fields or parts, so the POST carries an empty body and only the Authorization
     * header identifies the account.
     */
    @POST(MainURL.delete_account)
    Observable<GeneralResponse> deleteAccount(@Header("Authorization") String token);


    /**
     * The second argument is sent as category_type and the third as categories. select_categories
     * below has the identical shape and differs only in its endpoint path.
     */
    @FormUrlEncoded
    @POST(MainURL.update_categories)
    Observable<UserModel> update_categories(@Header("Authorization") String token,
                                            @Field("category_type") String get_categories,
                                            @Field("categories") String category_id);

    @FormUrlEncoded
    @POST(MainURL.select_categories)
    Observable<UserModel> select_categories(@Header("Authorization") String token,
                                            @Field("category_type") String get_categories,
                                            @Field("categories") String category_id);

    /**
     * Public listing with no Authorization header. Null filters are omitted from the query, so
     * with only cityId "3" set the request is bookable-workers?city_id=3.
     */
    @GET(MainURL.bookableWorkers)
    Observable<BookableWorkersModel> bookableWorkers(@Query("city_id") String cityId,
                                                      @Query("service_mode") String serviceMode,
                                                      @Query("sort") String sort,
                                                      @Query("lat") String lat,
                                                      @Query("lng") String  lng);

    /**
     * The categories string is posted as a single form field with the token, and the reply lists
     * the certification inputs.
     */
    @FormUrlEncoded
    @POST(MainURL.certificationsInputs)
    Observable<CertificationsModel> getCertification(@Header("Authorization") String token, @Field("categories") String categories);



    // Bookings and worker management

    @GET(MainURL.workerProfile)
    Observable<BarberPageModel> workerProfile(@Header("Authorization") String token,
                                               @Path("workerId") int workerId);

    /**
     * Unlike workerProfile, this lookup sends no token; the int workerId is written into
     * workers/{workerId}/services, so 9 becomes workers/9/services.
     */
    @GET(MainURL.workerServices)
    Observable<WorkerServicesModel> workerServices(@Path("workerId") int workerId);

    /**
     * Each service id becomes its own service_ids[] pair, so ids 4 and 7 give
     * service_ids[]=4&service_ids[]=7, and a null list adds none. A null staffId leaves staff_id
     * out of the query entirely.
     */
    @GET(MainURL.workerAvailability)
    Observable<AvailabilityModel> workerAvailability(@Path("workerId") int workerId,

                                                      @Query("date") String date,
                                                      @Query("service_ids[]") List<Integer> serviceIds,
                                                      @Query("staff_id") Integer staffId);

    /**
     * The service ids repeat as service_ids[] fields, one per id, as in workerAvailability, and a
     * null staffId or forName is omitted. Every entry of extraFields is added as a further field,
     * and Retrofit rejects a null map or any null key or value, so an empty map is the way to add
     * nothing.
     */
    @FormUrlEncoded
    @POST(MainURL.createBooking)
    Observable<BookingResponse> createBooking(@Header("Authorization") String token,
                                              @Field("worker_id") int workerId,
                                              @Field("service_ids[]") List<Integer> serviceIds,
                                              @Field("starts_at") String startsAt,
                                              @Field("address_id") String addressId,
                                              @Field("payment_type") String paymentType,
                                              @Field("staff_id") Integer staffId,
                                              @Field("for_name") String forName,
                                              @FieldMap java.util.Map<String, String> extraFields);

    /**
     * Both this call and myBookingRequests take only the token and differ in path and response
     * model.
     */
    @GET(MainURL.myBookings)
    Observable<MyBookingsModel> myBookings(@Header("Authorization") String token);

    @GET(MainURL.myBookingRequests)
    Observable<BookingRequestsModel> myBookingRequests(@Header("Authorization") String token);

    /**
     * orderId fills bookings/{orderId}/respond. action and reason are form fields, and a null
     * reason is dropped from the body.
     */
    @FormUrlEncoded
    @POST(MainURL.respondToBooking)
    Observable<BookingResponse> respondToBooking(@Header("Authorization") String token,
                                                 @Path("orderId") int orderId,
                                                 @Field("action") String action,
                                                 @Field("reason") String reason);

    /**
     * Same nested path style ending in /close, with only the action as a form field.
     */
    @FormUrlEncoded
    @POST(MainURL.closeBooking)
    Observable<GeneralResponse> closeBooking(@Header("Authorization") String token,
                                             @Path("orderId") int orderId,
                                             @Field("action") String action);

    /**
     * The placeholder here is {id}, not {orderId}, to match the rescheduleBooking path; startsAt
     * is sent exactly as given.
     */
    @FormUrlEncoded
    @POST(MainURL.rescheduleBooking)
    Observable<GeneralResponse> rescheduleBooking(@Header("Authorization") String token,
                                                  @Path("id") int bookingId,
                                                  @Field("starts_at") String startsAt);

    /**
     * Unlike the booking calls, the order id here is a String form field and not a path segment,
     * and rate and comment are strings too.
     */
    @FormUrlEncoded
    @POST(MainURL.rate)
    Observable<GeneralResponse> rate(@Header("Authorization") String token,
                                     @Field("order_id") String orderId,
                                     @Field("rate") String rate,
                                     @Field("comment") String comment);

    /**
     * A GET with the order id placed in the cancel_order/{id} path; the fully qualified
     * annotations are the same Retrofit GET and Path as the imported ones.
     */
    @retrofit2.http.GET(MainURL.cancel_order)
    Observable<GeneralResponse> cancel_order(@Header("Authorization") String token,
                                             @retrofit2.http.Path("id") String order_id);

    /**
     * Favourites reuse BookableWorkersModel, the same reply shape as the public worker search.
     */
    @GET(MainURL.myFavourites)
    Observable<BookableWorkersModel> myFavourites(@Header("Authorization") String token);

    /**
     * A POST with no body, where the workerId in favourites/{workerId} picks the worker and
     * FavouriteResponse carries the outcome.
     */
    @POST(MainURL.toggleFavourite)
    Observable<FavouriteResponse> toggleFavourite(@Header("Authorization") String token,
                                                  @Path("workerId") int workerId);

    /**
     * my-services serves both the list here by GET and creation by POST in addMyService.
     * my-services/{serviceId} likewise serves updates by POST and removal by DELETE.
     */
    @GET(MainURL.myServices)
    Observable<MyServicesModel> myServicesList(@Header("Authorization") String token);

    /**
     * duration_minutes is an int written as decimal text in the form, so 45 becomes
     * duration_minutes=45.
     */
    @FormUrlEncoded
    @POST(MainURL.myServices)
    Observable<BookingResponse> addMyService(@Header("Authorization") String token,
                                             @Field("name") String name,
                                             @Field("price") String price,
                                             @Field("duration_minutes") int duration_minutes);

    @FormUrlEncoded
    @POST(MainURL.myService)
    Observable<BookingResponse> updateMyService(@Header("Authorization") String token,
                                                 @Path("serviceId") int serviceId,
                                                 @Field("name") String name,
                                                 @Field("price") String price,
                                                 @Field("duration_minutes") int duration_minutes);

    /**
     * Reuses the update path with the DELETE verb and sends no body, only the token and the id in
     * the path.
     */
    @DELETE(MainURL.myService)
    Observable<BookingResponse> deleteMyService(@Header("Authorization") String token,
                                                 @Path("serviceId") int serviceId);

    /**
     * Posts only a name; staff are removed by id through deleteStaff on my-staff/{staffId}.
     */
    @FormUrlEncoded
    @POST(MainURL.myStaff)
    Observable<GeneralResponse> addStaff(@Header("Authorization") String token,
                                         @Field("name") String name);

    @DELETE(MainURL.myStaffMember)
    Observable<GeneralResponse> deleteStaff(@Header("Authorization") String token,
                                            @Path("staffId") int staffId);

    /**
     * A null staffId omits staff_id from the query, and saveSchedule posts to this same
     * my-schedule path.
     */
    @GET(MainURL.mySchedule)
    Observable<MyScheduleModel> mySchedule(@Header("Authorization") String token,
                                            @Query("staff_id") Integer staffId);

    /**
     * The schedule arrives as a prebuilt field map, so the caller decides the field names and
     * values, and the null rules of createBooking's extraFields apply here as well.
     */
    @FormUrlEncoded
    @POST(MainURL.mySchedule)
    Observable<MyScheduleModel> saveSchedule(@Header("Authorization") String token,
                                              @FieldMap java.util.Map<String, String> fields);

    @GET(MainURL.myProducts)
    Observable<ProductsModel> myProducts(@Header("Authorization") String token);

    /**
     * The name, price and description are text parts. image is an unnamed MultipartBody.Part that
     * carries its own headers, and it is left out when null.
     */
    @Multipart
    @POST(MainURL.myProducts)
    Observable<GeneralResponse> addProduct(@Header("Authorization") String token,
                                            @Part("name") okhttp3.RequestBody name,
                                            @Part("price") okhttp3.RequestBody price,
                                            @Part("description") okhttp3.RequestBody description,
                                            @Part okhttp3.MultipartBody.Part image);

    /**
     * Same parts as addProduct, posted to my-products/{productId}; deleteProduct uses that path
     * with DELETE.
     */
    @Multipart
    @POST(MainURL.myProduct)
    Observable<GeneralResponse> updateProduct(@Header("Authorization") String token,
                                               @Path("productId") int productId,
                                               @Part("name") okhttp3.RequestBody name,
                                               @Part("price") okhttp3.RequestBody price,
                                               @Part("description") okhttp3.RequestBody description,
                                               @Part okhttp3.MultipartBody.Part image);

    @DELETE(MainURL.myProduct)
    Observable<GeneralResponse> deleteProduct(@Header("Authorization") String token,
                                               @Path("productId") int productId);

    @GET(MainURL.myImages)
    Observable<MyImagesModel> myImages(@Header("Authorization") String token);

    /**
     * type goes as a text part next to the image file, and each image is later removed by its id
     * through deleteImage.
     */
    @Multipart
    @POST(MainURL.myImages)
    Observable<GeneralResponse> addImage(@Header("Authorization") String token,
                                         @Part("type") okhttp3.RequestBody type,
                                         @Part okhttp3.MultipartBody.Part image);

    @DELETE(MainURL.myImage)
    Observable<GeneralResponse> deleteImage(@Header("Authorization") String token,
                                            @Path("imageId") int imageId);

    /**
     * Coordinates are form strings sent with the token, apart from login and registerUser, which
     * carry lat and lng inside their own requests.
     */
    @FormUrlEncoded
    @POST(MainURL.myLocation)
    Observable<GeneralResponse> saveLocation(@Header("Authorization") String token,
                                             @Field("lat") String lat,
                                             @Field("lng") String lng);

    /**
     * The commercial number goes as a text part and the record image as a file part in the same
     * multipart body.
     */
    @Multipart
    @POST(MainURL.myCommercialRecord)
    Observable<GeneralResponse> saveCommercialRecord(@Header("Authorization") String token,
                                                     @Part("commercial_number") okhttp3.RequestBody commercialNumber,
                                                     @Part okhttp3.MultipartBody.Part image);

}

/*
 * Maps the user object key by key; the getters return fields as parsed, and the setters let a
 * stored copy be edited in place. Most values stay strings, even numeric-looking ones such as
 * wallet, lat and lng, so callers parse them when they need numbers. The token feeds the "Bearer "
 * header that MyPageActivity builds for each request.
 */
package com.garreno.app.Models.UserModel;

import com.google.gson.annotations.SerializedName;

/**
 * The user as the server sends it and as SharedPrefManager stores it. Ids are ints, so an absent
 * id reads as 0; "code" is the activation / reset code as text.
 */
public class Data {

    /**
     * A missing id and a real id of 0 look the same here.
     */
    @SerializedName("id")
    private int id;
    /**
     * Country, city and area ids follow the same int rule; their names sit in separate string
     * fields further down, and nothing here keeps the two in step.
     */
    @SerializedName("country_id")
    private int countryId;
    @SerializedName("city_id")
    private int cityId;
    @SerializedName("area_id")
    private int area_id;
    @SerializedName("username")
    private String username;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("email")
    private String email;
    @SerializedName("country_name")
    private String countryName;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("area_name")
    private String area_name;
    /**
     * Text, not a number, so leading zeros in a code sent as text survive parsing.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("image")
    private String image;
    @SerializedName("experience")
    private String experience;
    /**
     * A string: a balance like "12.50" stays exact text and is not rounded by a float.
     */
    @SerializedName("wallet")
    private String wallet;
    /**
     * Coordinates as text, so an absent key gives null and no parse step happens here.
     */
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;
    @SerializedName("type")
    private String type;
    @SerializedName("job")
    private String job;
    @SerializedName("category_type")
    private String categoryType;
    /**
     * The access token; MyPageActivity prefixes it with "Bearer " for every call, so a null here
     * would go out as "Bearer null".
     */
    @SerializedName("token")
    private String token;
    /**
     * Status flags such as status, in_subscription, delivery and aproved arrive as strings, so
     * comparing them means string equality, not a boolean test.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("setting_subscription_status")
    private String setting_subscription_status;
    @SerializedName("in_subscription")
    private String in_subscription;
    @SerializedName("delivery")
    private String delivery;
    @SerializedName("commercial_number")
    private String commercial_number;
    @SerializedName("aproved")
    private String aproved;
    /**
     * The one boolean: primitive, so a missing key reads as false, and a quoted "true" is still
     * accepted by Gson's boolean reading.
     */
    @SerializedName("has_money")
    private boolean has_money;
    /**
     * Stored as text in whatever form the server sends it; nothing here loads or checks it.
     */
    @SerializedName("establishment_certificate")
    private String establishment_certificate;

    /**
     * Each getter and setter pair below touches one field and keeps no other state in step.
     */
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public int getCountryId() { return countryId; }
    public void setCountryId(int countryId) { this.countryId = countryId; }

    public int getCityId() { return cityId; }
    public void setCityId(int cityId) { this.cityId = cityId; }

    public int getArea_id() { return area_id; }
    public void setArea_id(int area_id) { this.area_id = area_id; }

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }

    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }

    public String getCountryName() { return countryName; }
    public void setCountryName(String countryName) { this.countryName = countryName; }

    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }

    public String getArea_name() { return area_name; }
    public void setArea_name(String area_name) { this.area_name = area_name; }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }

    public String getExperience() { return experience; }
    public void setExperience(String experience) { this.experience = experience; }

    public String getWallet() { return wallet; }
    public void setWallet(String wallet) { this.wallet = wallet; }

    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }

    public String getLng() { return lng; }
    public void setLng(String lng) { this.lng = lng; }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    public String getJob() { return job; }
    public void setJob(String job) { this.job = job; }

    public String getCategoryType() { return categoryType; }
    public void setCategoryType(String categoryType) { this.categoryType = categoryType; }

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    public String getSetting_subscription_status() { return setting_subscription_status; }
    public void setSetting_subscription_status(String setting_subscription_status) { this.setting_subscription_status = setting_subscription_status; }

    public String getIn_subscription() { return in_subscription; }
    public void setIn_subscription(String in_subscription) { this.in_subscription = in_subscription; }

    public String getDelivery() { return delivery; }
    public void setDelivery(String delivery) { this.delivery = delivery; }

    public String getCommercial_number() { return commercial_number; }
    public void setCommercial_number(String commercial_number) { this.commercial_number = commercial_number; }

    public String getAproved() { return aproved; }
    public void setAproved(String aproved) { this.aproved = aproved; }

    public boolean isHas_money() { return has_money; }
    public void setHas_money(boolean has_money) { this.has_money = has_money; }

    public String getEstablishment_certificate() { return establishment_certificate; }
    public void setEstablishment_certificate(String establishment_certificate) { this.establishment_certificate = establishment_certificate; }
}

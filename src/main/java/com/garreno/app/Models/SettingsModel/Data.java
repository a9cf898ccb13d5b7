/*
 * Maps each JSON key of the settings object to a field by @SerializedName. The setters let a copy
 * be built or changed field by field outside parsing, and every getter returns its field
 * untouched, with no defaults filled in.
 */
package com.garreno.app.Models.SettingsModel;

import com.google.gson.annotations.SerializedName;

/**
 * The settings as the server sends them and as SharedPrefManager stores them. The texts (about,
 * terms, policy) are HTML; both prices are ints.
 */
public class Data {

    /**
     * Raw HTML as sent, tags included; the getter does no stripping.
     */
    @SerializedName("about")
    private String about;
    @SerializedName("alzama")
    private String alzama;
    @SerializedName("policy")
    private String policy;
    /**
     * Contact fields are plain strings; none is checked or normalised here, and a missing key
     * leaves null.
     */
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("facebook")
    private String facebook;
    @SerializedName("snapchat")
    private String snapchat;
    @SerializedName("twitter")
    private String twitter;
    @SerializedName("email")
    private String email;
    /**
     * Unlike the two prices, a string, so a value like "10" or "10%" arrives as written and any
     * arithmetic needs a parse first.
     */
    @SerializedName("commission")
    private String commission;
    @SerializedName("advice_tips")
    private String advice_tips;
    /**
     * A primitive int: a missing key leaves 0, and a JSON number with a fraction such as 12.5
     * makes Gson throw rather than round.
     */
    @SerializedName("application_price")
    private int application_price;
    @SerializedName("job_price")
    private int job_price;

    public String getAbout() { return about; }
    public void setAbout(String about) { this.about = about; }

    public String getAlzama() { return alzama; }
    public void setAlzama(String alzama) { this.alzama = alzama; }

    public String getPolicy() { return policy; }
    public void setPolicy(String policy) { this.policy = policy; }

    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }

    public String getFacebook() { return facebook; }
    public void setFacebook(String facebook) { this.facebook = facebook; }

    public String getSnapchat() { return snapchat; }
    public void setSnapchat(String snapchat) { this.snapchat = snapchat; }

    public String getTwitter() { return twitter; }
    public void setTwitter(String twitter) { this.twitter = twitter; }

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }

    public String getCommission() { return commission; }
    public void setCommission(String commission) { this.commission = commission; }

    public String getAdvice_tips() { return advice_tips; }
    public void setAdvice_tips(String advice_tips) { this.advice_tips = advice_tips; }

    public int getApplication_price() { return application_price; }
    public void setApplication_price(int application_price) { this.application_price = application_price; }

    public int getJob_price() { return job_price; }
    public void setJob_price(int job_price) { this.job_price = job_price; }
}

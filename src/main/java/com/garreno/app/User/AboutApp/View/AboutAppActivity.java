/*
 * Shows the about page: onCreate inflates and binds the views, then initUi picks a white back
 * arrow by layout direction and fills a scrollable text view. The about text comes from the
 * settings data in sharedPrefManager, and html2text strips its markup before it is shown. Back
 * closes the screen with a split transition.
 */
package com.garreno.app.User.AboutApp.View;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.app.R;
import com.garreno.app.Utils.ParentClass;

import org.jsoup.Jsoup;

import spencerstudios.com.bungeelib.Bungee;

public class AboutAppActivity extends ParentClass {


    /*
        widgets
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvAboutApp)
    TextView tvAboutApp;

    /*
        essential
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        ButterKnife.bind(this);
        initUi();


    }


    /*
        initial ui
     */
    private void initUi() {
        // The white arrow variants are used on this screen, and the direction choice matches the
        // leading edge.
        if (isRtl(AboutAppActivity.this)) {
            ivBack.setImageResource(R.drawable.back_white);
        } else {
            ivBack.setImageResource(R.drawable.back_left_white);
        }
        // Makes the TextView scroll its own content, so a long about text stays readable without a
        // surrounding scroll container.
        tvAboutApp.setMovementMethod(new ScrollingMovementMethod());
        // Displays plain text, so markup in the stored about value is never rendered.
        tvAboutApp.setText(html2text(sharedPrefManager.getSettingsData().getAbout()));
    }


    /*
        ivBack
     */
    @OnClick(R.id.ivBack)
    void ivBack() {
        finish();
        // Runs after finish so the transition animates this activity closing.
        Bungee.split(AboutAppActivity.this);
    }



    /*
        rlFacebook
     */
    @OnClick(R.id.rlFacebook)
    void rlFacebook() {

    }

    /*
        rlTwitter
     */
    @OnClick(R.id.rlTwitter)
    void rlTwitter() {

    }

    /*
        rlSnapChat
     */
    @OnClick(R.id.rlSnapChat)
    void rlSnapChat() {

    }

    /**
     * Strips markup with Jsoup and returns the visible text with entities decoded. For example,
     * "<p>Hi &amp; bye</p>" becomes "Hi & bye".
     */
    public static String html2text(String html) {
        return Jsoup.parse(html).text();
    }

}

/*
 * Shows the stored policy text as plain text with its HTML stripped. It picks the back arrow that
 * suits the layout direction, and tapping back closes the screen with a split transition.
 */
package com.garreno.app.User.PrivacyPolicy.View;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.app.R;
import com.garreno.app.Utils.ParentClass;

import org.jsoup.Jsoup;

import spencerstudios.com.bungeelib.Bungee;

public class PrivacyAndPolicyActivity extends ParentClass {

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvAboutApp)
    TextView tvAboutApp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_and_policy);

        ButterKnife.bind(this);
        // The policy comes from settings cached in sharedPrefManager, so the screen shows whatever
        // was last stored, with markup removed before display.
        tvAboutApp.setText(html2text(sharedPrefManager.getSettingsData().getPolicy()));

        if (isRtl(PrivacyAndPolicyActivity.this)) {
            ivBack.setImageResource(R.drawable.back_white);
        } else {
            ivBack.setImageResource(R.drawable.back_left_white);

        }
    }

    /**
     * Jsoup parses the markup and text() joins the text of all nodes with whitespace normalized,
     * so "<p>Hi</p><p>all</p>" gives "Hi all".
     */
    public static String html2text(String html) {

        return Jsoup.parse(html).text();
    }

    @OnClick(R.id.ivBack)
    void ivBack() {

        finish();
        Bungee.split(PrivacyAndPolicyActivity.this);

    }

}

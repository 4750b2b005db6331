package com.valvoria.goodday.Activitys.Settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valvoria.goodday.R;

/**
 * The drawer's "설정" screen: the terms, privacy and copyright pages (WebViewActivity picks the
 * page by the "title" extra) and the copyright notice (CopyrightActivity).
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.header_close_iv).setOnClickListener(this);
        findViewById(R.id.settings_terms_tv).setOnClickListener(this);
        findViewById(R.id.settings_privacy_tv).setOnClickListener(this);
        findViewById(R.id.settings_publicapi_tv).setOnClickListener(this);
        findViewById(R.id.settings_copyright_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.header_close_iv) {
            finish();
        } else if (id == R.id.settings_copyright_tv) {
            startActivity(new Intent(this, CopyrightActivity.class));
        } else {
            // WebViewActivity picks its page by exactly these titles.
            String title = id == R.id.settings_terms_tv ? "이용약관" : id == R.id.settings_privacy_tv ? "개인정보 처리방침" : "저작권안내";
            startActivity(new Intent(this, WebViewActivity.class).putExtra("title", title));
        }
    }
}

package com.valvoria.goodday.Activitys.Settings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvoria.goodday.R;

public class CopyrightActivity extends AppCompatActivity {
    private TextView copyrightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright);
        copyrightText = findViewById(R.id.copyright_text);
        copyrightText.setText(R.string.copyright);
    }
}

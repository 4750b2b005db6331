/*
 * Activity that only shows the activity_off_weather_main_v2 layout when created; it holds no
 * state.
 */
package com.valvoria.goodday.Weathers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valvoria.goodday.R;

public class OffWeatherMainActivityV2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_off_weather_main_v2);
    }

}

/*
 * Lets the user pick a sleep-timer length from six radio buttons (2, 5, 10, 15, 30 or 60 minutes)
 * and toggle a background switch, both backed by AppPrefs. onCreate loads the saved length into
 * the static mCountTimerTIME. onResume checks the matching button and seeds selectedTimeMillis,
 * and onRadioButtonClicked changes that selection. Confirming saves the length as text and as
 * milliseconds, copies it into AsmrTimer.START_TIME_IN_MILLIS, calls AsmrTimer.ChangeTimer and
 * closes the screen.
 */
package com.valvoria.goodday.Asmr;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.valvoria.goodday.R;

import app.prefs.AppPrefs;

import timer.AsmrTimer;

import event.AsmrEnabledEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

public class CountTimerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it outlives this screen; it is filled from AppPrefs in onCreate and read only by
     * onResume to choose the checked button.
     */
    public static long mCountTimerTIME; //타이머 시간 저장
    /**
     * The length that onClick saves; seeded by onResume and replaced by onRadioButtonClicked.
     */
    private long selectedTimeMillis;
    private Button confirmButton;
    private AppPrefs dataStore;
    private RadioGroup radioGroup;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.counttimer_radio_btn) {
            // Formats milliseconds as minutes:seconds, e.g. 900000 -> 900 s -> "15:00".
            String time = String.format(Locale.getDefault(), "%02d:%02d", (int) (selectedTimeMillis / 1000) / 60, (int) (selectedTimeMillis / 1000) % 60);
            dataStore.setItemAsmrTime(time);
            dataStore.setItemAsmrTimeLong(selectedTimeMillis);
            AsmrTimer.START_TIME_IN_MILLIS = selectedTimeMillis;
        }
        // Runs even when the id check fails, so AsmrTimer is refreshed with whatever
        // START_TIME_IN_MILLIS it already holds.
        AsmrTimer.ChangeTimer();
        CountTimerActivity.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_timer);

        dataStore = AppPrefs.getInstance(getApplicationContext());
        mCountTimerTIME = dataStore.getItemAsmrLong(); //저장된 타이머 시간 불러오기

        confirmButton = findViewById(R.id.counttimer_radio_btn);
        confirmButton.setOnClickListener(this);

        radioGroup = findViewById(R.id.counttimer_radio_group);

        SwitchCompat switchCompat =  findViewById(R.id.counttimer_background_switch);
        switchCompat.setChecked(dataStore.isAsmrEnabled());
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Saves the switch state at once, without waiting for confirm, and posts the event
                // so other components can react.
                getDataStore(CountTimerActivity.this).setAsmrEnabled(b);
                EventBus.getDefault().post(new AsmrEnabledEvent(b));
            }
        });
        findViewById(R.id.asmr_header_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Maps a clicked radio button id to its length in milliseconds; an unknown id leaves
     * timeMillis at 0, and the check below then keeps the previous selection.
     */
    public void onRadioButtonClicked(View view) {
        long timeMillis = 0;
        switch (view.getId()) {
            case R.id.counttimer_radio_01:
                timeMillis = 120000;
                break;
            case R.id.counttimer_radio_02:
                timeMillis = 300000;
                break;
            case R.id.counttimer_radio_03:
                timeMillis = 600000;
                break;
            case R.id.counttimer_radio_04:
                timeMillis = 900000;
                break;
            case R.id.counttimer_radio_05:
                timeMillis = 1800000;
                break;
            case R.id.counttimer_radio_06:
                timeMillis = 3600000;
                break;
        }
        if (timeMillis != 0){
            selectedTimeMillis = timeMillis;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks the button that matches the stored length and copies it into selectedTimeMillis,
        // so confirming without touching a button keeps the saved value; a stored value matching
        // none of the six presets falls back to 5 minutes (300000 ms).
        if(mCountTimerTIME == 120000){
            radioGroup.check(R.id.counttimer_radio_01);
            selectedTimeMillis = 120000;
        } else if(mCountTimerTIME == 300000){
            radioGroup.check(R.id.counttimer_radio_02);
            selectedTimeMillis = 300000;
        } else if(mCountTimerTIME == 600000){
            radioGroup.check(R.id.counttimer_radio_03);
            selectedTimeMillis = 600000;
        } else if(mCountTimerTIME == 900000){
            radioGroup.check(R.id.counttimer_radio_04);
            selectedTimeMillis = 900000;
        } else if(mCountTimerTIME == 1800000){
            radioGroup.check(R.id.counttimer_radio_05);
            selectedTimeMillis = 1800000;
        } else if(mCountTimerTIME == 3600000){
            radioGroup.check(R.id.counttimer_radio_06);
            selectedTimeMillis = 3600000;
        }else {
            radioGroup.check(R.id.counttimer_radio_02);
            selectedTimeMillis = 300000;
        }
    }

    /**
     * Static accessor that the switch listener in onCreate uses to reach dataStore.
     */
    static AppPrefs getDataStore(CountTimerActivity countTimerActivity) {
        return countTimerActivity.dataStore;
    }
}

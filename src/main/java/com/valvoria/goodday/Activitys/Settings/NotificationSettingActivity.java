/*
 * Lets the user turn the daily alert and push notifications on or off and pick the alert time,
 * saving each change in AppPrefs at once. Turning the daily alert on, confirming a time, or being
 * granted notification permission sends a TOGGLE_ALARM action to AlarmService. On API 33 and
 * newer, turning the alert on also requests POST_NOTIFICATIONS through an activity-result
 * launcher, first showing an explanation dialog when the system says a rationale is due. The time
 * row is enabled and disabled along with the alert switch.
 */
package com.valvoria.goodday.Activitys.Settings;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.prefs.AppPrefs;

import com.valvoria.goodday.Activitys.Settings.Services.AlarmService;
import com.valvoria.goodday.Fortune.Dialogs.TimePickerDialogFragment;
import com.valvoria.goodday.Fortune.Dialogs.listeners.OnTimeSelectedListener;
import com.valvoria.goodday.R;

import java.util.Locale;

import dialogresult.DialogResult;

public class NotificationSettingActivity extends AppCompatActivity {
    public static final int PERMISSIONS_REQUEST = 9999;
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity reaches STARTED; its callback receives whether the permission was granted.
     */
    private final ActivityResultLauncher permissionLauncher;
    private AppPrefs appPrefs;
    private TimePickerDialogFragment timePickerDialog;

    public NotificationSettingActivity() {
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), b -> onPermissionResult(b));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
        appPrefs = AppPrefs.getInstance(getApplicationContext());
        initViews();
    }

    /**
     * Does nothing below API 33 or when the permission is already granted. When no rationale is
     * due, for example on a first request, the launcher is called directly and the system decides
     * whether to show its prompt.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                        // 커스텀 다이얼로그 표시
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("알림설정");
                        builder.setMessage("오늘의운세, 서비스 알림을 받기 위해서 '알림' 권한이 필요합니다.");
                        // The positive button relaunches the system request; the negative button
                        // only closes the dialog, and the switch stays on.
                        builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // 권한을 다시 요청
                                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                            }
                        });
                        builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // 취소할 경우
                                dialog.cancel();
                            }
                        });
                        builder.show();
                    }
                } else {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        }
    }

    private void initViews() {
        findViewById(R.id.header_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setupTodayAlert();
        setupPushSwitch();
    }

    private void setupPushSwitch() {
        // The switch starts from the stored value, and each toggle is saved at once; unlike the
        // alert switch, it starts no service.
        SwitchCompat pushSwitch = findViewById(R.id.notification_setting_push_switch);
        pushSwitch.setChecked(appPrefs.isPushEnabled());
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                appPrefs.setPushEnabled(b);
            }
        });
    }

    private void setupTodayAlert() {
        final LinearLayout timeLayout = findViewById(R.id.notification_setting_time_container);
        final TextView timeText = findViewById(R.id.notification_setting_time_tv);
        int h = appPrefs.getTodayAlertHour();
        int m = appPrefs.getTodayAlertMinute();
        // -1 for either the hour or the minute means no time is saved yet, so a register label is
        // shown instead; for example, 7 and 5 display as 07:05.
        if (h == -1 || m == -1) {
            timeText.setText("등록");
        } else {
            timeText.setText(String.format(Locale.KOREAN, "%02d:%02d", h, m));
        }

        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only one picker is shown at a time: a new one is created only when none exists
                // or the last one is no longer attached.
                if (timePickerDialog == null || !timePickerDialog.isAdded()) {
                    timePickerDialog = TimePickerDialogFragment.newInstance(new OnTimeSelectedListener() {
                        @Override
                        public void onTimeSelected(DialogResult result, int h, int m) {
                            // Only CONFIRM saves the time and refreshes the label and alarm; any
                            // other result leaves everything unchanged.
                            if (result == DialogResult.CONFIRM) {
                                appPrefs.setTodayAlertHour(h);
                                appPrefs.setTodayAlertMinute(m);
                                timeText.setText(String.format(Locale.KOREAN, "%02d:%02d", h, m));
                                startService(new Intent(getApplicationContext(), AlarmService.class).setAction("TOGGLE_ALARM"));
                            }
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel parcel, int i) {

                        }
                    }, false, null);
                    timePickerDialog.show(getSupportFragmentManager(), "timePicker");
                }
            }
        });

        SwitchCompat todaySwitch = findViewById(R.id.notification_setting_today_switch);
        boolean isEnabled = appPrefs.isTodayAlertEnabled();
        todaySwitch.setChecked(isEnabled);
        // The time row's initial enabled state follows the stored switch value.
        setViewTreeEnabled(timeLayout, isEnabled);
        todaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning the switch off only saves the value and disables the row. Turning it on
                // starts the service right away without waiting for the permission result, and a
                // later grant starts it again through onPermissionResult.
                appPrefs.setTodayAlertEnabled(b);
                setViewTreeEnabled(timeLayout, b);
                if (b) {
                    // 권한 요청
                    requestNotificationPermission();
                    // 서비스 시작
                    startService(new Intent(getApplicationContext(), AlarmService.class).setAction("TOGGLE_ALARM"));
                }

            }
        });
    }
    /**
     * A denial does nothing. A grant restarts the alarm service and replaces a stored -1
     * permission value with 0; any other stored value is left as it is.
     */
    private void onPermissionResult(Boolean aBoolean) {
        if (aBoolean) {
            startService(new Intent(getApplicationContext(), AlarmService.class).setAction("TOGGLE_ALARM"));
                if (appPrefs.getNotificationPermission() == -1) {
                    appPrefs.setNotificationPermission(0);
                }
        }
    }
    /**
     * Applies the enabled state to the view and, recursively, to every descendant, so the labels
     * inside the time row grey out as well.
     */
    private void setViewTreeEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                setViewTreeEnabled(vg.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Static accessors that expose private fields and methods to code outside the instance.
     */
    static AppPrefs getAppPrefs(NotificationSettingActivity notificationSettingActivity) {
        return notificationSettingActivity.appPrefs;
    }

    static TimePickerDialogFragment getTimePickerDialog(NotificationSettingActivity notificationSettingActivity) {
        return notificationSettingActivity.timePickerDialog;
    }

    static ActivityResultLauncher getPermissionLauncher(NotificationSettingActivity notificationSettingActivity) {
        return notificationSettingActivity.permissionLauncher;
    }

    static void promptNotificationPermission(NotificationSettingActivity notificationSettingActivity) {
        notificationSettingActivity.requestNotificationPermission();
    }

    static void setViewEnabled(NotificationSettingActivity notificationSettingActivity, View view, boolean z) {
        notificationSettingActivity.setViewTreeEnabled(view, z);
    }
}

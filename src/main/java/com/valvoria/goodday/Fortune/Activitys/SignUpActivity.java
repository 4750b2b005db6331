/*
 * Collects a user's name, birth date, birth time, solar or lunar calendar choice with a leap flag,
 * and gender, checks them on save, and then either inserts a new user or updates the one passed in
 * the launching Intent. onCreate reads the Intent extras, which decide edit mode, before initViews
 * wires the listeners and, in edit mode, fills the form from the stored user. The picker callbacks
 * and toggle buttons write into shared fields (year, month, day, hour, minute, calendarType,
 * leapFlag, gender). The save handler reads those fields and the displayed labels, looks up a
 * Manse record through FortuneRepository and hands everything to the repository. A checkbox, shown
 * only while notification permission is missing on Android 13 and later, requests that permission
 * and starts AlarmService.
 */
package com.valvoria.goodday.Fortune.Activitys;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valvoria.goodday.Activitys.Settings.Services.AlarmService;
import com.valvoria.goodday.Fortune.Databases.Models.Manse;
import com.valvoria.goodday.Fortune.Dialogs.DatePickerDialogFragment;
import com.valvoria.goodday.Fortune.Dialogs.TimePickerDialogFragment;
import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDateSelectedListener;
import com.valvoria.goodday.Fortune.Dialogs.listeners.OnTimeSelectedListener;
import com.valvoria.goodday.R;

import java.util.Locale;

import app.adapters.FortuneRepository;
import user.UserData;
import app.prefs.AppPrefs;
import dialogresult.DialogResult;

public class SignUpActivity extends AppCompatActivity {
    public static final int PERMISSIONS_REQUEST = 9999;

    /**
     * Set from the "mode" Intent extra. It chooses the date picker mode and decides whether save
     * calls updateUser or registerUser.
     */
    private boolean editMode;
    private DatePickerDialogFragment datePicker;
    private TimePickerDialogFragment timePicker;
    private UserData user;

    private String name;
    /**
     * Holds "solar", "lunar" or the "-1" sentinel set in the constructor. Save refuses to continue
     * while it is still "-1".
     */
    private String calendarType;
    /**
     * Holds "0" or "1" and is set together with calendarType. It stays null until then, but save
     * reads it only after the "-1" check has passed.
     */
    private String leapFlag;
    private String gender;
    private String birthDate;
    private String birthTime;
    /**
     * Filled by the picker callbacks or populateFields. Save uses these numbers, not the label
     * text, for its range checks and the Manse lookup; hour and minute stay 0 until set.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    private FortuneRepository database;
    private AppPrefs appPrefs;

    private EditText nameEdit;
    private TextView birthDateView, birthTimeView;
    private Button[] solarLunarButtons;
    private Button[] genderButtons;
    private CheckBox alarmCheckBox;
    private LinearLayout alarmLayout;

    public SignUpActivity() {
        editMode = false;
        calendarType = "-1";
    }

    private View.OnClickListener birthDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picker is built on the first tap and reused afterwards, so the mode and user
            // given at creation stay fixed for the life of the activity.
            if(datePicker == null) {
                // mode 2 edits an existing user, mode 0 signs up a new one
                if(editMode)
                    datePicker = DatePickerDialogFragment.newInstance(dateSelectedListener, 2, user);
                else
                    datePicker = DatePickerDialogFragment.newInstance(dateSelectedListener, 0, null);
            }

            datePicker.show(getSupportFragmentManager(), "datePicker");
        }
    };

    private OnDateSelectedListener dateSelectedListener = new OnDateSelectedListener() {
        @Override
        public void onDateSelected(DialogResult result, int year, int month, int day) {
            // On confirm the numbers are stored and shown; for example 1985, 3, 7 is displayed as
            // "1985년 03월 07일".
            if(result == DialogResult.CONFIRM) {
                SignUpActivity.this.year = year;
                SignUpActivity.this.month = month;
                SignUpActivity.this.day = day;

                birthDateView.setText(String.format(Locale.KOREAN, "%d년 %02d월 %02d일", SignUpActivity.this.year, SignUpActivity.this.month, SignUpActivity.this.day).trim());
                birthDateView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.selectbtntext));
            } else {
                // Any other result keeps the earlier values. The colour reverts to normal only
                // while the label still shows the unset text, which save also treats as no date.
                if("생년월일".equals(birthDateView.getText().toString()))
                    birthDateView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normalbtntext));
                else
                    birthDateView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.selectbtntext));
            }
        }

        // Parcelable members required by the listener type. Nothing is written to the parcel.
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    };

    private View.OnClickListener birthTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Created once with the current user, which is null in sign-up mode, and reused on
            // later taps.
            if(timePicker == null)
                timePicker = TimePickerDialogFragment.newInstance(timeSelectedListener, true, user);

            timePicker.show(getSupportFragmentManager(), "timePicker");
        }
    };

    private OnTimeSelectedListener timeSelectedListener = new OnTimeSelectedListener() {
        @Override
        public void onTimeSelected(DialogResult result, int hour, int minute) {
            switch(result) {
                case CONFIRM:
                    SignUpActivity.this.hour = hour;
                    SignUpActivity.this.minute = minute;

                    birthTimeView.setText(String.format(Locale.KOREAN, "%02d시 %02d분", hour, minute).trim());
                    break;
                // UNKNOWN stores 00:00 and shows "00시 00분". The label then no longer matches the
                // unset text, so save accepts it as a chosen time.
                case UNKNOWN:
                    SignUpActivity.this.hour = 0;
                    SignUpActivity.this.minute = 0;

                    birthTimeView.setText(String.format(Locale.KOREAN, "%02d시 %02d분", SignUpActivity.this.hour, SignUpActivity.this.minute).trim());
                    break;
                // Any other result leaves the fields and the label colour unchanged.
                default:
                    return;
            }

            birthTimeView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.selectbtntext));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    };

    private View.OnClickListener calendarTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Indexes solarLunarButtons: 0 is solar, 1 is lunar, 2 is lunar leap. An unmatched id
            // keeps 0 and leaves calendarType as it was.
            int idx = 0;

            switch(v.getId()) {
                case R.id.sign_up_solar_btn:
                    calendarType = "solar";
                    leapFlag = "0";
                    break;
                case R.id.sign_up_lunar_btn:
                    calendarType = "lunar";
                    leapFlag = "0";
                    idx = 1;
                    break;
                case R.id.sign_up_lunar_leap_btn:
                    calendarType = "lunar";
                    leapFlag = "1";
                    idx = 2;
                    break;
            }

            updateButtonStyles(true, idx);
        }
    };

    private View.OnClickListener genderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Index 0 is male and 1 is female, matching the order of genderButtons.
            int idx = 0;

            switch(v.getId()) {
                case R.id.sign_up_male_btn:
                    gender = "M";
                    break;
                case R.id.sign_up_female_btn:
                    gender = "F";
                    idx = 1;
                    break;
            }

            updateButtonStyles(false, idx);
        }
    };

    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // These locals shadow the fields. The fields are assigned only after every check below
            // has passed.
            String name = nameEdit.getText().toString().trim();
            String birthDate = birthDateView.getText().toString();

            // The labels keep their unset text until a picker confirms. Mapping that text to null
            // lets TextUtils.isEmpty catch both cases.
            if(birthDate.equals("생년월일"))
                birthDate = null;

            String birthTime = birthTimeView.getText().toString();

            if(birthTime.equals("태어난 시간"))
                birthTime = null;

            if(TextUtils.isEmpty(name)) {
                Toast.makeText(SignUpActivity.this, "이름을 입력하세요", Toast.LENGTH_SHORT).show();
                return;
            }

            // String.length counts UTF-16 chars, so the limit is five chars, for example five
            // Hangul syllables.
            if(name.length() > 5) {
                Toast.makeText(SignUpActivity.this, "이름은 다섯 글자까지만 입력가능 합니다.", Toast.LENGTH_SHORT).show();
                return;
            }

            if(TextUtils.isEmpty(birthDate)) {
                Toast.makeText(SignUpActivity.this, "생년월일을 선택하세요", Toast.LENGTH_SHORT).show();
                return;
            }

            if(TextUtils.isEmpty(birthTime)) {
                Toast.makeText(SignUpActivity.this, "태어난 시간을 선택하세요", Toast.LENGTH_SHORT).show();
                return;
            }

            if(calendarType.equals("-1")) {
                Toast.makeText(SignUpActivity.this, "음력/양력을 선택하세요", Toast.LENGTH_SHORT).show();
                return;
            }

            if(TextUtils.isEmpty(gender)) {
                Toast.makeText(SignUpActivity.this, "성별을 선택하세요", Toast.LENGTH_SHORT).show();
                return;
            }

            // Month 6 becomes "06" and month 10 becomes "010", matching the 1984 entry. Because
            // isValidLeapMonthDay returns true for unlisted pairs, a leap lunar date is rejected
            // unless its pair is in the table. The day is not checked here.
            if(calendarType.equals("lunar") && leapFlag.equals("1") && isValidLeapMonthDay(String.valueOf(SignUpActivity.this.year), String.valueOf("0" + SignUpActivity.this.month))) {
                Toast.makeText(SignUpActivity.this, "윤달을 확인해 주세요.", Toast.LENGTH_SHORT).show();
                return;
            }

            // formatBirthDate yields fixed-width yyyymmdd, so integer order follows date order.
            // For example, 1985-03-07 gives 19850307, which lies between 19300101 and 20240131.
            // Solar and lunar dates have separate bounds.
            if(calendarType.equals("solar")) {
                if(Integer.parseInt(formatBirthDate(SignUpActivity.this.year, SignUpActivity.this.month, SignUpActivity.this.day)) < 19300101) {
                    Toast.makeText(SignUpActivity.this, "양력의 생년월일은 1930년 1월 1일 이후만 선택이 가능합니다.", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(Integer.parseInt(formatBirthDate(SignUpActivity.this.year, SignUpActivity.this.month, SignUpActivity.this.day)) > 20240131) {
                    Toast.makeText(SignUpActivity.this, "양력의 생년월일은 2024년 1월 31일 이전만 선택이 가능합니다.", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if(Integer.parseInt(formatBirthDate(SignUpActivity.this.year, SignUpActivity.this.month, SignUpActivity.this.day)) < 19291202) {
                    Toast.makeText(SignUpActivity.this, "음력의 생년월일은 1929년 12월 2일 이후만 선택이 가능합니다.", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(Integer.parseInt(formatBirthDate(SignUpActivity.this.year, SignUpActivity.this.month, SignUpActivity.this.day)) > 20231230) {
                    Toast.makeText(SignUpActivity.this, "음력의 생년월일은 2023년 12월 30일 이전만 선택이 가능합니다.", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // Copied now because registerUser and updateUser read the fields, not arguments. The
            // stored birthDate and birthTime are the label texts as displayed.
            SignUpActivity.this.name = name;
            SignUpActivity.this.birthDate = birthDateView.getText().toString();
            SignUpActivity.this.birthTime = birthTimeView.getText().toString();
            String tmpLeapFlag = leapFlag;

            // For solar dates the flag passed on comes from checkLeapYear on the displayed date
            // text, replacing the "0" set by the solar button.
            if(calendarType.equals("solar"))
                tmpLeapFlag = database.checkLeapYear(birthDateView.getText().toString());

            // A null result means no matching record, and the save stops with an error toast.
            Manse manseInstance = database.getManse(SignUpActivity.this.year, SignUpActivity.this.month, SignUpActivity.this.day, calendarType, tmpLeapFlag);

            if(manseInstance == null) {
                Toast.makeText(SignUpActivity.this, "입력하신 사주정보가 잘못되었습니다. 사주정보를 확인하여 주시기 바랍니다", Toast.LENGTH_SHORT).show();
                return;
            }

            if(editMode)
                updateUser(tmpLeapFlag, manseInstance);
            else
                registerUser(tmpLeapFlag, manseInstance);
        }
    };

    /**
     * For example (1985, 3, 7) gives "19850307". The year is not padded.
     */
    private String formatBirthDate(int y, int m, int d) {
        return String.format(Locale.KOREAN, "%d%02d%02d", y, m, d);
    }

    /**
     * When update1 is true it styles the three calendar buttons, otherwise the two gender buttons.
     * Every button in the group is reset to the unselected style, then idx is highlighted, so idx
     * must be below the group size. initViews must have filled the arrays first.
     */
    private void updateButtonStyles(boolean update1, int idx) {
        Button[] btns;
        int length = 0;

        if(update1) {
            btns = solarLunarButtons;
            length = 3;
        } else {
            btns = genderButtons;
            length = 2;
        }

        for(int k = 0; k < length; k++) {
            btns[k].setBackgroundResource(R.drawable.bg_newyear_btn);
            btns[k].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.selectbtntext));
        }

        btns[idx].setBackgroundResource(R.drawable.bg_select_btn);
        btns[idx].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.focusableButtonTextAndBorderColor));
    }

    // Returns false for the year/month pairs listed below, true for any other pair
    private boolean isValidLeapMonthDay(String year, String month) {
        // Both arguments are compared as strings, so the month must arrive in the caller's
        // "0"-prefixed form. A value such as "5" matches no entry and falls through to true.
        if(year.equals("1930") && month.equals("06")) return false;
        if(year.equals("1933") && month.equals("05")) return false;
        if(year.equals("1936") && month.equals("03")) return false;
        if(year.equals("1938") && month.equals("07")) return false;
        if(year.equals("1941") && month.equals("06")) return false;
        if(year.equals("1944") && month.equals("04")) return false;
        if(year.equals("1947") && month.equals("02")) return false;
        if(year.equals("1949") && month.equals("07")) return false;
        if(year.equals("1952") && month.equals("05")) return false;
        if(year.equals("1955") && month.equals("03")) return false;
        if(year.equals("1957") && month.equals("08")) return false;
        if(year.equals("1960") && month.equals("06")) return false;
        if(year.equals("1963") && month.equals("04")) return false;
        if(year.equals("1966") && month.equals("03")) return false;
        if(year.equals("1968") && month.equals("07")) return false;
        if(year.equals("1971") && month.equals("05")) return false;
        if(year.equals("1974") && month.equals("04")) return false;
        if(year.equals("1976") && month.equals("08")) return false;
        if(year.equals("1979") && month.equals("06")) return false;
        if(year.equals("1982") && month.equals("04")) return false;
        if(year.equals("1984") && month.equals("010")) return false;
        if(year.equals("1987") && month.equals("06")) return false;
        if(year.equals("1990") && month.equals("05")) return false;
        if(year.equals("1993") && month.equals("03")) return false;
        if(year.equals("1995") && month.equals("08")) return false;
        if(year.equals("1998") && month.equals("05")) return false;
        if(year.equals("2001") && month.equals("04")) return false;
        if(year.equals("2004") && month.equals("02")) return false;
        if(year.equals("2006") && month.equals("07")) return false;
        if(year.equals("2009") && month.equals("05")) return false;
        if(year.equals("2012") && month.equals("03")) return false;
        if(year.equals("2014") && month.equals("09")) return false;
        if(year.equals("2017") && month.equals("05")) return false;
        if(year.equals("2020") && month.equals("04")) return false;
        if(year.equals("2023") && month.equals("02")) return false;
        if(year.equals("2025") && month.equals("06")) return false;
        if(year.equals("2028") && month.equals("05")) return false;

        // A true result for an unlisted pair is what makes the save handler show its error and
        // stop.
        return true;
    }

    /**
     * leapYear is the flag worked out in save. The numbers go as unpadded decimal strings, so
     * month 3 is sent as "3". Success closes the activity; failure keeps the form open for another
     * try.
     */
    private void registerUser(String leapYear, Manse manseInstance) {
        if(database.insertUser(name, birthDate, birthTime, calendarType, leapYear, gender, String.valueOf(year), String.valueOf(month), String.valueOf(day), String.valueOf(hour), String.valueOf(minute), manseInstance)) {
            Toast.makeText(SignUpActivity.this, "사용자 등록이 완료되었습니다.", Toast.LENGTH_SHORT).show();
            finish();
        } else
            Toast.makeText(SignUpActivity.this, "사용자 등록이 실패하였습니다.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Relies on the user from the Intent extra, whose getId() picks the row to update.
     */
    private void updateUser(String leapFlag, Manse manse) {
        if(database.updateUser(name, birthDate, birthTime, calendarType, leapFlag, gender, String.valueOf(year), String.valueOf(month), String.valueOf(day), String.valueOf(hour), String.valueOf(minute), manse, user.getId())) {
            Toast.makeText(SignUpActivity.this, "사용자 정보가 수정되었습니다.", Toast.LENGTH_SHORT).show();
            finish();
        } else
            Toast.makeText(SignUpActivity.this, "사용자 정보 수정이 실패하였습니다.", Toast.LENGTH_SHORT).show();
    }

    private void initViews() {
        // The array order must match the idx values used by calendarTypeClickListener.
        solarLunarButtons = new Button[3];

        solarLunarButtons[0] = findViewById(R.id.sign_up_solar_btn);
        solarLunarButtons[1] = findViewById(R.id.sign_up_lunar_btn);
        solarLunarButtons[2] = findViewById(R.id.sign_up_lunar_leap_btn);

        for(int k = 0; k < 3; k++)
            solarLunarButtons[k].setOnClickListener(calendarTypeClickListener);

        genderButtons = new Button[2];

        genderButtons[0] = findViewById(R.id.sign_up_male_btn);
        genderButtons[1] = findViewById(R.id.sign_up_female_btn);

        for(int k = 0; k < 2; k++)
            genderButtons[k].setOnClickListener(genderClickListener);

        findViewById(R.id.header_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.sign_up_save_tv).setOnClickListener(saveClickListener);

        nameEdit = findViewById(R.id.sign_up_name_et);
        birthDateView = findViewById(R.id.sign_up_birth_tv);
        birthTimeView = findViewById(R.id.sign_up_time_tv);

        birthDateView.setOnClickListener(birthDateClickListener);
        birthTimeView.setOnClickListener(birthTimeClickListener);

        // Runs only after the name, date and time views and both button arrays exist, since it
        // writes to them and restyles the buttons.
        if(editMode)
            populateFields();

        alarmCheckBox = findViewById(R.id.alarm_check_box);
        alarmLayout = findViewById(R.id.alarm_check_linear);

        // The row is shown only on API 33 and later while POST_NOTIFICATIONS is not granted; it is
        // hidden otherwise.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
            alarmLayout.setVisibility(View.VISIBLE);
        else
            alarmLayout.setVisibility(View.GONE);

        alarmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box requests the permission and starts the service at once, without
                // waiting for the result. Unchecking does nothing, and onPermissionResult starts
                // the service again on a grant.
                if(isChecked) {
                    requestNotificationPermission();
                    startService(new Intent(getApplicationContext(), AlarmService.class).setAction("TOGGLE_ALARM"));
                }
            }
        });
    }

    private void populateFields() {
        // The stored values are parsed with Integer.parseInt, so a non-numeric value throws
        // NumberFormatException. name is copied so the field matches the edit text.
        nameEdit.setText(user.getF_name());
        name = user.getF_name();

        birthDateView.setText(user.getF_birthdate());
        birthDateView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.selectbtntext));
        year = Integer.parseInt(user.getF_year());
        month = Integer.parseInt(user.getF_month());
        day = Integer.parseInt(user.getF_day());

        birthTimeView.setText(user.getF_birthtime());
        birthTimeView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.selectbtntext));
        hour = Integer.parseInt(user.getF_hour());
        minute = Integer.parseInt(user.getF_min());

        gender = user.getF_sex();

        // Any value other than "M" is shown as female.
        if(gender.equals("M"))
            updateButtonStyles(false, 0);
        else
            updateButtonStyles(false, 1);

        leapFlag = user.getF_youn();

        if(user.getF_solunar().equals("solar")) {
            calendarType = "solar";

            updateButtonStyles(true, 0);
        } else {
            calendarType = "lunar";

            // A flag of "0" selects the lunar button; any other value selects the lunar leap
            // button.
            if(leapFlag.equals("0"))
                updateButtonStyles(true, 1);
            else
                updateButtonStyles(true, 2);
        }
    }

    private void receiveData() {
        Intent data = getIntent();

        // editMode defaults to false, and user stays null when the "user" extra is absent.
        // populateFields reads user in edit mode.
        if(data != null) {
            editMode = data.getBooleanExtra("mode", false);
            user = (UserData)data.getSerializableExtra("user");
        }

        // Called after the extras are read, because initViews checks editMode.
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById. The repository and prefs are obtained
        // before receiveData so later handlers can use them.
        setContentView(R.layout.activity_sign_up);

        appPrefs = AppPrefs.getInstance(getApplicationContext());
        database = FortuneRepository.getInstance(getApplicationContext());
        receiveData();
    }

    /**
     * Registered in a field initializer, so registration happens before the activity is started,
     * as AndroidX requires. The granted or denied result goes to onPermissionResult.
     */
    private final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), res -> SignUpActivity.this.onPermissionResult(res));

    private void requestNotificationPermission() {
        // Does nothing below API 33 or when the permission is already granted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // When a rationale should be shown, a dialog explains first; confirm launches the
                // request and cancel only closes the dialog. Otherwise the request is launched
                // directly.
                if(shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                        
                        alertDialog.setTitle("알림설정");
                        alertDialog.setMessage("오늘의운세, 서비스 알림을 받기 위해서 '알림' 권한이 필요합니다.");
                        alertDialog.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                            }
                        });
                        alertDialog.setNegativeButton("취소", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                        alertDialog.show();
                    }
                } else
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    private void onPermissionResult(Boolean result) {
        // A denial does nothing. On a grant the service is started, and a stored value of -1 is
        // changed to 0 while any other value is kept.
        if(result) {
            startService(new Intent(getApplicationContext(), AlarmService.class).setAction("TOGGLE_ALARM"));

            if(appPrefs.getNotificationPermission() == -1)
                appPrefs.setNotificationPermission(0);
        }
    }
}

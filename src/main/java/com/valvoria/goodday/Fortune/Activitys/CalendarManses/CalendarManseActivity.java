/*
 * Shows one month at a time as a calendar whose cells carry rows loaded from a calendar database,
 * keyed by the year and a two-digit month such as "202403". The year, month and yearMonthKey
 * fields hold the shown month. onCreate, the two arrow clicks in onClick and the date picker
 * callback each update these fields, pad dayLabels with blanks up to the first weekday, and call
 * loadMonth to append day numbers and reload manseModels. Each then hands both lists to a new
 * CalendarPagerAdapter on the ViewPager. Navigation stays within January 1930 to December 2029,
 * checked through the title text and by clamping picked years.
 */
package com.valvoria.goodday.Fortune.Activitys.CalendarManses;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.calendar.CalendarPagerAdapter;

import com.valvoria.goodday.Fortune.Activitys.CalendarManses.Models.CalendarManseModels;
import com.valvoria.goodday.Fortune.Dialogs.DatePickerDialogFragment;
import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDateSelectedListener;
import com.valvoria.goodday.R;

import database.CalendarDataSource;
import dialogresult.DialogResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

// 달력 보여주기. 보여주는 달마다 만세력 정보 들어가 있음.
public class CalendarManseActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backButton;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private TextView titleText;
    private ViewPager viewPager;

    private Date today;
    private long timeMillis;
    private SimpleDateFormat yearFormat;
    private SimpleDateFormat monthFormat;
    private SimpleDateFormat dayFormat;

    /**
     * The shown month, 1 to 12 between updates. It is combined with year for database keys, so
     * both must change together.
     */
    private int month;
    private int year;
    private Calendar calendar;
    /**
     * The month as two digits, for example 3 gives "03", so that year + yearMonthKey forms a
     * six-character key like "202403" and the title reads "2024 - 03".
     */
    private String yearMonthKey;

    /**
     * Holds one blank for each weekday before the 1st, followed by "1", "2", ... appended by
     * loadMonth, so the blanks must be added first.
     */
    private ArrayList dayLabels; // 한달 순서

    private List dbModels;
    private CalendarDataSource calendarDataSource;

    private CalendarPagerAdapter adapter;
    /**
     * Replaced with a new list on every month change, and each change builds a new adapter from
     * it.
     */
    private ArrayList manseModels; // 만세력 정보 리스트

    /**
     * Built on the first title tap and then kept, so later taps show the same fragment instance
     * with the same listener.
     */
    private DatePickerDialogFragment datePickerDialog;
    private boolean datePickerShown = false;
    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (datePickerDialog == null) {
                datePickerDialog = DatePickerDialogFragment.newInstance(dateSelectedListener, 3, null);
            }
            datePickerDialog.show(getSupportFragmentManager(), "datePicker");
        }
    };

    /**
     * Receives the picked date from the dialog. Only a CONFIRM result changes the shown month; any
     * other result leaves everything as it was.
     */
    private OnDateSelectedListener dateSelectedListener = new OnDateSelectedListener() {
        @Override
        public void onDateSelected(DialogResult result, int year, int month, int day) {
            if (result == DialogResult.CONFIRM) {
                CalendarManseActivity.this.year = year;
                // The picker month is already 1-based, so this gives 2 to 13; the refresh below
                // subtracts the 1 again.
                CalendarManseActivity.this.month = month + 1;
                // 넘어가는 월 데이터로 바꿔주기.
                if (CalendarManseActivity.this.year < 1930) {
                    // Out of range: year and month are set to the range end, a toast is shown, and
                    // the refresh below shows that month.
                    Toast.makeText(CalendarManseActivity.this, "1930년도 이후만 입력이 가능합니다.", Toast.LENGTH_SHORT).show();
                    // Clamped to 1930 with month 2, so the decrement below lands on 1930-01, the
                    // first month the left arrow allows.
                    CalendarManseActivity.this.year = 1930;
                    CalendarManseActivity.this.month = 2;
                } else if (CalendarManseActivity.this.year > 2029) {
                    Toast.makeText(CalendarManseActivity.this, "2029년도 이전만 입력이 가능합니다.", Toast.LENGTH_SHORT).show();
                    // Likewise, 2029 with 13 becomes 2029-12 after the decrement, the last month
                    // the right arrow allows.
                    CalendarManseActivity.this.year = 2029;
                    CalendarManseActivity.this.month = 13;
                }
                {
                    dayLabels.clear();
                    CalendarManseActivity.this.month -= 1;
                    // Reached only when the stored month was 1, that is, a picker month of 0; the
                    // calendar then shows December of the year before.
                    if (CalendarManseActivity.this.month == 0) {
                        CalendarManseActivity.this.year -= 1;
                        CalendarManseActivity.this.month = 12;
                    }

                    dayLabels = new ArrayList<>();
                    calendar = Calendar.getInstance();
                    // Calendar months are 0-based, hence month - 1. The day is set to 1 so that
                    // DAY_OF_WEEK below is the weekday of the 1st.
                    calendar.set(CalendarManseActivity.this.year, CalendarManseActivity.this.month - 1, 1);

                    int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
                    for (int i = 1; i < day_of_week; i++) {
                        dayLabels.add("");
                    }

                    if (CalendarManseActivity.this.month < 10) {
                        yearMonthKey = "0" + String.valueOf(CalendarManseActivity.this.month);
                    } else {
                        yearMonthKey = String.valueOf(CalendarManseActivity.this.month);
                    }

                    manseModels = new ArrayList();
                    calendarDataSource = new CalendarDataSource();
                    // The key is the year joined to the padded month, for example 1930 and "01"
                    // give "193001". Each returned row must be a CalendarManseModels, or the cast
                    // throws ClassCastException.
                    List calendarDbModel = calendarDataSource.getCalendarDb(CalendarManseActivity.this.year + yearMonthKey);
                    for (int i = 0; i < calendarDbModel.size(); i++) {
                        manseModels.add(new CalendarManseModels(((CalendarManseModels)calendarDbModel.get(i)).getNo(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getYear_h(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getYear_e(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getMonth_h(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getMonth_e(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getDay_h(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getDay_e(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getYoun(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getUmdate(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getJeoltime(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getJeol()));
                    }
                    // The arrow handlers compare this exact "yyyy - MM" text with "1930 - 01" and
                    // "2029 - 12" to stop at the range ends.
                    titleText.setText(CalendarManseActivity.this.year + " - " + yearMonthKey);
                    // Runs after the blanks are in place, so the day numbers follow them, and
                    // after yearMonthKey is set, because loadMonth reads year and yearMonthKey
                    // itself.
                    loadMonth(calendar.get(Calendar.MONTH) + 1);
                    // Built from the freshly created lists and the same year + yearMonthKey string
                    // used for the query, then set on the ViewPager in place of the previous
                    // month's adapter.
                    adapter = new CalendarPagerAdapter(getSupportFragmentManager(), dayLabels, manseModels, CalendarManseActivity.this.year+yearMonthKey);
                    viewPager.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        // These two methods are required by the listener type; writeToParcel writes nothing, so no
        // state of this listener goes into a Parcel.
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    };

    @Override
    public void onClick(View view) {
        // Dispatches by view id among the two arrows and the back button; the title has its own
        // listener.
        switch (view.getId()) {
            case R.id.calendar_manse_left:
                // The range start is detected from the title text, so every refresh must keep the
                // title in the "yyyy - MM" form.
                if(titleText.getText().equals("1930 - 01")) {
                    Toast.makeText(this, "1930년도 이후만 입력이 가능합니다.", Toast.LENGTH_SHORT).show();
                } else {
                    dayLabels.clear();
                    // Steps back one month. Going back from 1 gives 0, which wraps to 12 of the
                    // previous year; for example, 2000-01 becomes 1999-12.
                    month -= 1;
                    if (month == 0) {
                        year -= 1;
                        month = 12;
                    }
                    dayLabels = new ArrayList<>();
                    calendar = Calendar.getInstance();
                    calendar.set(year, month - 1, 1);
                    int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
                    for (int i = 1; i < day_of_week; i++) {
                        dayLabels.add("");
                    }
                    if (month < 10) {
                        yearMonthKey = ("0" + month);
                    } else {
                        yearMonthKey = String.valueOf(month);
                    }

                    manseModels = new ArrayList();
                    calendarDataSource = new CalendarDataSource();
                    List calendarDbModel = calendarDataSource.getCalendarDb(year + yearMonthKey);
                    for (int i = 0; i < calendarDbModel.size(); i++) {
                        manseModels.add(new CalendarManseModels(((CalendarManseModels)calendarDbModel.get(i)).getNo(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getYear_h(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getYear_e(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getMonth_h(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getMonth_e(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getDay_h(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getDay_e(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getYoun(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getUmdate(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getJeoltime(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getJeol()));
                    }
                    titleText.setText(year + " - " + yearMonthKey);
                    loadMonth(calendar.get(Calendar.MONTH) + 1);
                    adapter = new CalendarPagerAdapter(getSupportFragmentManager(), dayLabels, manseModels, year+yearMonthKey);
                    viewPager.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.calendar_manse_right:
                // The range end is detected the same way, by comparing the title with "2029 - 12".
                if(titleText.getText().equals("2029 - 12")) {
                    Toast.makeText(this, "2029년도 이전만 입력이 가능합니다.", Toast.LENGTH_SHORT).show();
                } else {
                    dayLabels.clear();
                    // Stepping past 12 gives 13, which wraps to January of the next year; for
                    // example, 1999-12 becomes 2000-01.
                    month += 1;
                    if (month == 13) {
                        year += 1;
                        month = 1;
                    }
                    dayLabels = new ArrayList<>();
                    calendar = Calendar.getInstance();
                    calendar.set(year, month - 1, 1);
                    int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
                    for (int i = 1; i < day_of_week; i++) {
                        dayLabels.add("");
                    }

                    if (month < 10) {
                        yearMonthKey = "0" + month;
                    } else {
                        yearMonthKey = String.valueOf(month);
                    }

                    manseModels = new ArrayList();
                    calendarDataSource = new CalendarDataSource();
                    List calendarDbModel = calendarDataSource.getCalendarDb(year + yearMonthKey);
                    for (int i = 0; i < calendarDbModel.size(); i++) {
                        manseModels.add(new CalendarManseModels(((CalendarManseModels)calendarDbModel.get(i)).getNo(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getYear_h(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getYear_e(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getMonth_h(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getMonth_e(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getDay_h(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getDay_e(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getYoun(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getUmdate(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getJeoltime(),
                                ((CalendarManseModels)calendarDbModel.get(i)).getJeol()));
                    }
                    titleText.setText(year + " - " + yearMonthKey);
                    loadMonth(calendar.get(Calendar.MONTH) + 1);
                    adapter = new CalendarPagerAdapter(getSupportFragmentManager(), dayLabels, manseModels, year+yearMonthKey);
                    viewPager.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.calendar_manse_top_back:
                // Closes this screen and returns to the previous activity.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_calendar_manse);

        titleText = findViewById(R.id.top_textview);
        // Tapping the month title opens the date picker instead of stepping one month.
        titleText.setOnClickListener(titleClickListener);

        backButton = findViewById(R.id.calendar_manse_top_back);
        backButton.setOnClickListener(this);
        leftArrow = findViewById(R.id.calendar_manse_left);
        leftArrow.setOnClickListener(this);
        rightArrow = findViewById(R.id.calendar_manse_right);
        rightArrow.setOnClickListener(this);

        viewPager = findViewById(R.id.calendar_manse_main_vp);

        timeMillis = System.currentTimeMillis();
        today = new Date(timeMillis);
        yearFormat = new SimpleDateFormat("yyyy", Locale.KOREA);
        monthFormat = new SimpleDateFormat("MM", Locale.KOREA);
        dayFormat = new SimpleDateFormat("dd", Locale.KOREA);

        dayLabels = new ArrayList<>();
        calendar = Calendar.getInstance();

        // Starts on the current month. MONTH is 0 for January, so 1 is added to store the month
        // 1-based.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;

        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the loop adds day_of_week - 1
        // blanks; a month starting on a Wednesday (4) gets three.
        int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
        for (int i = 1; i < day_of_week; i++) {
            dayLabels.add("");
        }
        if (month < 10) {
            yearMonthKey = "0" + month;
        } else {
            yearMonthKey = String.valueOf(month);
        }

        manseModels = new ArrayList();
        calendarDataSource = new CalendarDataSource();
        // dbModels keeps the rows of this first query only, because later month changes read into
        // local lists.
        dbModels = calendarDataSource.getCalendarDb(year + yearMonthKey);
        for (int i = 0; i < dbModels.size(); i++) {
            manseModels.add(new CalendarManseModels(((CalendarManseModels)dbModels.get(i)).getNo(),
                    ((CalendarManseModels)dbModels.get(i)).getYear_h(),
                    ((CalendarManseModels)dbModels.get(i)).getYear_e(),
                    ((CalendarManseModels)dbModels.get(i)).getMonth_h(),
                    ((CalendarManseModels)dbModels.get(i)).getMonth_e(),
                    ((CalendarManseModels)dbModels.get(i)).getDay_h(),
                    ((CalendarManseModels)dbModels.get(i)).getDay_e(),
                    ((CalendarManseModels)dbModels.get(i)).getYoun(),
                    ((CalendarManseModels)dbModels.get(i)).getUmdate(),
                    ((CalendarManseModels)dbModels.get(i)).getJeoltime(),
                    ((CalendarManseModels)dbModels.get(i)).getJeol()));
        }

        titleText.setText(year + " - " + yearMonthKey);
        // Must run before the adapter is built, so that dayLabels already holds the day numbers
        // after the blanks.
        loadMonth(calendar.get(Calendar.MONTH) + 1);

        adapter = new CalendarPagerAdapter(getSupportFragmentManager(), dayLabels, manseModels, year+yearMonthKey);
        viewPager.setAdapter(adapter);
    }

    // 현재 연월의 날짜 라벨과 만세력 정보를 다시 채운다.
    private void loadMonth(int month) {
        // Day labels are numbered from 1 by counting the returned rows, so the number of days
        // shown equals the row count for the key. A key with no rows adds no numbers and leaves
        // only the blanks.
        int idx = 0;
        manseModels = new ArrayList();
        calendarDataSource = new CalendarDataSource();
        // The key comes from the year and yearMonthKey fields, so callers must set both before
        // calling.
        List calendarDbModel = calendarDataSource.getCalendarDb(year + yearMonthKey);
        for (int i = 0; i < calendarDbModel.size(); i++) {
            idx += 1;
            // Each number is appended after the leading blanks; for example, a month starting on a
            // Tuesday (3) with 30 rows ends as two blanks followed by "1" to "30".
            dayLabels.add(idx + "");
            // manseModels is rebuilt from scratch here, so it holds one copied row for each day
            // number, in the same order as the labels.
            manseModels.add(new CalendarManseModels(((CalendarManseModels)calendarDbModel.get(i)).getNo(),
                    ((CalendarManseModels)calendarDbModel.get(i)).getYear_h(),
                    ((CalendarManseModels)calendarDbModel.get(i)).getYear_e(),
                    ((CalendarManseModels)calendarDbModel.get(i)).getMonth_h(),
                    ((CalendarManseModels)calendarDbModel.get(i)).getMonth_e(),
                    ((CalendarManseModels)calendarDbModel.get(i)).getDay_h(),
                    ((CalendarManseModels)calendarDbModel.get(i)).getDay_e(),
                    ((CalendarManseModels)calendarDbModel.get(i)).getYoun(),
                    ((CalendarManseModels)calendarDbModel.get(i)).getUmdate(),
                    ((CalendarManseModels)calendarDbModel.get(i)).getJeoltime(),
                    ((CalendarManseModels)calendarDbModel.get(i)).getJeol()));
        }
    }
}

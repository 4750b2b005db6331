/*
 * Shows one month of calendar records and age- and sex-based marriage data in a ViewPager, and
 * lets the user change the month. onCreate, the arrow branches of onClick and dateListener each
 * rebuild the same shared state: year, month, monthCode, dayLabels, manseList and marriageList.
 * Each path pads dayLabels with one blank per weekday before the 1st, queries CalendarDatabase
 * with the key year + monthCode and computes the age. It then calls loadMonth, which appends the
 * day numbers, and builds a new ChooseDayPagerAdapter. Stepping is bounded below by the stored
 * solar birth month and above by 2029-12.
 */
package com.valvoria.goodday.Fortune.Activitys.ChooseDays;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.chooseday.ChooseDayPagerAdapter;
import database.CalendarDatabase;
import dialogresult.DialogResult;
import app.prefs.AppPrefs;
import user.UserData;

import com.valvoria.goodday.Fortune.Activitys.ChooseDays.Models.ChooseDayManseModels;
import com.valvoria.goodday.Fortune.Activitys.ChooseDays.Models.ChooseDayModels;
import com.valvoria.goodday.Fortune.Dialogs.DatePickerDialogFragment;
import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDateSelectedListener;
import com.valvoria.goodday.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/********************************************************************
 *
 *
 *	용도 : 		선택한 월의 만세력 데이터와 나이/성별에 따른 결혼 적합 여부 정보를 viewpager로 전달하여 조회 가능하도록 함.
 * 				좌측상단 텍스트뷰에 날짜를 설정할 수 있는 Dialog-Fragment 를 호출해 주는 OnClickListener 적용
 * 				좌측<,> 우측<> 버튼에 의해 조회하는 월(month)의 조건을 바꾸도록 하여 처리함.
 *
 *
 *	구현 : 		calendar 셋팅, 좌측상단 이벤트리스너, 화살표버튼
 ********************************************************************/

public class ChooseDayActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Receives a new adapter each time the displayed month changes.
	 */
	private ViewPager mainPager;

	private ImageView backButton;
	private TextView titleText;
	private ImageView leftButton;
	private ImageView rightButton;

	private SimpleDateFormat yearFormat;
	private SimpleDateFormat monthFormat;
	private SimpleDateFormat dayFormat;
	private Date today;
	private long timestamp;

	/**
	 * Two-digit month, e.g. 3 becomes "03". It is appended to year to form the database key
	 * "202403" and the title "2024 - 03".
	 */
	private String monthCode;

	/**
	 * Grid cells for the pager: one empty string per weekday before the 1st, then "1" to "n"
	 * appended by loadMonth.
	 */
	private ArrayList dayLabels;
	/**
	 * Copies of the records returned for year + monthCode. loadMonth replaces this list, so the
	 * adapter receives the list built there.
	 */
	private ArrayList manseList;
	/**
	 * Marriage records for the current age and sex. Rebuilt on every month change because the age
	 * depends on the displayed year.
	 */
	private ArrayList marriageList;

	private DatePickerDialogFragment datePicker;
	/**
	 * Set to the 1st of the displayed month. Its MONTH field is 0-based, while the month field is
	 * 1-based.
	 */
	private Calendar calendar;
	/**
	 * Only onCreate assigns this field; the other refresh paths use local lists of the same name.
	 */
	private List calendarRecords;
	private int day;
	private int age;
	/**
	 * 1-based displayed month. dateListener briefly stores it one higher, and its refresh block
	 * then decrements it.
	 */
	private int month;
	private int year;
	private boolean pickerReady = false;
	private String selectedMonth;
	private String selectedDay;
	private ChooseDayPagerAdapter pagerAdapter;
	private CalendarDatabase database;
	/**
	 * Source of the stored birth dates, calendar type and sex, read again on every refresh.
	 */
	private AppPrefs userDataManager;

	/**
	 * Opens the date picker from the title text. The fragment is created on the first tap with
	 * dateListener and reused on later taps.
	 */
	private View.OnClickListener titleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 좌측상단 텍스트뷰에 DialogFragment 얹어주기
			if(datePicker == null) {
				datePicker = DatePickerDialogFragment.newInstance( dateListener, 3, null );
			}
			// Shown under the tag "datePicker" each time the title is tapped.
			datePicker.show( getSupportFragmentManager() , "datePicker" );
		}
	};

	/**
	 * Checks the picked date against the birth date and the 2029 limit, then rebuilds the grid for
	 * the resulting month the same way the arrow buttons do.
	 */
	private OnDateSelectedListener dateListener = new OnDateSelectedListener() {
		@Override
		public void onDateSelected(DialogResult result, int year, int month, int dayOfMonth) {
			// Any other result leaves the displayed month untouched.
			if (result == DialogResult.CONFIRM) {
				UserData userData = userDataManager.getUserData();
				// 사용자가 선택한 날짜 DB 조건에 맞춰서 조회
				ChooseDayActivity.this.year = year;
				// Stored one higher because the refresh block below decrements month first. For
				// example, an argument of 3 becomes 4 here and 3 again there, so "03" is shown.
				ChooseDayActivity.this.month = month + 1;
				ChooseDayActivity.this.day = dayOfMonth;

				// The padding uses the month argument itself, not the incremented field, so the
				// comparison below sees the month as it was passed in.
				if (month < 10) { ChooseDayActivity.this.selectedMonth = "0"+String.valueOf(month);
				} else { ChooseDayActivity.this.selectedMonth = String.valueOf(month); }
				if (dayOfMonth < 10) { ChooseDayActivity.this.selectedDay = "0"+String.valueOf(dayOfMonth);
				} else { ChooseDayActivity.this.selectedDay = String.valueOf(dayOfMonth); }


				// year + "03" + "05" concatenates to "20240305", an int in yyyyMMdd order compared
				// with the stored solar birth date parsed the same way. For birth date 19900715
				// and a pick of 1989-12-01, 19891201 is smaller, so this branch runs.
				if (Integer.parseInt(String.valueOf(year + selectedMonth + selectedDay)) < Integer.parseInt(userData.getF_solardate()))  {
					Toast.makeText(ChooseDayActivity.this,"생년월일 양력 "+userData.getF_solardate().substring(0,4)+"년도 이후만 입력이 가능합니다.",Toast.LENGTH_LONG).show();
					// This branch and the 2029 branch reset year and month, and the refresh below
					// then shows that month.
					ChooseDayActivity.this.year     = Integer.parseInt(userData.getF_solardate().substring(0,4));
					// Birth month plus one, so after the decrement below the birth date 19900715
					// shows "1990 - 07".
					ChooseDayActivity.this.month    = Integer.parseInt(userData.getF_solardate().substring(4,6)) + 1;
				} else if (ChooseDayActivity.this.year > 2029) {
					Toast.makeText(ChooseDayActivity.this,"2029년도 이전만 입력이 가능합니다.",Toast.LENGTH_SHORT).show();
					// Clamps to the last allowed month, December plus one like the picker months
					// above. The right-arrow check separately stops at "2029 - 12".
					ChooseDayActivity.this.year = 2029;
					ChooseDayActivity.this.month = 13;
				}
				{
					//---------------------------------------------------------------------------------------------------------
					// 달력 변경
					//---------------------------------------------------------------------------------------------------------
					ChooseDayActivity.this.dayLabels.clear();

					// Undoes the +1 applied above. If month reaches 0, it wraps to December of the
					// previous year.
					ChooseDayActivity.this.month--;
					if( ChooseDayActivity.this.month == 0 ) {
						ChooseDayActivity.this.year--;
						ChooseDayActivity.this.month = 12;
					}
					// The cleared list is the one the previous adapter was given; a new list is
					// built for the new adapter.
					ChooseDayActivity.this.dayLabels = new ArrayList();
					ChooseDayActivity.this.calendar = Calendar.getInstance();
					ChooseDayActivity.this.calendar.set( Calendar.YEAR, ChooseDayActivity.this.year );
					ChooseDayActivity.this.calendar.set( Calendar.MONTH, ChooseDayActivity.this.month - 1 );
					// Day 1 must be set before DAY_OF_WEEK is read. March 2024 starts on a Friday
					// (6), which gives five leading blanks.
					ChooseDayActivity.this.calendar.set( Calendar.DAY_OF_MONTH, 1 );
					int startDay = ChooseDayActivity.this.calendar.get( Calendar.DAY_OF_WEEK );
					for( int i = 1; i < startDay; i++ ) {
						ChooseDayActivity.this.dayLabels.add( "" );
					}
					if (ChooseDayActivity.this.month < 10) { ChooseDayActivity.this.monthCode = "0"+String.valueOf(ChooseDayActivity.this.month);
					} else { ChooseDayActivity.this.monthCode = String.valueOf(ChooseDayActivity.this.month); }

					ChooseDayActivity.this.manseList = new ArrayList();
					ChooseDayActivity.this.marriageList = new ArrayList();

					ChooseDayActivity.this.database = new CalendarDatabase();
					// This local list shadows the calendarRecords field. The key is yyyyMM, e.g.
					// "202403".
					List calendarRecords = ChooseDayActivity.this.database.getCalendarDb(ChooseDayActivity.this.year + ChooseDayActivity.this.monthCode);
					for (int k = 0; k < calendarRecords.size(); k++) {
						// Each record is copied into a new ChooseDayManseModels with the same six
						// values.
						ChooseDayActivity.this.manseList.add(new ChooseDayManseModels(((ChooseDayManseModels) calendarRecords.get(k)).getYear_e(), ((ChooseDayManseModels) calendarRecords.get(k)).getMonth_e(), ((ChooseDayManseModels) calendarRecords.get(k)).getDay_h(), ((ChooseDayManseModels) calendarRecords.get(k)).getDay_e(), ((ChooseDayManseModels) calendarRecords.get(k)).getYoun(), ((ChooseDayManseModels) calendarRecords.get(k)).getUmdate()));
					}

					// Age counts the birth year as 1: year minus birth year plus one, e.g. 2024 -
					// 1990 + 1 = 35. For "solar" users the birth year is taken from the lunar date
					// string; otherwise it comes from the stored year.
					if (userData.getF_solunar().equals("solar")) {
						ChooseDayActivity.this.age = ChooseDayActivity.this.year - Integer.parseInt(userData.getF_lunardate().substring(0, 4)) + 1;
					} else {
						ChooseDayActivity.this.age = ChooseDayActivity.this.year - Integer.parseInt(userData.getF_year()) + 1;
					}

					// Marriage rows are looked up by the age as a string and the lower-cased sex.
					List marriageRecords = ChooseDayActivity.this.database.getChoiceMarriage(String.valueOf(ChooseDayActivity.this.age), userData.getF_sex().toLowerCase());

					for (int k = 0; k < marriageRecords.size(); k++) {
						// Each field is passed in the order T11, T12, then T01 through T10.
						ChooseDayActivity.this.marriageList.add(new ChooseDayModels(((ChooseDayModels) marriageRecords.get(k)).getT11(), ((ChooseDayModels) marriageRecords.get(k)).getT12(), ((ChooseDayModels) marriageRecords.get(k)).getT01(), ((ChooseDayModels) marriageRecords.get(k)).getT02(), ((ChooseDayModels) marriageRecords.get(k)).getT03(), ((ChooseDayModels) marriageRecords.get(k)).getT04(), ((ChooseDayModels) marriageRecords.get(k)).getT05(), ((ChooseDayModels) marriageRecords.get(k)).getT06(), ((ChooseDayModels) marriageRecords.get(k)).getT07(), ((ChooseDayModels) marriageRecords.get(k)).getT08(), ((ChooseDayModels) marriageRecords.get(k)).getT09(), ((ChooseDayModels) marriageRecords.get(k)).getT10()));
					}

					titleText.setText(ChooseDayActivity.this.year + " - " + ChooseDayActivity.this.monthCode);
					// Must run after the blanks and monthCode are set, because loadMonth appends
					// day numbers to dayLabels and queries year + monthCode.
					loadMonth(ChooseDayActivity.this.calendar.get(Calendar.MONTH) + 1);
					// The same yyyyMM key is handed to the adapter.
					String time = ChooseDayActivity.this.year + ChooseDayActivity.this.monthCode;
					// 생성자
					ChooseDayActivity.this.pagerAdapter = new ChooseDayPagerAdapter(getSupportFragmentManager(), ChooseDayActivity.this.dayLabels, ChooseDayActivity.this.manseList,ChooseDayActivity.this.marriageList, time);
					// vp 어댑터 등록
					ChooseDayActivity.this.mainPager.setAdapter(ChooseDayActivity.this.pagerAdapter);
					// 페이저 새로고침
					ChooseDayActivity.this.pagerAdapter.notifyDataSetChanged();
				}
			}
		}

		// Parcel support writes nothing, and describeContents reports no special contents.
		@Override
		public int describeContents() { return 0; }

		@Override
		public void writeToParcel(Parcel dest, int flags) {}
	};

	/**
	 * Sets the calendar's MONTH from a 1-based month. It then rebuilds manseList from the records
	 * for year + monthCode and appends one label per record, "1" to "n". It does not clear
	 * dayLabels, so callers must first reset it to just the leading blanks. The month argument
	 * only moves the calendar; the query uses the year and monthCode fields.
	 */
	private void loadMonth(int month) {
		calendar.set(Calendar.MONTH, month-1);

		// The list the caller built is replaced, so the adapter receives this one.
		manseList = new ArrayList();

		database = new CalendarDatabase();
		List calendarRecords = database.getCalendarDb( year+monthCode );
		for (int i = 0; i < calendarRecords.size(); i++) {
			// The number of labels follows the number of records returned, not the calendar's day
			// count.
			dayLabels.add("" + (i+1));
			manseList.add(new ChooseDayManseModels(
					((ChooseDayManseModels) calendarRecords.get(i)).getYear_e(),
					((ChooseDayManseModels) calendarRecords.get(i)).getMonth_e(),
					((ChooseDayManseModels) calendarRecords.get(i)).getDay_h(),
					((ChooseDayManseModels) calendarRecords.get(i)).getDay_e(),
					((ChooseDayManseModels) calendarRecords.get(i)).getYoun(),
					((ChooseDayManseModels) calendarRecords.get(i)).getUmdate()));
		}
	}

	/**
	 * Binds the views, starts at the current month and builds the first grid and adapter. Later
	 * month changes go through onClick and dateListener.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_choose_day);

		// -------------------------------------------------------------------------------------------------------------
		// 년/월/일 계산///

		userDataManager	= AppPrefs.getInstance(getApplicationContext());

		titleText = findViewById(R.id.chooseday_top_textview);
		titleText.setOnClickListener(titleClickListener);

		backButton = findViewById(R.id.chooseday_top_back);
		backButton.setOnClickListener(this);
		leftButton = findViewById(R.id.chooseday_left);
		leftButton.setOnClickListener(this);
		rightButton = findViewById(R.id.chooseday_right);
		rightButton.setOnClickListener(this);

		mainPager 	= findViewById(R.id.chooseday_main_vp);

		timestamp   = System.currentTimeMillis();
		today 		= new Date(timestamp);

		yearFormat 	= new SimpleDateFormat("yyyy", Locale.KOREA);
		monthFormat = new SimpleDateFormat("MM", Locale.KOREA);
		dayFormat 	= new SimpleDateFormat("dd", Locale.KOREA);

		dayLabels = new ArrayList();

		calendar = Calendar.getInstance();
		year = calendar.get( Calendar.YEAR );
		// Converted to a 1-based month, because Calendar.MONTH is 0-based.
		month = calendar.get( Calendar.MONTH ) + 1;
		// Moved to the 1st so that DAY_OF_WEEK gives the weekday the month starts on (1 = Sunday).
		calendar.set( year, month - 1, 1);
		int startDay = calendar.get( Calendar.DAY_OF_WEEK );

		// One blank per day before the 1st; a month that starts on Sunday (1) adds none.
		for (int i = 1; i < startDay; i++) {
			dayLabels.add( "" );
		}
		if (month < 10) { monthCode = "0"+String.valueOf(month); }
		else { monthCode = String.valueOf(month); }
		// -------------------------------------------------------------------------------------------------------------




		// -------------------------------------------------------------------------------------------------------------
		// 월에 따른만세력 데이터 변수 리스트에 넣기///
		manseList = new ArrayList();

		database = new CalendarDatabase();
		// The only place the calendarRecords field is assigned.
		calendarRecords = database.getCalendarDb( year + monthCode );
		for (int i = 0; i < calendarRecords.size(); i++) {
			manseList.add(new ChooseDayManseModels(
					((ChooseDayManseModels) calendarRecords.get(i)).getYear_e(),
					((ChooseDayManseModels) calendarRecords.get(i)).getMonth_e(),
					((ChooseDayManseModels) calendarRecords.get(i)).getDay_h(),
					((ChooseDayManseModels) calendarRecords.get(i)).getDay_e(),
					((ChooseDayManseModels) calendarRecords.get(i)).getYoun(),
					((ChooseDayManseModels) calendarRecords.get(i)).getUmdate()));
		}
		// -------------------------------------------------------------------------------------------------------------




		// -------------------------------------------------------------------------------------------------------------
		// 나이/성별에 따른 결혼 적합 데이터 변수 리스트에 넣기///
		marriageList = new ArrayList();

		database = new CalendarDatabase();
		UserData userData = userDataManager.getUserData();
		// Uses the same age rule as the other refresh paths, applied to the current year.
		if (userData.getF_solunar().equals("solar")) {
			age = year - Integer.parseInt(userData.getF_lunardate().substring(0, 4)) + 1 ;
		} else {
			age = year - Integer.parseInt(userData.getF_year()) + 1;
		}
		List marriageRecords = database.getChoiceMarriage( String.valueOf(age), userData.getF_sex().toLowerCase() );
		for (int i = 0; i < marriageRecords.size(); i++ ) {
			marriageList.add(new ChooseDayModels(
					((ChooseDayModels) marriageRecords.get(i)).getT11(),
					((ChooseDayModels) marriageRecords.get(i)).getT12(),
					((ChooseDayModels) marriageRecords.get(i)).getT01(),
					((ChooseDayModels) marriageRecords.get(i)).getT02(),
					((ChooseDayModels) marriageRecords.get(i)).getT03(),
					((ChooseDayModels) marriageRecords.get(i)).getT04(),
					((ChooseDayModels) marriageRecords.get(i)).getT05(),
					((ChooseDayModels) marriageRecords.get(i)).getT06(),
					((ChooseDayModels) marriageRecords.get(i)).getT07(),
					((ChooseDayModels) marriageRecords.get(i)).getT08(),
					((ChooseDayModels) marriageRecords.get(i)).getT09(),
					((ChooseDayModels) marriageRecords.get(i)).getT10()));
		}
		// -------------------------------------------------------------------------------------------------------------


		titleText.setText(year+" - "+monthCode);
		// loadMonth receives the month the calendar already holds, so it only appends the day
		// numbers and reloads manseList.
		loadMonth(calendar.get(Calendar.MONTH) + 1);
		String time = year + monthCode;
		// 생성자
		pagerAdapter = new ChooseDayPagerAdapter(getSupportFragmentManager(), dayLabels, manseList, marriageList, time);
		// vp 어댑터 등록
		mainPager.setAdapter(pagerAdapter);
	}

	/**
	 * Routes the back, left and right buttons by view id. Each arrow steps one month and rebuilds
	 * the grid the same way onCreate does.
	 */
	@Override
	public void onClick(View v){
		int id = v.getId();
		if (id == R.id.chooseday_top_back) {
			finish();
		} else if (id == R.id.chooseday_left) {
			// 표시하려는 월(month)의 조건을 바꾸도록 하여 처리함.

			UserData userData = userDataManager.getUserData();
			// Builds "yyyy - MM" from the stored solar birth date in the title's format. For
			// example, 19900715 gives "1990 - 07".
			String solarage = userData.getF_solardate().substring(0,4)+" - "+userData.getF_solardate().substring(4,6);
			// The lower limit is checked against the title text, so it matches only when the title
			// shows exactly the birth month.
			if (titleText.getText().equals(solarage)) {
				Toast.makeText(ChooseDayActivity.this,"생년월일 양력 "+userData.getF_solardate().substring(0,4)+"년 "+userData.getF_solardate().substring(4,6)+"월 이후만 입력이 가능합니다.",Toast.LENGTH_LONG).show();
			} else {
				//---------------------------------------------------------------------------------------------------------
				// 달력 변경
				//---------------------------------------------------------------------------------------------------------
				dayLabels.clear();

				// Steps back one month; January wraps to December of the previous year.
				month--;
				if( month == 0 ) {
					year--;
					month = 12;
				}
				dayLabels = new ArrayList();
				calendar = Calendar.getInstance();
				calendar.set( Calendar.YEAR, year );
				calendar.set( Calendar.MONTH, month - 1 );
				calendar.set( Calendar.DAY_OF_MONTH, 1 );
				int startDay = calendar.get( Calendar.DAY_OF_WEEK );
				for( int i = 1; i < startDay; i++ ) {
					dayLabels.add( "" );
				}
				if (month < 10) { monthCode = "0"+String.valueOf(month);
				} else { monthCode = String.valueOf(month); }

				manseList = new ArrayList();
				marriageList = new ArrayList();

				database = new CalendarDatabase();
				List calendarRecords = database.getCalendarDb(year + monthCode);
				for (int i = 0; i < calendarRecords.size(); i++) {
					manseList.add(new ChooseDayManseModels(((ChooseDayManseModels) calendarRecords.get(i)).getYear_e(), ((ChooseDayManseModels) calendarRecords.get(i)).getMonth_e(), ((ChooseDayManseModels) calendarRecords.get(i)).getDay_h(), ((ChooseDayManseModels) calendarRecords.get(i)).getDay_e(), ((ChooseDayManseModels) calendarRecords.get(i)).getYoun(), ((ChooseDayManseModels) calendarRecords.get(i)).getUmdate()));
				}

				if (userData.getF_solunar().equals("solar")) {
					age = year - Integer.parseInt(userData.getF_lunardate().substring(0, 4)) + 1;
				} else {
					age = year - Integer.parseInt(userData.getF_year()) + 1;
				}

				List marriageRecords = database.getChoiceMarriage(String.valueOf(age), userData.getF_sex().toLowerCase());

				for (int i = 0; i < marriageRecords.size(); i++) {
					marriageList.add(new ChooseDayModels(((ChooseDayModels) marriageRecords.get(i)).getT11(), ((ChooseDayModels) marriageRecords.get(i)).getT12(), ((ChooseDayModels) marriageRecords.get(i)).getT01(), ((ChooseDayModels) marriageRecords.get(i)).getT02(), ((ChooseDayModels) marriageRecords.get(i)).getT03(), ((ChooseDayModels) marriageRecords.get(i)).getT04(), ((ChooseDayModels) marriageRecords.get(i)).getT05(), ((ChooseDayModels) marriageRecords.get(i)).getT06(), ((ChooseDayModels) marriageRecords.get(i)).getT07(), ((ChooseDayModels) marriageRecords.get(i)).getT08(), ((ChooseDayModels) marriageRecords.get(i)).getT09(), ((ChooseDayModels) marriageRecords.get(i)).getT10()));
				}

				titleText.setText(year + " - " + monthCode);
				loadMonth(calendar.get(Calendar.MONTH) + 1);
				String time = year + monthCode;
				// 생성자
				pagerAdapter = new ChooseDayPagerAdapter(getSupportFragmentManager(), dayLabels, manseList, marriageList, time);
				// vp 어댑터 등록
				mainPager.setAdapter(pagerAdapter);
				// 페이저 새로고침
				pagerAdapter.notifyDataSetChanged();
			}
		} else if (id == R.id.chooseday_right) {
			// 표시하려는 월(month)의 조건을 바꾸도록 하여 처리함.
			if (titleText.getText().equals("2029 - 12")) {
				// Reached only when the title reads "2029 - 12"; the month is left unchanged.
				Toast.makeText(ChooseDayActivity.this,"2029년도 이전만 입력이 가능합니다.",Toast.LENGTH_SHORT).show();
			} else {
				//---------------------------------------------------------------------------------------------------------
				// 달력 변경
				//---------------------------------------------------------------------------------------------------------
				dayLabels.clear();

				// Steps forward one month; month 13 wraps to January of the next year.
				month++;
				if( month == 13 ) {
					year++;
					month = 1;
				}
				dayLabels = new ArrayList();
				calendar = Calendar.getInstance();
				calendar.set( Calendar.YEAR, year );
				calendar.set( Calendar.MONTH, month - 1 );
				calendar.set( Calendar.DAY_OF_MONTH, 1 );
				int startDay = calendar.get( Calendar.DAY_OF_WEEK );
				for( int i = 1; i < startDay; i++ ) {
					dayLabels.add( "" );
				}
				if (month < 10) { monthCode = "0"+String.valueOf(month);
				} else { monthCode = String.valueOf(month); }

				manseList = new ArrayList();
				marriageList = new ArrayList();

				database = new CalendarDatabase();
				List calendarRecords = database.getCalendarDb(year + monthCode);
				for (int i = 0; i < calendarRecords.size(); i++) {
					manseList.add(new ChooseDayManseModels(
							((ChooseDayManseModels) calendarRecords.get(i)).getYear_e(),
							((ChooseDayManseModels) calendarRecords.get(i)).getMonth_e(),
							((ChooseDayManseModels) calendarRecords.get(i)).getDay_h(),
							((ChooseDayManseModels) calendarRecords.get(i)).getDay_e(),
							((ChooseDayManseModels) calendarRecords.get(i)).getYoun(),
							((ChooseDayManseModels) calendarRecords.get(i)).getUmdate()));
				}

				// In this branch the user data is first read here, after the calendar query.
				UserData userData = userDataManager.getUserData();
				if (userData.getF_solunar().equals("solar")) {
					age = year - Integer.parseInt(userData.getF_lunardate().substring(0, 4)) + 1 ;
				} else {
					age = year - Integer.parseInt(userData.getF_year()) + 1;
				}

				List marriageRecords = database.getChoiceMarriage( String.valueOf(age), userData.getF_sex().toLowerCase() );

				for (int i = 0; i < marriageRecords.size(); i++) {
					marriageList.add(new ChooseDayModels(
							((ChooseDayModels) marriageRecords.get(i)).getT11(),
							((ChooseDayModels) marriageRecords.get(i)).getT12(),
							((ChooseDayModels) marriageRecords.get(i)).getT01(),
							((ChooseDayModels) marriageRecords.get(i)).getT02(),
							((ChooseDayModels) marriageRecords.get(i)).getT03(),
							((ChooseDayModels) marriageRecords.get(i)).getT04(),
							((ChooseDayModels) marriageRecords.get(i)).getT05(),
							((ChooseDayModels) marriageRecords.get(i)).getT06(),
							((ChooseDayModels) marriageRecords.get(i)).getT07(),
							((ChooseDayModels) marriageRecords.get(i)).getT08(),
							((ChooseDayModels) marriageRecords.get(i)).getT09(),
							((ChooseDayModels) marriageRecords.get(i)).getT10()));
				}

				// The title must keep the "yyyy - MM" form, because both arrow limits compare
				// against this text.
				titleText.setText(year + " - " + monthCode);
				loadMonth(calendar.get(Calendar.MONTH) + 1);
				// The same yyyyMM key is passed to the new adapter.
				String time = year + monthCode;
				// 생성자
				pagerAdapter = new ChooseDayPagerAdapter(getSupportFragmentManager(), dayLabels, manseList, marriageList, time);
				// vp 어댑터 등록
				mainPager.setAdapter(pagerAdapter);
				// 페이저 새로고침
				pagerAdapter.notifyDataSetChanged();
			}
		}
	}
}

/*
 * Shows a weather and air-quality screen. The activity takes eight forecast and measurement lists
 * from its launching intent and binds the layout's views, then inindata fills six sections from
 * element 0 of those lists, hiding each section whose data is missing. onCreate runs getDateInit
 * and then initViews, which ends by calling inindata; onResume registers for EventBus events and
 * calls inindata again, so on first start the screen is drawn twice. The EventBus handler only
 * swaps in new lists, and they reach the screen at the next onResume. Tapping the top area or the
 * address label opens WeatherAdressActivity.
 */
package com.valvoria.goodday.Weathers;

import app.airquality.advice.AirQualityAdvice;
import app.airquality.advice.SkyIconResolver;
import app.prefs.AppPrefs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoria.goodday.R;
import com.valvoria.goodday.Weathers.Adapters.WeatherHorizontalAdapter;
import com.valvoria.goodday.Weathers.Adapters.WeatherVerticalAdapter;
import com.valvoria.goodday.Weathers.EventBuss.WeatherEventBus;
import com.valvoria.goodday.Weathers.models.getFineDusts;
import com.valvoria.goodday.Weathers.models.getLandFcst;
import com.valvoria.goodday.Weathers.models.getMidLandFcst;
import com.valvoria.goodday.Weathers.models.getMidTa;
import com.valvoria.goodday.Weathers.models.getUVIdx;
import com.valvoria.goodday.Weathers.models.getUltraSrtFcst;
import com.valvoria.goodday.Weathers.models.getUltraSrtNcst;
import com.valvoria.goodday.Weathers.models.getVilageFcst;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All screen state lives in instance fields, and inindata rebuilds the adapters and reloads the
 * WebViews from these fields each time it runs.
 */
public class WeatherMainActivityV2 extends AppCompatActivity {

    /**
     * Each list is set from the intent in getDateInit and can be replaced by the EventBus handler.
     * inindata reads only element 0 of each list and passes its fields through
     * SkyIconResolver.replace to get arrays.
     */
    private ArrayList<getVilageFcst> mGetVilageFcstModels;
    private ArrayList<getLandFcst> mGetLandFcstModels;
    private ArrayList<getUltraSrtNcst> mGetUltraSrtNcstModels;
    private ArrayList<getUltraSrtFcst> mGetUltraSrtFcstModels;
    private ArrayList<getMidLandFcst> mGetMidLandFcstModels;
    private ArrayList<getMidTa> mGetMidTaModels;
    private ArrayList<getFineDusts> mGetFineDustsModels;
    /**
     * The name is used as it stands, and getDateInit reads the intent extra under this exact
     * spelling.
     */
    private ArrayList<getUVIdx> mGetUVIdxMoels;
    /**
     * Supplies the SI and DONG region strings shown in the address labels. onCreate fetches it
     * before initViews, because inindata reads it.
     */
    private AppPrefs mPreferenceManager;

    /**
     * inindata ties 01 to the current-weather block, 02 to the hourly list, 03 and 04 to the dust
     * data, 05 to UV and 06 to the weekly list, and sets each one to GONE when its data is absent.
     */
    private LinearLayout mWeatherLiner01, mWeatherLiner02, mWeatherLiner03, mWeatherLiner04, mWeatherLiner05, mWeatherLiner06;
    private LinearLayout mWeatherTopLinearLayout;
    private WebView mWeatherDustGuide, mWeatherUvAdressGuide, mInfoWebview01, mInfoWebview02;
    private RecyclerView mWeatherHorizontalRecyclerView, mWeatherVerticalRecyclerView;
    private TextView mWeatherTMN, mWeatherTMX, mWeatherTopFcstSKYString, mWeatherTopAdreaaTextView, mWeatherHorizontalRecyclerviewText, mWeatherDustAdress,
            mWeatherPm10TextView, mWeatherpm25TextView, mWeatherO3TextView, mWeatherO3TextViewKor, mWeatherNo2TextView, mWeatherNo2TextViewKor,
            mWeatherCoTextView, mWeatherCoTextViewKor, mWeatherSo2TextView, mWeatherSo2TextViewKor, mWeatherUvResult, mWeatherUvAdreass, mWeatherUvResultKor;
    /**
     * TopTemp01 to 04 form the large temperature readout: 01 is visible only below zero, 02 and 03
     * hold digit images, and 04 is visible whenever a number is drawn.
     */
    private ImageView mWeatherTopFcstSKYImag, mWeatherTopTemp01, mWeatherTopTemp02, mWeatherTopTemp03, mWeatherTopTemp04, mWeatherUvImg;
    private WeatherHorizontalAdapter mWeatherHorizontalAdapter;
    private WeatherVerticalAdapter mWeatherVerticalAdapter;
    private ScrollView mNestedScrollView;

    /**
     * Public and static, so code outside this activity can reach the link WebView. onDestroy
     * clears it only while it still points at this instance's view.
     */
    public static WebView mWeatherAirInfoWebView;
    /**
     * Four-part gauges for PM10 and PM2.5. initViews gives each part its own maximum (30/50/70/30
     * and 15/20/40/15), so the parts together form one scale that is split at the band limits used
     * in inindata.
     */
    private ProgressBar mWeatherPm10_01, mWeatherPm10_02, mWeatherPm10_03, mWeatherPm10_04, mWeatherPm25_01, mWeatherPm25_02, mWeatherPm25_03, mWeatherPm25_04;

    /**
     * Passed to WeatherVerticalAdapter. It is "YES" when the weekly rows start tomorrow and "NO"
     * when they start three days out, and it keeps its previous value (null at first) when no
     * branch assigns it.
     */
    private String mStringTomorrow;

    // Date 초기화
    private void getDateInit() {
        // The extra keys must match the sender's strings character for character. A missing key
        // leaves its field null, and inindata calls size() on every list without a null check, so
        // all eight lists must be supplied.
        Intent Intent = getIntent();

        if (Intent != null) {
            mGetVilageFcstModels = Intent.getParcelableArrayListExtra("mGetVilageFcstModels");
            mGetLandFcstModels = Intent.getParcelableArrayListExtra("mGetLandFcstModels");
            mGetUltraSrtNcstModels = Intent.getParcelableArrayListExtra("mGetUltraSrtNcstModels");
            mGetUltraSrtFcstModels = Intent.getParcelableArrayListExtra("mGetUltraSrtFcstModels");
            mGetMidLandFcstModels = Intent.getParcelableArrayListExtra("mGetMidLandFcstModels");
            mGetMidTaModels = Intent.getParcelableArrayListExtra("mGetMidTaModels");
            mGetUVIdxMoels = Intent.getParcelableArrayListExtra("mGetUVIdxMoels");
            mGetFineDustsModels = Intent.getParcelableArrayListExtra("mGetFineDustsModels");
        }
    }

    /**
     * Redraws every section from the current lists, and can run repeatedly because each call
     * builds new adapters and reloads every WebView. It needs initViews to have bound the views,
     * and getDateInit or an event to have set all eight lists.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    private void inindata() {
        // The top block needs both the ultra-short forecast and the nowcast. If either is empty,
        // the whole block is hidden and none of its child views are touched.
        if (mGetUltraSrtFcstModels.size() != 0 && mGetUltraSrtNcstModels.size() != 0) {

            // The min/max labels come from the village forecast, which can be empty even while the
            // top block is shown.
            if (mGetVilageFcstModels.size() == 0) {
                mWeatherTMN.setVisibility(View.GONE);
                mWeatherTMX.setVisibility(View.GONE);

            } else {
                mWeatherTMN.setVisibility(View.VISIBLE);
                mWeatherTMX.setVisibility(View.VISIBLE);

                // Only the text before the first comma is parsed, so the field must contain a
                // comma. "-1.6,3.0" gives -1.6, which Math.round turns into -2, shown as 최저 -2º.
                // Without a comma indexOf returns -1 and substring throws.
                int lTmn = mGetVilageFcstModels.get(0).getTmn().indexOf(",");
                double lMinTemperature = Double.parseDouble(mGetVilageFcstModels.get(0).getTmn().substring(0, lTmn));

                int lTmx = mGetVilageFcstModels.get(0).getTmx().indexOf(",");
                double lMaxTemperature = Double.parseDouble(mGetVilageFcstModels.get(0).getTmx().substring(0, lTmx));

                mWeatherTMN.setText("최저 " + String.valueOf(Math.round(lMinTemperature)) + "º");
                mWeatherTMX.setText("최고 " + String.valueOf(Math.round(lMaxTemperature)) + "º");
            }

            mWeatherLiner01.setVisibility(View.VISIBLE);
            // Only element 0 of each resolved array feeds the top icon and caption.
            String[] lLS_PTY = SkyIconResolver.replace(mGetUltraSrtFcstModels.get(0).getPTY());
            String[] lLS_PTYKOR = SkyIconResolver.replace(mGetUltraSrtFcstModels.get(0).getPTYKOR());
            String[] lLS_SKY = SkyIconResolver.replace(mGetUltraSrtFcstModels.get(0).getSKY());
            String[] lLS_SKYKOR = SkyIconResolver.replace(mGetUltraSrtFcstModels.get(0).getSKYKOR());


            // When the first precipitation code equals "db00", the sky condition supplies both the
            // icon and the caption; any other code makes the precipitation entry win. The drawable
            // is looked up by name in this package as the code plus "_big".
            if (lLS_PTY[0].equals("db00")) {
                mWeatherTopFcstSKYImag.setImageResource(getResources().getIdentifier(lLS_SKY[0] + "_big", "drawable", getApplicationContext().getPackageName()));
                mWeatherTopFcstSKYString.setText(lLS_SKYKOR[0]);
            } else {
                mWeatherTopFcstSKYImag.setImageResource(getResources().getIdentifier(lLS_PTY[0] + "_big", "drawable", getApplicationContext().getPackageName()));
                mWeatherTopFcstSKYString.setText(lLS_PTYKOR[0]);
            }

            // 첫 공백 뒤 부분만 표시, 세종특별자치시는 세종시로 줄임
            String lBfrSi = mPreferenceManager.getItemWeatherSI();
            // Drops everything up to and including the first space: "A B" is shown as "B". With no
            // space, indexOf gives -1, so substring(0) keeps the whole string.
            int lBfrIndxSi = lBfrSi.indexOf(" ");
            String lAftSiSplit = lBfrSi.substring(lBfrIndxSi + 1);

            if (lAftSiSplit.equals("세종특별자치시")) {
                lAftSiSplit = "세종시";
            }

            mWeatherTopAdreaaTextView.setText(lAftSiSplit + " " + mPreferenceManager.getItemWeatherDONG());

            // An empty nowcast temperature hides all four digit slots. Any other value must parse
            // as a double.
            if (!mGetUltraSrtNcstModels.get(0).getT1H().isEmpty()) {
                // Math.round rounds halves upward, so -2.5 becomes -2 and -0.4 becomes 0. A 0 then
                // takes the non-negative branch and is drawn as a single digit.
                double lT1H = Double.parseDouble(mGetUltraSrtNcstModels.get(0).getT1H());
                long lBeforeRound = Math.round(lT1H);
                long lAfterRound = Math.round(lT1H);
                String lRoundT1H = String.valueOf(Math.round(lT1H));

                // For negative readings slot 01 is shown, and the leading "-" of the rounded
                // string is skipped when digits are picked. Readings at or below -900 hide all
                // four slots.
                if (lBeforeRound < 0) {
                    if (lAfterRound > -900) {
                        mWeatherTopTemp01.setVisibility(View.VISIBLE);
                        mWeatherTopTemp04.setVisibility(View.VISIBLE);

                        // One digit: -7 gives "-7", substring(1) is "7", so weather_toptemp_7 goes
                        // into slot 03 and slot 02 is removed. Two digits: -12 puts "1" in slot 02
                        // and "2" in slot 03.
                        if (Integer.parseInt(lRoundT1H) > -10) {
                            mWeatherTopTemp02.setVisibility(View.GONE);
                            mWeatherTopTemp03.setVisibility(View.VISIBLE);
                            mWeatherTopTemp03.setImageResource(getResources().getIdentifier("weather_toptemp_" + lRoundT1H.substring(1), "drawable", getApplicationContext().getPackageName()));
                        } else {
                            mWeatherTopTemp02.setVisibility(View.VISIBLE);
                            mWeatherTopTemp03.setVisibility(View.VISIBLE);
                            mWeatherTopTemp02.setImageResource(getResources().getIdentifier("weather_toptemp_" + lRoundT1H.substring(1, 2), "drawable", getApplicationContext().getPackageName()));
                            mWeatherTopTemp03.setImageResource(getResources().getIdentifier("weather_toptemp_" + lRoundT1H.substring(2, 3), "drawable", getApplicationContext().getPackageName()));
                        }
                    } else {
                        mWeatherTopTemp01.setVisibility(View.GONE);
                        mWeatherTopTemp02.setVisibility(View.GONE);
                        mWeatherTopTemp03.setVisibility(View.GONE);
                        mWeatherTopTemp04.setVisibility(View.GONE);
                    }
                } else {
                    // Non-negative readings below 900 make slot 01 INVISIBLE rather than GONE, so
                    // it still keeps its space in the layout. Readings of 900 or more hide all
                    // four slots.
                    if (lAfterRound < 900) {
                        mWeatherTopTemp01.setVisibility(View.INVISIBLE);
                        mWeatherTopTemp04.setVisibility(View.VISIBLE);

                        // 5 draws weather_toptemp_5 alone in slot 03, and 23 draws 2 in slot 02
                        // and 3 in slot 03.
                        if (Integer.parseInt(lRoundT1H) < 10) {
                            mWeatherTopTemp02.setVisibility(View.GONE);
                            mWeatherTopTemp03.setVisibility(View.VISIBLE);
                            mWeatherTopTemp03.setImageResource(getResources().getIdentifier("weather_toptemp_" + lRoundT1H.substring(0, 1), "drawable", getApplicationContext().getPackageName()));
                        } else {
                            mWeatherTopTemp02.setVisibility(View.VISIBLE);
                            mWeatherTopTemp03.setVisibility(View.VISIBLE);
                            mWeatherTopTemp02.setImageResource(getResources().getIdentifier("weather_toptemp_" + lRoundT1H.substring(0, 1), "drawable", getApplicationContext().getPackageName()));
                            mWeatherTopTemp03.setImageResource(getResources().getIdentifier("weather_toptemp_" + lRoundT1H.substring(1, 2), "drawable", getApplicationContext().getPackageName()));
                        }
                    } else {
                        mWeatherTopTemp01.setVisibility(View.GONE);
                        mWeatherTopTemp02.setVisibility(View.GONE);
                        mWeatherTopTemp03.setVisibility(View.GONE);
                        mWeatherTopTemp04.setVisibility(View.GONE);
                    }
                }
            } else {
                mWeatherTopTemp01.setVisibility(View.GONE);
                mWeatherTopTemp02.setVisibility(View.GONE);
                mWeatherTopTemp03.setVisibility(View.GONE);
                mWeatherTopTemp04.setVisibility(View.GONE);
            }
        } else {
            mWeatherLiner01.setVisibility(View.GONE);
        }

        // Three calendars at offsets of 0, 1 and 2 days from now. Their MMdd strings are passed to
        // WeatherHorizontalAdapter together with the hourly rows.
        Calendar lToday = Calendar.getInstance();
        Calendar lTomorrow = Calendar.getInstance();
        Calendar lAfterTomorrow = Calendar.getInstance();

        lToday.add(Calendar.DATE, 0);
        lTomorrow.add(Calendar.DATE, 1);
        lAfterTomorrow.add(Calendar.DATE, 2);

        // The hourly list is shown only when the village forecast has an entry with a non-empty
        // precipitation field. The horizontal adapter is created only in this branch, and onResume
        // checks the same condition before notifying it.
        if (mGetVilageFcstModels.size() == 0 || mGetVilageFcstModels.get(0).getPty().isEmpty()) {
            mWeatherLiner02.setVisibility(View.GONE);
        } else {
            mWeatherLiner02.setVisibility(View.VISIBLE);

            // Formatted in the default time zone, the same one Calendar.getInstance() used to
            // compute the dates.
            String lMD_Today = new SimpleDateFormat("MMdd").format(lToday.getTime());
            String lMD_Tomorrow = new SimpleDateFormat("MMdd").format(lTomorrow.getTime());
            String lMD_AfterTomorrow = new SimpleDateFormat("MMdd").format(lAfterTomorrow.getTime());

            ArrayList<String> ltempPTY = new ArrayList<>();
            ArrayList<String> ltempSKY = new ArrayList<>();
            ArrayList<String> ltempT3H = new ArrayList<>();
            ArrayList<String> ltempREH = new ArrayList<>();
            ArrayList<String> ltempPOP = new ArrayList<>();
            ArrayList<String> ltempWSD = new ArrayList<>();
            ArrayList<String> ltempFcstDate = new ArrayList<>();
            ArrayList<String> ltempFcstTime = new ArrayList<>();

            // The eight resolved arrays are treated as parallel columns, so index i of each
            // describes the same hourly row.
            String[] templPTY = SkyIconResolver.replace(mGetVilageFcstModels.get(0).getPty());
            String[] templSKY = SkyIconResolver.replace(mGetVilageFcstModels.get(0).getSky());
            String[] templT3H = SkyIconResolver.replace(mGetVilageFcstModels.get(0).getT3h());
            String[] templREH = SkyIconResolver.replace(mGetVilageFcstModels.get(0).getReh());
            String[] templPOP = SkyIconResolver.replace(mGetVilageFcstModels.get(0).getPop());
            String[] templWSD = SkyIconResolver.replace(mGetVilageFcstModels.get(0).getWsd());
            String[] templFcstDate = SkyIconResolver.replace(mGetVilageFcstModels.get(0).getFcstdate());
            String[] templFcstTime = SkyIconResolver.replace(mGetVilageFcstModels.get(0).getFcsttime());

            // The loop length comes from the temperature array, so every other array needs at
            // least that many entries or indexing throws. Extra entries are ignored.
            for (int i = 0; i < templT3H.length; i++) {
                ltempPTY.add(templPTY[i]);
                ltempSKY.add(templSKY[i]);
                ltempT3H.add(templT3H[i]);
                ltempREH.add(templREH[i]);
                ltempPOP.add(templPOP[i]);
                ltempWSD.add(templWSD[i]);
                ltempFcstDate.add(templFcstDate[i]);
                ltempFcstTime.add(templFcstTime[i]);
            }

            // Unlike the top header, this label shows the full SI string, including the part
            // before its first space.
            mWeatherHorizontalRecyclerviewText.setText(mPreferenceManager.getItemWeatherSI() + " " + mPreferenceManager.getItemWeatherDONG());

            LinearLayoutManager lTayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            mWeatherHorizontalRecyclerView.setLayoutManager(lTayoutManager);
            // Each call builds a new adapter from new lists, so rows never pile up across redraws.
            // The click listener is empty, so tapping an hourly item does nothing.
            mWeatherHorizontalAdapter = new WeatherHorizontalAdapter(getApplicationContext(), ltempPTY, ltempSKY, ltempT3H, ltempREH, ltempPOP, ltempWSD, ltempFcstDate, ltempFcstTime, lMD_Today, lMD_Tomorrow, lMD_AfterTomorrow);
            mWeatherHorizontalAdapter.setClickListener(new WeatherHorizontalAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {

                }
            });
            mWeatherHorizontalRecyclerView.setAdapter(mWeatherHorizontalAdapter);
        }

        // An empty dust list hides both pollutant sections. Otherwise every check below reads
        // element 0.
        if (mGetFineDustsModels.size() == 0) {
            mWeatherLiner03.setVisibility(View.GONE);
            mWeatherLiner04.setVisibility(View.GONE);
        } else {
            mWeatherLiner03.setVisibility(View.VISIBLE);
            mWeatherLiner04.setVisibility(View.VISIBLE);

            // "-" or an empty string means no measurement. Any other value must be a plain integer
            // for parseInt.
            if (!mGetFineDustsModels.get(0).getPm10Value().equals("-") && !mGetFineDustsModels.get(0).getPm10Value().isEmpty()) {
                int item10V = Integer.parseInt(mGetFineDustsModels.get(0).getPm10Value());
                final String Pm10 = mGetFineDustsModels.get(0).getPm10Value();

                // The bands ≤30, 31–80, 81–150 and ≥151 map onto the four bars. Bars before the
                // active one are filled and tinted in the band colour, the active bar gets the
                // drawable named by pm10Color, and later bars get the empty _null drawables. For
                // 95: bar 1 is 30, bar 2 is 50, bar 3 is 15 of 70, and the text uses the center150
                // colour.
                if (item10V <= 30) {
                    mWeatherPm10TextView.setTextColor(getResources().getColor(R.color.dustprogressleft));
                    // Negative readings also land in this branch, and ProgressBar clamps progress
                    // to its range, so they show as 0.
                    mWeatherPm10_01.setProgress(item10V);
                    mWeatherPm10_01.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier(AirQualityAdvice.pm10Color(Pm10), "drawable", getApplicationContext().getPackageName())));
                    mWeatherPm10_02.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("progressbar_states_center_80_null", "drawable", getApplicationContext().getPackageName())));
                    mWeatherPm10_03.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("progressbar_states_center_150_null", "drawable", getApplicationContext().getPackageName())));
                    mWeatherPm10_04.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("progressbar_states_right_null", "drawable", getApplicationContext().getPackageName())));
                } else if (item10V >= 31 && item10V <= 80) {
                    mWeatherPm10TextView.setTextColor(getResources().getColor(R.color.dustprogresscenter80));
                    mWeatherPm10_01.setProgress(30);
                    mWeatherPm10_02.setProgress(item10V - 30);
                    // The colour filter tints the bar's current drawable in place instead of
                    // setting a new one.
                    mWeatherPm10_01.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogresscenter80), PorterDuff.Mode.SRC_IN);
                    mWeatherPm10_02.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier(AirQualityAdvice.pm10Color(Pm10), "drawable", getApplicationContext().getPackageName())));
                    mWeatherPm10_03.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("progressbar_states_center_150_null", "drawable", getApplicationContext().getPackageName())));
                    mWeatherPm10_04.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("progressbar_states_right_null", "drawable", getApplicationContext().getPackageName())));
                } else if (item10V >= 81 && item10V <= 150) {
                    mWeatherPm10_01.setProgress(30);
                    mWeatherPm10_02.setProgress(50);
                    mWeatherPm10_03.setProgress(item10V - 80);
                    mWeatherPm10_01.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogresscenter150), PorterDuff.Mode.SRC_IN);
                    mWeatherPm10_02.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogresscenter150), PorterDuff.Mode.SRC_IN);
                    mWeatherPm10_03.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier(AirQualityAdvice.pm10Color(Pm10), "drawable", getApplicationContext().getPackageName())));
                    mWeatherPm10_04.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("progressbar_states_right_null", "drawable", getApplicationContext().getPackageName())));
                    mWeatherPm10TextView.setTextColor(getResources().getColor(R.color.dustprogresscenter150));
                } else if (item10V >= 151) {
                    mWeatherPm10_01.setProgress(30);
                    mWeatherPm10_02.setProgress(50);
                    mWeatherPm10_03.setProgress(70);
                    // Bar 4 has a max of 30, so readings above 180 show it full, because
                    // ProgressBar clamps to its maximum.
                    mWeatherPm10_04.setProgress(item10V - 150);
                    mWeatherPm10_01.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogressrignt), PorterDuff.Mode.SRC_IN);
                    mWeatherPm10_02.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogressrignt), PorterDuff.Mode.SRC_IN);
                    mWeatherPm10_03.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogressrignt), PorterDuff.Mode.SRC_IN);
                    mWeatherPm10_04.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier(AirQualityAdvice.pm10Color(Pm10), "drawable", getApplicationContext().getPackageName())));
                    mWeatherPm10TextView.setTextColor(getResources().getColor(R.color.dustprogressrignt));
                }

                // The label text comes from pm10String in every band.
                mWeatherPm10TextView.setText(AirQualityAdvice.pm10String(Pm10));
            } else {
                // With no reading, bar 1 is reset to 0, all four bars show their empty drawables,
                // and the label shows the no-data text in grey.
                mWeatherPm10_01.setProgress(0);
                mWeatherPm10_01.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("progressbar_states_left_null", "drawable", getApplicationContext().getPackageName())));
                mWeatherPm10_02.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("progressbar_states_center_80_null", "drawable", getApplicationContext().getPackageName())));
                mWeatherPm10_03.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("progressbar_states_center_150_null", "drawable", getApplicationContext().getPackageName())));
                mWeatherPm10_04.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("progressbar_states_right_null", "drawable", getApplicationContext().getPackageName())));
                mWeatherPm10TextView.setText("데이터 없음 -");
                mWeatherPm10TextView.setTextColor(Color.parseColor("#44484b"));
            }

            if (!mGetFineDustsModels.get(0).getPm25Value().equals("-") && !mGetFineDustsModels.get(0).getPm25Value().isEmpty()) {
                int item25V = Integer.parseInt(mGetFineDustsModels.get(0).getPm25Value());
                final String lPm25 = mGetFineDustsModels.get(0).getPm25Value();

                // The bands ≤15, 16–35, 36–75 and ≥76 use bar maximums of 15/20/40/15. For 50: bar
                // 1 is 15, bar 2 is given 35 but is clamped to its max of 20 and shows full, and
                // bar 3 is 50 − 35 = 15 of 40.
                if (item25V <= 15) {
                    mWeatherpm25TextView.setTextColor(getResources().getColor(R.color.dustprogressleft));
                    mWeatherPm25_01.setProgress(item25V);
                    mWeatherPm25_01.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier(AirQualityAdvice.pm25Color(lPm25), "drawable", getApplicationContext().getPackageName())));
                    mWeatherPm25_02.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("progressbar_states_center_80_null", "drawable", getApplicationContext().getPackageName())));
                    mWeatherPm25_03.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("progressbar_states_center_150_null", "drawable", getApplicationContext().getPackageName())));
                    mWeatherPm25_04.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("progressbar_states_right_null", "drawable", getApplicationContext().getPackageName())));
                } else if (item25V >= 16 && item25V <= 35) {
                    mWeatherPm25_01.setProgress(15);
                    mWeatherPm25_02.setProgress(item25V - 15);
                    mWeatherPm25_01.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogresscenter80), PorterDuff.Mode.SRC_IN);
                    mWeatherPm25_02.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier(AirQualityAdvice.pm25Color(lPm25), "drawable", getApplicationContext().getPackageName())));
                    mWeatherPm25_03.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("progressbar_states_center_150_null", "drawable", getApplicationContext().getPackageName())));
                    mWeatherPm25_04.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("progressbar_states_right_null", "drawable", getApplicationContext().getPackageName())));
                    mWeatherpm25TextView.setTextColor(getResources().getColor(R.color.dustprogresscenter80));
                } else if (item25V >= 36 && item25V <= 75) {
                    mWeatherPm25_01.setProgress(15);
                    mWeatherPm25_02.setProgress(35);
                    mWeatherPm25_03.setProgress(item25V - 35);
                    mWeatherPm25_01.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogresscenter150), PorterDuff.Mode.SRC_IN);
                    mWeatherPm25_02.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogresscenter150), PorterDuff.Mode.SRC_IN);
                    mWeatherPm25_03.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier(AirQualityAdvice.pm25Color(lPm25), "drawable", getApplicationContext().getPackageName())));
                    mWeatherPm25_04.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("progressbar_states_right_null", "drawable", getApplicationContext().getPackageName())));
                    mWeatherpm25TextView.setTextColor(getResources().getColor(R.color.dustprogresscenter150));
                } else if (item25V >= 76) {
                    mWeatherPm25_01.setProgress(15);
                    mWeatherPm25_02.setProgress(35);
                    mWeatherPm25_03.setProgress(75);
                    // Bar 4 is full for any reading above 90, which is 75 plus its max of 15.
                    mWeatherPm25_04.setProgress(item25V - 75);
                    mWeatherPm25_01.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogressrignt), PorterDuff.Mode.SRC_IN);
                    mWeatherPm25_02.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogressrignt), PorterDuff.Mode.SRC_IN);
                    mWeatherPm25_03.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogressrignt), PorterDuff.Mode.SRC_IN);
                    mWeatherPm25_04.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier(AirQualityAdvice.pm25Color(lPm25), "drawable", getApplicationContext().getPackageName())));
                    mWeatherpm25TextView.setTextColor(getResources().getColor(R.color.dustprogressrignt));
                }

                // The label text comes from pm25String in every band.
                mWeatherpm25TextView.setText(AirQualityAdvice.pm25String(lPm25));
            } else {
                mWeatherPm25_01.setProgress(0);
                mWeatherPm25_01.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("progressbar_states_left_null", "drawable", getApplicationContext().getPackageName())));
                mWeatherPm25_02.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("progressbar_states_center_80_null", "drawable", getApplicationContext().getPackageName())));
                mWeatherPm25_03.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("progressbar_states_center_150_null", "drawable", getApplicationContext().getPackageName())));
                mWeatherPm25_04.setProgressDrawable(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("progressbar_states_right_null", "drawable", getApplicationContext().getPackageName())));
                mWeatherpm25TextView.setText("데이터 없음 -");
                mWeatherpm25TextView.setTextColor(Color.parseColor("#44484b"));
            }

            // The dust address also shows the full SI string, like the hourly header.
            mWeatherDustAdress.setText(mPreferenceManager.getItemWeatherSI() + " " + mPreferenceManager.getItemWeatherDONG());

            String lHtmlDust = "<html><body style='margin:0px; padding:0px; text-align:justify; line-height:150%; " +
                    "letter-spacing:-0.5px; word-spacing:1px; font-size:15px; color:#44484b; " +
                    "background-color:#f9f9f9;'></body>" +
                    "<style>@font-face {font-family: 'font';src: url('file:///android_res/font/notokrdemilight.ttf');}body {font-family: 'font';}</style>" +
                    AirQualityAdvice.DustGuide(mGetFineDustsModels.get(0).getPm10Value(), mGetFineDustsModels.get(0).getPm25Value()) +
                    "</html>";
            mWeatherDustGuide.loadDataWithBaseURL("file:///android_res/font/", lHtmlDust, "text/html", "utf-8", "");
            mWeatherDustGuide.getSettings().setJavaScriptEnabled(true);
            // Fixes text scaling at 100%, so the system font-size setting does not enlarge this
            // HTML.
            mWeatherDustGuide.getSettings().setTextZoom(100);
            mWeatherDustGuide.setLongClickable(false);
            // Returning true consumes long presses, so the WebView's default long-press handling,
            // such as text selection, does not start.
            mWeatherDustGuide.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });

            // Each gas follows the same rule: "-" or empty shows "-" in both labels, and otherwise
            // the raw value is shown with its text from AirQualityAdvice.
            if (!mGetFineDustsModels.get(0).getO3Value().equals("-") && !mGetFineDustsModels.get(0).getO3Value().isEmpty()) {
                mWeatherO3TextView.setText(mGetFineDustsModels.get(0).getO3Value());
                mWeatherO3TextViewKor.setText(AirQualityAdvice.o3String(mGetFineDustsModels.get(0).getO3Value()));
            } else {
                mWeatherO3TextView.setText("-");
                mWeatherO3TextViewKor.setText("-");
            }

            if (!mGetFineDustsModels.get(0).getCoValue().equals("-") && !mGetFineDustsModels.get(0).getCoValue().isEmpty()) {
                mWeatherCoTextView.setText(mGetFineDustsModels.get(0).getCoValue());
                mWeatherCoTextViewKor.setText(AirQualityAdvice.coString(mGetFineDustsModels.get(0).getCoValue()));
            } else {
                mWeatherCoTextView.setText("-");
                mWeatherCoTextViewKor.setText("-");
            }

            if (!mGetFineDustsModels.get(0).getNo2Value().equals("-") && !mGetFineDustsModels.get(0).getNo2Value().isEmpty()) {
                mWeatherNo2TextView.setText(mGetFineDustsModels.get(0).getNo2Value());
                mWeatherNo2TextViewKor.setText(AirQualityAdvice.no2String(mGetFineDustsModels.get(0).getNo2Value()));
            } else {
                mWeatherNo2TextView.setText("-");
                mWeatherNo2TextViewKor.setText("-");
            }

            if (!mGetFineDustsModels.get(0).getSo2Value().equals("-") && !mGetFineDustsModels.get(0).getSo2Value().isEmpty()) {
                mWeatherSo2TextView.setText(mGetFineDustsModels.get(0).getSo2Value());
                mWeatherSo2TextViewKor.setText(AirQualityAdvice.so2String(mGetFineDustsModels.get(0).getSo2Value()));
            } else {
                mWeatherSo2TextView.setText("-");
                mWeatherSo2TextViewKor.setText("-");
            }
        }

        // The UV section needs a first entry whose today value is non-empty. That value must be an
        // integer string, because parseInt is called on it several times below.
        if (mGetUVIdxMoels.size() != 0 && !mGetUVIdxMoels.get(0).getToday().isEmpty() && !mGetUVIdxMoels.isEmpty()) {
            mWeatherLiner05.setVisibility(View.VISIBLE);
            mWeatherUvImg.setImageResource(getResources().getIdentifier(AirQualityAdvice.UVImg(mGetUVIdxMoels.get(0).getToday()), "drawable", getApplicationContext().getPackageName()));
            mWeatherUvResult.setText("자외선 (" + mGetUVIdxMoels.get(0).getToday() + ")");

            // The colour bands are 0–2, 3–5, 6–7, 8–10 and above 10. A today value of "6" fails
            // the first two tests and matches > 5 && <= 7, which gives dustuvcolor03. The caption
            // text itself comes from UVString.
            if (Integer.parseInt(mGetUVIdxMoels.get(0).getToday()) <= 2) {
                mWeatherUvResultKor.setTextColor(getResources().getColor(R.color.dustuvcolor01));
            } else if (Integer.parseInt(mGetUVIdxMoels.get(0).getToday()) > 2 && Integer.parseInt(mGetUVIdxMoels.get(0).getToday()) <= 5) {
                mWeatherUvResultKor.setTextColor(getResources().getColor(R.color.dustuvcolor02));
            } else if (Integer.parseInt(mGetUVIdxMoels.get(0).getToday()) > 5 && Integer.parseInt(mGetUVIdxMoels.get(0).getToday()) <= 7) {
                mWeatherUvResultKor.setTextColor(getResources().getColor(R.color.dustuvcolor03));
            } else if (Integer.parseInt(mGetUVIdxMoels.get(0).getToday()) > 7 && Integer.parseInt(mGetUVIdxMoels.get(0).getToday()) <= 10) {
                mWeatherUvResultKor.setTextColor(getResources().getColor(R.color.dustuvcolor04));
            } else if (Integer.parseInt(mGetUVIdxMoels.get(0).getToday()) > 10) {
                mWeatherUvResultKor.setTextColor(getResources().getColor(R.color.dustuvcolor05));
            }
            mWeatherUvResultKor.setText(AirQualityAdvice.UVString(mGetUVIdxMoels.get(0).getToday()));

            mWeatherUvAdreass.setText(mPreferenceManager.getItemWeatherSI() + " " + mPreferenceManager.getItemWeatherDONG());

            String lHtmlUV = "<html><body style='margin:0px; padding:0px; text-align:justify; " +
                    "line-height:150%;letter-spacing:-0.5px; word-spacing:1px; " +
                    "font-size:15px; color:#44484b;'></body>" +
                    "<style>@font-face {font-family: 'font';src: url('file:///android_res/font/notokrdemilight.ttf');}body {font-family: 'font';}</style>" +
                    AirQualityAdvice.UVGuide(mGetUVIdxMoels.get(0).getToday()) +
                    "</html>";

            // Loaded the same way as the dust guide page, with the same base URL and font. This
            // page's style sets no background colour.
            mWeatherUvAdressGuide.loadDataWithBaseURL("file:///android_res/font/", lHtmlUV, "text/html", "utf-8", "");
            mWeatherUvAdressGuide.getSettings().setJavaScriptEnabled(true);
            mWeatherUvAdressGuide.setLongClickable(false);
            mWeatherUvAdressGuide.getSettings().setTextZoom(100);
            mWeatherUvAdressGuide.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
        } else {
            mWeatherLiner05.setVisibility(View.GONE);
        }

        // Six parallel lists for the weekly adapter: date label, weekday name, morning sky,
        // afternoon sky, min and max temperature. They are created fresh on every call, so rows
        // never accumulate across redraws.
        ArrayList<String> lWeekDate = new ArrayList<>();
        ArrayList<String> lWeekString = new ArrayList<>();
        ArrayList<String> templWFAM = new ArrayList<>();
        ArrayList<String> templWFPM = new ArrayList<>();
        ArrayList<String> lMinTemperatures = new ArrayList<>();
        ArrayList<String> lMaxTemperatures = new ArrayList<>();

        // The weekly section needs both mid-range lists. The short-range land forecast is
        // optional, and it decides whether the rows start tomorrow or three days out.
        if (mGetMidLandFcstModels.size() == 0 || mGetMidTaModels.size() == 0) {
            mWeatherLiner06.setVisibility(View.GONE);
        } else {
            if (mGetLandFcstModels.size() == 0) {
                mWeatherLiner06.setVisibility(View.VISIBLE);
                // Without short-range data only mid-range rows exist, and they are dated from
                // today + 3.
                mStringTomorrow = "NO";

                String[] lSkyAM = SkyIconResolver.replace(mGetMidLandFcstModels.get(0).getWFAM());
                String[] lSkyPM = SkyIconResolver.replace(mGetMidLandFcstModels.get(0).getWFPM());

                for (int i = 0; i < lSkyAM.length; i++) {
                    templWFAM.add(lSkyAM[i]);
                    templWFPM.add(lSkyPM[i]);
                }
                String[] lMinTemp = SkyIconResolver.replace(mGetMidTaModels.get(0).getTAMIN());
                String[] lMaxTemp = SkyIconResolver.replace(mGetMidTaModels.get(0).getTAMAX());

                // The temperatures are indexed with the sky array's length, so the TAMIN and TAMAX
                // arrays need at least that many entries.
                for (int i = 0; i < lSkyAM.length; i++) {
                    lMinTemperatures.add(lMinTemp[i]);
                    lMaxTemperatures.add(lMaxTemp[i]);
                }

                for (int i = 0; i < templWFAM.size(); i++) {
                    Calendar lWeek = Calendar.getInstance();
                    // Adding to DAY_OF_WEEK moves the date by whole days, as DATE does, so row i
                    // is dated today + i + 3. Calendar numbers the days 1 for Sunday through 7 for
                    // Saturday, and that number goes to WeekString as a string.
                    lWeek.add(Calendar.DAY_OF_WEEK, i + 3);
                    lWeekDate.add(new SimpleDateFormat("MM.dd").format(lWeek.getTime()));
                    lWeekString.add(SkyIconResolver.WeekString(String.valueOf(lWeek.get(Calendar.DAY_OF_WEEK))));
                }
            } else {
                mWeatherLiner06.setVisibility(View.VISIBLE);
                //내일 이전
                String[] lXn_WAA = SkyIconResolver.replace(mGetLandFcstModels.get(0).getTW());

                // The TW array alternates morning and afternoon: even indexes go to AM and odd
                // indexes to PM, so [a, b, c, d] gives AM [a, c] and PM [b, d], which is two days.
                // A first element of "undefined" skips the array.
                if (!lXn_WAA[0].equals("undefined")) {
                    for (int i = 0; i < lXn_WAA.length; i++) {
                        if (i % 2 == 0) {
                            templWFAM.add(lXn_WAA[i]);
                        } else {
                            templWFPM.add(lXn_WAA[i]);
                        }
                    }
                }

                // TA alternates min and max in the same way. The loop is bounded by the TW array's
                // length, not by TA's, so TA needs at least as many entries as TW.
                String[] lXn_WAT = SkyIconResolver.replace(mGetLandFcstModels.get(0).getTA());
                if (!lXn_WAT[0].equals("undefined")) {
                    for (int i = 0; i < lXn_WAA.length; i++) {
                        if (i % 2 == 0) {
                            lMinTemperatures.add(lXn_WAT[i]);
                        } else {
                            lMaxTemperatures.add(lXn_WAT[i]);
                        }
                    }
                }

                //내일 이후
                String[] lSkyAM = SkyIconResolver.replace(mGetMidLandFcstModels.get(0).getWFAM());
                String[] lSkyPM = SkyIconResolver.replace(mGetMidLandFcstModels.get(0).getWFPM());

                // A single-element array counts as no mid-range data and is skipped. Otherwise the
                // mid-range days are appended after the short-range ones, in the same lists.
                if (lSkyPM.length != 1) {
                    for (int i = 0; i < lSkyAM.length; i++) {
                        templWFAM.add(lSkyAM[i]);
                        templWFPM.add(lSkyPM[i]);
                    }
                }

                String[] lMinT = SkyIconResolver.replace(mGetMidTaModels.get(0).getTAMIN());
                String[] lMaxT = SkyIconResolver.replace(mGetMidTaModels.get(0).getTAMAX());

                // Temperatures follow the same one-element rule. Both the check and the loop use
                // TAMIN's length, so TAMAX must be at least as long.
                if (lMinT.length != 1) {
                    for (int i = 0; i < lMinT.length; i++) {
                        lMinTemperatures.add(lMinT[i]);
                        lMaxTemperatures.add(lMaxT[i]);
                    }
                }

                // If both short-range arrays were "undefined", only mid-range rows were added, so
                // dating starts at today + 3 and the flag is "NO". Otherwise rows start at today +
                // i + 1 with "YES": 2 short-range days plus 5 mid-range days give 7 rows dated
                // today + 1 through today + 7.
                if (lXn_WAA[0].equals("undefined") && lXn_WAT[0].equals("undefined")) {
                    for (int i = 0; i < templWFAM.size(); i++) {
                        Calendar lWeek = Calendar.getInstance();
                        lWeek.add(Calendar.DAY_OF_WEEK, i + 3);

                        lWeekDate.add(new SimpleDateFormat("MM.dd").format(lWeek.getTime()));
                        lWeekString.add(SkyIconResolver.WeekString(String.valueOf(lWeek.get(Calendar.DAY_OF_WEEK))));
                        // Assigned inside the loop, so when no rows were collected mStringTomorrow
                        // keeps its previous value.
                        mStringTomorrow = "NO";
                    }

                } else {
                    for (int i = 0; i < templWFAM.size(); i++) {
                        Calendar lWeek = Calendar.getInstance();
                        lWeek.add(Calendar.DAY_OF_WEEK, i + 1);

                        lWeekDate.add(new SimpleDateFormat("MM.dd").format(lWeek.getTime()));
                        lWeekString.add(SkyIconResolver.WeekString(String.valueOf(lWeek.get(Calendar.DAY_OF_WEEK))));
                        mStringTomorrow = "YES";
                    }
                }
            }
        }

        // The vertical adapter is rebuilt on every call, even when section 06 is hidden. In that
        // case it gets empty lists and whatever mStringTomorrow held.
        LinearLayoutManager lLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mWeatherVerticalRecyclerView.setLayoutManager(lLayoutManager);
        mWeatherVerticalAdapter = new WeatherVerticalAdapter(getApplicationContext(), lWeekDate, lWeekString, mStringTomorrow, templWFAM, templWFPM, lMinTemperatures, lMaxTemperatures);
        mWeatherVerticalRecyclerView.setAdapter(mWeatherVerticalAdapter);

        String lHtmlInfo01 = "<html><body style='margin:0px; padding:0px; text-align:justify; line-height:150%; " +
                "font-size:13px;  letter-spacing:-0.5px; word-spacing:1px; color:#7c7c7c; background-color:#f9f9f9;'>" +
                "</body>" + "본 날씨정보는 기상청과 한국환경공단(에어코리아)에서 제공하는 API를 활용한 실시간 관측자료이며 실제 날씨와 대기농도 수치가 다를 수 있습니다." +
                " 또한 측정소 현지 사정이나 데이터의 수신상태에 따라 미수신 될 수 있습니다." +
                "<style>@font-face {font-family: 'font';src: url('file:///android_res/font/notokrdemilight.ttf');}" +
                "body {font-family: 'font';}</style>" +
                "</html>";
        // A fixed notice page, loaded with the same base URL, font and zoom setup as the guide
        // pages.
        mInfoWebview01.loadDataWithBaseURL("file:///android_res/font/", lHtmlInfo01, "text/html", "utf-8", "");
        mInfoWebview01.getSettings().setJavaScriptEnabled(true);
        mInfoWebview01.getSettings().setTextZoom(100);
        mInfoWebview01.setLongClickable(false);
        mInfoWebview01.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        String lHtmlInfo02 = "<html><body style='margin:0px; padding:0px; text-align:justify; line-height:150%; font-size:13px; " +
                "letter-spacing:-0.5px; word-spacing:1px; color:#7c7c7c; background-color:#f9f9f9;'>" +
                "</body>" +
                "<style>@font-face {font-family: 'font';src: url('file:///android_res/font/notokrdemilight.ttf');}body {font-family: 'font';}</style>" +
                "미세먼지의 경우 선택하신 지역에서 가장 인접한 측정소 정보를 제공하고 있으며 날씨의 경우 기상청에서 제공하는 지역명을 기준으로 제공되고 있습니다." +
                "</html>";
        // A second fixed notice with the same loading setup. Here the style block comes before the
        // text instead of after it.
        mInfoWebview02.loadDataWithBaseURL("file:///android_res/font/", lHtmlInfo02, "text/html", "utf-8", "");
        mInfoWebview02.getSettings().setJavaScriptEnabled(true);
        mInfoWebview02.getSettings().setTextZoom(100);
        mInfoWebview02.setLongClickable(false);
        mInfoWebview02.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    /**
     * Binds the views in layout order, sets up the gauges and the link WebView, and calls inindata
     * last. inindata writes to nearly every view found here, so calling it earlier would hit null
     * fields.
     */
    private void initViews() {
        mNestedScrollView = findViewById(R.id.weather_scroll_v2);
        // Returns the page to its top when the screen is built.
        mNestedScrollView.smoothScrollTo(0, 0);

        mWeatherTopLinearLayout = findViewById(R.id.weather_top_liner_v2);
        // The top layout and the address label both open WeatherAdressActivity.
        mWeatherTopLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), WeatherAdressActivity.class));
            }
        });
        mWeatherLiner01 = findViewById(R.id.weather_liner_01_v2);
        mWeatherTopFcstSKYImag = findViewById(R.id.weather_top_fcst_sky_img_v2);
        mWeatherTopFcstSKYString = findViewById(R.id.weather_top_fcst_sky_text_v2);
        mWeatherTMN = findViewById(R.id.weather_top_tmn_text_v2);
        mWeatherTMX = findViewById(R.id.weather_top_tmx_text_v2);
        mWeatherTopTemp01 = findViewById(R.id.weather_top_temp_01_v2);
        mWeatherTopTemp02 = findViewById(R.id.weather_top_temp_02_v2);
        mWeatherTopTemp03 = findViewById(R.id.weather_top_temp_03_v2);
        mWeatherTopTemp04 = findViewById(R.id.weather_top_temp_04_v2);
        mWeatherTopAdreaaTextView = findViewById(R.id.weather_top_adress_text_v2);
        mWeatherTopAdreaaTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), WeatherAdressActivity.class));
            }
        });

        mWeatherHorizontalRecyclerView = findViewById(R.id.weather_horizontal_recyclerview_v2);
        mWeatherHorizontalRecyclerviewText = findViewById(R.id.weather_horizontal_recyclerview_text_v2);

        mWeatherLiner02 = findViewById(R.id.weather_liner_02_v2);

        mWeatherLiner03 = findViewById(R.id.weather_liner_03_v2);
        mWeatherDustAdress = findViewById(R.id.weather_dust_adreass_text_v2);
        mWeatherDustGuide = findViewById(R.id.weather_dust_guide_v2);
        mWeatherPm10_01 = findViewById(R.id.weather_pm10_01_v2);
        mWeatherPm10_02 = findViewById(R.id.weather_pm10_02_v2);
        mWeatherPm10_03 = findViewById(R.id.weather_pm10_03_v2);
        mWeatherPm10_04 = findViewById(R.id.weather_pm10_04_v2);
        // These maximums must stay in step with the band limits in inindata. PM10 segments of 30 +
        // 50 + 70 put the band edges at 30, 80 and 150, and PM2.5 segments of 15 + 20 + 40 put
        // them at 15, 35 and 75.
        mWeatherPm10_01.setMax(30);
        mWeatherPm10_02.setMax(50);
        mWeatherPm10_03.setMax(70);
        mWeatherPm10_04.setMax(30);
        mWeatherPm10TextView = findViewById(R.id.weather_pm10_text_v2);

        mWeatherPm25_01 = findViewById(R.id.weather_pm25_01_v2);
        mWeatherPm25_02 = findViewById(R.id.weather_pm25_02_v2);
        mWeatherPm25_03 = findViewById(R.id.weather_pm25_03_v2);
        mWeatherPm25_04 = findViewById(R.id.weather_pm25_04_v2);
        mWeatherPm25_01.setMax(15);
        mWeatherPm25_02.setMax(20);
        mWeatherPm25_03.setMax(40);
        mWeatherPm25_04.setMax(15);
        mWeatherpm25TextView = findViewById(R.id.weather_pm25_text_v2);

        mWeatherLiner04 = findViewById(R.id.weather_liner_04_v2);
        mWeatherO3TextView = findViewById(R.id.weather_o3_text_v2);
        mWeatherO3TextViewKor = findViewById(R.id.weather_o3_text_kor_v2);
        mWeatherNo2TextView = findViewById(R.id.weather_no2_text_v2);
        mWeatherNo2TextViewKor = findViewById(R.id.weather_no2_text_kor_v2);
        mWeatherCoTextView = findViewById(R.id.weather_co_text_v2);
        mWeatherCoTextViewKor = findViewById(R.id.weather_co_text_kor_v2);
        mWeatherSo2TextView = findViewById(R.id.weather_so2_text_v2);
        mWeatherSo2TextViewKor = findViewById(R.id.weather_so2_text_kor_v2);

        mWeatherLiner05 = findViewById(R.id.weather_liner_05_v2);
        mWeatherUvImg = findViewById(R.id.weather_img_uv_v2);
        mWeatherUvResult = findViewById(R.id.weather_uv_result_v2);
        mWeatherUvResultKor = findViewById(R.id.weather_uv_result_kor_v2);
        mWeatherUvAdreass = findViewById(R.id.weather_uv_adreass_text_v2);
        mWeatherUvAdressGuide = findViewById(R.id.weather_uv_adress_guide_v2);

        mWeatherVerticalRecyclerView = findViewById(R.id.weather_vertical_recyclerview_v2);

        mWeatherLiner06 = findViewById(R.id.weather_liner_06_v2);
        // Stored in the static field, so other classes can reach this view until onDestroy clears
        // it.
        mWeatherAirInfoWebView = findViewById(R.id.weather_link_webview_v2);
        mWeatherAirInfoWebView.getSettings().setTextZoom(100);
        mWeatherAirInfoWebView.getSettings().setJavaScriptEnabled(true);
        // Removes any JavaScript bridge named "android", so pages loaded here cannot call one by
        // that name.
        mWeatherAirInfoWebView.removeJavascriptInterface("android");
        // 모바일 웹페이지 비율에 맞추기
        mWeatherAirInfoWebView.getSettings().setLoadWithOverviewMode(true);
        mWeatherAirInfoWebView.getSettings().setLoadsImagesAutomatically(true);
        mWeatherAirInfoWebView.getSettings().setUseWideViewPort(true);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it has expired, and goes to the
        // network only when no copy exists.
        mWeatherAirInfoWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWeatherAirInfoWebView.setLongClickable(false);
        mWeatherAirInfoWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        // The page address comes from the string resource R.string.weather.
        mWeatherAirInfoWebView.loadUrl(getString(R.string.weather));

        mInfoWebview01 = findViewById(R.id.weather_info_webview_01_v2);
        mInfoWebview02 = findViewById(R.id.weather_info_webview_02_v2);

        // On first start this draws the screen once, and onResume draws it again straight after.
        inindata();
    }

    /**
     * Runs on the main thread when a WeatherEventBus is posted. It only swaps the eight list
     * references and does not redraw, so new data appears at the next inindata call from onResume.
     * Delivery needs the registration made in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(WeatherEventBus WeatherEventBus) {
        mGetLandFcstModels = WeatherEventBus.mGetLandFcstModels;
        mGetUltraSrtNcstModels = WeatherEventBus.mGetUltraSrtNcstModels;
        mGetUltraSrtFcstModels = WeatherEventBus.mGetUltraSrtFcstModels;
        mGetMidLandFcstModels = WeatherEventBus.mGetMidLandFcstModels;
        mGetMidTaModels = WeatherEventBus.mGetMidTaModels;
        mGetVilageFcstModels = WeatherEventBus.mGetVilageFcstModels;
        mGetFineDustsModels = WeatherEventBus.mGetFineDustsModels;
        mGetUVIdxMoels = WeatherEventBus.mGetUVIdxMoels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before any findViewById. The prefs and the
        // intent lists must be ready before initViews, because initViews ends in inindata, which
        // reads both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_main_v2);

        mPreferenceManager = AppPrefs.getInstance(getApplicationContext());

        getDateInit();
        initViews();
    }

    @Override
    public void onDestroy() {
        // Removes the registration made in onResume. This is the only place where it is undone.
        EventBus.getDefault().unregister(this);
        // Clears the static field only if it still holds this activity's own view. A newer
        // instance that has already reassigned the field keeps its reference, and this destroyed
        // activity's view is no longer held.
        if (mWeatherAirInfoWebView == findViewById(R.id.weather_link_webview_v2)) {
            mWeatherAirInfoWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The EventBus registration stays in place while paused, so events posted then still
        // replace the lists.
        super.onPause();
    }

    @Override
    public void onResume() {
        // EventBus throws when a subscriber registers twice. Since unregister runs only in
        // onDestroy, that happens on every resume after the first, and the empty catch absorbs it.
        try {
            EventBus.getDefault().register(this);
        } catch (final Exception e) {
        }

        // Redraws from whatever lists the last event left. inindata has just created new adapters,
        // and they are then notified.
        inindata();
        mWeatherVerticalAdapter.notifyDataSetChanged();

        // Repeats the condition under which inindata creates the horizontal adapter, so the field
        // has been set whenever it is notified here.
        if (mGetVilageFcstModels.size() != 0 && !mGetVilageFcstModels.get(0).getPty().isEmpty()) {
            mWeatherHorizontalAdapter.notifyDataSetChanged();
        }

        super.onResume();
    }
}

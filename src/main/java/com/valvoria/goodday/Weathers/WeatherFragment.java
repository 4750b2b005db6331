/*
 * Builds and refreshes a weather screen from eight lists of forecast, dust and UV models. The
 * lists arrive as fragment arguments from newInstance and are read back in onCreate, and an
 * EventBus subscriber can later swap them. inindata turns element 0 of each list into visible
 * blocks: current sky and temperature, a three-day strip, dust and gas readings, UV, and a weekly
 * list. onCreateView binds every view and sets the progress-bar maximums before the first inindata
 * call. onResume redraws again and registers for events, and onDestroy unregisters.
 */
package com.valvoria.goodday.Weathers;

import app.airquality.advice.AirQualityAdvice;
import app.airquality.advice.SkyIconResolver;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPrefs;

import com.valvoria.goodday.Activitys.MainActivity;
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
 * Holds the model lists as fields shared by inindata, the EventBus subscriber and the lifecycle
 * callbacks. Any list that inindata reads must be non-null by the time a view is created or
 * resumed.
 */
public class WeatherFragment extends Fragment {
    /**
     * Static field, so it refers to whichever instance's web view was bound last. onCreateView
     * assigns it and onDestroy sets it back to null.
     */
    public static WebView mWeatherAirInfoWebView;
    /**
     * Taken from AppPrefs in onCreateView before inindata runs, because every block reads the
     * stored SI and DONG values from it to label its location.
     */
    private AppPrefs mPreferenceManager;

    /**
     * Section containers 01 to 06: current weather, three-day strip, fine-dust bars, gas readings,
     * UV and weekly forecast. inindata hides each one independently, depending on its source list.
     */
    private LinearLayout mWeatherLiner01, mWeatherLiner02,  mWeatherLiner03 , mWeatherLiner04, mWeatherLiner05, mWeatherLiner06;
    private ImageView mWeatherTopFcstSKYImag;
    private TextView mWeatherTopFcstSKYString, mWeatherTopAdreaaTextView, mWeatherHorizontalRecyclerviewText, mWeatherDustAdress ,mWeatherTMN, mWeatherTMX;
    private ImageView mWeatherTopTemp01, mWeatherTopTemp02, mWeatherTopTemp03, mWeatherTopTemp04;
    /**
     * Four PM10 and four PM2.5 bars drawn side by side as one segmented scale. Each bar's maximum,
     * set in onCreateView, is the width of one band, so the sum of the filled parts tracks the
     * reading.
     */
    private ProgressBar mWeatherPm10_01, mWeatherPm10_02, mWeatherPm10_03, mWeatherPm10_04, mWeatherPm25_01, mWeatherPm25_02, mWeatherPm25_03, mWeatherPm25_04;
    private TextView  mWeatherpm25TextView, mWeatherPm10TextView, mWeatherO3TextView, mWeatherO3TextViewKor, mWeatherNo2TextView, mWeatherNo2TextViewKor, mWeatherCoTextView, mWeatherCoTextViewKor, mWeatherSo2TextView, mWeatherSo2TextViewKor;
    private ImageView mWeatherUvImg;
    private TextView mWeatherUvResult, mWeatherUvResultKor, mWeatherUvAdreass;
    private LinearLayout mWeatherTopLinearLayout;
    /**
     * The first two show fixed footer text. The other two show guidance HTML built from the dust
     * and UV values, and they are reloaded on every inindata call.
     */
    private WebView mInfoWebview01, mInfoWebview02, mWeatherDustGuide, mWeatherUvAdressGuide;

    private RecyclerView mWeatherHorizontalRecyclerView;
    private WeatherHorizontalAdapter mWeatherHorizontalAdapter;
    /**
     * These eight lists are replaced wholesale by onCreate or by the EventBus subscriber and are
     * never mutated here. inindata reads only index 0 of each non-empty list.
     */
    private ArrayList<getLandFcst> mGetLandFcstModels;
    private ArrayList<getUltraSrtNcst> mGetUltraSrtNcstModels;
    private ArrayList<getUltraSrtFcst> mGetUltraSrtFcstModels;
    private ArrayList<getVilageFcst> mGetVilageFcstModels;
    private ArrayList<getMidLandFcst> mGetMidLandFcstModels;
    private ArrayList<getMidTa> mGetMidTaModels;
    private ArrayList<getFineDusts> mGetFineDustsModels;
    private ArrayList<getUVIdx> mGetUVIdxMoels;
    private WeatherVerticalAdapter mWeatherVerticalAdapter;
    private RecyclerView mWeatherVerticalRecyclerView;
    /**
     * Flag handed to WeatherVerticalAdapter: "YES" when the weekly rows start tomorrow and "NO"
     * when they start three days out. It is assigned only inside the weekly branches, so it keeps
     * its earlier value when no branch sets it (null on the first draw).
     */
    private String mStringTomorrow;
    /**
     * Redraws every block from the eight model lists. Each block checks its own list and hides its
     * container when the list is empty, so a missing source hides only that block. All lists must
     * be non-null, and only element 0 of each is read. Delimited strings are split with
     * SkyIconResolver.replace, and parallel arrays must line up by index.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    private void inindata(){
        //현재날씨

        if(mGetUltraSrtFcstModels.size() == 0 || mGetUltraSrtNcstModels.size() == 0){
            // The current-weather block needs both the short forecast (sky and precipitation) and
            // the observation (temperature). If either list is empty, the whole block is hidden
            // and none of its views is touched.
            mWeatherLiner01.setVisibility(View.GONE);
        }else{
            // Min and max labels depend on the village forecast alone, so they can be hidden while
            // the rest of the current block is still shown.
            if(mGetVilageFcstModels.size() == 0){
                mWeatherTMN.setVisibility(View.GONE);
                mWeatherTMX.setVisibility(View.GONE);
            }else{
                mWeatherTMN.setVisibility(View.VISIBLE);
                mWeatherTMX.setVisibility(View.VISIBLE);
                // The TMN and TMX strings are comma-delimited, and only the part before the first
                // comma is parsed, so each must contain a comma. Example: "-3.0,…" parses to -3.0,
                // then rounds to -3 and displays as "최저 -3º".
                int tmindexdata = mGetVilageFcstModels.get(0).getTmn().indexOf(",");
                double mStringTMN = Double.parseDouble(mGetVilageFcstModels.get(0).getTmn().substring(0, tmindexdata));
                int tmaxindexdata = mGetVilageFcstModels.get(0).getTmx().indexOf(",");
                double mStringTMX = Double.parseDouble(mGetVilageFcstModels.get(0).getTmx().substring(0, tmaxindexdata));
                mWeatherTMN.setText("최저 "+ String.valueOf(Math.round(mStringTMN))+ "º");
                mWeatherTMX.setText("최고 "+ String.valueOf(Math.round(mStringTMX))+ "º");
            }

            mWeatherLiner01.setVisibility(View.VISIBLE);
            // Each field is split by SkyIconResolver.replace and only element 0 is used. The
            // precipitation and sky arrays supply drawable-name prefixes, and the KOR arrays
            // supply the matching captions.
            String[] getPTY = SkyIconResolver.replace(mGetUltraSrtFcstModels.get(0).getPTY());
            String[] getPTYKOR = SkyIconResolver.replace(mGetUltraSrtFcstModels.get(0).getPTYKOR());
            String[] getFQTY = SkyIconResolver.replace(mGetUltraSrtFcstModels.get(0).getSKY());
            String[] getFQTYKOR = SkyIconResolver.replace(mGetUltraSrtFcstModels.get(0).getSKYKOR());
            // When the first precipitation code is "db00", the icon and caption come from the sky
            // arrays. Otherwise they come from the precipitation arrays. In both cases "_big" is
            // appended to build the drawable name, which is looked up by identifier.
            if(getPTY[0].equals("db00")){
                //강수없음
                //강수상태가 없으면 하늘상태로 대체
                mWeatherTopFcstSKYImag.setImageResource(getResources().getIdentifier(getFQTY[0] + "_big", "drawable", getActivity().getPackageName()));
                mWeatherTopFcstSKYString.setText(getFQTYKOR[0]);
            }else{
                mWeatherTopFcstSKYImag.setImageResource(getResources().getIdentifier(getPTY[0] + "_big", "drawable", getActivity().getPackageName()));
                mWeatherTopFcstSKYString.setText(getPTYKOR[0]);
            }
            //SI+DONG
            String room =  mPreferenceManager.getItemWeatherSI();
            // Keeps the text after the first space. Example: "A B" gives "B". If there is no
            // space, indexOf returns -1, so substring(0) keeps the whole string.
            int containdata = room.indexOf(" ");
            String roominputme = room.substring(containdata+1);
            // This one full city name is replaced by its short form before the DONG value is
            // appended.
            if(roominputme.equals("세종특별자치시")){
                roominputme = "세종시";
            }
            mWeatherTopAdreaaTextView.setText(roominputme + " " + mPreferenceManager.getItemWeatherDONG());
            //온도
            //온도 1자리, 플러스 2자리, 마이너스 1자리, 마이너스 10도 이하 2자리, 나머지 처리
            if(!mGetUltraSrtNcstModels.get(0).getT1H().isEmpty()) {
                double getT1H = Double.parseDouble(mGetUltraSrtNcstModels.get(0).getT1H());
                // The temperature is drawn as digit images named weather_toptemp_<digit>, taken
                // character by character from the rounded value's string form. Math.round rounds
                // half up, so -0.4 becomes 0 and takes the positive path.
                String mStringT1H = String.valueOf(Math.round(getT1H));
                // Negative values show images 01 and 04, and image 02 is used only when there are
                // two digits.
                if (Math.round(getT1H) < 0) {
                    //음수
                    mWeatherTopTemp01.setVisibility(View.VISIBLE);
                    mWeatherTopTemp04.setVisibility(View.VISIBLE);
                    // One digit: "-3" skips the sign character, and substring(1) gives "3" for
                    // image 03. Two digits: "-12" gives "1" (substring 1 to 2) for image 02 and
                    // "2" (substring 2 to 3) for image 03.
                    if (Integer.parseInt(mStringT1H) > -10) {
                        //1자리
                        mWeatherTopTemp02.setVisibility(View.GONE);
                        mWeatherTopTemp03.setVisibility(View.VISIBLE);
                        mWeatherTopTemp03.setImageResource(getResources().getIdentifier("weather_toptemp_" + mStringT1H.substring(1), "drawable", getContext().getPackageName()));
                    } else {
                        //2자리
                        mWeatherTopTemp02.setVisibility(View.VISIBLE);
                        mWeatherTopTemp03.setVisibility(View.VISIBLE);
                        mWeatherTopTemp02.setImageResource(getResources().getIdentifier("weather_toptemp_" + mStringT1H.substring(1, 2), "drawable", getContext().getPackageName()));
                        mWeatherTopTemp03.setImageResource(getResources().getIdentifier("weather_toptemp_" + mStringT1H.substring(2, 3), "drawable", getContext().getPackageName()));
                    }
                } else {
                    //양수
                    mWeatherTopTemp01.setVisibility(View.INVISIBLE);
                    mWeatherTopTemp04.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(mStringT1H) < 10) {
                        //1자리
                        mWeatherTopTemp02.setVisibility(View.GONE);
                        mWeatherTopTemp03.setVisibility(View.VISIBLE);
                        mWeatherTopTemp03.setImageResource(getResources().getIdentifier("weather_toptemp_" + mStringT1H.substring(0, 1), "drawable", getContext().getPackageName()));
                    } else {
                        //2자리
                        mWeatherTopTemp02.setVisibility(View.VISIBLE);
                        mWeatherTopTemp03.setVisibility(View.VISIBLE);
                        mWeatherTopTemp02.setImageResource(getResources().getIdentifier("weather_toptemp_" + mStringT1H.substring(0, 1), "drawable", getContext().getPackageName()));
                        mWeatherTopTemp03.setImageResource(getResources().getIdentifier("weather_toptemp_" + mStringT1H.substring(1, 2), "drawable", getContext().getPackageName()));
                    }
                }
            }else{
                mWeatherTopTemp01.setVisibility(View.GONE);
                mWeatherTopTemp02.setVisibility(View.GONE);
                mWeatherTopTemp03.setVisibility(View.GONE);
                mWeatherTopTemp04.setVisibility(View.GONE);
            }

        }

        //오늘,내일,모레 미니
        //3시간 종합예보


        Calendar calendar01 = Calendar.getInstance();
        // Offsets of 0, 1 and 2 days from now give today, tomorrow and the day after. These are
        // formatted as MMdd so the horizontal adapter can match them against each forecast date.
        Calendar calendar02 = Calendar.getInstance();
        Calendar calendar03 = Calendar.getInstance();
        calendar01.add(Calendar.DATE, +0);
        calendar02.add(Calendar.DATE, +1);
        calendar03.add(Calendar.DATE, +2);

        // An empty precipitation string in the first village-forecast model is treated the same as
        // no model: the three-day strip is hidden.
        if(mGetVilageFcstModels.size() == 0 || mGetVilageFcstModels.get(0).getPty().isEmpty()){
            mWeatherLiner02.setVisibility(View.GONE);
        }else{
            mWeatherLiner02.setVisibility(View.VISIBLE);
            String mToday = new SimpleDateFormat("MMdd").format(calendar01.getTime());
            String mTomorrow = new SimpleDateFormat("MMdd").format(calendar02.getTime());
            String mDatetomorrow = new SimpleDateFormat("MMdd").format(calendar03.getTime());


            String[] mSKY = new String[0];
            String[] mPTY = new String[0];
            String[] mPOP = new String[0];
            String[] mT3H = new String[0];
            String[] mREH = new String[0];
            String[] mWSD = new String[0];

            String[] mFcstDate = new String[0];
            String[] mFcstTime = new String[0];

            ArrayList SKY = new ArrayList<>();
            ArrayList PTY = new ArrayList<>();
            ArrayList T3H = new ArrayList<>();
            ArrayList REH = new ArrayList<>();
            ArrayList POP = new ArrayList<>();
            ArrayList WSD = new ArrayList<>();

            ArrayList FcstDate = new ArrayList<>();
            ArrayList FcstTime = new ArrayList<>();

            // All eight fields are split into parallel arrays. Index i in each array describes the
            // same forecast time.
            mPTY  = SkyIconResolver.replace(mGetVilageFcstModels.get(0).getPty());
            mSKY = SkyIconResolver.replace(mGetVilageFcstModels.get(0).getSky());
            mT3H = SkyIconResolver.replace(mGetVilageFcstModels.get(0).getT3h());
            mREH = SkyIconResolver.replace(mGetVilageFcstModels.get(0).getReh());
            mPOP = SkyIconResolver.replace(mGetVilageFcstModels.get(0).getPop());
            mWSD = SkyIconResolver.replace(mGetVilageFcstModels.get(0).getWsd());

            mFcstDate = SkyIconResolver.replace(mGetVilageFcstModels.get(0).getFcstdate());
            mFcstTime = SkyIconResolver.replace(mGetVilageFcstModels.get(0).getFcsttime());

            // The loop length comes from the T3H array, so every other array must have at least
            // that many entries. For example, if T3H has 20 entries, index 19 is read from every
            // array.
            for (int i = 0; i < mT3H.length; i++){
                PTY.add(mPTY[i]);
                SKY.add(mSKY[i]);
                T3H.add(mT3H[i]);
                REH.add(mREH[i]);
                POP.add(mPOP[i]);
                WSD.add(mWSD[i]);

                FcstDate.add(mFcstDate[i]);
                FcstTime.add(mFcstTime[i]);
            }
            // This label uses the full SI string. The top label, by contrast, drops the text
            // before the first space.
            mWeatherHorizontalRecyclerviewText.setText(mPreferenceManager.getItemWeatherSI() + " " + mPreferenceManager.getItemWeatherDONG());
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext(),  LinearLayoutManager.HORIZONTAL, false);
            mWeatherHorizontalRecyclerView.setLayoutManager(mLinearLayoutManager);
            // A new adapter is built on every redraw. onResume notifies it only when the same
            // condition that created it holds, so it is never notified while still null.
            mWeatherHorizontalAdapter = new WeatherHorizontalAdapter(getContext(), PTY, SKY, T3H, REH, POP, WSD, FcstDate, FcstTime, mToday, mTomorrow, mDatetomorrow);
            mWeatherHorizontalAdapter.setClickListener(new WeatherHorizontalAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }
            });
            mWeatherHorizontalRecyclerView.setAdapter(mWeatherHorizontalAdapter);
        }

        //미세먼지
        if(mGetFineDustsModels.size() == 0){
            // Without a dust model, both the bar block and the gas-reading block are hidden
            // together.
            mWeatherLiner03.setVisibility(View.GONE);
            mWeatherLiner04.setVisibility(View.GONE);
        }else{
            mWeatherLiner03.setVisibility(View.VISIBLE);
            mWeatherLiner04.setVisibility(View.VISIBLE);
            // "-" and an empty string both count as no reading. All four bars get their null
            // drawables, and the text is set to a grey "데이터 없음 -". Any other value must parse as
            // an int.
            if(mGetFineDustsModels.get(0).getPm10Value().equals("-") || mGetFineDustsModels.get(0).getPm10Value().isEmpty()){
                //아무 값도 없음
                mWeatherPm10_01.setProgress(0);
                mWeatherPm10_01.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier("progressbar_states_left_null", "drawable", getActivity().getPackageName() )));
                mWeatherPm10_02.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier("progressbar_states_center_80_null", "drawable", getActivity().getPackageName() )));
                mWeatherPm10_03.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier("progressbar_states_center_150_null", "drawable", getActivity().getPackageName() )));
                mWeatherPm10_04.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier("progressbar_states_right_null", "drawable", getActivity().getPackageName() )));
                mWeatherPm10TextView.setText("데이터 없음 -");
                mWeatherPm10TextView.setTextColor(Color.parseColor("#44484b"));
            }else{
                //미세먼지
                int getPm10Value = Integer.parseInt(mGetFineDustsModels.get(0).getPm10Value());
                // The raw string, rather than the int, is passed to AirQualityAdvice so it can
                // pick the drawable name and caption.
                String getPm10ValueString = mGetFineDustsModels.get(0).getPm10Value();
                //0 - 30
                if(getPm10Value <= 30){
                    mWeatherPm10TextView.setTextColor(getResources().getColor(R.color.dustprogressleft));
                    // Bands follow the bar maximums 30, 50, 70 and 30, giving boundaries at 30, 80
                    // and 150. In this band only bar 01 fills, to the reading itself, for example
                    // 20 out of 30.
                    mWeatherPm10_01.setProgress(getPm10Value);
                    mWeatherPm10_01.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier(AirQualityAdvice.pm10Color(getPm10ValueString), "drawable", getActivity().getPackageName() )));
                    mWeatherPm10_02.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier("progressbar_states_center_80_null", "drawable", getActivity().getPackageName() )));
                    mWeatherPm10_03.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier("progressbar_states_center_150_null", "drawable", getActivity().getPackageName() )));
                    mWeatherPm10_04.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier("progressbar_states_right_null", "drawable", getActivity().getPackageName() )));
                }else if(getPm10Value >= 31 && getPm10Value <= 80){
                    //31~80
                    mWeatherPm10TextView.setTextColor(getResources().getColor(R.color.dustprogresscenter80));
                    mWeatherPm10_01.setProgress(30);
                    mWeatherPm10_02.setProgress(getPm10Value - 30);
                    mWeatherPm10_01.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogresscenter80), PorterDuff.Mode.SRC_IN);
                    mWeatherPm10_02.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier(AirQualityAdvice.pm10Color(getPm10ValueString), "drawable", getActivity().getPackageName() )));
                    mWeatherPm10_03.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier("progressbar_states_center_150_null", "drawable", getActivity().getPackageName() )));
                    mWeatherPm10_04.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier("progressbar_states_right_null", "drawable", getActivity().getPackageName() )));
                }else if(getPm10Value >= 81 && getPm10Value <= 150){
                    //81~150
                    mWeatherPm10_01.setProgress(30);
                    // For 81 to 150, bars 01 and 02 fill fully and are tinted, and bar 03 takes
                    // the remainder. Example: 95 gives 30, 50 and 15 (95 minus 80), and bar 03's
                    // drawable comes from pm10Color.
                    mWeatherPm10_02.setProgress(50);
                    mWeatherPm10_03.setProgress(getPm10Value - 80);
                    mWeatherPm10_01.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogresscenter150), PorterDuff.Mode.SRC_IN);
                    mWeatherPm10_02.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogresscenter150), PorterDuff.Mode.SRC_IN);
                    mWeatherPm10_03.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier(AirQualityAdvice.pm10Color(getPm10ValueString), "drawable", getActivity().getPackageName() )));
                    mWeatherPm10_04.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier("progressbar_states_right_null", "drawable", getActivity().getPackageName() )));
                    mWeatherPm10TextView.setTextColor(getResources().getColor(R.color.dustprogresscenter150));
                }else if(getPm10Value >= 151){
                    //151~
                    mWeatherPm10_01.setProgress(30);
                    mWeatherPm10_02.setProgress(50);
                    mWeatherPm10_03.setProgress(70);
                    // For 151 and above, bar 04 gets the reading minus 150. ProgressBar clamps
                    // values above its maximum of 30, so 200 sets 50 but shows a full bar.
                    mWeatherPm10_04.setProgress(getPm10Value -150);
                    mWeatherPm10_01.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogressrignt), PorterDuff.Mode.SRC_IN);
                    mWeatherPm10_02.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogressrignt), PorterDuff.Mode.SRC_IN);
                    mWeatherPm10_03.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogressrignt), PorterDuff.Mode.SRC_IN);
                    mWeatherPm10_04.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier(AirQualityAdvice.pm10Color(getPm10ValueString), "drawable", getActivity().getPackageName() )));
                    mWeatherPm10TextView.setTextColor(getResources().getColor(R.color.dustprogressrignt));
                }
                mWeatherPm10TextView.setText(AirQualityAdvice.pm10String(getPm10ValueString));
            }

            // PM2.5 repeats the PM10 steps with its own band edges and messages from
            // AirQualityAdvice.
            if(mGetFineDustsModels.get(0).getPm25Value().equals("-") || mGetFineDustsModels.get(0).getPm25Value().isEmpty()){
                //아무 값도 없음
                mWeatherPm25_01.setProgress(0);
                mWeatherPm25_01.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier("progressbar_states_left_null", "drawable", getActivity().getPackageName() )));
                mWeatherPm25_02.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier("progressbar_states_center_80_null", "drawable", getActivity().getPackageName() )));
                mWeatherPm25_03.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier("progressbar_states_center_150_null", "drawable", getActivity().getPackageName() )));
                mWeatherPm25_04.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier("progressbar_states_right_null", "drawable", getActivity().getPackageName() )));
                mWeatherpm25TextView.setText("데이터 없음 -");
                mWeatherpm25TextView.setTextColor(Color.parseColor("#44484b"));
            }else{
                //초미세먼지
                int getPm25Value = Integer.parseInt(mGetFineDustsModels.get(0).getPm25Value());
                String getPm25ValueString = mGetFineDustsModels.get(0).getPm25Value();
                //0 - 15
                if(getPm25Value <= 15){
                    mWeatherpm25TextView.setTextColor(getResources().getColor(R.color.dustprogressleft));
                    mWeatherPm25_01.setProgress(getPm25Value);
                    mWeatherPm25_01.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier(AirQualityAdvice.pm25Color(getPm25ValueString), "drawable", getActivity().getPackageName() )));
                    mWeatherPm25_02.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier("progressbar_states_center_80_null", "drawable", getActivity().getPackageName() )));
                    mWeatherPm25_03.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier("progressbar_states_center_150_null", "drawable", getActivity().getPackageName() )));
                    mWeatherPm25_04.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier("progressbar_states_right_null", "drawable", getActivity().getPackageName() )));
                }else if(getPm25Value >= 16 && getPm25Value <= 35){
                    //16~35
                    mWeatherPm25_01.setProgress(15);
                    // PM2.5 bar maximums are 15, 20, 40 and 15. Example: 25 fills bar 01 to 15 and
                    // bar 02 to 10 (25 minus 15).
                    mWeatherPm25_02.setProgress(getPm25Value - 15);
                    mWeatherPm25_01.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogresscenter80), PorterDuff.Mode.SRC_IN);
                    mWeatherPm25_02.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier(AirQualityAdvice.pm25Color(getPm25ValueString), "drawable", getActivity().getPackageName() )));
                    mWeatherPm25_03.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier("progressbar_states_center_150_null", "drawable", getActivity().getPackageName() )));
                    mWeatherPm25_04.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier("progressbar_states_right_null", "drawable", getActivity().getPackageName() )));
                    mWeatherpm25TextView.setTextColor(getResources().getColor(R.color.dustprogresscenter80));
                }else if(getPm25Value >= 36 && getPm25Value <= 75){
                    //36~75
                    mWeatherPm25_01.setProgress(15);
                    // Here bar 02 is set to 35 and, in the next band, bar 03 to 75, both above
                    // their maximums of 20 and 40. Clamping makes those bars appear full. Example:
                    // 50 shows 15, a full bar 02, and 15 in bar 03 (50 minus 35).
                    mWeatherPm25_02.setProgress(35);
                    mWeatherPm25_03.setProgress(getPm25Value - 35);
                    mWeatherPm25_01.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogresscenter150), PorterDuff.Mode.SRC_IN);
                    mWeatherPm25_02.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogresscenter150), PorterDuff.Mode.SRC_IN);
                    mWeatherPm25_03.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier(AirQualityAdvice.pm25Color(getPm25ValueString), "drawable", getActivity().getPackageName() )));
                    mWeatherPm25_04.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier("progressbar_states_right_null", "drawable", getActivity().getPackageName() )));
                    mWeatherpm25TextView.setTextColor(getResources().getColor(R.color.dustprogresscenter150));
                }else if(getPm25Value >= 76){
                    //76~
                    mWeatherPm25_01.setProgress(15);
                    mWeatherPm25_02.setProgress(35);
                    mWeatherPm25_03.setProgress(75);
                    // Example: 90 gives bar 04 a value of 15 (90 minus 75), which is exactly its
                    // maximum.
                    mWeatherPm25_04.setProgress(getPm25Value -75);
                    mWeatherPm25_01.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogressrignt), PorterDuff.Mode.SRC_IN);
                    mWeatherPm25_02.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogressrignt), PorterDuff.Mode.SRC_IN);
                    mWeatherPm25_03.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dustprogressrignt), PorterDuff.Mode.SRC_IN);
                    mWeatherPm25_04.setProgressDrawable(getResources().getDrawable(getActivity().getResources().getIdentifier(AirQualityAdvice.pm25Color(getPm25ValueString), "drawable", getActivity().getPackageName() )));
                    mWeatherpm25TextView.setTextColor(getResources().getColor(R.color.dustprogressrignt));
                }
                mWeatherpm25TextView.setText(AirQualityAdvice.pm25String(getPm25ValueString));
            }
            mWeatherDustAdress.setText(mPreferenceManager.getItemWeatherSI() + " " + mPreferenceManager.getItemWeatherDONG());
            // Guidance HTML is built from both raw dust strings, including "-" or empty ones, so
            // DustGuide receives them unparsed. The inline @font-face points at a font under
            // android_res.
            String mWeatherGuideOnceString =
                    "<html><body style='margin:0px; padding:0px; text-align:justify; line-height:150%; letter-spacing:-0.5px; word-spacing:1px; font-size:15px; color:#44484b; background-color:#f9f9f9;'></body>"+
                    "<style>@font-face {font-family: 'font';src: url('file:///android_res/font/notokrdemilight.ttf');}body {font-family: 'font';}</style>" + AirQualityAdvice.DustGuide(mGetFineDustsModels.get(0).getPm10Value(), mGetFineDustsModels.get(0).getPm25Value()) +
                    "</html>";
            // The base URL under android_res lets the page load the bundled font file named in the
            // style block.
            mWeatherDustGuide.loadDataWithBaseURL("file:///android_res/font/", mWeatherGuideOnceString, "text/html", "utf-8", "");
            mWeatherDustGuide.getSettings().setJavaScriptEnabled(true);
            mWeatherDustGuide.setLongClickable(false);
            // Returning true consumes the long press, so the web view does not start its default
            // text selection.
            mWeatherDustGuide.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });

            // Each gas value is shown raw in one view and described by AirQualityAdvice in its
            // paired view. "-" or empty puts "-" in both.
            if(mGetFineDustsModels.get(0).getO3Value().equals("-") || mGetFineDustsModels.get(0).getO3Value().isEmpty()){
                mWeatherO3TextView.setText("-");
                mWeatherO3TextViewKor.setText("-");
            }else{
                mWeatherO3TextView.setText(mGetFineDustsModels.get(0).getO3Value());
                mWeatherO3TextViewKor.setText(AirQualityAdvice.o3String(mGetFineDustsModels.get(0).getO3Value()));
            }

            if(mGetFineDustsModels.get(0).getCoValue().equals("-") || mGetFineDustsModels.get(0).getCoValue().isEmpty()){
                mWeatherCoTextView.setText("-");
                mWeatherCoTextViewKor.setText("-");
            }else{
                mWeatherCoTextView.setText(mGetFineDustsModels.get(0).getCoValue());
                mWeatherCoTextViewKor.setText(AirQualityAdvice.coString(mGetFineDustsModels.get(0).getCoValue()));
            }

            if(mGetFineDustsModels.get(0).getNo2Value().equals("-") || mGetFineDustsModels.get(0).getNo2Value().isEmpty()){
                mWeatherNo2TextView.setText("-");
                mWeatherNo2TextViewKor.setText("-");
            }else{
                mWeatherNo2TextView.setText(mGetFineDustsModels.get(0).getNo2Value());
                mWeatherNo2TextViewKor.setText(AirQualityAdvice.no2String(mGetFineDustsModels.get(0).getNo2Value()));
            }

            if(mGetFineDustsModels.get(0).getSo2Value().equals("-") || mGetFineDustsModels.get(0).getSo2Value().isEmpty()){
                mWeatherSo2TextView.setText("-");
                mWeatherSo2TextViewKor.setText("-");
            }else{
                mWeatherSo2TextView.setText(mGetFineDustsModels.get(0).getSo2Value());
                mWeatherSo2TextViewKor.setText(AirQualityAdvice.so2String(mGetFineDustsModels.get(0).getSo2Value()));
            }
        }

        //자외선
        if(mGetUVIdxMoels.size() != 0){
            // The UV block needs a model whose today value is non-empty. That value must parse as
            // an int for the colour bands below.
            if(!mGetUVIdxMoels.get(0).getToday().isEmpty()){
                mWeatherLiner05.setVisibility(View.VISIBLE);
                mWeatherUvImg.setImageResource(getResources().getIdentifier(AirQualityAdvice.UVImg(mGetUVIdxMoels.get(0).getToday()), "drawable", getActivity().getPackageName()));
                mWeatherUvResult.setText("자외선 (" +mGetUVIdxMoels.get(0).getToday() + ")");
                // Colour bands: up to 2, 3–5, 6–7, 8–10, and above 10. Example: 6 takes the third
                // colour. The image, caption and guide text come from AirQualityAdvice for the
                // same string.
                if(Integer.parseInt(mGetUVIdxMoels.get(0).getToday()) <= 2){
                    //낮음
                    mWeatherUvResultKor.setTextColor(getResources().getColor(R.color.dustuvcolor01));
                }else if (Integer.parseInt(mGetUVIdxMoels.get(0).getToday()) > 2 && Integer.parseInt(mGetUVIdxMoels.get(0).getToday()) <= 5){
                    //보통
                    mWeatherUvResultKor.setTextColor(getResources().getColor(R.color.dustuvcolor02));
                }else if(Integer.parseInt(mGetUVIdxMoels.get(0).getToday()) > 5 && Integer.parseInt(mGetUVIdxMoels.get(0).getToday()) <= 7){
                    //높음
                    mWeatherUvResultKor.setTextColor(getResources().getColor(R.color.dustuvcolor03));
                }else if(Integer.parseInt(mGetUVIdxMoels.get(0).getToday()) > 7 && Integer.parseInt(mGetUVIdxMoels.get(0).getToday()) <= 10){
                    //매우높음
                    mWeatherUvResultKor.setTextColor(getResources().getColor(R.color.dustuvcolor04));
                }else if(Integer.parseInt(mGetUVIdxMoels.get(0).getToday()) > 10){
                    //위험
                    mWeatherUvResultKor.setTextColor(getResources().getColor(R.color.dustuvcolor05));
                }
                mWeatherUvResultKor.setText(AirQualityAdvice.UVString(mGetUVIdxMoels.get(0).getToday()));
                mWeatherUvAdreass.setText(mPreferenceManager.getItemWeatherSI() + " " + mPreferenceManager.getItemWeatherDONG());

                String mWeatherGuideUvString =
                        "<html><body style='margin:0px; padding:0px; text-align:justify; line-height:150%;"+
                        "letter-spacing:-0.5px; word-spacing:1px; font-size:15px; color:#44484b;'></body>"+
                        "<style>@font-face {font-family: 'font';src: url('file:///android_res/font/notokrdemilight.ttf');}body {font-family: 'font';}</style>" + AirQualityAdvice.UVGuide(mGetUVIdxMoels.get(0).getToday()) +
                        "</html>";
                // Same font base URL and long-press handling as the dust guide.
                mWeatherUvAdressGuide.loadDataWithBaseURL("file:///android_res/font/", mWeatherGuideUvString, "text/html", "utf-8", "");
                mWeatherUvAdressGuide.getSettings().setJavaScriptEnabled(true);
                mWeatherUvAdressGuide.setLongClickable(false);
                mWeatherUvAdressGuide.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return true;
                    }
                });
            }else{
                // Both an empty list and an empty today value hide the UV block.
                mWeatherLiner05.setVisibility(View.GONE);
            }
        }else{
            mWeatherLiner05.setVisibility(View.GONE);
        }

        //주간예보
        String[] mTW = new String[0]; //날씨
        // TA holds alternating minimum and maximum values when it comes from the land forecast.
        // TAMIN and TAMAX hold the mid-range minimum and maximum series.
        String[] mTA = new String[0]; //기온(최저,최대)
        String[] mTAMIN = new String[0]; //기온(최저)
        String[] mTAMAX = new String[0]; //기온(최대)

        String[] mWFAMDATA = new String[0];
        String[] mWFPMDATA = new String[0];

        // Six parallel lists for WeatherVerticalAdapter: day name, MM.dd date, morning sky,
        // afternoon sky, minimum and maximum. Each row index must line up across all six.
        ArrayList mWeekData = new ArrayList<String>();
        ArrayList mWeekDate = new ArrayList<String>();
        ArrayList mAmSKYData = new ArrayList<String>();
        ArrayList mPmSKYData = new ArrayList<String>();

        ArrayList mTMIN = new ArrayList<String>();
        ArrayList mTMAX = new ArrayList<String>();

        // The weekly block needs both mid-range lists. Without them it is hidden, but the vertical
        // adapter is still built below, with empty lists.
        if(mGetMidLandFcstModels.size() == 0 || mGetMidTaModels.size() == 0){
            //돌아가는 파싱이 없음
            mWeatherLiner06.setVisibility(View.GONE);
        }else{
            if(mGetLandFcstModels.size() == 0){
                //육상예보가 없음
                mWeatherLiner06.setVisibility(View.VISIBLE);
                // Without a land forecast, only mid-range data is used, and the first row is dated
                // three days from today.
                mStringTomorrow = "NO";
                //일자적용
                mWFAMDATA = SkyIconResolver.replace(mGetMidLandFcstModels.get(0).getWFAM());
                mWFPMDATA = SkyIconResolver.replace(mGetMidLandFcstModels.get(0).getWFPM());

                // Loop lengths come from the WFAM array, so WFPM, TAMIN and TAMAX must have at
                // least as many entries.
                for(int i = 0; i < mWFAMDATA.length; i++){
                    mAmSKYData.add(mWFAMDATA[i]);
                    mPmSKYData.add(mWFPMDATA[i]);
                }

                mTAMIN = SkyIconResolver.replace(mGetMidTaModels.get(0).getTAMIN());
                mTAMAX = SkyIconResolver.replace(mGetMidTaModels.get(0).getTAMAX());

                for(int i = 0; i < mWFAMDATA.length; i++){
                    mTMIN.add(mTAMIN[i]);
                    mTMAX.add(mTAMAX[i]);
                }

                for (int i = 0; i < mAmSKYData.size(); i++){
                    Calendar calNumberToday = Calendar.getInstance();
                    // Adding to DAY_OF_WEEK moves the date forward by days, like DATE. Example: on
                    // a Monday, i = 0 gives Thursday. WeekString receives the weekday number as
                    // text, where Sunday is 1.
                    calNumberToday.add(Calendar.DAY_OF_WEEK, +(i+3));
                    mWeekDate.add(new SimpleDateFormat("MM.dd").format(calNumberToday.getTime()));
                    mWeekData.add(SkyIconResolver.WeekString( String.valueOf(calNumberToday.get(Calendar.DAY_OF_WEEK))));
                }


            }else{
                mWeatherLiner06.setVisibility(View.VISIBLE);
                // Land-forecast entries alternate between morning and afternoon: index 0 is
                // morning, 1 is afternoon, 2 is morning, and so on. "undefined" in element 0 marks
                // the series as absent, and it is then skipped.
                mTW = SkyIconResolver.replace(mGetLandFcstModels.get(0).getTW());
                if(!mTW[0].equals("undefined")){
                    for (int i = 0; i < mTW.length; i++){
                        if((i % 2 == 0)){
                            mAmSKYData.add(mTW[i]);
                        }else{
                            mPmSKYData.add(mTW[i]);
                        }
                    }
                }

                mTA = SkyIconResolver.replace(mGetLandFcstModels.get(0).getTA());
                if(!mTA[0].equals("undefined")){
                    // TA is walked with TW's length, so TA needs at least as many entries as TW.
                    // Even indexes go to the minimum list and odd indexes to the maximum list.
                    for (int i = 0; i < mTW.length; i++){
                        if((i % 2 == 0)){
                            mTMIN.add(mTA[i]);
                        }else{
                            mTMAX.add(mTA[i]);
                        }
                    }
                }
                mWFAMDATA = SkyIconResolver.replace(mGetMidLandFcstModels.get(0).getWFAM());
                mWFPMDATA = SkyIconResolver.replace(mGetMidLandFcstModels.get(0).getWFPM());
                // A WFPM array of length 1 adds nothing. Otherwise the mid-range rows are appended
                // after any land-forecast rows, so they continue the same day sequence.
                if(mWFPMDATA.length == 1){
                    //기존 데이터로 처리
                }else{
                    //신규 데이터로 처리
                    for(int i = 0; i < mWFAMDATA.length; i++){
                        mAmSKYData.add(mWFAMDATA[i]);
                        mPmSKYData.add(mWFPMDATA[i]);
                    }
                }

                mTAMIN = SkyIconResolver.replace(mGetMidTaModels.get(0).getTAMIN());
                mTAMAX = SkyIconResolver.replace(mGetMidTaModels.get(0).getTAMAX());
                // The same rule applies to temperatures: a single-element TAMIN adds no rows, and
                // longer arrays are appended after the TA values.
                if(mTAMIN.length == 1){
                    //기존 데이터로 처리
                }else{
                    for(int i = 0; i < mTAMIN.length; i++){
                        mTMIN.add(mTAMIN[i]);
                        mTMAX.add(mTAMAX[i]);
                    }
                }

                // If both land series are "undefined", rows are dated from three days out and the
                // flag is "NO". Otherwise rows start tomorrow and the flag is "YES".
                if(mTW[0].equals("undefined") && mTA[0].equals("undefined")){
                    //받을값이 아무것도 없음
                    for (int i = 0; i < mAmSKYData.size(); i++){
                        Calendar calNumberToday = Calendar.getInstance();
                        calNumberToday.add(Calendar.DAY_OF_WEEK, +(i+3));
                        mWeekDate.add(new SimpleDateFormat("MM.dd").format(calNumberToday.getTime()));
                        mWeekData.add(SkyIconResolver.WeekString( String.valueOf(calNumberToday.get(Calendar.DAY_OF_WEEK))));
                        mStringTomorrow = "NO";
                    }
                }else{
                    //받을값이 한개라도 존재 하면 내일부터 넣어준다
                    for (int i = 0; i < mAmSKYData.size(); i++){
                        Calendar calNumberToday = Calendar.getInstance();
                        // Example: with two land-forecast days and five mid-range days, seven rows
                        // are dated from tomorrow to seven days ahead.
                        calNumberToday.add(Calendar.DAY_OF_WEEK, +(i+1));
                        mWeekDate.add(new SimpleDateFormat("MM.dd").format(calNumberToday.getTime()));
                        mWeekData.add(SkyIconResolver.WeekString( String.valueOf(calNumberToday.get(Calendar.DAY_OF_WEEK))));
                        mStringTomorrow = "YES";
                    }

                }
            }
        }

        //오전오후 날씨
        LinearLayoutManager mLinearLayoutsubname = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mWeatherVerticalRecyclerView.setLayoutManager(mLinearLayoutsubname);
        // The adapter is rebuilt on every redraw. When the weekly block is hidden, it receives
        // empty lists and the current flag value.
        mWeatherVerticalAdapter = new WeatherVerticalAdapter(getContext(), mWeekDate, mWeekData, mStringTomorrow, mAmSKYData, mPmSKYData, mTMIN, mTMAX);
        mWeatherVerticalRecyclerView.setAdapter(mWeatherVerticalAdapter);

        //하단문구 or url
        String mWeatherGuideOnceString =
                "<html><body style='margin:0px; padding:0px; text-align:justify; line-height:150%; font-size:13px;  letter-spacing:-0.5px; word-spacing:1px; color:#7c7c7c; background-color:#f9f9f9;'></body>" +
                        "본 날씨정보는 기상청과 한국환경공단(에어코리아)에서 제공하는 API를 활용한 실시간 관측자료이며 실제 날씨와 대기농도 수치가 다를 수 있습니다. 또한 측정소 현지 사정이나 데이터의 수신상태에 따라 미수신 될 수 있습니다." +
                        "<style>@font-face {font-family: 'font';src: url('file:///android_res/font/notokrdemilight.ttf');}body {font-family: 'font';}</style>" +
                        "</html>";
        // Footer notice in a web view, using the same font base URL. Long presses are consumed, as
        // in the guide views.
        mInfoWebview01.loadDataWithBaseURL("file:///android_res/font/", mWeatherGuideOnceString, "text/html", "utf-8", "");
        mInfoWebview01.getSettings().setJavaScriptEnabled(true);
        mInfoWebview01.setLongClickable(false);
        mInfoWebview01.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        // Second footer notice. It is static text with the same styling and long-press handling.
        String mInfoWebview02String =
                "<html><body style='margin:0px; padding:0px; text-align:justify; line-height:150%; font-size:13px; letter-spacing:-0.5px; word-spacing:1px; color:#7c7c7c; background-color:#f9f9f9;'></body>" +
                        "<style>@font-face {font-family: 'font';src: url('file:///android_res/font/notokrdemilight.ttf');}body {font-family: 'font';}</style>" +
                        "미세먼지의 경우 선택하신 지역에서 가장 인접한 측정소 정보를 제공하고 있으며 날씨의 경우 기상청에서 제공하는 지역명을 기준으로 제공되고 있습니다." +
                        "</html>";
        mInfoWebview02.loadDataWithBaseURL("file:///android_res/font/", mInfoWebview02String, "text/html", "utf-8", "");
        mInfoWebview02.getSettings().setJavaScriptEnabled(true);
        mInfoWebview02.setLongClickable(false);
        mInfoWebview02.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

    }

    /**
     * Stores each list under a string key that onCreate reads back. The two key sets must stay
     * identical, or the field stays null and inindata fails on size().
     */
    public static WeatherFragment newInstance(ArrayList<getLandFcst> mGetLandFcstModels, ArrayList<getUltraSrtNcst> mGetUltraSrtNcstModels,
                                              ArrayList<getUltraSrtFcst> mGetUltraSrtFcstModels, ArrayList<getVilageFcst> mGetVilageFcstModels,
                                              ArrayList<getMidLandFcst> mGetMidLandFcstModels, ArrayList<getMidTa> mGetMidTaModels,
                                              ArrayList<getFineDusts> mGetFineDustsModels, ArrayList<getUVIdx> mGetUVIdxMoels) {
        WeatherFragment fragment = new WeatherFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("mGetLandFcstModels", mGetLandFcstModels);
        args.putParcelableArrayList("mGetUltraSrtNcstModels", mGetUltraSrtNcstModels);
        args.putParcelableArrayList("mGetUltraSrtFcstModels", mGetUltraSrtFcstModels);
        args.putParcelableArrayList("mGetVilageFcstModels", mGetVilageFcstModels);
        args.putParcelableArrayList("mGetMidLandFcstModels", mGetMidLandFcstModels);
        args.putParcelableArrayList("mGetMidTaModels", mGetMidTaModels);
        args.putParcelableArrayList("mGetFineDustsModels", mGetFineDustsModels);
        args.putParcelableArrayList("mGetUVIdxMoels", mGetUVIdxMoels);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on the main thread and only replaces the list references. The screen changes at the
     * next inindata call, such as the next onResume. Every list in the event must be non-null. The
     * village forecast is replaced here too, even though it is listed separately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(WeatherEventBus mWeatherEventBus) {
        mGetLandFcstModels = mWeatherEventBus.mGetLandFcstModels;
        mGetUltraSrtNcstModels = mWeatherEventBus.mGetUltraSrtNcstModels;
        mGetUltraSrtFcstModels = mWeatherEventBus.mGetUltraSrtFcstModels;

        mGetMidLandFcstModels = mWeatherEventBus.mGetMidLandFcstModels;
        mGetMidTaModels = mWeatherEventBus.mGetMidTaModels;
        mGetVilageFcstModels = mWeatherEventBus.mGetVilageFcstModels;
        mGetFineDustsModels = mWeatherEventBus.mGetFineDustsModels;
        mGetUVIdxMoels = mWeatherEventBus.mGetUVIdxMoels;
    }

    /**
     * Restores the lists from the arguments. Without arguments they stay null, so this fragment
     * must be created through newInstance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGetLandFcstModels = bundle.getParcelableArrayList("mGetLandFcstModels");
            mGetUltraSrtNcstModels = bundle.getParcelableArrayList("mGetUltraSrtNcstModels");
            mGetUltraSrtFcstModels = bundle.getParcelableArrayList("mGetUltraSrtFcstModels");

            mGetVilageFcstModels = bundle.getParcelableArrayList("mGetVilageFcstModels");
            mGetMidLandFcstModels = bundle.getParcelableArrayList("mGetMidLandFcstModels");
            mGetMidTaModels = bundle.getParcelableArrayList("mGetMidTaModels");
            mGetFineDustsModels = bundle.getParcelableArrayList("mGetFineDustsModels");
            mGetUVIdxMoels = bundle.getParcelableArrayList("mGetUVIdxMoels");
        }
    }

    @SuppressLint({"LongLogTag", "RestrictedApi"})
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weather, container, false);
        // The preferences must be set before inindata, which reads SI and DONG in several blocks.
        mPreferenceManager = AppPrefs.getInstance(getContext());

        mWeatherTopLinearLayout = view.findViewById(R.id.weather_top_liner);
        // Both the top container and the address label open WeatherAdressActivity, to choose a
        // location.
        mWeatherTopLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WeatherAdressActivity.class);
                startActivity(intent);
            }
        });
        mWeatherLiner01 = view.findViewById(R.id.weather_liner_01);
        mWeatherTopFcstSKYImag = view.findViewById(R.id.weather_top_fcst_sky_img);
        mWeatherTopFcstSKYString = view.findViewById(R.id.weather_top_fcst_sky_text);
        mWeatherTMN = view.findViewById(R.id.weather_top_tmn_text);
        mWeatherTMX = view.findViewById(R.id.weather_top_tmx_text);

        mWeatherTopTemp01 = view.findViewById(R.id.weather_top_temp_01);
        mWeatherTopTemp02 = view.findViewById(R.id.weather_top_temp_02);
        mWeatherTopTemp03 = view.findViewById(R.id.weather_top_temp_03);
        mWeatherTopTemp04 = view.findViewById(R.id.weather_top_temp_04);
        mWeatherTopAdreaaTextView = view.findViewById(R.id.weather_top_adress_text);
        mWeatherTopAdreaaTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WeatherAdressActivity.class);
                startActivity(intent);
            }
        });

        mWeatherHorizontalRecyclerView = view.findViewById(R.id.weather_horizontal_recyclerview);
        mWeatherHorizontalRecyclerviewText = view.findViewById(R.id.weather_horizontal_recyclerview_text);

        mWeatherLiner02 = view.findViewById(R.id.weather_liner_02);
        mWeatherLiner03 = view.findViewById(R.id.weather_liner_03);

        mWeatherDustAdress = view.findViewById(R.id.weather_dust_adreass_text);
        mWeatherDustGuide = view.findViewById(R.id.weather_dust_guide);

        mWeatherPm10_01 = view.findViewById(R.id.weather_pm10_01);
        mWeatherPm10_02 = view.findViewById(R.id.weather_pm10_02);
        mWeatherPm10_03 = view.findViewById(R.id.weather_pm10_03);
        mWeatherPm10_04 = view.findViewById(R.id.weather_pm10_04);
        // These maximums define the PM10 band widths that inindata relies on: 30, 50, 70 and 30,
        // with band edges at 30, 80 and 150.
        mWeatherPm10_01.setMax(30);
        mWeatherPm10_02.setMax(50);
        mWeatherPm10_03.setMax(70);
        mWeatherPm10_04.setMax(30);
        mWeatherPm10TextView = view.findViewById(R.id.weather_pm10_text);

        mWeatherPm25_01 = view.findViewById(R.id.weather_pm25_01);
        mWeatherPm25_02 = view.findViewById(R.id.weather_pm25_02);
        mWeatherPm25_03 = view.findViewById(R.id.weather_pm25_03);
        mWeatherPm25_04 = view.findViewById(R.id.weather_pm25_04);
        // PM2.5 band widths are 15, 20, 40 and 15. inindata subtracts 15, 35 and 75 when filling
        // the later bars.
        mWeatherPm25_01.setMax(15);
        mWeatherPm25_02.setMax(20);
        mWeatherPm25_03.setMax(40);
        mWeatherPm25_04.setMax(15);
        mWeatherpm25TextView = view.findViewById(R.id.weather_pm25_text);

        mWeatherLiner04 = view.findViewById(R.id.weather_liner_04);
        mWeatherO3TextView = view.findViewById(R.id.weather_o3_text);
        mWeatherO3TextViewKor = view.findViewById(R.id.weather_o3_text_kor);
        mWeatherNo2TextView = view.findViewById(R.id.weather_no2_text);
        mWeatherNo2TextViewKor = view.findViewById(R.id.weather_no2_text_kor);
        mWeatherCoTextView = view.findViewById(R.id.weather_co_text);
        mWeatherCoTextViewKor = view.findViewById(R.id.weather_co_text_kor);
        mWeatherSo2TextView = view.findViewById(R.id.weather_so2_text);
        mWeatherSo2TextViewKor = view.findViewById(R.id.weather_so2_text_kor);

        mWeatherLiner05 = view.findViewById(R.id.weather_liner_05);
        mWeatherUvImg = view.findViewById(R.id.weather_img_uv);
        mWeatherUvResult = view.findViewById(R.id.weather_uv_result);
        mWeatherUvResultKor = view.findViewById(R.id.weather_uv_result_kor);
        mWeatherUvAdreass = view.findViewById(R.id.weather_uv_adreass_text);
        mWeatherUvAdressGuide = view.findViewById(R.id.weather_uv_adress_guide);

        mWeatherVerticalRecyclerView = view.findViewById(R.id.weather_vertical_recyclerview);

        mWeatherLiner06 = view.findViewById(R.id.weather_liner_06);
        mWeatherAirInfoWebView = view.findViewById(R.id.weather_link_webview);
        // Fixed text zoom, overview and wide-viewport settings, with cache-first loading. The page
        // comes from the string resource weather.
        mWeatherAirInfoWebView.getSettings().setTextZoom(100);
        mWeatherAirInfoWebView.getSettings().setJavaScriptEnabled(true);
        mWeatherAirInfoWebView.removeJavascriptInterface("android");
        mWeatherAirInfoWebView.getSettings().setLoadWithOverviewMode(true);
        mWeatherAirInfoWebView.getSettings().setLoadsImagesAutomatically(true);
        mWeatherAirInfoWebView.getSettings().setUseWideViewPort(true);
        mWeatherAirInfoWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWeatherAirInfoWebView.setLongClickable(false);
        mWeatherAirInfoWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        mWeatherAirInfoWebView.loadUrl(getString(R.string.weather));

        mInfoWebview01 = view.findViewById(R.id.weather_info_webview_01);
        mInfoWebview02 = view.findViewById(R.id.weather_info_webview_02);


        // The first draw happens here, after every view is bound. onResume then draws a second
        // time with the same lists.
        inindata();


        return view;
    }

    @Override
    public void onDestroy() {
        // The only unregister call. Registration happens in onResume, so the subscriber stays
        // registered while the fragment is paused.
        EventBus.getDefault().unregister(this);
        mWeatherAirInfoWebView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Redraws on every resume so that lists swapped in by the EventBus subscriber become
        // visible. The adapters are then notified again.
        inindata();
        mWeatherVerticalAdapter.notifyDataSetChanged();
        // Same guard as the horizontal adapter's creation in inindata, so the adapter exists
        // before it is notified.
        if(mGetVilageFcstModels.size() != 0){
            if(!mGetVilageFcstModels.get(0).getPty().isEmpty()){
                mWeatherHorizontalAdapter.notifyDataSetChanged();
            }
        }

        MainActivity.mEndToolCount =  0;
        // EventBus throws if a subscriber registers twice. onResume can run many times before
        // onDestroy, so the exception from later calls is caught and ignored.
        try {
            EventBus.getDefault().register(this);
        }catch (Exception e){
        }


        super.onResume();
    }

}

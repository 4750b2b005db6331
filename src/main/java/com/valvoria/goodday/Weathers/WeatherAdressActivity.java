/*
 * Lets the user pick a region through three linked spinners (province, district, neighborhood)
 * filled from WeatherAdressDB, then downloads weather data for that region. On button click the
 * chosen names go to AppPrefs and to getAdress. getAdress saves the first returned record's keys
 * to prefs and calls getDateInit, which either finishes or starts WeatherLoadTask. The task
 * enqueues eight Retrofit requests whose callbacks replace shared list fields, waits four seconds,
 * posts the lists to the default EventBus and closes the activity. The eight requests read the
 * keys getAdress stored, so they are only started after an address response has been saved.
 */
package com.valvoria.goodday.Weathers;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.mraid.LinkUtils;
import app.dialog.NetworkCheckDialogFragment;
import app.prefs.AppPrefs;

import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.Https.HttpHelper;
import com.valvoria.goodday.Https.IntegratedAPI;
import com.valvoria.goodday.R;
import com.valvoria.goodday.Weathers.EventBuss.WeatherEventBus;
import com.valvoria.goodday.Weathers.models.getAdress;
import com.valvoria.goodday.Weathers.models.getFineDusts;
import com.valvoria.goodday.Weathers.models.getLandFcst;
import com.valvoria.goodday.Weathers.models.getMidLandFcst;
import com.valvoria.goodday.Weathers.models.getMidTa;
import com.valvoria.goodday.Weathers.models.getUVIdx;
import com.valvoria.goodday.Weathers.models.getUltraSrtFcst;
import com.valvoria.goodday.Weathers.models.getUltraSrtNcst;
import com.valvoria.goodday.Weathers.models.getVilageFcst;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dialogresult.DialogResult;
import dialogresult.DialogType;

/**
 * Acts as the click listener only for mWeatherSelectBtn, which is registered in onCreate; the
 * close icon has its own anonymous listener.
 */
public class WeatherAdressActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Region names sent to getAdress; onClick sets them just before the call, so they are null
     * until the first click.
     */
    private String mStringSI;
    private String mStringDO;
    private String mStringDONG;




    /////////////////////////////////// 숫자 UI
    private int mChoiceDO;
    /**
     * These hold spinner positions, not names; onClick turns them back into names through the
     * adapter that is current at click time.
     */
    private int mChoiceSI;
    private int mChoiceDONG;



    /**
     * Province, district and neighborhood spinners, bound in spinner() to the three layout ids.
     */
    private Spinner mWeatherAdressSpinnerDO;
    private Spinner mWeatherAdressSpinnerSI;
    private Spinner mWeatherAdressSpinnerDONG;
    private Button mWeatherSelectBtn;
    private WebView mWebView;

    /**
     * Each adapter below the province one is rebuilt whenever its parent spinner selects an item;
     * the district and neighborhood adapters stay null until the province listener first runs.
     */
    private ArrayAdapter<CharSequence> mArrayAdapterDO;
    private ArrayAdapter<CharSequence> mArrayAdapterSI;
    private ArrayAdapter<CharSequence> mArrayAdapterDONG;


    /**
     * Shared store for the chosen names and for the keys from the address response that the fetch
     * methods read back.
     */
    private AppPrefs mPreferenceManager;
    private IntegratedAPI mAPI;
    /////////////////////////////////// Model
    private ArrayList<getAdress> mGetAdressModels;
    /**
     * Each list starts empty in onCreate and is replaced, never appended to, when its callback
     * gets a non-empty body; an empty or failed response leaves the earlier list in place.
     */
    private ArrayList<getLandFcst> mGetLandFcstModels;
    private ArrayList<getUltraSrtNcst> mGetUltraSrtNcstModels;
    private ArrayList<getUltraSrtFcst> mGetUltraSrtFcstModels;
    private ArrayList<getMidLandFcst> mGetMidLandFcstModels;
    private ArrayList<getMidTa> mGetMidTaModels;
    private ArrayList<getVilageFcst> mGetVilageFcstModels;
    private ArrayList<getFineDusts> mGetFineDustsModels;
    private ArrayList<getUVIdx> mGetUVIdxesModels;
     /////////////////////////////////// db
    private WeatherAdressDB mWeatherAdressDB;


    /**
     * Kept in a field so the same instance handed to the dialog fragment stays reachable from the
     * activity.
     */
    private OnDialogDismissListener mOnDialogDismissListener;
    /**
     * Shows the network-check dialog with the tag "networkcheck"; a new listener is built on every
     * call.
     */
    private void NetworkCheckDialog() {

        // The listener also carries Parcelable methods so it can travel with the fragment;
        // writeToParcel writes no fields.
        mOnDialogDismissListener = new OnDialogDismissListener() {
            @Override
            public void onDismiss(DialogType dialogType, DialogResult result) {
                // Only NETWORK_CHECK is handled, and both its confirm and non-confirm branches are
                // empty, so dismissing the dialog triggers no further action.
                switch (dialogType) {
                    case NETWORK_CHECK:
                        if (result.equals(DialogResult.CONFIRM)) {

                        } else {

                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }
        };

        NetworkCheckDialogFragment.newInstance(
                DialogType.NETWORK_CHECK,
                mOnDialogDismissListener
        ).show(
                getSupportFragmentManager(),
                "networkcheck"
        );
    }



    /////////////////////////////////// 좌표 받아옴,HTTP
    private void getAdress() {

        // Enqueued asynchronously; Retrofit on Android delivers onResponse and onFailure on the
        // main thread, so the callback may touch prefs and start the AsyncTask directly.
        mAPI.getAdress(mStringDO, mStringSI, mStringDONG).enqueue(new Callback<ArrayList<getAdress>>() {
            @Override
            public void onResponse(Call<ArrayList<getAdress>> call, Response<ArrayList<getAdress>> response) {

                // Accepts only a non-null, non-empty body; a null or empty list leaves prefs
                // unchanged and starts no fetch.
                if (response.body() != null && response.body().size() != 0 && !response.body().isEmpty()) {

                    mGetAdressModels = response.body();

                    // Once the outer check has passed, this condition is always true.
                    if (mGetAdressModels.size() != 0 || mGetAdressModels != null) {
                        // Only the first record is used. The values stored here feed the later
                        // requests: Nx/Ny go to the village and ultra-short calls, Temp to
                        // getLandFcst and getMidTa, Land to getMidLandFcst, Rss to getUVIdx and
                        // Mise01 to finedusts20.
                        mPreferenceManager.setItemWeatherNx(mGetAdressModels.get(0).getX());
                        mPreferenceManager.setItemWeatherNy(mGetAdressModels.get(0).getY());
                        mPreferenceManager.setItemRss(mGetAdressModels.get(0).getRss());
                        mPreferenceManager.setItemWeatherTemp(mGetAdressModels.get(0).getTemperature());
                        mPreferenceManager.setItemWeatherLand(mGetAdressModels.get(0).getLandweather());
                        mPreferenceManager.setItemMise01(mGetAdressModels.get(0).getMise01());
                        mPreferenceManager.setItemMise02(mGetAdressModels.get(0).getMise02());
                        mPreferenceManager.setItemMise03(mGetAdressModels.get(0).getMise03());
                        mPreferenceManager.setItemSunupLong(mGetAdressModels.get(0).getLongitude());
                        mPreferenceManager.setItemSunupLat(mGetAdressModels.get(0).getLatitude());
                        // Runs only after every pref above is written, so the fetches started from
                        // it read the new region's keys.
                        getDateInit();
                    }

                }

            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFailure(Call<ArrayList<getAdress>> call, Throwable t) {
                // Skips the dialog when the activity is already finishing, because showing a
                // fragment then would have no window to attach to.
                if (!isFinishing()) NetworkCheckDialog();
            }
        });


    }
    /**
     * Delay in milliseconds for the result Runnable, either 0 or 4000; it also marks whether that
     * Runnable has already rescheduled itself.
     */
    private int mRunCount = 0;

    /**
     * Only delegates to the default behavior.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The condition is the negation of "all nine lists are non-empty". In a fresh activity the
     * eight forecast lists are still empty, so it is true and the task starts. Only when all nine
     * already hold data does the activity finish without fetching again.
     */
    private void getDateInit() {

        if(
                ! (
                        (mGetLandFcstModels.size() != 0) && (mGetUltraSrtNcstModels.size() != 0) && (mGetUltraSrtFcstModels.size() != 0)&& (mGetMidLandFcstModels.size() != 0)&& (mGetMidTaModels.size() != 0)&& (mGetFineDustsModels.size() != 0)&& (mGetVilageFcstModels.size() != 0)&& (mGetAdressModels.size() != 0)&&(mGetUVIdxesModels.size() != 0)
                )

        ){
            // A new task instance is needed each time because an AsyncTask can execute only once.
            new WeatherLoadTask().execute();

        }
        else
        {
            finish();
        }


    }



    /**
     * Requests the village forecast for the grid values saved by getAdress; on failure the field
     * keeps its previous list.
     */
    private void getVilageFcst() {
        mAPI.getVilageFcst(mPreferenceManager.getItemWeatherNx(), mPreferenceManager.getItemWeatherNy())
                .enqueue(new Callback<ArrayList<getVilageFcst>>() {
                    @Override
                    public void onResponse(Call<ArrayList<getVilageFcst>> call, Response<ArrayList<getVilageFcst>> response) {

                        if (response.body() != null && response.body().size() != 0 && !response.body().isEmpty()) {
                            mGetVilageFcstModels = response.body();
                        }

                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onFailure(Call<ArrayList<getVilageFcst>> call, Throwable t) {

                    }
                });
    }



    /**
     * Timeline: onPreExecute on the main thread shows the dialog and enqueues the requests;
     * doInBackground sleeps; onPostExecute on the main thread calls finishLoading. The sleep is
     * the only wait for the requests, so any request not answered within about four seconds is
     * still empty when the first event is built.
     */
    private class WeatherLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Created when the task is constructed, on the main thread, because getDateInit runs from
         * a Retrofit callback.
         */
        ProgressDialog progressDialog = new ProgressDialog(WeatherAdressActivity.this,R.style.weatherprogressdialog);

        @Override
        protected void onPreExecute() {
            // Made non-cancelable so the user cannot close it during the fixed wait.
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("신규 날씨 데이터를 업데이트하고 있습니다.");
            progressDialog.show();

            // The call order does not change the results, since each callback writes only its own
            // field.
            getLandFcst();
            getVilageFcst();
            getUltraSrtNcst();
            getUltraSrtFcst();
            getMidLandFcst();
            getMidTa();
            finedusts20();
            getUVIdx();


            // The base AsyncTask.onPreExecute does nothing, so calling it last has no effect on
            // the steps above.
            super.onPreExecute();
        }

        /**
         * Runs on the AsyncTask worker thread. If the thread is interrupted, the sleep ends early,
         * the stack trace is printed, and the task moves on to onPostExecute sooner.
         */
        protected Void simulateDelay(Void... params) {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Called from onPostExecute, so it runs on the main thread and may touch the dialog and
         * post to the main looper.
         */
        protected void finishLoading(Void result) {
            // With no network, the method returns here. No event is posted, the progress dialog
            // is dismissed and the activity stays open under the network dialog.
            if (!LinkUtils.isOnline(getApplicationContext())) {
                progressDialog.dismiss();
                NetworkCheckDialog();
                return;
            }

            // The delay is read from mRunCount when the Runnable is posted. The first post always
            // uses 0. When a list is still missing, run() posts itself once more after 4000 ms, so
            // answers that come after the 4-second wait reach a second event. The Runnable runs on
            // the main looper and finish() below does not cancel it; the callbacks still fill the
            // fields after finish().
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both branches post the same event, so subscribers can get empty lists and
                    // must check each one themselves.
                    if (
                            (mGetLandFcstModels.size() != 0) && (mGetUltraSrtNcstModels.size() != 0) && (mGetUltraSrtFcstModels.size() != 0)&& (mGetMidLandFcstModels.size() != 0)&& (mGetMidTaModels.size() != 0)&& (mGetFineDustsModels.size() != 0)&& (mGetVilageFcstModels.size() != 0)&& (mGetUVIdxesModels.size() != 0)
                    ) {
                        // Resets the delay so a later task's first post runs immediately again.
                        mRunCount = 0;
                        EventBus.getDefault().post(new WeatherEventBus(mGetLandFcstModels, mGetUltraSrtNcstModels, mGetUltraSrtFcstModels, mGetMidLandFcstModels, mGetMidTaModels, mGetVilageFcstModels, mGetFineDustsModels, mGetUVIdxesModels));
                    } else {
                        // The delayed repost happens only while mRunCount is 0, so one run can
                        // schedule at most one repeat. Example: at 0 ms the UV list is empty, so
                        // the Runnable reposts itself for 4000 ms, sets mRunCount to 4000 and
                        // posts an event. At 4000 ms, if a list is still empty, mRunCount is 4000,
                        // so there is no repost and a second, final event is posted.
                        if (mRunCount == 0) new Handler(Looper.getMainLooper()).postDelayed(this, 4000);
                        mRunCount = 4000;
                        EventBus.getDefault().post(new WeatherEventBus(mGetLandFcstModels, mGetUltraSrtNcstModels, mGetUltraSrtFcstModels, mGetMidLandFcstModels, mGetMidTaModels, mGetVilageFcstModels, mGetFineDustsModels, mGetUVIdxesModels));
                    }


                }
            }, mRunCount);

            // Dismissed before finish() so the dialog is not left on the closing window.
            progressDialog.dismiss();
            finish();
            // The base onPostExecute does nothing; this line only keeps the call chain.
            super.onPostExecute(result);
        }

        /**
         * Always returns null after the fixed delay; the requests themselves run on Retrofit's
         * threads, not here.
         */
        @Override
        protected Void doInBackground(Void... params) {

            return simulateDelay(params);
        }

        /**
         * Delegates to finishLoading, which decides between the network dialog and posting
         * results.
         */
        @Override
        protected void onPostExecute(Void result) {
            finishLoading(result);
        }


    }

    /////////////////////////////////// spinner
    private void spinner() {
        // Province, district and neighborhood spinners, in that order.
        mWeatherAdressSpinnerDO = findViewById(R.id.weather_adress_01); // 시도
        mWeatherAdressSpinnerSI = findViewById(R.id.weather_adress_02); // 군구
        mWeatherAdressSpinnerDONG = findViewById(R.id.weather_adress_03); // 읍면동

        // Province names come from a string-array resource and are sorted with a Collator for the
        // default locale, so the order follows that locale's rules rather than raw char codes.
        mArrayAdapterDO = ArrayAdapter.createFromResource(this, R.array.weather_spinner, android.R.layout.simple_spinner_dropdown_item);
        mArrayAdapterDO.sort(new Comparator<CharSequence>() {
            public int compare(CharSequence o1, CharSequence o2) {
                return Collator.getInstance().compare(o1, o2);
            }
        });
        mArrayAdapterDO.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mWeatherAdressSpinnerDO.setAdapter(mArrayAdapterDO);
        // Each province selection rebuilds the lower adapters and their listeners, so a new
        // province discards the earlier district and neighborhood lists.
        mWeatherAdressSpinnerDO.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {          //시/도 스피너 선택 이벤트
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                        // This entry has no district level. The district spinner is hidden and the
                        // neighborhood list is queried with the same name passed as both province
                        // and district.
                        if (mWeatherAdressSpinnerDO.getSelectedItem().toString().equals("세종특별자치시")) {
                            mWeatherAdressSpinnerSI.setVisibility(View.GONE);  //구/군 spinner숨김
                            mChoiceDO = position;
                            // The neighborhood list for this branch comes straight from the DB
                            // query keyed on the literal name, not on any district position.
                            mArrayAdapterDONG = new ArrayAdapter<CharSequence>(WeatherAdressActivity.this, android.R.layout.simple_spinner_dropdown_item, mWeatherAdressDB.getWeatherDongSelectDb("세종특별자치시", "세종특별자치시"));
                            mArrayAdapterDONG.sort(new Comparator<CharSequence>() {
                                public int compare(CharSequence o1, CharSequence o2) {
                                    return Collator.getInstance().compare(o1, o2);
                                }
                            });
                            mArrayAdapterDONG.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mWeatherAdressSpinnerDONG.setAdapter(mArrayAdapterDONG);
                            // In this branch only the neighborhood position is tracked; mChoiceSI
                            // keeps whatever value it had before.
                            mWeatherAdressSpinnerDONG.setOnItemSelectedListener(
                                    new AdapterView.OnItemSelectedListener() {          //읍/면/동 스피너 선택 이벤트
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            mChoiceDONG = position;

                                        }

                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                        }
                                    }
                            );

                        } else {
                            // Every other province shows the district spinner again and fills it
                            // from the DB by the selected province name.
                            mWeatherAdressSpinnerSI.setVisibility(View.VISIBLE);   //구/군 spinner보여줌
                            mChoiceDO = position;
                            // The province name is read through mArrayAdapterDO at the sorted
                            // position, so positions always refer to the sorted list.
                            mArrayAdapterSI = new ArrayAdapter<CharSequence>(WeatherAdressActivity.this, android.R.layout.simple_spinner_dropdown_item, mWeatherAdressDB.getWeatherGuSelectDb(mArrayAdapterDO.getItem(position).toString()));
                            mArrayAdapterSI.sort(new Comparator<CharSequence>() {
                                public int compare(CharSequence o1, CharSequence o2) {
                                    return Collator.getInstance().compare(o1, o2);
                                }
                            });
                            mArrayAdapterSI.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mWeatherAdressSpinnerSI.setAdapter(mArrayAdapterSI);
                            // Each district selection rebuilds the neighborhood adapter from the
                            // current province (via mChoiceDO) and this district.
                            mWeatherAdressSpinnerSI.setOnItemSelectedListener(
                                    new AdapterView.OnItemSelectedListener() {          //구/군 스피너 선택 이벤트
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            mChoiceSI = position;
                                            // mChoiceDO is already set here, because this listener
                                            // exists only after the province listener has run.
                                            mArrayAdapterDONG = new ArrayAdapter<CharSequence>(WeatherAdressActivity.this, android.R.layout.simple_spinner_dropdown_item, mWeatherAdressDB.getWeatherDongSelectDb(mArrayAdapterDO.getItem(mChoiceDO).toString(), mArrayAdapterSI.getItem(position).toString()));
                                            mArrayAdapterDONG.sort(new Comparator<CharSequence>() {
                                                public int compare(CharSequence o1, CharSequence o2) {
                                                    return Collator.getInstance().compare(o1, o2);
                                                }
                                            });
                                            mArrayAdapterDONG.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                            mWeatherAdressSpinnerDONG.setAdapter(mArrayAdapterDONG);
                                            // A new neighborhood listener is attached each time
                                            // the adapter is replaced, so it always updates
                                            // mChoiceDONG for the adapter now shown.
                                            mWeatherAdressSpinnerDONG.setOnItemSelectedListener(
                                                    new AdapterView.OnItemSelectedListener() {          //읍/면/동 스피너 선택 이벤트
                                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                            mChoiceDONG = position;
                                                        }

                                                        public void onNothingSelected(AdapterView<?> adapterView) {
                                                            //완전히 선택 해제 되었을때, 아무것도 선택되지 않았을 때 이벤트
                                                        }
                                                    }
                                            );
                                        }

                                        public void onNothingSelected(AdapterView<?> adapterView) {
                                            //완전히 선택 해제 되었을때, 아무것도 선택되지 않았을 때 이벤트
                                        }
                                    }
                            );
                        }
                    }

                    public void onNothingSelected(AdapterView<?> adapterView) {
                        //완전히 선택 해제 되었을때, 아무것도 선택되지 않았을 때 이벤트
                    }
                }
        );

    }


    /////////////////////////////////// HTTP

    public void finedusts20() {
        // Sends the district and neighborhood names that onClick saved, plus the Mise01 value that
        // getAdress saved; an empty or failed reply leaves the dust list unchanged.
        mAPI.getFineDusts20(mPreferenceManager.getItemWeatherSI(), mPreferenceManager.getItemWeatherDONG(), mPreferenceManager.getItemMise01()).enqueue(new Callback<ArrayList<getFineDusts>>() {
            @Override
            public void onResponse(Call<ArrayList<getFineDusts>> call, Response<ArrayList<getFineDusts>> response) {
                if (response.body() != null && response.body().size() != 0 && !response.body().isEmpty()) {
                    mGetFineDustsModels = response.body();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<getFineDusts>> call, Throwable t) {

            }
        });
    }


    /////////////////////////////////// HTTP getLandFcst
    @SuppressLint("LongLogTag")
    public void getLandFcst() {
        // Keyed on the Temp value from the address record; getMidTa uses the same key.
        mAPI.getLandFcst(mPreferenceManager.getItemWeatherTemp()).enqueue(new Callback<ArrayList<getLandFcst>>() {
            @Override
            public void onResponse(Call<ArrayList<getLandFcst>> call, Response<ArrayList<getLandFcst>> response) {

                if (response.body() != null && response.body().size() != 0 && !response.body().isEmpty()) {
                    mGetLandFcstModels = response.body();
                }

            }

            @Override
            public void onFailure(Call<ArrayList<getLandFcst>> call, Throwable t) {

            }
        });
    }

    /////////////////////////////////// HTTP mGetMidLandFcst
    @SuppressLint("LongLogTag")
    public void getMidLandFcst() {
        // Keyed on the Land value from the address record.
        mAPI.getMidLandFcst(mPreferenceManager.getItemWeatherLand()).enqueue(new Callback<ArrayList<getMidLandFcst>>() {
            @Override
            public void onResponse(Call<ArrayList<getMidLandFcst>> call, Response<ArrayList<getMidLandFcst>> response) {

                if (response.body() != null && response.body().size() != 0 && !response.body().isEmpty()) {
                    mGetMidLandFcstModels = response.body();
                }

            }

            @Override
            public void onFailure(Call<ArrayList<getMidLandFcst>> call, Throwable t) {

            }
        });
    }

    /////////////////////////////////// HTTP getMidTa
    @SuppressLint("LongLogTag")
    public void getMidTa() {
        // Shares the Temp key with getLandFcst but fills a separate list.
        mAPI.getMidTa(mPreferenceManager.getItemWeatherTemp()).enqueue(new Callback<ArrayList<getMidTa>>() {
            @Override
            public void onResponse(Call<ArrayList<getMidTa>> call, Response<ArrayList<getMidTa>> response) {

                if (response.body() != null && response.body().size() != 0 && !response.body().isEmpty()) {
                    mGetMidTaModels = response.body();
                }

            }

            @Override
            public void onFailure(Call<ArrayList<getMidTa>> call, Throwable t) {

            }
        });
    }

    /////////////////////////////////// HTTP getUVIdx
    public void getUVIdx() {
        // Keyed on the Rss value from the address record.
        mAPI.getUVIdx(mPreferenceManager.getItemRss()).enqueue(new Callback<ArrayList<getUVIdx>>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<ArrayList<getUVIdx>> call, Response<ArrayList<getUVIdx>> response) {
                if (response.body() != null && response.body().size() != 0 && !response.body().isEmpty()) {
                    mGetUVIdxesModels = response.body();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<getUVIdx>> call, Throwable t) {

            }
        });
    }

    /////////////////////////////////// HTTP getUltraSrtFcst
    @SuppressLint("LongLogTag")
    public void getUltraSrtFcst() {
        // Uses the same Nx/Ny grid values as getVilageFcst and getUltraSrtNcst.
        mAPI.getUltraSrtFcst(mPreferenceManager.getItemWeatherNx(), mPreferenceManager.getItemWeatherNy()).enqueue(new Callback<ArrayList<getUltraSrtFcst>>() {
            @Override
            public void onResponse(Call<ArrayList<getUltraSrtFcst>> call, Response<ArrayList<getUltraSrtFcst>> response) {
                if (response.body() != null && response.body().size() != 0 && !response.body().isEmpty()) {
                    mGetUltraSrtFcstModels = response.body();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<getUltraSrtFcst>> call, Throwable t) {

            }
        });
    }

    /////////////////////////////////// HTTP getUltraSrtNcst
    @SuppressLint("LongLogTag")
    public void getUltraSrtNcst() {
        // On failure nothing is set, so the event carries this list empty, or with an earlier
        // run's data.
        mAPI.getUltraSrtNcst(mPreferenceManager.getItemWeatherNx(), mPreferenceManager.getItemWeatherNy()).enqueue(new Callback<ArrayList<getUltraSrtNcst>>() {
            @Override
            public void onResponse(Call<ArrayList<getUltraSrtNcst>> call, Response<ArrayList<getUltraSrtNcst>> response) {

                if (response.body() != null && response.body().size() != 0 && !response.body().isEmpty()) {
                    mGetUltraSrtNcstModels = response.body();
                }

            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFailure(Call<ArrayList<getUltraSrtNcst>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: prefs, API and DB are created before spinner(), whose listeners
        // query the DB, and the lists exist before any callback or size() check can read them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_adress);

        mPreferenceManager = AppPrefs.getInstance(getApplicationContext());
        mAPI = HttpHelper.getAPI(getApplicationContext());
        mWeatherAdressDB = new WeatherAdressDB();

        // Empty lists instead of null let getDateInit and the Runnable call size() before any
        // response arrives.
        mGetAdressModels = new ArrayList<getAdress>();
        mGetLandFcstModels = new ArrayList<getLandFcst>();
        mGetUltraSrtNcstModels = new ArrayList<getUltraSrtNcst>();
        mGetUltraSrtFcstModels = new ArrayList<getUltraSrtFcst>();
        mGetMidLandFcstModels = new ArrayList<getMidLandFcst>();
        mGetMidTaModels = new ArrayList<getMidTa>();
        mGetVilageFcstModels = new ArrayList<getVilageFcst>();
        mGetFineDustsModels = new ArrayList<getFineDusts>();
        mGetUVIdxesModels = new ArrayList<getUVIdx>();
        // Builds the spinners and their cascading listeners before the button can be clicked.
        spinner();


        mWeatherSelectBtn = findViewById(R.id.weather_adress_btn);
        mWeatherSelectBtn.setOnClickListener(this);

        // The notice text is loaded as HTML with a base URL under android_res/font/, so the
        // @font-face URL can reach the bundled font file.
        mWebView = findViewById(R.id.weather_adress_webview);

        String text =
                "<html><body style='margin:0px; padding:0px; text-align:justify; line-height:160%;  letter-spacing:-0.5px; font-size:15px; word-spacing:1px; color:#7e8689;'></body>"
                        +
                        "<style>@font-face {font-family: 'font';src: url('file:///android_res/font/notokrdemilight.ttf');}body {font-family: 'font';}</style>"
                        + "지역명을 선택하세요."+"<br>"+"선택된 지역 정보는 날씨 제공 목적 외에는 사용되지 않으며 어떠한 정보도 수집 저장하지 않습니다. 자신의 휴대폰 안에만 저장이 되오니 안심하시고 이용하세요."
                        + "</html>";
        // WebView 초기화
        mWebView.loadDataWithBaseURL("file:///android_res/font/", text, "text/html", "utf-8", "");
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        // A fixed zoom of 100 keeps the 15px font size regardless of the system text-size setting.
        mWebView.getSettings().setTextZoom(100);
        mWebView.setLongClickable(false); // 롱클릭 막기
        // Returning true consumes the long press, so no text-selection menu appears.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // The close icon simply finishes the activity without saving any selection.
        findViewById(R.id.weather_header_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Only delegates; this overload runs only for activities that use persistent state.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Turns the stored positions back into names through the current adapters, saves them to prefs
     * and the mString fields, then requests the address record. mArrayAdapterDONG must already
     * exist, which holds once a province has been selected.
     */
    @Override
    public void onClick(View v) {
        // For this entry the district adapter may be null or stale, so the province name is used
        // as the district name too.
        if (mArrayAdapterDO.getItem(mChoiceDO).toString().equals("세종특별자치시")) {
            mPreferenceManager.setItemWeatherSI("세종특별자치시");
            mStringSI = "세종특별자치시";
        } else {
            mPreferenceManager.setItemWeatherSI(mArrayAdapterSI.getItem(mChoiceSI).toString());
            mStringSI = mArrayAdapterSI.getItem(mChoiceSI).toString();
        }

        mPreferenceManager.setItemWeatherDO(mArrayAdapterDO.getItem(mChoiceDO).toString());
        // The neighborhood name is saved before getAdress, so finedusts20 later reads the name
        // that was chosen with this click.
        mPreferenceManager.setItemWeatherDONG(mArrayAdapterDONG.getItem(mChoiceDONG).toString());

        mStringDO = mArrayAdapterDO.getItem(mChoiceDO).toString();
        mStringDONG = mArrayAdapterDONG.getItem(mChoiceDONG).toString();
        // Called last because it reads mStringDO, mStringSI and mStringDONG, which are set just
        // above.
        getAdress();
    }
}

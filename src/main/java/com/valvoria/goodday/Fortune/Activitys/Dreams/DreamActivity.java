/*
 * Shows a search box whose trimmed text is handed to DreamViewActivity under the "search" extra,
 * along with banner and interstitial ads from five networks. onCreate binds the views and loads
 * list-slot ads from the configuration held in AppPrefs. Submitting checks connectivity and a
 * non-empty query before launching the result screen, and a RESULT_OK return from it loads
 * back-slot ads. Ad helpers are torn down in onPause, in onDestroy and after handling a click.
 */
package com.valvoria.goodday.Fortune.Activitys.Dreams;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.mraid.LinkUtils;
import dialogresult.DialogResult;
import dialogresult.DialogType;
import app.dialog.NetworkCheckDialogFragment;
import app.prefs.AppPrefs;

import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.Https.AdbannerList;
import com.valvoria.goodday.Https.AdinterList;
import com.valvoria.goodday.R;
import com.valvoria.goodday.ads.adlist.AdsHelperBannerList;
import com.valvoria.goodday.ads.adlist.AdsHelperInterList;
import com.valvoria.goodday.ads.adlistback.AdsHelperBannerBack;
import com.valvoria.goodday.ads.adlistback.AdsHelperInterBack;

public class DreamActivity extends AppCompatActivity implements View.OnClickListener {

    private Cursor cursor;
    private EditText searchEditText;
    private ImageView searchSubmitView;
    private ImageView closeView;

    /**
     * Singleton prefs that supply the ad slot configuration read by every ad load in this
     * activity.
     */
    private AppPrefs adManager;

    private OnDialogDismissListener dismissListener;

    private NetworkCheckDialogFragment networkDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream);

        adManager = AppPrefs.getInstance(getApplicationContext());

        init();
        loadBannerAd();
        loadInterAd();
    }

    @Override
    protected void onPause() {

        // Only interstitials, from both the list and back helpers, are torn down on pause; banners
        // stay until onDestroy or a click.
        AdsHelperInterList.InterListDestoryValnozo(this);
        AdsHelperInterList.InterListDestoryMobWith(this);
        AdsHelperInterList.InterListDestoryCauly(this);
        AdsHelperInterList.InterListDestoryAdmixer(this);
        AdsHelperInterList.InterListDestoryAdPopCorn(this);

        AdsHelperInterBack.InterBackDestoryValnozo(this);
        AdsHelperInterBack.InterBackDestoryMobWith(this);
        AdsHelperInterBack.InterBackDestoryCauly(this);
        AdsHelperInterBack.InterBackDestoryAdmixer(this);
        AdsHelperInterBack.InterBackDestoryAdPopCorn(this);

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onDestroy() {

        // Closed only when set; a null cursor is skipped.
        if (cursor != null) {
            cursor.close();
        }

        AdsHelperInterList.InterListDestoryValnozo(this);
        AdsHelperInterList.InterListDestoryMobWith(this);
        AdsHelperInterList.InterListDestoryCauly(this);
        AdsHelperInterList.InterListDestoryAdmixer(this);
        AdsHelperInterList.InterListDestoryAdPopCorn(this);

        AdsHelperInterBack.InterBackDestoryValnozo(this);
        AdsHelperInterBack.InterBackDestoryMobWith(this);
        AdsHelperInterBack.InterBackDestoryCauly(this);
        AdsHelperInterBack.InterBackDestoryAdmixer(this);
        AdsHelperInterBack.InterBackDestoryAdPopCorn(this);

        // Unlike onPause, onDestroy also releases the banner ads of both the list and back
        // helpers.
        AdsHelperBannerList.BannerListDestoryValnozo(this);
        AdsHelperBannerList.BannerListDestoryMobWith(this);
        AdsHelperBannerList.BannerListDestoryCauly(this);
        AdsHelperBannerList.BannerListDestoryAdmixer(this);
        AdsHelperBannerList.BannerListDestoryAdPopCorn(this);

        AdsHelperBannerBack.BannerBackDestoryValnozo(this);
        AdsHelperBannerBack.BannerBackDestoryMobWith(this);
        AdsHelperBannerBack.BannerBackDestoryCauly(this);
        AdsHelperBannerBack.BannerBackDestoryAdmixer(this);
        AdsHelperBannerBack.BannerBackDestoryAdPopCorn(this);

        super.onDestroy();
    }

    private void init() {

        searchEditText = findViewById(R.id.edittext);
        searchSubmitView = findViewById(R.id.search_submit_iv);
        closeView = findViewById(R.id.viewer_close_iv);

        searchSubmitView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    private void NetworkCheckDialog() {
        DialogType type;
        // The listener also overrides Parcelable's describeContents and writeToParcel, which its
        // interface requires. Nothing is written to the parcel, so the listener carries no state.
        dismissListener = new OnDialogDismissListener() {
            @Override
            public void onDismiss(DialogType dialogType, DialogResult dialogResult) {
                switch (dialogType) {

                    case NETWORK_CHECK:
                        if (dialogResult.equals(DialogResult.CONFIRM)) {

                        }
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

        type = DialogType.NETWORK_CHECK;
        networkDialog = NetworkCheckDialogFragment.newInstance(type, dismissListener);
        networkDialog.show(getSupportFragmentManager(), "networkcheck");
    }

    private void loadBannerAd() {

        final AdbannerList adbannerList = adManager.getAdBannerArraylist();

        // Passes the list slot's first ad number and its percent from the stored banner config;
        // loadInterAd does the same with the interstitial config.
        AdsHelperBannerList.BANNER_AD_LIST(DreamActivity.this, adbannerList.getAdListNo1(), adbannerList.getAdListPercent(), "1", "");

    }

    private void loadInterAd() {

        final AdinterList adinterList = adManager.getAdInterArraylist();

        AdsHelperInterList.INTER_AD_LIST(DreamActivity.this, adinterList.getAdListNo1(), adinterList.getAdListPercent(), "1", "");

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.search_submit_iv:

                // When offline, the network dialog is shown and the method returns early, which
                // also skips the banner teardown at its end.
                if (!LinkUtils.isOnline(getApplicationContext())) {
                    NetworkCheckDialog();
                    return;
                }

                String query = searchEditText.getText().toString().trim();

                // Because the text is trimmed first, input of only spaces counts as empty and gets
                // a short toast asking for a search term.
                if (TextUtils.isEmpty(query)) {
                    Toast.makeText(DreamActivity.this, "검색어를 입력하세요.", Toast.LENGTH_SHORT).show();
                } else {
                    // The field is cleared before launching so it is empty when the user returns.
                    // Request code 0 is not checked in onActivityResult.
                    searchEditText.setText("");

                    Intent intent = new Intent(getApplicationContext(), DreamViewActivity.class);
                    intent.putExtra("search", query);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.viewer_close_iv:
                finish();
                break;
        }

        // Runs after every click that does not return early, including close, and tears down the
        // banners of both the list and back helpers.
        AdsHelperBannerList.BannerListDestoryValnozo(this);
        AdsHelperBannerList.BannerListDestoryMobWith(this);
        AdsHelperBannerList.BannerListDestoryCauly(this);
        AdsHelperBannerList.BannerListDestoryAdmixer(this);
        AdsHelperBannerList.BannerListDestoryAdPopCorn(this);
        AdsHelperBannerBack.BannerBackDestoryValnozo(this);
        AdsHelperBannerBack.BannerBackDestoryMobWith(this);
        AdsHelperBannerBack.BannerBackDestoryCauly(this);
        AdsHelperBannerBack.BannerBackDestoryAdmixer(this);
        AdsHelperBannerBack.BannerBackDestoryAdPopCorn(this);
    }

    @Override

    public void finish() {

        // Always reports RESULT_OK to whatever started this screen, however it is closed.
        setResult(RESULT_OK);

        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // DreamViewActivity's finish always sets RESULT_OK, so returning from it loads back-slot
        // interstitial and banner ads. The request code is not looked at.
        if (resultCode == RESULT_OK) {

            final AdinterList adinterList = adManager.getAdInterArraylist();

            AdsHelperInterBack.INTER_AD_BACK(DreamActivity.this, adinterList.getAdListBackNo1(), adinterList.getAdListBackPercent(), "1", "");

            final AdbannerList adbannerList = adManager.getAdBannerArraylist();

            AdsHelperBannerBack.BANNER_AD_BACK(DreamActivity.this, adbannerList.getAdListBackNo1(), adbannerList.getAdListBackPercent(), "1", "");

        }
    }
}

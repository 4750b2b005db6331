/*
 * Shows a menu of fortune items picked by the ContentsType in the launching Intent, and opens the
 * matching detail screen when one is tapped. onCreate loads AppPrefs, then receiveData reads the
 * "type" and "title" extras, buildViewers fills the shared viewers list, and initViews binds that
 * list to the ListView between a header and a footer showing the stored user's name and birth
 * date. A click first checks connectivity, then starts ViewerActivity, BridgeActivity or
 * AdviceActivity with request code 9999; the selected-day item asks for a date first. Ad helpers
 * are started in onCreate and again when a child returns RESULT_OK, and their Destory methods are
 * called in onPause, in onDestroy and after each online click.
 */
package com.valvoria.goodday.Fortune.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvoria.goodday.Fortune.Activitys.Advices.AdviceActivity;
import com.valvoria.goodday.Fortune.Adapters.Models.Viewer;
import com.valvoria.goodday.Fortune.Dialogs.DatePickerDialogFragment;
import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDateSelectedListener;
import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.Https.AdbannerList;
import com.valvoria.goodday.Https.AdinterList;
import com.valvoria.goodday.R;
import com.valvoria.goodday.ads.adlist.AdsHelperBannerList;
import com.valvoria.goodday.ads.adlist.AdsHelperInterList;
import com.valvoria.goodday.ads.adlistback.AdsHelperBannerBack;
import com.valvoria.goodday.ads.adlistback.AdsHelperInterBack;

import app.adapters.ViewerAdapter;
import app.mraid.LinkUtils;
import app.dialog.NetworkCheckDialogFragment;
import app.prefs.AppPrefs;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;

import types.ContentsType;
import types.ViewerType;
import dialogresult.DialogResult;
import dialogresult.DialogType;
import user.UserData;

/**
 * Registers itself as the list's item-click listener in initViews, so onItemClick receives raw
 * ListView positions, which include the header row.
 */
public class FortuneListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Kept after initViews so onItemClick can map a tapped position back to its Viewer entry.
     */
    private ViewerAdapter adapter;
    private String title;
    /**
     * Holds Viewer entries in display order; buildViewers replaces it with a fresh list, and
     * initViews must run after that so the adapter gets the filled list.
     */
    private ArrayList viewers;
    /**
     * AppPrefs instance set first in onCreate; initViews reads user data from it and every ad call
     * reads its settings, so nothing may run before it is assigned.
     */
    private AppPrefs dataManager;

    /**
     * Passes the banner settings' getAdListNo1 and getAdListPercent values, with the fixed "1" and
     * "" arguments, to AdsHelperBannerList.
     */
    private void loadBannerAd(){
        AdbannerList adBannerArraylist = dataManager.getAdBannerArraylist();
        AdsHelperBannerList.BANNER_AD_LIST(FortuneListActivity.this ,adBannerArraylist.getAdListNo1()
                , adBannerArraylist.getAdListPercent(),"1","");
    }

    /**
     * Same pattern as loadBannerAd, using the interstitial settings and AdsHelperInterList.
     */
    private void loadInterAd(){
        AdinterList adInterArraylist = dataManager.getAdInterArraylist();
        AdsHelperInterList.INTER_AD_LIST(FortuneListActivity.this,adInterArraylist.getAdListNo1()
                , adInterArraylist.getAdListPercent(),"1","");
    }

    /**
     * Each case adds every entry but the last inside the switch and stores the last one in list
     * and viewer, so the single add after the switch appends it; TODAY_FORTUNE, for example, adds
     * five entries in its case and TODAY_ADVICE becomes the sixth. A null contentsType makes the
     * switch throw NullPointerException.
     */
    private void buildViewers(ContentsType contentsType){
        viewers = new ArrayList();

        ArrayList list;
        Viewer viewer;

        switch (contentsType) {
            case TODAY_FORTUNE:
                viewers.add(new Viewer(ViewerType.TODAY_FORTUNE, "오늘의 운세"));
                viewers.add(new Viewer(ViewerType.TOMORROW_FORTUNE, "내일 운세"));
                viewers.add(new Viewer(ViewerType.SELECTED_FORTUNE, "지정일 운세"));
                viewers.add(new Viewer(ViewerType.TODAY_ZODIAC, "오늘의 띠별운세"));
                viewers.add(new Viewer(ViewerType.TODAY_BIORHYTHMS, "오늘의 바이오리듬"));
                list = viewers; viewer = new Viewer(ViewerType.TODAY_ADVICE, "오늘의 운세상담");
                break;
            case TRADITIONAL_FORTUNE:
                viewers.add(new Viewer(ViewerType.TRADITIONAL_MONEY, "재물운"));
                viewers.add(new Viewer(ViewerType.TRADITIONAL_LOVE, "애정운"));
                viewers.add(new Viewer(ViewerType.TRADITIONAL_JOB, "직업운"));
                viewers.add(new Viewer(ViewerType.TRADITIONAL_CHARACTER, "성격운"));
                viewers.add(new Viewer(ViewerType.TRADITIONAL_HEALTH, "건강운"));
                list = viewers; viewer = new Viewer(ViewerType.TRADITIONAL_FAMILY, "가족운");
                break;
            case TOJEONG:
                viewers.add(new Viewer(ViewerType.TOJEONG_TOTAL, "올해의 총운"));
                viewers.add(new Viewer(ViewerType.TOJEONG_MONTHLY, "월별운"));
                viewers.add(new Viewer(ViewerType.TOJEONG_LOVE, "애정운"));
                viewers.add(new Viewer(ViewerType.TOJEONG_MONEY, "재물운"));
                viewers.add(new Viewer(ViewerType.TOJEONG_JOB, "직업운"));
                viewers.add(new Viewer(ViewerType.TOJEONG_HEALTH, "건강운"));
                list = viewers; viewer = new Viewer(ViewerType.TOJEONG_BEWARE, "행운/주의");
                break;
            case CONSTELLATION_FORTUNE:
                viewers.add(new Viewer(ViewerType.STAR_FORTUNE, "별자리 운세"));
                viewers.add(new Viewer(ViewerType.STAR_COMPATIBILITY, "별자리 궁합"));
                list = viewers; viewer = new Viewer(ViewerType.STAR_INFORMATION, "별자리 도움말");
                break;
            case BLOOD_TYPE_FORTUNE:
                viewers.add(new Viewer(ViewerType.BLOOD_FORTUNE, "혈액형 운세"));
                list = viewers; viewer = new Viewer(ViewerType.BLOOD_COMPATIBILITY, "혈액형 궁합");
                break;
            case WEEKLY_LOTTO_FORTUNE:
                viewers.add(new Viewer(ViewerType.LUCKY_NUMBER, "행운의 추천번호"));
                list = viewers; viewer = new Viewer(ViewerType.LOTTO_FORTUNE, "로또운세");
                break;
            case TRADITIONAL_COMPATIBILITY:
                viewers.add(new Viewer(ViewerType.INYEON_GUNGHAP, "인연궁합"));
                viewers.add(new Viewer(ViewerType.TRADITIONAL_COMPATIBILITY, "전통궁합"));
                viewers.add(new Viewer(ViewerType.LIFE_GUNGHAP, "생활궁합"));
                viewers.add(new Viewer(ViewerType.BREAK_UP_GUNGHAP, "이별궁합"));
                list = viewers; viewer = new Viewer(ViewerType.WEDDING_COMPATIBILITY, "결혼궁합");
                break;
            case UNSE_STORAGE:
                viewers.add(new Viewer(ViewerType.UNSE_STORAGE_ZODIAC, "띠별상극"));
                viewers.add(new Viewer(ViewerType.UNSE_STORAGE_OHANG, "오행상생상극"));
                viewers.add(new Viewer(ViewerType.UNSE_STORAGE_BAESOK, "오행배속표"));
                list = viewers; viewer = new Viewer(ViewerType.UNSE_STORAGE_GANJI, "12간지시간표");
                break;
            // Returning here skips the shared add, so any type not listed above leaves viewers as
            // an empty list and the screen shows only the header and footer.
            default:
                return;
        }

        // Reached by every listed case; list always refers to viewers, so this appends the case's
        // final menu entry.
        list.add(viewer);
    }

    /**
     * Shows NetworkCheckDialogFragment under the tag "networkcheck" with a dismiss listener that
     * only looks at NETWORK_CHECK results. The listener overrides describeContents and
     * writeToParcel because the listener type declares them; writeToParcel writes no data.
     */
    private void NetworkCheckDialog(){
        OnDialogDismissListener dialogDismissListener = new OnDialogDismissListener() {
            @Override
            public void onDismiss(DialogType dialogType, DialogResult dialogResult) {
                switch (dialogType){
                    case NETWORK_CHECK:
                        if(dialogResult.equals(DialogResult.CONFIRM)){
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

        NetworkCheckDialogFragment.newInstance(DialogType.NETWORK_CHECK, dialogDismissListener).show(getSupportFragmentManager(), "networkcheck");
    }

    /**
     * Sets the title, wires the close icon to finish, builds the footer text from stored user
     * data, then attaches header, footer and adapter to the list. It needs setContentView and
     * dataManager to be in place before it runs.
     */
    private void initViews(){
        TextView titleTextView = findViewById(R.id.list_title_tv);
        titleTextView.setText(title);
        findViewById(R.id.list_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        UserData userData = dataManager.getUserData();
        // The birth date is rebuilt from three numeric strings, so year "1990", month "3" and day
        // "7" become "1990.03.07" and the footer reads the name followed by that date.
        // Integer.parseInt throws NumberFormatException if any of the three is null or not a
        // number.
        String message = MessageFormat.format("현재 사용자 : {0}님 {1}"
                , userData.getF_name()
                , String.format(Locale.KOREAN
                        , "%d.%02d.%02d"
                        , Integer.parseInt(userData.getF_year())
                        , Integer.parseInt(userData.getF_month())
                        , Integer.parseInt(userData.getF_day())));

        // Inflated with no parent, so the footer's root layout parameters are not applied from a
        // parent; the view is kept so its text can be set before it is added.
        View footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.footer_fortune_list, null, false);
        TextView footerTextView = footerView.findViewById(R.id.fortune_footer_tv);
        footerTextView.setText(message);

        ListView listView = findViewById(R.id.list_lv);
        // Header and footer are added as non-selectable rows and before setAdapter, which older
        // ListView versions require; the header is why onItemClick subtracts one from the
        // position.
        listView.addHeaderView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.header_fortune_list, null, false), null, false);
        listView.addFooterView(footerView, null, false);
        // The adapter is stored in the field here so onItemClick can look up entries later.
        listView.setAdapter(adapter = new ViewerAdapter(viewers));
        listView.setOnItemClickListener(this);
    }

    /**
     * Copies the menu type and title from the launching Intent and builds the screen from them;
     * when the Intent is null, neither the list nor the views are set up.
     */
    private void receiveData(){
        Intent intent = getIntent();
        if(intent != null){
            // getSerializableExtra returns null when the "type" extra is missing, and buildViewers
            // then throws on the switch.
            ContentsType contentsType = (ContentsType) intent.getSerializableExtra("type");
            title = intent.getStringExtra("title");
            buildViewers(contentsType);
            initViews();
        }
    }

    /**
     * Every close, including the close icon's, reports RESULT_OK to whatever started this screen.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Runs for any request code; the request code is not checked, only the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a child screen returns RESULT_OK, the "Back" settings (getAdListBackNo1,
        // getAdListBackPercent) go to the back-navigation interstitial and banner helpers; any
        // other result starts no ads.
        if (resultCode == RESULT_OK) {
            AdinterList adInterArraylist = dataManager.getAdInterArraylist();
            AdsHelperInterBack.INTER_AD_BACK(FortuneListActivity.this, adInterArraylist.getAdListBackNo1()
                    , adInterArraylist.getAdListBackPercent(), "1", "");

            AdbannerList adBannerArraylist = dataManager.getAdBannerArraylist();
            AdsHelperBannerBack.BANNER_AD_BACK(FortuneListActivity.this,adBannerArraylist.getAdListBackNo1()
                    ,adBannerArraylist.getAdListBackPercent(),"1","");
        }
    }

    /**
     * Order matters: the layout must exist before initViews calls findViewById, and dataManager
     * must be set before receiveData reads user data and before the ad calls read settings.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fortune_list);

        dataManager = AppPrefs.getInstance(getApplicationContext());

        receiveData();
        // Ad loading runs after the list is built, and runs even when receiveData skipped setup.
        loadInterAd();
        loadBannerAd();
    }

    /**
     * Calls the five Destory methods on each of the four helpers, list and back, interstitial and
     * banner, before handing off to the superclass.
     */
    @Override
    protected void onDestroy() {
        AdsHelperInterList.InterListDestoryValnozo(FortuneListActivity.this);
        AdsHelperInterList.InterListDestoryMobWith(FortuneListActivity.this);
        AdsHelperInterList.InterListDestoryCauly(FortuneListActivity.this);
        AdsHelperInterList.InterListDestoryAdmixer(FortuneListActivity.this);
        AdsHelperInterList.InterListDestoryAdPopCorn(FortuneListActivity.this);

        AdsHelperInterBack.InterBackDestoryValnozo(FortuneListActivity.this);
        AdsHelperInterBack.InterBackDestoryMobWith(FortuneListActivity.this);
        AdsHelperInterBack.InterBackDestoryCauly(FortuneListActivity.this);
        AdsHelperInterBack.InterBackDestoryAdmixer(FortuneListActivity.this);
        AdsHelperInterBack.InterBackDestoryAdPopCorn(FortuneListActivity.this);

        AdsHelperBannerList.BannerListDestoryValnozo(FortuneListActivity.this);
        AdsHelperBannerList.BannerListDestoryMobWith(FortuneListActivity.this);
        AdsHelperBannerList.BannerListDestoryCauly(FortuneListActivity.this);
        AdsHelperBannerList.BannerListDestoryAdmixer(FortuneListActivity.this);
        AdsHelperBannerList.BannerListDestoryAdPopCorn(FortuneListActivity.this);

        AdsHelperBannerBack.BannerBackDestoryValnozo(FortuneListActivity.this);
        AdsHelperBannerBack.BannerBackDestoryMobWith(FortuneListActivity.this);
        AdsHelperBannerBack.BannerBackDestoryCauly(FortuneListActivity.this);
        AdsHelperBannerBack.BannerBackDestoryAdmixer(FortuneListActivity.this);
        AdsHelperBannerBack.BannerBackDestoryAdPopCorn(FortuneListActivity.this);
        super.onDestroy();
    }

    /**
     * Offline taps only show the network dialog: no screen starts and no ad helper is called.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if(!LinkUtils.isOnline(getApplicationContext())){
            NetworkCheckDialog();
        }else{
            // the list header shifts item positions by one
            final Viewer viewer = (Viewer) adapter.getItem(position - 1);
            // Positions run from 1 up to the item count, because the header takes position 0 and
            // neither header nor footer can be clicked; tapping the first item gives position 1
            // and adapter index 0.
            final ViewerType viewerType = viewer.getViewerType();
            Intent intent;

            // The selected-day item starts ViewerActivity only from inside the date callback and
            // only on CONFIRM, adding the chosen year, month and day as extras; cancelling starts
            // nothing. The fixed 1 and null arguments go to DatePickerDialogFragment unchanged.
            if(viewerType == ViewerType.SELECTED_FORTUNE){
                DatePickerDialogFragment.newInstance(new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(DialogResult dialogResult, int year, int month, int day) {
                        if(dialogResult == DialogResult.CONFIRM){
                            startActivityForResult(new Intent(getApplicationContext(), ViewerActivity.class)
                                    .putExtra("type", viewerType)
                                    .putExtra("title", viewer.getText())
                                    .putExtra("selectedYear", year)
                                    .putExtra("selectedMonth", month)
                                    .putExtra("selectedDay", day)
                                    , 9999);
                        }
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                }, 1, null).show(getSupportFragmentManager(), "datePicker");
            } else {
                // Zodiac and blood-type items go to BridgeActivity, the advice item goes to
                // AdviceActivity, and every other type falls through to ViewerActivity with just
                // type and title.
                if (viewerType == ViewerType.TODAY_ZODIAC || viewerType == ViewerType.UNSE_STORAGE_ZODIAC) {
                    intent = new Intent(getApplicationContext(), BridgeActivity.class)
                            .putExtra("type", viewerType)
                            .putExtra("title", viewer.getText());
                } else if (viewerType == ViewerType.BLOOD_FORTUNE || viewerType == ViewerType.BLOOD_COMPATIBILITY) {
                    intent = new Intent(getApplicationContext(), BridgeActivity.class)
                            .putExtra("type", viewerType)
                            .putExtra("title", viewer.getText());
                } else if (viewerType == ViewerType.STAR_COMPATIBILITY) {
                    intent = new Intent(getApplicationContext(), BridgeActivity.class)
                            .putExtra("type", viewerType)
                            .putExtra("title", viewer.getText())
                            .putExtra("bottom", "궁합보기");
                } else if (viewerType == ViewerType.TODAY_ADVICE) {
                    intent = new Intent(getApplicationContext(), AdviceActivity.class)
                            .putExtra("type", viewerType)
                            .putExtra("title", viewer.getText());
                } else{
                    intent = new Intent(getApplicationContext(), ViewerActivity.class)
                            .putExtra("type", viewerType)
                            .putExtra("title", viewer.getText());
                }

                // Uses the same request code 9999 as the date path; a RESULT_OK from either path
                // triggers the ad calls in onActivityResult.
                startActivityForResult(intent, 9999);
            }

            // Runs right after any online click, in the date-picker case before the user has
            // picked a date; only the banner helpers are called here, and the interstitial ones
            // are handled in onPause when the next screen covers this one.
            AdsHelperBannerList.BannerListDestoryValnozo(FortuneListActivity.this);
            AdsHelperBannerList.BannerListDestoryMobWith(FortuneListActivity.this);
            AdsHelperBannerList.BannerListDestoryCauly(FortuneListActivity.this);
            AdsHelperBannerList.BannerListDestoryAdmixer(FortuneListActivity.this);
            AdsHelperBannerList.BannerListDestoryAdPopCorn(FortuneListActivity.this);

            AdsHelperBannerBack.BannerBackDestoryValnozo(FortuneListActivity.this);
            AdsHelperBannerBack.BannerBackDestoryMobWith(FortuneListActivity.this);
            AdsHelperBannerBack.BannerBackDestoryCauly(FortuneListActivity.this);
            AdsHelperBannerBack.BannerBackDestoryAdmixer(FortuneListActivity.this);
            AdsHelperBannerBack.BannerBackDestoryAdPopCorn(FortuneListActivity.this);
        }
    }

    /**
     * Calls the Destory methods of the two interstitial helpers only; banner helpers are left to
     * onDestroy and to item clicks.
     */
    @Override
    protected void onPause() {
        AdsHelperInterList.InterListDestoryValnozo(FortuneListActivity.this);
        AdsHelperInterList.InterListDestoryMobWith(FortuneListActivity.this);
        AdsHelperInterList.InterListDestoryCauly(FortuneListActivity.this);
        AdsHelperInterList.InterListDestoryAdmixer(FortuneListActivity.this);
        AdsHelperInterList.InterListDestoryAdPopCorn(FortuneListActivity.this);

        AdsHelperInterBack.InterBackDestoryValnozo(FortuneListActivity.this);
        AdsHelperInterBack.InterBackDestoryMobWith(FortuneListActivity.this);
        AdsHelperInterBack.InterBackDestoryCauly(FortuneListActivity.this);
        AdsHelperInterBack.InterBackDestoryAdmixer(FortuneListActivity.this);
        AdsHelperInterBack.InterBackDestoryAdPopCorn(FortuneListActivity.this);
        super.onPause();
    }

    /**
     * Reloads no ads; the new ad calls after returning from a child come from onActivityResult,
     * which runs before this method.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}

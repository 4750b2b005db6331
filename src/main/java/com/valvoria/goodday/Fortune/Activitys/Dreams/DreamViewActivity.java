/*
 * Runs the query from the "search" extra through DreamSearchHelper and shows the matches in an
 * ExpandableListView through a DreamExpandableAdapter. loadResults reads the cursor twice, taking
 * column 2 for one list and column 3 for the titles, and builds the adapter before init attaches
 * it. An empty result reveals a no-results layout that quotes the query. View-slot ads load at
 * start and again on a RESULT_OK return, and every finish reports RESULT_OK to the caller.
 */
package com.valvoria.goodday.Fortune.Activitys.Dreams;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import dreamadapter.DreamExpandableAdapter;
import dreamdb.DreamSearchHelper;
import app.prefs.AppPrefs;

import com.valvoria.goodday.Https.AdbannerList;
import com.valvoria.goodday.Https.AdinterList;
import com.valvoria.goodday.R;
import com.valvoria.goodday.ads.adview.AdsHelperBannerView;
import com.valvoria.goodday.ads.adview.AdsHelperInterView;

import java.util.ArrayList;

public class DreamViewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Kept open for the life of the screen and closed in onDestroy.
     */
    private Cursor cursor;
    private DreamSearchHelper searchHelper;
    /**
     * Replaced in onCreate by the "search" extra.
     */
    private String query = "";
    private ExpandableListView resultList;
    private DreamExpandableAdapter adapter;
    private ImageView closeView;
    private TextView nullText;
    private LinearLayout nullLayout;

    private AppPrefs adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream_view);

        searchHelper = new DreamSearchHelper();

        adManager = AppPrefs.getInstance(getApplicationContext());

        query = getIntent().getStringExtra("search");

        // The no-results views must be bound before init, because buildResultList writes to them.
        closeView = findViewById(R.id.viewer_close_iv);
        closeView.setOnClickListener(this);
        nullText = findViewById(R.id.null_tv);
        nullLayout = findViewById(R.id.dream_null);

        init();

        loadBannerAd();
        loadInterAd();
    }

    @Override
    protected void onPause() {

        // Only the view helper's interstitials are torn down here.
        AdsHelperInterView.InterViewDestoryValnozo(this);
        AdsHelperInterView.InterViewDestoryMobWith(this);
        AdsHelperInterView.InterViewDestoryCauly(this);
        AdsHelperInterView.InterViewDestoryAdmixer(this);
        AdsHelperInterView.InterViewDestoryAdPopCorn(this);

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onDestroy() {

        if (cursor != null) {
            cursor.close();
        }

        super.onDestroy();
    }

    private void init() {

        // resultList is found before loadResults because buildResultList registers its expand
        // listener on it. setAdapter comes afterwards, once loadResults has built the adapter.
        resultList = findViewById(R.id.expandablelistview);

        loadResults();

        // Null indicators drop the default group and child icons, and a zero divider height
        // removes the row dividers.
        resultList.setGroupIndicator(null);
        resultList.setChildIndicator(null);
        resultList.setDividerHeight(0);
        resultList.setAdapter(adapter);
    }

    private void loadResults() {
        cursor = searchHelper.search(query);
        // Both lists come from the same cursor rows in the same order, so index i in pnums and
        // index i in titles describe one row.
        ArrayList<String> pnums = buildResultList();
        ArrayList<String> titles = collectTitles();
        adapter = new DreamExpandableAdapter(pnums, titles, getApplicationContext());
    }

    private ArrayList<String> buildResultList() {
        ArrayList<String> pnums = new ArrayList<>();

        if (cursor != null)
            while (cursor.moveToNext()) {
                // Reads column 2 of each row; the loop leaves the cursor past the last row.
                pnums.add(cursor.getString(2));
            }

        // With no rows, the no-results layout is shown with the query quoted, for example ' snake
        // ' followed by the no-results message.
        if (pnums.size() == 0) {
            nullLayout.setVisibility(View.VISIBLE);
            nullText.setText("' " + query + " ' " + "검색 결과가 없습니다.");
            nullText.invalidate();
        }

        // Keep only one group expanded at a time
        resultList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // For 4 groups, expanding group 2 collapses groups 0, 1 and 3.
                int count = getAdapter(DreamViewActivity.this).getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (i != groupPosition) {
                        getResultList(DreamViewActivity.this).collapseGroup(i);
                    }
                }
            }
        });

        return pnums;
    }

    private ArrayList<String> collectTitles() {
        ArrayList<String> titles = new ArrayList<>();

        if (cursor != null) {
            // Rewinds to before the first row, since buildResultList left the cursor after the
            // last one; without this no titles would be read.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(3));
            }
        }

        return titles;
    }

    /**
     * These static accessors let the anonymous expand listener reach the adapter and the list of
     * the given activity.
     */
    static DreamExpandableAdapter getAdapter(DreamViewActivity activity) {
        return activity.adapter;
    }

    static ExpandableListView getResultList(DreamViewActivity activity) {
        return activity.resultList;
    }

    private void loadBannerAd() {

        final AdbannerList adbannerList = adManager.getAdBannerArraylist();

        AdsHelperBannerView.BANNER_AD_VIEW(DreamViewActivity.this, adbannerList.getAdViewNo1(), adbannerList.getAdViewPercent(), "1", "");

    }

    private void loadInterAd() {

        final AdinterList adinterList = adManager.getAdInterArraylist();

        AdsHelperInterView.INTER_AD_VIEW(DreamViewActivity.this, adinterList.getAdViewNo1(), adinterList.getAdViewPercent(), "1", "");

    }

    @Override
    public void finish() {

        // Always sets RESULT_OK; DreamActivity loads its back-slot ads only on that result.
        setResult(RESULT_OK);

        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK the view-slot ads load again. The finish call below runs in every case, so
        // this screen closes whenever a launched activity returns.
        if (resultCode == RESULT_OK) {

            final AdinterList adinterList = adManager.getAdInterArraylist();

            AdsHelperInterView.INTER_AD_VIEW(DreamViewActivity.this, adinterList.getAdViewNo1(), adinterList.getAdViewPercent(), "1", "");

            final AdbannerList adbannerList = adManager.getAdBannerArraylist();

            AdsHelperBannerView.BANNER_AD_VIEW(DreamViewActivity.this, adbannerList.getAdViewNo1(), adbannerList.getAdViewPercent(), "1", "");

        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered, so any click closes the screen.
        DreamViewActivity.this.finish();
    }
}

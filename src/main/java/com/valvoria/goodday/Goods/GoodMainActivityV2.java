/*
 * Standalone screen that shows today's date and one web page for the day's text, found by the
 * two-digit month and day. onCreate builds the date strings once and publishes the page through a
 * static field. onDestroy clears that field only while it still holds this activity's view.
 */
package com.valvoria.goodday.Goods;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvoria.goodday.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GoodMainActivityV2 extends AppCompatActivity {

    /**
     * Shared with other classes; a later instance overwrites it, which is why onDestroy compares
     * before clearing.
     */
    public static WebView mGoodWebView01;

    private TextView todayText;

    private long timeMillis;

    private Date today;

    private SimpleDateFormat yearFormat;

    private SimpleDateFormat monthFormat;

    private SimpleDateFormat dayFormat;

    private String dateCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_main_v2);

        // Read once at creation, so a screen left open past midnight keeps the previous day's
        // page; 5 March gives the folder 0305.
        timeMillis = System.currentTimeMillis();
        today = new Date(timeMillis);
        yearFormat = new SimpleDateFormat("yyyy", Locale.KOREA);
        monthFormat = new SimpleDateFormat("MM", Locale.KOREA);
        dayFormat = new SimpleDateFormat("dd", Locale.KOREA);
        dateCode = monthFormat.format(today) + dayFormat.format(today);

        todayText = findViewById(R.id.good_today_text);
        todayText.setText(yearFormat.format(today) + "." + monthFormat.format(today) + "." + dayFormat.format(today));

        mGoodWebView01 = findViewById(R.id.good_web_view_01);
        mGoodWebView01.getSettings().setTextZoom(100);
        mGoodWebView01.getSettings().setJavaScriptEnabled(true);
        mGoodWebView01.removeJavascriptInterface("android");
        mGoodWebView01.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mGoodWebView01.setLongClickable(false);
        mGoodWebView01.getSettings().setDomStorageEnabled(true);
        mGoodWebView01.loadUrl(getString(R.string.good_txt) + dateCode + "/index.html");
    }

    @Override
    protected void onDestroy() {
        // Looked up before super.onDestroy, so the comparison uses this activity's own view.
        WebView ownWebView = findViewById(R.id.good_web_view_01);
        if (mGoodWebView01 == ownWebView) {
            mGoodWebView01 = null;
        }
        super.onDestroy();
    }
}

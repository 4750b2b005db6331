/*
 * Standalone screen that loads the day's quiz page into one web view. The address is the good_quiz
 * string, then the two-digit month and day, then /index.html. The page is published through a
 * static field that onDestroy clears only while it still holds this activity's view.
 */
package com.valvoria.goodday.Goods;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvoria.goodday.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class QuizMainActivityV2 extends AppCompatActivity {

    public static WebView mQuizWebView01;

    private long timeMillis;

    private Date today;

    private SimpleDateFormat monthFormat;

    private SimpleDateFormat dayFormat;

    private String dateCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_main_v2);

        timeMillis = System.currentTimeMillis();
        today = new Date(timeMillis);
        monthFormat = new SimpleDateFormat("MM", Locale.KOREA);
        dayFormat = new SimpleDateFormat("dd", Locale.KOREA);
        dateCode = monthFormat.format(today) + dayFormat.format(today);

        mQuizWebView01 = findViewById(R.id.quiz_web_view);
        mQuizWebView01.getSettings().setTextZoom(100);
        mQuizWebView01.getSettings().setJavaScriptEnabled(true);
        mQuizWebView01.removeJavascriptInterface("android");
        mQuizWebView01.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mQuizWebView01.setLongClickable(false);
        mQuizWebView01.getSettings().setDomStorageEnabled(true);
        // Loads index.html, while the fragment's two quiz pages load index01 and index02 from the
        // same folder.
        mQuizWebView01.loadUrl(getString(R.string.good_quiz) + dateCode + "/index.html");

    }

    @Override
    protected void onDestroy() {
        // Identity check, so destroying an older instance does not clear a field that a newer
        // instance has set.
        if (mQuizWebView01 == findViewById(R.id.quiz_web_view)) {
            mQuizWebView01 = null;
        }
        super.onDestroy();
    }
}

/*
 * Shows one of three terms pages in a WebView, chosen by the "title" extra that the caller passes.
 * onCreate reads the extra, puts it in the top title bar and loads the page that matches it. Back
 * navigation first rewinds the WebView to its first history entry and only then closes the
 * activity. Closing always reports RESULT_OK to the caller.
 */
package com.valvoria.goodday.Activitys.Settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvoria.goodday.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {

    private WebView webView;
    private String pageTitle;
    private TextView titleView;
    private long startTimeMillis;

    private SimpleDateFormat yearFormat;
    private SimpleDateFormat monthFormat;
    private SimpleDateFormat dayFormat;

    private Date currentDate;

    // 날짜형식 기본세팅
    private String dateStamp;

    /**
     * pageTitle must not be null here, because a switch on a null String throws
     * NullPointerException. A title that matches no case loads nothing and leaves the WebView
     * blank. Each case sets 100% text zoom, turns on JavaScript and blocks long presses.
     */
    private void loadPageForTitle() {
        // 제목에 맞는 약관 페이지를 불러옴
        switch (pageTitle) {
            case "이용약관":
                webView.getSettings().setTextZoom(100);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl("http://www.terms.example/apps/terms/goodday/service.html");
                webView.setLongClickable(false);
                // Returning true consumes the long press, so no text selection or context menu
                // appears.
                webView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return true;
                    }
                });
                break;
            case "개인정보 처리방침":
                webView.getSettings().setTextZoom(100);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl("http://www.terms.example/apps/terms/goodday/privacy.html");
                webView.setLongClickable(false);
                webView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return true;
                    }
                });
                break;
            case "저작권안내":
                webView.getSettings().setTextZoom(100);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl("http://www.terms.example/apps/terms/goodday/publicapi.html");
                webView.setLongClickable(false);
                webView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return true;
                    }
                });
                break;
        }

    }

    private void receiveData() {
        Intent intent = getIntent();
        if (intent != null) {
            // pageTitle stays null when the extra is missing.
            pageTitle = intent.getStringExtra("title");
        }
    }

    @Override
    public void finish() {
        // 이 메서드가 호출되면 결과 코드를 RESULT_OK로 설정합니다.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();

        // Going back jumps to the first history entry in a single step. Example: after following
        // two links the current index is 2, so goBackOrForward(-2) returns straight to the first
        // loaded page instead of the previous one.
        if(mWebBackForwardList.getCurrentIndex() > 0 || webView.canGoBack())
        {
            webView.goBackOrForward(-mWebBackForwardList.getCurrentIndex());
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The close icon acts like the back key. It first returns the WebView to its first page
        // and closes the activity only on a press made from that first page.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);

        startTimeMillis = System.currentTimeMillis();
        currentDate = new Date(startTimeMillis);
        yearFormat = new SimpleDateFormat("yyyy", Locale.KOREA);

        // SimpleDateFormat 객체 생성 ("M"는 월을 특정 형태로 표시)
        monthFormat = new SimpleDateFormat("MM", Locale.KOREA);

        // SimpleDateFormat 객체 생성 ("d"는 일만 표시하는 형태로)
        dayFormat = new SimpleDateFormat("dd", Locale.KOREA);

        // The stamp holds only the month and the day, two digits each, so March 5 gives "0305".
        dateStamp = monthFormat.format(currentDate) + dayFormat.format(currentDate);

        findViewById(R.id.wv_close_iv).setOnClickListener(this);

        // receiveData must run before the title is shown and before loadPageForTitle, because both
        // read pageTitle.
        receiveData();

        // webView is assigned before loadPageForTitle and before any back press, since both need
        // it.
        webView = findViewById(R.id.web_view);
        titleView = findViewById(R.id.webview_top_textview);
        titleView.setText(pageTitle);

        loadPageForTitle();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

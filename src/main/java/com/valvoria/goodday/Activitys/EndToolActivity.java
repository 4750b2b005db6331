/*
 * Screen with a cancel button, a terminate button and a banner. onCreate inflates the layout,
 * obtains AppPrefs and the Retrofit API, wires the views, then calls loadBanners. loadBanners
 * reads a stored state to choose between a WebView banner and an image banner and fetches the
 * banner data asynchronously. The WebView is kept in a static field that onDestroy clears.
 * Terminate finishes with RESULT_OK, while cancel finishes without setting a result.
 */
package com.valvoria.goodday.Activitys;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.AppPrefs;

import com.bumptech.glide.Glide;
import com.valvoria.goodday.Https.EndToolBanner;
import com.valvoria.goodday.Https.EndToolBannerNew;
import com.valvoria.goodday.Https.HttpHelper;
import com.valvoria.goodday.Https.IntegratedAPI;
import com.valvoria.goodday.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EndToolActivity extends AppCompatActivity {

    private AppPrefs configManager;

    /**
     * Static so other code can reach the banner WebView; it refers to whichever instance last ran
     * initViews.
     */
    public static WebView mEndToolWebView;

    @Override
    protected void onDestroy() {
        // Clears the field only if it still holds this activity's view, so a newer instance that
        // already replaced it keeps its reference.
        if (mEndToolWebView == findViewById(R.id.end_wv)) {
            mEndToolWebView = null;
        }
        super.onDestroy();
    }
    //Http
    private IntegratedAPI integratedApi;
    private EndToolBanner endToolBanner;
    private EndToolBannerNew endToolBannerNew;
    private ImageView bannerImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_tool);

        configManager = AppPrefs.getInstance(getApplicationContext());
        //Http
        integratedApi = HttpHelper.getAPI(getApplicationContext());
        initViews();
        loadBanners();
    }

    private void initViews() {

        findViewById(R.id.end_cancel_btn).setOnClickListener(cancelClickListener);
        findViewById(R.id.end_terminate_btn).setOnClickListener(terminateClickListener);
        //배너 뷰
        bannerImageView = findViewById(R.id.end_iv);
        //배너 웹뷰
        mEndToolWebView = findViewById(R.id.end_wv);

    }

    /**
     * Only the view for the chosen mode is made visible. Both requests are asynchronous, and since
     * onFailure is empty, a failed request leaves the visible view without content.
     */
    private void loadBanners() {
        //업데이트 상태가 1이면 웹뷰 배너, 아니면 이미지 배너
        if(configManager.getItemEndtoolUpdateState()==1){
            //웹뷰 배너
            bannerImageView.setVisibility(View.INVISIBLE);
            mEndToolWebView.setVisibility(View.VISIBLE);
            integratedApi.getBannersnew().enqueue(new Callback<EndToolBannerNew>() {
                @Override
                public void onResponse(Call<EndToolBannerNew> call, Response<EndToolBannerNew> response) {
                    endToolBannerNew = response.body();
                    // The check on mEndToolWebView covers a response arriving after onDestroy has
                    // cleared the field.
                    if (endToolBannerNew == null || mEndToolWebView == null) {
                        return;
                    }
                    mEndToolWebView.setWebViewClient(new WebViewClient() {
                        @TargetApi(24)
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // A URL not starting with the R.string.error_url prefix opens in
                            // another app through ACTION_VIEW; one that does loads inside this
                            // WebView. Both branches return true, so the WebView never follows a
                            // link by itself.
                            if (!url.startsWith(getString(R.string.error_url))) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                                return true;
                            } else {
                                mEndToolWebView.loadUrl(url);
                                return true;
                            }
                        }
                    });
                    mEndToolWebView.getSettings().setTextZoom(100);
                    mEndToolWebView.getSettings().setJavaScriptEnabled(true);
                    // Removes any JavaScript interface registered under the name android, so
                    // banner pages run JavaScript without that bridge.
                    mEndToolWebView.removeJavascriptInterface("android");
                    // Cached content is used when present, with the network as fallback.
                    mEndToolWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    mEndToolWebView.setLongClickable(false);
                    mEndToolWebView.getSettings().setDomStorageEnabled(true);

                    mEndToolWebView.loadUrl(endToolBannerNew.getEndBannerUrl());

                    //길게 누르기 비활성화
                    mEndToolWebView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return true;
                        }
                    });
                }

                @Override
                public void onFailure(Call<EndToolBannerNew> call, Throwable t) {

                }
            });
        }else {
            //이미지 배너
            bannerImageView.setVisibility(View.VISIBLE);
            mEndToolWebView.setVisibility(View.INVISIBLE);
            integratedApi.getBanners().enqueue(new Callback<EndToolBanner>() {
                @Override
                public void onResponse(Call<EndToolBanner> call, Response<EndToolBanner> response) {
                    endToolBanner = response.body();
                    if (endToolBanner == null) {
                        return;
                    }
                    // The image URL is R.string.endtool_url followed by the banner's image path;
                    // tapping it opens the banner's link through ACTION_VIEW.
                    Glide.with(getApplicationContext()).load(getString(R.string.endtool_url) + endToolBanner.getEndBannerImage()).into(bannerImageView);
                    bannerImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(endToolBanner.getEndBannerUrl())));
                        }
                    });
                }

                @Override
                public void onFailure(Call<EndToolBanner> call, Throwable t) {

                }
            });
        }
    }

    //버튼 리스너
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener terminateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // RESULT_OK is set only here. Cancel leaves the default result, letting the starting
            // activity tell the two buttons apart.
            setResult(Activity.RESULT_OK);
            finish();
        }
    };
}

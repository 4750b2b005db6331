/*
 * Builds the daily home screen. It shows today's date, loads four web pages, and shows a total
 * fortune score as a gauge image plus two digit images. The page addresses come from today's month
 * and day or from a string resource. onCreateView inflates the layout, gets the preference and
 * fortune singletons, and sets up the drawer toggle and the pages. onResume then wires the fortune
 * button and fills the score images, so it relies on fields that onCreateView sets. The pages are
 * published through static fields that onDestroyView clears only while they still point at this
 * fragment's views.
 */
package com.valvoria.goodday.Goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.valvoria.goodday.Activitys.MainActivity;
import com.valvoria.goodday.Fortune.Activitys.SignUpActivity;
import com.valvoria.goodday.Fortune.Activitys.ViewerActivity;
import com.valvoria.goodday.Fortune.Dialogs.listeners.DialogButtonClickListener;
import com.valvoria.goodday.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.adapters.FortuneRepository;
import app.dialog.AlertDialogFragment;
import dialogresult.DialogResult;
import types.ViewerType;
import app.prefs.AppPrefs;
import user.UserData;

public class GoodFragment extends Fragment {

    /**
     * Public static so other classes can reach the pages. Each onCreateView replaces all four with
     * the new view's instances, and onDestroyView clears those that still belong to its view.
     */
    public static WebView mGoodWebView01;

    public static WebView mGoodWebView02;

    public static WebView mGoodWebView02_01;

    public static WebView mGoodWebView03;

    /**
     * Holds the alert shown by the fortune button; each tap made without a user replaces it with a
     * new dialog.
     */
    private AlertDialogFragment noUserDialog;

    /**
     * Preference singleton; onResume reads the stored user from it to choose between real and
     * placeholder score images.
     */
    private AppPrefs userManager;

    /**
     * Fortune singleton that supplies today's two score digits and the user count that gates the
     * fortune button.
     */
    private FortuneRepository fortuneManager;

    private LinearLayout topLayout;

    /**
     * Gauge image, chosen from the range the two-digit score falls in.
     */
    private ImageView totalFortuneImage;

    /**
     * First and second score digits, each drawn from a drawable named total_ plus that digit.
     */
    private ImageView totalFortuneNo1Image;

    private ImageView totalFortuneNo2Image;

    private TextView todayText;

    private TextView todayFortuneButton;

    /**
     * Captured once per onCreateView, so the date text and page addresses stay on that day until
     * the view is rebuilt, even past midnight.
     */
    private long timeMillis;

    private Date today;

    private SimpleDateFormat yearFormat;

    private SimpleDateFormat monthFormat;

    private SimpleDateFormat dayFormat;

    /**
     * Two-digit month followed by two-digit day, so 5 March gives 0305; it names the per-day
     * folder in the text and quiz page addresses and repeats every year.
     */
    private String dateCode;

    /**
     * Attaches an empty argument bundle; no keys are put into it.
     */
    public static GoodFragment newInstance() {
        GoodFragment fragment = new GoodFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.fragment_good, container, false);

        // Fetched here and not in onCreate; onResume uses them, which works because onCreateView
        // always runs before onResume.
        userManager = AppPrefs.getInstance(getContext());
        fortuneManager = FortuneRepository.getInstance(getContext());

        topLayout = view.findViewById(R.id.good_top_liner);
        // Tapping the top bar toggles the main activity's start drawer; MainActivity.mDrawerLayout
        // must already be set, since it is read without a null check.
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    MainActivity.mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    MainActivity.mDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });

        timeMillis = System.currentTimeMillis();
        today = new Date(timeMillis);
        yearFormat = new SimpleDateFormat("yyyy", Locale.KOREA);
        monthFormat = new SimpleDateFormat("MM", Locale.KOREA);
        dayFormat = new SimpleDateFormat("dd", Locale.KOREA);
        dateCode = monthFormat.format(today) + dayFormat.format(today);

        todayText = view.findViewById(R.id.good_today_text);
        // Shows the four-digit year, month and day joined by dots.
        todayText.setText(yearFormat.format(today) + "." + monthFormat.format(today) + "." + dayFormat.format(today));

        totalFortuneImage = view.findViewById(R.id.good_total_fortune_img);
        totalFortuneNo1Image = view.findViewById(R.id.good_total_fortune_no1);
        totalFortuneNo2Image = view.findViewById(R.id.good_total_fortune_no2);
        todayFortuneButton = view.findViewById(R.id.good_today_fortune_btn);

        mGoodWebView01 = view.findViewById(R.id.good_web_view_01);
        mGoodWebView02 = view.findViewById(R.id.good_web_view_02);
        mGoodWebView02_01 = view.findViewById(R.id.good_web_view_02_01);
        mGoodWebView03 = view.findViewById(R.id.good_web_view_03);
        // All four pages get the same settings: text zoom fixed at 100 percent, JavaScript and DOM
        // storage on, any interface named android removed, and long press off. Cached copies are
        // used whenever present, even when stale, and the network only otherwise.
        mGoodWebView01.getSettings().setTextZoom(100);
        mGoodWebView01.getSettings().setJavaScriptEnabled(true);
        mGoodWebView01.removeJavascriptInterface("android");
        mGoodWebView01.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mGoodWebView01.setLongClickable(false);
        mGoodWebView01.getSettings().setDomStorageEnabled(true);
        // Text page address: the good_txt string, then the date code, then /index.html.
        mGoodWebView01.loadUrl(getString(R.string.good_txt) + dateCode + "/index.html");

        mGoodWebView02.getSettings().setTextZoom(100);
        mGoodWebView02.getSettings().setJavaScriptEnabled(true);
        mGoodWebView02.removeJavascriptInterface("android");
        mGoodWebView02.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mGoodWebView02.setLongClickable(false);
        mGoodWebView02.getSettings().setDomStorageEnabled(true);
        // The two quiz pages share the good_quiz prefix and the date folder and differ only in
        // index01 and index02.
        mGoodWebView02.loadUrl(getString(R.string.good_quiz) + dateCode + "/index01.html");

        mGoodWebView02_01.getSettings().setTextZoom(100);
        mGoodWebView02_01.getSettings().setJavaScriptEnabled(true);
        mGoodWebView02_01.removeJavascriptInterface("android");
        mGoodWebView02_01.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mGoodWebView02_01.setLongClickable(false);
        mGoodWebView02_01.getSettings().setDomStorageEnabled(true);
        mGoodWebView02_01.loadUrl(getString(R.string.good_quiz) + dateCode + "/index02.html");

        mGoodWebView03.getSettings().setTextZoom(100);
        mGoodWebView03.getSettings().setJavaScriptEnabled(true);
        mGoodWebView03.removeJavascriptInterface("android");
        mGoodWebView03.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mGoodWebView03.setLongClickable(false);
        mGoodWebView03.getSettings().setDomStorageEnabled(true);
        // This address comes from a single string resource and does not change with the date.
        mGoodWebView03.loadUrl(getString(R.string.rowlett));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so a user stored while another screen was open, for example
        // through sign-up, shows up on return.
        UserData user = userManager.getUserData();
        // Replaced on every resume; the tap checks the repository's user count at click time, not
        // the user read above.
        todayFortuneButton.setOnClickListener(new View.OnClickListener() {
            @Override
        public void onClick(View view) {
            if(checkHasUser()) {
                startActivity(new Intent(getContext(), ViewerActivity.class)
                        .putExtra("type", ViewerType.TODAY_FORTUNE)
                        .putExtra("title", "오늘의 운세"));
            } else {
                // Without a user, an alert whose button opens sign-up is shown; the listener has
                // to be Parcelable, and this one writes nothing to the parcel.
                noUserDialog = AlertDialogFragment.newInstance("운세 이용을 위해\n생년월일을 입력해주세요.", new DialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClicked(DialogResult result) {
                        startActivity(new Intent(getContext(), SignUpActivity.class));
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                    }
                }, false);

                noUserDialog.show(getFragmentManager(), "noUserDialog");
            }
        }
    });

        if (user != null) {
            // The two digits are joined as text before parsing, so 8 and 5 give 85, not 13.
            int totalScore = Integer.parseInt(fortuneManager.getTodayFortune(false)[0] + fortuneManager.getTodayFortune(false)[1]);
            String totalImageName = "";

            // The ranges cover every int, so a name is always set; 85 falls in 80 to 89 and picks
            // img_graph02.
            if (totalScore >= 90) {
                totalImageName = "img_graph01";
            } else if (totalScore >= 80 && totalScore <= 89) {
                totalImageName = "img_graph02";
            } else if (totalScore >= 70 && totalScore <= 79) {
                totalImageName = "img_graph03";
            } else if (totalScore <= 69) {
                totalImageName = "img_graph04";
            }

            // Drawables are looked up by name at run time, and a name with no matching drawable
            // yields 0.
            int totalImage = getResources().getIdentifier(totalImageName, "drawable", getContext().getPackageName());
            // For a score of 85 these resolve total_8 and total_5.
            int no1 = getResources().getIdentifier("total_" + fortuneManager.getTodayFortune(false)[0], "drawable", getContext().getPackageName());
            int no2 = getResources().getIdentifier("total_" + fortuneManager.getTodayFortune(false)[1], "drawable", getContext().getPackageName());

            totalFortuneImage.setImageResource(totalImage);
            totalFortuneNo1Image.setImageResource(no1);
            totalFortuneNo2Image.setImageResource(no2);
        } else {
            // Without a stored user, the screen shows the images a score of 90 would produce: the
            // top gauge with digits 9 and 0.
            int totalImage = getResources().getIdentifier("img_graph01", "drawable", getContext().getPackageName());
            totalFortuneImage.setImageResource(totalImage);
            totalFortuneNo1Image.setImageResource(getResources().getIdentifier("total_9", "drawable", getContext().getPackageName()));
            totalFortuneNo2Image.setImageResource(getResources().getIdentifier("total_0", "drawable", getContext().getPackageName()));
        }
    }

    @Override
    public void onDestroyView() {
        // getView still returns the view here because super.onDestroyView has not run yet.
        View view = getView();
        if (view != null) {
            // Identity checks: if another instance has already put its own views into the statics,
            // those are left alone.
            if (mGoodWebView01 == view.findViewById(R.id.good_web_view_01)) {
                mGoodWebView01 = null;
            }
            if (mGoodWebView02 == view.findViewById(R.id.good_web_view_02)) {
                mGoodWebView02 = null;
            }
            if (mGoodWebView02_01 == view.findViewById(R.id.good_web_view_02_01)) {
                mGoodWebView02_01 = null;
            }
            if (mGoodWebView03 == view.findViewById(R.id.good_web_view_03)) {
                mGoodWebView03 = null;
            }
        }
        super.onDestroyView();
    }

    /**
     * True when the repository holds at least one user; a count of zero or less means there is no
     * user.
     */
    private boolean checkHasUser() {
        if(fortuneManager.getUserCount() >= 1) {
            return true;
        } else {
            return false;
        }
    }
}

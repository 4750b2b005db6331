/*
 * Checks that GoodMainActivityV2 and QuizMainActivityV2 load today's pages into their web views,
 * cache first. setUp fixes today's date and its zero-padded MMDD folder name once. The static
 * loads helper checks both the last loaded URL and the cache mode, and GoodFragmentTest reuses it.
 */
package com.valvoria.goodday.Goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.valvoria.goodday.R;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The daily pages of the home area: today's URLs, cache first. */
@RunWith(RobolectricTestRunner.class)
public class GoodPagesTest {

    private Application app;
    private LocalDate today;
    private String mmdd;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        today = LocalDate.now();
        // For example, day 7 of month 3 gives 0307, which is appended to the string-resource base
        // URLs.
        mmdd = String.format("%02d%02d", today.getMonthValue(), today.getDayOfMonth());
    }

    /** Asserts the view loaded url, cache first. */
    static void loads(WebView view, String url) {
        // Only the most recent load is recorded, so any later load on the same view would replace
        // the URL checked here.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy when one exists, even if it is stale, and
        // goes to the network only otherwise.
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, view.getSettings().getCacheMode());
    }

    @Test
    public void G3_goodAndQuizActivitiesShowTodaysPages() {
        GoodMainActivityV2 good = Robolectric.buildActivity(GoodMainActivityV2.class).setup().get();
        assertEquals(String.format("%d.%02d.%02d", today.getYear(), today.getMonthValue(), today.getDayOfMonth()),
                ((TextView) good.findViewById(R.id.good_today_text)).getText().toString());
        loads(good.findViewById(R.id.good_web_view_01), app.getString(R.string.good_txt) + mmdd + "/index.html");

        QuizMainActivityV2 quiz = Robolectric.buildActivity(QuizMainActivityV2.class).setup().get();
        // The quiz activity loads index.html, unlike the home tab's index01 and index02.
        loads(quiz.findViewById(R.id.quiz_web_view), app.getString(R.string.good_quiz) + mmdd + "/index.html");
    }
}

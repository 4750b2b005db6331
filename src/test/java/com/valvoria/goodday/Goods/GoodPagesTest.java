package com.valvoria.goodday.Goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import backend.BackendServer;
import com.valvoria.goodday.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The daily pages of the home area, loaded from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoodPagesTest {

    private Application app;
    private LocalDate today;
    private String mmdd;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BackendServer.start(app.getString(R.string.base_url));
        today = LocalDate.now();
        mmdd = String.format("%02d%02d", today.getMonthValue(), today.getDayOfMonth());
    }

    /** Asserts the view loaded url, cache first, and returns the stand-in's page at it. */
    static String page(WebView view, String url) throws Exception {
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, view.getSettings().getCacheMode());
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void G3_goodAndQuizActivitiesShowTodaysPages() throws Exception {
        String date = today.getMonthValue() + "월 " + today.getDayOfMonth() + "일";
        GoodMainActivityV2 good = Robolectric.buildActivity(GoodMainActivityV2.class).setup().get();
        assertEquals(String.format("%d.%02d.%02d", today.getYear(), today.getMonthValue(), today.getDayOfMonth()),
                ((TextView) good.findViewById(R.id.good_today_text)).getText().toString());
        assertTrue(page(good.findViewById(R.id.good_web_view_01),
                app.getString(R.string.good_txt) + mmdd + "/index.html").contains(date + " 좋은 글"));

        QuizMainActivityV2 quiz = Robolectric.buildActivity(QuizMainActivityV2.class).setup().get();
        String html = page(quiz.findViewById(R.id.quiz_web_view), app.getString(R.string.good_quiz) + mmdd + "/index.html");
        assertTrue(html.contains(date + " 퀴즈") && html.contains("정답"));
    }
}

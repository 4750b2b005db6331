/*
 * Runs the shared weather screen cases against WeatherFragment placed in a bare FragmentActivity.
 * On top of those it covers changing the region, a UV answer that arrives late, SO2 grading, and
 * the off tab. show hands the eight lists straight to newInstance and reads views with no id
 * suffix. The region cases go through the address screen and then resume the tab so it redraws
 * from what it received.
 */
package com.valvoria.goodday.Weathers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.airquality.advice.AirQualityAdvice;
import backend.BackendServer;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The weather tab: WeatherFragment with the lists MainActivity fetches, and OFFWeatherFragment. */
public class WeatherFragmentTest extends WeatherScreenCases {

    /** What MainActivity's weather tab does with its eight lists. */
    @Override
    protected void show(ArrayList[] l) {
        // A fresh host every time, kept in screen so tearDown can destroy it.
        screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        replace(WeatherFragment.newInstance(l[0], l[1], l[2], l[3], l[4], l[5], l[6], l[7]));
        shown("");
    }

    private void replace(Fragment f) {
        // commitNow, so the fragment's views exist when shown reads the content root.
        screen.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).commitNow();
    }

    @Test
    public void W1_W5_tabDrawsEverySection() throws Exception {
        ArrayList[] l = fetch();
        show(l);
        assertCurrent(l, "종로구 청운동");
        assertHourly(l);
        assertEquals("종로구 청운동", text(id("weather_horizontal_recyclerview_text")));
        assertDust(l);
        assertUv(l);
        assertWeekly(l);
    }

    @Test
    public void W6_changeRegionThroughTheSpinnersRefetches() throws Exception {
        show(fetch());
        changeRegion("부산광역시", "해운대구", "우동");
        // The stored region prefs take the chosen region's values. Refetching with them must then
        // match what the tab shows.
        assertEquals("99", prefs.getItemWeatherNx());
        assertEquals("11H20201", prefs.getItemWeatherTemp());
        assertCurrent(fetch(), "해운대구 우동");
    }

    @Test
    public void W6_aForecastAnsweringAfterTheFourSecondWaitStillReachesTheTab() throws Exception {
        ArrayList[] l = fetch();
        l[7] = new ArrayList<>();
        show(l);
        // The backend delays the UV answer by 5000 ms, longer than the screen's 4 s wait. It is
        // reset in finally so later tests are not slowed.
        BackendServer.set("delay.getUVIdx20", "5000"); // a slow connection
        try {
            changeRegion("부산광역시", "해운대구", "우동");
            Thread.sleep(1500); // the UV answer arrives after the event went out
            // Advances the main looper clock by 4 s, so the screen's wait runs out while the UV
            // call is still pending.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        } finally {
            BackendServer.set("delay.getUVIdx20", null);
        }
        resume();
        // The section hidden by the empty UV list at the start must be visible once the late
        // answer has arrived and the tab resumes.
        assertTrue(shown(id("weather_liner_05")));
    }

    @Test
    public void so2ReadingsAboveTheModerateBandAreBadBeforeVeryBad() {
        // Boundaries: 0.05 is still 보통, 0.06 is already 나쁨, and 0.16 is 매우나쁨.
        assertEquals("보통", AirQualityAdvice.so2String("0.05"));
        assertEquals("나쁨", AirQualityAdvice.so2String("0.06"));
        assertEquals("매우나쁨", AirQualityAdvice.so2String("0.16"));
    }

    @Test
    public void W7_offTabShowsTheNotice() {
        screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        replace(OFFWeatherFragment.newInstance());
        ArrayList<View> found = new ArrayList<>();
        // Collects views whose text contains the notice; exactly one must match.
        screen.get().findViewById(android.R.id.content).findViewsWithText(found, "날씨 서비스를 잠시 쉬고 있습니다", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}

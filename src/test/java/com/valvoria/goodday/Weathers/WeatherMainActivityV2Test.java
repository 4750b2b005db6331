/*
 * Runs the shared weather screen cases against WeatherMainActivityV2, which receives the eight
 * lists as parcelable extras and uses view ids ending in _v2. It adds checks for the off
 * activity's notice, the Sejong region, which has no city spinner, and the network dialog on the
 * address screen when the connection drops.
 */
package com.valvoria.goodday.Weathers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.valvoria.goodday.R;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

/** WeatherMainActivityV2 and OffWeatherMainActivityV2, the weather screens as activities. */
public class WeatherMainActivityV2Test extends WeatherScreenCases {

    /** The eight lists as extras, under the names the activity reads. */
    @Override
    protected void show(ArrayList[] l) {
        // The keys follow the order of the lists, so keys[i] carries l[i]. Each key must match,
        // letter for letter, the name the activity reads.
        String[] keys = {"mGetLandFcstModels", "mGetUltraSrtNcstModels", "mGetUltraSrtFcstModels", "mGetVilageFcstModels",
                "mGetMidLandFcstModels", "mGetMidTaModels", "mGetFineDustsModels", "mGetUVIdxMoels"};
        Intent intent = new Intent(app, WeatherMainActivityV2.class);
        for (int i = 0; i < 8; i++) intent.putParcelableArrayListExtra(keys[i], l[i]);
        screen = Robolectric.buildActivity(WeatherMainActivityV2.class, intent).setup();
        shown("_v2");
    }

    @Test
    public void W8_activityDrawsEverySectionFromTheEightExtras() throws Exception {
        ArrayList[] l = fetch();
        show(l);
        assertCurrent(l, "종로구 청운동");
        assertHourly(l);
        assertDust(l);
        assertUv(l);
        assertWeekly(l);
    }

    @Test
    public void W7_offActivityShowsTheNotice() {
        View v = Robolectric.buildActivity(OffWeatherMainActivityV2.class).setup().get().findViewById(android.R.id.content);
        ArrayList<View> found = new ArrayList<>();
        v.findViewsWithText(found, "날씨 서비스를 잠시 쉬고 있습니다", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void sejongHasNoCitySpinnerAndShowsAsSejongCity() throws Exception {
        show(fetch());
        // null leaves the second spinner untouched, since Sejong hides it.
        WeatherAdressActivity a = changeRegion("세종특별자치시", null, "한솔동");
        assertEquals(View.GONE, a.findViewById(R.id.weather_adress_02).getVisibility());
        assertEquals("세종특별자치시", prefs.getItemWeatherSI());
        assertEquals("65", prefs.getItemWeatherNx());
        // The header shows 세종시 even though the stored SI value is the full name.
        assertEquals("세종시 한솔동", text(id("weather_top_adress_text")));
    }

    @Test
    public void offlineWhenTheLoadEndsShowsTheNetworkDialogAndStays() throws Exception {
        show(fetch());
        WeatherAdressActivity a = chooseRegion("부산광역시", "해운대구", "우동");
        // The network is dropped after the select button, so the region load ends offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(await(() -> a.getSupportFragmentManager().findFragmentByTag("networkcheck") != null));
        // The dialog keeps the address screen open instead of finishing it.
        assertFalse(a.isFinishing());
    }
}

/*
 * Shared Robolectric cases for the two weather screens. Each subclass implements show to open its
 * screen with eight lists, then calls shown to record the content root and the id suffix that id,
 * text, image and shown(int) use. setUp resets the AppPrefs instance and starts BackendServer on
 * the base URL. fetch calls each IntegratedAPI endpoint synchronously with the stored region, and
 * the assert helpers derive the expected text and drawables from those same lists. chooseRegion
 * and changeRegion drive WeatherAdressActivity, and post sends a WeatherEventBus so an open screen
 * gets new lists.
 */
package com.valvoria.goodday.Weathers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPrefs;
import backend.BackendServer;
import com.valvoria.goodday.DbMangers.PreparedDbInitializer;
import com.valvoria.goodday.Https.HttpHelper;
import com.valvoria.goodday.Https.IntegratedAPI;
import com.valvoria.goodday.R;
import com.valvoria.goodday.Weathers.EventBuss.WeatherEventBus;
import com.valvoria.goodday.Weathers.models.getFineDusts;
import com.valvoria.goodday.Weathers.models.getLandFcst;
import com.valvoria.goodday.Weathers.models.getUVIdx;
import com.valvoria.goodday.Weathers.models.getUltraSrtFcst;
import com.valvoria.goodday.Weathers.models.getUltraSrtNcst;
import com.valvoria.goodday.Weathers.models.getVilageFcst;

import com.valvoria.goodday.Activitys.Shell;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The weather sections as a screen draws them from the lists the backend stand-in computes for the
 * stored region. WeatherFragment (the weather tab) and WeatherMainActivityV2 hold the same drawing
 * code each; both run the cases here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WeatherScreenCases {

    /**
     * Indexed by the dust model's grade number: grade 1 maps to 좋음 and grade 4 to 매우나쁨.
     */
    private static final String[] DUST = {"", "좋음", "보통", "나쁨", "매우나쁨"};
    protected Application app;
    protected AppPrefs prefs;
    /**
     * Set by show or by a subclass test, and destroyed in tearDown.
     */
    protected ActivityController<? extends FragmentActivity> screen;
    private View root;
    /**
     * Appended to every id name: empty for the fragment, _v2 for the activity.
     */
    private String sfx;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Shell.forget(AppPrefs.class);
        prefs = AppPrefs.getInstance(app);
        BackendServer.start(app.getString(R.string.base_url));
    }

    /** The screens register with EventBus, which would keep them past the test. */
    @After
    public void tearDown() {
        // screen is null when a test never opened one. Otherwise the lifecycle is stepped down in
        // order.
        if (screen != null) screen.pause().stop().destroy();
    }

    /** The eight lists in WeatherFragment.newInstance's order, fetched for the stored region as MainActivity does. */
    protected ArrayList[] fetch() throws Exception {
        IntegratedAPI api = HttpHelper.getAPI(app);
        String nx = prefs.getItemWeatherNx(), ny = prefs.getItemWeatherNy();
        // The order is land, ultra-short now, ultra-short forecast, village, mid land, mid
        // temperature, dust, UV, and l[0] to l[7] mean these everywhere here. Each execute()
        // blocks until the answer arrives.
        return new ArrayList[]{api.getLandFcst(prefs.getItemWeatherTemp()).execute().body(),
                api.getUltraSrtNcst(nx, ny).execute().body(), api.getUltraSrtFcst(nx, ny).execute().body(),
                api.getVilageFcst(nx, ny).execute().body(), api.getMidLandFcst(prefs.getItemWeatherLand()).execute().body(),
                api.getMidTa(prefs.getItemWeatherTemp()).execute().body(),
                api.getFineDusts20(prefs.getItemWeatherSI(), prefs.getItemWeatherDONG(), prefs.getItemMise01()).execute().body(),
                api.getUVIdx(prefs.getItemRss()).execute().body()};
    }

    /** Opens the screen with the eight lists in WeatherFragment.newInstance's order. */
    protected abstract void show(ArrayList[] l);

    /** Reads the screen's views; WeatherMainActivityV2's ids end in "_v2". */
    protected void shown(String suffix) {
        // Idles first, so work posted while the screen opened has run before the root is read.
        idle();
        sfx = suffix;
        root = screen.get().findViewById(android.R.id.content);
    }

    /** Back on the screen after another one: it redraws from the lists it holds. */
    protected void resume() {
        // Pausing and resuming makes the screen redraw.
        screen.pause().resume();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String[] split(String s) {
        // Model fields hold list-like strings: for example, {'a', 'b'} becomes [a, b] once braces,
        // quotes and spaces are removed.
        return s.replaceAll("[{}' ]", "").split(",");
    }

    protected int id(String name) {
        // getIdentifier gives 0 for a name that does not exist, and lookups with that id find no
        // view.
        return app.getResources().getIdentifier(name + sfx, "id", app.getPackageName());
    }

    protected String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String text(RecyclerView rv, int row, int id) {
        // row is a child index, that is an item laid out on screen, not an adapter position.
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    private int image(int id) {
        // getCreatedFromResId names the resource the drawable was built from, so the check
        // compares resource ids.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int drawable(String name) {
        return app.getResources().getIdentifier(name, "drawable", app.getPackageName());
    }

    protected boolean shown(int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** W1: sky icon and label, temperature digits, lowest temperature, region. */
    protected void assertCurrent(ArrayList[] l, String place) {
        getUltraSrtFcst u = (getUltraSrtFcst) l[2].get(0);
        // When the first precipitation code is db00, the sky text and icon are expected; otherwise
        // the precipitation ones. The icon is that code with _big appended.
        boolean dry = split(u.getPTY())[0].equals("db00");
        assertEquals(split(dry ? u.getSKYKOR() : u.getPTYKOR())[0], text(id("weather_top_fcst_sky_text")));
        assertEquals(drawable(split(dry ? u.getSKY() : u.getPTY())[0] + "_big"), image(id("weather_top_fcst_sky_img")));
        // For example, -12.4 rounds to -12: the minus view is shown, the ones image is
        // weather_toptemp_2 and the tens image is weather_toptemp_1. The tens image is checked
        // only for two-digit values.
        long t = Math.round(Double.parseDouble(((getUltraSrtNcst) l[1].get(0)).getT1H()));
        assertEquals(t < 0, shown(id("weather_top_temp_01")));
        assertEquals(drawable("weather_toptemp_" + Math.abs(t) % 10), image(id("weather_top_temp_03")));
        if (Math.abs(t) >= 10) assertEquals(drawable("weather_toptemp_" + Math.abs(t) / 10), image(id("weather_top_temp_02")));
        getVilageFcst v = (getVilageFcst) l[3].get(0);
        // The first Tmn value rounded: for example, 3.6 gives 최저 4º.
        assertEquals("최저 " + Math.round(Double.parseDouble(split(v.getTmn())[0])) + "º", text(id("weather_top_tmn_text")));
        assertEquals(place, text(id("weather_top_adress_text")));
    }

    /** W2: one strip item a forecast step. */
    protected void assertHourly(ArrayList[] l) {
        getVilageFcst v = (getVilageFcst) l[3].get(0);
        RecyclerView rv = root.findViewById(id("weather_horizontal_recyclerview"));
        // One strip item for each T3h entry.
        assertEquals(split(v.getT3h()).length, rv.getAdapter().getItemCount());
        assertEquals(split(v.getT3h())[0] + "º", text(rv, 0, R.id.horizontal_item_temp));
        assertEquals(split(v.getReh())[0] + "%", text(rv, 0, R.id.horizontal_item_humidity));
        assertEquals(split(v.getPop())[0] + "%", text(rv, 0, R.id.horizontal_item_rain));
        String hour = split(v.getFcsttime())[0];
        // Hour 00 is shown as 24시.
        assertEquals((hour.equals("00") ? "24" : hour) + "시", text(rv, 0, R.id.horizontal_item_time));
    }

    /** W3: dust grades with their values, the first gauge segment, the gases. */
    protected void assertDust(ArrayList[] l) {
        getFineDusts d = (getFineDusts) l[6].get(0);
        // For example, grade 2 with value 45 reads 보통 45.
        assertEquals(DUST[Integer.parseInt(d.getPm10Grade())] + " " + d.getPm10Value(), text(id("weather_pm10_text")));
        assertEquals(DUST[Integer.parseInt(d.getPm25Grade())] + " " + d.getPm25Value(), text(id("weather_pm25_text")));
        int pm10 = Integer.parseInt(d.getPm10Value());
        // The first gauge segment is capped at 30: a PM10 of 45 fills it to 30, and a PM10 of 20
        // fills it to 20.
        assertEquals(Math.min(pm10, 30), ((ProgressBar) root.findViewById(id("weather_pm10_01"))).getProgress());
        assertEquals(d.getO3Value(), text(id("weather_o3_text")));
        assertEquals(DUST[Integer.parseInt(d.getNo2Grade())], text(id("weather_no2_text_kor")));
    }

    /** W4: UV index, its grade and icon. */
    protected void assertUv(ArrayList[] l) {
        String uv = ((getUVIdx) l[7].get(0)).getToday();
        // Bands: 0 to 2 is 낮음, 3 to 5 보통, 6 to 7 높음, 8 to 10 매우높음, 11 and above 위험. For example, 7
        // gives band 3 and the icon weather_uv_3.
        int n = Integer.parseInt(uv), band = n <= 2 ? 1 : n <= 5 ? 2 : n <= 7 ? 3 : n <= 10 ? 4 : 5;
        assertEquals("자외선 (" + uv + ")", text(id("weather_uv_result")));
        assertEquals(new String[]{"낮음", "보통", "높음", "매우높음", "위험"}[band - 1], text(id("weather_uv_result_kor")));
        assertEquals(drawable("weather_uv_" + band), image(id("weather_img_uv")));
    }

    /** W5: land forecast for tomorrow and the day after, then the mid-range days +3 to +7. */
    protected void assertWeekly(ArrayList[] l) {
        RecyclerView rv = root.findViewById(id("weather_vertical_recyclerview"));
        // Two land-forecast rows followed by five mid-range rows.
        assertEquals(2 + 5, rv.getAdapter().getItemCount());
        assertEquals("내일", text(rv, 0, R.id.vertical_week_date));
        String[] ta = split(((getLandFcst) l[0].get(0)).getTA());
        // Tomorrow's row shows the first two TA values.
        assertEquals(ta[0] + "º / " + ta[1] + "º", text(rv, 0, R.id.vertical_week_temp));
    }

    /** Taps the header, picks the region in the spinners (null: leaves one alone) and taps the select button. */
    protected WeatherAdressActivity chooseRegion(String... names) {
        // The address screen reads its region lists from the prepared database.
        new PreparedDbInitializer(app, null);
        root.findViewById(id("weather_top_liner")).performClick();
        // The header tap only records the intent; the address activity is then built from it here.
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        WeatherAdressActivity a = Robolectric.buildActivity(WeatherAdressActivity.class, next).setup().get();
        int[] spinners = {R.id.weather_adress_01, R.id.weather_adress_02, R.id.weather_adress_03};
        for (int i = 0; i < 3; i++) {
            Spinner s = a.findViewById(spinners[i]);
            // Selects the item whose text equals the name, and a null name skips the spinner.
            // Idling after each spinner lets work posted by the selection run before the next
            // spinner is read.
            for (int k = 0; names[i] != null && k < s.getCount(); k++) if (s.getItemAtPosition(k).toString().equals(names[i])) s.setSelection(k);
            idle();
        }
        a.findViewById(R.id.weather_adress_btn).performClick();
        return a;
    }

    /** Runs the main looper until the condition holds (the region load waits 4 s), at most 10 s. */
    protected static boolean await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of a 50 ms sleep plus an idle, about 10 s in all.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // A last idle and check, so a condition met during the final round still returns true.
        idle();
        return done.getAsBoolean();
    }

    /** Changes the region and comes back to the screen once the address screen has closed. */
    protected WeatherAdressActivity changeRegion(String... names) throws Exception {
        WeatherAdressActivity a = chooseRegion(names);
        // The address screen finishes only after its load completes, so this waits for it.
        assertTrue(await(a::isFinishing));
        resume();
        return a;
    }

    private static void post(ArrayList[] l) {
        // WeatherEventBus takes the lists in a different order from newInstance: mid land (l[4])
        // and mid temperature (l[5]) come before village (l[3]).
        EventBus.getDefault().post(new WeatherEventBus(l[0], l[1], l[2], l[4], l[5], l[3], l[6], l[7]));
    }

    @Test
    public void emptyListsHideTheirSections() {
        ArrayList[] none = new ArrayList[8];
        for (int i = 0; i < 8; i++) none[i] = new ArrayList<>();
        show(none);
        // Sections 01 to 06 are all hidden when every list is empty.
        for (int i = 1; i <= 6; i++) assertFalse(shown(id("weather_liner_0" + i)));
    }

    @Test
    public void weeklyRowsStartAtDayThreeWithoutLandForecast_andTheSectionComesBack() throws Exception {
        ArrayList[] l = fetch();
        ArrayList land = l[0];
        // Without the land forecast the weekly list starts at the mid-range day three days ahead.
        l[0] = new ArrayList<>();
        show(l);
        RecyclerView rv = root.findViewById(id("weather_vertical_recyclerview"));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 3);
        assertEquals(new SimpleDateFormat("MM.dd").format(day.getTime()), text(rv, 0, R.id.vertical_week_day));
        // DAY_OF_WEEK 1 is Sunday, so the expected label is that day's single character: for
        // example, 4 (Wednesday) gives 수.
        assertEquals("일월화수목금토".substring(day.get(Calendar.DAY_OF_WEEK) - 1).substring(0, 1), text(rv, 0, R.id.vertical_week_date));
        ArrayList midTa = l[5];
        l[5] = new ArrayList<>();
        // Land and mid temperature are now both empty, so after this event the weekly section
        // hides.
        post(l);
        resume();
        assertFalse(shown(id("weather_liner_06")));
        l[0] = land;
        l[5] = midTa;
        // Restoring both lists and posting again brings the section back with all seven rows.
        post(l);
        resume();
        assertTrue(shown(id("weather_liner_06")));
        assertWeekly(l);
    }
}

package com.valvoria.goodday.DbMangers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;


import app.prefs.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

/** The prepared database as the app ships it: the asset goodday.mp3 in the resource APK, read
 * through the app's Db classes from files/goodday.db. */
@RunWith(RobolectricTestRunner.class)
public class PreparedDatabaseTest {

    private static final File DB = new File(DbConfig.ROOT_DIR + "files/" + DbConfig.DATABASE_NAME);

    @Before
    public void prepare() {
        // As IntroActivity prepares it on start.
        new PreparedDbInitializer(RuntimeEnvironment.getApplication(), null);
    }

    private static boolean hasMarker() {
        return row("SELECT count(*) FROM sqlite_master WHERE name = 'marker'")[0].equals("1");
    }

    @Test
    public void S1_initializerCopiesTheAssetKeepsItWhileCurrentAndCopiesAgainWhenOlder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DB.delete();
        boolean[] prepared = {false};
        new PreparedDbInitializer(app, () -> prepared[0] = true);
        assertTrue(prepared[0]);
        assertTrue(DB.exists());
        DbManager manager = new DbManager();
        manager.getDatabase().execSQL("CREATE TABLE marker (x)");
        manager.closeDatabase();
        new PreparedDbInitializer(app, null);
        assertTrue(hasMarker());
        AppPrefs.getInstance(app).setDatabaseVersion(DbConfig.DATABASE_VERSION - 1);
        new PreparedDbInitializer(app, null);
        assertFalse(hasMarker());
        assertEquals(DbConfig.DATABASE_VERSION, AppPrefs.getInstance(app).getDatabaseVersion());
    }

    private static String[] row(String sql) {
        DbManager manager = new DbManager();
        try (Cursor c = manager.getDatabase().rawQuery(sql, null)) {
            assertTrue(sql, c.moveToFirst());
            String[] cells = new String[c.getColumnCount()];
            for (int i = 0; i < cells.length; i++) cells[i] = c.getString(i);
            return cells;
        } finally {
            manager.closeDatabase();
        }
    }

    @Test
    public void F1_F26_mansedataHasLunarDatesLeapMonthsAndPillars() {
        // Solar 2023-03-22 is leap month 2, day 1; ManseDb takes the later row for a leap month.
        assertEquals("[20230201, 1]", Arrays.toString(row("SELECT umdate, youn FROM mansedata WHERE no = 20230322")));
        assertEquals("[20230322]", Arrays.toString(row("SELECT no FROM mansedata WHERE umdate = '20230201' ORDER BY number DESC LIMIT 1")));
        assertEquals("[20230220]", Arrays.toString(row("SELECT no FROM mansedata WHERE umdate = '20230201' ORDER BY number ASC LIMIT 1")));
        assertEquals("[19300130, 0]", Arrays.toString(row("SELECT no, youn FROM mansedata WHERE umdate = '19300101' ORDER BY number ASC LIMIT 1")));
        // 입춘 2024-02-04 17:27 starts 甲辰 year and 丙寅 month; the day before is 癸卯 year, 乙丑 month.
        assertEquals("[J, 02, B, 12, D, 08, null]", Arrays.toString(row("SELECT year_h, year_e, month_h, month_e, day_h, day_e, jeolip FROM mansedata WHERE no = 20240203")));
        assertEquals("[A, 03, C, 01, E, 09, 1727, 입춘]", Arrays.toString(row("SELECT year_h, year_e, month_h, month_e, day_h, day_e, jeolip, jeol FROM mansedata WHERE no = 20240204")));
        // 2024-01-01 is a 甲子 day; manse numbers days from 1900-01-01.
        assertEquals("[A, 11]", Arrays.toString(row("SELECT day_h, day_e FROM mansedata WHERE no = '20240101'")));
        assertEquals("[45291, 0, 갑자]", Arrays.toString(row("SELECT num, ilju, ganji FROM manse WHERE solar_date = '2024-01-01'")));
        assertEquals("[36556]", Arrays.toString(row("SELECT count(*) FROM mansedata WHERE no BETWEEN 19291201 AND 20291231")));
    }
}

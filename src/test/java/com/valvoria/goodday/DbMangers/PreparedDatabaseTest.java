/*
 * Robolectric tests for PreparedDbInitializer, which copies the packaged database to files/ and
 * records its version in AppPrefs. A test tells whether the file was replaced by adding a marker
 * table through DbManager and checking for it afterwards. row() reads a single result row through
 * a fresh DbManager and closes the database again.
 */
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

/** The prepared database as the app ships it: the asset goodday.mp3 in the resource APK, read
 * through the app's Db classes from files/goodday.db. */
@RunWith(RobolectricTestRunner.class)
public class PreparedDatabaseTest {

    /**
     * This path is where DbManager opens the database. The test deletes it to force a first-time
     * copy.
     */
    private static final File DB = new File(DbConfig.ROOT_DIR + "files/" + DbConfig.DATABASE_NAME);

    @Before
    public void prepare() {
        // As IntroActivity prepares it on start.
        new PreparedDbInitializer(RuntimeEnvironment.getApplication(), null);
    }

    /**
     * Looks for the marker table in sqlite_master. Its presence means the file on disk was kept;
     * its absence means it was copied again.
     */
    private static boolean hasMarker() {
        return row("SELECT count(*) FROM sqlite_master WHERE name = 'marker'")[0].equals("1");
    }

    @Test
    public void S1_initializerCopiesTheAssetKeepsItWhileCurrentAndCopiesAgainWhenOlder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DB.delete();
        boolean[] prepared = {false};
        // The callback runs before the constructor returns, so the flag can be checked on the next
        // line.
        new PreparedDbInitializer(app, () -> prepared[0] = true);
        assertTrue(prepared[0]);
        assertTrue(DB.exists());
        DbManager manager = new DbManager();
        // Closing the manager after adding the marker makes the initializer below see the file as
        // written.
        manager.getDatabase().execSQL("CREATE TABLE marker (x)");
        manager.closeDatabase();
        new PreparedDbInitializer(app, null);
        assertTrue(hasMarker());
        // Lowering the stored version by one makes the file look older than the packaged one. The
        // next run copies again, which drops the marker, and stores the current version.
        AppPrefs.getInstance(app).setDatabaseVersion(DbConfig.DATABASE_VERSION - 1);
        new PreparedDbInitializer(app, null);
        assertFalse(hasMarker());
        assertEquals(DbConfig.DATABASE_VERSION, AppPrefs.getInstance(app).getDatabaseVersion());
    }

    private static String[] row(String sql) {
        DbManager manager = new DbManager();
        try (Cursor c = manager.getDatabase().rawQuery(sql, null)) {
            // A query that returns no row fails here with the SQL as the message. The cursor
            // closes first, and the database still closes in finally.
            assertTrue(sql, c.moveToFirst());
            String[] cells = new String[c.getColumnCount()];
            for (int i = 0; i < cells.length; i++) cells[i] = c.getString(i);
            return cells;
        } finally {
            manager.closeDatabase();
        }
    }
}

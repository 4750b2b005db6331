/*
 * Runs the whole app under Robolectric from its launcher activity and prints what each screen
 * shows instead of asserting. It waits until the intro screen finishes or starts another activity,
 * then launches that activity as MainActivity. It then taps through the four bottom-navigation
 * tabs and opens the navigation drawer, printing one summary line per stage.
 */
package com.valvoria.goodday.Activitys;

import static com.valvoria.goodday.Activitys.Shell.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;

import androidx.fragment.app.Fragment;

import com.valvoria.goodday.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The start command (README), not a test: with the backend stand-in running, launches the
 * launcher activity as Android would, lets the main looper run and prints what each screen shows
 * on the way to the main screen and on each tab. Run with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Each printed line pairs a label with the summary that Shell.screen builds for the activity.
     */
    private static void print(String name, Activity activity) {
        System.out.println("== " + name + ": " + screen(activity));
    }

    @Test
    public void start() throws Exception {
        fresh();
        ActivityController<Activity> intro = launch(launcher());
        print(intro.get().getClass().getSimpleName(), intro.get());
        // Either outcome ends the wait; if the intro finished without starting anything, the
        // branch below prints the latest toast and stops there.
        until(() -> intro.get().isFinishing() || shadowOf(app()).peekNextStartedActivity() != null);
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null) {
            System.out.println("== closed: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        MainActivity main = Shell.<MainActivity>launch(next).get();
        // The intro is paused and stopped only after MainActivity is up, which is the order in
        // which Android hands one screen to the next.
        intro.pause().stop();
        print("MainActivity", main);
        int[] tabs = {R.id.bottomnavigation_tab_01, R.id.bottomnavigation_tab_02, R.id.bottomnavigation_tab_03, R.id.bottomnavigation_tab_04};
        for (int tab : tabs) {
            // The fragment currently in the frame is kept so the wait below can tell, by identity,
            // when the tap has put a new one in its place.
            Fragment before = main.getSupportFragmentManager().findFragmentById(R.id.main_frame_layout);
            main.findViewById(tab).performClick();
            until(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_frame_layout) != before);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            print("tab " + main.getSupportFragmentManager().findFragmentById(R.id.main_frame_layout).getClass().getSimpleName(), main);
        }
        main.findViewById(R.id.main_navigation_close).performClick();
        until(() -> {
            // Each poll advances the drawer's scroll before asking whether it is open, so the
            // opening slide makes progress without frames being drawn.
            MainActivity.mDrawerLayout.computeScroll();
            return MainActivity.mDrawerLayout.isDrawerOpen(Gravity.START);
        });
        print("drawer", main);
    }
}

package com.valvoria.goodday.Fortune;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valvoria.goodday.DbMangers.ManseUserDbHelper;
import com.valvoria.goodday.DbMangers.PreparedDbInitializer;
import com.valvoria.goodday.Fortune.Activitys.SignUpActivity;
import com.valvoria.goodday.Https.AdbannerList;
import com.valvoria.goodday.Https.AdinterList;
import com.valvoria.goodday.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.adapters.FortuneRepository;
import app.prefs.AppPrefs;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: a fresh app state with the prepared database, and the user steps of the screens. */
public class FortuneTestSupport {

    static Application app;

    /** Clears the per-process singletons, copies the prepared database and stores the ad lists. */
    static void freshApp() throws Exception {
        for (Class<?> c : new Class<?>[]{AppPrefs.class, ManseUserDbHelper.class, FortuneRepository.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        app = RuntimeEnvironment.getApplication();
        new PreparedDbInitializer(app, null);
        // the ad lists IntroActivity stores before any screen opens
        AppPrefs prefs = AppPrefs.getInstance(app);
        prefs.setAdBannerArraylist(new Gson().fromJson("{}", AdbannerList.class));
        prefs.setAdInterArraylist(new Gson().fromJson("{}", AdinterList.class));
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent == null ? new Intent(app, type) : intent.setClass(app, type));
        T a = c.setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Launches what the activity started last, as Android would. */
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return launch((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static DialogFragment dialog(FragmentActivity a, String tag) {
        ShadowLooper.idleMainLooper();
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Fills the sign-up form as a user does and saves; calendar is "solar", "lunar" or "leap". */
    static SignUpActivity signUp(String name, int y, int m, int d, String calendar, String sex) {
        SignUpActivity a = launch(SignUpActivity.class, null);
        ((EditText) a.findViewById(R.id.sign_up_name_et)).setText(name);
        click(a, calendar.equals("solar") ? R.id.sign_up_solar_btn
                : calendar.equals("lunar") ? R.id.sign_up_lunar_btn : R.id.sign_up_lunar_leap_btn);
        click(a, R.id.sign_up_birth_tv);
        DialogFragment date = dialog(a, "datePicker");
        ((DatePicker) date.getDialog().findViewById(R.id.date_picker)).updateDate(y, m - 1, d);
        date.getDialog().findViewById(R.id.date_confirm_tv).performClick();
        click(a, R.id.sign_up_time_tv);
        dialog(a, "timePicker").getDialog().findViewById(R.id.time_unknown_tv).performClick();
        click(a, sex.equals("M") ? R.id.sign_up_male_btn : R.id.sign_up_female_btn);
        click(a, R.id.sign_up_save_tv);
        return a;
    }

    /** The texts of every TextView under a view, in layout order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Everything the rows of a viewer show: texts, WebView pages and image resource names. */
    static String shown(Activity viewer) {
        RecyclerView rv = laidOut(viewer.findViewById(R.id.viewer_rv));
        StringBuilder out = new StringBuilder(((TextView) viewer.findViewById(R.id.viewer_title_tv)).getText()).append('\n');
        for (int i = 0; i < rv.getChildCount(); i++) collect(rv.getChildAt(i), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof android.webkit.WebView) {
            org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL page = shadowOf((android.webkit.WebView) v).getLastLoadDataWithBaseURL();
            if (page != null) out.append(page.data.replaceAll("(?s).*</style>|<[^>]*>", "")).append('|');
        }
        if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null) {
            int res = shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId();
            if (res > 0) out.append('@').append(app.getResources().getResourceEntryName(res)).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Opens a grid list as the grid does, taps its row (0 = first) and follows to the next screen. */
    static Activity fromList(types.ContentsType type, String title, int row) {
        Activity list = launch(com.valvoria.goodday.Fortune.Activitys.FortuneListActivity.class,
                new Intent().putExtra("type", type).putExtra("title", title));
        ((android.widget.ListView) list.findViewById(R.id.list_lv)).performItemClick(null, row + 1, row + 1);
        ShadowLooper.idleMainLooper();
        return follow(list);
    }

    /** Makes a stored user the current one, as a tap in the user list does. */
    static void choose(user.UserData u) {
        AppPrefs prefs = AppPrefs.getInstance(app);
        prefs.setCurrentUserId(u.getId());
        prefs.setUserData(u);
    }

    /** Lays a RecyclerView out tall enough to bind every row. */
    static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 100000);
        return rv;
    }
}

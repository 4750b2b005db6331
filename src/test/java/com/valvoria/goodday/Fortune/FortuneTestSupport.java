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

import com.valvoria.goodday.Activitys.Shell;
import com.valvoria.goodday.DbMangers.ManseUserDbHelper;
import com.valvoria.goodday.DbMangers.PreparedDbInitializer;
import com.valvoria.goodday.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.adapters.FortuneRepository;
import app.prefs.AppPrefs;

import static com.valvoria.goodday.Activitys.Shell.launch;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: a fresh app state with the prepared database, and the user steps of the screens. */
public class FortuneTestSupport {

    static Application app;

    /** Clears the per-process singletons, copies the prepared database and stores the ad lists. */
    static void freshApp() throws Exception {
        Shell.forget(AppPrefs.class, ManseUserDbHelper.class, FortuneRepository.class);
        app = RuntimeEnvironment.getApplication();
        new PreparedDbInitializer(app, null);
        // the ad lists IntroActivity stores before any screen opens
        String slots = "{AdListNo1:'카울리',AdViewNo1:'카울리',AdListBackNo1:'카울리'}";
        Shell.storeAdLists(slots, slots);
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

    static DialogFragment dialog(FragmentActivity a, String tag) {
        ShadowLooper.idleMainLooper();
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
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

    /** Stores a user through the repository, with the calendar row the sign-up screen looks up. */
    static user.UserData addUser(String name, int y, int m, int d, String calendar, String sex) {
        FortuneRepository repo = FortuneRepository.getInstance(app);
        repo.insertUser(name, String.format("%d년 %02d월 %02d일", y, m, d), "00시 00분", calendar, "0", sex,
                "" + y, "" + m, "" + d, "0", "0", repo.getManse(y, m, d, calendar, "0"));
        java.util.ArrayList<user.UserData> all = repo.selectUsers();
        for (user.UserData u : all) if (u.getF_name().equals(name)) return u;
        throw new AssertionError(name);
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

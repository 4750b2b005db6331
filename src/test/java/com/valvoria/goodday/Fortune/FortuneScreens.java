package com.valvoria.goodday.Fortune;

import static com.valvoria.goodday.Activitys.Shell.click;
import static com.valvoria.goodday.Activitys.Shell.launch;
import static com.valvoria.goodday.Fortune.FortuneTestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.valvoria.goodday.Fortune.Activitys.SignUpActivity;
import com.valvoria.goodday.R;

import org.robolectric.shadows.ShadowLooper;

/** Test helper: the steps through the sign-up and list screens. */
public class FortuneScreens {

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

    /** Opens a grid list as the grid does, taps its row (0 = first) and follows to the next screen. */
    static Activity fromList(types.ContentsType type, String title, int row) {
        Activity list = launch(com.valvoria.goodday.Fortune.Activitys.FortuneListActivity.class,
                new Intent().putExtra("type", type).putExtra("title", title));
        ((android.widget.ListView) list.findViewById(R.id.list_lv)).performItemClick(null, row + 1, row + 1);
        ShadowLooper.idleMainLooper();
        return follow(list);
    }

}

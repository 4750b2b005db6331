/*
 * Drives the fortune grid and the user screens as a user would: signing up through the form,
 * reading the user list, choosing, editing and deleting users, and picking a compatibility
 * partner. State is shared through the repository and preference singletons. freshApp resets them
 * before each test, so user counts start at zero. Results are checked in three places: the latest
 * toast, the rows stored through FortuneRepository, and the current user held in AppPrefs. Screens
 * started by a tap are not opened automatically, so each test reads the next started intent and
 * launches it itself.
 */
package com.valvoria.goodday.Fortune;

import static com.valvoria.goodday.Activitys.Shell.click;
import static com.valvoria.goodday.Activitys.Shell.launch;
import static com.valvoria.goodday.Fortune.FortuneScreens.*;
import static com.valvoria.goodday.Fortune.FortuneTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoria.goodday.Fortune.Activitys.BridgeActivity;
import com.valvoria.goodday.Fortune.Activitys.SignUpActivity;
import com.valvoria.goodday.Fortune.Activitys.UnseSelectActivity;
import com.valvoria.goodday.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.adapters.FortuneRepository;
import app.prefs.AppPrefs;
import types.ViewerType;
import user.UserData;

/** The fortune grid and its users: sign up, list, choose, edit, delete, the gunghap partner. */
@RunWith(RobolectricTestRunner.class)
public class FortuneUsersTest {

    @Before
    public void setUp() throws Exception {
        // Without the reset, users signed up in an earlier test would stay in the singleton
        // repository, and the zero count after refused sign-ups would fail.
        freshApp();
    }

    private RecyclerView userList(UnseSelectActivity a) {
        // Only rows that layout has bound have a view holder, so findViewHolderForAdapterPosition
        // would return null for a list that was never laid out.
        return laidOut(a.findViewById(R.id.user_list_rv));
    }

    @Test
    public void F1_signUpSolarAndLunarUsersShowInTheUserList() {
        // The name carries a trailing space that is dropped when stored, as the plain "해님" read
        // back from the preferences shows.
        SignUpActivity first = signUp("해님 ", 1990, 5, 15, "solar", "M");
        assertEquals("사용자 등록이 완료되었습니다.", ShadowToast.getTextOfLatestToast());
        // A successful save finishes the sign-up screen.
        assertTrue(first.isFinishing());
        signUp("달님", 1985, 3, 2, "lunar", "F");

        UnseSelectActivity list = launch(UnseSelectActivity.class, null);
        List<String> shown = texts(userList(list));
        // Passing the whole text list as the message shows every row's text when an expected
        // string is missing.
        assertTrue(shown.toString(), shown.containsAll(List.of("해님 (사용자)", "1990년 05월 15일", "달님", "1985년 03월 02일")));
        // the stored rows carry the calendar rows the app looked up: 1990-05-15 is lunar 1990-04-21,
        // lunar 1985-03-02 is solar 1985-04-21; the first user became the current one
        UserData sun = AppPrefs.getInstance(app).getUserData();
        assertEquals("해님", sun.getF_name());
        assertEquals("19900421", sun.getF_lunardate());
        assertEquals("G", sun.getF_day_h());
        // selectOtherUsers leaves out the given id, so with two users the only other one is 달님.
        UserData moon = FortuneRepository.getInstance(app).selectOtherUsers(sun.getId()).get(0);
        assertEquals("19850421", moon.getF_solardate());
    }

    @Test
    public void F1_datesOutsideTheCalendarAMissingLeapMonthAndLongNamesAreRefused() {
        signUp("과거", 1920, 1, 1, "solar", "M");
        assertEquals("양력의 생년월일은 1930년 1월 1일 이후만 선택이 가능합니다.", ShadowToast.getTextOfLatestToast());
        // 1990 has no leap 3rd month (its leap month is the 5th)
        signUp("윤달", 1990, 3, 10, "leap", "F");
        // The leap-month check refuses the date before anything is stored.
        assertEquals("윤달을 확인해 주세요.", ShadowToast.getTextOfLatestToast());
        // This name has six characters, one over the five-character limit in the toast.
        signUp("가나다라마바", 1990, 5, 2, "solar", "F");
        assertEquals("이름은 다섯 글자까지만 입력가능 합니다.", ShadowToast.getTextOfLatestToast());
        // None of the three refused sign-ups left a row.
        assertEquals(0, FortuneRepository.getInstance(app).getUserCount());
        // the leap 5th month comes after the plain one: lunar leap 1990-05-02 is solar 1990-06-24
        signUp("윤달", 1990, 5, 2, "leap", "F");
        // With only one stored user, index 0 is this leap-month sign-up, stored with its converted
        // solar date.
        assertEquals("19900624", FortuneRepository.getInstance(app).selectUsers().get(0).getF_solardate());
    }

    @Test
    public void F3_chooseAndDeleteUsersAndF2_editOne() {
        signUp("해님", 1990, 5, 15, "solar", "M");
        signUp("달님", 1985, 3, 2, "lunar", "F");
        UnseSelectActivity list = launch(UnseSelectActivity.class, null);
        RecyclerView rv = userList(list);
        // the current user is listed first; tapping the second row makes 달님 current
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_user_select).performClick();
        assertEquals("달님", AppPrefs.getInstance(app).getUserData().getF_name());

        // edit 달님 through the modify button: SignUpActivity opens in edit mode with the user
        laidOut(rv).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_user_modify_tv).performClick();
        // The modify click starts the next screen through the main looper, so it must run before
        // the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent edit = shadowOf(list).getNextStartedActivity();
        // A true "mode" extra opens SignUpActivity in edit mode, filled from the chosen user
        // rather than left empty.
        assertTrue(edit.getBooleanExtra("mode", false));
        SignUpActivity editing = launch(SignUpActivity.class, edit);
        assertEquals("1985년 03월 02일", ((android.widget.TextView) editing.findViewById(R.id.sign_up_birth_tv)).getText().toString());
        ((android.widget.EditText) editing.findViewById(R.id.sign_up_name_et)).setText("별님");
        click(editing, R.id.sign_up_save_tv);
        assertEquals("사용자 정보가 수정되었습니다.", ShadowToast.getTextOfLatestToast());

        // delete 해님 after confirming
        list = launch(UnseSelectActivity.class, null);
        rv = userList(list);
        // The renamed user is still current, so it stays first with the suffix.
        assertEquals("별님 (사용자)", texts(rv.findViewHolderForAdapterPosition(0).itemView).get(0));
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_user_delete_tv).performClick();
        // Deleting only takes effect after confirming in the dialog tagged deleteConfirmDialog.
        dialog(list, "deleteConfirmDialog").getDialog().findViewById(R.id.confirm_delete_tv).performClick();
        // The delete runs on the main looper and must finish before the count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, FortuneRepository.getInstance(app).getUserCount());
        assertEquals("별님", FortuneRepository.getInstance(app).selectUsers().get(0).getF_name());
    }

    @Test
    public void F4_chooseTheGunghapPartnerFromTheBridge() {
        signUp("해님", 1990, 5, 15, "solar", "M");
        signUp("달님", 1985, 3, 2, "lunar", "F");
        BridgeActivity bridge = launch(BridgeActivity.class, new Intent().putExtra("type", ViewerType.TRADITIONAL_COMPATIBILITY)
                .putExtra("title", "전통궁합").putExtra("bottom", "궁합보기"));
        RecyclerView rv = laidOut(bridge.findViewById(R.id.bridge_rv));
        // Index 1 skips the row's first text. Row 0 holds the current user and row 1 the partner.
        assertEquals("해님(남자)", texts(rv.getChildAt(0)).get(1));
        // without a partner, 궁합보기 stays and says so
        click(bridge, R.id.bridge_bottom_tv);
        assertEquals("사주 정보를 추가해 주세요!", ShadowToast.getTextOfLatestToast());

        rv.getChildAt(1).performClick();
        // Row 1 starts the partner picker for a result, flagged so that it lists only the other
        // users.
        Intent pick = shadowOf(bridge).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra("isFromGungHap", false));
        UnseSelectActivity partners = launch(UnseSelectActivity.class, pick);
        RecyclerView others = userList(partners);
        // The picker shows one row, the only user other than the current one.
        assertEquals(1, others.getAdapter().getItemCount());
        others.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_user_select).performClick();
        // Choosing a partner sets RESULT_OK on the picker.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(partners).getResultCode());

        // Robolectric does not pass results between activities, so the picker's result is handed
        // to the bridge by hand. The bridge then refills row 1.
        shadowOf(bridge).receiveResult(pick, android.app.Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals("달님(여자)", texts(laidOut(rv).getChildAt(1)).get(1));
    }

    @Test
    public void F0_theGridShowsFifteenTilesAndWithoutUserAsksForASignUp() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FortuneFragment grid = FortuneFragment.newInstance();
        // commitNow attaches the fragment at once, so getView is non-null on the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        ShadowLooper.idleMainLooper();
        View root = grid.getView();
        assertEquals("사용자를 추가해주세요.", texts(root.findViewById(R.id.fortune_main_user_message_tv)).get(0));
        RecyclerView tiles = laidOut(root.findViewById(R.id.fortune_main_rv));
        assertEquals(15, tiles.getAdapter().getItemCount());

        // Tapping any tile with no user stored opens noUserDialog, and confirming it starts the
        // sign-up screen.
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        androidx.fragment.app.DialogFragment ask = dialog(host, "noUserDialog");
        ask.getDialog().findViewById(R.id.common_confirm_tv).performClick();
        assertEquals(SignUpActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        signUp("해님", 1990, 5, 15, "solar", "M");
        // onResume is called directly so the grid reads the newly stored current user, just as it
        // would on returning to the screen.
        grid.onResume();
        // coming back to the grid keeps one divider, so the tiles keep their spacing
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.fortune_main_rv)).getItemDecorationCount());
        assertEquals("해님님의 운세", texts(root.findViewById(R.id.fortune_main_user_message_name_tv)).get(0));
        // The header puts two spaces between the birth date and the calendar label.
        assertEquals("1990년 05월 15일  (양력)", texts(root.findViewById(R.id.fortune_main_user_message_tv)).get(0));
    }

    @Test
    public void F0_theGridActivityAsksToChooseAUserWhenNoneIsCurrent() {
        signUp("해님", 1990, 5, 15, "solar", "M");
        // A user is stored but none is current, which leads to a different dialog from the one
        // shown when no user exists.
        AppPrefs.getInstance(app).setUserData(null);
        FortuneMainActivityV2 grid = launch(FortuneMainActivityV2.class, null);
        RecyclerView tiles = laidOut(grid.findViewById(R.id.fortune_main_rv_v2));
        tiles.findViewHolderForAdapterPosition(3).itemView.performClick();
        androidx.fragment.app.DialogFragment ask = dialog(grid, "noUserDialog");
        assertEquals("운세 이용을 위해\n사용자를 선택해주세요.", texts(ask.getDialog().findViewById(R.id.common_contents_tv)).get(0));
        ask.getDialog().findViewById(R.id.common_confirm_tv).performClick();
        // Confirming here opens the user list so the user can choose one, not the sign-up screen.
        assertEquals(UnseSelectActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Shows the main fortune menu: a header about the current user and a three-column grid of fortune
 * categories that open other screens. onCreate binds the views and makes the header areas open the
 * user-selection screen. onResume refreshes the header and rebuilds the grid, so a user chosen on
 * another screen shows up on return. A grid tap goes through onItemClick, which checks
 * connectivity first, then whether any user is stored, then whether a current user is set, and
 * only then turns the tapped item's content type into an Intent. The repository and preferences
 * singletons fetched in onCreate are the state those checks read.
 */
package com.valvoria.goodday.Fortune;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FortuneRepository;
import app.adapters.MainContentsAdapter;
import app.mraid.LinkUtils;
import app.dialog.AlertDialogFragment;
import app.dialog.NetworkCheckDialogFragment;
import dialogresult.DialogResult;
import dialogresult.DialogType;
import app.divider.GridDividerDecoration;
import app.prefs.AppPrefs;
import types.ContentsType;
import types.ViewerType;
import user.UserData;

import com.valvoria.goodday.Fortune.Activitys.Advices.AdviceActivity;
import com.valvoria.goodday.Fortune.Activitys.BridgeActivity;
import com.valvoria.goodday.Fortune.Activitys.CalendarManses.CalendarManseActivity;
import com.valvoria.goodday.Fortune.Activitys.ChooseDays.ChooseDayActivity;
import com.valvoria.goodday.Fortune.Activitys.Dreams.DreamActivity;
import com.valvoria.goodday.Fortune.Activitys.FortuneListActivity;
import com.valvoria.goodday.Fortune.Activitys.SignUpActivity;
import com.valvoria.goodday.Fortune.Activitys.UnseSelectActivity;
import com.valvoria.goodday.Fortune.Activitys.ViewerActivity;
import com.valvoria.goodday.Fortune.Adapters.Models.MainContents;
import com.valvoria.goodday.Fortune.Adapters.listeners.OnRecyclerItemClickListener;
import com.valvoria.goodday.Fortune.Dialogs.listeners.DialogButtonClickListener;
import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Serves as the grid's item-click listener; it implements Serializable and also carries
 * Parcel-style methods, with the lint check on Parcel creators suppressed.
 */
@SuppressLint("ParcelCreator")
public class FortuneMainActivityV2 extends AppCompatActivity implements OnRecyclerItemClickListener, Serializable {

    private OnDialogDismissListener dismissListener;
    private ScrollView scrollView;
    /**
     * Repository singleton; only its user count is read here, to tell whether any user has been
     * registered.
     */
    private FortuneRepository userStore;
    private RelativeLayout drawerLayout;
    private LinearLayout userClickLayout;
    private RecyclerView recyclerView;
    private MainContentsAdapter adapter;
    /**
     * Preferences singleton holding the currently selected user and the day the tarot card was
     * last viewed.
     */
    private AppPrefs userDataManager;
    private TextView messageText, nameText;
    private ImageView backgroundImage;
    /**
     * Holds whichever prompt onItemClick built, so the single show call at the end of that method
     * can display it.
     */
    private AlertDialogFragment noUserDialog;
    private GridLayoutManager layoutManager;

    @Override
    public int describeContents() {
        // Returns 0, reporting no special objects such as file descriptors in the parcel form.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fortune_main_v2);
        userStore = FortuneRepository.getInstance(getApplicationContext());
        userDataManager = AppPrefs.getInstance(getApplicationContext());

        scrollView = findViewById(R.id.fortune_scrollviewtop_v2);
        // Resets the outer scroll position to the top when the screen is first created.
        scrollView.smoothScrollTo(0, 0);
        drawerLayout = findViewById(R.id.fortune_main_drawer_v2);
        // The drawer area and the user area below both open the same user-selection screen.
        drawerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), UnseSelectActivity.class));
            }
        });
        userClickLayout = findViewById(R.id.fortune_main_user_click_v2);
        userClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), UnseSelectActivity.class));
            }
        });
        messageText = findViewById(R.id.fortune_main_user_message_tv_v2);
        nameText = findViewById(R.id.fortune_main_user_message_name_tv_v2);
        backgroundImage = findViewById(R.id.fortune_main_bg_iv_v2);
        recyclerView = findViewById(R.id.fortune_main_rv_v2);
        // Fills the header once here; onResume fills it again right after, so it is written twice
        // on first start.
        initViews();
    }

    /**
     * True when the repository holds one or more users, e.g. a count of 1 gives true and 0 gives
     * false.
     */
    private boolean hasUser() {
        if (userStore.getUserCount() >= 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rebuilds the whole grid on each call, with a new layout manager, divider and adapter, so
     * nothing from an earlier build is reused.
     */
    private void setupRecyclerView() {
        Drawable horizontalDivider = ContextCompat.getDrawable(getApplicationContext(), R.drawable.horizontal_divider);
        Drawable verticalDivider = ContextCompat.getDrawable(getApplicationContext(), R.drawable.vertical_divider);
        GridDividerDecoration dividerDecoration = new GridDividerDecoration(horizontalDivider, verticalDivider, 3);

        // Three columns, matching the column count given to the divider decoration above.
        layoutManager = new GridLayoutManager(getApplicationContext(), 3);

        // 뷰타입이 1이면 3스팬을 차지함
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads the adapter field each time layout asks, so it sees the adapter
                // assigned at the end of this method.
                return adapter.getItemViewType(position) == 1 ? 3 : 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        // setup runs on every resume: the divider of the last setup gives way to this one
        if (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
        recyclerView.addItemDecoration(dividerDecoration);
        // Disables the grid's own nested scrolling so it moves with the enclosing ScrollView.
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new MainContentsAdapter(createMainContents(), this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Writes either the selected user's name and birth date or a prompt to add a user when no
     * current user is stored.
     */
    private void updateHeader() {
        UserData user = userDataManager.getUserData();

        if (user != null) {
            String f_name = user.getF_name();
            String f_year = user.getF_year();
            String f_month = user.getF_month();
            String f_day = user.getF_day();
            // Only the exact value "lunar" gives the lunar label; any other value gives the solar
            // label.
            String f_solunar = user.getF_solunar().equals("lunar") ? "음력" : "양력";

            // Month and day must be numeric strings or parseInt throws; values below 10 get a
            // leading zero, so month "3" and day "7" print as 03 and 07.
            if (Integer.parseInt(f_month) < 10) {
                f_month = "0" + f_month;
            }
            if (Integer.parseInt(f_day) < 10) {
                f_day = "0" + f_day;
            }
            nameText.setText(f_name + "님의 운세");
            messageText.setText(f_year + "년 " + f_month + "월 " + f_day + "일  (" + f_solunar + ")");
        } else {
            nameText.setText("오늘의 비책");
            messageText.setText("사용자를 추가해주세요.");

        }

    }

    /**
     * The list order sets the grid order, and onItemClick reads each item's content type back by
     * position, so reordering changes placement but not where a tap leads.
     */
    private ArrayList createMainContents() {
        ArrayList<MainContents> contents = new ArrayList<>();
        contents.add(new MainContents("오늘의운세", R.drawable.ic_today_fortune, ContentsType.TODAY_FORTUNE));
        contents.add(new MainContents("꿈해몽", R.drawable.ic_dream, ContentsType.DREAM_READING));
        contents.add(new MainContents("오늘의타로", R.drawable.ic_taro, ContentsType.TODAY_TARO));
        contents.add(new MainContents("토정비결", R.drawable.ic_tojeong, ContentsType.TOJEONG));
        contents.add(new MainContents("전통사주", R.drawable.ic_traditional_saju, ContentsType.TRADITIONAL_FORTUNE));
        contents.add(new MainContents("전통궁합", R.drawable.ic_traditional_gunghap, ContentsType.TRADITIONAL_COMPATIBILITY));
        contents.add(new MainContents("주간로또운", R.drawable.ic_lotto, ContentsType.WEEKLY_LOTTO_FORTUNE));
        contents.add(new MainContents("혈액형운세", R.drawable.ic_blood, ContentsType.BLOOD_TYPE_FORTUNE));
        contents.add(new MainContents("별자리운세", R.drawable.ic_star, ContentsType.CONSTELLATION_FORTUNE));
        contents.add(new MainContents("사주명식", R.drawable.ic_myongsik, ContentsType.SAJU_MEONGSIK));
        contents.add(new MainContents("만세력", R.drawable.ic_mansecalendar, ContentsType.MANSECALENDAR));
        contents.add(new MainContents("사주분석", R.drawable.ic_bunsuk, ContentsType.SAJU_ANALYSIS));
        contents.add(new MainContents("택일", R.drawable.ic_chooseday, ContentsType.CHOOSEDAY));
        contents.add(new MainContents("운세창고", R.drawable.ic_unse_storage, ContentsType.UNSE_STORAGE));
        contents.add(new MainContents("운세상담", R.drawable.ic_recommend, ContentsType.ADVICE));
        return contents;
    }

    /**
     * True whenever preferences return a current user, whether or not the repository still holds
     * users.
     */
    private boolean isLoggedIn() {
        UserData user = userDataManager.getUserData();
        if (user != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Without a network connection only the network dialog is shown and nothing is opened.
        if (!LinkUtils.isOnline(getApplicationContext())) {
            NetworkCheckDialog();
            return;
        }

        DialogButtonClickListener POSITIVE;
        String msg = "";

        // No stored user at all: the prompt's confirm button leads to sign-up.
        if (!hasUser()) {
            msg = "운세 이용을 위해\n생년월일을 입력해주세요.";
            POSITIVE = new DialogButtonClickListener() {
                @Override
                public void onDialogButtonClicked(DialogResult result) {
                    startActivity(new Intent(getApplicationContext(), SignUpActivity.class));
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {

                }
            };
            noUserDialog = AlertDialogFragment.newInstance(msg, POSITIVE, false);

        } else {
            // Users exist but none is selected: the prompt's confirm button leads to the
            // user-selection screen.
            if (!isLoggedIn()) {
                msg = "운세 이용을 위해\n사용자를 선택해주세요.";
                POSITIVE = new DialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClicked(DialogResult result) {
                        startActivity(new Intent(getApplicationContext(), UnseSelectActivity.class));
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                };
                noUserDialog = AlertDialogFragment.newInstance(msg, POSITIVE, false);

            } else {

                Intent moveTo = null;
                // The position comes from the click, so the item is looked up in the adapter that
                // is currently attached.
                MainContents mainContents = adapter.getItem(position);
                ContentsType contentsType = mainContents.getContentsType();
                String title = mainContents.getTitle();

                switch (contentsType) {
                    case TODAY_FORTUNE:
                    case TRADITIONAL_FORTUNE:
                    case UNSE_STORAGE:
                    case WEEKLY_LOTTO_FORTUNE:
                    case BLOOD_TYPE_FORTUNE:
                    case CONSTELLATION_FORTUNE:
                        // Six list-style categories share one list screen, told apart by the
                        // content type extra and given the menu title as the heading.
                        moveTo = new Intent(getApplicationContext(), FortuneListActivity.class).putExtra("type", contentsType).putExtra("title", title);
                        break;
                    case TOJEONG:
                        String strDefaultYear = "2025년 ";
                        // Tojeong uses the same list screen, with a fixed year label placed in
                        // front of its title.
                        moveTo = new Intent(getApplicationContext(), FortuneListActivity.class).putExtra("type", contentsType).putExtra("title", strDefaultYear + title);
                        break;
                    case SAJU_MEONGSIK:
                        moveTo = new Intent(getApplicationContext(), ViewerActivity.class).putExtra("type", ViewerType.SAJU_MEONGSIK).putExtra("title", "사주명식");
                        break;
                    case SAJU_ANALYSIS:
                        moveTo = new Intent(getApplicationContext(), ViewerActivity.class).putExtra("type", ViewerType.SAJU_ANALYSIS).putExtra("title", "사주분석");
                        break;
                    case TRADITIONAL_COMPATIBILITY:
                        // Passes an extra "bottom" label along with the title and the viewer type.
                        moveTo = new Intent(getApplicationContext(), BridgeActivity.class).putExtra("title", "전통궁합")
                                .putExtra("type", ViewerType.TRADITIONAL_COMPATIBILITY).putExtra("bottom", "궁합보기");
                        break;
                    case TODAY_TARO:
                        int lastDay = userDataManager.getTaroCardViewedDay();
                        Calendar calendar = Calendar.getInstance(Locale.KOREAN);
                        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

                        // A stored day of -1 means no view has been recorded; if the recorded day
                        // of month equals today's, e.g. 14 and 14, the card opens directly,
                        // otherwise, e.g. 14 against 15, it goes through the bridge screen.
                        if (lastDay != -1 && lastDay == currentDay) {
                            moveTo = new Intent(getApplicationContext(), ViewerActivity.class).putExtra("type", ViewerType.TODAY_TARO);
                        } else {
                            moveTo = new Intent(getApplicationContext(), BridgeActivity.class).putExtra("type", ViewerType.TODAY_TARO);
                        }
                        moveTo.putExtra("title", title);
                        break;
                    case DREAM_READING:
                        moveTo = new Intent(getApplicationContext(), DreamActivity.class);
                        break;
                    case MANSECALENDAR:
                        moveTo = new Intent(getApplicationContext(), CalendarManseActivity.class);
                        break;

                    case CHOOSEDAY:
                        moveTo = new Intent(getApplicationContext(), ChooseDayActivity.class);
                        break;
                    case ADVICE:
                        moveTo = new Intent(getApplicationContext(), AdviceActivity.class);
                        break;
                    // Any content type not handled above opens nothing and shows no dialog.
                    default:
                        return;
                }
                startActivity(moveTo);
                // Returns here so the prompt shown below is reached only from the two no-user
                // branches, where noUserDialog was just set.
                return;
            }
        }
        noUserDialog.show(getSupportFragmentManager(), "noUserDialog");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // The header and grid are rebuilt before super.onResume, so a user chosen elsewhere shows
        // up on return.
        updateHeader();
        setupRecyclerView();
        super.onResume();
    }

    /**
     * Builds a dismiss listener that reacts only to NETWORK_CHECK dismissals and shows the network
     * dialog under the tag "networkcheck".
     */
    private void NetworkCheckDialog() {
        dismissListener = new OnDialogDismissListener() {

            @Override
            public void onDismiss(DialogType dialogType, DialogResult dialogResult) {
                if (dialogType == DialogType.NETWORK_CHECK) {
                    dialogResult.equals(DialogResult.CONFIRM);
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        };

        NetworkCheckDialogFragment NetworkCheck = NetworkCheckDialogFragment.newInstance(DialogType.NETWORK_CHECK, dismissListener);
        NetworkCheck.show(getSupportFragmentManager(), "networkcheck");
    }

    /**
     * Only fills the header at present; view lookups and listeners are set up in onCreate.
     */
    private void initViews() {

        updateHeader();

    }

    /**
     * Writes nothing, so the parcel form of this activity has no content.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}

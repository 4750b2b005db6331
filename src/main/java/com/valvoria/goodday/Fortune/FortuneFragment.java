/*
 * Shows the main fortune screen: a header with the saved user's name and birth date, and a
 * three-column grid of fifteen tiles that each open a fortune screen. onCreateView inflates the
 * layout, binds the views and the AppPrefs and FortuneRepository instances, and fills the header.
 * onResume refills the header and rebuilds the grid and its adapter. A tile tap goes to
 * onItemClick, which stops at a network dialog when offline or at a sign-up prompt when no user is
 * saved; otherwise it picks an activity and extras from the tile's ContentsType.
 */
package com.valvoria.goodday.Fortune;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoria.goodday.Activitys.MainActivity;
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

import app.adapters.FortuneRepository;
import app.adapters.MainContentsAdapter;
import app.divider.GridDividerDecoration;
import app.dialog.AlertDialogFragment;
import app.dialog.NetworkCheckDialogFragment;
import dialogresult.DialogResult;
import dialogresult.DialogType;
import app.mraid.LinkUtils;
import app.prefs.AppPrefs;
import types.ContentsType;
import types.ViewerType;
import user.UserData;

@SuppressLint("ParcelCreator")
public class FortuneFragment extends Fragment implements OnRecyclerItemClickListener, Serializable {
    private RelativeLayout drawerView;
    private LinearLayout userClickView;

    /**
     * Source of the stored user record and of the stored taro viewed-day value; set in
     * onCreateView.
     */
    private AppPrefs preferences;

    private TextView messageView;

    private TextView nameView;

    private ImageView backgroundView;
    private RecyclerView recyclerView;
    /**
     * Replaced by a new adapter on every setupRecyclerView call; the span lookup and onItemClick
     * both read whichever adapter is current.
     */
    private MainContentsAdapter adapter;

    private GridLayoutManager layoutManager;

    /**
     * Used here only to count saved users before a tile is allowed to open.
     */
    private FortuneRepository userManager;


    /**
     * Holds the last no-user alert shown; each tap made without a saved user replaces it.
     */
    private AlertDialogFragment dialog;

    /**
     * Replaced each time the network dialog is shown and handed to that dialog.
     */
    private OnDialogDismissListener dismissListener;

    public FortuneFragment() {
    }

    /**
     * Shown from onItemClick when the device is offline, in place of opening the tapped tile; the
     * listener only looks at NETWORK_CHECK dismissals.
     */
    private void showNetworkCheckDialog() {
        this.dismissListener = new OnDialogDismissListener() {
            @Override
            public void onDismiss(DialogType type, DialogResult result) {
                if (type == DialogType.NETWORK_CHECK) {
                    if (result.equals(DialogResult.CONFIRM)) {
                    }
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

        NetworkCheckDialogFragment dialog = NetworkCheckDialogFragment.newInstance(DialogType.NETWORK_CHECK, dismissListener);
        dialog.show(getFragmentManager(), "networkcheck");
    }

    /**
     * 사용자 추가 여부를 체크한다.
     */
    private boolean hasUser() {
        // A count of one or more returns true; zero or a negative count returns false.
        int userCount = userManager.getUserCount();
        return userCount < 1 ? false : true;
    }

    /**
     * Runs from onResume, so the layout manager, divider and adapter are rebuilt each time the
     * fragment returns to the front; tiles appear in the order buildMainContents adds them.
     */
    private void setupRecyclerView() {
        Drawable verticalDivider = ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.horizontal_divider);
        Drawable horizontalDivider = ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.vertical_divider);
        // Passes the same column count, 3, that the layout manager below uses.
        GridDividerDecoration decoration = new GridDividerDecoration(verticalDivider, horizontalDivider, 3);

        layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter field at layout time, so it follows the adapter assigned at
                // the end of this method.
                int type = adapter.getItemViewType(position);

                // 뷰 타입 1 은 한 줄 전체를 차지한다.
                if (type != 1) {
                    return 1;
                }

                // Type 1 takes all 3 spans, so it fills a full row. Example: types 0, 0, 1, 0 put
                // two tiles in the first row; the type-1 item does not fit the one span left, so
                // it starts its own row, and the last tile starts a new row.
                return 3;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        // Returns the list to its first item each time the grid is set up.
        recyclerView.smoothScrollToPosition(0);
        // setup runs on every resume: the divider of the last setup gives way to this one
        if (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
        recyclerView.addItemDecoration(decoration);
        // Turns off nested scrolling, so the list does not dispatch nested scroll events to its
        // parent.
        recyclerView.setNestedScrollingEnabled(false);

        ArrayList<MainContents> contents = buildMainContents();

        adapter = new MainContentsAdapter(contents, this);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Fills the two header texts from the stored user. Month and day below 10 get a leading zero,
     * so month "3" and day "15" show as "03월 15일". With no stored user, the header shows the
     * prompt to add one.
     */
    private void updateHeader() {
        UserData userdata = preferences.getUserData();
        if(userdata != null){
            String username = userdata.getF_name();
            String useryear = userdata.getF_year();
            String usermonth = userdata.getF_month();
            String userday = userdata.getF_day();
            // Only the exact value "lunar" shows 음력; any other value, including a different letter
            // case, shows 양력.
            String solunarmodel = userdata.getF_solunar().equals("lunar") ? "음력" : "양력";
            // Month and day stay text; they are parsed only to decide whether to add the zero.
            if(Integer.parseInt(usermonth)<10)
                usermonth = "0" + usermonth;
            if(Integer.parseInt(userday)<10)
                userday = "0" + userday;
            nameView.setText(username + "님의 운세");
            messageView.setText(useryear+ "년 " + usermonth + "월 " + userday +"일  (" + solunarmodel +")");
        }else{
            nameView.setText("오늘의 비책");
            messageView.setText("사용자를 추가해주세요.");
        }
    }

    /**
     * Called once, from onCreateView; onResume calls updateHeader directly.
     */
    private void refreshHeader() {
        updateHeader();
    }

    /**
     * 메인 콘텐츠의 정보를 리턴한다.
     */
    private ArrayList<MainContents> buildMainContents() {
        // Builds fifteen tiles. onItemClick maps each tile's ContentsType to an activity, so a new
        // tile also needs a case there; otherwise the default case makes its tap do nothing.
        ArrayList<MainContents> contents = new ArrayList<MainContents>();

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
     * Attaches an empty argument bundle to the new fragment.
     */
    public static FortuneFragment newInstance() {
        FortuneFragment fragment = new FortuneFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Together with writeToParcel, overrides methods declared by a supertype; writeToParcel adds
     * nothing to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getArguments();
    }

    @SuppressLint("LongLogTag")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_fortune, container, false);
        // Both getInstance calls receive the application context rather than the activity.
        userManager = FortuneRepository.getInstance(getActivity().getApplicationContext());
        preferences = AppPrefs.getInstance(getActivity().getApplicationContext());



        drawerView = layout.findViewById(R.id.fortune_main_drawer);
        // The drawer area and the user area below both open UnseSelectActivity.
        drawerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity().getApplicationContext(), UnseSelectActivity.class);
                startActivity(intent);
            }
        });

        userClickView = layout.findViewById(R.id.fortune_main_user_click);
        userClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                Intent intent = new Intent(getActivity().getApplicationContext(), UnseSelectActivity.class);
                startActivity(intent);
            }
        });

        messageView = layout.findViewById(R.id.fortune_main_user_message_tv);
        nameView = layout.findViewById(R.id.fortune_main_user_message_name_tv);
        backgroundView = layout.findViewById(R.id.fortune_main_bg_iv);
        recyclerView = layout.findViewById(R.id.fortune_main_rv);

        // The header is filled as soon as the views exist; the grid is set up only in onResume,
        // which runs after this.
        refreshHeader();

        return layout;
    }

    /**
     * Checks run in order, network first and then a saved user, so a tap while offline shows only
     * the network dialog even when no user exists.
     */
    @Override
    public void onItemClick(View view, int position) {
        final boolean networkCheck = LinkUtils.isOnline(getActivity().getApplicationContext());
        if (!networkCheck) {
            showNetworkCheckDialog();
            return;
        }

        if (!hasUser()) {
            final boolean confirmed = false;
            String message = "운세 이용을 위해\n생년월일을 입력해주세요.";
            // Every button result opens SignUpActivity; the result itself is not examined.
            DialogButtonClickListener listener = new DialogButtonClickListener() {
                @Override
                public void onDialogButtonClicked(DialogResult result) {
                    Intent intent = new Intent(getActivity().getApplicationContext(), SignUpActivity.class);
                    startActivity(intent);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {

                }
            };

            dialog = AlertDialogFragment.newInstance(message, listener, confirmed);
            dialog.show(getFragmentManager(), "noUserDialog");

            return;
        }

        // The position indexes the current adapter's list, which follows buildMainContents order.
        MainContents contents = adapter.getItem(position);
        Intent intent = null;
        ContentsType type = contents.getContentsType();

        String title = contents.getTitle();

        switch (type) {
            // These six cases fall through to one FortuneListActivity intent that carries the
            // tile's ContentsType and its own title.
            case TODAY_FORTUNE:

            case BLOOD_TYPE_FORTUNE:

            case TRADITIONAL_FORTUNE:

            case WEEKLY_LOTTO_FORTUNE:

            case CONSTELLATION_FORTUNE:

            case UNSE_STORAGE:
                intent = new Intent(getActivity().getApplicationContext(), FortuneListActivity.class)
                        .putExtra("type", type)
                        .putExtra("title", title);
                break;

            // Opens the same list screen as the group above, but adds a year prefix to the title.
            case TOJEONG:
                intent = new Intent(getActivity().getApplicationContext(), FortuneListActivity.class)
                        .putExtra("type", type)
                        .putExtra("title", "2025년 " + title);
                break;

            // Viewer tiles pass a ViewerType instead of the ContentsType, with a fixed title.
            case SAJU_MEONGSIK:
                intent = new Intent(getActivity().getApplicationContext(), ViewerActivity.class)
                        .putExtra("type", ViewerType.SAJU_MEONGSIK)
                        .putExtra("title", "사주명식");
                break;

            case SAJU_ANALYSIS:
                intent = new Intent(getActivity().getApplicationContext(), ViewerActivity.class)
                        .putExtra("type", ViewerType.SAJU_ANALYSIS)
                        .putExtra("title", "사주분석");
                break;

            case TRADITIONAL_COMPATIBILITY:
                // BridgeActivity also receives a "bottom" extra holding the button label.
                intent = new Intent(getActivity().getApplicationContext(), BridgeActivity.class)
                        .putExtra("title", "전통궁합")
                        .putExtra("type", ViewerType.TRADITIONAL_COMPATIBILITY)
                        .putExtra("bottom", "궁합보기");
                break;

            case TODAY_TARO:
                // Example: a stored day of 15 opened on the 15th goes straight to ViewerActivity.
                // A stored 14, or -1 (treated as no stored day), goes to BridgeActivity. Only the
                // day of the month is compared.
                int day = preferences.getTaroCardViewedDay();
                // Calendar.DATE is the day of the month, from 1 to 31.
                int dayOfMonth = Calendar.getInstance(Locale.KOREAN).get(Calendar.DATE);
                if(day != -1)
                    if (day == dayOfMonth)
                        intent = new Intent(getActivity().getApplicationContext(), ViewerActivity.class)
                                .putExtra("type", ViewerType.TODAY_TARO)
                                .putExtra("title", title);
                    else
                        intent = new Intent(getActivity().getApplicationContext(), BridgeActivity.class)
                                .putExtra("type", ViewerType.TODAY_TARO)
                                .putExtra("title", title);
                else
                    intent = new Intent(getActivity().getApplicationContext(), BridgeActivity.class)
                            .putExtra("type", ViewerType.TODAY_TARO)
                            .putExtra("title", title);
                break;

            // These four tiles open their screens without extras.
            case DREAM_READING:
                intent = new Intent(getActivity().getApplicationContext(), DreamActivity.class);
                break;

            case MANSECALENDAR:
                intent = new Intent(getActivity().getApplicationContext(), CalendarManseActivity.class);
                break;
            case CHOOSEDAY:
                intent = new Intent(getActivity().getApplicationContext(), ChooseDayActivity.class);
                break;

            case ADVICE:
                intent = new Intent(getActivity().getApplicationContext(), AdviceActivity.class);
                break;

            default:
                break;
        }

        // The intent is null only through the default case, that is, for a ContentsType without a
        // case above.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        // Sets MainActivity's static counter to zero each time this fragment resumes.
        MainActivity.mEndToolCount = 0;
        updateHeader();
        // Each resume builds a new list and adapter, so the grid keeps no state from before.
        setupRecyclerView();
        super.onResume();
    }
}

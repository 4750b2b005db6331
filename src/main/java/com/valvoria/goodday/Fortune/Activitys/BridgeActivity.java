/*
 * Shows a selection screen that reads a viewer type, a title and a footer text from the launching
 * intent, then builds a list whose rows, layout and click handling all depend on that type.
 * onCreate loads the repository and preferences singletons and runs the view setup once, and
 * onResume repeats it on later returns. Taps on zodiac, blood-type or compatibility rows either
 * open the result viewer with the picked values or open a user picker whose result swaps a row in
 * place. When offline, only a network notice dialog is shown.
 */
package com.valvoria.goodday.Fortune.Activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoria.goodday.Fortune.Adapters.listeners.OnRecyclerItemClickListener;
import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.R;

import java.util.ArrayList;

import adapters.BridgeAdapter;
import app.adapters.FortuneRepository;
import app.mraid.LinkUtils;
import app.dialog.NetworkCheckDialogFragment;
import app.fortune.model.BloodTypeSelectItem;
import app.fortune.model.ChineseZodiacItem;
import app.fortune.model.GungHap;
import app.fortune.model.PlaceholderItem;
import app.prefs.AppPrefs;
import types.ContentsType;
import types.ViewerType;
import dialogresult.DialogResult;
import dialogresult.DialogType;
import user.UserData;
import common.ZodiacUtil;

public class BridgeActivity extends AppCompatActivity {

    private FortuneRepository dataManager;
    private AppPrefs userManager;

    private LinearLayout zodiacLayout;

    /**
     * Taken from the caller's "type" extra; it selects the rows, the layout manager and the click
     * behaviour, and it is forwarded to the next screen.
     */
    private ViewerType type;
    private String title;
    /**
     * Read from the "bottom" extra; when empty or missing, the footer is hidden.
     */
    private String bottomText;

    private BridgeAdapter adapter;

    private OnDialogDismissListener dismissListener;
    private NetworkCheckDialogFragment dialog;

    /**
     * Set when receiveData has already run initViews during onCreate, so the first onResume skips
     * a second setup; onResume then clears it.
     */
    private boolean initViewsRanInCreate;

    private void setupRecyclerView() {

        ArrayList items = buildItems();
        adapter = new BridgeAdapter(items);

        RecyclerView recyclerView = findViewById(R.id.bridge_rv);

        // Both zodiac types share a three-column grid, but the zodiacLayout header is shown only
        // for TODAY_ZODIAC and is hidden for UNSE_STORAGE_ZODIAC.
        if (type == ViewerType.TODAY_ZODIAC || type == ViewerType.UNSE_STORAGE_ZODIAC) {
            zodiacLayout.setVisibility(type == ViewerType.TODAY_ZODIAC ? View.VISIBLE : View.GONE);

            GridLayoutManager mGridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            recyclerView.setLayoutManager(mGridLayoutManager);

            adapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
                // The listener type also requires these Parcelable-style methods; here they report
                // no contents and write nothing.
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void onItemClick(View v, int pos) {

                    // The cast holds because buildItems fills the adapter only with
                    // ChineseZodiacItem entries for both zodiac types.
                    ChineseZodiacItem item = (ChineseZodiacItem) adapter.getItem(pos);

                    // The viewer gets the tapped item's image resource and name. onActivityResult
                    // reacts only to request code 1000, so a result for 9999 changes nothing here.
                    startActivityForResult(new Intent(getApplicationContext(), ViewerActivity.class)
                                                .putExtra("title", title)
                                                .putExtra("type", type)
                                                .putExtra("zodiacResourceId", item.getImageResourceId())
                                                .putExtra("zodiacName", item.getName())
                                            , 9999
                    );

                }

                @Override
                public void writeToParcel(Parcel parcel, int flags) {}
            });

        } else if (type == ViewerType.BLOOD_COMPATIBILITY || type == ViewerType.BLOOD_FORTUNE) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(linearLayoutManager);

            adapter.setOnItemClickListener(new OnRecyclerItemClickListener() {

                // The picks live in this listener instance, so they carry across taps until
                // setupRecyclerView creates a new listener.
                String myBloodType = null;
                String otherBloodType = null;

                private void startViewer() {

                    // Compatibility waits for both rows, while fortune needs only the first. For
                    // example, tapping B in row 0 sets myBloodType to B and nothing launches;
                    // tapping AB in row 1 then launches the viewer with B and AB and closes this
                    // screen.
                    if (type == ViewerType.BLOOD_COMPATIBILITY) {
                        if (myBloodType != null && otherBloodType != null) {
                            startActivity(new Intent(getApplicationContext(), ViewerActivity.class)
                                            .putExtra("title", title)
                                            .putExtra("type", type)
                                            .putExtra("myBloodType", myBloodType)
                                            .putExtra("otherBloodType", otherBloodType)
                            );

                            finish();
                        }
                    } else if (type == ViewerType.BLOOD_FORTUNE) {
                        if (myBloodType != null) {
                            startActivity(new Intent(getApplicationContext(), ViewerActivity.class)
                                            .putExtra("title", title)
                                            .putExtra("type", type)
                                            .putExtra("myBloodType", myBloodType)
                            );

                            finish();
                        }
                    }

                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void onItemClick(View v, int pos) {

                    // Row 0 is the own-blood-type row and row 1 the other person's, matching the
                    // order in which buildItems adds them. The view id tells which of the four
                    // blood images was tapped, and any other view id leaves both values unchanged.
                    if (pos == 0) {

                        switch (v.getId()) {
                            case R.id.blood_a_iv:
                                myBloodType = "A";
                                break;
                            case R.id.blood_b_iv:
                                myBloodType = "B";
                                break;
                            case R.id.blood_o_iv:
                                myBloodType = "O";
                                break;
                            case R.id.blood_ab_iv:
                                myBloodType = "AB";
                                break;
                        }

                    } else if (pos == 1) {

                        switch (v.getId()) {
                            case R.id.blood_a_iv:
                                otherBloodType = "A";
                                break;
                            case R.id.blood_b_iv:
                                otherBloodType = "B";
                                break;
                            case R.id.blood_o_iv:
                                otherBloodType = "O";
                                break;
                            case R.id.blood_ab_iv:
                                otherBloodType = "AB";
                                break;
                        }
                    }

                    startViewer();
                }

                @Override
                public void writeToParcel(Parcel parcel, int flags) {}
            });
        } else if (type == ViewerType.STAR_COMPATIBILITY || type == ViewerType.TRADITIONAL_COMPATIBILITY) {
            recyclerView.setBackgroundColor(Color.parseColor("#f9f9f9"));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(linearLayoutManager);

            adapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void onItemClick(View v, int pos) {
                    // A tap on any row opens the user picker flagged as coming from the
                    // compatibility screen; onActivityResult handles request code 1000.
                    startActivityForResult(new Intent(getApplicationContext(), UnseSelectActivity.class)
                                    .putExtra("isFromGungHap", true)
                            , 1000);

                }

                @Override
                public void writeToParcel(Parcel parcel, int flags) {}
            });
        } else {
            // Tarot and any other type get a plain vertical list with no item click listener set
            // here.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed result from the user picker is handled. The other user is read again by
        // the id currently stored in preferences, and changeItem receives a fresh GungHap for it.
        if(requestCode == 1000) {
            if (resultCode == RESULT_OK) {

                UserData otherUser = dataManager.selectUser(userManager.getOtherUserid());

                if (type == ViewerType.STAR_COMPATIBILITY) {
                    adapter.changeItem(new GungHap(ViewerType.STAR_COMPATIBILITY, otherUser));
                } else if (type == ViewerType.TRADITIONAL_COMPATIBILITY) {
                    adapter.changeItem(new GungHap(ViewerType.TRADITIONAL_COMPATIBILITY, otherUser));
                }

            }
        }

    }

    /**
     * Builds the row models for the current type, and the click handlers depend on their order.
     * Zodiac types get twelve items with positions from ZodiacUtil for indices 0 to 11, and tarot
     * gets one placeholder. Blood fortune gets one selector row and blood compatibility two. Both
     * compatibility types get the current user from preferences followed by the other user from
     * the repository. A type not listed leaves the list empty.
     */
    private ArrayList buildItems() {

        ArrayList items = new ArrayList<>();

        switch (type) {
            case TODAY_ZODIAC:
            case UNSE_STORAGE_ZODIAC:

                items.add(new ChineseZodiacItem("쥐띠", ZodiacUtil.getZodiacBridgePosition(0)));
                items.add(new ChineseZodiacItem("소띠", ZodiacUtil.getZodiacBridgePosition(1)));
                items.add(new ChineseZodiacItem("호랑이띠", ZodiacUtil.getZodiacBridgePosition(2)));
                items.add(new ChineseZodiacItem("토끼띠", ZodiacUtil.getZodiacBridgePosition(3)));
                items.add(new ChineseZodiacItem("용띠", ZodiacUtil.getZodiacBridgePosition(4)));
                items.add(new ChineseZodiacItem("뱀띠", ZodiacUtil.getZodiacBridgePosition(5)));
                items.add(new ChineseZodiacItem("말띠", ZodiacUtil.getZodiacBridgePosition(6)));
                items.add(new ChineseZodiacItem("양띠", ZodiacUtil.getZodiacBridgePosition(7)));
                items.add(new ChineseZodiacItem("원숭이띠", ZodiacUtil.getZodiacBridgePosition(8)));
                items.add(new ChineseZodiacItem("닭띠", ZodiacUtil.getZodiacBridgePosition(9)));
                items.add(new ChineseZodiacItem("개띠", ZodiacUtil.getZodiacBridgePosition(10)));
                items.add(new ChineseZodiacItem("돼지띠", ZodiacUtil.getZodiacBridgePosition(11)));

                break;
            case TODAY_TARO:
                items.add(new PlaceholderItem());
                break;
            case BLOOD_FORTUNE: {

                items.add(new BloodTypeSelectItem("자신의 혈액형을 선택해주세요"));
            }
            break;
            case BLOOD_COMPATIBILITY: {

                items.add(new BloodTypeSelectItem("자신의 혈액형을 선택해주세요"));
                items.add(new BloodTypeSelectItem("상대방의 혈액형을 선택해주세요"));
            }
            break;
            case STAR_COMPATIBILITY: {
                items.add(new GungHap(ViewerType.STAR_COMPATIBILITY, userManager.getUserData()));
                items.add(new GungHap(ViewerType.STAR_COMPATIBILITY, dataManager.selectUser(userManager.getOtherUserid())));

            }
            break;
            case TRADITIONAL_COMPATIBILITY: {
                items.add(new GungHap(ViewerType.TRADITIONAL_COMPATIBILITY, userManager.getUserData()));
                items.add(new GungHap(ViewerType.TRADITIONAL_COMPATIBILITY, dataManager.selectUser(userManager.getOtherUserid())));
            }

            break;

        }

        return items;
    }

    /**
     * The extras must be read before any view setup, because initViews and buildItems depend on
     * type, title and bottomText. The flag is set only when setup ran from here.
     */
    private void receiveData() {

        Intent intent = getIntent();
        if (intent != null) {
            this.type = (ViewerType) intent.getSerializableExtra("type");
            this.title = intent.getStringExtra("title");
            this.bottomText = intent.getStringExtra("bottom");

            initViews();
            initViewsRanInCreate = true;
        }

    }

    /**
     * Shows the network notice, passing a listener that the fragment calls with the dialog type
     * and result when it closes.
     */
    private void NetworkCheckDialog() {

        dismissListener = new OnDialogDismissListener() {
            @Override
            public void onDismiss(DialogType type, DialogResult result) {
                switch (type) {
                    case NETWORK_CHECK:

                        if (result.equals(DialogResult.CONFIRM)) {

                        }

                        break;
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {}
        };

        dialog = NetworkCheckDialogFragment.newInstance(DialogType.NETWORK_CHECK, dismissListener);
        dialog.show(getSupportFragmentManager(), "networkcheck");
    }

    private void initViews() {

        // When offline, the method stops after showing the dialog, so zodiacLayout stays
        // unassigned and no adapter is created on this pass.
        if (!LinkUtils.isOnline(getApplicationContext())) {
            NetworkCheckDialog();
        } else {
            zodiacLayout = findViewById(R.id.zodiacbridge);
            TextView title_tv = findViewById(R.id.bridge_title_tv);
            title_tv.setText(title);

            findViewById(R.id.bridge_close_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });


            RelativeLayout bottom_layout = findViewById(R.id.bridge_footer);
            TextView bottom_tv = findViewById(R.id.bridge_bottom_tv);

            // An empty or missing footer text hides the whole footer; otherwise the text becomes a
            // tappable button.
            if (TextUtils.isEmpty(bottomText)) {
                bottom_layout.setVisibility(View.GONE);
            } else {
                bottom_layout.setVisibility(View.VISIBLE);

                bottom_tv.setText(bottomText);
                bottom_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (type == ViewerType.STAR_COMPATIBILITY || type == ViewerType.TRADITIONAL_COMPATIBILITY) {
                            // A value of -1 marks an unset id. A compatibility result opens only
                            // when both the current and the other user are set; otherwise a short
                            // toast is shown.
                            if (userManager.getOtherUserid() != -1 && userManager.getCurrentUserId() != -1) {

                                // Star compatibility goes straight to the viewer, while
                                // traditional compatibility opens the fortune list with its
                                // contents type; both then close this screen.
                                switch (type) {
                                    case STAR_COMPATIBILITY:
                                        startActivity(new Intent(getApplicationContext(), ViewerActivity.class)
                                                .putExtra("title", title)
                                                .putExtra("type", type)
                                        );
                                        break;
                                    case TRADITIONAL_COMPATIBILITY:
                                        startActivity(new Intent(getApplicationContext(), FortuneListActivity.class)
                                                .putExtra("title", title)
                                                .putExtra("type", ContentsType.TRADITIONAL_COMPATIBILITY)
                                        );
                                        break;
                                }

                                finish();
                            } else {
                                Toast.makeText(BridgeActivity.this, "사주 정보를 추가해 주세요!", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                });
            }

            setupRecyclerView();
        }

    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK to the caller because each one goes through finish,
        // including the close button, the blood and footer launches, and the tarot pause.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bridge);
        // Both singletons must be ready before receiveData, because the compatibility rows read
        // users from them during setup.
        dataManager = FortuneRepository.getInstance(getApplicationContext());
        userManager = AppPrefs.getInstance(getApplicationContext());

        receiveData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // A tarot screen closes as soon as it leaves the foreground, so it is never resumed.
        if (type == ViewerType.TODAY_TARO) finish();
    }

    @Override
    protected void onResume() {
        // initViews runs from onCreate and again on every later resume, so the adapter is rebuilt
        // each time the activity returns. Any blood type picked before the activity left the
        // foreground is lost, and the lists reload the other user from the repository. Without
        // network nothing is set up, and each later resume tries again.
        if (initViewsRanInCreate) {
            initViewsRanInCreate = false;
        } else {
            initViews();
        }

        super.onResume();
    }
}

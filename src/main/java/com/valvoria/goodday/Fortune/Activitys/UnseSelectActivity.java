/*
 * Lists saved user profiles from FortuneRepository in a RecyclerView and lets the user pick, edit
 * or delete one. The boolean extra read in onCreate picks the mode. Normal mode lists all users,
 * and tapping a row makes that user current in AppPrefs and clears the other-user and daily tarot
 * values. Gunghap mode lists every user except the current one, and tapping a row stores that user
 * as the other user and finishes with RESULT_OK. onResume rebuilds the adapter and views each
 * time, so changes made in SignUpActivity appear on return. Deletes go through a confirm dialog
 * that updates the repository, the adapter and the session in that order.
 */
package com.valvoria.goodday.Fortune.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FortuneRepository;
import app.adapters.UserListAdapter;
import app.dialog.ConfirmDialogFragment;
import dialogresult.DialogResult;
import user.UserData;
import app.prefs.AppPrefs;

import com.valvoria.goodday.Fortune.Adapters.listeners.OnRecyclerItemClickListener;
import com.valvoria.goodday.Fortune.Dialogs.listeners.DialogButtonClickListener;
import com.valvoria.goodday.R;
import com.google.android.material.snackbar.Snackbar;

public class UnseSelectActivity extends AppCompatActivity
{
    private FortuneRepository userDatabase;
    private AppPrefs userSession;

    private UserListAdapter userListAdapter;
    private RecyclerView userListView;
    private LinearLayout emptyView;
    /**
     * Set only in onCreate from the launch extra; loadUsers uses it to pick the list and listener,
     * and initViews uses it to decide on the empty view.
     */
    private boolean isFromGunghap = false;

    // 일반 클릭
    private OnRecyclerItemClickListener normalClickListener = new OnRecyclerItemClickListener() {
        @Override
        public void onItemClick(View view, int position)
        {
            int id = view.getId();
            UserData click = userListAdapter.getItem(position);
            // The adapter's item id, narrowed to int, is the id passed to the session and to
            // deleteUser.
            int userId = (int) userListAdapter.getItemId(position);

            switch (id)
            {
                case R.id.item_user_modify_tv:
                // Opens SignUpActivity in edit mode with this user; the list is reloaded by
                // onResume on return.
                Intent modify = new Intent(getApplicationContext(), SignUpActivity.class)
                        .putExtra("mode", true)
                        .putExtra("user", click);
                startActivity(modify);
                break;
                case R.id.item_user_delete_tv:
                    showDeleteConfirm(click, position, userId, "normal");
                    break;

                    default:
                // Any click that is not on the modify or delete views selects the row. It stores
                // the user and then resets the other-user id, the viewed day and the daily card
                // number so nothing from the previous user remains.
                userSession.setCurrentUserId(userId);
                userSession.setUserData(click);
                userSession.setOtherUserId(-1);
                userSession.setTaroCardViewedDay(-1);
                userSession.setDailyTaroCardNumber(null);
                // Passes the tapped position to the adapter's onCurrentUserChanged.
                userListAdapter.onCurrentUserChanged(position);
                break;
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

    // 궁합 클릭
    private OnRecyclerItemClickListener gunghapClickListener = new OnRecyclerItemClickListener() {
        @Override
        public void onItemClick(View view, int position)
        {
            int id = view.getId();
            UserData click = userListAdapter.getItem(position);
            int userId = (int) userListAdapter.getItemId(position);

            switch (id)
            {
                case R.id.item_user_modify_tv:
                Intent modify = new Intent(getApplicationContext(), SignUpActivity.class)
                        .putExtra("mode", true)
                        .putExtra("user", click);
                startActivity(modify);
                break;
                case R.id.item_user_delete_tv:
                    showDeleteConfirm(click, position, userId, "gunghap");
                    break;
                   default:
                // Stores the UserData's own id, not the adapter item id, as the other user before
                // returning RESULT_OK.
                userSession.setOtherUserId(click.getId());
                setResult(RESULT_OK);
                finish();

                break;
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

    /**
     * Creates a new adapter on every call. Gunghap mode excludes the current user id, and
     * initViews then binds the views to that adapter.
     */
    private void loadUsers()
    {
        if(isFromGunghap)
        {
            userListAdapter = new UserListAdapter(getApplicationContext(), userDatabase.selectOtherUsers(userSession.getCurrentUserId()), gunghapClickListener);

        }
        else
        {
            userListAdapter = new UserListAdapter(getApplicationContext(),userDatabase.selectUsers(), normalClickListener);
        }
        initViews();
    }

    /**
     * position and userId are captured when the dialog is built. On confirm, the row is deleted
     * from the repository by id and then removed from the adapter at that position.
     */
    private void showDeleteConfirm(final UserData click, final int position, final int userId, final String mode)
    {
        ConfirmDialogFragment deleteDialog = ConfirmDialogFragment.newInstance(click.getF_name() + "님을\n삭제하시겠습니까?", new DialogButtonClickListener() {
            @Override
            public void onDialogButtonClicked(DialogResult result) {
                if (result == DialogResult.CONFIRM)
                {
                    userDatabase.deleteUser(userId);
                    UserData removedUser = userListAdapter.removeUser(position);

                    if(removedUser == null) // 삭제후 사용자정보 가져오기 실패하면...
                    {
                        if(mode.equals("normal"))
                        {
                            // In normal mode the session is reset to no current user (-1) with
                            // null user data.
                            userSession.setCurrentUserId(-1);
                            userSession.setUserData(null);
                        } // userSession 유저정보를 리셋해준다.
                        else
                        {
                            // Writes back the value already stored, so in gunghap mode the current
                            // user is left unchanged.
                            userSession.setCurrentUserId((userSession.getCurrentUserId()));
                        }

                    }
                    else // 삭제후 사용자정보 가져오면...
                    {
                        // (오늘의 운세)일반 상태에서 삭제된 계정이 현재 사용자가 아니면 userSession에 정보를 업데이트 해준다.

                        int currentUserId = userSession.getCurrentUserId();
                        // Only in normal mode, and only when the deleted user was not the current
                        // one, the session switches to the user returned by removeUser.
                        if(click.getId() != currentUserId && mode.equals("normal")) // 일반 상태인데
                        {
                            userSession.setCurrentUserId(removedUser.getId());
                            userSession.setUserData(removedUser);
                        }

                    }

                    // Anchored to the add-user view with a duration of 1000 milliseconds.
                    Snackbar.make(UnseSelectActivity.this.findViewById(R.id.user_list_add_user_tv), "사용자가 삭제되었습니다.", 1000).show();
                }
                else if (result == DialogResult.CANCEL)
                {
                    Toast.makeText(UnseSelectActivity.this, "취소되었습니다.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });

        deleteDialog.show(getSupportFragmentManager(), "deleteConfirmDialog");

    }

    private void initViews()
    {
        findViewById(R.id.header_close_iv).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.user_list_add_user_tv).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SignUpActivity.class);
                startActivity(intent);
            }
        });

        userListView = findViewById(R.id.user_list_rv);
        emptyView = findViewById(R.id.user_gunghap_null);

        if(isFromGunghap)
        {
            // Queries the repository again rather than the adapter; the empty view can only appear
            // in gunghap mode.
            if(userDatabase.selectOtherUsers(userSession.getCurrentUserId()).size() == 0) // 등록된 나의 가족이 없다.
            {
                emptyView.setVisibility(View.VISIBLE);
                userListView.setVisibility(View.GONE);
            }
            else
            {
                emptyView.setVisibility(View.GONE);
                userListView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            emptyView.setVisibility(View.GONE);
            userListView.setVisibility(View.VISIBLE);
        }
        // Replaces the layout manager and adapter on every onResume, so the list always shows the
        // adapter just built by loadUsers.
        userListView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        userListView.setAdapter(userListAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unse_select);

        // Both are obtained from the application context through getInstance.
        userSession = AppPrefs.getInstance(getApplicationContext());
        userDatabase = FortuneRepository.getInstance(getApplicationContext());

        Intent intent = getIntent();

        if(intent != null)
        {
            // The key is read as "isFromGungHap"; when it is absent the screen stays in normal
            // mode.
            isFromGunghap = intent.getBooleanExtra("isFromGungHap", false);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // This is the first place the list is built, after onCreate, and it runs again on every
        // return to the screen.
        loadUsers();
    }
}

/*
 * Shows the saved users as RecyclerView rows. The current user's row gets selected icons, an
 * orange background and text colour, and a " (사용자)" suffix; other users get normal icons and
 * colours. The list is held by reference. onCurrentUserChanged and removeUser change it in place
 * and then redraw every row. Clicks on a row, its modify button, its delete button or its select
 * area all go to one listener with the clicked view and the row's position, so the receiver tells
 * the actions apart by the view. userPrefs is fetched when holders are created and read again on
 * each bind to find the current user.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import user.UserData;
import app.prefs.AppPrefs;

import com.valvoria.goodday.Fortune.Adapters.listeners.OnRecyclerItemClickListener;
import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Use: 사용자목록을 보여주기 위한 recyclerview에 부착되는 Adapter.
 * 《사용자목록을 recyclerview에 보여주는 기능성》
 */
public class UserListAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case clicks are ignored.
     */
    private OnRecyclerItemClickListener itemClickListener;

    private Context context;
    /**
     * The caller's list, changed in place by swap and remove.
     */
    private ArrayList users;
    /**
     * Assigned in onCreateViewHolder, which RecyclerView calls before it binds any holder, so
     * binding can read it.
     */
    private AppPrefs userPrefs;

    public UserListAdapter(Context context, ArrayList<UserData> userList, OnRecyclerItemClickListener listener) {
        this.context = context;
        this.users = userList;
        this.itemClickListener = listener;
    }

    /**
     * Central entry point for all four click targets in a row.
     */
    private void onItemClick(View view, int position) {
        if (itemClickListener != null)
            itemClickListener.onItemClick(view, position);
    }


    /**
     * Position indexes the list directly, so after onCurrentUserChanged it reflects the swapped
     * order.
     */
    public UserData getItem(int position) {
        return (UserData)users.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        return users == null ? 0 : users.size();
    }

    @Override
    public long getItemId(int i) {
        // Returns the user's own id, not the position.
        return ((UserData)users.get(i)).getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder comes from onCreateViewHolder below as a UserViewHolder, so the cast routes
        // to the typed overload.
        onBindViewHolder((UserViewHolder) viewHolder, i);
    }

    /**
     * 현재 사용자가 변경된 경우에 맨 앞에 보여지도록 pos와 0번째 위치를 교환하는 함수.
     *
     * @param pos 현재 사용자로 선택된 사용자의 위치
     */
    public void onCurrentUserChanged(int pos) {
        // A swap, not a move: with [A, B, C, D] and pos 3 the list becomes [D, B, C, A], so the
        // old first user jumps to pos.
        Collections.swap(users, 0, pos);
        notifyDataSetChanged();
    }

    /**
     * 사용자 Row 삭제함수.
     * @param pos listview에서 삭제할 row의 위치
     * @return 사용자목록이 모두 삭제되였을때는 null, 사용자목록에 두명이상일 경우에는 제거된뒤 첫번째위치의 사용자 돌림.
     */
    public UserData removeUser(int pos) {
        // The size is read before removal. A list of one becomes empty and null is returned; a
        // list of three with pos 1 removed returns the user now at index 0.
        int itemCount = users.size();
        users.remove(pos);

        UserData currentUser = null;

        // users is more than 1.
        if (itemCount != 1)
            currentUser = (UserData)this.users.get(0);

        // Redraws all rows, because every position after pos has shifted.
        notifyDataSetChanged();
        return currentUser;
    }

    public void onBindViewHolder(UserViewHolder holder, int pos) {
        final UserData user = (UserData)users.get(pos);
        LinearLayout containerLayout = holder.containerLayout;

        // 현재 사용자인 경우의 UI 설정.
        int currentUserId = userPrefs.getCurrentUserId();
        // Ids are compared with the id stored in preferences, so highlighting follows the saved
        // current user, not list position 0.
        if (user.getId() == currentUserId) {
            // set image
            if(user.getF_sex().equals("M"))
                holder.userImage.setImageResource(R.drawable.ic_manuser_selected);
            else
                holder.userImage.setImageResource(R.drawable.ic_girluser_selected);

            holder.nameText.setText(user.getF_name() + " (사용자)");  // name
            containerLayout.setBackgroundResource(R.drawable.bg_current_user ); // background
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.orangeBackground)); // text color
            holder.birthText.setTextColor(ContextCompat.getColor(context, R.color.orangeBackground)); // birth text color

            holder.modifyButton.setImageResource(R.drawable.ic_user_modify_selected); // image mod
            holder.deleteButton.setImageResource(R.drawable.ic_user_delete_selected);
        }
        else { // 현재 사용자가 아닌 사용자 UI 설정.
            if(user.getF_sex().equals("M"))
                holder.userImage.setImageResource(R.drawable.ic_manuser_normal);
            else
                holder.userImage.setImageResource(R.drawable.ic_girluser_normal);

            holder.nameText.setText(user.getF_name());  // name
            containerLayout.setBackgroundResource(R.drawable.bg_newyear_btn ); // background

            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.userListTextColor)); // text color
            holder.birthText.setTextColor(ContextCompat.getColor(context, R.color.userListTextColor)); // birth text color

            holder.modifyButton.setImageResource(R.drawable.ic_user_modify_normal); // image mod
            holder.deleteButton.setImageResource(R.drawable.ic_user_delete_normal);
        }

        // The birth text is set the same way for both states; only its colour depends on being the
        // current user.
        holder.birthText.setText(user.getF_birthdate());
    }

    // abstract method.
    @Override
    public UserViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Refreshed on each holder creation from the parent's context.
        userPrefs = AppPrefs.getInstance(parent.getContext());

        // Passing false for attach leaves adding the view to RecyclerView, while the parent still
        // supplies the layout params.
        final UserViewHolder holder = new UserViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user, parent, false));

        // listeners to item, modify, delete and select views.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so it matches the row's current place after
                // swaps or removals. It can be RecyclerView.NO_POSITION while a layout update is
                // pending.
                onItemClick(view, holder.getAdapterPosition());
            }
        });

        // Same callback as the whole row; the receiver uses the view argument to decide to edit.
        holder.modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(view, holder.getAdapterPosition());
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(view, holder.getAdapterPosition());
            }
        });


        // The select area also reports through onItemClick, so choosing a user goes through the
        // same listener as the other actions.
        holder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(view, holder.getAdapterPosition());
            }
        });

        return holder;
    }

    /**
     * Caches the row's child views once per holder so binding does not search the layout again.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        LinearLayout containerLayout;
        ImageView userImage;

        TextView nameText, birthText;
        ImageView modifyButton, deleteButton;
        LinearLayout selectLayout;

        public UserViewHolder(View itemView) {
            super(itemView);

            // find resources
            containerLayout = itemView.findViewById(R.id.item_user_container);

            // The modify and delete ids end in "_tv", but the fields below are typed ImageView, so
            // the layout must declare those views as images.
            userImage = itemView.findViewById(R.id.item_user_iv);
            nameText = itemView.findViewById(R.id.item_user_name_tv) ;
            birthText = itemView.findViewById(R.id.item_user_birth_tv) ;

            modifyButton = itemView.findViewById(R.id.item_user_modify_tv) ;
            deleteButton = itemView.findViewById(R.id.item_user_delete_tv) ;

            selectLayout = itemView.findViewById(R.id.item_user_select) ;
        }
    }
}

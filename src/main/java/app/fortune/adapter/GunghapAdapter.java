/*
 * Renders the rows of a two-person matching list for GungHap items. Position 0 shows the stored
 * user's own name, birth date and a sex-specific picture. Every other position shows a partner,
 * either filled in from its UserData or as an add prompt when that data is null. Partner rows
 * forward clicks to a listener set with setmOnItemClickListener, while row 0 gets no click
 * listener. The prompt row reads the stored user through AppPrefs, so a holder must have been
 * created by onCreateViewHolder before that row is bound.
 */
package app.fortune.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.GungHap;
import app.prefs.AppPrefs;
import user.UserData;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.valvoria.goodday.Fortune.Adapters.listeners.OnRecyclerItemClickListener;
import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class GunghapAdapter extends AdapterDelegate {

    /**
     * Reassigned on each onCreateViewHolder call and null before the first one.
     */
    private AppPrefs dataManager;
    /**
     * May stay null, in which case taps on partner rows do nothing.
     */
    private OnRecyclerItemClickListener itemClickListener;


    @Override
    protected boolean isForViewType(Object items, int pos) {
        return isGunghapItem((ArrayList) items, pos);
    }

    @Override
    protected void onBindViewHolder(Object items, int pos, RecyclerView.ViewHolder holder, List payloads) {
        bindGunghapItem((ArrayList) items, pos, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        dataManager = AppPrefs.getInstance(parent.getContext());
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_gunghap, parent, false);
        return new GunghapViewHolder(view);
    }

    protected boolean isGunghapItem(ArrayList items, int pos) {
        return items.get(pos) instanceof GungHap;
    }

    protected void bindGunghapItem(ArrayList items, int pos, RecyclerView.ViewHolder holder, List payloads) {
        GunghapViewHolder gunghapViewHolder = (GunghapViewHolder) holder;

        GungHap item = (GungHap) items.get(pos);
        item.getViewerType();
        UserData userData = item.getUserData();
        // The choice is made by position, not by item content: the first row is always treated as
        // the user's own entry.
        if (pos == 0) {
            if (userData.getF_sex().equals("M")) {
                gunghapViewHolder.nameView.setText(userData.getF_name() + "(남자)");
                gunghapViewHolder.imageView.setImageResource(R.drawable.ic_gunghap_seleted_man);
            } else {
                gunghapViewHolder.nameView.setText(userData.getF_name() + "(여자)");
                gunghapViewHolder.imageView.setImageResource(R.drawable.ic_gunghap_seleted_girl);
            }
            gunghapViewHolder.titleView.setText("나의 사주정보");
            gunghapViewHolder.imageView.setVisibility(View.VISIBLE);
            // Holders are recycled between rows, so both branches set every visibility and the
            // click listener. Otherwise a partner holder reused at position 0 would keep its
            // action icon and listener.
            gunghapViewHolder.actionImageView.setVisibility(View.GONE);
            gunghapViewHolder.birthDateView.setText(userData.getF_birthdate());
            gunghapViewHolder.itemView.setOnClickListener(null);
        } else {
            gunghapViewHolder.imageView.setVisibility(View.GONE);
            gunghapViewHolder.actionImageView.setVisibility(View.VISIBLE);
            if (userData == null) {
                gunghapViewHolder.titleView.setText("상대방의 사주정보");
                gunghapViewHolder.nameView.setText("궁합 볼 상대방을");
                gunghapViewHolder.birthDateView.setText("추가해주세요");
                // The add icon shows the sex opposite to the stored user, so a male user sees the
                // add-girl icon. This reads dataManager, which is assigned only in onCreateViewHolder().
                if (dataManager.getUserData().getF_sex().equals("M")) {
                    gunghapViewHolder.actionImageView.setImageResource(R.drawable.ic_gunghap_addgirl);
                } else {
                    gunghapViewHolder.actionImageView.setImageResource(R.drawable.ic_gunghap_add_man);
                }
            } else {
                gunghapViewHolder.titleView.setText("상대방의 사주정보");
                // For a filled-in partner the action icon follows the partner's own sex, unlike
                // the prompt icon, which is picked from the stored user's sex.
                if (userData.getF_sex().equals("M")) {
                    gunghapViewHolder.nameView.setText(userData.getF_name() + "(남자)");
                    gunghapViewHolder.actionImageView.setImageResource(R.drawable.ic_gunghap_add_man);
                } else {
                    gunghapViewHolder.nameView.setText(userData.getF_name() + "(여자)");
                    gunghapViewHolder.actionImageView.setImageResource(R.drawable.ic_gunghap_addgirl);
                }
                gunghapViewHolder.birthDateView.setText(userData.getF_birthdate());
            }

            // A new listener is attached on each bind. It reads getAdapterPosition() when tapped
            // instead of the bound pos, so the reported position stays current after items move.
            gunghapViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, gunghapViewHolder.getAdapterPosition());
                    }
                }
            });
        }
    }

    public void setmOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Fields are package-visible so bindGunghapItem can set them directly; the views are found by
     * fixed R.id references, not looked up by name.
     */
    private static class GunghapViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, nameView, birthDateView;
        ImageView imageView, actionImageView;

        public GunghapViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.gunghap_title_tv);
            nameView = itemView.findViewById(R.id.gunghap_name_tv);
            birthDateView = itemView.findViewById(R.id.gunghap_birth_date_tv);
            imageView = itemView.findViewById(R.id.gunghap_iv);
            actionImageView = itemView.findViewById(R.id.gunghap_action_iv);
        }
    }
}

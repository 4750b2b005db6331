/*
 * Shows one zodiac relation header per StorageZodiac item. The delegate inflates
 * layout_zodiac_storage, and on each bind sets the icon from the model's resource id and the label
 * from its name plus a fixed suffix. Both views are rewritten on every bind, so a recycled holder
 * shows only the current item.
 */
package app.fortune.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.StorageZodiac;
import app.prefs.AppPrefs;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class ZodiacStorageAdapter extends AdapterDelegate {

    private AppPrefs userManager;

    /**
     * Public holder caching the icon ImageView and the name TextView, each found once at creation.
     */
    public static class ZodiacStorageViewHolder extends RecyclerView.ViewHolder {

        ImageView iconIv;
        TextView nameTv;

        public ZodiacStorageViewHolder(View itemView) {
            super(itemView);
            iconIv= itemView.findViewById(R.id.zodiac_iv);
            nameTv= itemView.findViewById(R.id.zodiac_tv);

        }

    }

    /**
     * A position belongs to this delegate when its element is a StorageZodiac.
     */
    protected boolean isZodiacStorageItem(ArrayList itemList, int position) {
        return itemList.get(position) instanceof StorageZodiac;
    }

    protected void bindZodiacStorageItem(ArrayList itemList, int position,
                                           RecyclerView.ViewHolder holder, List payloads) {
        ZodiacStorageViewHolder viewHolder = (ZodiacStorageViewHolder) holder;
        StorageZodiac storageZodiac = (StorageZodiac) itemList.get(position);

        // Loads the drawable whose resource id the model supplies.
        viewHolder.iconIv.setImageResource(storageZodiac.getResourceId());
        // Appends a fixed suffix to the model's name, producing the label shown under the icon.
        viewHolder.nameTv.setText(storageZodiac.getName()+"와의 띠별 관계");
    }

    @Override
    protected boolean isForViewType(Object items, int position) {
        return isZodiacStorageItem((ArrayList) items, position);
    }

    @Override
    protected void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        bindZodiacStorageItem((ArrayList) items, position, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        userManager = AppPrefs.getInstance(parent.getContext());
        return new ZodiacStorageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_zodiac_storage, parent, false));
    }
}

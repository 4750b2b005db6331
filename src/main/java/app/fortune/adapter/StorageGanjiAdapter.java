/*
 * Displays a StorageGanji row from layout_storageganji. The delegate selects positions by testing
 * the list element's type. Its holder keeps no views and its bind changes nothing, so all visible
 * content comes from the layout itself.
 */
package app.fortune.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.StorageGanji;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class StorageGanjiAdapter extends AdapterDelegate {

    /**
     * Has no fields because the inflated layout is never updated.
     */
    private static class StorageGanjiViewHolder extends RecyclerView.ViewHolder {

        StorageGanjiViewHolder(View itemView) {
            super(itemView);

        }

    }

    protected boolean isStorageGanjiItem(ArrayList itemList, int position) {
        return itemList.get(position) instanceof StorageGanji;
    }

    /**
     * Casts the holder and the item, throwing ClassCastException if either has the wrong type, and
     * leaves the view untouched.
     */
    protected void bindStorageGanjiItem(ArrayList itemList, int position,
                                           RecyclerView.ViewHolder holder, List payloads) {
        StorageGanjiViewHolder viewHolder = (StorageGanjiViewHolder) holder;
        StorageGanji storageGanji = (StorageGanji) itemList.get(position);

    }

    @Override
    protected boolean isForViewType(Object items, int position) {
        return isStorageGanjiItem((ArrayList) items, position);
    }

    @Override
    protected void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        bindStorageGanjiItem((ArrayList) items, position, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new StorageGanjiViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_storageganji, parent, false));
    }
}

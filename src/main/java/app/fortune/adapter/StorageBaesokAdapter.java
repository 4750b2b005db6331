/*
 * Displays a StorageBaesok row using layout_storagebaesok. Positions are claimed by an instanceof
 * check on the list element. The holder caches nothing and bind writes nothing into the view, so
 * the row shows whatever the layout defines.
 */
package app.fortune.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.StorageBaesok;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class StorageBaesokAdapter extends AdapterDelegate {

    /**
     * Keeps no view references, since binding never touches the inflated layout.
     */
    private static class StorageBaesokViewHolder extends RecyclerView.ViewHolder {

        StorageBaesokViewHolder(View itemView) {
            super(itemView);

        }

    }

    protected boolean isStorageBaesokItem(ArrayList itemList, int position) {
        return itemList.get(position) instanceof StorageBaesok;
    }

    /**
     * Only casts the holder and the element, which throws ClassCastException on a mismatch. The
     * view is left as inflated.
     */
    protected void bindStorageBaesokItem(ArrayList itemList, int position,
                                           RecyclerView.ViewHolder holder, List payloads) {
        StorageBaesokViewHolder viewHolder = (StorageBaesokViewHolder) holder;
        StorageBaesok storageBaesok = (StorageBaesok) itemList.get(position);

    }

    @Override
    protected boolean isForViewType(Object items, int position) {
        return isStorageBaesokItem((ArrayList) items, position);
    }

    @Override
    protected void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        bindStorageBaesokItem((ArrayList) items, position, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new StorageBaesokViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_storagebaesok, parent, false));
    }
}

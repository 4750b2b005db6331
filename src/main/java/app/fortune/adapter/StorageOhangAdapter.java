/*
 * Displays a StorageOhang row using layout_storageohang. The delegate claims positions whose
 * element is a StorageOhang. Binding reads nothing from the model into the view, so the row shows
 * the layout's fixed content.
 */
package app.fortune.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.StorageOhang;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class StorageOhangAdapter extends AdapterDelegate {

    /**
     * Holds no views, since nothing is written after inflation.
     */
    private static class StorageOhangViewHolder extends RecyclerView.ViewHolder {

        StorageOhangViewHolder(View itemView) {
            super(itemView);

        }

    }

    protected boolean isStorageOhangItem(ArrayList itemList, int position) {
        return itemList.get(position) instanceof StorageOhang;
    }

    /**
     * Performs only the holder and item casts, which throw on a type mismatch. No view changes.
     */
    protected void bindStorageOhangItem(ArrayList itemList, int position,
                                           RecyclerView.ViewHolder holder, List payloads) {
        StorageOhangViewHolder viewHolder = (StorageOhangViewHolder) holder;
        StorageOhang storageOhang = (StorageOhang) itemList.get(position);

    }

    @Override
    protected boolean isForViewType(Object items, int position) {
        return isStorageOhangItem((ArrayList) items, position);
    }

    @Override
    protected void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        bindStorageOhangItem((ArrayList) items, position, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new StorageOhangViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_storageohang, parent, false));
    }
}

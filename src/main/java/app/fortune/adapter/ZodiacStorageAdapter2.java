/*
 * Renders StorageZodiacTable rows inside a RecyclerView whose list mixes item types. The delegate
 * manager calls isForViewType for each position, and this delegate claims the row when the item is
 * a StorageZodiacTable. onCreateViewHolder inflates the table layout, and its holder caches the
 * five TextViews once. onBindViewHolder then copies the model's five result strings into them. The
 * items object must be an ArrayList, because both callbacks cast it before use.
 */
package app.fortune.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

import app.fortune.model.StorageZodiacTable;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

public class ZodiacStorageAdapter2 extends AdapterDelegate {

    @Override
    protected boolean isForViewType(@NonNull Object items, int position) {
        return isZodiacItem((ArrayList<?>) items, position);
    }

    @Override
    protected void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {
        bindStorageRow((ArrayList<?>) items, position, holder, payloads);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ZodiacTableViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_zodiac_storage_table, parent, false)
        );
    }

    /**
     * Matches on runtime type only, so an item of any other class at this position is left for a
     * different delegate.
     */
    protected boolean isZodiacItem(ArrayList<?> items, int position) {
        return items.get(position) instanceof StorageZodiacTable;
    }

    protected void bindStorageRow(ArrayList<?> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {
        // Both casts rely on isForViewType having sent only StorageZodiacTable positions here, so
        // holder is always one this delegate created.
        ZodiacTableViewHolder tableViewHolder = (ZodiacTableViewHolder) holder;

        final StorageZodiacTable storageZodiacTable = (StorageZodiacTable) items.get(position);

        // Payloads are ignored, so every bind, partial or full, rewrites all five cells.
        tableViewHolder.table01.setText(storageZodiacTable.getmResult01());
        tableViewHolder.table02.setText(storageZodiacTable.getmResult02());
        tableViewHolder.table03.setText(storageZodiacTable.getmResult03());
        tableViewHolder.table04.setText(storageZodiacTable.getmResult04());
        tableViewHolder.table05.setText(storageZodiacTable.getmResult05());
    }

    /**
     * Finds the five cells once per inflated row, so rebinding a recycled row does not repeat the
     * findViewById lookups.
     */
    public static class ZodiacTableViewHolder extends RecyclerView.ViewHolder {
        TextView table01, table02, table03, table04, table05;

        public ZodiacTableViewHolder(View itemView) {
            super(itemView);

            table01 = itemView.findViewById(R.id.zodiac_storage_table01);
            table02 = itemView.findViewById(R.id.zodiac_storage_table02);
            table03 = itemView.findViewById(R.id.zodiac_storage_table03);
            table04 = itemView.findViewById(R.id.zodiac_storage_table04);
            table05 = itemView.findViewById(R.id.zodiac_storage_table05);
        }
    }
}

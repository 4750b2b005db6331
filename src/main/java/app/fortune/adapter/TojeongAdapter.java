/*
 * Binds a TojeongItem to a row of up to eight result TextViews. The holder looks up ids
 * tojeong_result_tv1 to tojeong_result_tv8 by name at runtime and keeps them in order. bindItem
 * then writes the item's results into those views one by one. The number of results written comes
 * from the item's array, not from the number of views.
 */
package app.fortune.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.TojeongItem;
import app.prefs.AppPrefs;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class TojeongAdapter extends AdapterDelegate {

    private AppPrefs manager;

    @Override
    protected boolean isForViewType(Object item, int position) {
        return isItemOfType((ArrayList)item, position);
    }

    @Override
    protected void onBindViewHolder(Object item, int position, RecyclerView.ViewHolder holder, List payloads) {
        bindItem((ArrayList)item, position, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The preferences instance is fetched again each time a holder is created, using the
        // parent's context.
        manager = AppPrefs.getInstance(parent.getContext());
        return new TojeongHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tojeong_original, parent, false));
    }

    protected boolean isItemOfType(ArrayList items, int position) {
        return items.get(position) instanceof TojeongItem;
    }

    protected void bindItem(ArrayList items, final int position, RecyclerView.ViewHolder holder, List payloads) {
        TojeongItem itemClass = (TojeongItem) items.get(position);
        TojeongHolder itemHolder = (TojeongHolder) holder;
        String[] results = itemClass.getResults();
        // Results map to views by index, so result 0 goes to tojeong_result_tv1. With five
        // results, views 6 to 8 are not written by this bind.
        int count = results.length;
        TextView[] tvs = itemHolder.resultViews;
        for(int i=0; i<count; i++){
            String result = results[i];
            tvs[i].setText(result);
        }
    }

    private static class TojeongHolder extends RecyclerView.ViewHolder{

        private AppPrefs manager;
        TextView title;
        TextView[] resultViews;

        public TojeongHolder(View itemView) {
            super(itemView);
            manager = AppPrefs.getInstance(itemView.getContext());
            Context context = itemView.getContext();
            String packageName = context.getPackageName();
            Resources resources = context.getResources();
            title = itemView.findViewById(R.id.tojeong_original_title_tv);
            // Eight is the most results a row can show, because bindItem indexes this array
            // directly.
            int textViewCount = 8;
            resultViews = new TextView[textViewCount];
            for(int i=0; i<textViewCount; i++){
                int currentItem = i+1;
                // currentItem is one-based, so i = 0 resolves tojeong_result_tv1 and i = 7
                // resolves tojeong_result_tv8; a name the app does not define yields id 0.
                int resultViewResourceID = resources.getIdentifier("tojeong_result_tv"+currentItem,
                                            "id", packageName);
                TextView currentResultView = itemView.findViewById(resultViewResourceID);
                resultViews[i] = currentResultView;
            }
        }
    }
}

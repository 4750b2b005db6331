/*
 * Binds an UnsungItem to a row of four result TextViews. The holder resolves ids unsung_tv1 to
 * unsung_tv4 by name at runtime, and bindItem writes the item's first four results into them by
 * index. The layout's numbered ids and the fixed count of four must therefore match.
 */
package app.fortune.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.UnsungItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class UnsungAdapter extends AdapterDelegate {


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
        return new UnsungHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_unsung, parent, false));
    }

    protected boolean isItemOfType(ArrayList items, int position) {
        return items.get(position) instanceof UnsungItem;
    }

    protected void bindItem(ArrayList items, final int position, RecyclerView.ViewHolder holder, List payloads) {
        UnsungHolder ohangHolder = (UnsungHolder) holder;
        UnsungItem entity = (UnsungItem) items.get(position);
        String[] results = entity.getResults();
        // The count is fixed at four rather than taken from the array, so getResults must return
        // at least four entries or the loop throws ArrayIndexOutOfBoundsException; any entries
        // past the fourth are ignored.
        final int count = 4;
        TextView[] resultViews = ohangHolder.resultViews;
        for(int i=0; i<count; i++){
            String result = results[i];
            resultViews[i].setText(result);
        }
    }

    private static class UnsungHolder extends RecyclerView.ViewHolder{

        TextView[] resultViews;

        public UnsungHolder(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            String packageName = context.getPackageName();
            Resources resources = context.getResources();

            resultViews = new TextView[4];

            for(int i=0; i<4; i++){
                int currentIndex = i + 1;
                // Suffixes are one-based, so i = 0 resolves unsung_tv1 and i = 3 resolves
                // unsung_tv4. getIdentifier returns 0 for a name the app does not define.
                int resultTVID = resources.getIdentifier("unsung_tv"+currentIndex,
                        "id", packageName);
                TextView result = itemView.findViewById(resultTVID);
                resultViews[i] = result;
            }
        }
    }
}

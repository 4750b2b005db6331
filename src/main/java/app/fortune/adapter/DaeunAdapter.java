/*
 * Fills an eight-column row from a DaeunItem, with an age and two strings per column taken from
 * three parallel arrays. The holder resolves its 24 TextViews by numbered resource names, one to
 * eight, and bindItem writes them by the same indices. A container view is shown at the start of
 * each bind and hidden if any age in the item is zero. Its visibility therefore depends only on
 * the item being bound, not on one bound earlier.
 */
package app.fortune.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.DaeunItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class DaeunAdapter extends AdapterDelegate {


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
        return new DaeunHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_daeun, parent, false));
    }

    protected boolean isItemOfType(ArrayList items, int position) {
        return items.get(position) instanceof DaeunItem;
    }

    protected void bindItem(ArrayList items, final int position, RecyclerView.ViewHolder holder, List payloads) {
        DaeunHolder ohangHolder = (DaeunHolder) holder;
        DaeunItem entity = (DaeunItem) items.get(position);

        // The arrays are read at indices 0 to 7, so each must hold at least eight entries or the
        // loop throws ArrayIndexOutOfBoundsException.
        int[] ages = entity.getAges();
        String[] tops = entity.getTopResults();
        String[] bottoms = entity.getBottomResults();

        final int count = 8;

        TextView[] ageViews = ohangHolder.ageViews;
        TextView[] topViews = ohangHolder.topViews;
        TextView[] bottomViews = ohangHolder.bottomViews;

        // Reset to visible first because holders are recycled; without this, a row once hidden by
        // a zero age would stay hidden for later items with no zero ages.
        ohangHolder.container.setVisibility(View.VISIBLE);
        for(int i=0; i<count; i++){
            int age = ages[i];
            String top = tops[i];
            String bottom = bottoms[i];

            // Any zero among the eight ages hides the container, but the loop keeps going and
            // still writes all eight columns. For example, ages {0, 5, 15, ...} hide it at i = 0
            // and then set the texts "0", "5", "15" and so on.
            if(age == 0){
                ohangHolder.container.setVisibility(View.GONE);
            }

            // Concatenating with an empty string turns the int into its decimal text, so 25
            // becomes "25".
            ageViews[i].setText(""+age);
            topViews[i].setText(top);
            bottomViews[i].setText(bottom);
        }
    }

    private static class DaeunHolder extends RecyclerView.ViewHolder{
        LinearLayout container;
        TextView[] ageViews;
        TextView[] topViews;
        TextView[] bottomViews;

        public DaeunHolder(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            String packageName = context.getPackageName();
            Resources resources = context.getResources();
            container = itemView.findViewById(R.id.daeun_first_container);
            ageViews = new TextView[8];
            topViews = new TextView[8];
            bottomViews = new TextView[8];
            // i = 0 looks up daeun_age_tv1, daeun_hanza_top_tv1 and daeun_hanza_bottom_tv1, and i
            // = 7 looks up the ids ending in tv8.
            for(int i=0; i<8; i++){
                int currentIndex = i + 1;
                int ageTVID = resources.getIdentifier("daeun_age_tv"+currentIndex,
                        "id", packageName);
                int topTVID = resources.getIdentifier("daeun_hanza_top_tv"+currentIndex,
                        "id", packageName);
                int bottomTVID = resources.getIdentifier("daeun_hanza_bottom_tv"+currentIndex,
                        "id", packageName);
                TextView ageTV = itemView.findViewById(ageTVID);
                TextView topTV = itemView.findViewById(topTVID);
                TextView bottomTV = itemView.findViewById(bottomTVID);
                ageViews[i] = ageTV;
                topViews[i] = topTV;
                bottomViews[i] = bottomTV;
            }
        }
    }
}

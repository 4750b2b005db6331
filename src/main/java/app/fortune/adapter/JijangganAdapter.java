/*
 * Renders a list row for Jijanggan items as a grid of twelve text views in three rows of four:
 * top, middle and bottom. The holder resolves the views by resource name once per inflated layout,
 * and each bind copies the item's three string arrays into them by index. The list must be an
 * ArrayList for the casts to succeed.
 */
package app.fortune.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.Jijanggan;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class JijangganAdapter extends AdapterDelegate {


    @Override
    protected boolean isForViewType(Object items, int pos) {
        return isJijangganItem((ArrayList) items, pos);
    }

    @Override
    protected void onBindViewHolder(Object items, int pos, RecyclerView.ViewHolder holder, List payloads) {
        bindJijangganItem((ArrayList) items, pos, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_jijanggan, parent, false);
        return new JijangganViewHolder(view);
    }

    protected boolean isJijangganItem(ArrayList items, int pos) {
        return items.get(pos) instanceof Jijanggan;
    }

    protected void bindJijangganItem(ArrayList items, int pos, RecyclerView.ViewHolder holder, List payloads) {
        JijangganViewHolder jijangganViewHolder = (JijangganViewHolder) holder;
        Jijanggan item = (Jijanggan) items.get(pos);

        // All three arrays need at least four entries, and a shorter one throws
        // ArrayIndexOutOfBoundsException. Index i of each array goes to column i of the matching
        // row, and any further entries are ignored.
        String topResults[] = item.getTopResults();
        String middleResults[] = item.getMiddleResults();
        String bottomResults[] = item.getBottomResults();

        for (int i = 0; i < 4; i++) {
            String top = topResults[i];
            String middle = middleResults[i];
            String bottom = bottomResults[i];

            // Every view is written on each bind, so a recycled holder keeps none of the previous
            // item's text.
            jijangganViewHolder.topViews[i].setText(top);
            jijangganViewHolder.middleViews[i].setText(middle);
            jijangganViewHolder.bottomViews[i].setText(bottom);

        }
    }


    private static class JijangganViewHolder extends RecyclerView.ViewHolder {
        TextView topViews[];
        TextView middleViews[];
        TextView bottomViews[];

        public JijangganViewHolder(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            String pkName = context.getPackageName();
            Resources res = context.getResources();

            topViews = new TextView[4];
            middleViews = new TextView[4];
            bottomViews = new TextView[4];
            // Names are built as jijanggan_top_tv1 to jijanggan_top_tv4, and likewise for middle
            // and bottom, so array index 0 maps to suffix 1; the layout must define all twelve
            // names.
            for (int i = 0; i < 4; i++) {
                int topId = res.getIdentifier("jijanggan_top_tv" + (i + 1), "id", pkName);
                int middleId = res.getIdentifier("jijanggan_middle_tv" + (i + 1), "id", pkName);
                int bottomId = res.getIdentifier("jijanggan_bottom_tv" + (i + 1), "id", pkName);
                topViews[i] = itemView.findViewById(topId);
                middleViews[i] = itemView.findViewById(middleId);
                bottomViews[i] = itemView.findViewById(bottomId);
            }
        }
    }
}

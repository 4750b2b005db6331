/*
 * Renders one kind of list row: when the item at a position is a GongMangItem, this delegate
 * inflates layout_gongmang, finds four text views by resource name and writes the item's result
 * strings into them. The delegates library asks isForViewType first, calls onCreateViewHolder when
 * no recycled holder fits, then calls onBindViewHolder each time the row is shown. The list passed
 * in must be an ArrayList or the casts throw ClassCastException.
 */
package app.fortune.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.GongMangItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class GongmangAdapter extends AdapterDelegate {


    @Override
    protected boolean isForViewType(Object items, int pos) {
        return isGongmangItem((ArrayList) items, pos);
    }

    @Override
    protected void onBindViewHolder(Object items, int pos, RecyclerView.ViewHolder holder, List payloads) {
        bindGongmangItem((ArrayList) items, pos, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_gongmang, parent, false);
        return new GongmangViewHolder(view);
    }

    protected boolean isGongmangItem(ArrayList items, int pos) {
        return items.get(pos) instanceof GongMangItem;
    }

    protected void bindGongmangItem(ArrayList items, int pos, RecyclerView.ViewHolder holder, List payloads) {
        GongmangViewHolder gongmangViewHolder = (GongmangViewHolder) holder;
        GongMangItem item = (GongMangItem) items.get(pos);

        // Only the first two results are read, so the array needs at least two entries. They go to
        // the second and fourth views, while the first and third keep the layout's own text.
        String[] unsungs = item.getResults();
        gongmangViewHolder.unsungViews[1].setText(unsungs[0]);
        gongmangViewHolder.unsungViews[3].setText(unsungs[1]);
    }

    private static class GongmangViewHolder extends RecyclerView.ViewHolder {
        TextView unsungViews[];

        public GongmangViewHolder(View itemView) {
            super(itemView);

            Context context = itemView.getContext();
            String pkName = context.getPackageName();
            Resources res = context.getResources();

            unsungViews = new TextView[4];
            for (int i = 0; i < unsungViews.length; i++) {
                // Ids are looked up by name, unsung_tv1 through unsung_tv4, so index 0 holds
                // unsung_tv1; the layout must define all four names.
                int unsungId = res.getIdentifier("unsung_tv" + (i + 1), "id", pkName);
                unsungViews[i] = itemView.findViewById(unsungId);
            }
        }
    }
}

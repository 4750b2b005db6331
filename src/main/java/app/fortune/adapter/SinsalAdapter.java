/*
 * Lays out sinsal results in four rows of up to 24 labels each. The holder resolves its 96
 * TextViews by building resource names at creation time. Each bind copies the model's four string
 * arrays into the matching rows, showing one label per entry and hiding the rest. Because every
 * bind both fills and hides, a recycled holder never keeps labels from an earlier item.
 */
package app.fortune.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.Sinsal;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class SinsalAdapter extends AdapterDelegate {

    /**
     * Each array has 24 slots. Index i corresponds to the layout id ending in i + 1.
     */
    private static class SinsalViewHolder extends RecyclerView.ViewHolder {
        TextView[] firstTvs;
        TextView[] secondTvs;
        TextView[] thirdTvs;
        TextView[] fourthTvs;

        public SinsalViewHolder(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            String packageName = context.getPackageName();
            Resources resources = context.getResources();
            firstTvs = new TextView[24];
            secondTvs = new TextView[24];
            thirdTvs = new TextView[24];
            fourthTvs = new TextView[24];
            // Resolves the ids by name, so i = 0 looks up "sinsal_first_tv1" and i = 23 looks up
            // "sinsal_first_tv24". The loop expects the layout to declare all 24 ids for each of
            // the four rows. This runs once per holder, so a bind only reads the arrays.
            for(int i=0; i<24; i++) {
                int firstTvId = resources.getIdentifier("sinsal_first_tv" + (i + 1), "id", packageName);
                int secondTvId = resources.getIdentifier("sinsal_second_tv" + (i + 1), "id", packageName);
                int thirdTvId = resources.getIdentifier("sinsal_third_tv" + (i + 1), "id", packageName);
                int fourthTvId = resources.getIdentifier("sinsal_fourth_tv" + (i + 1), "id", packageName);
                firstTvs[i] = itemView.findViewById(firstTvId);
                secondTvs[i] = itemView.findViewById(secondTvId);
                thirdTvs[i] = itemView.findViewById(thirdTvId);
                fourthTvs[i] = itemView.findViewById(fourthTvId);
            }
        }
    }

    protected boolean isSinsalItem(ArrayList itemList, int position) {
        return itemList.get(position) instanceof Sinsal;
    }

    /**
     * Expects results to be non-null and to hold at most 24 entries. A longer array overruns tvs
     * and throws ArrayIndexOutOfBoundsException. For example, 5 results make slots 0–4 visible
     * with text and slots 5–23 empty and GONE.
     */
    private void fillTextViews(String[] results, TextView[] tvs) {
        int len = results.length;

        // Shows each entry in its slot and makes the slot visible, since an earlier bind may have
        // hidden it.
        for(int i=0; i<len; i++) {
            String result = results[i];
            tvs[i].setText(result);
            tvs[i].setVisibility(View.VISIBLE);
        }

        // Clears and hides the unused tail. Without this step, a holder that once showed 10
        // entries would keep slots 5–9 visible after rebinding to an item with 5.
        for(int i=len; i<24; i++) {
            tvs[i].setText("");
            tvs[i].setVisibility(View.GONE);
        }
    }

    /**
     * Each of the model's four arrays fills its own row, so one row's length never affects
     * another.
     */
    protected void bindSinsalItem(ArrayList itemList, int position,
                                  RecyclerView.ViewHolder holder, List payloads) {
        SinsalViewHolder viewHolder = (SinsalViewHolder) holder;
        Sinsal sinsal = (Sinsal) itemList.get(position);
        String[] firstSinsals = sinsal.getFirstResults();
        String[] secondSinsals = sinsal.getSecondResults();
        String[] thirdSinsals = sinsal.getThirdResults();
        String[] fourthSinsals = sinsal.getFourthResults();
        fillTextViews(firstSinsals, viewHolder.firstTvs);
        fillTextViews(secondSinsals, viewHolder.secondTvs);
        fillTextViews(thirdSinsals, viewHolder.thirdTvs);
        fillTextViews(fourthSinsals, viewHolder.fourthTvs);
    }

    @Override
    protected boolean isForViewType(Object items, int position) {
        return isSinsalItem((ArrayList) items, position);
    }

    @Override
    protected void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        bindSinsalItem((ArrayList) items, position, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SinsalViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_sinsal, parent, false));
    }

}

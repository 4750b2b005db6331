/*
 * Displays a Samjae model as three text lines (start, remaining and end) inside layout_samjae. The
 * delegate claims positions whose element is a Samjae and creates a holder that caches the three
 * TextViews. On every bind it copies the model's three strings into those views, so a recycled
 * holder is fully overwritten and shows nothing from its previous item.
 */
package app.fortune.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.Samjae;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class SamjaeAdapter extends AdapterDelegate {

    /**
     * Stores the three view references found once at creation, so a bind does no findViewById
     * lookups.
     */
    private static class SamjaeViewHolder extends RecyclerView.ViewHolder {
        TextView startTv;
        TextView remainTv;
        TextView endTv;

        public SamjaeViewHolder(View itemView) {
            super(itemView);

            startTv = itemView.findViewById(R.id.samjae_start_tv);
            remainTv = itemView.findViewById(R.id.samjae_remain_tv);
            endTv = itemView.findViewById(R.id.samjae_end_tv);
        }
    }

    /**
     * This type test decides which delegate handles a position. A position outside the list makes
     * get throw IndexOutOfBoundsException.
     */
    protected boolean isSamjaeItem(ArrayList itemList, int position) {
        return itemList.get(position) instanceof Samjae;
    }

    /**
     * Writes all three fields on every bind. Each getter's value goes straight to setText, with no
     * formatting or fallback here.
     */
    protected void bindSamjaeItem(ArrayList itemList, int position,
                                  RecyclerView.ViewHolder holder, List payloads) {
        SamjaeViewHolder viewHolder = (SamjaeViewHolder) holder;
        Samjae samjae = (Samjae) itemList.get(position);
        viewHolder.startTv.setText(samjae.getFirstSamjae());
        viewHolder.remainTv.setText(samjae.getRemainSamjae());
        viewHolder.endTv.setText(samjae.getEndSamjae());
    }

    @Override
    protected boolean isForViewType(Object items, int position) {
        return isSamjaeItem((ArrayList) items, position);
    }

    @Override
    protected void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        bindSamjaeItem((ArrayList) items, position, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SamjaeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_samjae, parent, false));
    }

}

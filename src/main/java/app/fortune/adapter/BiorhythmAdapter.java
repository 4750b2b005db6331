/*
 * Claims the list positions that hold a BiorhythmItem and binds each one to the biorhythm layout.
 * onCreateViewHolder inflates the layout, and the holder looks up its views once. onBindViewHolder
 * then sets the title, three number labels, three animated bars and the reading. The values array
 * built in the bind shares one index order with the holder's values and bars arrays (physical,
 * emotion, intelligence), and the loop relies on that order.
 */
package app.fortune.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvoria.goodday.Fortune.Dialogs.Utils.HorizontalProgressBar;
import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

import app.fortune.model.BiorhythmItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

/**
 * Today's biorhythm: the physical, emotional and intellectual values (-100..100) as numbers and
 * as bars (0 at the left, 100 the middle line shifted to the right end), and the reading.
 */
public class BiorhythmAdapter extends AdapterDelegate {

    @Override
    protected boolean isForViewType(Object items, int position) {
        // The items are cast to ArrayList, so the delegate manager must pass one; positions with
        // other item types are left to other delegates.
        return ((ArrayList) items).get(position) instanceof BiorhythmItem;
    }

    @Override
    protected void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        BiorhythmHolder h = (BiorhythmHolder) holder;
        BiorhythmItem item = (BiorhythmItem) ((ArrayList) items).get(position);
        float[] values = {item.getPhysical(), item.getEmotion(), item.getIntelligence()};
        h.title.setText(item.getTitle());
        for (int i = 0; i < 3; i++) {
            // The label shows the rounded value, so -37.6 becomes -38.
            h.values[i].setText(String.valueOf(Math.round(values[i])));
            // Shifts the -100..100 range onto the bar's 0..100: -100 gives 0, 0 gives 50 and 37
            // gives 68.5.
            h.bars[i].setProgressWithAnimation((values[i] + 100f) / 2f);
        }
        // The reading is HTML markup, so its tags render as styled text.
        h.result.setText(Html.fromHtml(item.getResult()));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BiorhythmHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_biorhythm, parent, false));
    }

    private static class BiorhythmHolder extends RecyclerView.ViewHolder {
        final TextView title, result;
        final TextView[] values;
        final HorizontalProgressBar[] bars;

        BiorhythmHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.biorhythm_title_tv);
            result = itemView.findViewById(R.id.biorhythm_result_tv);
            values = new TextView[]{itemView.findViewById(R.id.biorhythm_physical_tv),
                    itemView.findViewById(R.id.biorhythm_emotion_tv), itemView.findViewById(R.id.biorhythm_intelligence_tv)};
            bars = new HorizontalProgressBar[]{itemView.findViewById(R.id.biorhythm_physical_bar),
                    itemView.findViewById(R.id.biorhythm_emotion_bar), itemView.findViewById(R.id.biorhythm_intelligence_bar)};
        }
    }
}

/*
 * Renders a list row for Jiji items with four columns, each holding three text views: a hanza, an
 * ohang and a result. The holder finds the twelve views by resource name once per inflated layout.
 * Each bind fills column i from index i of the item's three string arrays. The list passed in must
 * be an ArrayList for the casts to succeed.
 */
package app.fortune.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.Jiji;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class JijiAdapter extends AdapterDelegate {


    @Override
    protected boolean isForViewType(Object items, int pos) {
        return isJijiItem((ArrayList) items, pos);
    }

    @Override
    protected void onBindViewHolder(Object items, int pos, RecyclerView.ViewHolder holder, List payloads) {
        bindJijiItem((ArrayList) items, pos, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_jiji, parent, false);
        return new JijiViewHolder(view);
    }

    protected boolean isJijiItem(ArrayList items, int pos) {
        return items.get(pos) instanceof Jiji;
    }

    protected void bindJijiItem(ArrayList items, int pos, RecyclerView.ViewHolder holder, List payloads) {
        JijiViewHolder jijiViewHolder = (JijiViewHolder) holder;
        Jiji item = (Jiji) items.get(pos);

        String hanzas[] = item.getHanzas();
        String ohangs[] = item.getOhangs();
        String results[] = item.getResults();

        // The loop is fixed at four, so each array must have at least four entries or
        // ArrayIndexOutOfBoundsException is thrown, and extra entries are not shown. Every view is
        // rewritten, so a recycled holder keeps no old text.
        for (int i = 0; i < 4; i++) {
            String hanza = hanzas[i];
            String ohang = ohangs[i];
            String result = results[i];

            jijiViewHolder.hanzaViews[i].setText(hanza);
            jijiViewHolder.ohangViews[i].setText(ohang);
            jijiViewHolder.resultViews[i].setText(result);
        }
    }

    private static class JijiViewHolder extends RecyclerView.ViewHolder {
        TextView hanzaViews[];
        TextView ohangViews[];
        TextView resultViews[];

        public JijiViewHolder(View itemView) {
            super(itemView);

            Context context = itemView.getContext();
            String pkName = context.getPackageName();
            Resources res = context.getResources();

            hanzaViews = new TextView[4];
            ohangViews = new TextView[4];
            resultViews = new TextView[4];
            // Bounded by hanzaViews.length, which equals the other two arrays' length of four.
            // Names run jiji_hanza_tv1 to jiji_hanza_tv4, and likewise for ohang and result, so
            // index 0 maps to suffix 1.
            for (int i = 0; i < hanzaViews.length; i++) {
                int hanzaId = res.getIdentifier("jiji_hanza_tv" + (i + 1), "id", pkName);
                int ohangId = res.getIdentifier("jiji_ohang_tv" + (i + 1), "id", pkName);
                int resultId = res.getIdentifier("jiji_result_tv" + (i + 1), "id", pkName);

                hanzaViews[i] = itemView.findViewById(hanzaId);
                ohangViews[i] = itemView.findViewById(ohangId);
                resultViews[i] = itemView.findViewById(resultId);
            }
        }
    }
}

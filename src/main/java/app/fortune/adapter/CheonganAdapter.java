/*
 * Fills a four-column row from a CheonganItem. Each column shows one entry from each of three
 * parallel string arrays, each in its own TextView. The holder finds its twelve TextViews by
 * building resource names at runtime, and bindItem walks the same four indices. The layout's
 * numbered ids, the arrays in the item and the fixed count of four must therefore agree. Column
 * index 1 always gets a fixed label in place of the item's result.
 */
package app.fortune.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.CheonganItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class CheonganAdapter extends AdapterDelegate {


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
        return new CheonganHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cheongan, parent, false));
    }

    protected boolean isItemOfType(ArrayList items, int position) {
        return items.get(position) instanceof CheonganItem;
    }

    /**
     * The three arrays are read at indices 0 to 3, so each must hold at least four entries or the
     * loop throws ArrayIndexOutOfBoundsException; any entries past the fourth are ignored.
     */
    protected void bindItem(ArrayList items, final int position, RecyclerView.ViewHolder holder, List payloads) {
        CheonganHolder ohangHolder = (CheonganHolder) holder;
        CheonganItem entity = (CheonganItem) items.get(position);

        String[] hanzas = entity.getHanzas();
        String[] ohangs = entity.getOhangs();
        String[] results = entity.getResults();

        final int count = 4;

        TextView[] hanzaViews = ohangHolder.hanzaViews;
        TextView[] ohangViews = ohangHolder.ohangViews;
        TextView[] resultViews = ohangHolder.resultViews;

        for(int i=0; i< count; i++){

            // Index i in each array belongs to the same column; for example, i = 2 fills the third
            // hanza, ohang and result views together.
            String hanzaText = hanzas[i];
            String ohang = ohangs[i];
            String result = results[i];

            // The second column always shows the day master
            if(i==1){
                result = "日元";
            }

            hanzaViews[i].setText(hanzaText);
            ohangViews[i].setText(ohang);
            resultViews[i].setText(result);
        }
    }

    private static class CheonganHolder extends RecyclerView.ViewHolder{

        TextView[] hanzaViews;
        TextView[] ohangViews;
        TextView[] resultViews;

        public CheonganHolder(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            String packageName = context.getPackageName();
            Resources resources = context.getResources();

            hanzaViews = new TextView[4];
            ohangViews = new TextView[4];
            resultViews = new TextView[4];

            // Resource names use one-based suffixes. For example, i = 0 looks up
            // cheongan_hanza_tv1, cheongan_ohang_tv1 and cheongan_result_tv1, and i = 3 looks up
            // the ids ending in tv4.
            for(int i=0; i<4; i++){

                int currentIndex = i + 1;
                // getIdentifier returns 0 when no resource has the given name, so a layout missing
                // one of these ids leaves that slot without a matching view.
                int hanzaTVID = resources.getIdentifier("cheongan_hanza_tv"+currentIndex,
                        "id", packageName);
                int ohangTVID = resources.getIdentifier("cheongan_ohang_tv"+currentIndex,
                        "id", packageName);
                int resultTVID = resources.getIdentifier("cheongan_result_tv"+currentIndex,
                        "id", packageName);
                TextView hanza = itemView.findViewById(hanzaTVID);
                TextView ohang = itemView.findViewById(ohangTVID);
                TextView result = itemView.findViewById(resultTVID);

                hanzaViews[i] = hanza;
                ohangViews[i] = ohang;
                resultViews[i] = result;
            }
        }
    }
}

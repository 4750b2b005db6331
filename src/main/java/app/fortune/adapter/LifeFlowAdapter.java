/*
 * Renders a list row for LifeFlow items as six VerticalBar views, each animated to one of the
 * item's points on every bind. The holder resolves the bars by the names life_flow_vb1 to
 * life_flow_vb6, so array index 0 is life_flow_vb1. The list must be an ArrayList for the casts to
 * work.
 */
package app.fortune.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.LifeFlow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.valvoria.goodday.Fortune.Dialogs.Utils.VerticalBar;
import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class LifeFlowAdapter extends AdapterDelegate {

    @Override
    protected boolean isForViewType(Object items, int pos) {
        return isLifeFlowItem((ArrayList) items, pos);
    }

    @Override
    protected void onBindViewHolder(Object items, int pos, RecyclerView.ViewHolder holder, List payloads) {
        bindLifeFlowItem((ArrayList) items, pos, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_life_flow, parent, false);
        return new LifeFlowViewHolder(view);
    }

    protected boolean isLifeFlowItem(ArrayList items, int pos) {
        return items.get(pos) instanceof LifeFlow;
    }

    protected void bindLifeFlowItem(ArrayList items, int pos, RecyclerView.ViewHolder holder, List payloads) {

        LifeFlowViewHolder lifeFlowViewHolder = (LifeFlowViewHolder) holder;
        LifeFlow item = (LifeFlow) items.get(pos);
        // Points are passed to the bars unscaled, unlike the five-bar graph, which multiplies by
        // 12.5, so they must already be in the bar's progress units. The array needs at least six
        // entries or ArrayIndexOutOfBoundsException is thrown.
        int points[] = item.getPoints();
        for (int i = 0; i < 6; i++) {
            int point = points[i];
            // Called again each time the row is bound, including when a recycled holder scrolls
            // back into view.
            lifeFlowViewHolder.flowBars[i].setProgressWithAnimation(point);
        }
    }

    private static class LifeFlowViewHolder extends RecyclerView.ViewHolder {

        VerticalBar flowBars[];

        public LifeFlowViewHolder(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            String pkName = context.getPackageName();
            Resources res = context.getResources();
            flowBars = new VerticalBar[6];
            for (int i = 0; i < flowBars.length; i++) {
                int resId = res.getIdentifier("life_flow_vb" + (i + 1), "id", pkName);
                flowBars[i] = itemView.findViewById(resId);
            }
        }
    }
}

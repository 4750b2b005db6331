/*
 * Renders a list row for OhangGraph items as five VerticalBar views, each paired with the text
 * label at the same index. On each bind every bar is animated to its point times 12.5. Its label
 * gets a fixed Korean character followed by the raw point in parentheses. Views are found by the
 * names ohang_vb1 to ohang_vb5 and ohang_tv1 to ohang_tv5, and the list must be an ArrayList for
 * the casts to work.
 */
package app.fortune.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.OhangGraph;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.valvoria.goodday.Fortune.Dialogs.Utils.VerticalBar;
import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class OhangGraphAdapter extends AdapterDelegate {

    @Override
    protected boolean isForViewType(Object items, int pos) {
        return isOhangItem((ArrayList) items, pos);
    }

    @Override
    protected void onBindViewHolder(Object items, int pos, RecyclerView.ViewHolder holder, List payloads) {
        bindOhangItem((ArrayList) items, pos, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_ohang_graph, parent, false);
        return new OhangGraphViewHolder(view);
    }

    protected boolean isOhangItem(ArrayList items, int pos) {
        return items.get(pos) instanceof OhangGraph;
    }


    protected void bindOhangItem(ArrayList items, int pos, RecyclerView.ViewHolder holder, List payloads) {
        OhangGraphViewHolder ohangGraphViewHolder = (OhangGraphViewHolder) holder;
        OhangGraph item = (OhangGraph) items.get(pos);
        // Only the first five points are used; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        int points[] = item.getPoints();

        for (int i = 0; i < 5; i++) {
            int point = points[i];
            // The bar gets a scaled value while the label shows the unscaled one. A point of 4
            // animates to 50.0 and is labelled 4, and a point of 8 reaches 100.0.
            ohangGraphViewHolder.graphBars[i].setProgressWithAnimation((float) (point * 12.5));
            String title;
            // The index alone picks the character, so the order of points in the array must match
            // the order of these cases; a point of 3 at index 1 gives the label 화(3).
            switch (i) {
                case 0:
                    title = "목(" + point + ")";
                    break;
                case 1:
                    title = "화(" + point + ")";
                    break;
                case 2:
                    title = "토(" + point + ")";
                    break;
                case 3:
                    title = "금(" + point + ")";
                    break;
                case 4:
                    title = "수(" + point + ")";
                    break;
                // Not reached while the loop stops at 5; it only keeps title definitely assigned.
                default:
                    title = "";
                    break;
            }
            ohangGraphViewHolder.labelViews[i].setText(title);
        }
    }

    private static class OhangGraphViewHolder extends RecyclerView.ViewHolder {
        VerticalBar graphBars[];
        TextView labelViews[];

        public OhangGraphViewHolder(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            String pkName = context.getPackageName();
            Resources res = context.getResources();
            graphBars = new VerticalBar[5];
            labelViews = new TextView[5];
            for (int i = 0; i < graphBars.length; i++) {
                int graphId = res.getIdentifier("ohang_vb" + (i + 1), "id", pkName);
                int labelId = res.getIdentifier("ohang_tv" + (i + 1), "id", pkName);
                graphBars[i] = itemView.findViewById(graphId);
                labelViews[i] = itemView.findViewById(labelId);
            }
        }
    }
}

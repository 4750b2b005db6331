/*
 * Renders the header row of the fortune list. Positions that hold a Placeholder get
 * layout_saju_header, whose title shows the user's name and birth date read from AppPrefs. All the
 * text is set while the holder is constructed and binding changes nothing, so the Placeholder item
 * carries no data of its own.
 */
package app.fortune.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.Placeholder;
import app.prefs.AppPrefs;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class HeaderAdapter extends AdapterDelegate {

    /**
     * Looks up the title view once and fills it straight away from the stored user data.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            AppPrefs userManager = AppPrefs.getInstance(itemView.getContext());
            String name = userManager.getUserData().getF_name();
            // Builds the birth date as year.month.day, the same format the analysis card title
            // uses.
            String info = userManager.getUserData().getF_year() + "." + userManager.getUserData().getF_month() + "."
                    + userManager.getUserData().getF_day();
            titleTv = itemView.findViewById(R.id.saju_header_title_tv);
            titleTv.setText(name + "님 " + info);

        }

    }

    protected boolean isHeaderItem(ArrayList itemList, int position) {
        return itemList.get(position) instanceof Placeholder;
    }

    /**
     * Leaves the holder untouched. A recycled header holder therefore keeps the preference values
     * it read at construction, even after the user data changes.
     */
    protected void bindHeaderItem(ArrayList itemList, int position,
                                  RecyclerView.ViewHolder holder, List payloads) {
    }

    /**
     * A position belongs to this delegate exactly when its element is a Placeholder instance.
     */
    @Override
    protected boolean isForViewType(Object items, int position) {
        return isHeaderItem((ArrayList) items, position);
    }

    @Override
    protected void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        bindHeaderItem((ArrayList) items, position, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_saju_header, parent, false));
    }

}

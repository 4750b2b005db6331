/*
 * Shows each Viewer's text in the item_viewer row's text view, inside a list widget.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvoria.goodday.Fortune.Adapters.Models.Viewer;
import com.valvoria.goodday.R;

import java.util.ArrayList;

/** The rows of a fortune list: one result page each, shown by its name. */
public class ViewerAdapter extends BaseAdapter {

    private final ArrayList<Viewer> viewers;

    public ViewerAdapter(ArrayList<Viewer> viewers) {
        this.viewers = viewers;
    }

    @Override
    public int getCount() {
        return viewers.size();
    }

    @Override
    public Object getItem(int position) {
        return viewers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; a new row is inflated only when none is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_viewer, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_viewer_tv)).setText(viewers.get(position).getText());
        return convertView;
    }
}

/*
 * Adapts two parallel string lists to an ExpandableListView. Each group row shows a title and
 * expands to one child row with its interpretation, and both kinds of row are inflated once and
 * then reused through convertView.
 */
package dreamadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valvoria.goodday.R;

import java.util.ArrayList;

/**
 * Dream search results: group i shows titles.get(i) and has one child, the interpretation
 * contents.get(i).
 */
public class DreamExpandableAdapter extends BaseExpandableListAdapter {
    private ArrayList<String> titles;
    /**
     * It must be at least as long as titles: the group count comes from titles alone, so a shorter
     * list throws IndexOutOfBoundsException when that group expands.
     */
    private ArrayList<String> contents;
    private Context context;

    public DreamExpandableAdapter(ArrayList<String> titles, ArrayList<String> contents, Context context) {
        // The lists are kept by reference, not copied, so changes the caller makes show after
        // notifyDataSetChanged.
        this.titles = titles;
        this.contents = contents;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return contents.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, so an id carries no identity across data
        // changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dream_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.dream_group_tv)).setText(titles.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dream_child, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.dream_child_tv)).setText(contents.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected, so a tap on an interpretation does nothing here.
        return false;
    }
}

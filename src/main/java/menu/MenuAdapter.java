package menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvoria.goodday.R;

/**
 * The drawer menu rows in the order MainActivity.onItemClick handles them: notification
 * settings, report, settings. The rows are inflated with the list's own context.
 */
public class MenuAdapter extends BaseAdapter {
    private static final int[] TITLES = {R.string.menu_notification, R.string.menu_report, R.string.menu_settings};

    /** menuType: the tab the menu was built for (MainActivity passes 1); every tab shows the same rows. */
    public MenuAdapter(int menuType) {
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Object getItem(int position) {
        return TITLES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.menu_title_tv)).setText(TITLES[position]);
        return convertView;
    }
}

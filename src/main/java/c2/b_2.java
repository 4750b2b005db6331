package c2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the delegates of an adapter in the order they were added; the view type of a row is the
 * index of the first delegate that takes it.
 */
public class b_2 {

    private final List<a_2> delegates = new ArrayList<>();

    public b_2 addDelegate(a_2 delegate) {
        delegates.add(delegate);
        return this;
    }

    public int getItemViewType(Object items, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).a(items, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No delegate for the item at position " + position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.get(viewType).c(parent);
    }

    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder) {
        delegates.get(holder.getItemViewType()).b(items, position, holder, Collections.emptyList());
    }
}

package c2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row kind of a delegating RecyclerView adapter: a tells whether the item at a position of
 * the list is this delegate's, b binds it, c creates its holder.
 */
public abstract class a_2 {

    protected abstract boolean a(Object items, int position);

    protected abstract void b(Object items, int position, RecyclerView.ViewHolder holder, List payloads);

    protected abstract RecyclerView.ViewHolder c(ViewGroup parent);
}

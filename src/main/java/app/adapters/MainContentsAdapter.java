/*
 * Binds a list of MainContents to grid tiles, inflating item_main_contents and filling its image
 * and text from each entry. The click listener is attached once per holder, at creation. The
 * position is looked up only when the tap happens, so a recycled holder reports the row it
 * currently shows.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvoria.goodday.Fortune.Adapters.Models.MainContents;
import com.valvoria.goodday.Fortune.Adapters.listeners.OnRecyclerItemClickListener;
import com.valvoria.goodday.R;

import java.util.ArrayList;

/** The tiles of the fortune grid: an icon and a title each; a tap goes to the listener. */
public class MainContentsAdapter extends RecyclerView.Adapter<MainContentsAdapter.TileHolder> {

    private final ArrayList<MainContents> contents;
    private final OnRecyclerItemClickListener listener;

    public MainContentsAdapter(ArrayList<MainContents> contents, OnRecyclerItemClickListener listener) {
        this.contents = contents;
        this.listener = listener;
    }

    public MainContents getItem(int position) {
        return contents.get(position);
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView's layout params are applied but attaching the
        // view is left to the RecyclerView.
        final TileHolder holder = new TileHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main_contents, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION (-1) if the tap lands while the row is
                // being removed or before layout, and the listener receives that value unchanged.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(TileHolder holder, int position) {
        MainContents item = contents.get(position);
        holder.icon.setImageResource(item.getResourceId());
        holder.title.setText(item.getTitle());
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    /**
     * Finds the two child views once, so binding does not search the layout again.
     */
    static class TileHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        TileHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.main_contents_iv);
            title = itemView.findViewById(R.id.main_contents_tv);
        }
    }
}

/*
 * Shows ChineseZodiacItem rows as an icon with a name and reports taps on the whole row. The click
 * handler is attached once, when each holder is created, but it reads the listener through
 * getListener at tap time. A listener set with setOnItemClickListener after the rows exist
 * therefore still receives their taps. bindItem only copies the item's image resource id and name
 * into the holder's views.
 */
package app.fortune.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.ChineseZodiacItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.valvoria.goodday.Fortune.Adapters.listeners.OnRecyclerItemClickListener;
import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class ZodiacAdapter extends AdapterDelegate{

    private OnRecyclerItemClickListener listener;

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
        final ZodiacHolder holder = new ZodiacHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chinese_zodiac, parent, false));
        // The handler is attached when the holder is created rather than on each bind, so
        // rebinding a recycled holder adds no further listeners.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getListener() != null){
                    // The position is read at tap time instead of being kept from creation,
                    // because a recycled holder shows different items over time. RecyclerView
                    // returns NO_POSITION while the row is being removed.
                    getListener().onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    protected boolean isItemOfType(ArrayList items, int position) {
        return items.get(position) instanceof ChineseZodiacItem;
    }

    protected void bindItem(ArrayList items, final int position, RecyclerView.ViewHolder holder, List payloads) {
        ZodiacHolder itemHolder = (ZodiacHolder) holder;
        final ChineseZodiacItem itemClass = (ChineseZodiacItem) items.get(position);
        itemHolder.icon.setImageResource(itemClass.getImageResourceId());
        itemHolder.nameView.setText(itemClass.getName());
    }

    private static class ZodiacHolder extends RecyclerView.ViewHolder{

        ImageView icon;
        TextView nameView;

        public ZodiacHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_zodiac_iv);
            nameView = itemView.findViewById(R.id.item_zodiac_tv);
        }
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Returns null until setOnItemClickListener is called, which is why the click handler checks
     * it before use.
     */
    private OnRecyclerItemClickListener getListener(){
        return this.listener;
    }
}

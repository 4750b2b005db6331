/*
 * Renders a blood-type selection row in a RecyclerView built from adapter delegates. The delegate
 * claims positions holding a BloodTypeSelectItem, inflates the row and binds only its title. Each
 * holder wires four option views to itself, so a tap marks the tapped option as selected and the
 * other three as normal, then reports the view and the holder's position to the click listener.
 * The listener is handed to each holder when it is created, so setmOnItemClickListener has to run
 * before the list creates its rows for those rows to report taps. Selection state lives only in
 * the views' colors and backgrounds, not in the bound item.
 */
package app.fortune.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.BloodTypeSelectItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.valvoria.goodday.Fortune.Adapters.listeners.OnRecyclerItemClickListener;
import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class BloodTypeAdapter extends AdapterDelegate{

    private OnRecyclerItemClickListener listener;

    @Override
    protected boolean isForViewType(Object item, int position) {
        // The delegate library passes the whole item list as a raw Object, so it is cast back to a
        // list and the entry at position is inspected.
        return isItemOfType((ArrayList)item, position);
    }

    @Override
    protected void onBindViewHolder(Object item, int position, RecyclerView.ViewHolder holder, List payloads) {
        bindItem((ArrayList)item, position, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The holder keeps the listener value it receives here; a listener set later does not
        // reach holders already created.
        return new BloodTypeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_blood, parent, false), listener);
    }

    protected boolean isItemOfType(ArrayList items, int position) {
        return items.get(position) instanceof BloodTypeSelectItem;
    }

    protected void bindItem(ArrayList items, final int position, RecyclerView.ViewHolder holder, List payloads) {
        BloodTypeHolder itemHolder = (BloodTypeHolder) holder;
        BloodTypeSelectItem itemClass = (BloodTypeSelectItem) items.get(position);
        // Only the title comes from the item; option highlighting is driven by taps in onClick.
        itemHolder.title.setText(itemClass.getTitle());
    }

    private static class BloodTypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        TextView aButton;
        TextView bButton;
        TextView oButton;
        TextView abButton;
        private OnRecyclerItemClickListener listener;

        private int selectedColor;
        private int normalColor;

        public BloodTypeHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            // Both colors are resolved once per holder, so each tap only swaps values that are
            // already known.
            selectedColor = ContextCompat.getColor(itemView.getContext(), R.color.bloodselectedColor);
            normalColor = ContextCompat.getColor(itemView.getContext(), R.color.bloodnormalColor);
            title = itemView.findViewById(R.id.blood_title_tv);
            aButton = itemView.findViewById(R.id.blood_a_iv);
            bButton = itemView.findViewById(R.id.blood_b_iv);
            oButton = itemView.findViewById(R.id.blood_o_iv);
            abButton = itemView.findViewById(R.id.blood_ab_iv);
            aButton.setOnClickListener(this);
            bButton.setOnClickListener(this);
            oButton.setOnClickListener(this);
            abButton.setOnClickListener(this);
        }

        /**
         * Sets text color and background drawable together, so one option's two visual cues always
         * match.
         */
        private void highlight(boolean selected, TextView tv){
            int drawableId;
            if(selected){
                tv.setTextColor(selectedColor);
                drawableId = R.drawable.ic_blood_selected;
            }else{
                tv.setTextColor(normalColor);
                drawableId = R.drawable.ic_blood_normal;
            }
            tv.setBackgroundResource(drawableId);
        }

        @Override
        public void onClick(View v) {
            // Each case marks exactly one option selected and the other three normal, so at most
            // one option looks selected after a tap. A view id outside the four cases changes no
            // highlighting but still reaches the listener below.
            switch (v.getId()){
                case R.id.blood_a_iv:
                    highlight(true, aButton);
                    highlight(false, bButton);
                    highlight(false, oButton);
                    highlight(false, abButton);
                    break;
                case R.id.blood_b_iv:
                    highlight(false, aButton);
                    highlight(true, bButton);
                    highlight(false, oButton);
                    highlight(false, abButton);
                    break;
                case R.id.blood_o_iv:
                    highlight(false, aButton);
                    highlight(false, bButton);
                    highlight(true, oButton);
                    highlight(false, abButton);
                    break;
                case R.id.blood_ab_iv:
                    highlight(false, aButton);
                    highlight(false, bButton);
                    highlight(false, oButton);
                    highlight(true, abButton);
                    break;
            }
            // The tap is reported after highlighting. getAdapterPosition gives the row's current
            // position, and RecyclerView returns NO_POSITION while the row is being removed.
            if(listener != null){
                listener.onItemClick(v,getAdapterPosition());
            }
        }
    }

    public void setmOnItemClickListener(OnRecyclerItemClickListener listener){
        this.listener = listener;
    }
}

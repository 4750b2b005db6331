/*
 * Shows a star-information row. The delegate claims positions holding a StarInformation and
 * inflates star_information. The holder keeps no view references and bind writes nothing, so the
 * row displays only the layout's static content.
 */
package app.fortune.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.StarInformation;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class StarInformationAdapter extends AdapterDelegate {

    /**
     * Holds no view fields because nothing in the inflated layout is updated after creation.
     */
    private static class StarInformationViewHolder extends RecyclerView.ViewHolder {

        StarInformationViewHolder(View itemView) {
            super(itemView);

        }

    }

    protected boolean isStarInformationItem(ArrayList itemList, int position) {
        return itemList.get(position) instanceof StarInformation;
    }

    /**
     * Casts the holder and the item but changes no view. A holder or element of another type
     * throws ClassCastException here.
     */
    protected void bindStarInformationItem(ArrayList itemList, int position,
                                           RecyclerView.ViewHolder holder, List payloads) {
        StarInformationViewHolder viewHolder = (StarInformationViewHolder) holder;
        StarInformation starInformation = (StarInformation) itemList.get(position);

    }

    @Override
    protected boolean isForViewType(Object items, int position) {
        return isStarInformationItem((ArrayList) items, position);
    }

    @Override
    protected void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        bindStarInformationItem((ArrayList) items, position, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new StarInformationViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.star_information, parent, false));
    }
}

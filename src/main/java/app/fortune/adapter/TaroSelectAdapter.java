/*
 * Serves the PlaceholderItem row. onCreateViewHolder inflates the three-card layout and wires
 * every card back, so bind has nothing to fill. One picked flag is shared by the three listeners
 * of a holder, so only the first tap acts. That tap turns its card back edge-on and hands the back
 * and front views to FlipAnimationListener. Once FLIP_MILLIS have passed, ViewerActivity opens
 * with TODAY_TARO and the current screen's title.
 */
package app.fortune.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvoria.goodday.Fortune.Activitys.ViewerActivity;
import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

import app.animation.FlipAnimationListener;
import app.animation.Rotate3dAnimation;
import app.fortune.model.PlaceholderItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import types.ViewerType;

/**
 * The face-down tarot cards of the daily tarot pick (a PlaceholderItem). A tap turns the card over
 * and then opens today's tarot result with the title the bridge screen was opened with.
 */
public class TaroSelectAdapter extends AdapterDelegate {

    /**
     * The loop looks up taro_back_iv1.. and taro_front_iv1.. up to this count, so the layout needs
     * those ids.
     */
    static final int CARDS = 3;
    /**
     * The quarter turn takes half of this time; the viewer opens after the whole of it.
     */
    static final long FLIP_MILLIS = 1000;

    @Override
    protected boolean isForViewType(Object items, int position) {
        return ((ArrayList) items).get(position) instanceof PlaceholderItem;
    }

    @Override
    protected void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_taro_select, parent, false);
        final String pkg = parent.getContext().getPackageName();
        // A one-element array, so the anonymous listeners can set it; a newly created holder
        // starts unpicked.
        final boolean[] picked = {false};
        for (int i = 1; i <= CARDS; i++) {
            final ImageView back = view.findViewById(view.getResources().getIdentifier("taro_back_iv" + i, "id", pkg));
            final ImageView front = view.findViewById(view.getResources().getIdentifier("taro_front_iv" + i, "id", pkg));
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picked[0]) return;
                    picked[0] = true;
                    // Turns from 0 to 90 degrees about the card's centre, so the card ends
                    // edge-on.
                    Rotate3dAnimation turn = new Rotate3dAnimation(0f, 90f, back.getWidth() / 2f, back.getHeight() / 2f);
                    turn.setDuration(FLIP_MILLIS / 2);
                    // Without fill-after, the back would snap back to 0 degrees when the turn
                    // ends.
                    turn.setFillAfter(true);
                    turn.setInterpolator(new AccelerateInterpolator());
                    turn.setAnimationListener(new FlipAnimationListener(true, back, front));
                    back.startAnimation(turn);
                    back.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The view's context is cast to Activity; the title forwarded is the
                            // one this screen's own intent carried.
                            Activity activity = (Activity) v.getContext();
                            activity.startActivity(new Intent(activity, ViewerActivity.class)
                                    .putExtra("type", ViewerType.TODAY_TARO)
                                    .putExtra("title", activity.getIntent().getStringExtra("title")));
                        }
                    }, FLIP_MILLIS);
                }
            });
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }
}

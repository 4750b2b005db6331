/*
 * Shows a saju analysis card in a RecyclerView through the AdapterDelegates library. The delegate
 * claims positions that hold a SajuAnalysis, inflates layout_saju_analysis, and on each bind
 * writes the item's total points and message. The title, built from the user's name and birth date
 * in AppPrefs, is set only when a holder is created. The score appears twice from one number: as a
 * star rating scaled down by 20, and as text that an animator counts up to the value.
 */
package app.fortune.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.SajuAnalysis;
import app.prefs.AppPrefs;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AnalysisAdapter extends AdapterDelegate {

    /**
     * Caches the card's four views. The title is written here once per holder, so a recycled
     * holder keeps the name and date it read when it was created.
     */
    private static class AnalysisViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        AppCompatRatingBar ratingBar;
        TextView totalScoreTv;
        TextView messageTv;

        public AnalysisViewHolder(View itemView) {
            super(itemView);
            AppPrefs userManager = AppPrefs.getInstance(itemView.getContext());
            String name = userManager.getUserData().getF_name();
            // Joins year, month and day with dots. For example, getters returning 1990, 5 and 3
            // give "1990.5.3", with no zero padding added here.
            String info = userManager.getUserData().getF_year() + "." + userManager.getUserData().getF_month() + "."
                    + userManager.getUserData().getF_day();
            titleTv = itemView.findViewById(R.id.analysis_title_tv);
            titleTv.setText(name + "님 " + info);
            ratingBar = itemView.findViewById(R.id.analysis_rating_bar);
            totalScoreTv = itemView.findViewById(R.id.analysis_total_score_tv);
            messageTv = itemView.findViewById(R.id.analysis_message_tv);
        }

        /**
         * Maps points to stars by dividing by 20, so 100 points fill 5 stars and 73 points give
         * 3.65. How a fractional rating is drawn depends on the bar's step size in the layout.
         */
        public void setStars(float totalPoints) {
            ratingBar.setRating((float) totalPoints / (float) 20);
        }


        /**
         * Starts a one-second decelerating animation toward totalPoints. The listener then writes
         * each frame's value into the score text.
         */
        public void setTotalPoint(float totalPoints) {

            ObjectAnimator animator = ObjectAnimator.ofFloat(totalScoreTv, "totalPoint", totalPoints);
            animator.setDuration(1000);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Formats each animated value with one decimal place, so 72 shows as "72.0"
                    // and 88.46 as "88.5".
                    String score = String.format(Locale.KOREAN, "%.1f", (float) animation.getAnimatedValue());
                    totalScoreTv.setText(score);
                }
            });
        }
    }

    /**
     * The position indexes the whole items list that the delegate receives. isForViewType casts
     * that list to ArrayList, so any other list type throws ClassCastException there.
     */
    protected boolean isAnalysisItem(ArrayList itemList, int position) {
        return itemList.get(position) instanceof SajuAnalysis;
    }

    /**
     * The holder must come from this delegate's onCreateViewHolder, or the cast fails. The points
     * are read once and fed to both the text and the stars so the two always agree.
     */
    protected void bindAnalysisItem(ArrayList itemList, int position,
                                    RecyclerView.ViewHolder holder, List payloads) {
        AnalysisViewHolder viewHolder = (AnalysisViewHolder) holder;
        SajuAnalysis sajuAnalysis = (SajuAnalysis) itemList.get(position);
        float totalPoint = sajuAnalysis.getTotalPoints();
        viewHolder.setTotalPoint(totalPoint);
        viewHolder.setStars(totalPoint);
        viewHolder.messageTv.setText(sajuAnalysis.getMessage());
    }

    @Override
    protected boolean isForViewType(Object items, int position) {
        return isAnalysisItem((ArrayList) items, position);
    }

    @Override
    protected void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        bindAnalysisItem((ArrayList) items, position, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new AnalysisViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_saju_analysis, parent, false));
    }

}

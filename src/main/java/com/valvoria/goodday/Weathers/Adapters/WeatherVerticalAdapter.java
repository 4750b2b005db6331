/*
 * Binds one vertical row per day of a weekly forecast from parallel string lists indexed by
 * position. Each row shows a day label, a date or weekday, a morning and afternoon temperature
 * pair, and two weather icons whose drawable names are resolved at bind time. Row 0 is highlighted
 * with a fixed background, white text and side borders. Every other row is restored to the look
 * captured from the freshly inflated layout in its ViewHolder, and Saturday and Sunday then get
 * fixed text colors.
 */
package com.valvoria.goodday.Weathers.Adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoria.goodday.R;

import java.util.List;

/**
 * 날씨 주간 종 리스트 어뎁터
 */
public class WeatherVerticalAdapter extends RecyclerView.Adapter<WeatherVerticalAdapter.ViewHolder> {

    /**
     * Parallel lists: index i of each list describes the same day, and each list must hold at
     * least getItemCount() entries.
     */
    private List<String> mListTime;
    private List<String> mListTempAM;
    private List<String> mListTempPM;
    private List<String> mListStringsAM;
    private List<String> mListStringsPM;
    private List<String> mListWeek;
    private LayoutInflater mLayoutInflater;
    private ItemClickListener mItemClickListener;
    /**
     * Only the exact value "YES" makes the first row read 내일; anything else shows its mListWeek
     * entry.
     */
    private String mStringTomorrow;

    public WeatherVerticalAdapter(Context context, List<String> listTime, List<String> listWeek, String stringTomorrow, List<String> listStringsAM, List<String> listStringsPM, List<String> listTempAM, List<String> listTempPM) {
        this.mLayoutInflater = LayoutInflater.from(context);
        mListTime = listTime;
        mListWeek = listWeek;
        mStringTomorrow = stringTomorrow;
        mListStringsAM = listStringsAM;
        mListStringsPM = listStringsPM;
        mListTempAM = listTempAM;
        mListTempPM = listTempPM;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // Row 0 always gets the highlighted look: white text, left and right borders visible,
        // bottom border removed.
        if (position == 0) {

            if (mStringTomorrow.equals("YES")) {
                holder.mVerticalDate.setText("내일");
            } else {
                holder.mVerticalDate.setText(mListWeek.get(position));
            }
            //배경색
            holder.mLinearLayout.setBackgroundResource(R.drawable.bg_weather_vertical_tomorrw);
            //글씨 색

            holder.mVerticalDay.setTextColor(Color.parseColor("#ffffff"));
            holder.mVerticalDate.setTextColor(Color.parseColor("#ffffff"));
            holder.mVerticalTemp.setTextColor(Color.parseColor("#ffffff"));
            holder.mVerticalAM.setTextColor(Color.parseColor("#ffffff"));
            holder.mVerticalPM.setTextColor(Color.parseColor("#ffffff"));
            //보더라인
            holder.mLeftView.setVisibility(View.VISIBLE);
            holder.mRightView.setVisibility(View.VISIBLE);
            holder.mBottomView.setVisibility(View.GONE);
        } else {
            // A recycled holder may still carry row 0's white text and borders, so other rows put
            // back the defaults saved in the ViewHolder.
            holder.mVerticalDate.setText(mListWeek.get(position));
            holder.mLinearLayout.setBackground(holder.mDefaultBackground);
            holder.mVerticalDay.setTextColor(holder.mDefaultDayColor);
            holder.mVerticalDate.setTextColor(holder.mDefaultDateColor);
            holder.mVerticalTemp.setTextColor(holder.mDefaultTempColor);
            holder.mVerticalAM.setTextColor(holder.mDefaultAMColor);
            holder.mVerticalPM.setTextColor(holder.mDefaultPMColor);
            holder.mLeftView.setVisibility(holder.mDefaultLeftVisibility);
            holder.mRightView.setVisibility(holder.mDefaultRightVisibility);
            holder.mBottomView.setVisibility(holder.mDefaultBottomVisibility);
        }

        // Runs after the defaults are restored so the weekend color overrides them; row 0 is
        // excluded so its white date text stays.
        if (mListWeek.get(position).equals("토") && position != 0) {
            holder.mVerticalDate.setTextColor(Color.parseColor("#FF0042FF"));
        } else if (mListWeek.get(position).equals("일") && position != 0) {
            holder.mVerticalDate.setTextColor(Color.parseColor("#FFFF0014"));
        }

        // The upper label comes from mListTime, while the date label comes from mListWeek or 내일.
        holder.mVerticalDay.setText(mListTime.get(position));
        // Morning and afternoon values are joined as given, e.g. "3" and "10" give 3º / 10º.
        holder.mVerticalTemp.setText(mListTempAM.get(position) + "º / " + mListTempPM.get(position) + "º");

        String SunImgAM = mListStringsAM.get(position);
        String SunImgPM = mListStringsPM.get(position);

        String packageName = mLayoutInflater.getContext().getPackageName(); //대상 패키지명을 반환.
        // Icon names are resolved among drawables by name; getIdentifier returns 0 when no
        // drawable has that name.
        int SunImgAMID = mLayoutInflater.getContext().getResources().getIdentifier(SunImgAM, "drawable", packageName);
        int SunImgPMID = mLayoutInflater.getContext().getResources().getIdentifier(SunImgPM, "drawable", packageName);

        holder.mVerticalMorning.setImageResource(SunImgAMID);  //날씨 이미지
        holder.mVerticalAfternoon.setImageResource(SunImgPMID);    //날씨 이미지
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.weather_vertical_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        // The item count comes from the morning icon list alone.
        return mListStringsAM.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mVerticalMorning;
        private ImageView mVerticalAfternoon;
        private TextView mVerticalDay;
        private TextView mVerticalDate;
        private TextView mVerticalTemp;
        private TextView mVerticalAM;
        private TextView mVerticalPM;
        private LinearLayout mLinearLayout;
        private View mLeftView;
        private View mRightView;
        private View mBottomView;
        /**
         * Look of the freshly inflated row, saved once so that rows other than 0 can undo the
         * highlight after recycling.
         */
        private Drawable mDefaultBackground;
        private ColorStateList mDefaultDayColor;
        private ColorStateList mDefaultDateColor;
        private ColorStateList mDefaultTempColor;
        private ColorStateList mDefaultAMColor;
        private ColorStateList mDefaultPMColor;
        private int mDefaultLeftVisibility;
        private int mDefaultRightVisibility;
        private int mDefaultBottomVisibility;

        ViewHolder(View itemView) {
            super(itemView);
            mVerticalMorning = itemView.findViewById(R.id.vertical_week_morning);
            mVerticalAfternoon = itemView.findViewById(R.id.vertical_week_afternoon);
            mVerticalDay = itemView.findViewById(R.id.vertical_week_day);
            mVerticalAM = itemView.findViewById(R.id.vertical_am_text);
            mVerticalPM = itemView.findViewById(R.id.vertical_pm_text);
            mVerticalDate = itemView.findViewById(R.id.vertical_week_date);
            mVerticalTemp = itemView.findViewById(R.id.vertical_week_temp);
            mLinearLayout = itemView.findViewById(R.id.weatherverticaladapter_linearlayout);
            mLeftView = itemView.findViewById(R.id.vertical_left_view);
            mRightView = itemView.findViewById(R.id.vertical_right_view);
            mBottomView = itemView.findViewById(R.id.vertical_bottom_view);
            // Saved in the constructor, before any bind has changed these views, so the values are
            // the layout's own defaults.
            mDefaultBackground = mLinearLayout.getBackground();
            mDefaultDayColor = mVerticalDay.getTextColors();
            mDefaultDateColor = mVerticalDate.getTextColors();
            mDefaultTempColor = mVerticalTemp.getTextColors();
            mDefaultAMColor = mVerticalAM.getTextColors();
            mDefaultPMColor = mVerticalPM.getTextColors();
            mDefaultLeftVisibility = mLeftView.getVisibility();
            mDefaultRightVisibility = mRightView.getVisibility();
            mDefaultBottomVisibility = mBottomView.getVisibility();


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time and can be RecyclerView.NO_POSITION (-1) while
            // the item is being removed.
            if (mItemClickListener != null) mItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Returns only the morning icon name at that index.
     */
    public String getItem(int id) {
        return mListStringsAM.get(id);
    }

    // 인터페이스 선언
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}

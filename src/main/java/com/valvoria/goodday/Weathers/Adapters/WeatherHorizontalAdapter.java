/*
 * Binds one horizontal row item per forecast slot from parallel string lists indexed by adapter
 * position. Each slot gets a weather icon, rounded temperature, humidity, chance of rain, wind
 * speed and hour label. A day badge marks the first slot or a date boundary. Icon names come from
 * SkyIconResolver and are turned into drawable ids at bind time. Clicks go to an optional
 * ItemClickListener with the clicked position.
 */
package com.valvoria.goodday.Weathers.Adapters;

import app.airquality.advice.SkyIconResolver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoria.goodday.R;

import java.util.List;

/**
 * 날씨 오늘 시간횡 리스트 어뎁터
 */
public class WeatherHorizontalAdapter extends RecyclerView.Adapter<WeatherHorizontalAdapter.ViewHolder> {

    /**
     * Parallel lists, one entry per forecast slot; index i of every list describes the same slot,
     * and each list must hold at least getItemCount() entries.
     */
    private List<String> mListPTY;
    private List<String> mListSKY;
    private List<String> mListT3H;
    private List<String> mListREH;
    private List<String> mListPOP;
    private List<String> mListWSD;
    private List<String> mListFcstDate;
    private List<String> mListFcstTime;
    private LayoutInflater mLayoutInflater;
    private ItemClickListener mItemClickListener;
    private Context mContext;
    /**
     * Compared with equals against mListFcstDate entries to choose the badge, so these date
     * strings must use the same format as the list.
     */
    private String mToday;
    private String mTomorrow;
    private String mAfterTomorrow;

    public WeatherHorizontalAdapter(Context context, List<String> listPTY, List<String> listSKY, List<String> listT3H, List<String> listREH, List<String> listPOP, List<String> listWSD, List<String> listFcstDate, List<String> listFcstTime, String today, String tomorrow, String afterTomorrow) {
        mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        mListPTY = listPTY;
        mListSKY = listSKY;
        mListT3H = listT3H;
        mListREH = listREH;
        mListPOP = listPOP;
        mListWSD = listWSD;
        mListFcstDate = listFcstDate;
        mListFcstTime = listFcstTime;
        mToday = today;
        mTomorrow = tomorrow;
        mAfterTomorrow = afterTomorrow;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //강수형태, 하늘상태, 시간
        String SunImg = SkyIconResolver.MainSkyChange(mListPTY.get(position), mListSKY.get(position), mListFcstTime.get(position));
        String packageName = mContext.getPackageName(); //대상 패키지명을 반환.
        // getIdentifier looks the icon name up among drawables at runtime and returns 0 when no
        // drawable has that name.
        int SunImgID = mContext.getResources().getIdentifier(SunImg, "drawable", packageName);
        holder.mHorizontalItemSunImg.setImageResource(SunImgID);

        //온도
        double Tomperature = Double.parseDouble(mListT3H.get(position));
        // The temperature text is parsed as a double and rounded half up, e.g. "12.5" shows as 13º
        // and "-0.5" as 0º; non-numeric text throws NumberFormatException.
        long Tomperaturei = Math.round(Tomperature);
        holder.mHorizontalItemTemp.setText(String.valueOf(Tomperaturei) + "º");

        //습도
        holder.mHorizontalItemHumidity.setText(mListREH.get(position) + "%");

        //강수확률
        holder.mHorizontalItemRain.setText(mListPOP.get(position) + "%");

        //풍속
        final double WS = Double.parseDouble(mListWSD.get(position));
        // Formats to one decimal place in the default locale, e.g. "3" becomes 3.0㎧.
        holder.mHorizontalItemWs.setText(String.format("%.1f", WS) + "㎧");

        // Forecast time "00" is shown as 24시; any other value is shown as given with 시 appended.
        if (mListFcstTime.get(position).equals("00")) {
            holder.mHorizontalItemTime.setText("24시");
        } else {
            holder.mHorizontalItemTime.setText(mListFcstTime.get(position) + "시");
        }

        // Only the first slot can be labeled 오늘, and only when its date equals today.
        if (position == 0 && mToday.equals(mListFcstDate.get(position))) {
            holder.mHorizontalItemTextDay.setVisibility(View.VISIBLE);
            holder.mHorizontalItemTextDay.setText("오늘");
            holder.mHorizontalItemTextDay.setBackgroundResource(R.drawable.bg_weather_horizontal_today);
        } else if (position == 0 && String.valueOf(mListFcstTime.get(position)).equals("24") && !mToday.equals(mListFcstDate.get(position))) {
            holder.mHorizontalItemTextDay.setVisibility(View.VISIBLE);
            holder.mHorizontalItemTextDay.setText("내일");
            holder.mHorizontalItemTextDay.setBackgroundResource(R.drawable.bg_weather_horizontal_today);
        } else if (mListFcstDate.get(position).equals(mTomorrow) && String.valueOf(mListFcstTime.get(position)).equals("24")) {
            holder.mHorizontalItemTextDay.setVisibility(View.VISIBLE);
            holder.mHorizontalItemTextDay.setText("내일");
            holder.mHorizontalItemTextDay.setBackgroundResource(R.drawable.bg_weather_horizontal_tomorrw);
        } else if (mListFcstDate.get(position).equals(mAfterTomorrow) && String.valueOf(mListFcstTime.get(position)).equals("24")) {
            holder.mHorizontalItemTextDay.setVisibility(View.VISIBLE);
            holder.mHorizontalItemTextDay.setText("모레");
            holder.mHorizontalItemTextDay.setBackgroundResource(R.drawable.bg_weather_horizontal_tomorrw);
        } else {
            // Recycled holders may still carry a badge from an earlier slot, so every other case
            // hides it; INVISIBLE keeps the badge's space in the layout.
            holder.mHorizontalItemTextDay.setVisibility(View.INVISIBLE);
        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.weather_horizontal_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        // The item count comes from the temperature list alone.
        return mListT3H.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mHorizontalItemSunImg;
        private TextView mHorizontalItemTemp;
        private TextView mHorizontalItemHumidity;
        private TextView mHorizontalItemRain;
        private TextView mHorizontalItemWs;
        private TextView mHorizontalItemTime;
        private TextView mHorizontalItemTextDay;

        ViewHolder(View itemView) {
            super(itemView);
            mHorizontalItemSunImg = itemView.findViewById(R.id.horizontal_item_sun_img);
            mHorizontalItemTemp = itemView.findViewById(R.id.horizontal_item_temp);
            mHorizontalItemHumidity = itemView.findViewById(R.id.horizontal_item_humidity);
            mHorizontalItemRain = itemView.findViewById(R.id.horizontal_item_rain);
            mHorizontalItemTime = itemView.findViewById(R.id.horizontal_item_time);
            mHorizontalItemWs = itemView.findViewById(R.id.horizontal_item_ws);
            mHorizontalItemTextDay = itemView.findViewById(R.id.horizontal_item_text_day);


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so the listener gets the current position, or
            // RecyclerView.NO_POSITION (-1) if the item is being removed.
            if (mItemClickListener != null) mItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Returns only the raw temperature string at that index.
     */
    public String getItem(int id) {
        return mListT3H.get(id);
    }

    // 인터페이스 선언
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Holders read this field on each click, so a new listener applies to the next click, even on
     * rows already shown.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}

/*
 * Binds one month of a calendar grid. Each cell shows a day number and, for non-blank cells, lunar
 * and day text taken from a model list, a label on certain lunar days, and a highlight for today.
 * A non-blank entry N in dayNumbers reads manseModels[N-1], so the model list must hold one entry
 * per day in order, index 0 for day 1. Colours depend on the cell position modulo 7, so the grid
 * must be seven columns starting on Sunday. Tapping a day opens a detail dialog, which requires
 * context to be a CalendarManseActivity.
 */
package app.calendar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvoria.goodday.Fortune.Activitys.CalendarManses.CalendarManseActivity;
import com.valvoria.goodday.Fortune.Activitys.CalendarManses.Models.CalendarManseModels;
import com.valvoria.goodday.R;

import calendar.ui.CalendarManseDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarManseAdapter extends BaseAdapter{

    private Context context;
    /**
     * Day strings, with "" for padding cells outside the month.
     */
    private ArrayList dayNumbers;
    /**
     * This field and the date fields below it are rebuilt inside every getView call and only used
     * there.
     */
    private Date today;
    private Calendar calendar;
    private long nowMillis;
    private SimpleDateFormat yearFormat;
    private SimpleDateFormat monthFormat;
    private SimpleDateFormat dayFormat;

    /**
     * Six digits, year then month, compared with today formatted the same way to decide the
     * highlight.
     */
    private String currentYearMonth;
    private ArrayList<CalendarManseModels> manseModels;

    private CalendarManseDialogFragment dialog;

    public CalendarManseAdapter(Context context, ArrayList<String> dayNumbers,ArrayList<CalendarManseModels> models, String currentYearMonth){
        this.context = context;
        this.dayNumbers = dayNumbers;
        this.manseModels = models;
        this.currentYearMonth = currentYearMonth;
    }


    @Override
    public int getCount() {
        return dayNumbers.size();
    }

    @Override
    public Object getItem(int position) {
        return dayNumbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the child views and the container's original background, so a recycled cell can drop
     * a today highlight from an earlier bind.
     */
    static class ViewHolder{
        RelativeLayout container;
        TextView dayText;
        TextView hanjaText;
        TextView lunarText;
        TextView sonText;
        TextView jeolText;
        View bottomLine;
        View horizontalLine;
        Drawable defaultBackground;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        CalendarManseAdapter.ViewHolder holder;

        // Views are inflated only for new cells; recycled cells get their holder back from the
        // tag.
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.calendar_manse_body, parent, false);
            holder =  new CalendarManseAdapter.ViewHolder();

            holder.container = convertView.findViewById(R.id.relative_manse);
            // Captured right after inflation, before any highlight is applied.
            holder.defaultBackground = holder.container.getBackground();
            holder.dayText = convertView.findViewById(R.id.calendar_manse_day_tv);
            holder.hanjaText = convertView.findViewById(R.id.calendar_manse_hanja_tv);
            holder.lunarText = convertView.findViewById(R.id.calendar_manse_lunar_tv);
            holder.sonText = convertView.findViewById(R.id.calendar_manse_son_tv);
            holder.jeolText = convertView.findViewById(R.id.calendar_manse_jelo_tv);
            holder.bottomLine = convertView.findViewById(R.id.calendar_manse_bottom_line);
            holder.horizontalLine = convertView.findViewById(R.id.calendar_manse_horizontal_line);

            convertView.setTag(holder);
        }else{
            holder = (CalendarManseAdapter.ViewHolder)convertView.getTag();
        }

        // The empty-string concatenation turns the item into text, so padding cells show "" and
        // take the else branch.
        holder.dayText.setText("" + getItem(position));
        if(!holder.dayText.getText().equals("")) {
            // Day text to model index: "15" gives row 14. A non-numeric day string would throw
            // here.
            int row = Integer.parseInt(getItem(position).toString()) - 1;
            // getUmdate must be at least eight characters, with year in 0-3, month in 4-5 and day
            // in 6-7; month and day keep leading zeros, as the label check expects.
            String month = manseModels.get(row).getUmdate().substring(4, 6);
            String day = manseModels.get(row).getUmdate().substring(6, 8);
            holder.hanjaText.setText(manseModels.get(row).getDay_h()+manseModels.get(row).getDay_e());
            holder.jeolText.setText(manseModels.get(row).getJeol());
            // Visibility is reset to VISIBLE because a recycled cell may come from a padding cell
            // that hid these views.
            holder.hanjaText.setVisibility(View.VISIBLE);
            holder.lunarText.setVisibility(View.VISIBLE);
            holder.jeolText.setVisibility(View.VISIBLE);
            holder.sonText.setVisibility(View.VISIBLE);

            // Lunar days 9, 10, 19, 20, 29 and 30 are marked as 손없는날
            if(day.equals("09") || day.equals("19") || day.equals("29") || day.equals("10") || day.equals("20") || day.equals("30"))
                holder.sonText.setText("손없는날");
            else
                holder.sonText.setVisibility(View.INVISIBLE);

            // The flag is compared as the string "1"; when it matches, a prefix is added to the
            // lunar label.
            if(manseModels.get(row).getYoun().equals("1"))
                holder.lunarText.setText("윤." + month + "." + day);
            else
                holder.lunarText.setText(month + "." + day);

            holder.hanjaText.setTextColor(context.getResources().getColor(R.color.hanjaColor));

            // The listener is replaced on every bind so a recycled cell opens the day it now
            // shows.
            holder.container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The row is recomputed at click time from the captured final position.
                    int row = Integer.parseInt(getItem(position).toString()) - 1;
                    dialog = CalendarManseDialogFragment.newInstance(
                            "\n양력 : " + manseModels.get(row).getNo().substring(0, 4)+ "년 " + manseModels.get(row).getNo().substring(4, 6) + "월 " + manseModels.get(row).getNo().substring(6,8) + "일" + "\n\n" +
                                    "음력 : " + manseModels.get(row).getUmdate().substring(0, 4)+ "년 " + manseModels.get(row).getUmdate().substring(4, 6) + "월 " + manseModels.get(row).getUmdate().substring(6,8) + "일" + "\n\n" +
                                    "날짜 : " + manseModels.get(row).getYear_h() + manseModels.get(row).getYear_e() + "년" + " " + manseModels.get(row).getMonth_h() + manseModels.get(row).getMonth_e() + "월" + " " + manseModels.get(row).getDay_h() + manseModels.get(row).getDay_e() + "일" + " " + "\n\n" +
                                    "절입 : " + manseModels.get(row).getJeol() + " [ " + manseModels.get(row).getJeoltime() + " ] "
                            , null, true);
                    // The cast fails if the adapter was built with any context other than that
                    // activity.
                    dialog.show( ( (CalendarManseActivity)context).getSupportFragmentManager(), "copyrightDialog");
                }
            });

        }else{
            // Padding cells clear the listener so a recycled cell does not open the previous day's
            // dialog.
            holder.container.setOnClickListener(null);
            holder.hanjaText.setVisibility(View.INVISIBLE);
            holder.lunarText.setVisibility(View.INVISIBLE);
            holder.jeolText.setVisibility(View.INVISIBLE);
            holder.sonText.setVisibility(View.INVISIBLE);
        }

        // Reset on every bind because a recycled Saturday cell may have hidden it.
        holder.horizontalLine.setVisibility(View.VISIBLE);
        // Positions 0, 7, 14 get the Sunday colour; 6, 13, 20 get the Saturday colour and lose the
        // line on the right-hand column.
        if(position %7 == 0){
            holder.dayText.setTextColor(context.getResources().getColor(R.color.sundayColor));

        }else if ((position+1)%7 == 0){
            holder.dayText.setTextColor(context.getResources().getColor(R.color.saturdayColor));
            holder.horizontalLine.setVisibility(View.GONE);

        }else {
            holder.dayText.setTextColor(context.getResources().getColor(android.R.color.primary_text_light));
        }

        calendar = Calendar.getInstance();
        // Day of month without zero padding (5 gives "5"), so dayNumbers entries must also be
        // unpadded for the highlight to match.
        String userFromDate = String.valueOf(calendar.get(calendar.DAY_OF_MONTH));
        nowMillis = System.currentTimeMillis();
        today = new Date(nowMillis);
        yearFormat = new SimpleDateFormat("yyyy", Locale.KOREA);
        monthFormat = new SimpleDateFormat("MM", Locale.KOREA);
        dayFormat = new SimpleDateFormat("dd", Locale.KOREA);

        String yyyyMM = yearFormat.format(today) + monthFormat.format(today);
        // A padding cell never matches, since its "" is never a day of month.
        if(currentYearMonth.equals(yyyyMM) && userFromDate.equals(getItem(position))){
            holder.container.setBackgroundResource(R.drawable.bg_manse_today);
        }else{
            // Restores the background captured at inflation so a recycled cell loses a previous
            // highlight.
            holder.container.setBackground(holder.defaultBackground);
        }

        return convertView;


    }


}

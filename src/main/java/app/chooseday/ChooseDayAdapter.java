/*
 * Fills one grid cell per entry of a month calendar list: each non-blank cell shows the day
 * number, a lunar date, an optional 손없는날 marker and three looked-up results, each tinted with a
 * good, usual or bad colour. getView takes the day string as a 1-based index into manseModels and
 * derives the second result from element 0 of chooseDayModels. The first and third results come
 * from a CalendarDatabase lookup. Tapping a cell maps the displayed texts back to string resources
 * and shows them together in a CalendarDialogFragment. Column position sets the weekend colours,
 * and today's cell gets a highlighted background.
 */
package app.chooseday;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import calendar.ui.CalendarDialogFragment;
import com.valvoria.goodday.Fortune.Activitys.ChooseDays.ChooseDayActivity;
import com.valvoria.goodday.Fortune.Activitys.ChooseDays.Models.ChooseDayManseModels;
import com.valvoria.goodday.Fortune.Activitys.ChooseDays.Models.ChooseDayModels;
import com.valvoria.goodday.R;
import database.CalendarDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ChooseDayAdapter extends BaseAdapter {
    private SimpleDateFormat yearFormat;
    private SimpleDateFormat monthFormat;
    private SimpleDateFormat dayFormat;
    private Date nowDate;
    private Calendar calendar;
    private long timeMillis;

    private Context context;
    /**
     * Day numbers as strings, one per grid cell; an empty string marks a blank cell with no day,
     * and any non-empty entry must parse as an integer.
     */
    private ArrayList<String> days;
    /**
     * Read at day number minus one, so entry 0 must describe day 1 and the list needs at least as
     * many entries as the largest day shown.
     */
    private ArrayList<ChooseDayManseModels> manseModels;
    /**
     * Only element 0 is read; its getters T01 to T12 supply the second result text.
     */
    private ArrayList<ChooseDayModels> chooseDayModels;
    /**
     * Compared with the current year and month formatted as yyyyMM, so it must use that same
     * six-digit form, e.g. "202403", for the today highlight to appear.
     */
    private String todayKey;

    /**
     * Shared by all cells and overwritten on each tap before the dialog text is built.
     */
    private String triangleDesc, resultDesc02, resultDesc03;
    private CalendarDialogFragment dialog;
    private CalendarDatabase calculator;

    public ChooseDayAdapter(Context context, ArrayList<String> days, ArrayList<ChooseDayManseModels> manseModels, ArrayList<ChooseDayModels> chooseDayModels, String todayKey) {
        this.context = context;
        this.days = days;
        this.manseModels = manseModels;
        this.chooseDayModels = chooseDayModels;
        this.todayKey = todayKey;
    }

    @Override
    public int getCount() {
        // One cell per entry of days, blank entries included.
        return days.size();
    }

    @Override
    public Object getItem(int i) {
        return days.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the id; the adapter has no stable ids.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // New cells are inflated and their views cached in a ViewHolder; recycled cells reuse the
        // tag, so every visibility, text, colour and listener below must be set again for the new
        // position.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chooseday_body, parent, false);
            holder = new ViewHolder();
            holder.container = convertView.findViewById(R.id.relative_chooseday);
            holder.dayText = convertView.findViewById(R.id.chooseday_day_tv);
            holder.lunarText = convertView.findViewById(R.id.chooseday_lunar);
            holder.sonText = convertView.findViewById(R.id.chooseday_son_tv);
            holder.triangleText = convertView.findViewById(R.id.chooseday_result_01);
            holder.resultText02 = convertView.findViewById(R.id.chooseday_result_02);
            holder.resultText03 = convertView.findViewById(R.id.chooseday_result_03);
            holder.bottomLine = convertView.findViewById(R.id.chooseday_bottom_line);
            holder.horizontalLine = convertView.findViewById(R.id.chooseday_horizontal_line);
            // Captured once at inflation so that a recycled cell which was highlighted as today
            // can be restored to its plain background further down.
            holder.defaultBackground = holder.container.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.dayText.setText(getItem(i) + "");
        // Blank padding cells skip all lookups and go to the else branch, which hides the result
        // views and removes the click listener.
        if (!holder.dayText.getText().equals("")) {
            holder.triangleText.setVisibility(View.VISIBLE);
            holder.resultText02.setVisibility(View.VISIBLE);
            holder.resultText03.setVisibility(View.VISIBLE);
            holder.lunarText.setVisibility(View.VISIBLE);
            // Example: day "5" reads manseModels index 4.
            int ManseIndex = Integer.parseInt(getItem(i).toString()) - 1;
            // Characters 6 and 7 of the umdate string; for "20240309" this yields "09", which is
            // in the list below and shows the marker.
            String udDate = manseModels.get(ManseIndex).getUmdate().substring(6, 8);
            if (udDate.equals("09") || udDate.equals("19") || udDate.equals("29") || udDate.equals("10") || udDate.equals("20") || udDate.equals("30")) {
                holder.sonText.setVisibility(View.VISIBLE);
                holder.sonText.setText("손없는날");
                holder.sonText.setTextColor(context.getResources().getColor(R.color.choosedaygood));
            } else {
                holder.sonText.setVisibility(View.INVISIBLE);
            }
            // Each day_e character picks one getter, offset so that 寅 maps to T01 while 子 and 丑
            // wrap to T11 and T12; e.g. 午 gives T05.
            if (manseModels.get(ManseIndex).getDay_e().equals("子")) {
                holder.resultText02.setText(chooseDayModels.get(0).getT11());
            } else if (manseModels.get(ManseIndex).getDay_e().equals("丑")) {
                holder.resultText02.setText(chooseDayModels.get(0).getT12());
            } else if (manseModels.get(ManseIndex).getDay_e().equals("寅")) {
                holder.resultText02.setText(chooseDayModels.get(0).getT01());
            } else if (manseModels.get(ManseIndex).getDay_e().equals("卯")) {
                holder.resultText02.setText(chooseDayModels.get(0).getT02());
            } else if (manseModels.get(ManseIndex).getDay_e().equals("辰")) {
                holder.resultText02.setText(chooseDayModels.get(0).getT03());
            } else if (manseModels.get(ManseIndex).getDay_e().equals("巳")) {
                holder.resultText02.setText(chooseDayModels.get(0).getT04());
            } else if (manseModels.get(ManseIndex).getDay_e().equals("午")) {
                holder.resultText02.setText(chooseDayModels.get(0).getT05());
            } else if (manseModels.get(ManseIndex).getDay_e().equals("未")) {
                holder.resultText02.setText(chooseDayModels.get(0).getT06());
            } else if (manseModels.get(ManseIndex).getDay_e().equals("申")) {
                holder.resultText02.setText(chooseDayModels.get(0).getT07());
            } else if (manseModels.get(ManseIndex).getDay_e().equals("酉")) {
                holder.resultText02.setText(chooseDayModels.get(0).getT08());
            } else if (manseModels.get(ManseIndex).getDay_e().equals("戌")) {
                holder.resultText02.setText(chooseDayModels.get(0).getT09());
            } else if (manseModels.get(ManseIndex).getDay_e().equals("亥")) {
                holder.resultText02.setText(chooseDayModels.get(0).getT10());
            }
            // A youn value of "1" prefixes 윤. to the lunar text; umdate "20240315" then shows
            // "윤.03.15", otherwise "03.15".
            if (manseModels.get(ManseIndex).getYoun().equals("1")) {
                holder.lunarText.setText("윤." + manseModels.get(ManseIndex).getUmdate().substring(4, 6) + "." + manseModels.get(ManseIndex).getUmdate().substring(6, 8));
            } else {
                holder.lunarText.setText(manseModels.get(ManseIndex).getUmdate().substring(4, 6) + "." + manseModels.get(ManseIndex).getUmdate().substring(6, 8));
            }

            // choiceDay is keyed by "month_" plus month_e and by day_e; tcurtr is keyed by year_e
            // and by day_h and day_e joined into one string.
            calculator = new CalendarDatabase();
            String choiceDay = calculator.getChoiceGoodDay("month_" + manseModels.get(ManseIndex).getMonth_e(), manseModels.get(ManseIndex).getDay_e());
            final String tcurtr = calculator.getTriangle(manseModels.get(ManseIndex).getYear_e(), manseModels.get(ManseIndex).getDay_h() + manseModels.get(ManseIndex).getDay_e());
            // The colour is chosen from the looked-up text; a value outside these three keeps
            // whatever colour the view already had.
            if (tcurtr.equals("생갑순")) {
                holder.triangleText.setTextColor(context.getResources().getColor(R.color.choosedaygood));
            } else if (tcurtr.equals("병갑순")) {
                holder.triangleText.setTextColor(context.getResources().getColor(R.color.choosedayusually));
            } else if (tcurtr.equals("사갑순")) {
                holder.triangleText.setTextColor(context.getResources().getColor(R.color.choosedaybad));
            }

            // The colour of the second result follows the text just set from chooseDayModels,
            // sorting its eight possible labels into good, usual and bad.
            if (holder.resultText02.getText().equals("귀혼") || holder.resultText02.getText().equals("유혼")) {
                holder.resultText02.setTextColor(context.getResources().getColor(R.color.choosedayusually));
            } else if (holder.resultText02.getText().equals("복덕") || holder.resultText02.getText().equals("천의")) {
                holder.resultText02.setTextColor(context.getResources().getColor(R.color.choosedaygood));
            } else if (holder.resultText02.getText().equals("화해") || holder.resultText02.getText().equals("절명")) {
                holder.resultText02.setTextColor(context.getResources().getColor(R.color.choosedaybad));
            } else if (holder.resultText02.getText().equals("절체")) {
                holder.resultText02.setTextColor(context.getResources().getColor(R.color.choosedayusually));
            } else if (holder.resultText02.getText().equals("생기")) {
                holder.resultText02.setTextColor(context.getResources().getColor(R.color.choosedaygood));
            }

            // Six labels ending in 황도 take the good colour and six ending in 흑도 take the bad
            // colour.
            if (choiceDay.equals("금궤황도") || choiceDay.equals("천덕황도") || choiceDay.equals("청룡황도") || choiceDay.equals("명당황도") || choiceDay.equals("사명황도") || choiceDay.equals("옥당황도")) {
                holder.resultText03.setTextColor(context.getResources().getColor(R.color.choosedaygood));
            } else if (choiceDay.equals("백호흑도") || choiceDay.equals("천뢰흑도") || choiceDay.equals("현무흑도") || choiceDay.equals("구진흑도") || choiceDay.equals("천형흑도") || choiceDay.equals("주작흑도")) {
                holder.resultText03.setTextColor(context.getResources().getColor(R.color.choosedaybad));
            }

            holder.triangleText.setText(tcurtr);
            holder.resultText03.setText(choiceDay);

            // Shows the descriptions of the three results of the tapped day in a dialog
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener reads the texts back from the holder's views at tap time, so
                    // the descriptions follow what the cell displays.
                    if (holder.triangleText.getText().toString().equals("생갑순")) {
                        triangleDesc = context.getResources().getString(R.string.triangle_01);
                    } else if (holder.triangleText.getText().toString().equals("병갑순")) {
                        triangleDesc = context.getResources().getString(R.string.triangle_02);
                    } else if (holder.triangleText.getText().toString().equals("사갑순")) {
                        triangleDesc = context.getResources().getString(R.string.triangle_03);
                    }

                    if (holder.resultText02.getText().equals("귀혼")) {
                        resultDesc02 = context.getResources().getString(R.string.chooseday_08);
                    } else if (holder.resultText02.getText().equals("유혼")) {
                        resultDesc02 = context.getResources().getString(R.string.chooseday_04);
                    } else if (holder.resultText02.getText().equals("복덕")) {
                        resultDesc02 = context.getResources().getString(R.string.chooseday_06);
                    } else if (holder.resultText02.getText().equals("천의")) {
                        resultDesc02 = context.getResources().getString(R.string.chooseday_02);
                    } else if (holder.resultText02.getText().equals("화해")) {
                        resultDesc02 = context.getResources().getString(R.string.chooseday_05);
                    } else if (holder.resultText02.getText().equals("절명")) {
                        resultDesc02 = context.getResources().getString(R.string.chooseday_07);
                    } else if (holder.resultText02.getText().equals("절체")) {
                        resultDesc02 = context.getResources().getString(R.string.chooseday_03);
                    } else if (holder.resultText02.getText().equals("생기")) {
                        resultDesc02 = context.getResources().getString(R.string.chooseday_01);
                    }
                    if (holder.resultText03.getText().equals("금궤황도")) {
                        resultDesc03 = context.getResources().getString(R.string.chooseday02_01);
                    } else if (holder.resultText03.getText().equals("천덕황도")){
                        resultDesc03 = context.getResources().getString(R.string.chooseday02_02);
                    } else if (holder.resultText03.getText().equals("청룡황도")){
                        resultDesc03 = context.getResources().getString(R.string.chooseday02_03);
                    } else if (holder.resultText03.getText().equals("명당황도")){
                        resultDesc03 = context.getResources().getString(R.string.chooseday02_04);
                    } else if (holder.resultText03.getText().equals("사명황도")){
                        resultDesc03 = context.getResources().getString(R.string.chooseday02_05);
                    } else if (holder.resultText03.getText().equals("옥당황도")){
                        resultDesc03 = context.getResources().getString(R.string.chooseday02_06);
                    } else if (holder.resultText03.getText().equals("백호흑도")){
                        resultDesc03 = context.getResources().getString(R.string.chooseday02_07);
                    } else if (holder.resultText03.getText().equals("천뢰흑도")){
                        resultDesc03 = context.getResources().getString(R.string.chooseday02_08);
                    } else if (holder.resultText03.getText().equals("현무흑도")){
                        resultDesc03 = context.getResources().getString(R.string.chooseday02_09);
                    } else if (holder.resultText03.getText().equals("구진흑도")){
                        resultDesc03 = context.getResources().getString(R.string.chooseday02_10);
                    } else if (holder.resultText03.getText().equals("천형흑도")){
                        resultDesc03 = context.getResources().getString(R.string.chooseday02_11);
                    } else if (holder.resultText03.getText().equals("주작흑도")){
                        resultDesc03 = context.getResources().getString(R.string.chooseday02_12);
                    }

                    // The three descriptions are joined with a blank line between each pair.
                    dialog = CalendarDialogFragment.newInstance(triangleDesc + "\n\n" + resultDesc02 + "\n\n" + resultDesc03, null, true);
                    // Casts context to ChooseDayActivity to reach its fragment manager, so the
                    // adapter must be built with that activity as its context.
                    dialog.show(((ChooseDayActivity) context).getSupportFragmentManager(), "copyrightDialog");
                }
            });

        } else {
            holder.container.setOnClickListener(null);
            holder.sonText.setVisibility(View.INVISIBLE);
            holder.triangleText.setVisibility(View.INVISIBLE);
            holder.resultText02.setVisibility(View.INVISIBLE);
            holder.resultText03.setVisibility(View.INVISIBLE);
            holder.lunarText.setVisibility(View.INVISIBLE);
        }

        // Reset first because a recycled Saturday cell may have hidden the line.
        holder.horizontalLine.setVisibility(View.VISIBLE);
        // Columns assume a seven-wide grid starting on Sunday: positions 0, 7 and 14 are Sundays,
        // and 6, 13 and 20 are Saturdays, whose divider line is hidden.
        if (i % 7 == 0) {
            holder.dayText.setTextColor(context.getResources().getColor(R.color.sundayColor));
        } else if ((i + 1) % 7 == 0) {
            holder.dayText.setTextColor(context.getResources().getColor(R.color.saturdayColor));
            holder.horizontalLine.setVisibility(View.GONE);
        } else {
            holder.dayText.setTextColor(context.getResources().getColor(android.R.color.primary_text_light));
        }

        calendar = Calendar.getInstance();
        // Day of month without a leading zero, e.g. "5", so the match below needs unpadded day
        // strings in days.
        String dTitle = String.valueOf(calendar.get(Calendar.DATE));
        timeMillis = System.currentTimeMillis();
        nowDate = new Date(timeMillis);
        yearFormat = new SimpleDateFormat("yyyy", Locale.KOREA);
        monthFormat = new SimpleDateFormat("MM", Locale.KOREA);
        dayFormat = new SimpleDateFormat("dd", Locale.KOREA);
        // Year and month of the current time, e.g. "202403".
        String setMonth = yearFormat.format(nowDate) + monthFormat.format(nowDate);

        // Highlights today's cell when the shown month is the current one
        if (todayKey.equals(setMonth) && dTitle.equals(getItem(i))) {
            holder.container.setBackgroundResource(R.drawable.bg_manse_today);
        } else {
            holder.container.setBackground(holder.defaultBackground);
        }

        return convertView;
    }

    /**
     * Caches the views of one cell plus its original background so recycled cells skip
     * findViewById.
     */
    static class ViewHolder {
        RelativeLayout container;
        TextView lunarText, dayText, sonText, triangleText, resultText02, resultText03;
        View horizontalLine, bottomLine;
        Drawable defaultBackground;
    }
}

/*
 * Pager adapter with one page per entry in dates. Each page is a grid fragment built from the
 * stored dates, model list and year-month string. FragmentStatePagerAdapter saves and destroys
 * off-screen page fragments and asks for them again as needed.
 */
package app.calendar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valvoria.goodday.Fortune.Activitys.CalendarManses.Models.CalendarManseModels;

import calendar.ui.CalendarManseGridFragment;

import java.util.ArrayList;

public class CalendarPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList dates;
    private ArrayList<CalendarManseModels> manseModels;
    private String currentYearMonth;

    public CalendarPagerAdapter(FragmentManager fm , ArrayList<String> dates, ArrayList<CalendarManseModels> manseModels, String currentY){
        super(fm);
        this.dates = dates;
        this.manseModels = manseModels;
        this.currentYearMonth = currentY;
    }



    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Fragment getItem(int position) {

        return CalendarManseGridFragment.newInstance(dates, manseModels, currentYearMonth);
    }

}

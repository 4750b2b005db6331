/*
 * Supplies pages to a view pager: the page count equals the size of days, and each position gets a
 * new ChooseDayFragment built from the four values passed to the constructor.
 */
package app.chooseday;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valvoria.goodday.Fortune.Activitys.ChooseDays.Models.ChooseDayManseModels;
import com.valvoria.goodday.Fortune.Activitys.ChooseDays.Models.ChooseDayModels;
import fragments.ChooseDayFragment;

import java.util.ArrayList;

public class ChooseDayPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList days;
    private ArrayList manseModels;
    private ArrayList chooseDayModels;
    private String todayKey;

    public ChooseDayPagerAdapter(FragmentManager fm, ArrayList<String> days, ArrayList<ChooseDayManseModels> manseModels, ArrayList<ChooseDayModels> chooseDayModels, String todayKey) {
        super(fm);
        this.days = days;
        this.manseModels = manseModels;
        this.chooseDayModels = chooseDayModels;
        this.todayKey = todayKey;
    }

    @Override
    public Fragment getItem(int i) {
        // The position is not used, so every page is created with identical arguments.
        return ChooseDayFragment.newInstance(days, manseModels, chooseDayModels, todayKey);
    }

    @Override
    public int getCount() {
        // The page count follows the number of day entries, blank cells included.
        return days.size();
    }
}

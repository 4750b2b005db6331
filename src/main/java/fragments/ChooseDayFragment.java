/*
 * Shows one month of the choose-day calendar as a grid whose cells come from ChooseDayAdapter.
 * newInstance packs the day labels, the two parcelable model lists and the year-month string into
 * the arguments, onCreate copies them into fields, and onCreateView inflates the layout and hands
 * those fields to the adapter. The keys written in newInstance must match the ones read in
 * onCreate, or the fields come back null.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.chooseday.ChooseDayAdapter;

import com.valvoria.goodday.Fortune.Activitys.ChooseDays.Models.ChooseDayManseModels;
import com.valvoria.goodday.Fortune.Activitys.ChooseDays.Models.ChooseDayModels;
import com.valvoria.goodday.R;

import java.util.ArrayList;

/**
 * One month of the choose-day calendar in a grid. All data comes from the arguments bundle, so it
 * is rebuilt from the same values when the fragment is recreated.
 */
public class ChooseDayFragment extends Fragment {

    private ArrayList<String> days;
    private ArrayList<ChooseDayManseModels> manseModels;
    private ArrayList<ChooseDayModels> chooseDayModels;
    private String yearMonth;

    /**
     * Callers should use this rather than the constructor, because a fragment built without
     * arguments leaves all four fields null.
     */
    public static ChooseDayFragment newInstance(ArrayList<String> days, ArrayList<ChooseDayManseModels> manseModels, ArrayList<ChooseDayModels> chooseDayModels, String yearMonth) {
        ChooseDayFragment fragment = new ChooseDayFragment();

        Bundle args = new Bundle();
        args.putStringArrayList("mDayList", days);
        args.putParcelableArrayList("mManseModels", manseModels);
        args.putParcelableArrayList("mChooseDayModels", chooseDayModels);
        args.putString("mYearMonth", yearMonth);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the fields stay null and reach the adapter unchanged.
        if (getArguments() != null) {
            days = getArguments().getStringArrayList("mDayList");
            manseModels = getArguments().getParcelableArrayList("mManseModels");
            chooseDayModels = getArguments().getParcelableArrayList("mChooseDayModels");
            yearMonth = getArguments().getString("mYearMonth");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_chooseday, container, false);

        // The adapter casts its context to ChooseDayActivity, so it gets the hosting activity.
        GridView gridView = view.findViewById(R.id.chooseday_grid_view);
        gridView.setAdapter(new ChooseDayAdapter(getActivity(), days, manseModels, chooseDayModels, yearMonth));

        return view;
    }
}

/*
 * Shows one month of a manse calendar as a grid. newInstance stores the day strings, the
 * CalendarManseModels list and a year-month string in the arguments, and onCreate copies them into
 * fields. onCreateView then inflates the layout and binds a CalendarManseAdapter, built from those
 * fields, to the GridView.
 */
package calendar.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.calendar.CalendarManseAdapter;

import com.valvoria.goodday.Fortune.Activitys.CalendarManses.Models.CalendarManseModels;
import com.valvoria.goodday.R;

import java.util.ArrayList;

public class CalendarManseGridFragment extends Fragment {

    private GridView dayGridView;

    private CalendarManseAdapter adapter;

    /**
     * These raw lists are filled from the arguments and hold the String days and the
     * CalendarManseModels passed to newInstance.
     */
    private ArrayList dayList;
    private ArrayList lunarToSolarModels;

    private String yearMonth;

    private void setUpAdapter(){
        // getActivity() supplies the adapter's Context. It is available here because setUpAdapter
        // is called only from onCreateView, while the fragment is attached.
        adapter = new CalendarManseAdapter(getActivity(), dayList, lunarToSolarModels, yearMonth);
        dayGridView.setAdapter(adapter);
    }

    private void initViews(View view){
        dayGridView = view.findViewById(R.id.calendar_manse_grid_view);
    }

    public static CalendarManseGridFragment newInstance(ArrayList<String> dayList, ArrayList<CalendarManseModels> lunarToSolarModels, String yearMonth){
        CalendarManseGridFragment fragment = new CalendarManseGridFragment();

        Bundle args = new Bundle();
        args.putStringArrayList("mDayList", dayList);
        // putParcelableArrayList compiles only because CalendarManseModels is Parcelable, which
        // lets the models travel in the Bundle.
        args.putParcelableArrayList("mCalendarLunarToSolarModels", lunarToSolarModels);
        args.putString("mYearMonth", yearMonth);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null){
            dayList = getArguments().getStringArrayList("mDayList");
            lunarToSolarModels = getArguments().getParcelableArrayList("mCalendarLunarToSolarModels");
            yearMonth = getArguments().getString("mYearMonth");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_manse, container, false);

        // initViews must run first, because setUpAdapter calls setAdapter on dayGridView, which
        // stays null until it is found here.
        initViews(view);
        setUpAdapter();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

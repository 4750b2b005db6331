/*
 * Fragment that inflates the off_fragment_weather layout and binds no data. newInstance gives it
 * an empty arguments bundle, and every resume sets MainActivity's static mEndToolCount back to 0.
 */
package com.valvoria.goodday.Weathers;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valvoria.goodday.Activitys.MainActivity;
import com.valvoria.goodday.R;

public class OFFWeatherFragment extends Fragment {

    /**
     * With this empty bundle set, getArguments returns a non-null bundle that holds no keys.
     */
    public static OFFWeatherFragment newInstance() {
        OFFWeatherFragment fragment = new OFFWeatherFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @SuppressLint({"LongLogTag", "RestrictedApi"})
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.off_fragment_weather, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Runs on every resume, including a return from the back stack, not just the first
        // display.
        MainActivity.mEndToolCount = 0;
        super.onResume();
    }
}

/*
 * Supplies six pager pages, each an AdviceFragment built from its position and a category label.
 * AdviceFragment uses the position to choose its header and the label as its AdviceDb lookup key.
 */
package com.valvoria.goodday.Fortune.Activitys.Advices.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valvoria.goodday.Fortune.Activitys.Advices.Fragments.AdviceFragment;

public class AdviceMainAdapter extends FragmentPagerAdapter {
    /**
     * Must match the cases 0 to 5 in getItem, since any other position returns null.
     */
    private static final int SCREEN_COUNT = 6;

    public AdviceMainAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return SCREEN_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return AdviceFragment.newInstance(0, "타로상담");
            case 1:
                return AdviceFragment.newInstance(1, "역학상담");
            case 2:
                return AdviceFragment.newInstance(2, "신점상담");
            case 3:
                return AdviceFragment.newInstance(3, "꿈해몽");
            case 4:
                return AdviceFragment.newInstance(4, "택일상담");
            case 5:
                return AdviceFragment.newInstance(5, "작명/개명");
            default:
                return null;
        }
    }

}

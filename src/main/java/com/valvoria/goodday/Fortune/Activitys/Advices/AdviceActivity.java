/*
 * Shows a screen of six advice categories as a tab strip kept in step with a ViewPager whose pages
 * come from AdviceMainAdapter. onCreate sets the layout and wires the back and info buttons, then
 * receiveData builds the tabs and pager. Selecting a tab moves the pager and recolours that tab's
 * custom label. Swiping a page selects the matching tab, which runs the same tab callback. The
 * info button creates one payment-information dialog fragment on first use and shows it whenever
 * it is not already added.
 */
package com.valvoria.goodday.Fortune.Activitys.Advices;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import dialogresult.DialogResult;
import dialogresult.DialogType;
import types.ViewerType;

import com.valvoria.goodday.Fortune.Activitys.Advices.Adapters.AdviceMainAdapter;
import com.valvoria.goodday.Fortune.Activitys.Advices.Fragments.AdvicePaymentInformationFragment;
import com.valvoria.goodday.Fortune.Dialogs.listeners.DialogButtonClickListener;
import com.valvoria.goodday.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class AdviceActivity extends FragmentActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener
{

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private AdvicePaymentInformationFragment mAdvicePaymentFragment;

    /**
     * Holds the tab labels in tab order. It is created in onCreate, filled in initTabLayout and
     * read by index in getTabView, so it must exist before receiveData runs.
     */
    private ArrayList<String> mTabList;


    /**
     * Inflates a tab_item layout with no parent and puts the label at this position into it;
     * position must be below mTabList.size() (six here) or get throws.
     */
    private View getTabView(int position)
    {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        TextView textView = view.findViewById(R.id.tab_item_textview);
        textView.setText(mTabList.get(position));
        return view;
    }

    private void initTabLayout()
    {
        // The order of these adds fixes each tab's index, which is also the pager page index used
        // in onTabSelected and onPageSelected.
        mTabList.add("타로상담");
        mTabList.add("역학상담");
        mTabList.add("신점상담");
        mTabList.add("꿈해몽");
        mTabList.add("택일상담");
        mTabList.add("작명/개명");

        mTabLayout =  findViewById(R.id.advice_tablayout);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTabList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTabList.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTabList.get(2)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTabList.get(3)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTabList.get(4)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTabList.get(5)));

        // The listener is added after the tabs, so TabLayout's automatic selection of the first
        // added tab fires no callback; the explicit update at the end of this method covers that
        // tab.
        mTabLayout.addOnTabSelectedListener(this);
        mTabLayout.setSmoothScrollingEnabled(true);
        // Every tab needs its custom view before any select or unselect callback, because
        // updateTabTextView reads the label from getCustomView() and would throw on a tab without
        // one.
        for (int i = 0; i < mTabLayout.getTabCount(); i++)
        {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(getTabView(i));
        }
        // Colours the initially selected tab (index 0 after the adds above) as selected, since
        // onTabSelected was never called for it.
        updateTabTextView(mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition()), true);
    }

    private void initView()
    {
        initTabLayout();
        initViewPager();
    }

    private void initViewPager()
    {
        mViewPager = findViewById(R.id.advice_viewpager);
        mTabLayout.addOnTabSelectedListener(this);
        mViewPager.addOnPageChangeListener(this);
        // Page positions are passed straight across to tab positions, so the adapter's pages must
        // line up with the six tabs.
        AdviceMainAdapter pageAdapter = new AdviceMainAdapter(getSupportFragmentManager());
        mViewPager.setCurrentItem(0);

        mViewPager.setAdapter(pageAdapter);
    }

    /**
     * Builds the tabs and pager only when getIntent() returns an intent.
     */
    private void receiveData()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            ViewerType type = (ViewerType) intent.getSerializableExtra("type");
            String title = intent.getStringExtra("title");
            initView();
        }
    }


    /**
     * Both branches read the same label view and differ only in colour: dark for the selected tab,
     * grey otherwise. The text is reset to the tab's own text, the label given in initTabLayout.
     * The tab must be non-null and have a custom view.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect)
    {
        TextView selectTextView;
        String selectColor;
        if (isSelect)
        {
            selectColor = "#44484b";
            selectTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
        }
        else
        {
            selectColor = "#7e8689";
            selectTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
        }

        selectTextView.setTextColor(Color.parseColor(selectColor));
        selectTextView.setText(tab.getText());
    }

    @Override
    public void finish()
    {
        // Every finish() reports RESULT_OK to the caller, including the one triggered by the back
        // image.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        switch (id)
        {
            case R.id.advice_back:
                finish();
                break;
            case R.id.advice_information:
                // Created on the first tap and reused afterwards; its listener ignores the dialog
                // result.
                if (mAdvicePaymentFragment == null)
                {
                    mAdvicePaymentFragment = AdvicePaymentInformationFragment.newInstance(DialogType.ADVICE_PAYMENT, new DialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClicked(DialogResult result) {
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {

                        }
                    });
                }
                // showNow commits at once, so isAdded is already true for a fast second tap and
                // the same fragment is not added twice, which would throw.
                if (!mAdvicePaymentFragment.isAdded())
                    mAdvicePaymentFragment.showNow(getSupportFragmentManager(), "PaymentDialog");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);

        // Must exist before receiveData, because initTabLayout appends the labels to it.
        mTabList = new ArrayList<>();
        ImageView backBtn = findViewById(R.id.advice_back);
        backBtn.setOnClickListener(this);

        ImageView infoBtn = findViewById(R.id.advice_information);
        infoBtn.setOnClickListener(this);

        // Runs after setContentView, because building the views relies on findViewById.
        receiveData();
    }


    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    /**
     * Selecting the tab calls onTabSelected, which asks the pager for the page it already shows
     * and recolours the labels. getTabAt returns null beyond the six tabs, so there must be no
     * more pages than tabs.
     */
    @Override
    public void onPageSelected(int position)
    {
        mTabLayout.getTabAt(position).select();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {
    }

    /**
     * Moving the pager fires onPageSelected, which selects this already-selected tab; TabLayout
     * treats that as a reselect, so the two callbacks do not loop.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        mViewPager.setCurrentItem(tab.getPosition());
        updateTabTextView(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabTextView(tab, false);
    }
}

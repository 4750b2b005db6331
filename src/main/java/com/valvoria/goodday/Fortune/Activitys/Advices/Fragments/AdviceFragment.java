/*
 * Shows one category page: a ListView with a header whose image and texts depend on the page
 * index, followed by that category's advisers, loaded from AdviceDb by the page name and shuffled.
 * newInstance stores the arguments and onCreate reads them before onCreateView builds the views.
 * initViews must assign the ListView before initData sets the adapter on it. The fragment acts as
 * the adapter's click listener: a tap on a row's call button opens a call confirmation dialog,
 * which is created once and reused on later taps.
 */
package com.valvoria.goodday.Fortune.Activitys.Advices.Fragments;

import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valvoria.goodday.Fortune.Activitys.Advices.Adapters.AdviceAdapter;
import com.valvoria.goodday.Fortune.Activitys.Advices.Database.AdviceDb;
import com.valvoria.goodday.Fortune.Activitys.Advices.Models.AdviceModel;
import com.valvoria.goodday.Fortune.Activitys.Advices.listeners.OnAdviceClickListener;
import com.valvoria.goodday.Fortune.Dialogs.listeners.DialogButtonClickListener;
import com.valvoria.goodday.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dialogresult.DialogResult;
import dialogresult.DialogType;

public class AdviceFragment extends Fragment implements Serializable, OnAdviceClickListener {
    private AdviceDb mAdviceDb;
    /**
     * Created on the first call-button tap and kept, so later taps show the same dialog instance.
     */
    private AdvicePaymentCallFragment mAdvicePaymentCAllFragment;
    private AdviceAdapter mAdviceAdapter;
    /**
     * Filled and shuffled by initData and returned as is by getData, so callers see the shuffled
     * order.
     */
    private ArrayList<AdviceModel> mAdviceModelsListData;
    private ListView mListView;

    // 스크린 뷰의 페이지
    private int mFragmentPage;
    /**
     * Category label such as "타로상담", used as the key for the AdviceDb lookup.
     */
    private String mFragmentPageName;

    /**
     * Page and name go into the arguments Bundle rather than fields so they survive when the
     * framework recreates the fragment; onCreate reads them back.
     */
    public static AdviceFragment newInstance(int page, String name) {
        AdviceFragment adviceFragment = new AdviceFragment();

        Bundle args = new Bundle();
        args.putInt("mFragmentPage", page);
        args.putString("mFragmentPageName", name);
        adviceFragment.setArguments(args);
        return adviceFragment;
    }

    /**
     * Public no-argument constructor the framework needs to recreate the fragment; the arguments
     * are restored separately.
     */
    public AdviceFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default of 0 means a missing page key shows the first category's header.
        mFragmentPage = getArguments().getInt("mFragmentPage", 0);
        mFragmentPageName = getArguments().getString("mFragmentPageName");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_advice, container, false);
        initViews(view);

        return view;
    }

    private void initViews(View v) {
        // Inflated with no parent because addHeaderView attaches it to the ListView later.
        View advice_list_header = LayoutInflater.from(getContext()).inflate(R.layout.advice_list_header, null);

        ImageView advice_header_img = advice_list_header.findViewById(R.id.advice_header_img);
        TextView advice_header_main = advice_list_header.findViewById(R.id.advice_header_text01);
        TextView advice_header_sub = advice_list_header.findViewById(R.id.advice_header_text02);

        // The index matches AdviceMainAdapter's positions 0 to 5; any other value leaves the
        // header layout's own defaults.
        switch (mFragmentPage) {
            case 0:
                advice_header_img.setImageResource(R.drawable.img_advice_03);

                advice_header_main.setText("타로상담 060-555-0100");
                advice_header_sub.setText("추천 타로 선생님과 바로상담은 3번");
                break;
            case 1:
                advice_header_img.setImageResource(R.drawable.img_advice_01);

                advice_header_main.setText("역학상담 060-555-0100");
                advice_header_sub.setText("추천 역학 선생님과 바로상담은 1번");
                break;
            case 2:
                advice_header_img.setImageResource(R.drawable.img_advice_02);

                advice_header_main.setText("신점상담 060-555-0100");
                advice_header_sub.setText("추천 신점 선생님과 바로상담은 2번");
                break;
            case 3:
                advice_header_img.setImageResource(R.drawable.img_advice_05);

                advice_header_main.setText("꿈해몽상담 060-555-0100");
                advice_header_sub.setText("추천 꿈해몽 선생님과 바로상담은 5번");
                break;
            case 4:
                advice_header_img.setImageResource(R.drawable.img_advice_06);

                advice_header_main.setText("택일상담 060-555-0100");
                advice_header_sub.setText("추천 택일 선생님과 바로상담은 6번");
                break;
            case 5:
                advice_header_img.setImageResource(R.drawable.img_advice_07);

                advice_header_main.setText("작명/개명상담 060-555-0100");
                advice_header_sub.setText("추천 작명/개명 선생님과 바로상담은 7번");
                break;
        }

        // The header is added before initData sets the adapter, the order that older platform
        // versions require for ListView headers; it sits above the first adviser row.
        mListView = v.findViewById(R.id.advice_listview);

        //리스트뷰 헤더 생성
        mListView.addHeaderView(advice_list_header);

        // Runs last because it sets the adapter on mListView, which must already be assigned.
        initData();
    }

    public ArrayList<AdviceModel> getData() {
        return mAdviceModelsListData;
    }

    private void initData() {
        // Each entry is copied field by field into a new AdviceModel, so the list that is shuffled
        // and shown is separate from the one AdviceDb returned; an empty result leaves only the
        // header.
        int count = 0;
        mAdviceModelsListData = new ArrayList<>();

        mAdviceDb = new AdviceDb();
        List<AdviceModel> adviceEntityList = mAdviceDb.getAdviceDb(mFragmentPageName);

        while (count < adviceEntityList.size()) {
            mAdviceModelsListData.add(new AdviceModel(
                    adviceEntityList.get(count).getCalldirectno(),
                    adviceEntityList.get(count).getAdvicecategory(),
                    adviceEntityList.get(count).getName(),
                    adviceEntityList.get(count).getCallno(),
                    adviceEntityList.get(count).getCategort01(),
                    adviceEntityList.get(count).getCategort02(),
                    adviceEntityList.get(count).getCategort03(),
                    adviceEntityList.get(count).getCategort04(),
                    adviceEntityList.get(count).getCategort05(),
                    adviceEntityList.get(count).getMainword(),
                    adviceEntityList.get(count).getWord(),
                    adviceEntityList.get(count).getCareer(),
                    adviceEntityList.get(count).getAdviceimg()));
            count++;
        }

        // Runs each time the view is created, so the adviser order changes whenever the page's
        // view is rebuilt.
        Collections.shuffle(mAdviceModelsListData);//셔플처리

        // This fragment passes itself as the listener, so call-button taps come back to
        // onItemClick.
        mAdviceAdapter = new AdviceAdapter(getContext(), mAdviceModelsListData, this);
        mListView.setAdapter(mAdviceAdapter);
    }

    @Override
    public void onItemClick(View v, int pos) {
        // Only the call button opens the dialog; the row position is not used.
        if (v.getId() == R.id.item_teacher_btn_call) {
            if (mAdvicePaymentCAllFragment == null) {
                // The listener is non-null, so the dialog's OK button still opens the dialer, but
                // its result callback does nothing here.
                mAdvicePaymentCAllFragment = AdvicePaymentCallFragment.newInstance(DialogType.ADVICE_VIEW_PAYMENT, new DialogButtonClickListener() {
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                    }

                    @Override
                    public void onDialogButtonClicked(DialogResult result) {
                    }
                });
            }

            // show runs on every tap and uses the tag "PaymentDialog" in the activity's fragment
            // manager.
            mAdvicePaymentCAllFragment.show(getActivity().getSupportFragmentManager(), "PaymentDialog");
        }
    }
}

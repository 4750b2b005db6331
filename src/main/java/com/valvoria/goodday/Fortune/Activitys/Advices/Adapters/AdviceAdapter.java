/*
 * Binds a list of AdviceModel entries to ListView rows, one inflated item_advice_list row per
 * entry, and reuses rows through a ViewHolder kept in each row's tag. For each row it finds a
 * drawable id from the entry's image name at runtime and loads it with Glide with rounded corners.
 * It then fills the name, call number, five category labels and main text, and wires two buttons.
 * The view button opens AdviceViewActivity for a result, passing the whole model as a Parcelable
 * extra. The call button hands the clicked view and the row position to the OnAdviceClickListener
 * supplied by the owning screen.
 */
package com.valvoria.goodday.Fortune.Activitys.Advices.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valvoria.goodday.Fortune.Activitys.Advices.AdviceViewActivity;
import com.valvoria.goodday.Fortune.Activitys.Advices.Models.AdviceModel;
import com.valvoria.goodday.Fortune.Activitys.Advices.listeners.OnAdviceClickListener;
import com.valvoria.goodday.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.io.Serializable;
import java.util.ArrayList;

public class AdviceAdapter extends BaseAdapter implements Serializable {
    /**
     * Request code given to startActivityForResult so the hosting Activity can pick out results
     * from the advice viewer in onActivityResult.
     */
    private static final int REQUEST_VIEWER = 2000;

    /**
     * Kept by reference, not copied, so getCount and getView always read the caller's current
     * list.
     */
    private ArrayList<AdviceModel> mAdviceModelsListData;

    /**
     * Must be an Activity for the view button to work, because its click handler casts this
     * context to Activity to start the viewer.
     */
    private Context mContext;

    /**
     * May be null; the call button then does nothing.
     */
    private OnAdviceClickListener mOnAdviceClickListener;

    public AdviceAdapter(Context context, ArrayList<AdviceModel> listData,OnAdviceClickListener onAdviceClickListener) {
        mAdviceModelsListData = listData;
        mContext = context;
        mOnAdviceClickListener = onAdviceClickListener;
    }

    @Override
    public int getCount() {
        return mAdviceModelsListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mAdviceModelsListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids, so the position itself serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView가 없다면 항목 레이아웃을 inflate해서 생성한다.
        // 이 때, ViewHolder에 findViewById를 통해 반환받은 View를 넣어주고 setTag로 convertView에 뷰홀더를 붙여준다(convertView가 Holder를 갖고 있게)
        final AdviceModel adviceModel = (AdviceModel) getItem(position);
        ViewHolder viewHolder;
        // A non-null convertView is a recycled row that already carries the ViewHolder attached in
        // the first branch, so findViewById runs only once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_advice_list, parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getItem으로 현재 순서(position)에 해당하는 객체를 반환받는다.
        AdviceModel listData = (AdviceModel) getItem(position);

        String imgName = listData.getAdviceimg();
        // getIdentifier looks up the drawable by name at runtime and returns 0 when no drawable of
        // that name exists.
        int resourceId = mContext.getResources().getIdentifier(imgName, "drawable", mContext.getPackageName());

       // RoundedCornersTransformation(10, 0, ALL) rounds all four corners with radius 10 and no
       // margin; every bind loads into the holder's ImageView, replacing the image left by the
       // row's previous position.
       Glide.with(mContext)
               .load(resourceId).
               apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))).into(viewHolder.imageView);

        viewHolder.nameView.setText(listData.getName());

        // The number is wrapped in parentheses, so a call number of 1234 shows as "(1234)".
        viewHolder.callNoView.setText("("+listData.getCallno()+")");

        viewHolder.category01View.setText(listData.getCategort01());

        viewHolder.category02View.setText(listData.getCategort02());

        viewHolder.category03View.setText(listData.getCategort03());

        viewHolder.category04View.setText(listData.getCategort04());

        viewHolder.category05View.setText(listData.getCategort05());

        viewHolder.mainWordView.setText(listData.getMainword());

        // A new listener is set on every bind and replaces the one from the row's previous
        // position; it captures this position's model through the final local.
        viewHolder.viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)mContext).startActivityForResult(new Intent(mContext,AdviceViewActivity.class).putExtra("getCallno",(Parcelable) adviceModel),REQUEST_VIEWER);
            }
        });

        // The clicked view itself is passed on so the listener can check its id, as AdviceFragment
        // does against item_teacher_btn_call.
        viewHolder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAdviceClickListener != null) {
                    // The second argument is the row position.
                    mOnAdviceClickListener.onItemClick(v, position);
                }

            }
        });

        return convertView;
    }

    /**
     * Holds the row's child views, looked up once in the constructor; getView reads the fields
     * directly.
     */
    private static class ViewHolder {
        ImageView imageView;
        TextView viewButton;
        TextView callButton;
        TextView nameView;
        TextView callNoView;
        TextView category01View;
        TextView category02View;
        TextView category03View;
        TextView category04View;
        TextView category05View;
        TextView mainWordView;

        public ViewHolder(View v) {
            imageView = v.findViewById(R.id.item_teacher_img);
            viewButton = v.findViewById(R.id.item_teacher_btn_view);
            callButton = v.findViewById(R.id.item_teacher_btn_call);
            nameView = v.findViewById(R.id.item_teacher_name);
            callNoView = v.findViewById(R.id.item_teacher_call_no);
            category01View = v.findViewById(R.id.item_categort01);
            category02View = v.findViewById(R.id.item_categort02);
            category03View = v.findViewById(R.id.item_categort03);
            category04View = v.findViewById(R.id.item_categort04);
            category05View = v.findViewById(R.id.item_categort05);
            mainWordView = v.findViewById(R.id.item_teacher_word);
        }
    }
}

/*
 * Renders a list row of up to thirty image slots for LottoNumber items, setting each slot to a
 * drawable from the item and playing a grow-from-center animation on it. A single ScaleAnimation
 * is built in the constructor and shared by every slot and holder, and onCreateViewHolder sets its
 * duration to 2000 ms each time a holder is made. setTextSize stores a size code, and
 * changeTextSize later converts it to pixels for whatever text views a caller passes in; the
 * adapter never calls changeTextSize itself.
 */
package app.fortune.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.animation.DisplayUtils;
import app.fortune.model.LottoNumber;
import app.prefs.AppPrefs;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class LottoAdapter extends AdapterDelegate {

    private AppPrefs dataManager;
    private Animation animation;
    /**
     * Size in dp set by setTextSize, one of 14, 15 or 16; it stays 0 until a known code is given.
     */
    private int textSize;

    public LottoAdapter() {
        // Scales both axes from 0 to 1 around the view's own center, since the 0.5 pivot values
        // are fractions of its width and height.
        animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }

    @Override
    protected boolean isForViewType(Object items, int pos) {
        return isLottoItem((ArrayList) items, pos);
    }

    @Override
    protected void onBindViewHolder(Object items, int pos, RecyclerView.ViewHolder holder, List payloads) {
        bindLottoItem((ArrayList) items, pos, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        dataManager = AppPrefs.getInstance(parent.getContext());
        animation.setDuration(2000L);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_lotto_number, parent, false);
        return new LottoViewHolder(view);
    }

    public void changeTextSize(TextView... tvs) {
        // The conversion happens before the empty check and uses the current textSize. With code
        // "M" each view gets dpToPx(15) pixels, and before any setTextSize call it gets dpToPx(0).
        int resultTextSize = DisplayUtils.dpToPx(textSize);
        if (tvs == null || tvs.length == 0) return;
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, resultTextSize);
        }
    }

    protected boolean isLottoItem(ArrayList items, int pos) {
        return items.get(pos) instanceof LottoNumber;
    }

    protected void bindLottoItem(ArrayList items, int pos, RecyclerView.ViewHolder holder, List payloads) {
        LottoViewHolder lottoViewHolder = (LottoViewHolder) holder;
        LottoNumber item = (LottoNumber) items.get(pos);
        // These are drawable resource ids, not lotto numbers. There must be no more than 30, one
        // per number view. On a reused holder, slots past the array length are cleared.
        int[] resourceIds = item.getLottoNumbers();

        for (int i = 0; i < resourceIds.length; i++) {
            int resourceId = resourceIds[i];
            ImageView imageView = lottoViewHolder.numberViews[i];

            imageView.setImageResource(resourceId);
            // The same Animation object is started on each view, so all slots bound together share
            // its timing.
            imageView.startAnimation(animation);
        }
        for (int i = resourceIds.length; i < lottoViewHolder.numberViews.length; i++) {
            lottoViewHolder.numberViews[i].setImageDrawable(null);
        }
    }


    public void setTextSize(String size) {
        // An unknown code leaves the previous size in place, and a null code throws
        // NullPointerException from the String switch.
        switch (size) {
            case "S":
                textSize = 14;
                break;
            case "M":
                textSize = 15;
                break;
            case "L":
                textSize = 16;
                break;

        }
    }

    private static class LottoViewHolder extends RecyclerView.ViewHolder {
        ImageView[] numberViews;
        private AppPrefs dataManager;

        public LottoViewHolder(View itemView) {
            super(itemView);
            dataManager = AppPrefs.getInstance(itemView.getContext());
            Context context = itemView.getContext();
            String pkName = context.getPackageName();

            // Thirty ids, lotto_number_iv1 to lotto_number_iv30, are looked up by name; this
            // length caps how many resource ids bindLottoItem can accept.
            numberViews = new ImageView[30];
            for (int i = 0; i < numberViews.length; i++) {
                Resources res = context.getResources();
                int numberId = res.getIdentifier("lotto_number_iv" + (i + 1), "id", pkName);
                numberViews[i] = itemView.findViewById(numberId);
            }
        }


    }
}

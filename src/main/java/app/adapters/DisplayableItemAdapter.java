package app.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

import c2.b_2;

import java.io.Serializable;
import java.util.ArrayList;

import app.delegates.EmptyDelegate;
import app.delegates.FaceIdContentsDelegate;
import app.delegates.FortContentsDelegate;
import app.delegates.FortuneDetailDelegate;
import app.delegates.FortuneResultDelegate;
import app.delegates.FortuneScoreDelegate;
import app.delegates.FortuneSummaryDelegate;
import app.delegates.FortuneTitleDelegate;
import app.delegates.FortuneViewDelegate;
import app.delegates.HahowonDelegate;
import app.delegates.ImageItemDelegate;
import app.delegates.IncheonDelegate;
import app.delegates.IntroMessageDelegate;
import app.delegates.LinkItemDelegate;
import app.delegates.ListItemDelegate;
import app.delegates.LoveTimeDelegate;
import app.delegates.MenuButtonDelegate;
import app.delegates.MenuCategoryDelegate;
import app.delegates.MenuItemDelegate;
import app.delegates.MyStoryDelegate;
import app.delegates.NameMenuCategoryDelegate;
import app.delegates.SajuHeaderDelegate;
import app.delegates.SajuTextDelegate;
import app.delegates.SajuTitleTextDelegate;
import app.delegates.ShareInfoDelegate;
import app.delegates.SuhabFaceDelegate;
import app.delegates.TextItemDelegate;
import app.delegates.TitleItemDelegate;
import app.delegates.TopItemDelegate;

public class DisplayableItemAdapter extends RecyclerView.Adapter implements Serializable {
    private ArrayList listItems;
    private b_2 delegateManager;

    public DisplayableItemAdapter(ArrayList<DisplayableItem> items) {
        // The list is kept by reference. Callers that change it must notify this adapter so the
        // rows match.
        this.listItems = items;
        delegateManager = new b_2();
        delegateManager
                .addDelegate(new TopItemDelegate())
                .addDelegate(new IntroMessageDelegate())
                .addDelegate(new LoveTimeDelegate())
                .addDelegate(new FortuneViewDelegate())
                .addDelegate(new FortuneDetailDelegate())
                .addDelegate(new FortuneScoreDelegate())
                .addDelegate(new FortuneSummaryDelegate())
                .addDelegate(new FortuneResultDelegate())
                .addDelegate(new MenuCategoryDelegate())
                .addDelegate(new SajuHeaderDelegate())
                .addDelegate(new SajuTextDelegate())
                .addDelegate(new SajuTitleTextDelegate())
                .addDelegate(new IncheonDelegate())
                .addDelegate(new MenuItemDelegate())
                .addDelegate(new MenuButtonDelegate())
                .addDelegate(new ImageItemDelegate())
                .addDelegate(new TitleItemDelegate())
                .addDelegate(new ListItemDelegate())
                .addDelegate(new LinkItemDelegate())
                .addDelegate(new TextItemDelegate())
                .addDelegate(new NameMenuCategoryDelegate())
                .addDelegate(new SuhabFaceDelegate())
                .addDelegate(new ShareInfoDelegate())
                .addDelegate(new EmptyDelegate())
                .addDelegate(new HahowonDelegate())
                .addDelegate(new MyStoryDelegate())
                .addDelegate(new FortContentsDelegate())
                .addDelegate(new FaceIdContentsDelegate())
                .addDelegate(new FortuneTitleDelegate())
                .addDelegate(new MenuCategoryDelegate());
    }


    @Override
    public int getItemCount() {
        // The count comes straight from the shared list.
        return listItems.size();
    }


    @Override
    public int getItemViewType(int position) {
        // View type, holder creation and binding all go through the same delegateManager. That way
        // a type returned here matches the holder built for it in onCreateViewHolder.
        return delegateManager.getItemViewType(listItems, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegateManager.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The whole list and the position are handed on, not the single item.
        delegateManager.onBindViewHolder(listItems, position, holder);
    }

    public void onChangeTextSizeEvent() {
        // The list itself is unchanged. This rebinds every visible row so that each is bound again
        // after a text size change.
        notifyDataSetChanged();
    }
}

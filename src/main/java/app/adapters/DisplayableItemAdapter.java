/*
 * Adapts a list of DisplayableItem rows for a RecyclerView by forwarding every adapter callback to
 * an AdapterDelegatesManager that holds one delegate per kind of fortune card. The constructor
 * registers the delegates. Afterwards, view-type lookup, holder creation and binding all pass
 * through the manager, using the same list this adapter keeps. The list is held by reference and
 * not copied, so anything that changes it must then call one of the notify methods for the rows to
 * update.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.io.Serializable;
import java.util.ArrayList;

import app.fortune.adapter.AnalysisAdapter;
import app.fortune.adapter.BiorhythmAdapter;
import app.fortune.adapter.CheonganAdapter;
import app.fortune.adapter.DaeunAdapter;
import app.fortune.adapter.FooterAdapter;
import app.fortune.adapter.GongmangAdapter;
import app.fortune.adapter.HeaderAdapter;
import app.fortune.adapter.JijangganAdapter;
import app.fortune.adapter.JijiAdapter;
import app.fortune.adapter.LifeFlowAdapter;
import app.fortune.adapter.LottoAdapter;
import app.fortune.adapter.OhangGraphAdapter;
import app.fortune.adapter.SamjaeAdapter;
import app.fortune.adapter.SectionAdapter;
import app.fortune.adapter.SingleFortuneAdapter;
import app.fortune.adapter.SinsalAdapter;
import app.fortune.adapter.StarInformationAdapter;
import app.fortune.adapter.StorageBaesokAdapter;
import app.fortune.adapter.StorageGanjiAdapter;
import app.fortune.adapter.StorageOhangAdapter;
import app.fortune.adapter.StorageSectionAdapter;
import app.fortune.adapter.TaroResultAdapter;
import app.fortune.adapter.TojeongAdapter;
import app.fortune.adapter.TotalFortuneAdapter;
import app.fortune.adapter.UnsungAdapter;
import app.fortune.adapter.ZodiacAdapter2;
import app.fortune.adapter.ZodiacStorageAdapter;
import app.fortune.adapter.ZodiacStorageAdapter2;

public class DisplayableItemAdapter extends RecyclerView.Adapter implements Serializable {
    /**
     * The caller's list itself, not a copy; its positions are the adapter positions passed to the
     * delegates.
     */
    private ArrayList listItems;
    /**
     * Maps each item to the delegate that lays it out; its view types are the ones RecyclerView
     * hands back to onCreateViewHolder.
     */
    private AdapterDelegatesManager delegateManager;

    public DisplayableItemAdapter(ArrayList<DisplayableItem> items) {
        this.listItems = items;
        delegateManager = new AdapterDelegatesManager();
        // The AdapterDelegates manager asks delegates in the order they are added, and the first
        // one that accepts an item decides its view type. Reordering these lines can change which
        // card an item gets if two delegates accept the same item class.
        delegateManager
                .addDelegate(new SectionAdapter())
                .addDelegate(new TotalFortuneAdapter())
                .addDelegate(new ZodiacAdapter2())
                .addDelegate(new StorageSectionAdapter())
                .addDelegate(new TojeongAdapter())
                .addDelegate(new SingleFortuneAdapter())
                .addDelegate(new LottoAdapter())
                .addDelegate(new StarInformationAdapter())
                .addDelegate(new HeaderAdapter())
                .addDelegate(new CheonganAdapter())
                .addDelegate(new JijiAdapter())
                .addDelegate(new OhangGraphAdapter())
                .addDelegate(new DaeunAdapter())
                .addDelegate(new JijangganAdapter())
                .addDelegate(new UnsungAdapter())
                .addDelegate(new SinsalAdapter())
                .addDelegate(new GongmangAdapter())
                .addDelegate(new AnalysisAdapter())
                .addDelegate(new LifeFlowAdapter())
                .addDelegate(new SamjaeAdapter())
                .addDelegate(new ZodiacStorageAdapter())
                .addDelegate(new ZodiacStorageAdapter2())
                .addDelegate(new StorageOhangAdapter())
                .addDelegate(new StorageBaesokAdapter())
                .addDelegate(new StorageGanjiAdapter())
                .addDelegate(new BiorhythmAdapter())
                .addDelegate(new TaroResultAdapter())
                .addDelegate(new FooterAdapter());
    }


    @Override
    public int getItemCount() {
        return listItems.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The manager finds the delegate for listItems.get(position) and returns that delegate's
        // view type.
        return delegateManager.getItemViewType(listItems, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a value produced by getItemViewType above, so the manager knows which
        // delegate should inflate the holder.
        return delegateManager.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is passed as the list plus position, so the delegate chosen for that position
        // casts and binds its own model.
        delegateManager.onBindViewHolder(listItems, position, holder);
    }

    /**
     * Rebinds every visible row without changing the list, so each delegate runs its bind code
     * again for the current items.
     */
    public void onChangeTextSizeEvent() {
        notifyDataSetChanged();
    }
}

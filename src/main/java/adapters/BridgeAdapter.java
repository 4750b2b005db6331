package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valvoria.goodday.Fortune.Adapters.listeners.OnRecyclerItemClickListener;

import java.util.ArrayList;

import app.fortune.adapter.BloodTypeAdapter;
import app.fortune.adapter.GunghapAdapter;
import app.fortune.adapter.TaroSelectAdapter;
import app.fortune.adapter.ZodiacAdapter;
import app.fortune.model.GungHap;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

/**
 * The picks of BridgeActivity: zodiac animals, blood types, the two people of a compatibility
 * and the face-down tarot cards, each drawn by its delegate.
 */
public class BridgeAdapter extends RecyclerView.Adapter {

    private final ArrayList items;
    private final AdapterDelegatesManager delegateManager = new AdapterDelegatesManager();
    private final ZodiacAdapter zodiacAdapter = new ZodiacAdapter();
    private final BloodTypeAdapter bloodTypeAdapter = new BloodTypeAdapter();
    private final GunghapAdapter gunghapAdapter = new GunghapAdapter();

    public BridgeAdapter(ArrayList items) {
        this.items = items;
        delegateManager.addDelegate(zodiacAdapter)
                .addDelegate(bloodTypeAdapter)
                .addDelegate(gunghapAdapter)
                .addDelegate(new TaroSelectAdapter());
    }

    /** Hands the listener to every delegate that reports taps; call it before the first layout. */
    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        zodiacAdapter.setOnItemClickListener(listener);
        bloodTypeAdapter.setmOnItemClickListener(listener);
        gunghapAdapter.setmOnItemClickListener(listener);
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /** Puts the chosen partner in the second row. */
    public void changeItem(GungHap item) {
        items.set(1, item);
        notifyItemChanged(1);
    }

    @Override
    public int getItemViewType(int position) {
        return delegateManager.getItemViewType(items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegateManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegateManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

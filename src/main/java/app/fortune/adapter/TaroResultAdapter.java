/*
 * Claims the list positions that hold a TaroResultItem, inflates the tarot result layout and keeps
 * its title, card image and WebView in a holder. On bind it sets the title text and the card
 * drawable, wraps the reading in an HTML page and loads that page into the WebView.
 */
package app.fortune.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

import app.fortune.model.TaroResultItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

/** Today's tarot card: its image and its reading (HTML, in the same wrapper as the sections). */
public class TaroResultAdapter extends AdapterDelegate {

    @Override
    protected boolean isForViewType(Object items, int position) {
        return ((ArrayList) items).get(position) instanceof TaroResultItem;
    }

    @Override
    protected void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        TaroHolder h = (TaroHolder) holder;
        TaroResultItem item = (TaroResultItem) ((ArrayList) items).get(position);
        h.title.setText(item.getTitle());
        h.card.setImageResource(item.getCardResourceId());
        // Zero margin and padding keep the text flush with the WebView's edges; the reading is
        // inserted unescaped, so its own tags take effect.
        String html = "<html><body style='margin:0px; padding:0px; line-height:160%; font-size:16px; color:#44484b;'>"
                + item.getResult() + "</body></html>";
        // The page comes from the string itself; utf-8 is named so non-ASCII text decodes
        // correctly.
        h.result.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
        // A zoom of 100 keeps the system font-size setting from scaling the fixed 16px text.
        h.result.getSettings().setTextZoom(100);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TaroHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_taro_result, parent, false));
    }

    private static class TaroHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView card;
        final WebView result;

        TaroHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.taro_result_title_tv);
            card = itemView.findViewById(R.id.taro_result_iv);
            result = itemView.findViewById(R.id.taro_result_web_view);
        }
    }
}

/*
 * Shows a stored section as a two-line title plus an HTML body. For each StorageSection, the title
 * is cut into two two-character pieces stacked on separate lines. The result markup is wrapped in
 * a styled page with a bundled font and loaded into a WebView. Text zoom is fixed and long presses
 * are consumed, so the body keeps its declared size and offers no selection menu.
 */
package app.fortune.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.StorageSection;
import app.prefs.AppPrefs;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class StorageSectionAdapter extends AdapterDelegate {

    private AppPrefs userManager;

    /**
     * Caches the title view and the WebView from layout_section_storage.
     */
    private static class StorageSectionViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        WebView webView;

        StorageSectionViewHolder(View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.storage_section_title_tv);
            webView = itemView.findViewById(R.id.storage_section_web_view);
        }
    }

    /**
     * Claims a position only when its element is a StorageSection.
     */
    protected boolean isStorageSectionItem(ArrayList itemList, int position) {
        return itemList.get(position) instanceof StorageSection;
    }

    protected void bindStorageSectionItem(ArrayList itemList, int position,
                                           RecyclerView.ViewHolder holder, List payloads) {
        StorageSectionViewHolder viewHolder = (StorageSectionViewHolder) holder;
        StorageSection storageSection = (StorageSection) itemList.get(position);
        storageSection.getTitle();
        // Takes characters 2–3 and 4–5 of the title and puts them on two lines, so "ABCDEF" shows
        // as "CD" over "EF". A title shorter than 6 characters throws
        // StringIndexOutOfBoundsException.
        viewHolder.titleTv.setText(storageSection.getTitle().substring(2,4) + "\n" + storageSection.getTitle().substring(4,6));

        // Builds a page with the body style and the font-face rule, then appends the model's
        // result markup unchanged so its tags render as HTML.
        String style = "<html><body style='margin:0px; padding:0px; " +
                "text-align:justify; " +
                "line-height:160%;" +
                "letter-spacing:-0.5px; " +
                "font-size:" + "16px; " +
                "word-spacing:1px; " + "color:#44484b;" +
                "'></body>" +
                "<style>@font-face {" +
                "font-family: 'font';" +
                "src: url('file:///android_res/font/notokrdemilight.ttf');" +
                "}" +
                "body {" +
                "font-family: 'font';" +
                "}" +
                "</style>" +
                storageSection.getResult() +
                "</html>";
        // Uses the app's font resource folder as the base URL so relative references resolve
        // there. The history URL is empty.
        viewHolder.webView.loadDataWithBaseURL("file:///android_res/font/", style, "text/html", "utf-8", "");
        viewHolder.webView.getSettings().setJavaScriptEnabled(true);
        // Pinning zoom at 100 keeps the body at 16px regardless of the system text size.
        viewHolder.webView.getSettings().setTextZoom(100);
        viewHolder.webView.setLongClickable(false);
        // Returning true consumes the long press, preventing text selection in the WebView.
        viewHolder.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    protected boolean isForViewType(Object items, int position) {
        return isStorageSectionItem((ArrayList) items, position);
    }

    @Override
    protected void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        bindStorageSectionItem((ArrayList) items, position, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        userManager = AppPrefs.getInstance(parent.getContext());
        return new StorageSectionAdapter.StorageSectionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_section_storage, parent, false));
    }
}

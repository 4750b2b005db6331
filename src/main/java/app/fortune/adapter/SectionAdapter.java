/*
 * Shows a titled text section whose body is HTML. For each Section item, the title goes into a
 * TextView, and the result markup is wrapped in a styled page and loaded into a WebView. The
 * wrapper fixes margin, justification, line height, spacing, colour and a bundled font, so every
 * section renders alike. Text zoom is pinned and long presses are consumed, so the web text
 * ignores the system font scale and offers no long-press selection.
 */
package app.fortune.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.Section;
import app.prefs.AppPrefs;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class SectionAdapter extends AdapterDelegate {

    private AppPrefs userManager;

    /**
     * Holds the title view and the WebView, found once when the holder is created.
     */
    private static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        WebView webView;

        SectionViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.section_title_tv);
            webView = itemView.findViewById(R.id.section_web_view);
        }
    }

    /**
     * Matches positions holding a Section. The items object arrives untyped and is cast to
     * ArrayList in isForViewType.
     */
    protected boolean isSectionItem(ArrayList itemList, int position) {
        return itemList.get(position) instanceof Section;
    }

    protected void bindSectionItem(ArrayList itemList, int position,
                                  RecyclerView.ViewHolder holder, List payloads) {
        SectionViewHolder viewHolder = (SectionViewHolder) holder;
        Section section = (Section) itemList.get(position);
        viewHolder.titleTv.setText(section.getTitle());
        // The page opens with the body style, then an @font-face rule that loads the bundled font
        // from android_res. After that it appends the model's result markup unchanged, so any tags
        // inside the result render as HTML.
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
                section.getResult() +
                "</html>";
        // Loads the page with an empty base URL and an empty history URL. The font is still
        // reachable because the style block names it by an absolute file URL.
        viewHolder.webView.loadDataWithBaseURL("", style, "text/html", "utf-8", "");
        viewHolder.webView.getSettings().setJavaScriptEnabled(true);
        // Fixing zoom at 100 keeps the page at its declared 16px whatever text size the device is
        // set to.
        viewHolder.webView.getSettings().setTextZoom(100);
        viewHolder.webView.setLongClickable(false);
        // Returning true consumes the long press, which keeps the WebView from starting text
        // selection on it.
        viewHolder.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    protected boolean isForViewType(Object items, int position) {
        return isSectionItem((ArrayList) items, position);
    }

    @Override
    protected void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        bindSectionItem((ArrayList) items, position, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        userManager = AppPrefs.getInstance(parent.getContext());
        return new SectionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_section, parent, false));
    }

}

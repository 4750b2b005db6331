/*
 * Renders a single fortune entry as a title plus an HTML body. The delegate claims positions
 * holding a SingleFortune and inflates layout_single_fortune. On bind it sets the title text and
 * loads the result markup into a WebView, inside a styled page that fixes spacing, colour and a
 * bundled font. Each bind reloads the WebView with fresh content, pins text zoom at 100 percent
 * and consumes long presses.
 */
package app.fortune.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.SingleFortune;
import app.prefs.AppPrefs;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class SingleFortuneAdapter extends AdapterDelegate {

    private AppPrefs userManager;

    /**
     * Public holder caching the title TextView and the WebView. The WebView is looked up under the
     * layout id single_fortune_result_tv.
     */
    public static class SingleFortuneViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        WebView resultWebView;

        public SingleFortuneViewHolder(View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.single_fortune_title_tv);
            resultWebView = itemView.findViewById(R.id.single_fortune_result_tv);
        }
    }

    /**
     * Claims a position only when the element there is a SingleFortune.
     */
    protected boolean isSingleFortuneItem(ArrayList itemList, int position) {
        return itemList.get(position) instanceof SingleFortune;
    }

    protected void bindSingleFortuneItem(ArrayList itemList, int position,
                                  RecyclerView.ViewHolder holder, List payloads) {
        SingleFortuneViewHolder viewHolder = (SingleFortuneViewHolder) holder;
        SingleFortune singleFortune = (SingleFortune) itemList.get(position);
        viewHolder.titleTv.setText(singleFortune.getTitle());

        // Wraps the model's result in a page that sets body style and the custom font, then
        // appends the result markup unchanged so its tags render as HTML.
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
                singleFortune.getResult() +
                "</html>";
        // The base URL is the app's font resource folder, so any relative URL in the page resolves
        // against it. The history URL is left empty.
        viewHolder.resultWebView.loadDataWithBaseURL("file:///android_res/font/", style, "text/html", "utf-8", "");
        viewHolder.resultWebView.getSettings().setJavaScriptEnabled(true);
        // Pinning zoom at 100 keeps the 16px text size set above regardless of the system font
        // scale.
        viewHolder.resultWebView.getSettings().setTextZoom(100);
        viewHolder.resultWebView.setLongClickable(false);
        // Returning true consumes the long press, so no selection handles or context menu appear
        // over the fortune text.
        viewHolder.resultWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    protected boolean isForViewType(Object items, int position) {
        return isSingleFortuneItem((ArrayList) items, position);
    }

    @Override
    protected void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        bindSingleFortuneItem((ArrayList) items, position, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        userManager = AppPrefs.getInstance(parent.getContext());
        return new SingleFortuneViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_single_fortune, parent, false));
    }
}

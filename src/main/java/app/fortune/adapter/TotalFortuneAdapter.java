/*
 * Binds a TotalFortuneItem to a row with a title, three images and a WebView. The item supplies
 * drawable resource ids for the images and an HTML fragment for the result text. bindItem wraps
 * that fragment in a small page with inline styling and a font from app resources before loading
 * it. The WebView's settings are applied on every bind, and long presses on it are consumed so
 * they do nothing.
 */
package app.fortune.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.TotalFortuneItem;
import app.prefs.AppPrefs;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class TotalFortuneAdapter extends AdapterDelegate {

    private AppPrefs manager;

    @Override
    protected boolean isForViewType(Object item, int position) {
        return isItemOfType((ArrayList)item, position);
    }

    @Override
    protected void onBindViewHolder(Object item, int position, RecyclerView.ViewHolder holder, List payloads) {
        bindItem((ArrayList)item, position, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        manager = AppPrefs.getInstance(parent.getContext());
        return new TotalFortuneHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_total_fortune, parent, false));
    }

    protected boolean isItemOfType(ArrayList items, int position) {
        return items.get(position) instanceof TotalFortuneItem;
    }

    protected void bindItem(ArrayList items, final int position, RecyclerView.ViewHolder holder, List payloads) {
        TotalFortuneHolder itemHolder = (TotalFortuneHolder) holder;
        final TotalFortuneItem itemClass = (TotalFortuneItem) items.get(position);
        // The three getters supply drawable resource ids, which are passed straight to
        // setImageResource.
        itemHolder.graph.setImageResource(itemClass.getTotalpoint());
        itemHolder.no1.setImageResource(itemClass.getPoint01());
        itemHolder.no2.setImageResource(itemClass.getPoint02());
        itemHolder.title.setText(itemClass.getTitle());
        String result = itemClass.getResult();
        // The page starts with a styled, empty body and a style block that declares a font face.
        // The item's result is appended and the page is closed, so a result of "<p>Hi</p>" ends as
        // ...</style><p>Hi</p></html>.
        String body = "<html><body style='margin:0px; padding:0px; text-align:justify; line-height:160%;letter-spacing:-0.5px; font-size:16px; word-spacing:1px; color:#44484b;'></body>"+
                "<style>@font-face {font-family: 'font';src: url('file:///android_res/font/notokrdemilight.ttf');}body {font-family: 'font';}</style>";
        body = body+result+"</html>";
        // The base URL places the page in the app's font resource location, which is where the
        // font-face url in the style block points.
        itemHolder.resultWebView.loadDataWithBaseURL("file:///android_res/font/", body, "text/html", "utf-8", "");

        itemHolder.resultWebView.getSettings().setJavaScriptEnabled(true);
        // Text zoom is pinned to 100 percent so the system font-size setting does not scale the
        // 16px text.
        itemHolder.resultWebView.getSettings().setTextZoom(100);

        // Disable long-press selection on the result text
        itemHolder.resultWebView.setLongClickable(false);
        // Returning true consumes the long press, so the WebView does not start its own long-press
        // handling such as text selection.
        itemHolder.resultWebView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    private static class TotalFortuneHolder extends RecyclerView.ViewHolder{

        TextView title;
        WebView resultWebView;
        ImageView graph;
        ImageView no1;
        ImageView no2;

        TotalFortuneHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.total_fortune_title_tv);
            resultWebView = itemView.findViewById(R.id.total_fortune_result_tv);
            graph = itemView.findViewById(R.id.total_fortune_graph);
            no1 = itemView.findViewById(R.id.total_fortune_no1);
            no2 = itemView.findViewById(R.id.total_fortune_no2);
        }
    }
}

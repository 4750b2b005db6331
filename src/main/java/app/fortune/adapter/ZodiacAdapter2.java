/*
 * Renders a list row for ZodiacItem items with a title, an image from the item's drawable id and a
 * WebView that shows the item's result text as HTML. The result is wrapped in a page that sets
 * margins, spacing, colour and a font loaded from the app's font resources. The WebView settings
 * and the long-press blocking are applied again on every bind. The list must be an ArrayList for
 * the casts to work.
 */
package app.fortune.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.ZodiacItem;
import app.prefs.AppPrefs;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.valvoria.goodday.R;

import java.util.ArrayList;
import java.util.List;

public class ZodiacAdapter2 extends AdapterDelegate {


    private AppPrefs dataManager;


    @Override
    protected boolean isForViewType(Object items, int pos) {
        return isZodiacItem((ArrayList) items, pos);
    }

    @Override
    protected void onBindViewHolder(Object items, int pos, RecyclerView.ViewHolder holder, List payloads) {
        bindZodiacItem((ArrayList) items, pos, holder, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        dataManager = AppPrefs.getInstance(parent.getContext());
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_zodiac, parent, false);
        return new ZodiacViewHolder(view);
    }

    protected boolean isZodiacItem(ArrayList items, int pos) {
        return items.get(pos) instanceof ZodiacItem;
    }

    protected void bindZodiacItem(ArrayList items, int pos, RecyclerView.ViewHolder holder, List payloads) {
        ZodiacViewHolder zodiacViewHolder = (ZodiacViewHolder) holder;
        ZodiacItem item = (ZodiacItem) items.get(pos);
        zodiacViewHolder.titleView.setText(item.getTitle());

        zodiacViewHolder.imageView.setImageResource(item.getResourceId());

        String htmlString = "<html><body style='margin:0px; padding:0px; text-align:justify; " +
                "line-height:160%; letter-spacing:-0.5px; word-spacing:1px; font-size:16px; " +
                "color:#44484b;'></body>" +
                "<style>" +
                "@font-face {" +
                "font-family: 'font';" +
                "src: url('file:///android_res/font/notokrdemilight.ttf');" +
                "}" +
                "body {" +
                "font-family: 'font';" +
                "}</style>" +
                item.getResult() +
                "</html>";

        // The base URL is the same font folder, so relative references in the page resolve there;
        // the empty last argument is the history URL.
        zodiacViewHolder.resultView.loadDataWithBaseURL("file:///android_res/font/", htmlString, "text/html", "utf-8", "");
        //WebView에서 javascript실행
        zodiacViewHolder.resultView.getSettings().setJavaScriptEnabled(true);
        //글자크기설정, text속성보다 우선
        //설정한 fontSize * 설정된 글자배율(%) 으로 텍스트가 화면에 표시됨
        zodiacViewHolder.resultView.getSettings().setTextZoom(100);
        //길게 누르기 비활성화
        zodiacViewHolder.resultView.setLongClickable(false);
        // Returning true marks the long press as handled, so the WebView does not go on to start
        // its own text selection.
        zodiacViewHolder.resultView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    public static class ZodiacViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;
        /**
         * Declared as WebView although it is found by the id zodiac_result_tv; the layout must
         * give that id to a WebView, or the assignment throws ClassCastException.
         */
        WebView resultView;

        public ZodiacViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.zodiac_title_tv);
            resultView = itemView.findViewById(R.id.zodiac_result_tv);
            imageView = itemView.findViewById(R.id.zodiac_iv);
        }
    }
}

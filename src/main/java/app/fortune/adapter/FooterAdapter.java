/*
 * Shows a footer row with three share buttons and handles their taps in the holder. The first
 * button asks the sharing SDK whether chat sharing is available, then sends a custom template
 * through ShareTemplates or shows a toast. The second opens the system chooser with a send intent
 * carrying fixed text. The third checks for an installed messenger app by its package name, then
 * opens its message URI with URL-encoded text or shows a toast when the app is missing. bindItem
 * only stores values from the ViewFooterItem as tags on the three buttons.
 */
package app.fortune.adapter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.fortune.model.ViewFooterItem;
import app.resources.ShareTemplates;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.valvoria.goodday.R;
import com.kakao.sdk.share.ShareClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class FooterAdapter extends AdapterDelegate {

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
        return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_view_footer, parent, false));
    }

    protected boolean isItemOfType(ArrayList items, int position) {
        return items.get(position) instanceof ViewFooterItem;
    }

    protected void bindItem(ArrayList items, final int position, RecyclerView.ViewHolder holder, List payloads) {
        FooterHolder itemHolder = (FooterHolder) holder;
        ViewFooterItem itemClass = (ViewFooterItem) items.get(position);
        itemHolder.kakaoLinkButton.setTag(itemClass.getmKaKaoLinkBtn());
        itemHolder.kakaoStoryButton.setTag(itemClass.getmKakaoStoryBtn());
        itemHolder.lineButton.setTag(itemClass.getmLineBtn());
    }

    private static class FooterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView kakaoLinkButton;
        ImageView kakaoStoryButton;
        ImageView lineButton;

        /**
         * These three are overwritten by each tap on the third button; the other buttons do not
         * touch them.
         */
        private String shareText;
        private Intent shareIntent;
        private Uri lineUri;

        public FooterHolder(View itemView) {
            super(itemView);
            kakaoLinkButton = itemView.findViewById(R.id.kakolink_btn);
            kakaoStoryButton = itemView.findViewById(R.id.kakaostory_btn);
            lineButton = itemView.findViewById(R.id.line_btn);
            kakaoLinkButton.setOnClickListener(this);
            kakaoStoryButton.setOnClickListener(this);
            lineButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            PackageManager pm = v.getContext().getPackageManager();
            v.getContext().getPackageName();

            switch (v.getId()){
                case R.id.kakolink_btn:
                    // The template is sent only when the SDK reports that sharing is available;
                    // otherwise the user gets a short toast and nothing is sent.
                    boolean isKakaoInstalled = ShareClient.getInstance().isKakaoTalkSharingAvailable(v.getContext());
                    if (isKakaoInstalled) {
                        String templateId = "1";
                        // The application context is passed rather than the view's context, so the
                        // template call holds no reference to the hosting screen.
                        ShareTemplates.KakaoCustomTemplate(v.getContext().getApplicationContext(), templateId);
                    }
                    else{
                        Toast.makeText(v.getContext(),R.string.viewfooter_kakao,Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.kakaostory_btn:

                    Intent storyintent = new Intent(Intent.ACTION_SEND);
                    // The chooser offers any app that accepts this MIME type, and the text travels
                    // in EXTRA_TEXT.
                    storyintent.setType("text/html");

                    String kakaoStoryText = "오늘의 비책\n\n " +
                            "오늘의 운세, 날씨, 미세먼지, 좋은 글, 명상 " +
                            "음악 등을 통해 성공적인 하루를 열어 " +
                            "보세요!\n\n\n " +
                            "플레이스토어\n" +
                            "https://play.google.com/store/apps/details?id=com.example.dailyapp";

                    storyintent.putExtra(Intent.EXTRA_TEXT, kakaoStoryText);
                    // createChooser makes the picker appear even when the user has set a default
                    // app for this kind of intent.
                    v.getContext().startActivity(Intent.createChooser(storyintent,"Share using text"));
                    break;

                case R.id.line_btn:

                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher activity, and that is the case the toast covers.
                    shareIntent = pm.getLaunchIntentForPackage("jp.naver.line.android");
                    if(shareIntent==null) {
                        Toast.makeText(v.getContext(), R.string.viewfooter_nhnline,Toast.LENGTH_SHORT).show();
                    }else{
                        shareText = "오늘의 비책\n\n"+"오늘의 운세, 날씨, 미세먼지, 좋은 글, 명상 "+"음악 등을 통해 성공적인 하루를 열어 "
                                +"보세요!\n\n";
                        // The message text and the store address are URL-encoded together, so
                        // spaces and newlines survive inside the URI path. If encoding threw, the
                        // unencoded text would go into the URI.
                        try {
                            shareText = URLEncoder.encode(shareText + "https://play.google.com/store/apps/details?id=com.example.dailyapp", "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        lineUri = Uri.parse("line://msg/text/" + shareText);
                        // The launch intent fetched above serves only as an install check; it is
                        // replaced by an ACTION_VIEW intent on the built URI.
                        shareIntent = new Intent(Intent.ACTION_VIEW, lineUri);
                        v.getContext().startActivity(shareIntent);
                    }
                    break;
            }
        }
    }
}

/*
 * Shows the details of one AdviceModel passed in the launch intent: an image looked up by drawable
 * name, the name and call number, call instructions with red highlights, five category labels, and
 * two WebViews that wrap the model's word and career text in a fixed styled HTML shell. onCreate
 * reads the model and calls initViews, which sets the content view itself, only when an intent is
 * present. The call and info buttons each create a payment dialog fragment on first tap and reuse
 * it afterwards. Only a system back press sets RESULT_OK; the back image just finishes.
 */
package com.valvoria.goodday.Fortune.Activitys.Advices;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import dialogresult.DialogResult;
import dialogresult.DialogType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valvoria.goodday.Fortune.Activitys.Advices.Fragments.AdvicePaymentCallFragment;
import com.valvoria.goodday.Fortune.Activitys.Advices.Fragments.AdvicePaymentInformationFragment;
import com.valvoria.goodday.Fortune.Activitys.Advices.Models.AdviceModel;
import com.valvoria.goodday.Fortune.Dialogs.listeners.DialogButtonClickListener;
import com.valvoria.goodday.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.io.Serializable;

public class AdviceViewActivity extends AppCompatActivity implements Serializable
{
    /**
     * Set once in onCreate from the intent extra; initViews reads it throughout, so it must be
     * non-null when initViews runs.
     */
    private AdviceModel mAdviceModel;

    private AdvicePaymentInformationFragment mAdvicePaymentFragment;
    private AdvicePaymentCallFragment mAdvicePaymentCAllFragment;


    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
    private void initViews()
    {
        setContentView(R.layout.activity_view_advice);

        ImageView backBtn = findViewById(R.id.advice_view_back);
        backBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView image = findViewById(R.id.advice_view_adviceimg);
        String imgName = mAdviceModel.getAdviceimg();
        // Resolves the model's image name to a drawable id in this package; getIdentifier returns
        // 0 when no drawable has that name.
        int TaroCardNumberRId = getResources().getIdentifier(imgName, "drawable", getPackageName());
        // Rounds all four corners with radius 10 and margin 0 before showing the image.
        Glide.with(this).load(TaroCardNumberRId)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))).into(image);

        TextView name = findViewById(R.id.advice_view_name);
        // Shows the call number in parentheses after the name, e.g. a name with call number 1234
        // shows as name(1234).
        name.setText(mAdviceModel.getName() + "(" + mAdviceModel.getCallno() + ")");

        // 7–9 covers "0번", and the call number starts after the prefix "전화연결 후 0번 선택 + ".
        // Its span covers the number's actual length and is skipped when the number is empty.
        String prefix = "전화연결 후 0번 선택 + ";
        String callNo = String.valueOf(mAdviceModel.getCallno());
        String Str = prefix + callNo + " 선택";
        TextView view = findViewById(R.id.advice_view_callno);
        SpannableStringBuilder ssb = new SpannableStringBuilder(Str);
        // These indices are fixed, so they only stay on "0번" while the prefix text keeps its
        // current characters.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#b93525")),7 , 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (callNo.length() > 0)
        {
            // The prefix is 15 characters long, so a call number "1234" gets the span 15 to 19,
            // which ends just before " 선택".
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#b93525")), prefix.length(), prefix.length() + callNo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        view.setText(ssb);


        // Copies the five category strings one to one into their labels.
        TextView one = findViewById(R.id.view_categort01);
        one.setText(mAdviceModel.getCategort01());
        TextView two = findViewById(R.id.view_categort02);
        two.setText(mAdviceModel.getCategort02());
        TextView three = findViewById(R.id.view_categort03);
        three.setText(mAdviceModel.getCategort03());
        TextView four = findViewById(R.id.view_categort04);
        four.setText(mAdviceModel.getCategort04());
        TextView fife = findViewById(R.id.view_categort05);
        fife.setText(mAdviceModel.getCategort05());

        WebView word = findViewById(R.id.view_teacher_word);
        // Fixes text zoom at 100 percent so the system font-size setting does not rescale the
        // page.
        word.getSettings().setTextZoom(100);
        // The model's text is appended raw after the style block, so any markup it contains is
        // rendered as HTML.
        String webDataWord =
                "<html>" +
                        "<body style='margin:0px; padding:0px; " +
                        "text-align:justify; " +
                        "line-height:160%; " +
                        "font-size:105%; " +
                        "letter-spacing:-0.5px; " +
                        "font-size:16px; " +
                        " word-spacing:1px; " +
                        "color:#44484b;" +
                        "'>" +
                        "</body>" +
                        "<style>@font-face {" +
                        "font-family: 'font';" +
                        "src: url('file:///android_res/font/notokrdemilight.ttf');" +
                        "}" +
                        "body {" +
                        "font-family: 'font';" +
                        "}" +
                        "</style>"
                        + mAdviceModel.getWord() + "</html>";

        // The android_res base URL lets the @font-face rule load the packaged font file; the empty
        // last argument is the history URL.
        word.loadDataWithBaseURL("file:///android_res/font/", webDataWord, "text/html", "utf-8", "");

        word.getSettings().setJavaScriptEnabled(true);
        word.setLongClickable(false);
        // Consuming every long click keeps the WebView from starting text selection.
        word.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Uses the same HTML shell as the word view, filled with the model's career text.
        WebView career = findViewById(R.id.view_teacher_career);
        String webDataCareer =
                "<html>" +
                        "<body style='margin:0px; padding:0px; " +
                        "text-align:justify; " +
                        "line-height:160%; " +
                        "font-size:105%; " +
                        "letter-spacing:-0.5px; " +
                        "font-size:16px; " +
                        " word-spacing:1px; " +
                        "color:#44484b;" +
                        "'>" +
                        "</body>" +
                        "<style>@font-face {" +
                        "font-family: 'font';" +
                        "src: url('file:///android_res/font/notokrdemilight.ttf');" +
                        "}" +
                        "body {" +
                        "font-family: 'font';" +
                        "}" +
                        "</style>"
                        + mAdviceModel.getCareer() + "</html>";
        career.loadDataWithBaseURL("file:///android_res/font/", webDataCareer, "text/html", "utf-8", "");

        career.getSettings().setJavaScriptEnabled(true);
        career.getSettings().setTextZoom(100);
        career.setLongClickable(false);
        career.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        TextView callBtn = findViewById(R.id.advice_view_callbtn);

        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Created on first tap and reused; its listener ignores the dialog result.
                if (mAdvicePaymentCAllFragment == null)
                {
                    mAdvicePaymentCAllFragment = AdvicePaymentCallFragment.newInstance(DialogType.ADVICE_VIEW_PAYMENT, new DialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClicked(DialogResult result) {
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {

                        }
                    });
                }
                // Both dialogs use the tag "PaymentDialog" with the same fragment manager.
                mAdvicePaymentCAllFragment.show(getSupportFragmentManager(), "PaymentDialog");
            }
        });

        ImageView infoBtn = findViewById(R.id.advice_view_information);
        infoBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Lazily created and reused in the same way as the call dialog, but with the
                // ADVICE_PAYMENT type.
                if (mAdvicePaymentFragment == null)
                {
                    mAdvicePaymentFragment = AdvicePaymentInformationFragment.newInstance(DialogType.ADVICE_PAYMENT, new DialogButtonClickListener()
                    {
                        @Override
                        public void onDialogButtonClicked(DialogResult result) {
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {

                        }
                    });
                }
                mAdvicePaymentFragment.show(getSupportFragmentManager(), "PaymentDialog");
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_OK before super finishes the activity; the back image calls finish() without
        // setting a result.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null)
        {
            // The extra named "getCallno" carries the whole AdviceModel parcelable, not just the
            // call number.
            mAdviceModel = intent.getParcelableExtra("getCallno");
            initViews();
        }
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}

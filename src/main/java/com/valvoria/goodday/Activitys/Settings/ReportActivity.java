/*
 * Sends the text the user typed to the server through the sendMail call, with a subject that
 * includes the installed package version. An empty field only shows a toast. A non-cancelable
 * progress dialog covers the call; on a reply the screen closes, and on failure it stays open so
 * the user can send again.
 */
package com.valvoria.goodday.Activitys.Settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import common.AppUtils;

import com.valvoria.goodday.Https.HttpHelper;
import com.valvoria.goodday.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportActivity extends AppCompatActivity {
    private EditText contentInput;
    private ProgressDialog progressDialog;
    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String content = contentInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(ReportActivity.this, "건의 사항을 입력해 주세요.", Toast.LENGTH_SHORT).show();
                return;
            }
            // The subject embeds the version string from AppUtils, so each report identifies the
            // build it came from.
            String subject = "[오늘의비책 - 무료 - " + AppUtils.getPackageVersion(getApplicationContext()) + "] 사용자 건의 및 오류보고";
            // The dialog is built on the first send and reused afterwards; show is called again on
            // every later send.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(ReportActivity.this, R.style.weatherprogressdialog);
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("고객님의 소중한 의견을 전달 중 입니다.");
                progressDialog.show();
            }
            progressDialog.show();
            Call<Void> call = HttpHelper.getAPI(getApplicationContext()).sendMail(subject, content);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    Toast.makeText(ReportActivity.this, "전송이 완료되었습니다.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    finish();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Toast.makeText(ReportActivity.this, "전송에 실패하였습니다.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        findViewById(R.id.header_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        contentInput = findViewById(R.id.report_acet);
        findViewById(R.id.report_send_tv).setOnClickListener(sendClickListener);
    }

    /**
     * Static accessors that expose the input field and progress dialog outside the instance.
     */
    static EditText getContentInput(ReportActivity reportActivity) {
        return reportActivity.contentInput;
    }

    static ProgressDialog getProgressDialog(ReportActivity reportActivity) {
        return reportActivity.progressDialog;
    }

    static void setProgressDialog(ReportActivity reportActivity, ProgressDialog progressDialog) {
        reportActivity.progressDialog = progressDialog;
    }
}

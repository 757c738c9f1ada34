/*
 * Collects free-text feedback and passes it to a mail app the user picks, so the app sends nothing
 * itself.
 */
package com.finance.fengyunfun.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.finance.fengyun.R;
import com.finance.fengyun.pk.PkBaseActivity;

/**
 * 意见反馈：把填写的内容交给邮件应用发送
 */
public class FeedBackActivity extends PkBaseActivity {
	private EditText feedbackText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_activity);
		initTopBar("意见反馈");
		feedbackText = (EditText) findViewById(R.id.feedback_text);
		findViewById(R.id.feedback_send).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Text is trimmed first, so a body of only spaces counts as empty and gets a
				// prompt instead of opening a blank mail.
				String text = feedbackText.getText().toString().trim();
				if (TextUtils.isEmpty(text)) {
					Toast.makeText(FeedBackActivity.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
					return;
				}
				// A bare mailto: URI with ACTION_SENDTO offers only apps that handle mailto links.
				// No recipient is set, so the user fills one in.
				Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
				mail.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
				mail.putExtra(Intent.EXTRA_TEXT, text);
				startActivity(Intent.createChooser(mail, "发送反馈"));
			}
		});
	}
}

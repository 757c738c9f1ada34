/*
 * Lists the locally stored messages for userId, one row per message with the rival's name and the
 * text, read once when the screen opens.
 */
package com.finance.fengyunfun.person;

import android.os.Bundle;

import com.finance.data.MessageHelper;
import com.finance.modle.PkMessage;

/**
 * 我的消息：MainActivity 存下的 PK 请求和 SOS 消息
 */
public class PersonMessage extends PersonListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (PkMessage message : new MessageHelper(this).queryData(userId)) {
			rows.add(new String[] { message.getRival_Name(), message.getMessage() });
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected String getTitleText() {
		return "我的消息";
	}
}

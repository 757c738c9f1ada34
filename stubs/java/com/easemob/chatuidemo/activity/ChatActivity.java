// Stand-in for the Easemob demo's ChatActivity: the messages with one user (extra "userId") and a box to send text.
package com.easemob.chatuidemo.activity;

import org.json.JSONException;
import org.json.JSONObject;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.finance.fengyun.R;

public class ChatActivity extends BaseActivity implements EMEventListener {
	public static ChatActivity activityInstance;
	private String toChatUsername;
	private String nickName;
	private String myNickName;
	private ArrayAdapter<String> adapter;
	private EditText input;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stub_chat);
		activityInstance = this;
		toChatUsername = getIntent().getStringExtra("userId");
		nickName = getIntent().getStringExtra("nickName");
		myNickName = getIntent().getStringExtra("myNickName");
		((TextView) findViewById(R.id.stub_chat_title)).setText(nickName);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.stub_chat_list)).setAdapter(adapter);
		input = (EditText) findViewById(R.id.stub_chat_input);
		findViewById(R.id.stub_chat_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendText(input.getText().toString());
			}
		});
	}

	private void sendText(String text) {
		if (TextUtils.isEmpty(text))
			return;
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.setTo(toChatUsername);
		message.addBody(new TextMessageBody(text));
		JSONObject user = new JSONObject();
		try {
			user.put("avatar", getIntent().getStringExtra("headImg"));
			user.put("nickname", myNickName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		message.setAttribute("user", user);
		EMChatManager.getInstance().sendMessage(message);
		input.setText("");
		refresh();
	}

	private void refresh() {
		adapter.clear();
		for (EMMessage message : EMChatManager.getInstance().getConversation(toChatUsername)) {
			String who = toChatUsername.equals(message.getFrom()) ? nickName : myNickName;
			adapter.add(who + ": " + message.getBody().getMessage());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
		refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		EMChatManager.getInstance().unregisterEventListener(this);
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				refresh();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (activityInstance == this)
			activityInstance = null;
	}

	public String getToChatUsername() {
		return toChatUsername;
	}
}

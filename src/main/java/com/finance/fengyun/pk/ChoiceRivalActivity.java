package com.finance.fengyun.pk;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;

import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.param.ReqParamsData;
import com.evnoza.rsp.been.RspContactsData;
import com.finance.fengyun.R;
import com.finance.fengyunfun.activity.MainActivity;
import com.finance.list.adapter.PkContactsAdapter;
import com.finance.modle.PersonInfo;
import com.zsoft.signala.hubs.HubInvokeCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择对手：通讯录里的人（op 6），已注册的可 PK，未注册的可短信邀请
 */
public class ChoiceRivalActivity extends PkBaseActivity implements PkContactsAdapter.ClickPk {

	private ListView listView;
	private String userId, cid, catId;
	private Map<String, String> contacts = new LinkedHashMap<String, String>();

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (replyFailed(msg)) {
				return;
			}
			RspData data = (RspData) msg.obj;
			RspContactsData contactsData = data.getContactsData();
			List<PersonInfo> list = contactsData.getContactsInfos();
			for (PersonInfo info : list) {
				if (TextUtils.isEmpty(info.getUserId()) && contacts.containsKey(info.getPhone())) {
					info.setNickName(contacts.get(info.getPhone()));
				}
			}
			listView.setAdapter(new PkContactsAdapter(ChoiceRivalActivity.this, list, userId, contactsData.getDownTip(),
					ChoiceRivalActivity.this));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choice_rival_activity);
		userId = getIntent().getStringExtra("userId");
		cid = getIntent().getStringExtra("cid");
		catId = getIntent().getStringExtra("catId");
		initTopBar("选择对手");
		listView = (ListView) findViewById(R.id.rival_listview);

		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String phone = cursor.getString(1).replaceAll("\\D", "");
				if (phone.length() > 0) {
					contacts.put(phone, cursor.getString(0));
				}
			}
			cursor.close();
		}
		ReqParamsData params = new ReqParamsData();
		params.setReqParam1(TextUtils.join(",", contacts.keySet()));
		params.setReqParam2(userId);
		RequestWrap req = new RequestWrap(this, mHandler, params, "http://m.app.example/api/app.ashx?op=6", 6);
		ReqTaskMonitor.getInstance().addReqTask(req, 1);
	}

	@Override
	public void onClickPk(String rivalId, final PersonInfo info) {
		if (MainActivity.hub == null) {
			Toast.makeText(this, "PK服务器未连接", Toast.LENGTH_SHORT).show();
			return;
		}
		JSONArray jsonArray = new JSONArray();
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("USERID", userId);
			jsonObj.put("TAR_USERID", rivalId);
			jsonObj.put("CID", cid);
			jsonObj.put("CATID", catId);
			jsonArray.put("10");
			jsonArray.put(jsonObj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		MainActivity.hub.Invoke("DealMsg", jsonArray, new HubInvokeCallback() {
			@Override
			public void OnResult(boolean succeeded, String response) {
				toast(succeeded ? "已向" + info.getNickName() + "发出PK请求，等待对方应答" : "PK请求发送失败");
			}

			@Override
			public void OnError(Exception ex) {
				toast("PK请求发送失败");
			}
		});
	}

	private void toast(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ChoiceRivalActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}

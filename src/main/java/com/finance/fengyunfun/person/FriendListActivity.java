/*
 * Lists the friends passed in the "friends" extra and deletes one per button press through op 14.
 * After each successful delete, the friend and its row are dropped and the result intent is
 * rewritten.
 */
package com.finance.fengyunfun.person;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evnoza.req.RspData;
import com.finance.modle.PersonInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友：列表和删除（op 14），结果 "delID" 为删掉的第一位好友的位置，删了多位时为 -2
 */
public class FriendListActivity extends PersonListActivity {
	private List<PersonInfo> friends;
	private int deleting;
	private int deletedCount = 0;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra is copied into a new list, so removals never change the list object that was
		// passed in.
		friends = new ArrayList<PersonInfo>((List<PersonInfo>) getIntent().getSerializableExtra("friends"));
		for (PersonInfo friend : friends) {
			rows.add(new String[] { friend.getNickName(), friend.getSex() });
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected String getTitleText() {
		return "我的好友";
	}

	@Override
	protected String getButtonText() {
		return "删除";
	}

	@Override
	protected void onButton(int position) {
		// The index is kept so onData knows which entry and row to drop when the reply arrives.
		deleting = position;
		request(params(userId, friends.get(position).getUserId(), null, null), 14);
	}

	@Override
	protected void onData(int op, RspData data) {
		if (data.getStatus() != 0) {
			Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
			return;
		}
		friends.remove(deleting);
		rows.remove(deleting);
		adapter.notifyDataSetChanged();
		Intent result = new Intent();
		// The first delete, say at index 3, returns delID 3. Any later delete overwrites it with
		// -2.
		result.putExtra("delID", ++deletedCount == 1 ? deleting : -2);
		setResult(RESULT_OK, result);
	}
}

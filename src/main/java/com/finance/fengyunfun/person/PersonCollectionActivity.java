/*
 * Lists saved questions (op 680) with an unsave button on each row. Unsaving sends the question's
 * FID as op 682, and its normal reply triggers a fresh op 680 fetch. The list is therefore rebuilt
 * from the server rather than edited locally.
 */
package com.finance.fengyunfun.person;

import android.os.Bundle;

import com.evnoza.req.RspData;
import com.finance.modle.ErrorInfo;

import java.util.List;

/**
 * 我的收藏：收藏的试题（op 680），取消收藏（op 682）后重新取列表
 */
public class PersonCollectionActivity extends PersonListActivity {
	private List<ErrorInfo> collections;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		request(params(userId, null, null, null), 680);
	}

	@Override
	protected String getTitleText() {
		return "我的收藏";
	}

	@Override
	protected String getButtonText() {
		return "取消收藏";
	}

	@Override
	protected void onButton(int position) {
		request(params(collections.get(position).getFID(), null, null, null), 682);
	}

	@Override
	protected void onData(int op, RspData data) {
		if (op == 682) {
			request(params(userId, null, null, null), 680);
			return;
		}
		collections = data.getErrorInfos();
		// Rows are cleared first, so a refetch replaces them instead of appending duplicates.
		rows.clear();
		for (ErrorInfo info : collections) {
			rows.add(new String[] { info.getTitle(), info.getCourseName() });
		}
		adapter.notifyDataSetChanged();
	}
}

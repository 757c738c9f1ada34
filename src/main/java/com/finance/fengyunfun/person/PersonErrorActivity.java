/*
 * Fetches the user's wrong-answer count per subject (op 667) once on create and shows one row per
 * subject. A count of 5, for example, reads "错题 5 道".
 */
package com.finance.fengyunfun.person;

import android.os.Bundle;

import com.evnoza.req.RspData;
import com.finance.modle.ErrorInfo;

/**
 * 我的错题：各科目记下的错题数（op 667）
 */
public class PersonErrorActivity extends PersonListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		request(params(userId, null, null, null), 667);
	}

	@Override
	protected String getTitleText() {
		return "我的错题";
	}

	@Override
	protected void onData(int op, RspData data) {
		for (ErrorInfo info : data.getErrorInfos()) {
			rows.add(new String[] { info.getCourseName(), "错题 " + info.getErrorCount() + " 道" });
		}
		adapter.notifyDataSetChanged();
	}
}

/*
 * Shows practice scores a page at a time (op 31), one row per test with category, score and date.
 */
package com.finance.fengyunfun.person;

import android.os.Bundle;

import com.evnoza.req.RspData;
import com.evnoza.rsp.been.RspScoreData;
import com.finance.modle.PersonScoreInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的成绩：练习成绩，分页（op 31）
 */
public class PersonScoreActivity extends PersonListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadPage(0);
	}

	@Override
	protected String getTitleText() {
		return "我的成绩";
	}

	@Override
	protected void loadPage(int page) {
		request(params(userId, page + "", PAGE_SIZE + "", null), 31);
	}

	@Override
	protected void onData(int op, RspData data) {
		RspScoreData score = data.getRspScoreData();
		List<String[]> pageRows = new ArrayList<String[]>();
		for (PersonScoreInfo info : score.getData()) {
			pageRows.add(new String[] { info.getCatName(), "得分 " + info.getScore() + "    " + info.getTestDate() });
		}
		// Example: 10 rows shown, 5 arrive, total 15 gives 15 < 15, which is false, so the more
		// button hides.
		addPage(pageRows, rows.size() + pageRows.size() < score.getTotalCount());
	}
}

/*
 * Shows PK history PAGE_SIZE rows at a time through op 32. Each row names the rival and shows the
 * category, my score against theirs, and the date.
 */
package com.finance.fengyunfun.person;

import android.os.Bundle;

import com.evnoza.req.RspData;
import com.evnoza.rsp.been.RspPkData;
import com.finance.modle.PkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * PK 记录：对手和比分，分页（op 32）
 */
public class PersonPkHistoryActivity extends PersonListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadPage(0);
	}

	@Override
	protected String getTitleText() {
		return "PK记录";
	}

	@Override
	protected void loadPage(int page) {
		request(params(userId, page + "", PAGE_SIZE + "", ""), 32);
	}

	@Override
	protected void onData(int op, RspData data) {
		RspPkData pk = data.getRspPkData();
		List<String[]> pageRows = new ArrayList<String[]>();
		for (PkInfo info : pk.getData()) {
			pageRows.add(new String[] { "对手 " + info.getRivalNickName(),
					info.getCatName() + "  " + info.getMyScore() + " : " + info.getRivalScore() + "    " + info.getPKDate() });
		}
		// The button stays while shown rows plus this page are fewer than the total. With a total
		// of 23, two pages make 20 < 23 and keep it; the third page reaches 23 and hides it.
		addPage(pageRows, rows.size() + pageRows.size() < pk.getTotalCount());
	}
}

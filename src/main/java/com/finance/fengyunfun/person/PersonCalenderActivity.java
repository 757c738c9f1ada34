/*
 * Shows a calendar above the shared list, plus one row with the study-plan progress from the
 * locally stored profile of userId. If no profile is stored, the row says there is no plan.
 */
package com.finance.fengyunfun.person;

import android.os.Bundle;
import android.widget.CalendarView;

import com.finance.data.PersonInfoHelper;
import com.finance.modle.PersonInfo;

/**
 * 学习日历：日历和 MainActivity 存下的个人信息里的学习计划进度
 */
public class PersonCalenderActivity extends PersonListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The calendar goes into the header area, so the list below holds only the plan row.
		head.addView(new CalendarView(this));
		PersonInfo info = new PersonInfoHelper(this).queryData(userId);
		rows.add(new String[] { "学习计划", info != null ? info.getStudyPlanStep() : "暂无学习计划" });
		adapter.notifyDataSetChanged();
	}

	@Override
	protected String getTitleText() {
		return "学习日历";
	}
}

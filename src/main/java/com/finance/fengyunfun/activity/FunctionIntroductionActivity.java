/*
 * Plain text page. onCreate asks getPage for a title and a body and puts them in the top bar and
 * the single text view, so a subclass changes the page only by overriding getPage.
 */
package com.finance.fengyunfun.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.finance.fengyun.R;
import com.finance.fengyun.pk.PkBaseActivity;

/**
 * 功能说明（文字页；AboutRuleActivity 换上自己的标题和文字）
 */
public class FunctionIntroductionActivity extends PkBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_page_activity);
		String[] page = getPage();
		// page[0] is the title and page[1] the body, so an override must return at least two
		// elements.
		initTopBar(page[0]);
		((TextView) findViewById(R.id.page_text)).setText(page[1]);
	}

	/** 标题和正文 */
	protected String[] getPage() {
		return new String[] { "功能说明",
				"1. PK：选择科目和题目分类，向好友或通讯录里的同学发起PK，答完后比拼成绩。\n"
				+ "2. 比赛：报名参加限时比赛，答题后查看排名和奖品。\n"
				+ "3. 练习：按题目分类练习，提交后查看得分，错题自动记录。\n"
				+ "4. 金榜：查看好友和本省的积分排行。\n"
				+ "5. 个人中心：消息、错题、收藏、学习日历、成绩、PK记录和好友，积分足够时可以升级。" };
	}
}

package com.finance.fengyun.subject;

/**
 * 答题卡回调：点击题号跳到该题
 */
public interface AnswerCardInter {

	public void chooseOne(int position);
}

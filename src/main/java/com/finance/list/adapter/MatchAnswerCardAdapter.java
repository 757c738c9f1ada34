/*
 * Answer sheet for match papers. All behaviour comes from CardAdapter; the public constructor
 * makes it usable outside the package.
 */
package com.finance.list.adapter;

import android.content.Context;

import com.evnoza.rsp.been.AutoTestSubject;

import java.util.List;

/**
 * 比赛答题卡
 */
public class MatchAnswerCardAdapter extends CardAdapter<AutoTestSubject> {
	public MatchAnswerCardAdapter(Context context, List<AutoTestSubject> list) {
		super(context, list);
	}
}

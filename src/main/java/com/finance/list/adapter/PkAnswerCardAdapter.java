/*
 * Answer sheet for PK papers. All behaviour comes from CardAdapter; the public constructor makes
 * it usable outside the package.
 */
package com.finance.list.adapter;

import android.content.Context;

import com.evnoza.rsp.been.PKTestData;

import java.util.List;

/**
 * PK试卷答题卡
 */
public class PkAnswerCardAdapter extends CardAdapter<PKTestData.vw_PKSubject> {
	public PkAnswerCardAdapter(Context context, List<PKTestData.vw_PKSubject> list) {
		super(context, list);
	}
}

/*
 * Answer-sheet grid shared by the match and PK papers. Each question gets one cell numbered from
 * 1, marked answered when its user answer is non-empty. updateCard swaps the list and redraws, and
 * a null list shows no cells.
 */
package com.finance.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnoza.rsp.been.AutoTestSubject;
import com.finance.fengyun.R;

import java.util.List;

/**
 * 答题卡：每题一个带题号的格子，已答的选中并变色
 */
public class CardAdapter<T extends AutoTestSubject> extends BaseAdapter {
	/**
	 * Cell backgrounds are set on every bind, so a recycled cell never keeps a previous question's
	 * state.
	 */
	private static final int ANSWERED = 0xFF4CAF50, UNANSWERED = 0xFFDDDDDD;
	private Context context;
	private List<T> list;

	CardAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	public void updateCard(List<T> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.answer_card_item, null);
		TextView cell = (TextView) convertView.findViewById(R.id.subject_answer_card_item);
		// Null and empty answers both count as unanswered.
		boolean answered = !TextUtils.isEmpty(list.get(position).getUserAnswer());
		// Numbering starts at 1: position 0 shows "1".
		cell.setText("" + (position + 1));
		cell.setSelected(answered);
		cell.setBackgroundColor(answered ? ANSWERED : UNANSWERED);
		return convertView;
	}
}

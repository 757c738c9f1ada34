/*
 * Grid adapter over a list of UserBigRecruit entries; each cell shows the category name and its
 * score. The list is held by reference, so changes to it appear after notifyDataSetChanged.
 */
package com.finance.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.finance.fengyun.R;
import com.finance.modle.UserBigRecruit;

import java.util.List;

/**
 * 个人页的大方向：每格一个科目及得分
 */
public class BigRecruitAdapter extends BaseAdapter {
	private Context context;
	private List<UserBigRecruit> list;

	public BigRecruitAdapter(Context context, List<UserBigRecruit> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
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
		// Views are inflated once and reused. The score is joined to an empty string so setText
		// gets text, because an int passed directly would be read as a resource id.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.item_big_recruit, null);
		((TextView) convertView.findViewById(R.id.item_big_recruit_name)).setText(list.get(position).getCatName());
		((TextView) convertView.findViewById(R.id.item_big_recruit_score)).setText(list.get(position).getScore() + "");
		return convertView;
	}
}

/*
 * School list grouped by first letter. A row shows its letter header only when it starts a group,
 * so the list must already be ordered by sort letters. updateListView replaces the list and
 * redraws; a null list shows no rows.
 */
package com.finance.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dodola.model.SortModel;
import com.finance.fengyun.R;

import java.util.List;

/**
 * 学校列表：按首字母分组，每组第一行显示字母
 */
public class SchoolAdapter extends BaseAdapter {
	private Context mContext;
	private List<SortModel> list;

	public SchoolAdapter(Context mContext, List<SortModel> list) {
		this.mContext = mContext;
		this.list = list;
	}

	public void updateListView(List<SortModel> list) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_school, null);
		TextView catalog = (TextView) convertView.findViewById(R.id.item_school_catalog);
		String letters = list.get(position).getSortLetters();
		// Example: letters A, A, B show headers on rows 0 and 2 only, because row 1 matches the
		// row before it. Visibility is set both ways because rows are reused.
		boolean first = position == 0 || !letters.equals(list.get(position - 1).getSortLetters());
		catalog.setVisibility(first ? View.VISIBLE : View.GONE);
		catalog.setText(letters);
		((TextView) convertView.findViewById(R.id.item_school_name)).setText(list.get(position).getName());
		return convertView;
	}
}

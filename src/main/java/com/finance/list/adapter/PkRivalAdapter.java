/*
 * Fills a GridView of opponents from two parallel lists, so that cell i shows mDrawables entry i
 * above mNames entry i. The count comes from mNames alone, so mDrawables must hold at least as
 * many entries or getView throws IndexOutOfBoundsException. refeshData swaps both lists and
 * redraws.
 */
package com.finance.list.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.finance.fengyun.R;
import com.finance.modle.PracticeSubjectContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示对手GridView数据
 */
public class PkRivalAdapter extends BaseAdapter {
	private Context context;
	private GridView gridView;
	LayoutInflater inflater;
	private ArrayList<String> mNames;
	private ArrayList<Drawable> mDrawables;
	private int width;
	int temp;
	private List<PracticeSubjectContent> mediaList;

	public PkRivalAdapter(Context context, int width2, ArrayList<String> mNames,
			ArrayList<Drawable> mDrawables, GridView gridView) {
		this.context = context;
		this.mNames = mNames;
		this.mDrawables = mDrawables;
		this.gridView = gridView;
		this.width = width2;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return null != mNames && mNames.size() > 0 ? mNames.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position itself, not a name or drawable.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_subject_gridview, null);
			mHolder.imageView = (ImageView) convertView
					.findViewById(R.id.kecheng_img);
			mHolder.name = (TextView) convertView.findViewById(R.id.kecheng_name);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Each cell is a square of width / 3 - 20 pixels, e.g. 720 / 3 - 20 = 220. It is set on
		// every call because recycled cells are reused.
		convertView.setLayoutParams(new AbsListView.LayoutParams(
				width / 3 - 20, width / 3 - 20));
		mHolder.imageView.setImageDrawable(mDrawables.get(position));
		mHolder.name.setText(mNames.get(position));

		return convertView;
	}

	/**
	 * Both lists are replaced together and must stay the same length for the index pairing to
	 * hold.
	 */
	public void refeshData(ArrayList<String> mNames2,
			ArrayList<Drawable> mDrawables2) {
		this.mNames = mNames2;
		this.mDrawables = mDrawables2;
		notifyDataSetChanged();
	}

	class ViewHolder {
		private ImageView imageView;
		private TextView name;
	}

}

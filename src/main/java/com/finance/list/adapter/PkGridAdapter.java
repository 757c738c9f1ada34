/*
 * Supplies square cells for a GridView of topic categories, each showing a category logo loaded by
 * Universal Image Loader above the category name. Cells come only from topicList, which
 * refeshData(List) can swap. A single selected cell is tracked in selectId: setSelectId toggles it
 * and redraws, and getView paints the selected cell with the background color and every other cell
 * white.
 */
package com.finance.list.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.fengyun.R;
import com.finance.modle.PracticeSubjectContent;
import com.finance.modle.TopicClassifyInfo;
import com.finance.tools.HNZLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PkGridAdapter extends BaseAdapter {
	private Context context;
	private GridView gridView;
	LayoutInflater inflater;
	private ArrayList<String> mNames;
	private ArrayList<Drawable> mDrawables;
	private List<TopicClassifyInfo> topicList;
	private int width;
	int temp;
	/**
	 * -1 means no cell is selected.
	 */
	private int selectId = -1;
	private List<PracticeSubjectContent> mediaList;
	public ImageLoader imageLoader;
	public DisplayImageOptions options;

	public PkGridAdapter(Context context, int width2, ArrayList<String> mNames,
			ArrayList<Drawable> mDrawables, GridView gridView) {
		this.context = context;
		this.mNames = mNames;
		this.mDrawables = mDrawables;
		this.gridView = gridView;
		this.width = width2;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Only this constructor sets up the image loader and its options: memory and disk caching,
	 * EXIF orientation, and RGB_565 at half the memory per pixel.
	 */
	public PkGridAdapter(Context context, int width2,
			List<TopicClassifyInfo> topicList, GridView gridView) {
		this.context = context;
		this.topicList = topicList;
		this.gridView = gridView;
		this.width = width2;
		inflater = LayoutInflater.from(context);

		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		// A null or empty topic list yields 0 cells.
		return null != topicList && topicList.size() > 0 ? topicList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return topicList.get(position);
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
			mHolder.item_pk_bg = (LinearLayout) convertView.findViewById(R.id.item_pk_bg);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Each cell is a square of width / 3 - 20 pixels, e.g. 1080 / 3 - 20 = 340. It is set on
		// every call because recycled cells are reused.
		convertView.setLayoutParams(new AbsListView.LayoutParams(
				width / 3 - 20, width / 3 - 20));
		imageLoader.displayImage(topicList.get(position).getLogoFileName(),
				mHolder.imageView, options);
		mHolder.name.setText(topicList.get(position).getCatName());
		// The color is set on every path so a recycled cell never keeps an old highlight. With
		// selectId 2, cell 2 gets the background color and all others white; with -1, every cell
		// is white.
		if (selectId != -1) {

			if (selectId == position) {
				mHolder.item_pk_bg
						.setBackgroundColor(context.getResources().getColor(R.color.background));
			} else {
				mHolder.item_pk_bg.setBackgroundColor(context.getResources().getColor(R.color.white));
			}
		} else {
			mHolder.item_pk_bg.setBackgroundColor(context.getResources().getColor(R.color.white));
		}

		return convertView;
	}

	public void refeshData(ArrayList<String> mNames2,
			ArrayList<Drawable> mDrawables2) {
		this.mNames = mNames2;
		this.mDrawables = mDrawables2;
		notifyDataSetChanged();
	}

	/**
	 * selectId is kept, so after a swap it may mark a different item at the same index.
	 */
	public void refeshData(List<TopicClassifyInfo> topicList2) {
		this.topicList = topicList2;
		notifyDataSetChanged();
	}

	public int getSelectId() {
		return selectId;
	}

	/**
	 * Toggles: selecting 3 sets 3, selecting 3 again clears to -1, and selecting 5 moves the
	 * selection to 5. notifyDataSetChanged then repaints every visible cell.
	 */
	public void setSelectId(int position) {
		if (selectId == position) {
			selectId = -1;
		} else {
			selectId = position;
		}
		HNZLog.i("dddd", selectId + "  ");
		notifyDataSetChanged();
	}

	class ViewHolder {
		private ImageView imageView;
		private TextView name;
		private LinearLayout item_pk_bg;
	}

}
